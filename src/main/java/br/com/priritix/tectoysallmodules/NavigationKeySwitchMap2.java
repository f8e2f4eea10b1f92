/*
 * Maps each ENavigationKeySP constant's ordinal to a case number for switches that select by that
 * number. BACK through BACK_HOME_RECENT get 1 to 7 in the order written, and unlisted or missing
 * constants keep 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ENavigationKeySP;

// Ordinal-to-case table used by switches over ENavigationKeySP
public abstract class NavigationKeySwitchMap2 {
    /**
     * The length follows the enum's own constant count, so the ordinal of any constant indexes in
     * range.
     */
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP = new int[ENavigationKeySP.values().length];

    static {
        // A NoSuchFieldError from a constant absent at run time is swallowed, leaving that slot at
        // 0 while the other entries are still written.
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
