package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;

/**
 * Turns a raw numeric code back into an ECommManagerReturnsSP constant.
 */
public abstract class CommManagerReturnsMapper {
    /**
     * Any value that matches no ordinal, including negatives, maps to GENERIC_ERROR rather than
     * throwing.
     */
    public static ECommManagerReturnsSP fromOrdinal(int i) {
        for (ECommManagerReturnsSP sp : ECommManagerReturnsSP.values()) {
            if (sp.ordinal() == i) {
                return sp;
            }
        }
        return ECommManagerReturnsSP.GENERIC_ERROR;
    }
}
