/*
 * Pairs each AT88SC1608 outcome with a fixed integer code and a message, exposed through getCod
 * and getRetString.
 */
package br.com.calmeza.icc.enums;

/**
 * Result codes of the AT88SC1608 memory card. Each code is the constant's position.
 */
public enum EAT88SC1608SP {
    /**
     * Zero is AT88SC1608_ADDR_ROLL_ERR, so a zero code means failure, not success; SUCCESS is 17.
     */
    AT88SC1608_ADDR_ROLL_ERR(0, "AT88SC1608 addr roll error"),
    AT88SC1608_AUTHEN_ERR(1, "AT88SC1608 authentication error"),
    AT88SC1608_CARD_NO_ACTIVATED(2, "AT88SC1608 card no activated"),
    AT88SC1608_CARD_NO_EXIST(3, "AT88SC1608 card no exist"),
    AT88SC1608_CHANNEL_ERR(4, "AT88SC1608 channel error"),
    AT88SC1608_POLL_ANSWER_ERR(5, "AT88SC1608 poll answer error"),
    AT88SC1608_RESET_ERR(6, "AT88SC1608 reset error"),
    AT88SC1608_SC_INDEX_ERR(7, "AT88SC1608 sc index error"),
    AT88SC1608_VER_SC_ERR(8, "AT88SC1608 ver sc error"),
    AT88SC1608_WR_NACK(9, "AT88SC1608 wr nack error"),
    /**
     * Without a zone-number error the generic entries begin at 10, so CONN_ERR here is 10 while
     * EAT88SC153SP uses 11.
     */
    CONN_ERR(10, "Connection error"),
    DISABLED_ERR(11, "Disabled error"),
    GENERIC_ERROR(12, "Generic error"),
    INVALID_PARAMETER(13, "Invalid parameter"),
    METHOD_UNAVAILABLE(14, "Method unavailable"),
    NO_PERMISSION(15, "No permission"),
    SERVICE_UNAVAILABLE(16, "Service unavailable"),
    SUCCESS(17, "Success"),
    UNAVAILABLE_PARAMETER(18, "Unavailable parameter");

    /**
     * Codes are literals rather than ordinal(), so inserting a constant keeps later codes as
     * written.
     */
    private final int cod;
    private final String retString;

    EAT88SC1608SP(int cod, String retString) {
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
