/*
 * Converts an integer result code into an EPiccReturnsSP value. Codes 1 to 16 map in sequence to
 * card-level PICC errors. 36 maps to OPERATION_FAILED, and 98 and 100 to 104 map to general
 * errors. Any other code falls to GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EPiccReturnsSP;

public abstract class PiccErrorMapper {
    public static EPiccReturnsSP toPiccReturns(int value) {
        // Codes 17 to 35, 99 and 0 all land in the default branch; for example, toPiccReturns(99)
        // returns GENERIC_ERROR, while toPiccReturns(100) returns CONN_ERR.
        switch (value) {
            case 1:  return EPiccReturnsSP.PICC_ERR_PARA;
            case 2:  return EPiccReturnsSP.PICC_ERR_NOT_OPEN;
            case 3:  return EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD;
            case 4:  return EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY;
            case 5:  return EPiccReturnsSP.PICC_ERR_PROTOCOL1;
            case 6:  return EPiccReturnsSP.PICC_ERR_NO_ACTIVATION;
            case 7:  return EPiccReturnsSP.PICC_ERR_MULTI_CARD;
            case 8:  return EPiccReturnsSP.PICC_ERR_TIMEOUT;
            case 9:  return EPiccReturnsSP.PICC_ERR_PROTOCOL2;
            case 10: return EPiccReturnsSP.PICC_ERR_IO;
            case 11: return EPiccReturnsSP.PICC_ERR_M1_VERIFY;
            case 12: return EPiccReturnsSP.PICC_ERR_FAN_VERIFY;
            case 13: return EPiccReturnsSP.PICC_ERR_DATA_BLOCK;
            case 14: return EPiccReturnsSP.PICC_ERR_CARD_SENSE;
            case 15: return EPiccReturnsSP.PICC_ERR_CARD_STATUS;
            case 16: return EPiccReturnsSP.PICC_ERR_NOT_CALL;
            case 36: return EPiccReturnsSP.OPERATION_FAILED;
            case 98: return EPiccReturnsSP.INVALID_PARAMETER;
            case 100: return EPiccReturnsSP.CONN_ERR;
            case 101: return EPiccReturnsSP.NO_PERMISSION;
            case 102: return EPiccReturnsSP.DISABLED_ERR;
            case 103: return EPiccReturnsSP.ERROR_PLUGIN_METHOD_NOT_FOUND;
            case 104: return EPiccReturnsSP.ERROR_NOT_IN_WHITELIST;
            // The default makes the method total, so it never throws and never returns null.
            default: return EPiccReturnsSP.GENERIC_ERROR;
        }
    }
}
