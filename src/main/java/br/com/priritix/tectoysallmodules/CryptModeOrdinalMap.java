/*
 * Fills one table that maps each ECryptOptSP constant, by ordinal(), to a case number: ECB 1, CBC
 * 2, OFB 3, CFB 4. The array is sized from values().length, so unlisted constants read 0, and a
 * NoSuchFieldError for a constant absent at run time is caught, leaving only its slot at 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.ECryptOptSP;

public abstract class CryptModeOrdinalMap {
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP = new int[ECryptOptSP.values().length];

    static {
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.ECB.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.CBC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.OFB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.CFB.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
