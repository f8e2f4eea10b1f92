/*
 * Fills one table that maps each ENavigationKeySP constant, by ordinal(), to a case number from 1
 * to 7, once, in the static block when the class initializes. The length comes from
 * values().length, so unlisted constants read 0, and a NoSuchFieldError for a constant absent at
 * run time is caught, leaving only its slot at 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ENavigationKeySP;

public abstract class NavigationKeyOrdinalMap {
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP = new int[ENavigationKeySP.values().length];

    static {
        // The order here is BACK 1, RECENT 2, HOME 3, then the combined keys from BACK_HOME_RECENT
        // 4 to BACK_HOME 7.
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.HOME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME_RECENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT_HOME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_RECENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
