/*
 * Defines general ICC results, each with a code and a message, with getByCode mapping an integer
 * back to its constant. Codes start at 1, unlike the card-specific enums, so each equals the
 * ordinal plus one.
 */
package br.com.dorvovan.icc.enums;

public enum EIccReturnsSP {
    CONN_ERR(1, "Connect error"),
    DEPRECATED(2, "This method/parameter is deprecated"),
    DISABLED_ERR(3, "Disabled error"),
    ERROR_NOT_IN_WHITELIST(4, "Not in Whitelist"),
    ERROR_PLUGIN_METHOD_NOT_FOUND(5, "Plugin method not found error"),
    GENERIC_ERROR(6, "Somethings is wrong with the module"),
    ICC_ERR_CHANNEL(7, "Channel error"),
    ICC_ERR_DATA_LEN(8, "Data len error"),
    ICC_ERR_NO_RESET(9, "No reset error"),
    ICC_ERR_NOT_CALL(10, "Not call error"),
    ICC_ERR_PARITY(11, "Parity error"),
    ICC_ERR_PROTOCOL(12, "Protocol error"),
    ICC_ERR_PULLOUT_CARD(13, "Pullout card error"),
    ICC_ERR_TIMEOUT(14, "Timeout error"),
    INVALID_PARAMETER(15, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(16, "Method not available to the manufacturer/model"),
    /**
     * The escaped quotes are part of the string, so getMessage returns this text wrapped in double
     * quotes.
     */
    NO_PERMISSION(17, "\"Without permission to this operation\""),
    SERVICE_UNAVAILABLE(18, "The service hasn't started or it's unavailable"),
    SUCCESS(19, "Task OK"),
    UNAVAILABLE_PARAMETER(20, "Used parameter is not available for the device")

    ;

    private int code;
    private String message;

    EIccReturnsSP(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    /**
     * Scans values() in order and returns the constant whose code matches; only 1 to 20 match, so
     * any other value, such as 0 or 21, yields null and callers must check for it.
     */
    public static EIccReturnsSP getByCode(int code){
        for (EIccReturnsSP e: values()) {
            if(e.getCode() == code){
                return e;
            }
        }
        return null;
    }
}
