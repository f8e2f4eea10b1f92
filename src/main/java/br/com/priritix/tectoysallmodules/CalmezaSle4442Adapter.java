/*
 * Wraps an SPICardSle4442 from the com.dorvafen.spiralis.icc package behind the br.com.calmeza.icc
 * interface of the same name, forwarding each call to the delegate unchanged. Each delegate
 * SPSle4442Exception is rethrown as the br.com.calmeza SPSle4442Exception, its error code
 * converted by IccEnumLookup.sle4442FromOrdinal; the new exception is built from the code alone,
 * so the message and cause do not cross over. Each method that takes a safe code or data array
 * rejects null with INVALID_PARAMETER before the delegate is called.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPSle4442Exception;
import br.com.calmeza.icc.enums.ESle4442SP;

public final class CalmezaSle4442Adapter implements SPICardSle4442{

    /**
     * The card that every call goes to; set once by the constructor and not checked for null here.
     */
    public final com.dorvafen.spiralis.icc.SPICardSle4442 delegate;

    public CalmezaSle4442Adapter(com.dorvafen.spiralis.icc.SPICardSle4442 delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void closeSP() throws SPSle4442Exception {
        try {
            delegate.closeSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            // The delegate's numeric error code goes through sle4442FromOrdinal; the same
            // conversion ends every catch in this class.
            throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final void openSP() throws SPSle4442Exception {
        try {
            delegate.openSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
        }

    }

    /**
     * Address and length reach the delegate as given; no range check is made here, so any limits
     * are those the delegate enforces.
     */
    @Override
    public final byte[] readMMemSP(final int ucAddress, final int ucLen) throws SPSle4442Exception {
        try {
            return delegate.readMMemSP(ucAddress, ucLen);
        } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final byte[] readProMMemSP() throws SPSle4442Exception {
        try {
            return delegate.readProMMemSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public final byte[] resetSP() throws SPSle4442Exception {
        try {
            return delegate.resetSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
        }
    }

    /**
     * No try block and no throws clause, so nothing is converted on this path.
     */
    @Override
    public final void setSlotSP(final byte ucSlot) {
        delegate.setSlotSP(ucSlot);
    }

    /**
     * Only null is refused; an empty or short code is forwarded as is.
     */
    @Override
    public final void updateScSP(byte[] pucSafeCode) throws SPSle4442Exception {
        if(pucSafeCode != null) {
            try {
                delegate.updateScSP(pucSafeCode);
            } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
                InstanceHolder.getInstance();
                e.getCodeError();
                e.getMessage();
                throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
            }
        } else {
            throw new SPSle4442Exception(ESle4442SP.INVALID_PARAMETER);
        }
    }

    @Override
    public final void verifyScSP(byte[] pucSafeCode) throws SPSle4442Exception {
        if(pucSafeCode != null) {
            try {
                delegate.verifyScSP(pucSafeCode);
            } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
                InstanceHolder.getInstance();
                e.getCodeError();
                e.getMessage();
                throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
            }
        } else {
            throw new SPSle4442Exception(ESle4442SP.INVALID_PARAMETER);
        }
    }

    /**
     * Only pucData is checked for null; ucLen is not compared with the array length before
     * forwarding.
     */
    @Override
    public final void writeMMemSP(final int ucAddress, final int ucLen, byte[] pucData) throws SPSle4442Exception {
        if(pucData != null) {
            try {
                delegate.writeMMemSP(ucAddress, ucLen, pucData);
            } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
                InstanceHolder.getInstance();
                e.getCodeError();
                e.getMessage();
                throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
            }
        } else {
            throw new SPSle4442Exception(ESle4442SP.INVALID_PARAMETER);
        }
    }

    /**
     * Same null rule as writeMMemSP, applied to the protection-memory write.
     */
    @Override
    public final void writeProMMemSP(int ucAddress, int ucLen, byte[] pucData) throws SPSle4442Exception {
        if(pucData != null) {
            try {
                delegate.writeProMMemSP(ucAddress, ucLen, pucData);
            } catch (com.dorvafen.spiralis.icc.SPSle4442Exception e) {
                InstanceHolder.getInstance();
                e.getCodeError();
                e.getMessage();
                throw new SPSle4442Exception(IccEnumLookup.sle4442FromOrdinal(e.getCodeError()));
            }
        } else {
            throw new SPSle4442Exception(ESle4442SP.INVALID_PARAMETER);
        }
    }
}
