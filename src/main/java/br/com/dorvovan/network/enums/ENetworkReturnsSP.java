/*
 * Result table for the network module, mapping codes 1 to 14 to constants whose messages cover
 * permission, parameter and white-list mode failures as well as SUCCESS; getByCode converts a raw
 * integer back into a constant.
 */
package br.com.dorvovan.network.enums;

public enum ENetworkReturnsSP {
    DEPRECATED(1, "This method/parameter is deprecated"),
    /**
     * The white-list errors come in pairs, one for plain white-list mode and one for customer
     * white-list mode, each with its own code.
     */
    ERR_ALREADY_CUS_WHITELIST_MODE(2, "This device already in customer white list mode"),
    ERR_ALREADY_WHITELIST_MODE(3, "This device already in white list mode"),
    ERR_NOT_CUS_WHITELIST_MODE(4, "This device not in customer white list mode"),
    ERR_NOT_WHITELIST_MODE(5, "This device not in white list mode"),
    GENERIC_ERROR(6, "Somethings is wrong with the module"),
    INVALID_PARAMETER(7, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(8, "Method not available to the manufacturer/model"),
    NETWORK_EXECUTE_FAIL(9, "Failed to execute the rule"),
    NO_PERMISSION(10, "\"Without permission to this operation\""),
    NO_SUPPORT_WHITELIST_MODE(11, "This device does not support white list mode"),
    SERVICE_UNAVAILABLE(12, "The service hasn't started or it's unavailable"),
    SUCCESS(13, "Task OK"),
    UNAVAILABLE_PARAMETER(14, "Used parameter is not available for the device");

    private int code;
    private String message;

    private ENetworkReturnsSP(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public static ENetworkReturnsSP getByCode(int code) {
        // Returns null when no constant carries the code, so check before dereferencing; 13 gives
        // SUCCESS.
        for(final ENetworkReturnsSP er: ENetworkReturnsSP.values()) {
            if(er.getCode() == code) {
                return er;
            }
        }
        return null;
    }
}
