package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;

/**
 * Turns a raw numeric code back into an ECommManagerReturnsSP constant.
 */
public abstract class CommManagerReturnsMapper {
    /**
     * Finds the constant with the module's error code (getCode). Any value that matches no code
     * maps to GENERIC_ERROR rather than throwing.
     */
    public static ECommManagerReturnsSP fromOrdinal(int i) {
        for (ECommManagerReturnsSP sp : ECommManagerReturnsSP.values()) {
            if (sp.getCode() == i) {
                return sp;
            }
        }
        return ECommManagerReturnsSP.GENERIC_ERROR;
    }
}
