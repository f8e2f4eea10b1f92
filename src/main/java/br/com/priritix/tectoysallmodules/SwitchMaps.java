/*
 * Holds lookup tables from enum ordinals to 1-based case numbers for EPiccTypeSP and EPedTypeSP,
 * filled once when the class loads; the entry for any constant not assigned here stays 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.picc.enums.EPiccTypeSP;

public abstract class SwitchMaps {
    /**
     * Indexed by EPiccTypeSP ordinal: INTERNAL gives 1 and EXTERNAL gives 2.
     */
    public static final int[] $SwitchMap$br$com$calmeza$picc$enums$EPiccTypeSP = new int[EPiccTypeSP.values().length];
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPedTypeSP;

    static {
        try {
            // Each assignment sits in its own try, so a constant missing from the enum at run time
            // raises NoSuchFieldError and leaves only its own entry at 0 instead of failing class
            // initialisation.
            $SwitchMap$br$com$calmeza$picc$enums$EPiccTypeSP[EPiccTypeSP.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$picc$enums$EPiccTypeSP[EPiccTypeSP.EXTERNAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Sized from EPedTypeSP.values(); INTERNAL, EXTERNAL_TYPEA, EXTERNAL_TYPEB and
        // EXTERNAL_TYPEC map to 1 through 4.
        $SwitchMap$br$com$calmeza$ped$enums$EPedTypeSP = new int[EPedTypeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedTypeSP[EPedTypeSP.INTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedTypeSP[EPedTypeSP.EXTERNAL_TYPEA.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedTypeSP[EPedTypeSP.EXTERNAL_TYPEB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedTypeSP[EPedTypeSP.EXTERNAL_TYPEC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
