/*
 * Pairs each SLE4442 outcome with a fixed integer code and a message. No method maps an int back
 * to a constant, so callers scan values() and compare getCod.
 */
package br.com.calmeza.icc.enums;

/**
 * Result codes of the SLE4442 memory card. Each code is the constant's position.
 */
public enum ESle4442SP {
    /**
     * As in ESle4428SP the generic entries lead, so 0 is CONN_ERR, and SUCCESS is 17, one more
     * than there.
     */
    CONN_ERR(0, "Connection error"),
    DISABLED_ERR(1, "Disabled error"),
    GENERIC_ERROR(2, "Generic error"),
    INVALID_PARAMETER(3, "Invalid parameter"),
    METHOD_UNAVAILABLE(4, "Method unavailable"),
    NO_PERMISSION(5, "No permission"),
    SERVICE_UNAVAILABLE(6, "Service unavailable"),
    /**
     * Card-specific failures run from 7 to 16.
     */
    SLE4442_ATR_ERR(7, "SLE4442 ATR error"),
    SLE4442_CARD_LOCK(8, "SLE4442 card locked"),
    SLE4442_CARD_NO_EXIST(9, "SLE4442 card no exist"),
    SLE4442_CARD_NOT_RESET(10, "SLE4442 card not reset"),
    SLE4442_NOT_OPEN(11, "SLE4442 not opened"),
    SLE4442_RDWR_ERR(12, "SLE4442 read/write error"),
    SLE4442_SIZE_EXCEED(13, "SLE4442 size exceeded"),
    SLE4442_SLOT_ERR(14, "SLE4442 slot error"),
    SLE4442_UP_SC_ERR(15, "SLE4442 update secure code error"),
    SLE4442_VER_SC_ERR(16, "SLE4442 verify secure code error"),
    SUCCESS(17, "Success"),
    UNAVAILABLE_PARAMETER(18, "Unavailable parameter");

    private final int cod;
    private final String retString;

    ESle4442SP(int cod, String retString) {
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
