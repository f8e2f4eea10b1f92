/*
 * Fills one table from ECryptOptSP ordinals to case numbers in the reverse order of
 * CryptModeOrdinalMap: CFB 1, OFB 2, CBC 3, ECB 4. Code reading this array must branch on these
 * numbers, not the other table's; unlisted or absent constants read 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.ECryptOptSP;

public abstract class CryptModeSwitchMap {
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP = new int[ECryptOptSP.values().length];

    static {
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.CFB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.OFB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.CBC.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.ECB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
