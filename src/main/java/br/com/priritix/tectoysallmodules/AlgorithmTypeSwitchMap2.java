/*
 * Builds a lookup table, once at class initialization, from each EAlgorithmTypeSP constant's
 * ordinal to a fixed case number from 1 to 5, so a switch can branch on those numbers.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EAlgorithmTypeSP;

/** Maps EAlgorithmTypeSP ordinals to switch case numbers. */
public abstract class AlgorithmTypeSwitchMap2 {
    /**
     * Sized to the enum's constant count at runtime; an ordinal with no mapping keeps the default
     * 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP = new int[EAlgorithmTypeSP.values().length];

    static {
        // Each store is guarded on its own, so a NoSuchFieldError for one constant is swallowed
        // and the other entries are still filled.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES128_.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES192_.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES256_.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._2TDEA_.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._3TDEA_.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
