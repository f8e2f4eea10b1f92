/*
 * Pairs each reader outcome with a fixed integer code and a message. Constants are listed by name,
 * not by code, and no method maps an int back to a constant.
 */
package br.com.calmeza.icc.enums;

/**
 * Result codes of the contact card reader. SUCCESS is 0 and every failure is negative; look a code up by getCod, not by ordinal().
 */
public enum EIccReturnsSP {
    CONN_ERR(-20, "Connect error"),
    DEPRECATED(-103, "This method/parameter is deprecated"),
    DISABLED_ERR(-21, "Disabled error"),
    ERROR_NOT_IN_WHITELIST(-5, "Not in Whitelist"),
    ERROR_PLUGIN_METHOD_NOT_FOUND(-4, "Plugin method not found error"),
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),
    /**
     * The card-level ICC_ERR_ codes fill the run from -6 to -16. Other failures sit at -1, -4, -5,
     * -20, -21, -50 and -98 to -103.
     */
    ICC_ERR_CHANNEL(-9, "Channel error"),
    ICC_ERR_DATA(-15, "Data error"),
    ICC_ERR_DATA_LEN(-10, "Data len error"),
    ICC_ERR_NO_CARD(-13, "No card error"),
    ICC_ERR_NO_RESET(-12, "No reset error"),
    ICC_ERR_NOT_CALL(-14, "Not call error"),
    ICC_ERR_PARITY(-8, "Parity error"),
    ICC_ERR_PIN(-16, "PIN error"),
    ICC_ERR_PROTOCOL(-11, "Protocol error"),
    ICC_ERR_PULLOUT_CARD(-7, "Pullout card error"),
    ICC_ERR_TIMEOUT(-6, "Timeout error"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    OPERATION_FAILED(-1, "Executing the method generated an unexpected internal failure."),
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    /**
     * Ordinal 22, code 0: ordinal and code differ for every constant here, since CONN_ERR at
     * ordinal 0 has code -20.
     */
    SUCCESS(0, "Task OK"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device");

    private final int cod;
    private final String retString;

    EIccReturnsSP(int cod, String retString) {
        this.cod = cod;
        this.retString = retString;
    }

    public int getCod() {
        return cod;
    }

    public String getRetString() {
        return retString;
    }
}
