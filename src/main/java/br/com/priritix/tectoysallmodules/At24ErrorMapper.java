/*
 * Turns an integer status code from the AT24Cxx memory-card path into the matching EAT24CxxSP
 * constant, so callers get an enum instead of a raw number. Any code without a case falls through
 * to GENERIC_ERROR, including 0, negative values and the gaps in the numbering.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.EAT24CxxSP;

public abstract class At24ErrorMapper {

    /**
     * The cases are listed out of numeric order, but order does not matter in a switch on an int.
     * For example, 12 gives AT24Cxx_CHIP_TIMEOUT, 99 gives CONN_ERR, and 6 or 101, which have no
     * case, give GENERIC_ERROR.
     */
    public static EAT24CxxSP mapErrorCode(final int code) {
        EAT24CxxSP eAT24CxxSP;
        switch (code) {
            case 1:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_CARD_NO_EXIST;
                break;
            case 2:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_DEVICE_OCCUPY;
                break;
            case 102:
                eAT24CxxSP = EAT24CxxSP.DISABLED_ERR;
                break;
            case 3:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_RESET_ERR;
                break;
            case 7:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_DEVICE_CLOSE;
                break;
            case 8:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_DEVICE_NO_VALID;
                break;
            case 9:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_TWI_WB_ERR;
                break;
            case 10:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_CTYPE_ERR;
                break;
            case 4:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_PARA_NUM_ERR;
                break;
            case 5:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_PARA_ADDR_ERR;
                break;
            case 11:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_DEVADDR_ERR;
                break;
            case 12:
                eAT24CxxSP = EAT24CxxSP.AT24Cxx_CHIP_TIMEOUT;
                break;
            case 98:
                eAT24CxxSP = EAT24CxxSP.INVALID_PARAMETER;
                break;
            case 99:
                eAT24CxxSP = EAT24CxxSP.CONN_ERR;
                break;
            case 100:
                eAT24CxxSP = EAT24CxxSP.METHOD_UNAVAILABLE;
                break;
            // Catches every unlisted code, so this method never returns null.
            default:
                eAT24CxxSP = EAT24CxxSP.GENERIC_ERROR;
        }

        return eAT24CxxSP;
    }
}
