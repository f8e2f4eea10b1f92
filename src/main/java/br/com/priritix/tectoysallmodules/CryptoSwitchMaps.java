/*
 * Fills two int tables, indexed by ECryptOperateSP and ECryptOptSP ordinals, that give each listed
 * constant a case number starting at 1; the static block fills them once.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.ECryptOperateSP;
import br.com.calmeza.ped.enums.ECryptOptSP;

// Ordinal lookup tables used by switch statements over the crypto enums.
public abstract class CryptoSwitchMaps {

    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$ECryptOperateSP = new int[ECryptOperateSP.values().length];
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP;

    static {
        // Each store has its own try, so a constant missing from the enum loaded at run time
        // raises NoSuchFieldError for that entry only. Its slot stays 0, which matches no case,
        // and the remaining stores still run.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOperateSP[ECryptOperateSP.ENCRYPT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOperateSP[ECryptOperateSP.DECRYPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP = new int[ECryptOptSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.CBC.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECryptOptSP[ECryptOptSP.ECB.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

    }
}
