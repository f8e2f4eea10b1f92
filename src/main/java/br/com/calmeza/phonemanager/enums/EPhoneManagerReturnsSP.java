/*
 * Lists phone-manager outcomes as pairs of an int code and a message, with SUCCESS at 0 and every
 * other constant negative. SPPhoneException reads both values from a constant, and
 * getEPhoneManagerByCode turns a raw code back into one.
 */
package br.com.calmeza.phonemanager.enums;

public enum EPhoneManagerReturnsSP {

    NO_MORE_OPERATIONAL_CARD(-1, "No more operational card "),
    OPERATION_INVALID_ERR(-2, "Operation invalid error "),
    SERVICE_ACCESS_DENIED(-3, "Service access denied "),
    SERVICE_BIND_FAIL(-4, "Service bind fail "),
    SERVICE_INIT_FAIL(-5, "Service init fail"),
    SERVICE_NOT_EXIST(-6, "Service not exist "),
    SERVICE_NOT_READY(-7, "Service not ready"),
    SERVICE_SWITCHING(-8, "Service switching "),
    SERVICE_TOO_FREQUENTLY(-9, "Service too frequently "),
    SERVICE_UNKNOW_ERR(-10, "Service unknow error "),
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),
    /**
     * SERVICE_UNAVAILABLE (-50) and the entries from -98 to -103 and -115 carry the same codes in
     * the PICC and printer enums.
     */
    SERVICE_UNAVAILABLE(-50, "The service hasn't started or it's unavailable"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    DEPRECATED(-103, "This method/parameter is deprecated"),
    OPERATION_FAILED(-104, "Executing the method generated an unexpected internal failure."),
    RESULT_IS_NULL(-115, "Manufacturer method result returns null"),
    SUCCESS(0, "Task OK");

    private final int cod;
    private final String retString;

    EPhoneManagerReturnsSP(int cod, String retString) {
        this.cod = cod;
        this.retString = retString;
    }

    public int getCod() {
        return cod;
    }

    public String getRetString() {
        return retString;
    }

    /**
     * Scans values() in declaration order and returns the first code match, else GENERIC_ERROR; -7
     * gives SERVICE_NOT_READY, while -42 and -99 both give GENERIC_ERROR.
     */
    public static EPhoneManagerReturnsSP getEPhoneManagerByCode(int cod) {
        for (EPhoneManagerReturnsSP value : values()) {
            if (value.getCod() == cod) {
                return value;
            }
        }
        return EPhoneManagerReturnsSP.GENERIC_ERROR;
    }
}
