/*
 * Builds, once at class load, a table indexed by ordinal that gives each listed EUartPortSP
 * constant a small int from 1 to 14, for use as switch labels. Each assignment sits in its own try
 * block. A constant missing from the enum at run time then raises NoSuchFieldError for that entry
 * alone; the error is ignored and the remaining entries are still filled.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EUartPortSP;

public abstract class UartPortSwitchMap2 {
    /**
     * Look up a port with map[port.ordinal()]; for example, WIFI gives 3 and USBHOST gives 10. Any
     * constant not listed below keeps the default 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP;

    static {
        // Sized by the enum's constant count at load time, so any ordinal of that enum is a valid
        // index.
        int[] switchMap = new int[EUartPortSP.values().length];
        // The array is published before it is filled. COM1 is written through the local alias and
        // the rest through the field, but both refer to the same array.
        $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP = switchMap;
        try {
            switchMap[EUartPortSP.COM1.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIFI.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM19.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.MODEM.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.PINPAD.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.FTDIUSB.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCCID.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBHOST.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM10.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBCOM30.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.USBDEV50.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIRELESS.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
