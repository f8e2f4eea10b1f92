/*
 * Builds, once when the class loads, a table indexed by EConnectStatus ordinal: CONNECTED holds 1,
 * CONNECTING 2, DISCONNECTED 3, and any other constant 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.comm.enums.EConnectStatus;

public abstract class ConnectStatusSwitchMap3 {
    // Maps connection status ordinals to switch case indexes
    public static final int[] $SwitchMap$br$com$matriz$comm$enums$EConnectStatus = new int[EConnectStatus.values().length];

    static {
        // Each store has its own try, so a constant absent from the enum at run time leaves its
        // slot at 0 and class loading still succeeds.
        try {
            $SwitchMap$br$com$matriz$comm$enums$EConnectStatus[EConnectStatus.CONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$comm$enums$EConnectStatus[EConnectStatus.CONNECTING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$matriz$comm$enums$EConnectStatus[EConnectStatus.DISCONNECTED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
