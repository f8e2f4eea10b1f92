package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.enums.EPiccReturnsSP;

public abstract class PiccReturnsLookup {
    /**
     * Maps an ordinal back to its enum constant. Any ordinal matching no constant, such as -1,
     * yields GENERIC_ERROR.
     */
    public static EPiccReturnsSP fromOrdinal(int ordinal) {
        for (EPiccReturnsSP piccReturn : EPiccReturnsSP.values()) {
            if (piccReturn.ordinal() == ordinal) {
                return piccReturn;
            }
        }
        InstanceHolder.getInstance();
        return EPiccReturnsSP.GENERIC_ERROR;
    }
}
