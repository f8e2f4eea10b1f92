/*
 * Maps each EPedMacModeSP constant's ordinal to a case number so a switch can branch on integers:
 * MODE_00 to MODE_03 get 1 to 4, and MODE_05 gets 5.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedMacModeSP;

/**
 * Switch table that maps {@link EPedMacModeSP} constants to their case indices.
 *
 * <p>No instances of this class should ever exist.</p>
 */
public abstract class PedMacModeMap {
    /**
     * Sized from values(), so every ordinal is a valid index and any mode not listed below reads
     * 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP = new int[EPedMacModeSP.values().length];

    static {
        // Each entry has its own try, so a constant that the runtime enum lacks is skipped through
        // NoSuchFieldError without stopping the other entries.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_00.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_01.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_02.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_03.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedMacModeSP[EPedMacModeSP.MODE_05.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
