/*
 * Holds a lookup table from EFuncKeyModeSP ordinals to switch labels: CLEAR_ALL gets 1, CLEAR_LAST
 * gets 2, and any other constant stays 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EFuncKeyModeSP;

// Maps EFuncKeyModeSP ordinals to switch case labels.
public abstract class FuncKeyModeSwitchMap {
    /**
     * Sized by the enum's value count so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EFuncKeyModeSP = new int[EFuncKeyModeSP.values().length];

    static {
        // Each assignment has its own try, so a constant missing at run time leaves its slot at 0
        // instead of failing class initialisation.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EFuncKeyModeSP[EFuncKeyModeSP.CLEAR_ALL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EFuncKeyModeSP[EFuncKeyModeSP.CLEAR_LAST.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
