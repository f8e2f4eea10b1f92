/*
 * Return codes for the sys module, numbered 0 to 35 in declaration order, which is alphabetical.
 * The values therefore differ from the calmeza enums: SUCCESS is 20 here rather than 0, and
 * failures are not negative. getByCode maps an integer back to its constant.
 */
package br.com.dorvovan.sys.enums;

public enum ESysReturnsSP {

    DEPRECATED(0, "This method/parameter is deprecated"),
    FILE_NOT_READ_EXIST(1, "File not read exist"),
    GENERIC_ERROR(2, "Somethings is wrong with the module"),
    GET_SUBID_ERROR(3, "Get sub id error"),
    INSTALL_FAIL(4, "install fail"),
    INSTALL_FAILED_NO_SPACE(5, "Install failed no space"),
    INSTALL_FAILED_OLDER_SDK(6, "Android SDK older than min .apk"),
    INSTALL_FAILED_PERMISSION_MODEL_DOWNGRADE(7, "Install failed permission model downgrade"),
    INSTALL_FAILED_VERIFICATION_FAILURE(8, "Install failed verification failure"),
    INSTALL_FAILED_VERSION_DOWNGRADE(9, "Install failed version downgrade"),
    INSTALL_PARSE_FAILED_NO_CERTIFICATES(10, "Install parse failed no certificates"),
    INVALID_PARAMETER(11, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(12, "Method not available to the manufacturer/model"),
    NO_PERMISSION(13, "\"Without permission to this operation\""),
    NO_USBSECURITY_PERMISSION(14, "No USB security permission"),
    PKG_OR_CLASS_NAME_ERROR(15, "Package or class name error"),
    READ_DATA_FAIL(16,"Read data fail"),
    SERVICE_UNAVAILABLE(17, "The service hasn't started or it's unavailable"),
    STATUS_EXPIRED(18,"Resource package validation overrun"),
    STATUS_NONE(19, "Resource kit contents not found"),
    SUCCESS(20, "Task OK"),
    TIMEOUT_ERR(21,"Timeout error"),
    UNAVAILABLE_PARAMETER(22, "Used parameter is not available for the device"),
    UNINSTALL_FAILED(23,"Uninstall failed"),
    UNINSTALL_FAILED_APP_NOT_FOUND(24, "Uninstall failed app not found"),
    UNINSTALL_FAILED_NO_PERMISSION(25, "Uninstall failed no permission"),
    UPDATE_CUSTOMER_ERR(26, "Update customer error"),
    UPDATE_MODEM_ERR(27, "Update modem error"),
    UPDATE_PACKAGE_ERR(28, "Update package error"),
    UPDATE_PERMISSION_ERROR(29, "Update permission error"),
    UPDATE_RPC_OPEN_ERR(30, "Update RPC open error"),
    UPDATE_UNKNOWN_ERR(31, "Update unknown error"),
    UPDATE_UNZIP_ERR(32, "Update unzip error"),
    UPDATE_VERIFY_ERR(33, "Update verify error"),
    UPDATE_WRITE_PUK_ERR(34, "Update write PUK error"),
    UPDATE_WRITE_SP_IMG_ERR(35, "Update write SP IMG error");



    /**
     * For every current constant, code equals the ordinal. However, getByCode compares this field
     * and not ordinal(), so the explicit numbers are what count when constants are added or
     * reordered.
     */
    private int code;

    private String message;

    private ESysReturnsSP(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Scans values(), which returns a fresh copy of the array on each call, and returns the first
     * constant whose code matches, so with a duplicate code the earlier declaration wins. Example:
     * getByCode(20) gives SUCCESS, while -1 or 36 match nothing and return null, so callers must
     * check for null.
     */
    public static ESysReturnsSP getByCode(int code) {
        for(ESysReturnsSP  ers : ESysReturnsSP.values()){
            if(ers.getCode() == code){
                return ers;
            }
        }
        return null;
    }

}
