/*
 * Static converters between the SP-side PED types and the PAX dal entity types. Three enum mappers
 * turn an SP constant into the PAX constant of the same name and return null for any constant they
 * do not list. toDukptResult copies a PAX DUKPT result into an SPDUKPTResult. toPedReturns goes
 * the other way, turning a numeric PED result code into an EPedReturnsSP and falling back to
 * GENERIC_ERROR for unlisted codes. The enum mappers switch on their argument directly, so a null
 * argument throws NullPointerException instead of returning null.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.SPDUKPTResult;
import br.com.calmeza.ped.enums.EAlgorithmTypeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;

import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.EAlgorithmType;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.entity.EPedKeyType;

public abstract class PedEnumMapper {

    /**
     * Maps each of the five listed key check modes to its PAX equivalent of the same name; any
     * other SP constant yields null, which the caller must handle before passing the mode to the
     * PAX API.
     */
    public static ECheckMode toCheckMode(ECheckModeSP checkModeSP) {
        switch (checkModeSP) {

            case KCV_ENCRYPT_0:
                return ECheckMode.KCV_ENCRYPT_0;
            case KCV_SM4_ENCRYPT_0:
                return ECheckMode.KCV_SM4_ENCRYPT_0;
            case KCV_MAC_INPUT_DATA:
                return ECheckMode.KCV_MAC_INPUT_DATA;
            case KCV_ENCRYPT_FIX_DATA:
                return ECheckMode.KCV_ENCRYPT_FIX_DATA;
            case KCV_NONE:
                return ECheckMode.KCV_NONE;
            default:
                return null;
        }
    }

    /**
     * Name-for-name translation of SP key types to PAX key types, covering the DES, AES, SM4 and
     * SM2 families as well as PPAD_TPK and AES_TCHDK; any SP constant without a case returns null.
     */
    public static EPedKeyType toPedKeyType(EPedKeyTypeSP pedKeyTypeSP){
        switch (pedKeyTypeSP){

            case TMK:
                return EPedKeyType.TMK;
            case AES_TAK:
                return EPedKeyType.AES_TAK;
            case TAK:
                return EPedKeyType.TAK;
            case TDK:
                return EPedKeyType.TDK;
            case TIK:
                return EPedKeyType.TIK;
            case TLK:
                return EPedKeyType.TLK;
            case TPK:
                return EPedKeyType.TPK;
            case TAESK:
                return EPedKeyType.TAESK;
            case AES_TIK:
                return EPedKeyType.AES_TIK;
            case AES_TMK:
                return EPedKeyType.AES_TMK;
            case AES_TPK:
                return EPedKeyType.AES_TPK;
            case SM4_TAK:
                return EPedKeyType.SM4_TAK;
            case SM4_TDK:
                return EPedKeyType.SM4_TDK;
            case SM4_TMK:
                return EPedKeyType.SM4_TMK;
            case SM4_TPK:
                return EPedKeyType.SM4_TPK;
            case PPAD_TPK:
                return EPedKeyType.PPAD_TPK;
            case AES_TCHDK:
                return EPedKeyType.AES_TCHDK;
            case SM2_PUB_KEY:
                return EPedKeyType.SM2_PUB_KEY;
            case SM2_PVT_KEY:
                return EPedKeyType.SM2_PVT_KEY;
            default:
                return null;
        }

    }

    /**
     * A null input returns null, not an empty result. Otherwise the result code and the KSN from
     * getKsn() are passed straight to the SP setters, and no other fields are carried over.
     */
    public static SPDUKPTResult toDukptResult(DUKPTResult duktpResultSP) {
       if(duktpResultSP == null){
           return null;
       }
        SPDUKPTResult spdukptResult = new SPDUKPTResult();
        spdukptResult.setResultSP(duktpResultSP.getResult());
        spdukptResult.setKsnSP(duktpResultSP.getKsn());

        return spdukptResult;
    }

    /**
     * Converts the TDEA, AES and HMAC variants, each with its key-size suffix, name for name; any
     * unlisted algorithm returns null.
     */
    public static EAlgorithmType toAlgorithmType(EAlgorithmTypeSP algorithmTypeSP) {

        switch (algorithmTypeSP) {

            case _2TDEA_:
                return EAlgorithmType._2TDEA_;
            case _3TDEA_:
                return EAlgorithmType._3TDEA_;
            case _AES128_:
                return EAlgorithmType._AES128_;
            case _AES192_:
                return EAlgorithmType._AES192_;
            case _AES256_:
                return EAlgorithmType._AES256_;
            case _HMAC128_:
                return EAlgorithmType._HMAC128_;
            case _HMAC192_:
                return EAlgorithmType._HMAC192_;
            case _HMAC256_:
                return EAlgorithmType._HMAC256_;
            default:
                return null;
        }
    }

    /**
     * Converts a positive PED result code into its EPedReturnsSP constant. For example, 24 gives
     * PED_ERR_KCV_CHECK_FAIL and 205 gives PED_ERR_EX_C_KSN_LEN. Code 0 has no case and so returns
     * GENERIC_ERROR, which means a success code has to be checked for before this method is
     * called.
     */
    public static EPedReturnsSP toPedReturns(int retPedReturns) {
        switch (retPedReturns) {
            // Codes 1 through 19 are the basic PED errors, covering missing or wrong keys, key
            // indexes, input cancel and timeout, ICC state and lock state.
            case 1: return EPedReturnsSP.PED_ERR_NO_KEY;
            case 2: return EPedReturnsSP.PED_ERR_KEY_IDX;
            case 3: return EPedReturnsSP.PED_ERR_DERIVE;
            case 4: return EPedReturnsSP.PED_ERR_CHECK_KEY_FAIL;
            case 5: return EPedReturnsSP.PED_ERR_INPUT_CANCEL;
            case 6: return EPedReturnsSP.PED_ERR_WAIT_INTERVAL;
            case 7: return EPedReturnsSP.PED_ERR_CHECK_MODE;
            case 8: return EPedReturnsSP.PED_ERR_NO_RIGHT_USE;
            case 9: return EPedReturnsSP.PED_ERR_KEY_TYPE;
            case 10: return EPedReturnsSP.PED_ERR_EXPLEN;
            case 11: return EPedReturnsSP.PED_ERR_DST_KEY_IDX;
            case 12: return EPedReturnsSP.PED_ERR_SRC_KEY_IDX;
            case 13: return EPedReturnsSP.PED_ERR_KEY_LEN;
            case 14: return EPedReturnsSP.PED_ERR_INPUT_TIMEOUT;
            case 15: return EPedReturnsSP.PED_ERR_NO_ICC;
            case 16: return EPedReturnsSP.PED_ERR_ICC_NO_INIT;
            case 17: return EPedReturnsSP.PED_ERR_GROUP_IDX;
            case 18: return EPedReturnsSP.PED_ERR_PARAM_PTR_NULL;
            case 19: return EPedReturnsSP.PED_ERR_LOCKED;
            // The sequence resumes at 21; code 20 has no case and falls to GENERIC_ERROR.
            case 21: return EPedReturnsSP.PED_ERR_NO_MORE_BUF;
            case 22: return EPedReturnsSP.PED_ERR_NEED_ADMIN;
            case 23: return EPedReturnsSP.PED_ERR_DUKPT_OVERFLOW;
            case 24: return EPedReturnsSP.PED_ERR_KCV_CHECK_FAIL;
            case 25: return EPedReturnsSP.PED_ERR_SRC_KEY_TYPE;
            case 26: return EPedReturnsSP.PED_ERR_UNSPT_CMD;
            case 27: return EPedReturnsSP.PED_ERR_COMM;
            case 28: return EPedReturnsSP.PED_ERR_NO_UAPUK;
            case 29: return EPedReturnsSP.PED_ERR_ADMIN;
            case 30: return EPedReturnsSP.PED_ERR_DOWNLOAD_INACTIVE;
            case 31: return EPedReturnsSP.PED_ERR_KCV_ODD_CHECK_FAIL;
            case 32: return EPedReturnsSP.PED_ERR_DATA_RW_FAIL;
            case 33: return EPedReturnsSP.PED_ERR_ICC_CMD;
            case 34: return EPedReturnsSP.PED_ERR_INPUT_CLEAR;
            case 35: return EPedReturnsSP.PED_ERR_NO_FREE_FLASH;
            case 36: return EPedReturnsSP.PED_ERR_DUKPT_NEED_INC_KSN;
            case 37: return EPedReturnsSP.PED_ERR_KCV_MODE;
            case 38: return EPedReturnsSP.PED_ERR_DUKPT_NO_KCV;
            case 39: return EPedReturnsSP.PED_ERR_PIN_BYPASS_BY_FUN_KEY;
            case 40: return EPedReturnsSP.PED_ERR_MAC;
            case 41: return EPedReturnsSP.PED_ERR_CRC;
            // Codes 42 through 74 map to the EX_A family of errors, in the order of their names.
            case 42: return EPedReturnsSP.PED_ERR_EX_A_LEN;
            case 43: return EPedReturnsSP.PED_ERR_EX_A_INVALID_INDEX;
            case 44: return EPedReturnsSP.PED_ERR_EX_A_INVALID_MODE;
            case 45: return EPedReturnsSP.PED_ERR_EX_A_COORDONATE;
            case 46: return EPedReturnsSP.PED_ERR_EX_A_INPUT_LEN;
            case 47: return EPedReturnsSP.PED_ERR_EX_A_SUSPEND;
            case 48: return EPedReturnsSP.PED_ERR_EX_A_TIMEOUT;
            case 49: return EPedReturnsSP.PED_ERR_EX_A_NOT_CONSISTENT;
            case 50: return EPedReturnsSP.PED_ERR_EX_A_NOT_EXIST;
            case 51: return EPedReturnsSP.PED_ERR_EX_A_MEMERY;
            case 52: return EPedReturnsSP.PED_ERR_EX_A_ODD_CHECK;
            case 53: return EPedReturnsSP.PED_ERR_EX_A_TMK;
            case 54: return EPedReturnsSP.PED_ERR_EX_A_MAC2;
            case 55: return EPedReturnsSP.PED_ERR_EX_A_TIME_INTERVAL;
            case 56: return EPedReturnsSP.PED_ERR_EX_A_KEY;
            case 57: return EPedReturnsSP.PED_ERR_EX_A_DUKPT_FULL;
            case 58: return EPedReturnsSP.PED_ERR_EX_A_APP_NO;
            case 59: return EPedReturnsSP.PED_ERR_EX_A_KEY_CHECK;
            case 60: return EPedReturnsSP.PED_ERR_EX_A_BDK_LEN;
            case 61: return EPedReturnsSP.PED_ERR_EX_A_KSN_LEN;
            case 62: return EPedReturnsSP.PED_ERR_EX_A_NO_EXIST;
            case 63: return EPedReturnsSP.PED_ERR_EX_A_CANCEL;
            case 64: return EPedReturnsSP.PED_ERR_EX_A_LOCK;
            case 65: return EPedReturnsSP.PED_ERR_EX_A_UNLOCK;
            case 66: return EPedReturnsSP.PED_ERR_EX_A_CMD;
            case 67: return EPedReturnsSP.PED_ERR_EX_A_TXK;
            case 68: return EPedReturnsSP.PED_ERR_EX_A_WKEY_LEN;
            case 69: return EPedReturnsSP.PED_ERR_EX_A_MAC_CIPHER_FLAG;
            case 70: return EPedReturnsSP.PED_ERR_EX_A_CLEAR_CANCEL;
            case 71: return EPedReturnsSP.PED_ERR_EX_A_OTHER;
            case 72: return EPedReturnsSP.PED_ERR_EX_A_COMM;
            case 73: return EPedReturnsSP.PED_ERR_EX_A_LRC;
            case 74: return EPedReturnsSP.PED_ERR_EX_A_NOT_SUPPORT;
            // Codes 75 through 86 map to the TRSYS_RET constants instead of PED_ERR ones.
            case 75: return EPedReturnsSP.TRSYS_RET_BUF_TOO_SMALL;
            case 76: return EPedReturnsSP.TRSYS_RET_CERT_FORMAT_ERR;
            case 77: return EPedReturnsSP.TRSYS_RET_ERROR;
            case 78: return EPedReturnsSP.TRSYS_RET_KCV_CHECK_FAIL;
            case 79: return EPedReturnsSP.TRSYS_RET_KCV_MODE_ERR;
            case 80: return EPedReturnsSP.TRSYS_RET_KEY_PRESENT;
            case 81: return EPedReturnsSP.TRSYS_RET_NO_RSA_CERT;
            case 82: return EPedReturnsSP.TRSYS_RET_NO_RSA_KEY;
            case 83: return EPedReturnsSP.TRSYS_RET_PARAM_INVALID;
            case 84: return EPedReturnsSP.TRSYS_RET_RSA_PADDING_ERROR;
            case 85: return EPedReturnsSP.TRSYS_RET_TAMPERED;
            case 86: return EPedReturnsSP.TRSYS_RET_VERIFY_KEY_FAIL;
            // Codes 87 through 94 cover missing PIN input and the key-slot allocation failures.
            case 87: return EPedReturnsSP.PED_ERR_NO_PIN_INPUT;
            case 88: return EPedReturnsSP.PED_ERR_ALLOCATE_FIND;
            case 89: return EPedReturnsSP.PED_ERR_ALLOCATE_PREALLOCATE;
            case 90: return EPedReturnsSP.PED_ERR_ALLOCATE_SET_ALLOCATED;
            case 91: return EPedReturnsSP.PED_ERR_ALLOCATE_DEALLOCATE;
            case 92: return EPedReturnsSP.PED_ERR_ALLOCATE_GET_SLOT_ALLOCATOR_LOCK;
            case 93: return EPedReturnsSP.PED_ERR_ALLOCATE_RELEASE_SLOT_ALLOCATOR_LOCK;
            case 94: return EPedReturnsSP.PED_ERR_ALLOCATE_LOGICAL_ALLOCATED;

            // Codes 95 to 97 have no case; 98 through 102 are the connection, parameter and
            // permission errors.
            case 98: return EPedReturnsSP.INVALID_PARAMETER;
            case 99: return EPedReturnsSP.CONN_ERR;
            case 100: return EPedReturnsSP.METHOD_UNAVAILABLE;
            case 101: return EPedReturnsSP.NO_PERMISSION;
            case 102: return EPedReturnsSP.DISABLED_ERR;

            // Codes 200 through 213 form the separate EX_C family; codes 103 to 199 fall to the
            // default.
            case 200 : return EPedReturnsSP.PED_ERR_EX_C_LEN;
            case 201 : return EPedReturnsSP.PED_ERR_EX_C_INVALID_INDEX;
            case 202 : return EPedReturnsSP.PED_ERR_EX_C_SUSPEND;
            case 203 : return EPedReturnsSP.PED_ERR_EX_C_INVALID_ARG;
            case 204 : return EPedReturnsSP.PED_ERR_EX_C_KEY;
            case 205 : return EPedReturnsSP.PED_ERR_EX_C_KSN_LEN;
            case 206 : return EPedReturnsSP.PED_ERR_EX_C_WKEY_LEN;
            case 207 : return EPedReturnsSP.PED_ERR_EX_C_INPUT_LEN;
            case 208 : return EPedReturnsSP.PED_ERR_EX_C_INVALID_RESP;
            case 209 : return EPedReturnsSP.PED_ERR_EX_C_COMM;
            case 210 : return EPedReturnsSP.PED_ERR_EX_C_TIMEOUT;
            case 211 : return EPedReturnsSP.PED_ERR_EX_C_LRC;
            case 212 : return EPedReturnsSP.PED_ERR_EX_C_NOT_SUPPORT;
            case 213 : return EPedReturnsSP.PED_ERR_EX_C_OTHER;

            // Any code without a case, including 0, negatives and anything above 213, becomes
            // GENERIC_ERROR, so this method never returns null.
            default: return EPedReturnsSP.GENERIC_ERROR;
        }

    }

}
