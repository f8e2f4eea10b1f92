/*
 * Builds five int tables, one per imported enum, each indexed by a constant's ordinal and holding
 * that constant's case number, counted from 1 in the order the entries are stored. All tables are
 * written once, in the static initialiser, and are only read afterwards. The ESysReturnsSP table
 * is created by its field initialiser, which runs before the static block. The other four are
 * created inside the block just before their entries are stored. Slots never assigned keep the
 * array default of 0, which matches no case.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.sys.enums.ECustResReturns;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ELocationModeSP;
import br.com.calmeza.sys.enums.ENavigationKeySP;

import com.dorvafen.spiralis.sys.enums.ESysReturnsSP;

// Ordinal lookup tables used by switch statements over these enums.
public abstract class EnumSwitchMaps {

    /**
     * Sized from values().length of the enum loaded at run time, so every ordinal that enum can
     * produce is a valid index. Constants added later get slot 0 rather than an out-of-range
     * index.
     */
    public static final int[] $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP = new int[ESysReturnsSP.values().length];
    /**
     * Holds 1 to 3 for DEVICE_ONLY, HIGH_PRECISION and LOW_POWER_CONSUMPTION. It is a blank final
     * static, so Java requires the static block to assign it exactly once.
     */
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$ELocationModeSP;
    /**
     * Holds 1 to 7 for the seven ENavigationKeySP constants stored below, single keys first and
     * then the combinations.
     */
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP;
    /**
     * Holds 1 to 8 for FREQUENCE_0 through FREQUENCE_7, so a constant's case number is its suffix
     * plus one; for example, FREQUENCE_3 gives 4.
     */
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP;
    /**
     * Indexed by the ECustResReturns imported from br.com.brariren.sys.enums. It holds 1 to 6 for
     * the six CR_ constants stored at the end of the block.
     */
    public static final int[] $SwitchMap$br$com$matriz$sys$enums$ECustResReturns;

    static {
        // Each store is wrapped in its own try. If the enum loaded at run time lacks the constant,
        // reading it raises NoSuchFieldError, which is swallowed. Only that slot stays 0, the
        // later stores still run, and class initialisation does not fail.
        try {
            // Case numbers follow storing order, not ordinal order. UNAVAILABLE_PARAMETER gets 1
            // whatever its ordinal is, and a switch over a value whose slot holds 1 jumps to its
            // first case.
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UNAVAILABLE_PARAMETER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.SERVICE_UNAVAILABLE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.METHOD_UNAVAILABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.INVALID_PARAMETER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.NO_PERMISSION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        // SUCCESS gets 6, even though it is listed after five failure codes. The number only has
        // to be unique within this table, not related to the constant's meaning or ordinal.
        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.TIMEOUT_ERR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.INSTALL_FAIL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.READ_DATA_FAIL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.GET_SUBID_ERROR.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UNINSTALL_FAILED.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        // The UPDATE_ entries are not numbered as one group. They run 12 to 16 and 18 to 20, with
        // FILE_NOT_READ_EXIST at 17, and then continue at 23 and 24 after the install and package
        // entries.
        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_MODEM_ERR.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_UNZIP_ERR.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_VERIFY_ERR.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_PACKAGE_ERR.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_UNKNOWN_ERR.ordinal()] = 16;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.FILE_NOT_READ_EXIST.ordinal()] = 17;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_CUSTOMER_ERR.ordinal()] = 18;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_RPC_OPEN_ERR.ordinal()] = 19;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_WRITE_PUK_ERR.ordinal()] = 20;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.INSTALL_FAILED_NO_SPACE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.PKG_OR_CLASS_NAME_ERROR.ordinal()] = 22;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_PERMISSION_ERROR.ordinal()] = 23;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UPDATE_WRITE_SP_IMG_ERR.ordinal()] = 24;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.NO_USBSECURITY_PERMISSION.ordinal()] = 25;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UNINSTALL_FAILED_APP_NOT_FOUND.ordinal()] = 26;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.UNINSTALL_FAILED_NO_PERMISSION.ordinal()] = 27;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.INSTALL_FAILED_VERSION_DOWNGRADE.ordinal()] = 28;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.INSTALL_FAILED_VERIFICATION_FAILURE.ordinal()] = 29;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.INSTALL_PARSE_FAILED_NO_CERTIFICATES.ordinal()] = 30;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE.ordinal()] = 31;
        } catch (NoSuchFieldError e) {
        }

        // SERVICE_NOT_AVAILABLE is distinct from SERVICE_UNAVAILABLE at 2 and takes 32, the
        // highest value in this table. The value is a case position stored in a slot, not an
        // index, so it never has to fit within the array length.
        try {
            $SwitchMap$com$dorvafen$spiralis$sys$enums$ESysReturnsSP[ESysReturnsSP.SERVICE_NOT_AVAILABLE.ordinal()] = 32;
        } catch (NoSuchFieldError e) {
        }

        // Created here rather than in the declaration, so all ESysReturnsSP entries above are
        // stored first. The array must exist before its first store just below.
        $SwitchMap$br$com$calmeza$sys$enums$ELocationModeSP = new int[ELocationModeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ELocationModeSP[ELocationModeSP.DEVICE_ONLY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ELocationModeSP[ELocationModeSP.HIGH_PRECISION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ELocationModeSP[ELocationModeSP.LOW_POWER_CONSUMPTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        // Seven entries; a switch over ENavigationKeySP that reads BACK_HOME's slot gets 4 and
        // jumps to its fourth case.
        $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP = new int[ENavigationKeySP.values().length];
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.HOME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_RECENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.RECENT_HOME.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ENavigationKeySP[ENavigationKeySP.BACK_HOME_RECENT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP = new int[EBeepModeSP.values().length];
        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_0.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_1.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_2.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_3.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_4.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_5.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_6.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        // FREQUENCE_7 takes 8, the last beep entry. An EBeepModeSP constant outside these eight
        // keeps 0 and matches no case.
        try {
            $SwitchMap$br$com$calmeza$sys$enums$EBeepModeSP[EBeepModeSP.FREQUENCE_7.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        // Created last. Its six entries fill the slots for CR_SUCCESS through CR_INVALID in the
        // order shown, with CR_SUCCESS getting 1.
        $SwitchMap$br$com$matriz$sys$enums$ECustResReturns = new int[ECustResReturns.values().length];
        try {
            $SwitchMap$br$com$matriz$sys$enums$ECustResReturns[ECustResReturns.CR_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$matriz$sys$enums$ECustResReturns[ECustResReturns.CR_ERR_SIGN_MISMATCH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$matriz$sys$enums$ECustResReturns[ECustResReturns.CR_ERR_NAME_ILLEGAL.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$matriz$sys$enums$ECustResReturns[ECustResReturns.CR_ERR_FILE_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$matriz$sys$enums$ECustResReturns[ECustResReturns.CR_ERR_FILE_OPERATE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        // CR_INVALID takes 6. After this store the static block ends, and nothing else in this
        // class writes to any of the five tables.
        try {
            $SwitchMap$br$com$matriz$sys$enums$ECustResReturns[ECustResReturns.CR_INVALID.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

    }
}
