/*
 * Translates an integer result code from the AT88SC153 card routines into an EAT88SC153SP value,
 * using one static method and no state. Codes -11 through -1 each get their own card-specific
 * constant, four positive codes get generic ones, and any other value falls through to
 * GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.EAT88SC153SP;

public abstract class At88sc153ErrorMapper {
    public static EAT88SC153SP toAt88sc153Error(int trx) {
        switch (trx) {
            case -11:
                return EAT88SC153SP.AT88SC153_ZONE_NUM_ERR;
            case -10:
                return EAT88SC153SP.AT88SC153_ANTHEN_ERR;
            case -9:
                return EAT88SC153SP.AT88SC153_VER_SC_ERR;
            case -8:
                return EAT88SC153SP.AT88SC153_CARD_NO_ACTIVATED;
            case -7:
                return EAT88SC153SP.AT88SC153_POLL_ANSWER_ERR;
            case -6:
                return EAT88SC153SP.AT88SC153_SC_INDEX_ERR;
            case -5:
                return EAT88SC153SP.AT88SC153_ADDR_ROLL_ERR;
            case -4:
                return EAT88SC153SP.AT88SC153_CHANNEL_ERR;
            case -3:
                return EAT88SC153SP.AT88SC153_CARD_NO_EXIST;
            case -2:
                return EAT88SC153SP.AT88SC153_RESET_ERR;
            case -1:
                return EAT88SC153SP.AT88SC153_WR_NACK;
            // Values outside -11..-1 reach this nested switch. For example, 0 or 101 match none of
            // 98, 99, 100 or 102, so they return GENERIC_ERROR; a zero result is not given a value
            // of its own here.
            default:
                switch (trx) {
                    case 98:
                        return EAT88SC153SP.INVALID_PARAMETER;
                    case 99:
                        return EAT88SC153SP.CONN_ERR;
                    case 100:
                        return EAT88SC153SP.METHOD_UNAVAILABLE;
                    case 102:
                        return EAT88SC153SP.DISABLED_ERR;
                    default:
                        return EAT88SC153SP.GENERIC_ERROR;
                }
        }
    }
}
