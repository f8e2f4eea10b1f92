/*
 * Result codes for base-module operations. Each one pairs a numeric code with a readable message,
 * and getByCode maps a raw code back to its constant.
 */
package br.com.dorvovan.base.enums;

public enum EBaseReturnsSP {

    /**
     * Codes run one after another from 0x01 to 0x11 in declaration order, so each number maps to
     * exactly one constant.
     */
    BASE_ERR_COMM_TIME_OUT(0x01, "Comm timeout error"),
    BASE_ERR_FILE_NO_EXIST(0x02, "File no exist error"),
    BASE_ERR_FILE_SIG(0x03, "File sign error"),
    BASE_ERR_FILE_TOO_BIG(0x04, "File too big error"),
    BASE_ERR_FILE_TYPE(0x05, "File type error"),
    BASE_ERR_GET_CFG(0x06, "Get CFG error"),
    BASE_ERR_NOT_SUPPORT_CFG_KEY(0x07, "Not support CFG key"),
    BASE_ERR_READ_FILE(0x08, "Read file error"),
    BASE_ERR_WRITE_FILE(0x09, "Write file error"),
    DEPRECATED(0x0A, "This method/parameter is deprecated"),
    GENERIC_ERROR(0x0B, "Somethings is wrong with the module"),
    INVALID_PARAMETER(0x0C, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(0x0D, "Method not available to the manufacturer/model"),
    NO_PERMISSION(0x0E, "\"Without permission to this operation\""),
    SERVICE_UNAVAILABLE(0x0F, "The service hasn't started or it's unavailable"),
    SUCCESS(0x10, "Task OK"),
    UNAVAILABLE_PARAMETER(0x11, "Used parameter is not available for the device");


    private int code;
    private String message;

    EBaseReturnsSP(int code, String message) {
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
     * Scans values() in order and returns the first match, or null for any code outside
     * 0x01..0x11. For example, 0x10 gives SUCCESS and 0x12 gives null.
     */
    public static EBaseReturnsSP getByCode(int code) {
        for (EBaseReturnsSP returns : EBaseReturnsSP.values()) {
            if (returns.getCode() == code) {
                return returns;
            }
        }
        return null;
    }

}
