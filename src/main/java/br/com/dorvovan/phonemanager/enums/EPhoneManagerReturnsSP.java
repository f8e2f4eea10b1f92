/*
 * Phone manager result table mapping codes 1 to 18 to constants with messages, mostly
 * service-state failures plus SUCCESS; a raw result can be looked up by its number through
 * getByCode or by its exact text through getByMessage.
 */
package br.com.dorvovan.phonemanager.enums;

public enum EPhoneManagerReturnsSP {
    DEPRECATED(1, "This method/parameter is deprecated"),
    GENERIC_ERROR(2, "Somethings is wrong with the module"),
    INVALID_PARAMETER(3, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(4, "Method not available to the manufacturer"),
    NO_MORE_OPERATIONAL_CARD(5, "No more operational card"),
    NO_PERMISSION(6, "\"Without permission to this operation\""),
    OPERATION_INVALID_ERR(7, "Operation invalid error"),
    SERVICE_ACCESS_DENIED(8, "Service access denied"),
    SERVICE_BIND_FAIL(9, "Service bind fail"),
    SERVICE_INIT_FAIL(10, "Service init fail"),
    SERVICE_NOT_EXIST(11, "Service not exist"),
    SERVICE_NOT_READY(12, "Service not ready"),
    SERVICE_SWITCHING(13, "Service switching"),
    SERVICE_TOO_FREQUENTLY(14, "Service too frequently"),
    SERVICE_UNAVAILABLE(15, "The service hasn't started or it's unavailable"),
    SERVICE_UNKNOW_ERR(16, "Service unknow error"),
    SUCCESS(17, "Task OK"),
    UNAVAILABLE_PARAMETER(18, "Used parameter is not available for the device");

    private int code;
    private String message;

    private EPhoneManagerReturnsSP(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public static EPhoneManagerReturnsSP getByCode(int code) {
        // First constant with the given code, or null when none matches; 17 gives SUCCESS.
        for(final EPhoneManagerReturnsSP pmr: EPhoneManagerReturnsSP.values()) {
            if(pmr.getCode() == code) {
                return pmr;
            }
        }
        return null;
    }

    public static EPhoneManagerReturnsSP getByMessage(String message) {
        // Exact, case-sensitive comparison against each stored message, returning null on no match
        // or a null argument; NO_PERMISSION's text includes the surrounding quote characters, so a
        // lookup without them finds nothing.
        for(final EPhoneManagerReturnsSP pmr: EPhoneManagerReturnsSP.values()) {
            if(pmr.getMessage().equals(message)) {
                return pmr;
            }
        }
        return null;
    }
}
