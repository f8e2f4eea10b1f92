/*
 * Translates an integer status code from the phone-manager service into an EPhoneManagerReturnsSP
 * value with a single switch. Codes 98 and 1007 both give INVALID_PARAMETER, and the codes from
 * 1000 to 1008 otherwise each map to their own service or operation state.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.phonemanager.enums.EPhoneManagerReturnsSP;

public abstract class PhoneManagerReturnsMapper {

    public static EPhoneManagerReturnsSP fromCode(int errorCode) {
        switch (errorCode) {
            case 98:
            case 1007:
                return EPhoneManagerReturnsSP.INVALID_PARAMETER;
            case 100:
                return EPhoneManagerReturnsSP.METHOD_UNAVAILABLE;
            case 1:
                return EPhoneManagerReturnsSP.SERVICE_UNAVAILABLE;
            case -1:
                return EPhoneManagerReturnsSP.SERVICE_UNKNOW_ERR;
            case -2:
                return EPhoneManagerReturnsSP.SERVICE_ACCESS_DENIED;
            case 1000:
                return EPhoneManagerReturnsSP.SERVICE_BIND_FAIL;
            case 1001:
                return EPhoneManagerReturnsSP.SERVICE_NOT_EXIST;
            case 1002:
                return EPhoneManagerReturnsSP.SERVICE_INIT_FAIL;
            case 1003:
                return EPhoneManagerReturnsSP.SERVICE_NOT_READY;
            case 1004:
                return EPhoneManagerReturnsSP.SERVICE_SWITCHING;
            case 1005:
                return EPhoneManagerReturnsSP.SERVICE_TOO_FREQUENTLY;
            case 1006:
                return EPhoneManagerReturnsSP.OPERATION_INVALID_ERR;
            case 1008:
                return EPhoneManagerReturnsSP.NO_MORE_OPERATIONAL_CARD;
            // Any code without a case, such as 0 or 999, lands here, so once mapped such codes can
            // no longer be told apart from one another.
            default:
                return EPhoneManagerReturnsSP.GENERIC_ERROR;
        }
    }
}
