/*
 * Maps each EPedKeyTypeSP constant's ordinal to a case number from 1 to 20, filled once by the
 * static initializer when the class loads. The constants are listed here in alphabetical order of
 * their names, so the numbers differ from the key-type table in PedEnumSwitchMaps, even though
 * both cover the same twenty constants. A constant that is not listed, or that is missing at run
 * time, reads 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedKeyTypeSP;

public abstract class PedKeyTypeSwitchMap2 {

    /**
     * The length comes from the enum at run time, so every ordinal stays in range even if the enum
     * holds more than these twenty constants; any extra ones read 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP = new int[EPedKeyTypeSP.values().length];

    static {
        // Each try confines a NoSuchFieldError to one constant, leaving its slot at 0 while the
        // remaining constants are still numbered.
        try {
            // AES_TAK is 1 here but 2 in PedEnumSwitchMaps, and TMK is 19 here but 1 there, so
            // code that reads a number must use the table it was written against.
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TAK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TCHDK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TIK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TLK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TMK.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TPK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.PPAD_TPK.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM2_PUB_KEY.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM2_PVT_KEY.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TAK.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TDK.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TMK.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TPK.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TAESK.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TAK.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TDK.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TIK.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TLK.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }

        // The plain T-prefixed types close the list, from TAK at 15 to TPK at 20, after TAESK at
        // 14.
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TMK.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }

        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TPK.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
