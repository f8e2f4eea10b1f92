/*
 * Maps the integer result codes of communication operations to constants that carry a readable
 * message. getEDeviceInfoByCode turns a raw code back into its constant, and any unknown code
 * falls back to GENERIC_ERROR.
 */
package ixritec.device.sdk.core;

public enum ECommReturns {

    /**
     * Codes -1 to -12 belong only to this enum; -50, -98 to -103 and 0 reuse the meanings used by
     * the other return enums in this package.
     */
    COMM_ERR_CANCEL(-1, "Comm Cancel error"),
    COMM_ERR_CONNECT(-2, "Comm Connect error"),
    COMM_ERR_DISCONNECT(-3, "Comm Disconnect error"),
    COMM_ERR_HTTP_GET(-4, "Get HTTP error"),
    COMM_ERR_HTTP_POST(-5, "HTTP Post error"),
    COMM_ERR_KEY_MANAGEMENT(-6, "Key management error"),
    COMM_ERR_RECV(-7, "Recv error"),
    COMM_ERR_SEND(-8, "Send error"),
    DEVICES_ERR_CONNECT(-9, "Connect device error"),
    DEVICES_ERR_NO_SUPPORT(-10, "No Support"),
    DEVICES_ERR_NULL_POINT(-11, "Null point error"),
    DEVICES_ERR_UNEXPECTED(-12, "Unexpected error"),
    DEPRECATED(-103,"This method/parameter is deprecated"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    GENERIC_ERROR(-99, "Something is wrong with the module"),
    SUCCESS(0, "Task OK");


    /**
     * The ret string.
     */
    private final String retString;

    /**
     * The cod.
     */
    private final int cod;

    /**
     * Instantiates a new e comm returns.
     *
     * @param cod       the cod
     * @param retString the ret string
     */
    ECommReturns(int cod, String retString) {
        // The constructor takes the code first, unlike the message-first order of ESysReturns.
        this.retString = retString;
        this.cod = cod;
    }

    /**
     * Gets the cod.
     *
     * @return the cod
     */
    public int getCod() {
        return cod;
    }

    /**
     * Gets the ret string.
     *
     * @return the ret string
     */
    public String getRetString() {
        return retString;
    }

    /**
     * Scans values() in declaration order; every code is unique, so the first match is the only
     * one. Example: -7 gives COMM_ERR_RECV, while -13 matches nothing and gives GENERIC_ERROR,
     * whose own code is -99.
     */
    public static ECommReturns getEDeviceInfoByCode(int code) {
        for (ECommReturns eDeviceInfoReturns : ECommReturns.values()) {
            if (eDeviceInfoReturns.getCod() == code) {
                return eDeviceInfoReturns;
            }
        }
        return GENERIC_ERROR;
    }

}
