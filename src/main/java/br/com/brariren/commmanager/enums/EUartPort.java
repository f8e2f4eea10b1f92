/*
 * Fourteen port constants, listed without any associated number or attribute.
 */
package br.com.brariren.commmanager.enums;

public enum EUartPort {
    COM1, COM2, MODEM, USBCOM10, PINPAD, USBCOM30, WIFI, COM19, FTPIUSB, USBCCID, USBDEV50, WIRELESS, USBDEV, USBHOST
}
