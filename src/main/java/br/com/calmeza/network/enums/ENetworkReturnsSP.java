package br.com.calmeza.network.enums;

/**
 * Result codes for the network module. SUCCESS is 0 and every failure is negative. The codes -1 to
 * -6 describe whitelist-mode states here and differ from the same numbers in EMagReturnsSP. The
 * codes -50, -98 to -103, -115 and -99 carry the same meaning as in the mag module. Declaration
 * order is not code order, so look a code up by getCod rather than ordinal().
 */
public enum ENetworkReturnsSP {

    /**
     * Failed to execute the rule
     */
    NETWORK_EXECUTE_FAIL(-1, "Failed to execute the rule"),

    /**
     * This device does not support white list mode
     */
    NO_SUPPORT_WHITELIST_MODE(-2, "This device does not support white list mode"),

    /**
     * This device already in white list mode
     */
    ERR_ALREADY_WHITELIST_MODE(-3, "This device already in white list mode"),

    /**
     * This device not in white list mode
     */
    ERR_NOT_WHITELIST_MODE(-4, "This device not in white list mode"),

    /**
     * This device already in customer white list mode
     */
    ERR_ALREADY_CUS_WHITELIST_MODE(-5, "This device already in customer white list mode"),

    /**
     * This device not in customer white list mode
     */
    ERR_NOT_CUS_WHITELIST_MODE(-6, "This device not in customer white list mode"),

    /**
     * Generic error
     */
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),

    /**
     * Service unavailable
     */
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),

    /**
     * Method unavailable
     */
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),

    /**
     * Invalid parameter
     */
    INVALID_PARAMETER(-100, "Used parameter is invalid"),

    /**
     * Unavailable parameter
     */
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),

    /**
     * No permission
     */
    NO_PERMISSION(-102, "Without permission to this operation"),

    /**
     * Deprecated method
     */
    DEPRECATED(-103, "This method/parameter is deprecated"),

    /**
     * Result is null
     */
    RESULT_IS_NULL(-115, "Manufacturer method result returns null"),

    /**
     * Succeed
     */
    SUCCESS(0, "Task OK");

    private final int cod;
    private final String retString;

    private ENetworkReturnsSP(final int errorCode, final String message) {
        this.cod = errorCode;
        this.retString = message;
    }

    public int getCod() {
        return cod;
    }

    public String getRetString() {
        return retString;
    }

}
