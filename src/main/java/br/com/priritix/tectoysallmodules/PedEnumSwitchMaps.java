/*
 * Builds six ordinal-to-case-number tables, one each for algorithm type, DUKPT DES mode, DUKPT MAC
 * mode, key type, PIN block mode and check mode, all filled in one static initializer when the
 * class first loads. Each table is indexed by a constant's ordinal and holds that constant's
 * position in the listed order, starting at 1. Constants that are not listed, or that are missing
 * from the enum at run time, keep 0. The tables are public mutable arrays, so a write by any code
 * changes what every reader sees.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EAlgorithmTypeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.EDUKPTDesModeSP;
import br.com.calmeza.ped.enums.EDUKPTMacModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPinBlockModeSP;

public abstract class PedEnumSwitchMaps {

    /**
     * Only this table is created at its declaration; the other five are blank finals, so each must
     * be assigned exactly once in the static block or the class will not compile.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP = new int[EAlgorithmTypeSP.values().length];
    /**
     * Each of these five tables is allocated in the static block just before its entries are
     * written, so no slot is set before its array exists.
     */
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EDUKPTDesModeSP;
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP;
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP;
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP;
    public static final int[] $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP;

    static {
        // Every assignment has its own try, so a constant absent from the enum at run time throws
        // NoSuchFieldError for that line alone; its slot stays 0 and filling goes on with the next
        // constant.
        try {
            // Case numbers follow the listing order, not the ordinals: _2TDEA_ gets 1, _3TDEA_
            // gets 2, and so on up to _HMAC256_ at 8, whatever ordinals those constants carry.
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._2TDEA_.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._3TDEA_.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES128_.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES192_.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._AES256_.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._HMAC128_.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._HMAC192_.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EAlgorithmTypeSP[EAlgorithmTypeSP._HMAC256_.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        // Sized from the enum's own values().length, so every EDUKPTDesModeSP ordinal is a valid
        // index; CBC_DECRYPTION is 1, CBC_ENCRYPTION 2, ECB_DECRYPTION 3 and ECB_ENCRYPTION 4.
        $SwitchMap$br$com$calmeza$ped$enums$EDUKPTDesModeSP = new int[EDUKPTDesModeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTDesModeSP[EDUKPTDesModeSP.CBC_DECRYPTION.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTDesModeSP[EDUKPTDesModeSP.CBC_ENCRYPTION.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTDesModeSP[EDUKPTDesModeSP.ECB_DECRYPTION.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTDesModeSP[EDUKPTDesModeSP.ECB_ENCRYPTION.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Nine MAC modes are numbered 1 to 9 in the listed order, so MODE_00 is 1, MODE_20 is 4
        // and MODE_42 is 9; a mode not listed reads back as 0.
        $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP = new int[EDUKPTMacModeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_00.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_01.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_02.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_20.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_21.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_22.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_40.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_41.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EDUKPTMacModeSP[EDUKPTMacModeSP.MODE_42.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        // Twenty key types are numbered 1 to 20 in this listing's order, so TMK is 1, TPK 7 and
        // SM2_PVT_KEY 20. PedKeyTypeSwitchMap2 numbers the same enum in a different order, with
        // TMK at 19, so a number taken from one table means nothing in the other.
        $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP = new int[EPedKeyTypeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TMK.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TAK.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TAK.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TDK.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TIK.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TLK.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TPK.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // TAESK comes after the plain key types and before the AES_ ones, so it gets 8, while
            // AES_TAK, listed earlier, gets 2.
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.TAESK.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TIK.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TLK.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TMK.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TPK.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TAK.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TDK.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TMK.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM4_TPK.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.PPAD_TPK.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.AES_TCHDK.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM2_PUB_KEY.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPedKeyTypeSP[EPedKeyTypeSP.SM2_PVT_KEY.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        // The four PIN block modes are HKEPS 1, ISO9564_0 2, ISO9564_1 3 and ISO9564_3 4; any
        // other mode reads 0.
        $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP = new int[EPinBlockModeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.HKEPS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.ISO9564_0.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.ISO9564_1.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$EPinBlockModeSP[EPinBlockModeSP.ISO9564_3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        // Five check modes are numbered in the listed order, from KCV_ENCRYPT_0 at 1 to KCV_NONE
        // at 5. AesCheckModeSwitchMap numbers a different enum, EAesCheckModeSP, where KCV_NONE is
        // 4 and KCV_ENCRYPT_FIX_DATA is 2 rather than 4.
        $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP = new int[ECheckModeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[ECheckModeSP.KCV_ENCRYPT_0.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[ECheckModeSP.KCV_SM4_ENCRYPT_0.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[ECheckModeSP.KCV_MAC_INPUT_DATA.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[ECheckModeSP.KCV_ENCRYPT_FIX_DATA.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            $SwitchMap$br$com$calmeza$ped$enums$ECheckModeSP[ECheckModeSP.KCV_NONE.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
    }
}
