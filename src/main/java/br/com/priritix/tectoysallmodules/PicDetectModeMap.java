/*
 * Maps each EDetectModeSP constant's ordinal to a case number from 1 to 5 in listed order: ONLY_M
 * 1, EMV_AB 2, ISO14443_AB 3, ONLY_A 4, ONLY_B 5.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EDetectModeSP;

/**
 * Switch table that maps {@link EDetectModeSP} constants to their case indices.
 *
 * <p>No instances of this class should ever exist.</p>
 */
public abstract class PicDetectModeMap {
    /**
     * Sized from values(), so every ordinal is a valid index and a detect mode not listed below
     * keeps 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP = new int[EDetectModeSP.values().length];

    static {
        // A NoSuchFieldError from a constant that is absent at runtime is swallowed here, leaving
        // only that slot at 0.
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_M.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.EMV_AB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ISO14443_AB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_A.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EDetectModeSP[EDetectModeSP.ONLY_B.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
