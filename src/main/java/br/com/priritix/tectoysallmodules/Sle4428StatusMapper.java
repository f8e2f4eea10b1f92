package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.ESle4428SP;

/**
 * Map Sle4428 results.
 */
public abstract class Sle4428StatusMapper {
    /**
     * Method responsible for returning the ESle4428SP from the informed integer code.
     *
     * @param code The int code returned by the device SDK.
     * @return {@link ESle4428SP}
     */
    public static ESle4428SP fromCode(int code) {
        return switch (code) {
            case 1 -> ESle4428SP.SLE4428_CARD_TYPE_ERR;
            case 2 -> ESle4428SP.SLE4428_CARD_LOCKED_ERR;
            case 3 -> ESle4428SP.SLE4428_VCC_ERR;
            case 4 -> ESle4428SP.SLE4428_CARD_NO_EXIST;
            case 5 -> ESle4428SP.SLE4428_PSC_ERR;
            case 6 -> ESle4428SP.SLE4428_RDWR_ERR;
            case 7 -> ESle4428SP.SLE4428_ADDR_RDWR_ERR;
            case 8 -> ESle4428SP.SLE4428_LEN_RDWR_ERR;
            case 10 -> ESle4428SP.SLE4428_SLOT_ERR;
            case 98 -> ESle4428SP.INVALID_PARAMETER;
            case 99 -> ESle4428SP.CONN_ERR;
            case 100 -> ESle4428SP.METHOD_UNAVAILABLE;
            case 102 -> ESle4428SP.DISABLED_ERR;
            default -> ESle4428SP.GENERIC_ERROR;
        };
    }
}
