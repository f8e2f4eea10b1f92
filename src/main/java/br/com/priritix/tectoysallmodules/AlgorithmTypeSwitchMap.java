/*
 * Gives each EAlgorithmTypeSP constant a fixed case number from 1 to 5, in order AES128, AES192,
 * AES256, 2TDEA, 3TDEA. Each number is stored at that constant's ordinal, so a switch can branch
 * on the enum by number. Each entry is set in its own try block, so if the loaded enum lacks a
 * constant, only that slot stays 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EAlgorithmTypeSP;

public abstract class AlgorithmTypeSwitchMap {

    /**
     * Sized to the enum's constant count; any constant not assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP = new int[EAlgorithmTypeSP.values().length];

    static {
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES128_.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES192_.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES256_.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._2TDEA_.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._3TDEA_.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
    }
}
