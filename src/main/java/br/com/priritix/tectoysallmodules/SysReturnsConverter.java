/*
 * Translates system return codes and beep volumes between the br.com.brariren device enums and the
 * br.com.calmeza ones. fromCode works in two stages: it resolves an integer to an ESysReturns
 * constant by its code, then maps that constant by name to ESysReturnsSP. convertBeepVolume goes
 * the other way, from a calmeza EBeepVolume to the brariren one, and throws instead of returning
 * null when no case matches.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.sys.enums.EBeepVolume;
import br.com.brariren.sys.enums.ESysReturns;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public abstract class SysReturnsConverter {

    /**
     * Never returns null: every path ends in an ESysReturnsSP constant, with GENERIC_ERROR as the
     * catch-all.
     */
    public static ESysReturnsSP fromCode(int code) {
        ESysReturnsSP result;
        ESysReturns[] values = ESysReturns.values();
        ESysReturns found = null;
        int length = values.length;
        int i = 0;
        // Linear scan over ESysReturns in declaration order. The first constant whose getCode
        // equals the argument wins, so duplicate codes resolve to the earliest one.
        while (true) {
            if (i >= length) {
                break;
            }
            ESysReturns value = values[i];
            if (value.getCode() == code) {
                found = value;
                break;
            }
            i++;
        }
        // A code that no ESysReturns constant carries falls back to ESysReturns.GENERIC_ERROR.
        // That constant has no case below, so it reaches default and yields
        // ESysReturnsSP.GENERIC_ERROR.
        ESysReturns resolved = found != null ? found : ESysReturns.GENERIC_ERROR;
        // Each case returns the ESysReturnsSP constant of the same name, and thirty-one names are
        // listed. A constant added to ESysReturns without a case here is reported as GENERIC_ERROR
        // rather than causing a failure.
        switch (resolved) {
            case INSTALL_FAIL:
                result = ESysReturnsSP.INSTALL_FAIL;
                break;
            case UNINSTALL_FAILED_APP_NOT_FOUND:
                result = ESysReturnsSP.UNINSTALL_FAILED_APP_NOT_FOUND;
                break;
            case UPDATE_WRITE_PUK_ERR:
                result = ESysReturnsSP.UPDATE_WRITE_PUK_ERR;
                break;
            case UPDATE_WRITE_SP_IMG_ERR:
                result = ESysReturnsSP.UPDATE_WRITE_SP_IMG_ERR;
                break;
            case INVALID_PARAMETER:
                result = ESysReturnsSP.INVALID_PARAMETER;
                break;
            case METHOD_UNAVAILABLE:
                result = ESysReturnsSP.METHOD_UNAVAILABLE;
                break;
            case UPDATE_VERIFY_ERR:
                result = ESysReturnsSP.UPDATE_VERIFY_ERR;
                break;
            case NO_PERMISSION:
                result = ESysReturnsSP.NO_PERMISSION;
                break;
            case UPDATE_MODEM_ERR:
                result = ESysReturnsSP.UPDATE_MODEM_ERR;
                break;
            case FILE_NOT_READ_EXIST:
                result = ESysReturnsSP.FILE_NOT_READ_EXIST;
                break;
            case UPDATE_RPC_OPEN_ERR:
                result = ESysReturnsSP.UPDATE_RPC_OPEN_ERR;
                break;
            case UNINSTALL_FAILED:
                result = ESysReturnsSP.UNINSTALL_FAILED;
                break;
            case SERVICE_UNAVAILABLE:
                result = ESysReturnsSP.SERVICE_UNAVAILABLE;
                break;
            case INSTALL_FAILED_VERIFICATION_FAILURE:
                result = ESysReturnsSP.INSTALL_FAILED_VERIFICATION_FAILURE;
                break;
            case UPDATE_UNZIP_ERR:
                result = ESysReturnsSP.UPDATE_UNZIP_ERR;
                break;
            case INSTALL_FAILED_VERSION_DOWNGRADE:
                result = ESysReturnsSP.INSTALL_FAILED_VERSION_DOWNGRADE;
                break;
            case READ_DATA_FAIL:
                result = ESysReturnsSP.READ_DATA_FAIL;
                break;
            case NO_USBSECURITY_PERMISSION:
                result = ESysReturnsSP.NO_USBSECURITY_PERMISSION;
                break;
            case UPDATE_PERMISSION_ERROR:
                result = ESysReturnsSP.UPDATE_PERMISSION_ERROR;
                break;
            case UPDATE_PACKAGE_ERR:
                result = ESysReturnsSP.UPDATE_PACKAGE_ERR;
                break;
            case UNAVAILABLE_PARAMETER:
                result = ESysReturnsSP.UNAVAILABLE_PARAMETER;
                break;
            case INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE:
                result = ESysReturnsSP.INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE;
                break;
            case PKG_OR_CLASS_NAME_ERROR:
                result = ESysReturnsSP.PKG_OR_CLASS_NAME_ERROR;
                break;
            // SUCCESS is matched like any other constant, so a success code comes back as SUCCESS
            // only if the scan above found the ESysReturns constant that carries it.
            case SUCCESS:
                result = ESysReturnsSP.SUCCESS;
                break;
            case INSTALL_PARSE_FAILED_NO_CERTIFICATES:
                result = ESysReturnsSP.INSTALL_PARSE_FAILED_NO_CERTIFICATES;
                break;
            case UPDATE_UNKNOWN_ERR:
                result = ESysReturnsSP.UPDATE_UNKNOWN_ERR;
                break;
            case UPDATE_CUSTOMER_ERR:
                result = ESysReturnsSP.UPDATE_CUSTOMER_ERR;
                break;
            case TIMEOUT_ERR:
                result = ESysReturnsSP.TIMEOUT_ERR;
                break;
            case GET_SUBID_ERROR:
                result = ESysReturnsSP.GET_SUBID_ERROR;
                break;
            case UNINSTALL_FAILED_NO_PERMISSION:
                result = ESysReturnsSP.UNINSTALL_FAILED_NO_PERMISSION;
                break;
            case INSTALL_FAILED_NO_SPACE:
                result = ESysReturnsSP.INSTALL_FAILED_NO_SPACE;
                break;
            // Reached by ESysReturns.GENERIC_ERROR and by any constant not listed above.
            default:
                result = ESysReturnsSP.GENERIC_ERROR;
                break;
        }
        return result;
    }

    /**
     * An unmatched volume is reported through the declared SPSysException rather than as a null
     * result, so callers must handle the exception.
     */
    public static EBeepVolume convertBeepVolume(br.com.calmeza.ped.enums.EBeepVolume source) throws SPSysException {
        // All sixteen levels, VOLUME_0 to VOLUME_15, map to the same-named target; a null source
        // throws NullPointerException at the switch.
        switch (source) {
            case VOLUME_11:
                return EBeepVolume.VOLUME_11;
            case VOLUME_2:
                return EBeepVolume.VOLUME_2;
            case VOLUME_9:
                return EBeepVolume.VOLUME_9;
            case VOLUME_1:
                return EBeepVolume.VOLUME_1;
            case VOLUME_6:
                return EBeepVolume.VOLUME_6;
            case VOLUME_10:
                return EBeepVolume.VOLUME_10;
            case VOLUME_7:
                return EBeepVolume.VOLUME_7;
            case VOLUME_14:
                return EBeepVolume.VOLUME_14;
            case VOLUME_3:
                return EBeepVolume.VOLUME_3;
            case VOLUME_5:
                return EBeepVolume.VOLUME_5;
            case VOLUME_15:
                return EBeepVolume.VOLUME_15;
            case VOLUME_12:
                return EBeepVolume.VOLUME_12;
            case VOLUME_0:
                return EBeepVolume.VOLUME_0;
            case VOLUME_4:
                return EBeepVolume.VOLUME_4;
            case VOLUME_8:
                return EBeepVolume.VOLUME_8;
            case VOLUME_13:
                return EBeepVolume.VOLUME_13;
            // Any constant outside the sixteen listed is rejected with SPSysException carrying
            // INVALID_PARAMETER, unlike the PedTypeConverter methods, which return null.
            default:
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }
    }
}
