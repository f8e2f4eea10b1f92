/*
 * Converts an integer result code into an EAT88SC1608SP value. Codes -10 to -1 map to card-level
 * errors, and 98, 99, 100 and 102 map to general errors. Any other code, including 0, 101 and
 * every positive code not listed, gives GENERIC_ERROR; for example, toAt88Error(101) returns
 * GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.EAT88SC1608SP;

public abstract class At88Sc1608ErrorMapper {
    public static EAT88SC1608SP toAt88Error(int value) {
        // Only the listed codes have cases, so the method never throws and never returns null.
        switch (value) {
            case -10: return EAT88SC1608SP.AT88SC1608_AUTHEN_ERR;
            case -9:  return EAT88SC1608SP.AT88SC1608_VER_SC_ERR;
            case -8:  return EAT88SC1608SP.AT88SC1608_CARD_NO_ACTIVATED;
            case -7:  return EAT88SC1608SP.AT88SC1608_POLL_ANSWER_ERR;
            case -6:  return EAT88SC1608SP.AT88SC1608_SC_INDEX_ERR;
            case -5:  return EAT88SC1608SP.AT88SC1608_ADDR_ROLL_ERR;
            case -4:  return EAT88SC1608SP.AT88SC1608_CHANNEL_ERR;
            case -3:  return EAT88SC1608SP.AT88SC1608_CARD_NO_EXIST;
            case -2:  return EAT88SC1608SP.AT88SC1608_RESET_ERR;
            case -1:  return EAT88SC1608SP.AT88SC1608_WR_NACK;
            case 98:  return EAT88SC1608SP.INVALID_PARAMETER;
            case 99:  return EAT88SC1608SP.CONN_ERR;
            case 100: return EAT88SC1608SP.METHOD_UNAVAILABLE;
            case 102: return EAT88SC1608SP.DISABLED_ERR;
            default:  return EAT88SC1608SP.GENERIC_ERROR;
        }
    }
}
