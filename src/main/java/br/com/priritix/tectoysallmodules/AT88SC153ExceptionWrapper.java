/*
 * Adapts a card object of the com.dorvafen.spiralis.icc AT88SC153 interface to the
 * br.com.calmeza.icc interface of the same name, forwarding each call to the stored delegate.
 * Every method follows the same path: array arguments are checked for null first, then the call is
 * forwarded. A delegate SPAT88SC153Exception is rethrown as this package's SPAT88SC153Exception,
 * with its numeric code converted by IccEnumLookup.at88sc153FromOrdinal. Only that code crosses
 * over; the delegate's message is not passed to the new exception. Unchecked exceptions from the
 * delegate are not caught and reach the caller as they are.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPAT88SC153Exception;
import br.com.calmeza.icc.SPICardAT88SC153;
import br.com.calmeza.icc.SPQInfo;
import br.com.calmeza.icc.enums.EAT88SC153SP;

public final class AT88SC153ExceptionWrapper implements SPICardAT88SC153 {
    /**
     * Set once by the constructor and never replaced. The constructor does not check it for null,
     * so a null delegate surfaces as a NullPointerException on the first forwarded call, after any
     * argument checks have run.
     */
    public final com.dorvafen.spiralis.icc.SPICardAT88SC153 delegate;

    public AT88SC153ExceptionWrapper(com.dorvafen.spiralis.icc.SPICardAT88SC153 iCardAT88SC153) {
        this.delegate = iCardAT88SC153;
    }

    @Override
    public final void closeSP() throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        try {
            card.closeSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            // The delegate's getCodeError value picks the EAT88SC153SP constant for the new
            // exception. Every other catch block in this class repeats this same translation.
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final SPQInfo cryptoF2_153SP(byte[] firstInput, byte[] secondInput, byte[] thirdInput) throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        // All three arrays must be non-null; if any is null the card is never called and the
        // caller gets INVALID_PARAMETER. Empty arrays pass this check and go to the delegate as
        // they are.
        if (firstInput == null || secondInput == null || thirdInput == null) {
            SPAT88SC153Exception exception = new SPAT88SC153Exception(EAT88SC153SP.INVALID_PARAMETER);
            throw exception;
        }
        try {
            SPQInfo spQInfo = null;
            // The delegate returns its own SPQInfo type, so the two values are copied field by
            // field into a new calmeza SPQInfo rather than returned directly.
            com.dorvafen.spiralis.icc.SPQInfo info = card.cryptoF2_153SP(firstInput, secondInput, thirdInput);
            if (info != null) {
                spQInfo = new SPQInfo();
                spQInfo.setQ1SP(info.getQ1SP());
                spQInfo.setQ2SP(info.getQ2SP());
                return spQInfo;
            }
            InstanceHolder.getInstance().getClass();
            // A null result from the card becomes GENERIC_ERROR. This exception is the calmeza
            // type, which the catch clause below does not match, so it leaves the method unchanged
            // instead of being translated again.
            SPAT88SC153Exception exception = new SPAT88SC153Exception(EAT88SC153SP.GENERIC_ERROR);
            throw exception;
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void initAuthSP(byte[] data) throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        // Only the null check is done here; the length and content of the array are left for the
        // delegate to judge.
        if (data == null) {
            SPAT88SC153Exception exception = new SPAT88SC153Exception(EAT88SC153SP.INVALID_PARAMETER);
            throw exception;
        }
        try {
            card.initAuthSP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final byte[] openSP() throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        try {
            // The array from the delegate is returned as is, with no null check, so a null from
            // the card reaches the caller as null.
            return card.openSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }


    @Override
    public final void progEEPROMSP(byte zone, int address, byte[] data) throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        // zone and address are forwarded without range checks; only a null data array is rejected
        // here.
        if (data == null) {
            SPAT88SC153Exception exception = new SPAT88SC153Exception(EAT88SC153SP.INVALID_PARAMETER);
            throw exception;
        }
        try {
            card.progEEPROMSP(zone, address, data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void progFuseSP(byte fuse) throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        try {
            // The fuse byte is forwarded unchecked. There is no array argument, so this method has
            // no INVALID_PARAMETER path.
            card.progFuseSP(fuse);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final byte[] readEEPROMSP(byte zone, int address, int length) throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        try {
            // zone, address and length go to the delegate unvalidated, so a negative or oversized
            // length is for the delegate to reject. Its exception then maps through the same code
            // translation.
            return card.readEEPROMSP(zone, address, length);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final byte readFuseSP() throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        try {
            return card.readFuseSP();
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void verifyAuthSP(byte[] data) throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        if (data == null) {
            SPAT88SC153Exception exception = new SPAT88SC153Exception(EAT88SC153SP.INVALID_PARAMETER);
            throw exception;
        }
        try {
            card.verifyAuthSP(data);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void verifySCSP(int setIndex, int accessMode, byte[] secureCode) throws SPAT88SC153Exception {
        com.dorvafen.spiralis.icc.SPICardAT88SC153 card = this.delegate;
        // setIndex and accessMode are passed through untouched; only the secure code array is
        // checked for null.
        if (secureCode == null) {
            SPAT88SC153Exception exception = new SPAT88SC153Exception(EAT88SC153SP.INVALID_PARAMETER);
            throw exception;
        }
        try {
            card.verifySCSP(setIndex, accessMode, secureCode);
        } catch (com.dorvafen.spiralis.icc.SPAT88SC153Exception e) {
            InstanceHolder holder = InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            holder.getClass();
            throw new SPAT88SC153Exception(IccEnumLookup.at88sc153FromOrdinal(e.getCodeError()));
        }
    }

}
