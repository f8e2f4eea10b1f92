/*
 * Converts a raw int status into the getCod() value of a matching ESysReturnsSP constant. It tries
 * three nested switches in turn, and any code none of them lists gets a fixed fallback.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ESysReturnsSP;

public abstract class SysReturnCodes {

    public static int fromSysCode(int code) {
        switch (code) {
            case -103:
                return ESysReturnsSP.INSTALL_PARSE_FAILED_NO_CERTIFICATES.getCod();
            case -99:
                return ESysReturnsSP.UPDATE_PERMISSION_ERROR.getCod();
            case -50:
                return ESysReturnsSP.PKG_OR_CLASS_NAME_ERROR.getCod();
            case -26:
                return ESysReturnsSP.INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE.getCod();
            case -25:
                return ESysReturnsSP.INSTALL_FAILED_VERSION_DOWNGRADE.getCod();
            case -22:
                return ESysReturnsSP.INSTALL_FAILED_VERIFICATION_FAILURE.getCod();
            case -21:
                return ESysReturnsSP.FILE_NOT_READ_EXIST.getCod();
            case -12:
                return ESysReturnsSP.INSTALL_FAILED_OLDER_SDK.getCod();
            case -11:
                return ESysReturnsSP.GET_SUBID_ERROR.getCod();
            case 0:
                // 0 passes straight through without the enum. Every other listed code is answered
                // with a constant's getCod().
                return 0;
            case 1:
                return ESysReturnsSP.SERVICE_UNAVAILABLE.getCod();
            case 2:
                return ESysReturnsSP.INSTALL_FAIL.getCod();
            case 3:
                return ESysReturnsSP.TIMEOUT_ERR.getCod();
            case 4:
                return ESysReturnsSP.READ_DATA_FAIL.getCod();
            case 5:
                return ESysReturnsSP.NO_USBSECURITY_PERMISSION.getCod();
            default:
                // This switch and the next are reached only when the outer one misses. They add -8
                // to -1 and then -101. No code appears in two switches, so their order never
                // changes a result.
                switch (code) {
                    case -8:
                        return ESysReturnsSP.UPDATE_MODEM_ERR.getCod();
                    case -7:
                        return ESysReturnsSP.UPDATE_CUSTOMER_ERR.getCod();
                    case -6:
                        return ESysReturnsSP.UPDATE_WRITE_PUK_ERR.getCod();
                    case -5:
                        return ESysReturnsSP.UPDATE_WRITE_SP_IMG_ERR.getCod();
                    case -4:
                        return ESysReturnsSP.UPDATE_RPC_OPEN_ERR.getCod();
                    case -3:
                        return ESysReturnsSP.UPDATE_VERIFY_ERR.getCod();
                    case -2:
                        return ESysReturnsSP.UPDATE_UNZIP_ERR.getCod();
                    case -1:
                        return ESysReturnsSP.UPDATE_PACKAGE_ERR.getCod();
                    default:
                        switch (code) {
                            case -101:
                                return ESysReturnsSP.UPDATE_UNKNOWN_ERR.getCod();
                            // Any unlisted code, such as -9 or 6, returns the literal -99 rather
                            // than a getCod() value. A raw -99 instead goes through
                            // UPDATE_PERMISSION_ERROR.getCod() in the first switch.
                            default:
                                return -99;
                        }
                }
        }
    }
}
