package br.com.calmeza.mag.enums;

/**
 * Result codes for the mag module. SUCCESS is 0, every failure is negative, and all codes are
 * distinct. Declaration order is not code order: -99, -50 and -98 follow -9. Look a code up by
 * getCod, never by ordinal(). The codes -1 to -6 mean something different in ENetworkReturnsSP, so
 * a bare number only makes sense together with its module.
 */
public enum EMagReturnsSP {

    /**
     * operation failed
     */
    OPERATION_FAILED(-1, "Executing the method generated an unexpected internal failure."),
    /**
     * The method not supported by the product line
     */
    DEVICES_ERR_NO_SUPPORT(-2, "Terminal don't support this method"),
    /**
     * connection failed
     */
    DEVICES_ERR_CONNECT(-3, "error to connect"),
    /**
     * Timeout
     **/
    MAG_ERR_TIMEOUT(-4,"Timeout error"),
    /**
     * Module disabled
     */
    ERROR_DISABLED(-5,"Module disabled"),

    /**
     * Plugin method not found
     */
    ERROR_PLUGIN_METHOD_NOT_FOUND(-6,"Plugin method not found"),

    /**
     * Not in whitelist
     */
    ERROR_NOT_IN_WHITELIST(-7,"Not in whitelist"),

    /**
     * Mag already opened
     */
    ALREADY_OPENED(-8,"Mag already opened"),

    /**
     * Mag already closed
     */
    ALREADY_CLOSED(-9,"Mag already closed"),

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

    private EMagReturnsSP(final int errorCode, final String message) {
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
