/*
 * Forwards each SP AT88SC102 card call to the dorvafen card held in delegate and converts its
 * failures. Every method follows one path: copy delegate into a local, reject a null byte array
 * with INVALID_PARAMETER before any card access (only the eleven methods that take an array do
 * this), call the delegate method of the same name with unchanged arguments, and on a dorvafen
 * SPAT88SC102Exception throw a new SP exception built from its error code. The wrapper keeps no
 * state beyond the final delegate. Any required order of power, verify and write calls is
 * therefore left to the caller and the delegate.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPAT88SC102Exception;
import br.com.calmeza.icc.SPICardAT88SC102;
import br.com.calmeza.icc.enums.EAT88SC102SP;

/**
 * Adapts the dorvafen AT88SC102 card to the SP interface: every call goes to the delegate, and
 * every dorvafen exception is rethrown as the SP exception type.
 */
public final class AT88SC102CardWrapper implements SPICardAT88SC102 {
    /**
     * Instancia real de dorvafen.
     */
    public final com.dorvafen.spiralis.icc.SPICardAT88SC102 delegate;

    /**
     * The delegate is stored without a null check, so a null one is only noticed on the first
     * delegated call, as a NullPointerException that no catch block here converts.
     */
    public AT88SC102CardWrapper(com.dorvafen.spiralis.icc.SPICardAT88SC102 real) {
        this.delegate = real;
    }

    /**
     * The address goes to the delegate without a range check here; any range rule belongs to the
     * delegate, and its failure comes back as a mapped SP exception.
     */
    @Override
    public final void blockErWriteSP(int address) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        try {
            // Only the dorvafen SPAT88SC102Exception is caught, so runtime exceptions from the
            // delegate pass through unchanged.
            real.blockErWriteSP(address);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            // The dorvafen error code is turned into an EAT88SC102SP constant by IccEnumLookup; the
            // dorvafen message is not carried over.
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * zone and code are forwarded unchanged, and code is only checked for null, so an empty array
     * or one of any length reaches the delegate.
     */
    @Override
    public final void eraseAZSL2SP(int zone, byte[] code) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        // The null check sits before the try, so INVALID_PARAMETER is thrown directly and never
        // passes through the error-code mapping below; the same pattern guards every array
        // parameter in this class.
        if (code == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.eraseAZSL2SP(zone, code);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * The fuse number is passed as is, with no check against any set of fuses.
     */
    @Override
    public final void fusePGMSP(int fuse) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        try {
            real.fusePGMSP(fuse);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Returns the array the delegate returns; the wrapper adds no copy or length check, so the
     * caller gets exactly what the dorvafen card produced for address and length.
     */
    @Override
    public final byte[] readStringSP(int address, int length) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        try {
            return real.readStringSP(address, length);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Like turnOffSP and turnOnSP below, this takes no arguments, so it has no parameter check and
     * can only fail through a delegate exception.
     */
    @Override
    public final void resetSP() throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        try {
            real.resetSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void turnOffSP() throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        try {
            real.turnOffSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void turnOnSP() throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        try {
            // Power state is not tracked here, so calling turnOnSP twice, or calling any card
            // method before it, is passed straight to the delegate.
            real.turnOnSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * The new code is rejected only when null; its length and content are left to the delegate.
     */
    @Override
    public final void updateSCSP(byte[] code) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (code == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.updateSCSP(code);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * There is no boolean result: success is the absence of an exception, and a failed
     * verification reaches the caller only as a mapped SP exception.
     */
    @Override
    public final void verifySCSP(byte[] code) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (code == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.verifySCSP(code);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * zone, offset and data are forwarded without checking that offset plus data length stays
     * inside the zone; for example, offset 10 with 8 bytes reaches the delegate as is.
     */
    @Override
    public final void writeAZSL1SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeAZSL1SP(zone, offset, data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * Same forwarding as writeAZSL1SP, but calling the delegate's writeAZSL2SP instead.
     */
    @Override
    public final void writeAZSL2SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeAZSL2SP(zone, offset, data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * This method and the five write methods after it each take one array and nothing else; after
     * the null check they differ only in which delegate method receives it.
     */
    @Override
    public final void writeCPZSP(byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeCPZSP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void writeEC2SP(byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeEC2SP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void writeEZ1SP(byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeEZ1SP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void writeEZ2SP(byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeEZ2SP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void writeIZSP(byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeIZSP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void writeMTZSP(byte[] data) throws SPAT88SC102Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC102 real = delegate;
        if (data == null) {
            throw new SPAT88SC102Exception(EAT88SC102SP.INVALID_PARAMETER);
        }
        try {
            real.writeMTZSP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC102Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPAT88SC102Exception(IccEnumLookup.at88sc102FromOrdinal(e.getCodeError()));
        }
    }
}
