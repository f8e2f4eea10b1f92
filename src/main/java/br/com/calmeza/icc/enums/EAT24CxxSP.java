/*
 * Pairs each AT24Cxx outcome with a fixed integer code and a message, both read through getters.
 */
package br.com.calmeza.icc.enums;

/**
 * Result codes of the AT24Cxx memory card. Each code is the constant's position, so SUCCESS is 18 and 0 means the card is missing.
 */
public enum EAT24CxxSP {
    /**
     * Codes are literals, not ordinal(). Inserting a constant leaves later codes as they are and
     * breaks the position rule until they are renumbered.
     */
    AT24Cxx_CARD_NO_EXIST(0, "AT24Cxx card no exist"),
    AT24Cxx_CHIP_TIMEOUT(1, "AT24Cxx chip timeout"),
    AT24Cxx_CTYPE_ERR(2, "AT24Cxx ctype error"),
    AT24Cxx_DEVADDR_ERR(3, "AT24Cxx devaddr error"),
    AT24Cxx_DEVICE_CLOSE(4, "AT24Cxx device closed"),
    AT24Cxx_DEVICE_NO_VALID(5, "AT24Cxx device no valid"),
    AT24Cxx_DEVICE_OCCUPY(6, "AT24Cxx device occupy"),
    AT24Cxx_PARA_ADDR_ERR(7, "AT24Cxx para addr error"),
    AT24Cxx_PARA_NUM_ERR(8, "AT24Cxx para num error"),
    AT24Cxx_RESET_ERR(9, "AT24Cxx reset error"),
    AT24Cxx_TWI_WB_ERR(10, "AT24Cxx twi wb error"),
    /**
     * Shared names do not mean shared codes: CONN_ERR is 11 here but 9 in EAT88SC102SP.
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

    /**
     * No method maps an int back to a constant, so a caller holding a code scans values() and
     * compares getCod.
     */
    private final int cod;
    private final String retString;

    EAT24CxxSP(int cod, String retString) {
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
