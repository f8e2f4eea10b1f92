package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EUartPort. */
public enum EUartPort {
    COM1, COM2, COM19, PINPAD, MODEM, WIFI, WIRELESS, FTDIUSB, USBCCID, USBCOM10, USBCOM30, USBDEV, USBDEV50, USBHOST
}
