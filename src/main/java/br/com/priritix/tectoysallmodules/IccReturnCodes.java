/*
 * Translates integer result codes into EIccReturnsSP constants through one fixed switch; codes 1
 * to 8, 51 and 98 to 104 have entries, and every other value falls to GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.EIccReturnsSP;

public abstract class IccReturnCodes {

    public static EIccReturnsSP toIccReturn(int res) {
        switch (res) {
            case 1:  return EIccReturnsSP.ICC_ERR_TIMEOUT;
            case 2:  return EIccReturnsSP.ICC_ERR_PULLOUT_CARD;
            case 3:  return EIccReturnsSP.ICC_ERR_PARITY;
            case 4:  return EIccReturnsSP.ICC_ERR_CHANNEL;
            case 5:  return EIccReturnsSP.ICC_ERR_DATA_LEN;
            case 6:  return EIccReturnsSP.ICC_ERR_PROTOCOL;
            case 7:  return EIccReturnsSP.ICC_ERR_NO_RESET;
            case 8:  return EIccReturnsSP.ICC_ERR_NOT_CALL;
            // 51 yields the same ICC_ERR_TIMEOUT as 1, so a timeout constant cannot be traced back
            // to a single code.
            case 51: return EIccReturnsSP.ICC_ERR_TIMEOUT;
            case 98: return EIccReturnsSP.INVALID_PARAMETER;
            case 99: return EIccReturnsSP.CONN_ERR;
            case 100: return EIccReturnsSP.METHOD_UNAVAILABLE;
            case 101: return EIccReturnsSP.NO_PERMISSION;
            case 102: return EIccReturnsSP.DISABLED_ERR;
            case 103: return EIccReturnsSP.ERROR_PLUGIN_METHOD_NOT_FOUND;
            case 104: return EIccReturnsSP.ERROR_NOT_IN_WHITELIST;
            // Includes 0, negative values and gaps such as 9 or 50.
            default:  return EIccReturnsSP.GENERIC_ERROR;
        }
    }
}
