/*
 * Result codes for communication-module operations, each pairing a numeric code with a message,
 * with getByCode doing the reverse lookup.
 */
package br.com.dorvovan.comm.enums;

public enum ECommReturnsSP {

    /**
     * Numbering starts again at 0x01, so the same number means a different result than in
     * EBaseReturnsSP. For example, 0x09 is SUCCESS here but BASE_ERR_WRITE_FILE there.
     */
    DEVICES_ERR_NO_SUPPORT(0x01, "No Support"),
    DEVICES_ERR_NULL_POINT(0x02, "Null point error"),
    DEVICES_ERR_UNEXPECTED(0x03, "Unexpected error"),
    GENERIC_ERROR(0x04, "Somethings is wrong with the module"),
    INVALID_PARAMETER(0x05, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(0x06, "Method not available to the manufacturer/model"),
    NO_PERMISSION(0x07, "\"Without permission to this operation\""),
    SERVICE_UNAVAILABLE(0x08, "The service hasn't started or it's unavailable"),
    SUCCESS(0x09, "Task OK"),
    UNAVAILABLE_PARAMETER(0x0A, "Used parameter is not available for the device");

    private int code;
    private String message;

    ECommReturnsSP(int code, String message) {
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
     * Linear search over values() that returns null for codes outside 0x01..0x0A.
     */
    public static ECommReturnsSP getByCode(int code) {
        for (ECommReturnsSP returns : ECommReturnsSP.values()) {
            if(returns.getCode() == code) {
                return returns;
            }
        }
        return null;
    }

}
