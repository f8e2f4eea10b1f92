/*
 * Holds a lookup table from each EDetectModeSP ordinal to a fixed number, filled once when the
 * class is initialized: EMV_AB 1, ONLY_A 2, ONLY_B 3, ONLY_M 4 and ISO14443_AB 5. Ordinals of any
 * other constants keep the array default of 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EDetectModeSP;

public abstract class DetectModeSwitchMap {
    // Maps each EDetectModeSP ordinal to its switch case index
    public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP = new int[EDetectModeSP.values().length];

    static {
        // Each assignment has its own catch, so a constant missing from the enum at run time
        // leaves its slot at 0 without stopping the assignments after it.
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.EMV_AB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_A.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_B.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_M.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ISO14443_AB.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
