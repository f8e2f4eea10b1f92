/*
 * The table is filled once when the class loads, so a switch keyed by it keeps its cases even if
 * the enum's constants change order.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedKeyTypeSP;

// Ordinal-to-case table used by switches over EPedKeyTypeSP.
public abstract class PedKeySwitchMap {
    /**
     * Sized to the enum's constant count. TIK to TDK get 1 to 5, and any other constant keeps 0,
     * which matches no case.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP = new int[EPedKeyTypeSP.values().length];

    static {
        // Each write has its own try: a constant missing at run time throws NoSuchFieldError,
        // which leaves only that entry at 0 instead of failing the class load.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TIK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TMK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TAK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TPK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TDK.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
