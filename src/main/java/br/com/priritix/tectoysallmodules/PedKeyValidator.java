/*
 * Converts SP key types into Dorvovan work key types and turns the listed negative pinpad result
 * codes into SPPedException. Before each exception it writes a line to the SPPed log.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;

import com.dorvovan.oaf.apiv3.device.pinpad.WorkKeyTypeEnum;

/**
 * Static helpers that translate SP key types and raw pinpad result codes for the Dorvovan pinpad API.
 * Failures are reported as SPPedException.
 */
public abstract class PedKeyValidator {

    /**
     * TMK and TIK both map to ENCRYPTIONKEY. Any other type, for example AES_TMK, is logged and
     * rejected with INVALID_PARAMETER instead of returning null. A null argument throws
     * NullPointerException from the switch.
     */
    public static WorkKeyTypeEnum toWorkKeyType(EPedKeyTypeSP keyType) throws SPPedException {
        switch (keyType) {

            case TMK:
            case TIK:
                return WorkKeyTypeEnum.ENCRYPTIONKEY;
            case TAK:
                return WorkKeyTypeEnum.MACKEY;
            case TPK:
                return WorkKeyTypeEnum.PINKEY;
            case TDK:
                return WorkKeyTypeEnum.TDKEY;
            default:
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - destKeyType chosen is not valid. srcKeyType: " + keyType, null);
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);

        }
    }

    /**
     * Throws only for -7008, -7002, -7001, -2 and -1. Any other value returns normally and the
     * caller proceeds. For example, -7001 raises PED_ERR_NO_KEY, while 0 or -3 return silently.
     */
    public static void checkErrorCode(int errorCode) throws SPPedException {

        if (errorCode == -7008) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinPad_Key_Len_Error - Invalid key index length. ", null);
            throw new SPPedException(EPedReturnsSP.PED_ERR_KEY_LEN);
        } else if (errorCode == -7002) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinPad_KeyIdx_Error - Invalid key index. ", null);
            throw new SPPedException(EPedReturnsSP.PED_ERR_KEY_IDX);
        } else if (errorCode == -7001) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinPad_No_Key_Error - Key not found in index", null);
            throw new SPPedException(EPedReturnsSP.PED_ERR_NO_KEY);
        } else if (errorCode == -2) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Param_In_Invalid - Param invalid to operation", null);
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        } else if (errorCode == -1) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Fail - Error in executing operation", null);
            throw new SPPedException(EPedReturnsSP.PED_ERROR);
        }
    }

}
