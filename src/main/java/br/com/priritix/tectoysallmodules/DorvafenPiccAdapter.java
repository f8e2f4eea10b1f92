/*
 * Exposes a contactless reader held in the field picc through the calmeza SPIPicc interface, and
 * keeps no other state. Every method forwards to the wrapped reader. Inputs are converted on the
 * way in and results on the way out, and the only failure that is translated is the reader's
 * checked SPPiccException. Unchecked exceptions are never caught: an enum name the vendor lacks,
 * or a null bean or argument dereferenced here, reaches the caller as it is. The adapter tracks no
 * open or closed state and enforces no call order.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.picc.SPApduRespInfo;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.SPPiccPara;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccRemoveModeSP;

/**
 * SPIPicc over the Spiralis contactless reader: enums by constant name, beans field by field, and
 * a reader error comes back as the SPPiccException of its code.
 */
public final class DorvafenPiccAdapter implements SPIPicc {
    /**
     * Every method forwards to this reader. It is not checked for null, so a null reader fails
     * with NullPointerException on the first call rather than in the constructor.
     */
    public final com.dorvafen.spiralis.picc.SPIPicc picc;

    public DorvafenPiccAdapter(com.dorvafen.spiralis.picc.SPIPicc picc) {
        this.picc = picc;
    }

    /**
     * Builds the declared exception from the reader's numeric code through
     * PiccReturnsLookup.fromOrdinal. The vendor message and stack are not attached as a cause.
     * InstanceHolder.getInstance() runs first, and its result is discarded.
     */
    private static SPPiccException fromDorvafen(com.dorvafen.spiralis.picc.SPPiccException e) {
        InstanceHolder.getInstance();
        return new SPPiccException(PiccReturnsLookup.fromOrdinal(e.getCodeError()));
    }

    /**
     * Copies card type, cid, serial info and other into a fresh object. info must not be null: a
     * null result from a detect call would throw NullPointerException here, and the catch around
     * it does not translate that.
     */
    private static SPPiccCardInfo fromDorvafen(com.dorvafen.spiralis.picc.SPPiccCardInfo info) {
        SPPiccCardInfo out = new SPPiccCardInfo();
        out.setCardTypeSP(info.getCardTypeSP());
        out.setCidSP(info.getCidSP());
        out.setSerialInfoSP(info.getSerialInfoSP());
        out.setOtherSP(info.getOtherSP());
        return out;
    }

    @Override
    public void openSP() throws SPPiccException {
        // Only forwards. Because the adapter keeps no open/closed flag, nothing here stops detect
        // or exchange calls from arriving before open or after close.
        try {
            picc.openSP();
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void closeSP() throws SPPiccException {
        try {
            picc.closeSP();
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPPiccCardInfo detectSP(byte piccMode) throws SPPiccException {
        try {
            // The byte overloads pass the mode, and the extra data array, to the reader unchanged.
            // Only the enum overload converts the mode.
            return fromDorvafen(picc.detectSP(piccMode));
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPPiccCardInfo detectSP(byte piccMode, byte[] data) throws SPPiccException {
        try {
            return fromDorvafen(picc.detectSP(piccMode, data));
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPPiccCardInfo detectSP(EDetectModeSP piccMode) throws SPPiccException {
        try {
            // The mode crosses by constant name. A name missing from the vendor enum throws
            // IllegalArgumentException, and a null mode throws NullPointerException. Neither is
            // caught by the catch below.
            return fromDorvafen(picc.detectSP(com.dorvafen.spiralis.picc.enums.EDetectModeSP.valueOf(piccMode.name())));
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void resetCarrierSP() throws SPPiccException {
        try {
            picc.resetCarrierSP();
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo apdu) throws SPPiccException {
        // The request is copied (command, Lc, data in, Le) before the try. A null apdu therefore
        // fails with NullPointerException before the reader is reached.
        com.dorvafen.spiralis.icc.SPApduSendInfo send = new com.dorvafen.spiralis.icc.SPApduSendInfo();
        send.setCommandSP(apdu.getCommandSP());
        send.setLcSP(apdu.getLcSP());
        send.setDataInSP(apdu.getDataInSP());
        send.setLeSP(apdu.getLeSP());
        try {
            com.dorvafen.spiralis.picc.SPApduRespInfo resp = picc.isoCommandByApduSP(slot, send);
            // Only data out, Swa and Swb are copied back into a new response. A null response from
            // the reader would throw NullPointerException, which is not translated.
            SPApduRespInfo out = new SPApduRespInfo();
            out.setGetDataOutSP(resp.getGetDataOutSP());
            out.setSwaSP(resp.getSwaSP());
            out.setSwbSP(resp.getSwbSP());
            return out;
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public byte[] cmdExchangeSP(byte[] cmd, int cid) throws SPPiccException {
        try {
            // The adapter does not copy the command or the answer here: both arrays pass as given,
            // and cid is not range-checked.
            return picc.cmdExchangeSP(cmd, cid);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public byte[] isoCommandSP(byte cid, byte[] cmd) throws SPPiccException {
        try {
            return picc.isoCommandSP(cid, cmd);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void initFelicaSP(byte type, byte option) throws SPPiccException {
        try {
            picc.initFelicaSP(type, option);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setLedSP(byte led) throws SPPiccException {
        try {
            picc.setLedSP(led);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void changeBaudRateSP(int baudRate) throws SPPiccException {
        try {
            picc.changeBaudRateSP(baudRate);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public byte[] extendFunctionSP(byte[] data) throws SPPiccException {
        try {
            return picc.extendFunctionSP(data);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void m1AuthSP(EM1KeyTypeSP keyType, byte block, byte[] key, byte[] uid) throws SPPiccException {
        try {
            // The key type uses the same name-based enum mapping as detectSP. Block, key and uid
            // go through untouched, with no length check on key or uid.
            picc.m1AuthSP(com.dorvafen.spiralis.picc.enums.EM1KeyTypeSP.valueOf(keyType.name()), block, key, uid);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void m1OperateSP(EM1OperateTypeSP operateType, byte sourceBlock, byte[] value, byte targetBlock) throws SPPiccException {
        try {
            // The operation type maps by constant name. Source block, value and target block are
            // forwarded in the same order.
            picc.m1OperateSP(com.dorvafen.spiralis.picc.enums.EM1OperateTypeSP.valueOf(operateType.name()),
                    sourceBlock, value, targetBlock);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void m1WriteSP(byte block, byte[] src) throws SPPiccException {
        try {
            picc.m1WriteSP(block, src);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public byte[] m1ReadSP(byte block) throws SPPiccException {
        try {
            return picc.m1ReadSP(block);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public SPPiccPara readParamSP() throws SPPiccException {
        try {
            // Parameter beans go through PiccConverter in both directions rather than being copied
            // field by field in this class.
            return PiccConverter.fromDorvafenPiccPara(picc.readParamSP());
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setParamSP(SPPiccPara param) throws SPPiccException {
        try {
            picc.setParamSP(PiccConverter.toDorvafenPiccPara(param));
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setFelicaTimeOutSP(long timeOut) throws SPPiccException {
        try {
            // Two timeout setters exist, this long one and the int one below. Each reaches its own
            // same-named reader method, and neither converts units.
            picc.setFelicaTimeOutSP(timeOut);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void removeSP(EPiccRemoveModeSP removeMode, byte timer) throws SPPiccException {
        try {
            // The remove mode maps by constant name, and timer passes unchanged.
            picc.removeSP(com.dorvafen.spiralis.picc.enums.EPiccRemoveModeSP.valueOf(removeMode.name()), timer);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setFelicaTimeoutSP(int timeoutMs) throws SPPiccException {
        try {
            picc.setFelicaTimeoutSP(timeoutMs);
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setPortSP(EUartPortSP uartPort) throws SPPiccException {
        try {
            picc.setPortSP(PiccConverter.toDorvafenUartPort(uartPort));
        } catch (com.dorvafen.spiralis.picc.SPPiccException e) {
            throw fromDorvafen(e);
        }
    }
}
