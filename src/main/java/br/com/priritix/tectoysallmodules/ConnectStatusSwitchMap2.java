/*
 * Gives each EConnectStatusSP constant a fixed case number, stored at that constant's ordinal:
 * CONNECTED is 1, CONNECTING is 2 and DISCONNECTED is 3. Any other constant keeps the array's
 * default of 0.
 */
package br.com.priritix.tectoysallmodules;

import sunmi.paylib.adapter.bean.EConnectStatusSP;

// Ordinal lookup table for switches over EConnectStatusSP
public abstract class ConnectStatusSwitchMap2 {
    public static final int[] $SwitchMap$sunmi$paylib$adapter$bean$EConnectStatusSP = new int[EConnectStatusSP.values().length];

    static {
        // If the enum on the classpath lacks a constant, the NoSuchFieldError is swallowed. That
        // slot stays 0 and class initialisation still succeeds.
        try {
            $SwitchMap$sunmi$paylib$adapter$bean$EConnectStatusSP[EConnectStatusSP.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$sunmi$paylib$adapter$bean$EConnectStatusSP[EConnectStatusSP.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$sunmi$paylib$adapter$bean$EConnectStatusSP[EConnectStatusSP.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
