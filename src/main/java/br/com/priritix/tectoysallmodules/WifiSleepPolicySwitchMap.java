/*
 * Builds a lookup table indexed by EWifiSleepPolicySP ordinal. The table gives 1 for
 * KEEP_ON_ALWAYS, 2 for NEVER and 3 for ONLY_PLUGGED_IN. Every other ordinal keeps the default
 * value 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;

public abstract class WifiSleepPolicySwitchMap {

    /**
     * The array is sized from values().length, so it has one slot for every constant present when
     * the class is initialized.
     */
    public static final int[] $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP = new int[EWifiSleepPolicySP.values().length];

    static {
        // Each assignment has its own try, so if one constant is missing at runtime, its
        // NoSuchFieldError leaves only that slot at 0 and the remaining slots still fill.
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP[EWifiSleepPolicySP.KEEP_ON_ALWAYS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP[EWifiSleepPolicySP.NEVER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$br$com$calmeza$commmanager$enums$EWifiSleepPolicySP[EWifiSleepPolicySP.ONLY_PLUGGED_IN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
