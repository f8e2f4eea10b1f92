/*
 * Builds a lookup table from each EPedMacModeSP constant's ordinal to a small case number, so
 * other code can switch on an int instead of on the enum.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedMacModeSP;

public abstract class PedMacModeSwitchMap {
    /**
     * Sized to the enum when the class loads. MODE_00 to MODE_03 map to 1 to 4 and MODE_05 maps to
     * 5; any constant not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP = new int[EPedMacModeSP.values().length];

    static {
        // Each assignment sits in its own try. A constant missing from the enum at run time then
        // only leaves its slot at 0 and doesn't fail class initialization.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_00.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_01.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_02.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_03.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_05.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
