/*
 * Builds a lookup table from each EDUKPTPinModeSP constant's ordinal to a fixed case number from 1
 * to 10, so a switch can branch on stable numbers instead of ordinals. The static initializer
 * fills it once when the class loads, and any ordinal without an entry keeps the default 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EDUKPTPinModeSP;

/**
 * Lookup table from {@link EDUKPTPinModeSP} ordinals to switch case numbers.
 */
public abstract class PinModeSwitchMap {
    /**
     * The array is sized from values().length so every ordinal is a valid index. For example,
     * AS2805_INC maps to 2 whatever its ordinal is.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP = new int[EDUKPTPinModeSP.values().length];

    static {
        // Each assignment has its own try. A constant missing from the loaded enum class throws
        // NoSuchFieldError, which leaves only its slot at 0 while the other constants are still
        // mapped.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.AS2805.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.AS2805_INC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.HKEPS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.HKEPS_INC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.ISO9564_0.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.ISO9564_0_INC.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.ISO9564_1.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.ISO9564_1_INC.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.ISO9564_2.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // ISO9564_2_INC takes the last number, 10. A new constant needs its own try block to get a
        // case number.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTPinModeSP[EDUKPTPinModeSP.ISO9564_2_INC.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
    }
}
