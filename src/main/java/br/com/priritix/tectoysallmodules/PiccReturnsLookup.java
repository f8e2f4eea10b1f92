package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EPiccReturnsSP;

public abstract class PiccReturnsLookup {
    /**
     * Maps a module error code back to the constant with that code (getCod). Any code matching no
     * constant yields GENERIC_ERROR.
     */
    public static EPiccReturnsSP fromOrdinal(int ordinal) {
        for (EPiccReturnsSP piccReturn : EPiccReturnsSP.values()) {
            if (piccReturn.getCod() == ordinal) {
                return piccReturn;
            }
        }
        InstanceHolder.getInstance();
        return EPiccReturnsSP.GENERIC_ERROR;
    }
}
