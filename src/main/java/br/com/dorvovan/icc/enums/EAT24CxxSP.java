/*
 * Maps each AT24Cxx card-operation outcome to an integer code and a readable message, read through
 * the two getters. Codes run from 0 to 19 in declaration order, so each code equals the constant's
 * ordinal, and inserting or reordering a constant shifts every later code. The enum has no reverse
 * lookup from a code.
 */
package br.com.dorvovan.icc.enums;

public enum EAT24CxxSP {
    AT24Cxx_CARD_NO_EXIST(0,"AT24Cxx card no exist"),
    AT24Cxx_CHIP_TIMEOUT(1,"AT24Cxx chip timeout"),
    AT24Cxx_CTYPE_ERROR(2,"AT24Cxx ctype error"),
    AT24Cxx_DEVADDR_ERROR(3,"AT24Cxx devaddr error"),
    AT24Cxx_DEVICE_CLOSED(4,"AT24Cxx device closed"),
    AT24Cxx_DEVICE_NO_VALID(5,"AT24Cxx device no valid"),
    AT24Cxx_DEVICE_OCCUPY(6,"AT24Cxx device occupy"),
    AT24Cxx_PARA_ADDR_ERROR(7,"AT24Cxx para addr error"),
    AT24Cxx_PARA_NUM_ERROR(8,"AT24Cxx para num error"),
    AT24Cxx_RESET_ERROR(9,"AT24Cxx reset error"),
    AT24Cxx_TWI_WB_ERROR(10,"AT24Cxx twi wb error"),
    CONN_ERROR(11,"Connection error"),
    DISABLED_ERROR(12,"Disabled error"),
    GENERIC_ERROR(13,"Generic error"),
    INVALID_PARAMETER(14,"Invalid parameter"),
    METHOD_UNAVAILABLE(15,"Method unavailable"),
    NO_PERMISSION(16,"No permission"),
    SERVICE_UNAVAILABLE(17,"Service unavailable"),
    SUCCESS(18,"Success"),
    UNAVAILABLE_PARAMETER(19,"Unavailable parameter");

    private int codeError;
    private String message;
    /**
     * Both fields are assigned only here, so a constant's code and message stay fixed once the
     * enum loads.
     */
    EAT24CxxSP(int codeError, String message) {
        this.codeError = codeError;
        this.message = message;
    }

    public int getCodeError() {
        return this.codeError;
    }

    public String getMessage() {
        return this.message;
    }
}
