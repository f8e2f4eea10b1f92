/*
 * Lookup table from EPedDesModeSP ordinal to case number, with DECRYPT as 1 and ENCRYPT as 2. A
 * constant missing at run time or without a case keeps 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedDesModeSP;

// Ordinal-to-case table used by switches over EPedDesModeSP
public abstract class PedDesModeSwitchMap {
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPedDesModeSP = new int[EPedDesModeSP.values().length];

    static {
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedDesModeSP[EPedDesModeSP.DECRYPT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedDesModeSP[EPedDesModeSP.ENCRYPT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
