package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedReturnsSP;

public abstract class PedReturnsResolver {
    /**
     * Finds the constant whose code (getCod) equals code. Any code that matches no constant gives
     * GENERIC_ERROR.
     */
    public static EPedReturnsSP fromOrdinal(int code) {
        for (EPedReturnsSP value : EPedReturnsSP.values()) {
            if (value.getCod() == code) {
                return value;
            }
        }
        InstanceHolder.getInstance();
        return EPedReturnsSP.GENERIC_ERROR;
    }
}
