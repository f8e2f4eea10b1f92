/*
 * Builds, once at class load, an array indexed by EUartPortSP ordinal. It gives each of fourteen
 * port constants a fixed number from 1 to 14, in the order listed below. Code that branches on a
 * port can then use these numbers whatever order the enum declares its constants in.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EUartPortSP;

// Lookup table from EUartPortSP ordinals to switch case numbers.
public abstract class UartPortSwitchMap {
    /**
     * Sized from values().length at class initialization, so every ordinal is a valid index. A
     * constant given no number keeps Java's default 0, which matches none of 1 to 14. If COM2 had
     * ordinal 1, slot 1 would hold 2.
     */
    public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP = new int[EUartPortSP.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time throws
        // NoSuchFieldError for that entry only. The error is swallowed, the slot stays 0, and the
        // remaining entries are still filled.
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM1.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM2.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIFI.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM19.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.MODEM.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.PINPAD.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.FTDIUSB.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCCID.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBHOST.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM10.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM30.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV50.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIRELESS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
    }
}
