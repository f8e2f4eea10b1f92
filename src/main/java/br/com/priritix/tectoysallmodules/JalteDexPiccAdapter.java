/*
 * Bridges the SPIPicc contract to the manufacturer's contactless SDK. Each supported call follows
 * the same steps: log the start, check that the service or reader exists, log the caller's
 * arguments, call the SDK, and turn a null or nonzero SDK result into GENERIC_ERROR. Card
 * detection results pass through PiccCardInfoConverter with the shared piccConfig holder, whose
 * value also decides whether Mifare authentication runs at all. Mifare Classic calls report
 * success as an int status of 0. The adapter keeps no open or closed state of its own, so any
 * ordering between open, detect, exchange and close is left to the SDK service.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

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

import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.bean.BytesTypeValue;
import com.jaltedex.smartpos.mifareClassic.MifareClassic;

import java.util.Arrays;

/**
 * Adapts the manufacturer's PICC service to SPIPicc. Each call fetches the service from JalteDexSdk
 * again instead of holding a reference, and Mifare Classic calls go through the injected
 * mifareClassic instead. A manufacturer SPPiccException is logged and rethrown as GENERIC_ERROR,
 * keeping only its message as the cause, so the manufacturer's own error code is not passed on.
 */
public final class JalteDexPiccAdapter implements SPIPicc {
    /**
     * Reader for the m1* methods; it is not checked when constructed, so each of those methods
     * tests it for null on every call before use.
     */
    public final MifareClassic mifareClassic;
    /**
     * Shared holder whose value is read on each call: detectSP passes it to the card-info
     * converter, and m1AuthSP only authenticates when it equals 23.
     */
    public final IntValueHolder piccConfig;

    /**
     * Stores the reader and config holder as given; neither is copied or validated here, so a null
     * only surfaces when a method that needs it is called.
     */
    public JalteDexPiccAdapter(MifareClassic mifareClassic, IntValueHolder piccConfig, Context context) {
        this.mifareClassic = mifareClassic;
        this.piccConfig = piccConfig;
    }

    /**
     * Serial port selection is not offered by this adapter; it always fails with
     * METHOD_UNAVAILABLE and never reaches the SDK.
     */
    @Override
    public final void setPortSP(EUartPortSP port) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void openSP() throws SPPiccException {
        // The start entry is written before the availability check, so a failed open still leaves
        // its start line in the log.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, " Open started", null);
        // A missing SDK service is reported through PiccErrorThrower instead of surfacing as a
        // NullPointerException from the call below.
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError(" Open");
            // Ends the branch so control can never fall through to the SDK call; if the helper
            // were to return instead of throwing, a NullPointerException would result.
            throw null;
        }
        try {
            JalteDexSdk.getInstance().getSPIPicc().openSP();
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            // The log entry and the rethrown cause both wrap only the message, so the
            // manufacturer's exception type and stack trace exist only in printStackTrace output.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Open", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            // Callers always see GENERIC_ERROR's code and text; for example, a manufacturer
            // failure with message "busy" becomes GENERIC_ERROR with a cause whose message is
            // "busy".
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final void closeSP() throws SPPiccException {
        // Mirrors openSP: start log, availability check, delegate, and translation of any SDK
        // failure to GENERIC_ERROR.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Close started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError("Close");
            throw null;
        }
        try {
            JalteDexSdk.getInstance().getSPIPicc().closeSP();
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Close", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final void setFelicaTimeOutSP(long lTimeOutUs) throws SPPiccException {
    }

    @Override
    public final void setFelicaTimeoutSP(int timeoutMs) {
    }

    /**
     * Parameter writes and reads are not supported here; both always fail with METHOD_UNAVAILABLE
     * without touching the SDK.
     */
    @Override
    public final void setParamSP(SPPiccPara param) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPPiccPara readParamSP() throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setLedSP(byte ledBits) {
    }

    /**
     * Raw extended commands and baud rate changes are likewise refused with METHOD_UNAVAILABLE.
     */
    @Override
    public final byte[] extendFunctionSP(byte[] sendBuffer) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void changeBaudRateSP(int baud) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void resetCarrierSP() throws SPPiccException {
        // Same sequence as openSP, applied to the SDK's carrier reset.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "ResetCarrier started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError(" ResetCarrier");
            throw null;
        }
        try {
            JalteDexSdk.getInstance().getSPIPicc().resetCarrierSP();
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "ResetCarrier", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final SPPiccCardInfo detectSP(byte detMode) throws SPPiccException {
        // The holder reference is read once and reused for the conversion at the end of the call.
        IntValueHolder intValueHolder = this.piccConfig;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError("Detect");
            throw null;
        }

        LogHelper.log("Detect Param sent by user: ", detMode, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        try {
            com.jaltedex.smartpos.calmeza.picc.SPPiccCardInfo cardInfo = JalteDexSdk.getInstance().getSPIPicc().detectSP(detMode);
            // A null card info is treated as a failure rather than passed to the converter; the
            // SPPiccException thrown here belongs to this package, so the catch below, which only
            // handles the manufacturer's type, lets it through unchanged.
            if (cardInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception("The manufacturer's method had an unexpected return: detectSP is null"));
                EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception("The manufacturer's method had an unexpected return: detectSP is null"));
            }
            // Translates the manufacturer's card info into this package's SPPiccCardInfo, with the
            // config holder as a second input.
            return PiccCardInfoConverter.convert(cardInfo, intValueHolder);
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final SPPiccCardInfo detectSP(byte detMode, byte[] initData) throws SPPiccException {
        IntValueHolder intValueHolder = this.piccConfig;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError("Detect");
            throw null;
        }

        // initData is logged together with the mode before the call, so the log shows what reached
        // the SDK even if detection fails.
        ByteArrayLogger.logBytes(initData, StringBuilderUtil.buildString("Detect Param sent by user: mode: ", " other: ", detMode), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        try {
            // Unlike the enum overload, the mode byte and initData go to the SDK exactly as the
            // caller gave them, with no mapping.
            com.jaltedex.smartpos.calmeza.picc.SPPiccCardInfo cardInfo = JalteDexSdk.getInstance().getSPIPicc().detectSP(detMode, initData);
            if (cardInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception("The manufacturer's method had an unexpected return: detectSP is null"));
                EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception("The manufacturer's method had an unexpected return: detectSP is null"));
            }
            return PiccCardInfoConverter.convert(cardInfo, intValueHolder);
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final SPPiccCardInfo detectSP(EDetectModeSP detectMode) throws SPPiccException {
        IntValueHolder intValueHolder = this.piccConfig;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError("Detect");
            throw null;
        }

        // Calls name() on the argument, so a null detectMode throws NullPointerException here,
        // before the SDK is touched.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect Param sent by user: " + detectMode.name(), null);
        try {
            com.jaltedex.smartpos.calmeza.picc.SPPiccCardInfo cardInfo;
            // Map the detection mode to the manufacturer's mode byte
            switch (detectMode) {
                case ONLY_M:
                    // For example, ONLY_M sends 77 and ISO14443_AB sends 0, as listed in the cases
                    // below.
                    cardInfo = JalteDexSdk.getInstance().getSPIPicc().detectSP((byte) 77);
                    break;
                case ONLY_B:
                    cardInfo = JalteDexSdk.getInstance().getSPIPicc().detectSP((byte) 66);
                    break;
                case ONLY_A:
                    cardInfo = JalteDexSdk.getInstance().getSPIPicc().detectSP((byte) 65);
                    break;
                case ISO14443_AB:
                    cardInfo = JalteDexSdk.getInstance().getSPIPicc().detectSP((byte) 0);
                    break;
                // Every constant not listed above, whatever its name, is sent as 1.
                default:
                    cardInfo = JalteDexSdk.getInstance().getSPIPicc().detectSP((byte) 1);
                    break;
            }
            // Each branch assigns cardInfo, so this single null check covers every mode.
            if (cardInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception("The manufacturer's method had an unexpected return: detectSP is null"));
                EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception("The manufacturer's method had an unexpected return: detectSP is null"));
            }
            return PiccCardInfoConverter.convert(cardInfo, intValueHolder);
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final void initFelicaSP(byte flagPoll, byte timeSlot) {
    }

    @Override
    public final void removeSP(EPiccRemoveModeSP removeMode, byte waitTimeMs) {
    }

    @Override
    public final byte[] cmdExchangeSP(byte[] cApduIn, int cApduInLen) throws SPPiccException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "CmdExchange started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError("CmdExchange");
            throw null;
        } else if (cApduIn == null || cApduIn.length == 0) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "CmdExchange", new Exception("The parameter sent is null"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        } else {
            // The command bytes and cApduInLen are logged together before sending; the length is
            // logged under the label recvLen.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, ByteArrayIntFormatter.appendByteArray(cApduIn, new StringBuilder("CmdExchange Param sent by user: dataIn: "), " recvLen: ", cApduInLen), null);
            try {
                // cApduInLen is passed on unchanged and is not compared with cApduIn.length here;
                // the SDK's response bytes are returned as is.
                return JalteDexSdk.getInstance().getSPIPicc().cmdExchangeSP(cApduIn, cApduInLen);
            } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "CmdExchange", new Exception(e.getMessage()));
                EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
            }
        }
    }

    @Override
    public final byte[] isoCommandSP(byte polling, byte[] isoCmd) throws SPPiccException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommand started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError("IsoCommand");
            throw null;
        }
        // The polling byte and the command bytes are both logged before the SDK call.
        ByteArrayLogger.logBytes(isoCmd, StringBuilderUtil.buildString("IsoCommandByApdu Param sent by user: cid: ", " send: ", polling), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);

        try {
            // The returned bytes come back unchanged; no null check is made on them, unlike the
            // card-info and APDU-response paths.
            return JalteDexSdk.getInstance().getSPIPicc().isoCommandSP(polling, isoCmd);
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommand", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final SPApduRespInfo isoCommandByApduSP(byte polling, SPApduSendInfo apduSend) throws SPPiccException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommandByApdu started", null);
        if (JalteDexSdk.getInstance().getSPIPicc() == null) {
            PiccErrorThrower.throwPiccError("IsoCommandByApdu");
            throw null;
        }
        // Every getter of apduSend is called here, so a null apduSend fails at this log step with
        // a NullPointerException.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, StringBuilderUtil.buildString("IsoCommandByApdu Param sent by user: cid: ", " getDataInSP: ", polling)
                .append(Arrays.toString(apduSend.getDataInSP())).append(" getLeSP: ").append(apduSend.getLeSP())
                .append(" getLcSP: ").append(apduSend.getLcSP()).append(" getCommandSP: ")
                .append(Arrays.toString(apduSend.getCommandSP())).toString(), null);
        try {
            // The service is fetched once into a local and that same instance is used for the
            // call, rather than fetching it a second time.
            com.jaltedex.smartpos.calmeza.picc.SPIPicc jalteDexPiccAdapter = JalteDexSdk.getInstance().getSPIPicc();
            // Builds the manufacturer's request by copying the four fields data, command, Lc and
            // Le one by one; nothing else is carried over.
            com.jaltedex.smartpos.calmeza.picc.SPApduSendInfo jalteDexSPApduSendInfo = new com.jaltedex.smartpos.calmeza.picc.SPApduSendInfo();

            jalteDexSPApduSendInfo.setDataInSP(apduSend.getDataInSP());
            jalteDexSPApduSendInfo.setCommandSP(apduSend.getCommandSP());
            jalteDexSPApduSendInfo.setLcSP(apduSend.getLcSP());
            jalteDexSPApduSendInfo.setLeSP(apduSend.getLeSP());

            com.jaltedex.smartpos.calmeza.picc.SPApduRespInfo isoCommandByApduSP = jalteDexPiccAdapter.isoCommandByApduSP(polling, jalteDexSPApduSendInfo);
            // A null response is treated as a failure, so the mapping below never has to deal with
            // a missing object.
            if (isoCommandByApduSP == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommandByApdu", new Exception("The manufacturer's method had an unexpected return: isoCommandByApduSP is null"));
                EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception("The manufacturer's method had an unexpected return: isoCommandByApduSP is null"));
            }
            // Only the two status bytes and the output data are copied back into the caller's
            // response type.
            SPApduRespInfo spApduRespInfo = new SPApduRespInfo();

            spApduRespInfo.setSwbSP(isoCommandByApduSP.getSwbSP());
            spApduRespInfo.setSwaSP(isoCommandByApduSP.getSwaSP());
            spApduRespInfo.setGetDataOutSP(isoCommandByApduSP.getDataOutSP());
            return spApduRespInfo;
        } catch (com.jaltedex.smartpos.calmeza.picc.SPPiccException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "IsoCommandByApdu", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final void m1AuthSP(EM1KeyTypeSP em1KeyTypeSP, byte blkNo, byte[] pwd, byte[] uid) throws SPPiccException {
        // Both fields are read into locals once, so the checks and the calls below use the same
        // references.
        IntValueHolder intValueHolder = this.piccConfig;
        MifareClassic mifareClassic = this.mifareClassic;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP started", null);
        // Mifare calls go through the injected reader, so availability means that reader is not
        // null, not that the SDK service exists.
        if (mifareClassic == null) {
            PiccErrorThrower.throwPiccError("m1AuthSP");
            throw null;
        }

        // The authentication key is not written to the log
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, new StringBuilder("m1AuthSP Param sent by user: em1KeyTypeSP: ").append(em1KeyTypeSP.name())
                .append(" blkNo: ").append(blkNo).toString(), null);

        // Key A is used only for TYPE_A; any other key type selects key B. Both paths run only
        // when the config value is 23.
        if (em1KeyTypeSP == EM1KeyTypeSP.TYPE_A) {
            if (intValueHolder.value == 23) {
                // blkNo is passed unchanged as the first argument, and the key bytes go through as
                // given; uid is not forwarded.
                int authenticationResult = mifareClassic.authenticateSectorWithKeyA(blkNo, pwd);
                // A nonzero status is a failure; for example, a status of 5 raises GENERIC_ERROR
                // with a cause message built from the prefix and 5.
                if (authenticationResult != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP", new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", authenticationResult)));
                    EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                    throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", authenticationResult)));
                }
                return;
            }
        } else if (intValueHolder.value == 23) {
            int authenticationResult = mifareClassic.authenticateSectorWithKeyB(blkNo, pwd);
            if (authenticationResult != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP", new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", authenticationResult)));
                EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", authenticationResult)));
            }
            return;
        }
        // Any call that reaches here, such as TYPE_A with a config value of 7, fails with
        // GENERIC_ERROR; the cause message carries PICC_ERR_NOT_SEARCH_CARD's text but not its
        // code.
        EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1AuthSP", new Exception(ePiccReturnsSP.getRetString()));
        EPiccReturnsSP ePiccReturnsSP2 = EPiccReturnsSP.GENERIC_ERROR;
        throw new SPPiccException(ePiccReturnsSP2.getCod(), ePiccReturnsSP2.getRetString(), new Exception(ePiccReturnsSP.getRetString()));
    }

    @Override
    public final byte[] m1ReadSP(byte blkNo) throws SPPiccException {
        MifareClassic mifareClassic = this.mifareClassic;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Read started", null);
        if (mifareClassic == null) {
            PiccErrorThrower.throwPiccError("M1Read");
            throw null;
        }
        LogHelper.log("M1Read Param sent by user: blkNo: ", blkNo, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        try {
            // readBlock fills this holder as an out parameter, and its data is only read back when
            // the status is 0.
            BytesTypeValue readValue = new BytesTypeValue();
            int result = mifareClassic.readBlock(blkNo, readValue);
            if (result == 0) {
                return readValue.getData();
            }
            // For a status of -3 the cause message ends with ": -3".
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Read", new Exception("The manufacturer's method had an unexpected return: " + result));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            // This SPPiccException is not a JalteDexException, so the catch below does not
            // intercept it and it reaches the caller as thrown.
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception("The manufacturer's method had an unexpected return: " + result));
        } catch (JalteDexException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Read", new Exception(e.getMessage()));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final void m1WriteSP(byte blkNo, byte[] blkValue) throws SPPiccException {
        MifareClassic mifareClassic = this.mifareClassic;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Write started", null);
        if (mifareClassic == null) {
            PiccErrorThrower.throwPiccError("M1Write");
            throw null;
        }
        // The block bytes are logged before writing, so the log shows what was attempted even when
        // the write fails.
        ByteArrayLogger.logBytes(blkValue, StringBuilderUtil.buildString("M1Write Param sent by user: blkNo: ", " blkValue: ", blkNo), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        // The bytes go to the reader unchanged, with no length check here; a status of 0 means
        // success and the method returns normally.
        int result = mifareClassic.writeBlock(blkNo, blkValue);
        if (result != 0) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "M1Write", new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", result)));
            EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
            throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", result)));
        }
    }

    @Override
    public final void m1OperateSP(EM1OperateTypeSP em1OperateTypeSP, byte blkNo, byte[] pwd, byte updateBlkNo) throws SPPiccException {
        MifareClassic mifareClassic = this.mifareClassic;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1OperateSP started", null);
        if (mifareClassic == null) {
            PiccErrorThrower.throwPiccError("m1OperateSP");
            throw null;
        }
        // Every argument is logged, including the pwd bytes in full; here those bytes are the
        // amounts applied to the block.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, ByteArrayIntFormatter.appendByteArray(pwd,
                new StringBuilder("m1OperateSP Param sent by user: em1OperateTypeSP: ").append(em1OperateTypeSP.name())
                        .append(" blkNo: ").append(blkNo).append(" pwd: "), " updateBlkNo: ", updateBlkNo), null);
        // Each byte of pwd is a separate increment of blkNo. For pwd {10, 20}, increment(blkNo,
        // 10) runs and then increment(blkNo, 20), and an empty pwd makes no calls and returns
        // normally.
        if (em1OperateTypeSP == EM1OperateTypeSP.INCREMENT) {
            for (byte b : pwd) {
                int increaseResult = mifareClassic.increment(blkNo, b);
                // Stops at the first nonzero status; any earlier bytes in pwd have already been
                // applied to the card.
                if (increaseResult != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1OperateSP", new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", increaseResult)));
                    EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                    throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", increaseResult)));
                }
            }
        } else if (em1OperateTypeSP == EM1OperateTypeSP.DECREMENT) {
            // Same per-byte loop as INCREMENT, calling decrement for each byte and stopping at the
            // first failure.
            for (byte b : pwd) {
                int decrementResult = mifareClassic.decrement(blkNo, b);
                if (decrementResult != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1OperateSP", new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", decrementResult)));
                    EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                    throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", decrementResult)));
                }
            }
        } else {
            // Every other operate type runs a transfer that uses only updateBlkNo, ignoring blkNo
            // and pwd. The increment and decrement branches never call transfer, so moving a
            // result into updateBlkNo takes a separate call with a different operate type.
            int transferResult = mifareClassic.transfer(updateBlkNo);
            if (transferResult != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "m1OperateSP", new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", transferResult)));
                EPiccReturnsSP ePiccReturnsSP = EPiccReturnsSP.GENERIC_ERROR;
                throw new SPPiccException(ePiccReturnsSP.getCod(), ePiccReturnsSP.getRetString(), new Exception(StringFormatter.appendIndex("The manufacturer's method had an unexpected return: ", transferResult)));
            }
        }
    }
}
