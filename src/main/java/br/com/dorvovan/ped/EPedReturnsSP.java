/*
 * PED result constants, each holding a code from 0 to 17 and a message; SPPedException copies the
 * message into its own text.
 */
package br.com.dorvovan.ped;

public enum EPedReturnsSP {
    CONN_ERR(0, "Connection error"),
    DEPRECATED(1, "Deprecated"),
    DISABLED_ERR(2, "Disabled error"),
    GENERIC_ERROR(3, "Somethings is wrong with the module"),
    INVALID_PARAMETER(4, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(5, "Method not available to the manufacturer model"),
    NO_PERMISSION(6, "Without permission to this operation"),
    PED_ERR_ADMIN(7, "Administrator error"),
    PED_ERR_ALLOCATE_DEALLOCATE(8, "Allocate or deallocate error"),
    PED_ERR_ALLOCATE_FIND(9, "Allocate or find error"),
    PED_ERR_BAD_PARAMETER(10, "Bad parameter error"),
    PED_ERR_BAD_STATE(11, "Bad state error"),
    PED_ERR_BAD_VALUE(12, "Bad value error"),
    PED_ERR_BUFFER(13, "Buffer error"),
    PED_ERR_CANCEL(14, "Cancel error"),
    PED_ERR_CLEAR(15, "Clear error"),
    PED_ERR_DELAY(16, "Delay error"),
    PED_ERR_ENTER(17, "Enter error");

    /**
     * Unlike the other result enums here, numbering starts at 0 with CONN_ERR, the getter is
     * getCodeError, and there is no getByCode, so a raw number must be matched by scanning
     * values().
     */
    private int codeError;
    private String message;

    private EPedReturnsSP(int codeError, String message) {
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
