/*
 * Pairs each AT88SC153 outcome with a fixed integer code and a message. No method turns an int
 * back into a constant, so callers scan values().
 */
package br.com.calmeza.icc.enums;

/**
 * Result codes of the AT88SC153 memory card. Each code is the constant's position.
 */
public enum EAT88SC153SP {
    /**
     * Zero is AT88SC153_ADDR_ROLL_ERR, not success; success is SUCCESS at 18.
     */
    AT88SC153_ADDR_ROLL_ERR(0, "AT88SC153 addr roll error"),
    AT88SC153_ANTHEN_ERR(1, "AT88SC153 authentication error"),
    AT88SC153_CARD_NO_ACTIVATED(2, "AT88SC153 card no activated"),
    AT88SC153_CARD_NO_EXIST(3, "AT88SC153 card no exist"),
    AT88SC153_CHANNEL_ERR(4, "AT88SC153 channel error"),
    AT88SC153_POLL_ANSWER_ERR(5, "AT88SC153 poll answer error"),
    AT88SC153_RESET_ERR(6, "AT88SC153 reset error"),
    AT88SC153_SC_INDEX_ERR(7, "AT88SC153 sc index error"),
    AT88SC153_VER_SC_ERR(8, "AT88SC153 ver sc error"),
    AT88SC153_WR_NACK(9, "AT88SC153 wr nack"),
    AT88SC153_ZONE_NUM_ERR(10, "AT88SC153 zone num error"),
    /**
     * From here the generic entries start at 11. That is one later than in EAT88SC1608SP, which
     * has no ZONE_NUM_ERR, so the same name carries different codes across card types.
     */
    CONN_ERR(11, "Connection error"),
    DISABLED_ERR(12, "Disabled error"),
    GENERIC_ERROR(13, "Generic error"),
    INVALID_PARAMETER(14, "Invalid parameter"),
    METHOD_UNAVAILABLE(15, "Method unavailable"),
    NO_PERMISSION(16, "No permission"),
    SERVICE_UNAVAILABLE(17, "Service unavailable"),
    SUCCESS(18, "Success"),
    UNAVAILABLE_PARAMETER(19, "Unavailable parameter");

    private final int cod;
    private final String retString;

    EAT88SC153SP(int cod, String retString) {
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
