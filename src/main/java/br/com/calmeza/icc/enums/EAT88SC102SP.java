/*
 * Pairs each AT88SC102 outcome with a fixed integer code and a message, both read through getters.
 */
package br.com.calmeza.icc.enums;

/**
 * Result codes of the AT88SC102 memory card. Each code is the constant's position.
 */
public enum EAT88SC102SP {
    /**
     * A code of 0 here is AT88SC102_ADDR_ERR, so testing getCod against zero for success would
     * misread this failure; SUCCESS is 16.
     */
    AT88SC102_ADDR_ERR(0, "AT88SC102 addr error"),
    AT88SC102_CARD_NO_EXIST(1, "AT88SC102 card no exist"),
    AT88SC102_EZ1V_ERR(2, "AT88SC102 EZ1V error"),
    AT88SC102_EZ2V_ERR(3, "AT88SC102 EZ2V error"),
    AT88SC102_LEN_ERR(4, "AT88SC102 len error"),
    AT88SC102_NO_ALLOW(5, "AT88SC102 no allow"),
    AT88SC102_NO_POWER(6, "AT88SC102 no power"),
    AT88SC102_PGM_ERR(7, "AT88SC102 PGM error"),
    AT88SC102_SCV_ERR(8, "AT88SC102 SCV error"),
    CONN_ERR(9, "Connection error"),
    DISABLED_ERR(10, "Disabled error"),
    GENERIC_ERROR(11, "Generic error"),
    INVALID_PARAMETER(12, "Invalid parameter"),
    METHOD_UNAVAILABLE(13, "Method unavailable"),
    NO_PERMISSION(14, "No permission"),
    SERVICE_UNAVAILABLE(15, "Service unavailable"),
    SUCCESS(16, "Success"),
    UNAVAILABLE_PARAMETER(17, "Unavailable parameter");

    /**
     * Codes are literals, not ordinal(), so a constant inserted mid-list keeps later codes as
     * written until they are renumbered.
     */
    private final int cod;
    private final String retString;

    EAT88SC102SP(int cod, String retString) {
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
