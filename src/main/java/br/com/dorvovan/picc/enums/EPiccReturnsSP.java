/*
 * PICC result table pairing codes 1 to 22 with messages, from connection and permission failures
 * to card sensing, verification and I/O errors; there is no SUCCESS constant, and getByCode maps a
 * raw number back to its constant.
 */
package br.com.dorvovan.picc.enums;

public enum EPiccReturnsSP {
    CONN_ERR(1, "Connect error"),
    DEPRECATED(2, "This method/parameter is deprecated"),
    DISABLED_ERR(3, "Disabled error"),
    ERROR_NOT_IN_WHITELIST(4, "Not in whitelist"),
    ERROR_PLUGIN_METHOD_NOT_FOUND(5, "Plugin method not found error"),
    GENERIC_ERROR(6, "Somethings is wrong with the module"),
    INVALID_PARAMETER(7, "Used parameter is invalid"),
    METHOD_UNAVAILABLE(8, "Method not available to the manufacturer/model"),
    NO_PERMISSION(9, "\"Without permission to this operation\""),
    PICC_ERR_CARD_SENSE(10, "Picc card sense error"),
    PICC_ERR_CARD_STATUS(11, "Picc card status error"),
    PICC_ERR_CARD_TOO_MANY(12, "Picc card too many error"),
    PICC_ERR_DATA_BLOCK(13, "Picc data block error"),
    PICC_ERR_FAN_VERIFY(14, "Picc fan verify error"),
    PICC_ERR_IO(15, "Picc IO error"),
    PICC_ERR_M1_VERIFY(16, "Picc M1 verify error"),
    PICC_ERR_MULTI_CARD(17, "Picc multi card error"),
    PICC_ERR_NO_ACTIVATION(18, "Picc no activation error"),
    PICC_ERR_NOT_CALL(19, "Picc not call error"),
    PICC_ERR_NOT_OPEN(20, "Picc not open error"),
    PICC_ERR_NOT_SEARCH_CARD(21, "Picc not search card error"),
    PICC_ERR_PARA(22, "Picc param error");

    /**
     * Set once by the private constructor; each code is distinct, so at most one constant matches
     * any number.
     */
    private int code;
    private String message;

    private EPiccReturnsSP(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public static EPiccReturnsSP getByCode(int code) {
        // Walks values() in declaration order and returns null for any code outside 1 to 22; for
        // example 12 returns PICC_ERR_CARD_TOO_MANY.
        for(final EPiccReturnsSP pr: EPiccReturnsSP.values()) {
            if(pr.getCode() == code) {
                return pr;
            }
        }
        return null;
    }
}
