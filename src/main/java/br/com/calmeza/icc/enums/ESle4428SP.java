/*
 * Pairs each SLE4428 outcome with a fixed integer code and a message, both read through getters.
 */
package br.com.calmeza.icc.enums;

/**
 * Result codes of the SLE4428 memory card. Each code is the constant's position.
 */
public enum ESle4428SP {
    /**
     * Here the generic entries come first, so 0 is CONN_ERR, not success; SUCCESS is 16.
     */
    CONN_ERR(0, "Connection error"),
    DISABLED_ERR(1, "Disabled error"),
    GENERIC_ERROR(2, "Generic error"),
    INVALID_PARAMETER(3, "Invalid parameter"),
    METHOD_UNAVAILABLE(4, "Method unavailable"),
    NO_PERMISSION(5, "No permission"),
    SERVICE_UNAVAILABLE(6, "Service unavailable"),
    /**
     * Card-specific failures sit between the generic block and SUCCESS, at codes 7 to 15.
     */
    SLE4428_ADDR_RDWR_ERR(7, "Address read/write error"),
    SLE4428_CARD_LOCKED_ERR(8, "Card locked error"),
    SLE4428_CARD_NO_EXIST(9, "Card no exist"),
    SLE4428_CARD_TYPE_ERR(10, "Card type error"),
    SLE4428_LEN_RDWR_ERR(11, "Length read/write error"),
    SLE4428_PSC_ERR(12, "PSC error"),
    SLE4428_RDWR_ERR(13, "Read/write error"),
    SLE4428_SLOT_ERR(14, "Slot error"),
    SLE4428_VCC_ERR(15, "VCC error"),
    SUCCESS(16, "Success"),
    UNAVAILABLE_PARAMETER(17, "Unavailable parameter");

    /**
     * Codes are literals, not ordinal(), so a constant added mid-list keeps later codes until they
     * are renumbered.
     */
    private final int cod;
    private final String retString;

    ESle4428SP(int cod, String retString) {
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
