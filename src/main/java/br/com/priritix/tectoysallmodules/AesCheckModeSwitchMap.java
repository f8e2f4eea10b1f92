/*
 * Maps each EAesCheckModeSP constant's ordinal to a case number from 1 to 4, filled once by the
 * static initializer when the class loads; any constant not listed reads 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EAesCheckModeSP;

public abstract class AesCheckModeSwitchMap {

    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EAesCheckModeSP = new int[EAesCheckModeSP.values().length];

    static {
        // Each assignment has its own try, so a constant missing from the enum at run time only
        // leaves its own slot at 0 and the rest are still filled.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAesCheckModeSP[EAesCheckModeSP.KCV_ENCRYPT_0.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAesCheckModeSP[EAesCheckModeSP.KCV_ENCRYPT_FIX_DATA.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAesCheckModeSP[EAesCheckModeSP.KCV_MAC_INPUT_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAesCheckModeSP[EAesCheckModeSP.KCV_NONE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
