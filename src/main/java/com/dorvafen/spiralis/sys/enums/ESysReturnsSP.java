package com.dorvafen.spiralis.sys.enums;

/**
 * Failure codes are negative and only SUCCESS is 0. Each code must stay unique, because
 * getESysByCode returns the first constant declared with a matching value. Codes not listed, such
 * as -2 or -13, fall back to GENERIC_ERROR.
 */
public enum ESysReturnsSP {
    STATUS_NONE(-1, "Resource kit contents not found"),
    STATUS_EXPIRED(-3, "Resource package validation overrun"),
    INSTALL_PARSE_FAILED_NO_CERTIFICATES(-6, "Install parse failed no certificates"),
    UPDATE_UNKNOWN_ERR(-7, "Update unknown error"),
    UPDATE_PERMISSION_ERROR(-8, "Update permission error"),
    PKG_OR_CLASS_NAME_ERROR(-9, "Package or class name error"),
    INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE(-10, "Install failed permission model downgrade"),
    INSTALL_FAILED_VERSION_DOWNGRADE(-11, "Install failed version downgrade"),
    INSTALL_FAILED_VERIFICATION_FAILURE(-12, "Install failed verification failure"),
    FILE_NOT_READ_EXIST(-14, "File readed not exist"),
    GET_SUBID_ERROR(-15, "Get sub id error"),
    UPDATE_MODEM_ERR(-16, "Update modem error"),
    UPDATE_CUSTOMER_ERR(-17, "Update customer error"),
    UPDATE_WRITE_PUK_ERR(-18, "Update write PUK error"),
    UPDATE_WRITE_SP_IMG_ERR(-19, "Update write SP IMG error"),
    UPDATE_RPC_OPEN_ERR(-20, "Update RPC open error"),
    UPDATE_VERIFY_ERR(-21, "Update verify error"),
    UPDATE_UNZIP_ERR(-22, "Update unzip error"),
    UPDATE_PACKAGE_ERR(-23, "Update package error"),
    INSTALL_FAIL(-25, "install fail"),
    TIMEOUT_ERR(-26, "Timeout error"),
    READ_DATA_FAIL(-27, "Read data fail"),
    NO_USBSECURITY_PERMISSION(-28, "No USB security permission"),
    UNINSTALL_FAILED(-29, "Uninstall failed"),
    UNINSTALL_FAILED_APP_NOT_FOUND(-30, "Uninstall failed app not found"),
    UNINSTALL_FAILED_NO_PERMISSION(-31, "Uninstall failed no permission"),
    INSTALL_FAILED_OLDER_SDK(-32, "Android SDK older than min .apk"),
    INSTALL_FAILED_INVALID_APK(-33, "Install failed cause apk is invalid"),
    INSTALL_FAILED_ALREADY_EXIST(-34, "Install failed cause already exist"),
    UPDATE_FAILED_RES_PACK_NOT_FOUND(-35, "Update failed cause res pack not found"),
    UPDATE_FAILED(-36, "Update failed"),
    INSTALL_FAILED_UPDATE_INCOMPATIBLE(-37, "Signature or shared user incompatibility with the old version."),
    INSTALL_FAILED_SHARED_USER_INCOMPATIBLE(-38, "Shared user signatures do not match."),
    INSTALL_FAILED_MISSING_SHARED_LIBRARY(-39, "A required shared library is missing."),
    INSTALL_FAILED_REPLACE_COULDNT_DELETE(-40, "Unable to delete the old application (file in use)"),
    INSTALL_FAILED_CONFLICTING_PROVIDER(-41, "Conflicting ContentProvider declaration exists."),
    INSTALL_PARSE_FAILED_BAD_MANIFEST(-42, "AndroidManifest.xml format error."),
    INSTALL_PARSE_FAILED_UNEXPECTED_EXCEPTION(-43, "Unknown exception occurred while parsing APK."),
    UNINSTALL_FAILED_DEVICE_POLICY(-44, "Uninstall failed cause app was blocked by device owner, device administrator or restricted by user policy."),
    SYSTEM_TIME_ERROR(-45, "System time error"),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    INSTALL_FAILED_NO_SPACE(-61, "Install failed no space"),
    UNEXPECTED_FILE_ERROR(-62, "Unexpected file error."),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    /**
     * -99 is also the fallback for any unknown code, so callers cannot tell a real -99 from an
     * unrecognised one.
     */
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    DEPRECATED(-103, "This method/parameter is deprecated"),
    OPERATION_FAILED(-104, "Executing the method generated an unexpected internal failure."),
    RESULT_IS_NULL(-115, "Manufacturer method result returns null"),
    /**
     * SUCCESS is declared last, so lookups scan every failure code before reaching it. The order
     * only changes a result if two constants share a code.
     */
    SUCCESS(0, "Task OK");

    private final int cod;
    private final String retString;

    private ESysReturnsSP(int cod, String retString){
        this.cod = cod;
        this.retString = retString;
    }

    /**
     * Obtain Int Return Code
     */
    public int getCod(){
        return this.cod;
    };

    /**
     * Obtain String description return code
     */
    public String getRetString(){
        return this.retString;
    }

    /**
     * Gets the correct enumerator based on the original return from the manufacturer.
     * @return Enumerator of ESysReturnsSP, or GENERIC_ERROR if no code matches
     */
    public static ESysReturnsSP getESysByCode(int code) {
        // values() returns a new copy of the array on each call, and the scan is linear. For
        // example, getESysByCode(0) returns SUCCESS, and getESysByCode(-2) returns GENERIC_ERROR.
        for (ESysReturnsSP esys : ESysReturnsSP.values()) {
            if (esys.getCod() == code) {
                return esys;
            }
        }
        return GENERIC_ERROR;
    }
}
