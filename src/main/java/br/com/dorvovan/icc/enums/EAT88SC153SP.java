/*
 * Lists AT88SC153 card results, each with an integer code and a message exposed through the
 * getters. Codes run 0 to 19 in declaration order and equal the ordinal. The constants are kept in
 * alphabetical order, so adding one in its alphabetical place shifts the codes of all that follow.
 */
package br.com.dorvovan.icc.enums;

public enum EAT88SC153SP {
    AT88SC153_ADDR_ROLL_ERR(0,"AT88SC153 addr roll error"),
    AT88SC153_ANTHEN_ERR(1,"AT88SC153 anthen error"),
    AT88SC153_CARD_NO_ACTIVATED(2,"AT88SC153 card no activated"),
    AT88SC153_CARD_NO_EXIST(3,"AT88SC153 card no exist"),
    AT88SC153_CHANNEL_ERR(4,"AT88SC153 channel error"),
    AT88SC153_POLL_ANSWER_ERR(5,"AT88SC153 poll answer error"),
    AT88SC153_RESET_ERR(6,"AT88SC153 reset error"),
    AT88SC153_SC_INDEX_ERR(7,"AT88SC153 sc index error"),
    AT88SC153_VER_SC_ERR(8,"AT88SC153 ver sc error"),
    AT88SC153_WR_NACK(9,"AT88SC153 wr nack"),
    AT88SC153_ZONE_NUM_ERR(10,"AT88SC153 zone num error"),
    CONN_ERR(11,"conn err"),
    DISABLED_ERR(12,"disabled err"),
    GENERIC_ERROR(13,"generic error"),
    INVALID_PARAMETER(14,"invalid parameter"),
    METHOD_UNAVAILABLE(15,"method unavailable"),
    NO_PERMISSION(16,"no permission"),
    SERVICE_UNAVAILABLE(17,"service unavailable"),
    SUCCESS(18,"success"),
    UNAVAILABLE_PARAMETER(19,"unavailable parameter");
    /**
     * Set once in the constructor; no method here finds a constant from a code, so callers match
     * on the constant itself or compare its code.
     */
    private int codeError;
    private String message;
    EAT88SC153SP(int codeError, String message) {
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
