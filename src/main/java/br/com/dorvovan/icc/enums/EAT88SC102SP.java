/*
 * Pairs each AT88SC102 result with an integer code and a message returned by the getters. Codes 0
 * to 17 follow declaration order and match each ordinal, so a new constant placed mid-list
 * renumbers every constant after it.
 */
package br.com.dorvovan.icc.enums;

public enum EAT88SC102SP {
    AT88SC102_ADDR_ERR(0,"AT88SC102 addr error"),
    AT88SC102_CARD_NO_EXIST(1,"AT88SC102 card no exist"),
    AT88SC102_EZ1V_ERR(2,"AT88SC102 EZ1V error"),
    AT88SC102_EZ2V_ERR(3,"AT88SC102 EZ2V error"),
    AT88SC102_LEN_ERR(4,"AT88SC102 len error"),
    AT88SC102_NO_ALLOW(5,"AT88SC102 no allow"),
    AT88SC102_NO_POWER(6,"AT88SC102 no power"),
    AT88SC102_PGM_ERR(7,"AT88SC102 PGM error"),
    AT88SC102_SCV_ERR(8,"AT88SC102 SCV error"),
    CONN_ERR(9,"conn error"),
    DISABLED_ERR(10,"disabled error"),
    GENERIC_ERROR(11,"generic error"),
    INVALID_PARAMETERS(12,"invalid parameters"),
    METHOD_UNAVAILABLE(13,"method unavailable"),
    NO_PERMISSION(14,"no permission"),
    SERVICE_UNAVAILABLE(15,"service unavailable"),
    /**
     * SUCCESS is 16 here but 18 in the AT24Cxx enum, so codes mean something only within this enum
     * and must not be compared across card types.
     */
    SUCCESS(16,"success"),
    UNAVAILABLE_PARAMETERS(17,"unavailable parameters");

    private int codeError;
    private String message;
    EAT88SC102SP(int codeError, String message) {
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
