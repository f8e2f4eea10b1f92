/*
 * Holds AT88SC1608 card results as constants carrying an integer code and a message, available
 * through the getters. Codes 0 to 18 track declaration order, so each equals the constant's
 * ordinal.
 */
package br.com.dorvovan.icc.enums;

public enum EAT88SC1608SP {
    AT88SC1608_ADDR_ROLL_ERR(0,"AT88SC1608 ADDR roll error"),
    AT88SC1608_AUTHEN_ERR(1,"AT88SC1608 AUTHEN error"),
    AT88SC1608_CARD_NO_ACTIVATED(2,"AT88SC1608 CARD no activated"),
    AT88SC1608_CARD_NO_EXIST(3,"AT88SC1608 CARD no exist"),
    AT88SC1608_CHANNEL_ERR(4,"AT88SC1608 CHANNEL error"),
    AT88SC1608_POLL_ANSWER_ERR(5,"AT88SC1608 POLL ANSWER error"),
    AT88SC1608_RESET_ERR(6,"AT88SC1608 RESET error"),
    AT88SC1608_SC_INDEX_ERR(7,"AT88SC1608 SC INDEX error"),
    AT88SC1608_VER_SC_ERR(8,"AT88SC1608 VER SC error"),
    AT88SC1608_WR_NACK_ERR(9,"AT88SC1608 WR NACK error"),
    /**
     * The shared errors start at 10 here, one lower than in the AT88SC153 enum, because this list
     * has no zone-number entry; the same shared names therefore carry different codes in each
     * enum.
     */
    CONN_ERR(10,"CONN error"),
    DISABLED_ERR(11,"DISABLED error"),
    GENERIC_ERROR(12,"GENERIC ERROR"),
    INVALID_PARAMETER(13,"INVALID PARAMETER"),
    METHOD_UNAVAILABLE(14,"METHOD UNAVAILABLE"),
    NO_PERMISSION(15,"NO PERMISSION"),
    SERVICE_UNAVAILABLE(16,"SERVICE UNAVAILABLE"),
    SUCCESS(17,"SUCCESS"),
    UNAVAILABLE_PARAMETER(18,"UNAVAILABLE PARAMETER");

    private int codeError;
    private String message;
    EAT88SC1608SP(int codeError, String message) {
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
