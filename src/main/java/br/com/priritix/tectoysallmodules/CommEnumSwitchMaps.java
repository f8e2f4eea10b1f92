/*
 * Builds four lookup tables that turn a constant of the communication enums (Wi-Fi sleep policy,
 * route, channel type and UART port) into a small case number starting at 1. Each table is an int
 * array indexed by the constant's ordinal() and sized to that enum's values().length. The static
 * block fills all four once, when the class is first initialized. A switch can then read
 * table[value.ordinal()] and branch on the number; any slot not assigned reads 0. Each assignment
 * sits in its own try that swallows NoSuchFieldError, so if a constant is absent from the enum at
 * run time, only that slot stays 0 and the rest still fill.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.ERouteSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;

public abstract class CommEnumSwitchMaps {
    /**
     * Only this array is sized at its declaration; the other three are blank finals, so the static
     * block must assign each of them exactly once before use.
     */
    public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP = new int[EWifiSleepPolicySP.values().length];
    public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$ERouteSP;
    public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP;
    public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP;

    static {
        // NEVER gets 1, KEEP_ON_ALWAYS 2 and ONLY_PLUGGED_IN 3; any other policy constant reads 0.
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP[EWifiSleepPolicySP.NEVER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP[EWifiSleepPolicySP.KEEP_ON_ALWAYS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP[EWifiSleepPolicySP.ONLY_PLUGGED_IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // Sizing from values().length at run time keeps every ordinal in bounds even if the enum
        // gains constants; the new constants then read 0.
        $SwitchMap$br$com$calmeza$commmanager$enums$ERouteSP = new int[ERouteSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$ERouteSP[ERouteSP.MOBILE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$ERouteSP[ERouteSP.WIFI.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$ERouteSP[ERouteSP.ETHERNET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        // WIFI exists in ERouteSP too, but each enum has its own array, so WIFI is 2 in the route
        // table and 1 here.
        $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP = new int[EChannelTypeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.BT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.LAN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EChannelTypeSP[EChannelTypeSP.MOBILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // The port constants take 1 to 14 in the order listed, from WIFI as 1 to WIRELESS as 14.
        $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP = new int[EUartPortSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.WIFI.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.MODEM.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM2.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.PINPAD.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EUartPortSP[EUartPortSP.COM19.ordinal()] = 6;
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
