/*
 * Lets Calmeza code drive an AT24Cxx memory card through a Dorvafen card object held in a final
 * field, so callers see only Calmeza types and EAT24CxxSP codes. Every method copies the field to
 * a local, calls the same-named Dorvafen method inside a try, and returns the result unchanged.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPAT24CxxException;
import br.com.calmeza.icc.SPICardAT24Cxx;
import br.com.calmeza.icc.enums.EAT24CxxSP;

/**
 * Forwards each AT24Cxx call to the Dorvafen card object. Its errors are rethrown as the Calmeza
 * exception, with the constant of the Dorvafen error code, found through IccEnumLookup.
 */
public final class DorvafenAt24Cxx implements SPICardAT24Cxx {

    /**
     * Set once by the constructor with no null check, so a null here shows up as a
     * NullPointerException at the first call, which no catch block below handles.
     */
    public final com.dorvafen.spiralis.icc.SPICardAT24Cxx dorvafenAt24Cxx;

    public DorvafenAt24Cxx(com.dorvafen.spiralis.icc.SPICardAT24Cxx dorvafenAt24Cxx) {
        this.dorvafenAt24Cxx = dorvafenAt24Cxx;
    }

    @Override
    public void closeSP() throws SPAT24CxxException {
        var dorvafenAt = this.dorvafenAt24Cxx;
        try {
            dorvafenAt.closeSP();

        } catch (com.dorvafen.spiralis.icc.SPAT24CxxException ex) {
            InstanceHolder.getInstance();

            // The Dorvafen integer error code is looked up as an EAT24CxxSP constant through
            // IccEnumLookup; only that code survives, not the Dorvafen message or stack.
            throw new SPAT24CxxException(IccEnumLookup.at24CxxFromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public void openSP(int type, byte slot) throws SPAT24CxxException {
        var dorvafenAt = this.dorvafenAt24Cxx;
        try {
            dorvafenAt.openSP(type, slot);

        } catch (com.dorvafen.spiralis.icc.SPAT24CxxException ex) {
            InstanceHolder.getInstance();

            throw new SPAT24CxxException(IccEnumLookup.at24CxxFromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public byte[] readSP(int address, int length) throws SPAT24CxxException {
        var dorvafenAt = this.dorvafenAt24Cxx;
        try {
            // The byte array from the Dorvafen object is handed back as is for the address and
            // length the caller gave.
            return dorvafenAt.readSP(address, length);

        } catch (com.dorvafen.spiralis.icc.SPAT24CxxException ex) {
            InstanceHolder.getInstance();

            throw new SPAT24CxxException(IccEnumLookup.at24CxxFromOrdinal(ex.getCodeError()));
        }
    }

    @Override
    public void writeSP(int address, byte[] data) throws SPAT24CxxException {
        var dorvafenAt = this.dorvafenAt24Cxx;
        // A null buffer is rejected with INVALID_PARAMETER before the Dorvafen object is reached,
        // so this case never arrives as a Dorvafen error code.
        if(data == null)
            throw new SPAT24CxxException(EAT24CxxSP.INVALID_PARAMETER);

        try {
            dorvafenAt.writeSP(address, data);

        } catch (com.dorvafen.spiralis.icc.SPAT24CxxException ex) {
            InstanceHolder.getInstance();

            throw new SPAT24CxxException(IccEnumLookup.at24CxxFromOrdinal(ex.getCodeError()));
        }
    }
}
