/*
 * Converts integer return codes from the smart-card modules into enum constants for seven enum
 * types, one method each, all built the same way. Each method scans values() in declaration order
 * and compares the argument with getCod(), not with ordinal(), so despite the parameter name, a
 * constant's position in its enum plays no part.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.enums.EAT24CxxSP;
import br.com.calmeza.icc.enums.EAT88SC102SP;
import br.com.calmeza.icc.enums.EAT88SC153SP;
import br.com.calmeza.icc.enums.EAT88SC1608SP;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.icc.enums.ESle4428SP;
import br.com.calmeza.icc.enums.ESle4442SP;

/**
 * Maps a module error code back to the constant with that code (getCod), with a linear scan. The
 * Spiralis modules throw the codes of the SP API (for example -98 METHOD_UNAVAILABLE). Any code with
 * no match yields GENERIC_ERROR.
 */
public abstract class IccEnumLookup {

    public static EIccReturnsSP iccReturnFromOrdinal(int ordinal) {
        // The first constant in declaration order whose code matches wins; if two constants shared
        // a code, the earlier one would be returned.
        for (EIccReturnsSP i : EIccReturnsSP.values()) {
            if (i.getCod() == ordinal) {
                return i;
            }
        }
        InstanceHolder.getInstance();
        // The fallback is a real constant, so callers never get null, but they cannot tell an
        // unknown code apart from a code that belongs to GENERIC_ERROR itself.
        return EIccReturnsSP.GENERIC_ERROR;
    }
    /**
     * Same rule as iccReturnFromOrdinal: an unmatched code returns GENERIC_ERROR.
     */
    public static ESle4428SP sle4428FromOrdinal(int ordinal) {
        for (ESle4428SP i : ESle4428SP.values()) {
            if (i.getCod() == ordinal) {
                return i;
            }
        }
        InstanceHolder.getInstance();
        return ESle4428SP.GENERIC_ERROR;
    }

    public static ESle4442SP sle4442FromOrdinal(int ordinal) {
        for (ESle4442SP i : ESle4442SP.values()) {
            if (i.getCod() == ordinal) {
                return i;
            }
        }
        InstanceHolder.getInstance();
        return ESle4442SP.GENERIC_ERROR;
    }

    /**
     * The AT24Cxx, AT88SC102, AT88SC153 and AT88SC1608 lookups repeat this scan over their own
     * enums, and each falls back to that enum's GENERIC_ERROR.
     */
    public static EAT24CxxSP at24CxxFromOrdinal(int ordinal) {
        for (EAT24CxxSP i : EAT24CxxSP.values()) {
            if (i.getCod() == ordinal) {
                return i;
            }
        }
        InstanceHolder.getInstance();
        return EAT24CxxSP.GENERIC_ERROR;
    }

    public static EAT88SC102SP at88sc102FromOrdinal(int ordinal) {
        for (EAT88SC102SP i : EAT88SC102SP.values()) {
            if (i.getCod() == ordinal) {
                return i;
            }
        }
        InstanceHolder.getInstance();
        return EAT88SC102SP.GENERIC_ERROR;
    }

    public static EAT88SC153SP at88sc153FromOrdinal(int ordinal) {
        for (EAT88SC153SP i : EAT88SC153SP.values()) {
            if (i.getCod() == ordinal) {
                return i;
            }
        }
        InstanceHolder.getInstance();
        return EAT88SC153SP.GENERIC_ERROR;
    }

    public static EAT88SC1608SP at88sc1608FromOrdinal(int ordinal) {
        for (EAT88SC1608SP i : EAT88SC1608SP.values()) {
            if (i.getCod() == ordinal) {
                return i;
            }
        }
        InstanceHolder.getInstance();
        return EAT88SC1608SP.GENERIC_ERROR;
    }
}
