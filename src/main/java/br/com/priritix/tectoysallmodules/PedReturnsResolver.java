package br.com.priritix.tectoysallmodules;

import br.com.calmeza.ped.enums.EPedReturnsSP;

public abstract class PedReturnsResolver {
    /**
     * Finds the constant whose ordinal equals code. Any code outside 0..values().length-1,
     * negatives included, gives GENERIC_ERROR.
     */
    public static EPedReturnsSP fromOrdinal(int code) {
        for (EPedReturnsSP value : EPedReturnsSP.values()) {
            if (value.ordinal() == code) {
                return value;
            }
        }
        InstanceHolder.getInstance();
        return EPedReturnsSP.GENERIC_ERROR;
    }
}
