/*
 * The wrapper gives callers of the br.com.calmeza SLE4428 card interface one entry point over a
 * single vendor card object supplied at construction, and it keeps no state of its own. The
 * methods that take a PIN or data array reject null with INVALID_PARAMETER before the vendor is
 * reached. Address, length and counter values pass through unchecked. The calls run in whatever
 * order the caller uses, and this class enforces no sequence such as open before read.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPSle4428Exception;
import br.com.calmeza.icc.enums.ESle4428SP;

/**
 * Adapts the wrapped com.dorvafen.spiralis.icc.SPICardSle4428 to the br.com.calmeza interface. Every
 * call goes straight to the wrapped instance. A vendor SPSle4428Exception is replaced by a
 * br.com.calmeza one whose code comes from IccEnumLookup.sle4428FromOrdinal, and the vendor message and
 * stack are not carried over.
 */
public final class DorvafenSle4428CardWrapper implements SPICardSle4428
{
    /**
     * The constructor sets this once and does not check it. The field is public, so code elsewhere
     * can call the vendor object directly and bypass the exception translation done here.
     */
    public final com.dorvafen.spiralis.icc.SPICardSle4428 sle4428;

    public DorvafenSle4428CardWrapper(com.dorvafen.spiralis.icc.SPICardSle4428 sle4428) {
        this.sle4428 = sle4428;
    }
    @Override
    public void closeSP() throws SPSle4428Exception {
        try {
            sle4428.closeSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            // InstanceHolder.getInstance() is called and its result discarded before the error
            // code is mapped. Every catch block in this class repeats the same two steps in the
            // same order.
            InstanceHolder.getInstance();
            // Only the integer from e.getCodeError() crosses into the new exception, so what
            // callers see depends entirely on how IccEnumLookup.sle4428FromOrdinal maps that
            // number.
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void editPinCounterSP(byte counter) throws SPSle4428Exception {
        try {
            // The counter byte goes to the vendor as given. Any range limit on it is enforced, if
            // at all, by the vendor and surfaces as a mapped vendor exception.
            sle4428.editPinCounterSP(counter);
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void editPinSP(byte[] pin) throws SPSle4428Exception {
        // A null PIN fails here without a vendor call, so this INVALID_PARAMETER never comes from
        // the ordinal lookup. An empty array is not rejected and still reaches the vendor.
        if(pin == null){
            throw new SPSle4428Exception(ESle4428SP.INVALID_PARAMETER);
        }
        try {
            sle4428.editPinSP(pin);
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public byte[] iccInitSP() throws SPSle4428Exception {
        try {
            // The vendor's array reference is returned directly; this wrapper makes no copy.
            return sle4428.iccInitSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void openSP() throws SPSle4428Exception {
        // No open or closed state is tracked here. Whether a call made before openSP or after
        // closeSP fails is decided by the vendor object.
        try {
            sle4428.openSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public byte readPinCounterSP() throws SPSle4428Exception {
        try {
            return sle4428.readPinCounterSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public byte[] readWithPBSP(short address, short length) throws SPSle4428Exception {
        try {
            // address and length are forwarded without bounds checks. An out-of-range request
            // comes back as a vendor exception and is mapped like any other.
            return sle4428.readWithPBSP(address,length);
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public byte[] readWithoutPBSP(short address, short length) throws SPSle4428Exception {
        try {
            return sle4428.readWithoutPBSP(address,length);
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public byte[] resetSP() throws SPSle4428Exception {
        try {
            return sle4428.resetSP();
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void setPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
        // Only null is checked; length is not compared with data.length here.
        if(data == null){
            throw new SPSle4428Exception(ESle4428SP.INVALID_PARAMETER);
        }
        try {
            sle4428.setPBSP(address,length,data);
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void verifyPinSP(byte[] pin) throws SPSle4428Exception {
        if(pin == null){
            throw new SPSle4428Exception(ESle4428SP.INVALID_PARAMETER);
        }
        try {
            sle4428.verifyPinSP(pin);
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void writeWithPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
        // As in setPBSP, length is not compared with data.length, and an empty array passes the
        // null check.
        if(data == null){
            throw new SPSle4428Exception(ESle4428SP.INVALID_PARAMETER);
        }
        try {
            sle4428.writeWithPBSP(address,length,data);
        } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
            InstanceHolder.getInstance();
            throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
        }

    }

    @Override
    public void writeWithoutPBSP(short address, short length, byte[] data) throws SPSle4428Exception {
    // The same null-only check and translation as writeWithPBSP, on the path without the PB
    // variant.
    if(data == null){
        throw new SPSle4428Exception(ESle4428SP.INVALID_PARAMETER);
    }
    try {
        sle4428.writeWithoutPBSP(address,length,data);
    } catch (com.dorvafen.spiralis.icc.SPSle4428Exception e){
        InstanceHolder.getInstance();
        throw new SPSle4428Exception(IccEnumLookup.sle4428FromOrdinal(e.getCodeError()));
    }
    }

}
