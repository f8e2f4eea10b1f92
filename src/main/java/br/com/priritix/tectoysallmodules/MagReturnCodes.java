/*
 * Turns an int result code into an EMagReturnsSP constant. 97 to 104 each name one specific error,
 * 32 shares OPERATION_FAILED with 97, and every other code falls to GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.mag.enums.EMagReturnsSP;

public abstract class MagReturnCodes {

    public static EMagReturnsSP fromCode(int code) {
        switch (code) {
            case 32:
            case 97:
                return EMagReturnsSP.OPERATION_FAILED;
            case 98:
                return EMagReturnsSP.INVALID_PARAMETER;
            case 99:
                return EMagReturnsSP.DEVICES_ERR_CONNECT;
            case 100:
                return EMagReturnsSP.METHOD_UNAVAILABLE;
            case 101:
                return EMagReturnsSP.NO_PERMISSION;
            case 102:
                return EMagReturnsSP.ERROR_DISABLED;
            case 103:
                return EMagReturnsSP.ERROR_PLUGIN_METHOD_NOT_FOUND;
            case 104:
                return EMagReturnsSP.ERROR_NOT_IN_WHITELIST;
            // This includes 0, so no input yields a success constant; callers must test for
            // success before mapping.
            default:
                return EMagReturnsSP.GENERIC_ERROR;
        }
    }
}
