/*
 * Maps ENavigationKeySP ordinals to switch labels 1 to 7 in the order BACK_HOME_RECENT, BACK_HOME,
 * RECENT_HOME, BACK_RECENT, RECENT, HOME, BACK; any constant not listed keeps 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ENavigationKeySP;

// Maps ENavigationKeySP ordinals to switch case labels.
public abstract class NavigationKeySwitchMap3 {
    /**
     * Sized by values().length so each ordinal is in range; the table is filled once, when the
     * class initialises.
     */
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP = new int[ENavigationKeySP.values().length];

    static {
        // Each entry has its own try, so one constant missing at run time leaves only its slot at
        // 0 and the rest are still filled.
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME_RECENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT_HOME.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_RECENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.HOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
