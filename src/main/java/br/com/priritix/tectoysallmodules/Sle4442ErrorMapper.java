/*
 * Turns an integer status code into an ESle4442SP constant through three nested switches. The
 * first covers -14 to -10, the second -5 to -1, and the third 98, 99, 100 and 102.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.ESle4442SP;

public abstract class Sle4442ErrorMapper {

    /**
     * A code that no switch matches falls to GENERIC_ERROR. For example, -12 gives
     * SLE4442_RDWR_ERR, while -7, 0 and 101 pass all three switches and give GENERIC_ERROR. Every
     * path returns a constant, never null.
     */
    public static ESle4442SP toSle4442Status(int statusCode) {
        switch (statusCode) {
            case -14:
                return ESle4442SP.SLE4442_UP_SC_ERR;
            case -13:
                return ESle4442SP.SLE4442_CARD_LOCK;
            case -12:
                return ESle4442SP.SLE4442_RDWR_ERR;
            case -11:
                return ESle4442SP.SLE4442_VER_SC_ERR;
            case -10:
                return ESle4442SP.SLE4442_ATR_ERR;
            default:
                // Reached only when the first switch found no match; its own default passes the
                // code on to the third switch.
                switch (statusCode) {
                    case -5:
                        return ESle4442SP.SLE4442_SIZE_EXCEED;
                    case -4:
                        return ESle4442SP.SLE4442_CARD_NOT_RESET;
                    case -3:
                        return ESle4442SP.SLE4442_CARD_NO_EXIST;
                    case -2:
                        return ESle4442SP.SLE4442_SLOT_ERR;
                    case -1:
                        return ESle4442SP.SLE4442_NOT_OPEN;
                    default:
                        switch (statusCode) {
                            case 98:
                                return ESle4442SP.INVALID_PARAMETER;
                            case 99:
                                return ESle4442SP.CONN_ERR;
                            case 100:
                                return ESle4442SP.METHOD_UNAVAILABLE;
                            case 102:
                                return ESle4442SP.DISABLED_ERR;
                            default:
                                return ESle4442SP.GENERIC_ERROR;
                        }
                }
        }
    }
}
