/*
 * Maps each EPinBlockModeSP constant's ordinal to a small case number, filled once when the class
 * loads.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPinBlockModeSP;

public abstract class PinBlockModeMapping {
    // Ordinal-to-case table used by switches over EPinBlockModeSP.
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP = new int[EPinBlockModeSP.values().length];

    static {
        // HKEPS gets 1, ISO9564_0 2, ISO9564_1 3 and ISO9564_3 4; any other constant keeps 0, and
        // a NoSuchFieldError for a constant absent at run time is swallowed so the rest still
        // load.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.HKEPS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.ISO9564_0.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.ISO9564_1.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.ISO9564_3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
    }
}
