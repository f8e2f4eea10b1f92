/*
 * Port names held by SPUartParam and listed by getUartPortListSP.
 */
package com.dorvafen.spiralis.commmanager.enums;

/**
 * Serial ports of the terminal.
 */
public enum EUartPortSP {
    COM1,
    COM2,
    COM19,
    FTDIUSB,
    MODEM,
    PINPAD,
    USBCCID,
    USBCOM10,
    USBCOM30,
    USBDEV,
    USBDEV50,
    USBHOST,
    WIFI,
    WIRELESS
}
