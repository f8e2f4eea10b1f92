/*
 * Gives each SLE4442 card result an integer code and a message through the getters. Codes 0 to 18
 * follow declaration order, matching each ordinal, and nothing here maps a code back to a
 * constant.
 */
package br.com.dorvovan.icc.enums;

public enum ESle4442SP {
    CONN_ERR(0,"Connection error"),
    DISABLED_ERR(1,"Disabled error"),
    GENERIC_ERROR(2,"Generic error"),
    INVALID_PARAMETER(3,"Invalid parameter"),
    METHOD_UNAVAILABLE(4,"Method unavailable"),
    NO_PERMISSION(5,"No permission"),
    SERVICE_UNAVAILABLE(6,"Service unavailable"),
    SLE4442_ATR_ERROR(7,"SLE4442 ATR error"),
    SLE4442_CARD_LOCKED(8,"SLE4442 card locked"),
    SLE4442_CARD_NO_EXIST(9,"SLE4442 card no exist"),
    SLE4442_CARD_NOT_RESET(10,"SLE4442 card not reset"),
    SLE4442_NOT_OPENED(11,"SLE4442 not opened"),
    SLE4442_RDWR_ERROR(12,"SLE4442 read/write error"),
    SLE4442_SIZE_EXCEEDED(13,"SLE4442 size exceeded"),
    SLE4442_SLOT_ERR(14,"SLE4442 slot error"),
    SLE4442_UP_SC_ERR(15,"SLE4442 update secure channel error"),
    SLE4442_VER_SC_ERR(16,"SLE4442 verify secure channel error"),
    /**
     * SUCCESS is 17 here and 16 in the SLE4428 enum, since this list has one more card-specific
     * entry before it; compare codes only within one enum.
     */
    SUCCESS(17,"Success"),
    UNAVAILABLE_PARAMETER(18,"Unavailable parameter");

    private int codeError;
    private String message;
    ESle4442SP(int codeError, String message) {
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
