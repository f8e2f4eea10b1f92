/*
 * Bridges the SPIPicc contactless-reader interface onto a device-level IPicc object, translating
 * arguments, results and errors in both directions. Every operation follows the same sequence: log
 * that it started, validate some inputs, log the parameters, convert SP-typed values into device
 * types, call the device, then convert the result back. Any PiccDevException is logged and
 * rethrown as an SPPiccException whose code comes from PiccErrorMapper. openSP and closeSP share
 * an open/closed flag through a PiccState object, so the two must be called as a pair. Card
 * detection is handed to a fresh PaxPiccDetector on every call.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.dal.enums.EModuleLogger;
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
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.pax.dal.IPicc;
import com.pax.dal.entity.ApduRespInfo;
import com.pax.dal.entity.ApduSendInfo;
import com.pax.dal.entity.EM1KeyType;
import com.pax.dal.entity.EM1OperateType;
import com.pax.dal.entity.EPiccRemoveMode;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.PiccPara;
import com.pax.dal.exceptions.PiccDevException;

import java.util.Arrays;

/**
 * Stateless apart from the two final references, so any number of adapters can wrap the same
 * device; the only mutable state is the flag inside the shared PiccState.
 */
public final class PiccAdapter implements SPIPicc {
    /**
     * Device handle that every operation forwards to; only changeBaudRateSP checks it for null, so
     * every other method throws NullPointerException if it is null.
     */
    public final IPicc device;
    /**
     * Holds the cardPresent flag that openSP sets and closeSP clears; adapters built with the same
     * PiccState instance see each other's open/close state.
     */
    public final PiccState state;

    /**
     * Stores both references as given, without checks; a null state makes openSP and closeSP throw
     * NullPointerException when they read the flag.
     */
    public PiccAdapter(IPicc dev, PiccState st) {
        this.device = dev;
        this.state = st;
    }

    /**
     * The interface method declares no checked exceptions, so the whole body sits in a catch-all
     * and every Throwable, including SPPiccException, is rethrown unchecked through sneakyThrow.
     */
    @Override
    public void changeBaudRateSP(int bps) {
        try {
            String msg = "ChangeBaudRate started";
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
            if (device == null) {
                // Reports the missing device through the shared error helper, which is expected to
                // throw an SPPiccException for this operation name.
                PiccErrorThrower.throwPiccError("ChangeBaudRate");
                // Guarantees execution never continues with a null device: if the helper returns
                // normally, throw null raises a NullPointerException, which the outer catch
                // rethrows like any other Throwable.
                throw null;
            }
            LogHelper.log("ChangeBaudRate Param sent by user:  bps: ", bps, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

            try {
                device.changeBaudRate(bps);
            } catch (PiccDevException be) {
                be.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "ChangeBaudRate", new Exception(be.getMessage()));
                // This SPPiccException is thrown inside the outer try, so it is caught again at
                // the bottom and passed on by sneakyThrow without being wrapped.
                throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
            }
        } catch (Throwable t) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends here.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void closeSP() throws SPPiccException {
        String msg = "Close started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        try {
            // Closes the device only when the flag records it as open, so calling closeSP twice
            // reaches device.close() once.
            if (state.cardPresent) {
                // The flag is cleared before the device call, so even if close throws, the adapter
                // counts as closed and the next openSP calls device.open() again.
                state.cardPresent = false;
                device.close();
            }
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Close", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public byte[] cmdExchangeSP(byte[] data, int maxRecLen) throws SPPiccException {
        String msg = "CmdExchange started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);

        // Validation comes before logging so that the formatter below never receives a null or
        // empty array.
        PiccValidator.getInstance().validateDataNotEmpty(data);
        // Writes the command bytes and maxRecLen to the log through the shared byte/int formatter;
        // nothing is masked here.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, ByteArrayIntFormatter.appendByteArray(data, new StringBuilder("CmdExchange Param sent by user:  slot: "), " dataIn: ", maxRecLen), null);

        try {
            // The device's array is returned as-is; maxRecLen is passed unchanged and not checked
            // here.
            byte[] output = device.cmdExchange(data, maxRecLen);
            return output;
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "CmdExchange", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public SPPiccCardInfo detectSP(byte mode) throws SPPiccException {
        // A new detector is built for each call and receives only the device; detection results
        // are not stored in this adapter or in PiccState.
        PaxPiccDetector detector = new PaxPiccDetector(device);
        return detector.detect(mode);
    }

    @Override
    public byte[] extendFunctionSP(byte[] data) throws SPPiccException {
        String msg = "ExtendFunction started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // Logs the raw data without any emptiness check; the array goes to the device unchanged.
        ByteArrayLogger.logBytes(data, new StringBuilder("ExtendFunction Param sent by user:  data: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            byte[] output = device.extendFunction(data);
            return output;
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "ExtendFunction", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void initFelicaSP(byte tech, byte slot) throws SPPiccException {
        String msg = "InitFelica started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // Both bytes are logged and then passed to the device unchanged, with no range check.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, MessageFormatter.format("InitFelica Param sent by user:  rate: ", tech, " pol: ", slot), null);

        try {
            device.initFelica(tech, slot);
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "InitFelica", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo spApduSendInfo) throws SPPiccException {
        String msg = "IsoCommandByApdu started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);

        // Must run before the log line below, which dereferences spApduSendInfo and its getters.
        PiccValidator.getInstance().validateApduSendInfo(spApduSendInfo);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, StringBuilderUtil.buildString("IsoCommandByApdu Param sent by user:  cid: ", " spApduSendInfo: { getLeSP: ", slot).append(spApduSendInfo.getLeSP())
                .append("getLcSP: ").append(spApduSendInfo.getLcSP())
                .append("getCommandSP: ").append(Arrays.toString(spApduSendInfo.getCommandSP()))
                .append("getDataInSP: ").append(Arrays.toString(spApduSendInfo.getDataInSP())).append(" } ").toString(), null);

        // The response object is created before the call, but it is returned only when the device
        // gives back a non-null result.
        SPApduRespInfo spApduRespInfo = new SPApduRespInfo();
        // Copies command, data, Lc and Le one field at a time from the SP request into the device
        // request; fields outside these four are not carried over.
        ApduSendInfo apduSendInfo = new ApduSendInfo();
        apduSendInfo.setCommand(spApduSendInfo.getCommandSP());
        apduSendInfo.setDataIn(spApduSendInfo.getDataInSP());
        apduSendInfo.setLc(spApduSendInfo.getLcSP());
        apduSendInfo.setLe(spApduSendInfo.getLeSP());

        try {
            ApduRespInfo output = device.isoCommandByApdu(slot, apduSendInfo);
            // A null device result is logged and returned as null instead of raising an exception,
            // so callers must check for null as well as catch SPPiccException.
            if (output == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommandByApdu", new Exception("The manufacturer's method called returned null: isoCommandByApdu"));
                return null;
            } else {
                // The data and both status bytes are moved into the SP response; SwA and SwB stay
                // separate bytes and are not combined into one status word.
                spApduRespInfo.setGetDataOutSP(output.getDataOut());
                spApduRespInfo.setSwaSP(output.getSwA());
                spApduRespInfo.setSwbSP(output.getSwB());
                return spApduRespInfo;
            }
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommandByApdu", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public byte[] isoCommandSP(byte slot, byte[] send) throws SPPiccException {
        String msg = "IsoCommand started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);

        // Rejects a missing or empty send buffer before the log helper formats it.
        PiccValidator.getInstance().validateDataNotEmpty(send);
        ByteArrayLogger.logBytes(send, StringBuilderUtil.buildString("IsoCommand Param sent by user:  cid: ", " send: ", slot), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            byte[] output = device.isoCommand(slot, send);
            return output;
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommand", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void m1AuthSP(EM1KeyTypeSP em1KeyTypeSP, byte blkNo, byte[] pwd, byte[] serialNo) throws SPPiccException {
        String msg = "M1Auth started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // Must run before the log line, which calls em1KeyTypeSP.name() and would throw
        // NullPointerException on a null key type.
        PiccValidator.getInstance().validateKeyParams(em1KeyTypeSP, pwd, serialNo);
        // The key itself is masked in the log
        ByteArrayLogger.logBytes(serialNo, new StringBuilder("M1Auth Param sent by user:  em1KeyTypeSP: ").append(em1KeyTypeSP.name()).append(" blkNo: ").append(blkNo).append(" pwd: ").append("***").append(" serialNo: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            // Only TYPE_A maps to the device's TYPE_A; every other key type value is sent as
            // TYPE_B.
            device.m1Auth(em1KeyTypeSP == EM1KeyTypeSP.TYPE_A ? EM1KeyType.TYPE_A : EM1KeyType.TYPE_B, blkNo, pwd, serialNo);
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Auth", new Exception(be.getMessage()));
            // Device error code 8 becomes PICC_ERR_M1_VERIFY directly instead of going through
            // PiccErrorMapper, so an authentication failure always reaches callers as that
            // specific code.
            if (be.getErrCode() == 8) throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            else throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void m1OperateSP(EM1OperateTypeSP em1OperateTypeSP, byte blkNo, byte[] blkValue, byte updateBlkNo) throws SPPiccException {
        String msg = "M1Operate started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // The block value is checked first; if it fails, neither updateBlkNo nor the operation
        // type is examined.
        PiccValidator.getInstance().validateBlockValue(blkValue);
        // Because updateBlkNo is a signed byte, only 0 to 127 passes: for example (byte) 0x80 is
        // -128 and is rejected with INVALID_PARAMETER, while 0x7F (127) is accepted.
        if (updateBlkNo < 0) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationUpdateBlkNo", new Exception("The updateBlkNo is not valid value"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
        // This null check has to come before the name() call in the log line and before the
        // switch, both of which would throw NullPointerException on null.
        if (em1OperateTypeSP == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationEnum", new Exception("EM1OperateTypeSP is null"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
        // A second check on the same array, after the block-value check, before it is logged and
        // passed to the device.
        PiccValidator.getInstance().validateByteStruct(blkValue);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, ByteArrayIntFormatter.appendByteArray(blkValue, new StringBuilder("M1Operate Param sent by user:  em1OperateTypeSP: ").append(em1OperateTypeSP.name()).append(" blkNo: ").append(blkNo).append(" blkValue: "), " updateBlkNo: ", updateBlkNo), null);
        // BACKUP is the starting value, so any operation constant not handled in the switch below
        // is sent to the device as a backup.
        EM1OperateType type = EM1OperateType.BACKUP;
        switch (em1OperateTypeSP) {
            case DECREMENT:
                type = EM1OperateType.DECREMENT;
                break;
            case INCREMENT:
                type = EM1OperateType.INCREMENT;
                break;
            case BACKUP:
                type = EM1OperateType.BACKUP;
                break;
        }

        try {
            device.m1Operate(type, blkNo, blkValue, updateBlkNo);
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Operate", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public byte[] m1ReadSP(byte blkNo) throws SPPiccException {
        String msg = "M1Read started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // The block number is logged and passed to the device as given; any byte value reaches the
        // device, which reports out-of-range blocks through its own error code.
        LogHelper.log("M1Read Param sent by user:  blkNo: ", blkNo, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            // Returns the device's array unchanged, with no length check.
            byte[] output = device.m1Read(blkNo);
            return output;
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Read", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void m1WriteSP(byte blkNo, byte[] blkValue) throws SPPiccException {
        String msg = "M1Write started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // Only the block value is validated; blkNo reaches the device as given.
        PiccValidator.getInstance().validateBlockValue(blkValue);
        ByteArrayLogger.logBytes(blkValue, StringBuilderUtil.buildString("M1Write Param sent by user:  blkNo: ", " blkValue: ", blkNo), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            device.m1Write(blkNo, blkValue);
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Write", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void openSP() throws SPPiccException {
        String msg = "Open started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        try {
            // openSP calls device.open() only while the shared flag says the reader is closed, so
            // a repeated open is a no-op until closeSP clears it. The flag is set after the
            // device call, so an open that throws is tried again on the next openSP.
            if (!state.cardPresent) {
                device.open();
                state.cardPresent = true;
            }
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Open", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public SPPiccPara readParamSP() throws SPPiccException {
        String msg = "ReadParam started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);

        try {
            // If the device returned null here, the first getter would throw NullPointerException,
            // which this catch does not handle.
            PiccPara resp = device.readParam();
            // Copies every device parameter into the SP object one field at a time; any field
            // added on either side must also be added here and in setParamSP, or it is silently
            // dropped.
            SPPiccPara spPiccPara = new SPPiccPara();
            spPiccPara.setA_card_antenna_gain_valSP(resp.getA_card_antenna_gain_val());
            spPiccPara.setA_card_antenna_gain_wSP(resp.getA_card_antenna_gain_w());
            spPiccPara.setA_card_filter_valSP(resp.getA_card_filter_val());
            spPiccPara.setA_card_filter_wSP(resp.getA_card_filter_w());
            spPiccPara.setA_card_RxThreshold_valSP(resp.getA_card_RxThreshold_val());
            spPiccPara.setA_card_RxThreshold_wSP(resp.getA_card_RxThreshold_w());
            spPiccPara.setA_conduct_valSP(resp.getA_conduct_val());
            spPiccPara.setA_conduct_wSP(resp.getA_conduct_w());
            spPiccPara.setA_modulate_valSP(resp.getA_modulate_val());
            spPiccPara.setA_modulate_wSP(resp.getA_modulate_w());
            spPiccPara.setB_card_antenna_gain_valSP(resp.getB_card_antenna_gain_val());
            spPiccPara.setB_card_antenna_gain_wSP(resp.getB_card_antenna_gain_w());
            spPiccPara.setB_card_filter_valSP(resp.getB_card_filter_val());
            spPiccPara.setB_card_filter_wSP(resp.getB_card_filter_w());
            spPiccPara.setB_modulate_valSP(resp.getB_modulate_val());
            spPiccPara.setB_modulate_wSP(resp.getB_modulate_w());
            spPiccPara.setCard_buffer_valSP(resp.getCard_buffer_val());
            spPiccPara.setCard_buffer_wSP(resp.getCard_buffer_w());
            spPiccPara.setCard_RxThreshold_valSP(resp.getCard_RxThreshold_val());
            spPiccPara.setCard_RxThreshold_wSP(resp.getCard_RxThreshold_w());
            spPiccPara.setCard_type_check_valSP(resp.getCard_type_check_val());
            spPiccPara.setCard_type_check_wSP(resp.getCard_type_check_w());
            spPiccPara.setF_card_antenna_gain_valSP(resp.getF_card_antenna_gain_val());
            spPiccPara.setF_card_antenna_gain_wSP(resp.getF_card_antenna_gain_w());
            spPiccPara.setF_card_filter_valSP(resp.getF_card_filter_val());
            spPiccPara.setF_card_filter_wSP(resp.getF_card_filter_w());
            spPiccPara.setF_card_RxThreshold_valSP(resp.getF_card_RxThreshold_val());
            spPiccPara.setF_card_RxThreshold_wSP(resp.getF_card_RxThreshold_w());
            spPiccPara.setF_conduct_valSP(resp.getF_conduct_val());
            spPiccPara.setF_conduct_wSP(resp.getF_conduct_w());
            spPiccPara.setF_modulate_valSP(resp.getF_modulate_val());
            spPiccPara.setF_modulate_wSP(resp.getF_modulate_w());
            spPiccPara.setM_conduct_valSP(resp.getM_conduct_val());
            spPiccPara.setM_conduct_wSP(resp.getM_conduct_w());
            spPiccPara.setConfigure_technology_type_valSP(resp.getConfigure_technology_type_val());
            spPiccPara.setConfigure_technology_type_wSP(resp.getConfigure_technology_type_w());
            spPiccPara.setDrvDateSP(resp.getDrvDate());
            spPiccPara.setDrvVerSP(resp.getDrvVer());
            spPiccPara.setPicc_cmd_exchange_set_valSP(resp.getPicc_cmd_exchange_set_val());
            spPiccPara.setPicc_cmd_exchange_set_wSP(resp.getPicc_cmd_exchange_set_w());
            spPiccPara.setProtocol_layer_fwt_set_valSP(resp.getProtocol_layer_fwt_set_val());
            spPiccPara.setProtocol_layer_fwt_set_wSP(resp.getProtocol_layer_fwt_set_w());
            spPiccPara.setReservedSP(resp.getReserved());
            spPiccPara.setUser_control_key_valSP(resp.getUser_control_key_val());
            spPiccPara.setUser_control_wSP(resp.getUser_control_w());
            spPiccPara.setWait_retry_limit_valSP(resp.getWait_retry_limit_val());
            spPiccPara.setWait_retry_limit_wSP(resp.getWait_retry_limit_w());
            return spPiccPara;
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "ReadParam", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void removeSP(EPiccRemoveModeSP ePiccRemoveModeSP, byte cid) throws SPPiccException {
        String msg = "Remove started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // name() is called on the mode before the switch, so a null mode throws
        // NullPointerException here rather than the INVALID_PARAMETER thrown in the default
        // branch.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Remove Param sent by user:  ePiccRemoveModeSP: " + ePiccRemoveModeSP.name() + " cid: " + (int) cid, null);

        switch (ePiccRemoveModeSP) {
            // REMOVE and HALT are refused with DEPRECATED without touching the device.
            case REMOVE:
            case HALT:
                throw new SPPiccException(EPiccReturnsSP.DEPRECATED);
            // EMV is the only mode forwarded to the device, and it is translated to the device's
            // EMV mode.
            case EMV:
                try {
                    device.remove(EPiccRemoveMode.EMV, cid);
                } catch (PiccDevException be) {
                    be.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Remove", new Exception(be.getMessage()));
                    throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
                }
                break;
            // Any mode value not listed above is rejected as INVALID_PARAMETER.
            default:
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
    }

    @Override
    public void resetCarrierSP() throws SPPiccException {
        String msg = "ResetCarrier started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        try {
            // Takes no arguments and does no validation; the only effect on this side is error
            // translation.
            device.resetCarrier();
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "ResetCarrier", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void setFelicaTimeOutSP(long setValue) throws SPPiccException {
        String msg = "SetFelicaTimeout started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // The long overload forwards to the device's setFelicaTimeOut; the int overload below
        // forwards to setFelicaTimeout, so the two names differ only in letter case and argument
        // type.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "SetFelicaTimeout Param sent by user:  timeOut: " + setValue, null);

        try {
            // The value is passed unchanged, with no range check.
            device.setFelicaTimeOut(setValue);
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "SetFelicaTimeout", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void setFelicaTimeoutSP(int felicaTimeout) throws SPPiccException {
        String msg = "SetFelicaTimeout started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        LogHelper.log("SetFelicaTimeout Param sent by user:  timeout: ", felicaTimeout, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            // The int timeout is forwarded as given.
            device.setFelicaTimeout(felicaTimeout);
        } catch (PiccDevException be) {
            // Unlike the other operations, this catch neither prints the stack trace nor writes
            // the error to the log; only the mapped SPPiccException is thrown.
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void setLedSP(byte ledBitMask) throws SPPiccException {
        String msg = "SetLed started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // The LED mask is logged and passed to the device unchanged; bits are not checked.
        LogHelper.log("SetLed Param sent by user:  led: ", ledBitMask, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            device.setLed(ledBitMask);
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "SetLed", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void setParamSP(SPPiccPara spPiccPara) throws SPPiccException {
        String msg = "SetParam started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // Mirror of readParamSP: builds the device parameter object field by field from the SP
        // object; a null spPiccPara throws NullPointerException at the first getter, before the
        // device is called.
        PiccPara piccPara = new PiccPara();
        piccPara.setA_card_antenna_gain_val(spPiccPara.getA_card_antenna_gain_valSP());
        piccPara.setA_card_antenna_gain_w(spPiccPara.getA_card_antenna_gain_wSP());
        piccPara.setA_card_filter_val(spPiccPara.getA_card_filter_valSP());
        piccPara.setA_card_filter_w(spPiccPara.getA_card_filter_wSP());
        piccPara.setA_card_RxThreshold_val(spPiccPara.getA_card_RxThreshold_valSP());
        piccPara.setA_card_RxThreshold_w(spPiccPara.getA_card_RxThreshold_wSP());
        piccPara.setA_conduct_val(spPiccPara.getA_conduct_valSP());
        piccPara.setA_conduct_w(spPiccPara.getA_conduct_wSP());
        piccPara.setA_modulate_val(spPiccPara.getA_modulate_valSP());
        piccPara.setA_modulate_w(spPiccPara.getA_modulate_wSP());
        piccPara.setB_card_antenna_gain_val(spPiccPara.getB_card_antenna_gain_valSP());
        piccPara.setB_card_antenna_gain_w(spPiccPara.getB_card_antenna_gain_wSP());
        piccPara.setB_card_filter_val(spPiccPara.getB_card_filter_valSP());
        piccPara.setB_card_filter_w(spPiccPara.getB_card_filter_wSP());
        piccPara.setB_modulate_val(spPiccPara.getB_modulate_valSP());
        piccPara.setB_modulate_w(spPiccPara.getB_modulate_wSP());
        piccPara.setCard_buffer_val(spPiccPara.getCard_buffer_valSP());
        piccPara.setCard_buffer_w(spPiccPara.getCard_buffer_wSP());
        piccPara.setCard_RxThreshold_val(spPiccPara.getCard_RxThreshold_valSP());
        piccPara.setCard_RxThreshold_w(spPiccPara.getCard_RxThreshold_wSP());
        piccPara.setCard_type_check_val(spPiccPara.getCard_type_check_valSP());
        piccPara.setCard_type_check_w(spPiccPara.getCard_type_check_wSP());
        piccPara.setF_card_antenna_gain_val(spPiccPara.getF_card_antenna_gain_valSP());
        piccPara.setF_card_antenna_gain_w(spPiccPara.getF_card_antenna_gain_wSP());
        piccPara.setF_card_filter_val(spPiccPara.getF_card_filter_valSP());
        piccPara.setF_card_filter_w(spPiccPara.getF_card_filter_wSP());
        piccPara.setF_card_RxThreshold_val(spPiccPara.getF_card_RxThreshold_valSP());
        piccPara.setF_card_RxThreshold_w(spPiccPara.getF_card_RxThreshold_wSP());
        piccPara.setF_conduct_val(spPiccPara.getF_conduct_valSP());
        piccPara.setF_conduct_w(spPiccPara.getF_conduct_wSP());
        piccPara.setF_modulate_val(spPiccPara.getF_modulate_valSP());
        piccPara.setF_modulate_w(spPiccPara.getF_modulate_wSP());
        piccPara.setM_conduct_val(spPiccPara.getM_conduct_valSP());
        piccPara.setM_conduct_w(spPiccPara.getM_conduct_wSP());
        piccPara.setConfigure_technology_type_val(spPiccPara.getConfigure_technology_type_valSP());
        piccPara.setConfigure_technology_type_w(spPiccPara.getConfigure_technology_type_wSP());
        piccPara.setDrvDate(spPiccPara.getDrvDateSP());
        piccPara.setDrvVer(spPiccPara.getDrvVerSP());
        piccPara.setPicc_cmd_exchange_set_val(spPiccPara.getPicc_cmd_exchange_set_valSP());
        piccPara.setPicc_cmd_exchange_set_w(spPiccPara.getPicc_cmd_exchange_set_wSP());
        piccPara.setProtocol_layer_fwt_set_val(spPiccPara.getProtocol_layer_fwt_set_valSP());
        piccPara.setProtocol_layer_fwt_set_w(spPiccPara.getProtocol_layer_fwt_set_wSP());
        piccPara.setReserved(spPiccPara.getReservedSP());
        piccPara.setUser_control_key_val(spPiccPara.getUser_control_key_valSP());
        piccPara.setUser_control_w(spPiccPara.getUser_control_wSP());
        piccPara.setWait_retry_limit_val(spPiccPara.getWait_retry_limit_valSP());
        piccPara.setWait_retry_limit_w(spPiccPara.getWait_retry_limit_wSP());

        try {
            // The parameter object is sent as built, with no validation of individual values.
            device.setParam(piccPara);
        } catch (PiccDevException be) {
            be.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "SetParam", new Exception(be.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(be.getErrCode()));
        }
    }

    @Override
    public void setPortSP(EUartPortSP eUartPortSP) {
        String msg = "SetPort started";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, msg, null);
        // name() on a null port throws NullPointerException here, before the switch is reached.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "SetPort Param sent by user:  eUartPortSP: " + eUartPortSP.name(), null);

        // COM1 is the fallback, so any port constant not listed in the switch is sent to the
        // device as COM1.
        EUartPort port = EUartPort.COM1;
        switch (eUartPortSP) {
            case COM2:
                port = EUartPort.COM2;
                break;
            case WIFI:
                port = EUartPort.WIFI;
                break;
            case COM19:
                port = EUartPort.COM19;
                break;
            case COM1:
                port = EUartPort.COM1;
                break;
            case MODEM:
                port = EUartPort.MODEM;
                break;
            case PINPAD:
                port = EUartPort.PINPAD;
                break;
            case USBDEV:
                port = EUartPort.USBDEV;
                break;
            case FTDIUSB:
                port = EUartPort.FTDIUSB;
                break;
            case USBCCID:
                port = EUartPort.USBCCID;
                break;
            case USBHOST:
                port = EUartPort.USBHOST;
                break;
            case USBCOM10:
                port = EUartPort.USBCOM10;
                break;
            case USBCOM30:
                port = EUartPort.USBCOM30;
                break;
            case USBDEV50:
                port = EUartPort.USBDEV50;
                break;
            case WIRELESS:
                port = EUartPort.WIRELESS;
                break;
        }

        // Called outside any try block: this device method declares no checked exception, so
        // whatever it throws reaches the caller untranslated and unlogged.
        device.setPort(port);
    }

    @Override
    public SPPiccCardInfo detectSP(byte mode, byte[] detectNum) throws SPPiccException {
        // Same pattern as the single-byte overload; detectNum is handed to the detector without
        // being checked here.
        PaxPiccDetector detector = new PaxPiccDetector(device);
        return detector.detect(mode, detectNum);
    }

    @Override
    public SPPiccCardInfo detectSP(EDetectModeSP modeSP) throws SPPiccException {
        // The enum-mode overload, also served by a fresh detector per call.
        PaxPiccDetector detector = new PaxPiccDetector(device);
        return detector.detect(modeSP);
    }

    // Rethrows a checked exception from a method whose interface declares no throws clause
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as an unchecked type, so no throws clause is needed; the
        // cast is erased at runtime, and the original Throwable, checked or not, propagates
        // unchanged with its stack trace.
        throw (T) thrown;
    }
}
