/*
 * Fills one table from ENavigationKeySP ordinals to case numbers 1 to 7, in a different order than
 * NavigationKeyOrdinalMap: the single keys BACK 1, HOME 2, RECENT 3, then BACK_HOME 4, BACK_RECENT
 * 5, RECENT_HOME 6 and BACK_HOME_RECENT 7.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ENavigationKeySP;

public abstract class NavigationKeySwitchMap {
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP = new int[ENavigationKeySP.values().length];

    static {
        // HOME is 2 here but 3 in NavigationKeyOrdinalMap, so a switch must use the numbers of the
        // array it reads; unset slots read 0, and a NoSuchFieldError for an absent constant is
        // caught.
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.HOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_RECENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT_HOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME_RECENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
