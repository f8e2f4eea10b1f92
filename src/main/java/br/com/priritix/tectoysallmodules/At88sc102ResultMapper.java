/*
 * Translates an integer result code from the AT88SC102 memory-card operations into the library
 * enum EAT88SC102SP. Each listed code returns one fixed value, and any other code falls through to
 * GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.EAT88SC102SP;

public abstract class At88sc102ResultMapper {

    public static EAT88SC102SP fromErrorCode(int errorCode) {
        switch (errorCode) {
            // Codes -9 to -1 are the card-level failures, covering each value from card absent at
            // -1 through operation not allowed at -9.
            case -9:
                return EAT88SC102SP.AT88SC102_NO_ALLOW;
            case -8:
                return EAT88SC102SP.AT88SC102_EZ2V_ERR;
            case -7:
                return EAT88SC102SP.AT88SC102_EZ1V_ERR;
            case -6:
                return EAT88SC102SP.AT88SC102_SCV_ERR;
            case -5:
                return EAT88SC102SP.AT88SC102_LEN_ERR;
            case -4:
                return EAT88SC102SP.AT88SC102_PGM_ERR;
            case -3:
                return EAT88SC102SP.AT88SC102_ADDR_ERR;
            case -2:
                return EAT88SC102SP.AT88SC102_NO_POWER;
            case -1:
                return EAT88SC102SP.AT88SC102_CARD_NO_EXIST;
            // The positive codes are listed sparsely: 98, 99, 100 and 102 have mappings, while 101
            // does not.
            case 102:
                return EAT88SC102SP.DISABLED_ERR;
            case 100:
                return EAT88SC102SP.METHOD_UNAVAILABLE;
            case 99:
                return EAT88SC102SP.CONN_ERR;
            case 98:
                return EAT88SC102SP.INVALID_PARAMETER;
            // Any code not listed, including 0, 101 and 103, returns GENERIC_ERROR. The method
            // never returns null.
            default:
                return EAT88SC102SP.GENERIC_ERROR;


        }
    }

}
