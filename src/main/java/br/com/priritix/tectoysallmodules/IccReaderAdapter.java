/*
 * Adapts the SPIIcc contact smart-card interface to a ReadCardOptV2 card-reading service. Each
 * hardware operation follows the same steps: log the start to CalmezaFileLogger, check the
 * SunmiServices availability flag, call readCardOpt, and turn any non-zero vendor code into an
 * SPICCException through SpReturnCodes.iccResult. A RemoteException from the service becomes a
 * GENERIC_ERROR SPICCException. The memory-card getters wrap the same readCardOpt handle, while
 * several operations always refuse with METHOD_UNAVAILABLE. Interface methods declared without
 * throws still let the SPICCException out by rethrowing it through sneakyThrow.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.RemoteException;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.SPICardAT24Cxx;
import br.com.calmeza.icc.SPICardAT88SC102;
import br.com.calmeza.icc.SPICardAT88SC153;
import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.icc.SPIccPara;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.picc.SPApduRespInfo;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.bean.ApduRecvV2;
import com.sunmi.pay.hardware.aidlv2.bean.ApduSendV2;
import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.util.Arrays;

import sunmi.paylib.SunmiPayKernel;
import sunmi.paylib.adapter.spiicc.SPIICC;

/**
 * Every hardware call goes through the single readCardOpt handle kept here. The class holds no
 * other state, so the only shared state lives in singletons such as SunmiServices, ModuleState and
 * PiccState.
 */
public final class IccReaderAdapter implements SPIIcc {
    /**
     * This handle is also passed to each card wrapper the getters create, so the wrappers and this
     * adapter drive the same reader service.
     */
    public final ReadCardOptV2 readCardOpt;

    /**
     * Only the ReadCardOptV2 argument is stored.
     */
    public IccReaderAdapter(ReadCardOptV2 readCardOptV2, SPIICC spiicc, Context context) {
        this.readCardOpt = readCardOptV2;
    }

    @Override
    public final void autoResp(byte slot, boolean enable) throws SPICCException {
        // Refused for every slot and flag value.
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void closeSP(byte slot) {
        // The outer catch covers the whole body, including the SPICCExceptions thrown below, and
        // rethrows them unchanged.
        try {
            ReadCardOptV2 readCardOptV2 = this.readCardOpt;
            CalmezaFileLogger instance = CalmezaFileLogger.getInstance();
            EModuleLogger eModuleLogger = EModuleLogger.SPIcc;
            instance.writeLog(eModuleLogger, "close started", null);
            // The availability check runs before any reader call, and the helper receives the
            // operation name "close" for its error report.
            if (!SunmiServices.getInstance().available) {
                IccErrorHelper.throwIccServiceUnavailable("close");
            }
            CalmezaFileLogger.getInstance().writeLog(eModuleLogger, "close Param sent by user: slot: " + slot, null);
            try {
                // The slot argument is only logged; power-off always targets the IC card type.
                int value = AidlConstants.CardType.IC.getValue();
                // A pending check-card request is cancelled before the card is powered off.
                SunmiPayKernel.getInstance().mReadCardOptV2.cancelCheckCard();
                int smartCardOff = readCardOptV2.cardOff(value);
                // The vendor returns 0 for success; any other value is mapped to an ICC return
                // code.
                if (smartCardOff != 0) {
                    CalmezaFileLogger.getInstance().writeLog(eModuleLogger, "close", new Exception("The manufacturer's method had an unexpected return: " + smartCardOff));
                    throw new SPICCException(SpReturnCodes.iccResult(smartCardOff));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "close", new Exception(e.getMessage()));
                // A binder failure loses the vendor code, so only the generic error code and the
                // exception's message are reported.
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            // The call never returns normally; the "throw" in front only satisfies the compiler's
            // flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] cmdExchangeSP(byte slot, byte[] dataIn) {
        try {
            ReadCardOptV2 readCardOptV2 = this.readCardOpt;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "cmdExchange started", null);
            if (!SunmiServices.getInstance().available) {
                IccErrorHelper.throwIccServiceUnavailable("cmdExchange");
            }
            // Null and empty commands are rejected before anything is logged or sent.
            if (dataIn == null || dataIn.length == 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "cmdExchange", new Exception(EIccReturnsSP.INVALID_PARAMETER.getRetString()));
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
            }
            StringBuilder sb = new StringBuilder();
            sb.append("cmdExchange Param sent by user: slot: ");
            sb.append(slot);
            sb.append("\n dataIn: ");
            sb.append(Arrays.toString(dataIn));
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, sb.toString(), null);
            // The card's reply is written into this fixed 2048-byte array, and the whole array is
            // returned without being trimmed to the reply's length.
            byte[] response = new byte[2048];
            // Slot 0 is the IC card, slots 2..5 map to SAM1..SAM4
            byte value = slot != 0 ? slot != 2 ? slot != 3 ? slot != 4 ? slot != 5 ? (byte) -1 : (byte) AidlConstants.CardType.SAM4.getValue() : (byte) AidlConstants.CardType.SAM3.getValue() : (byte) AidlConstants.CardType.SAM2.getValue() : (byte) AidlConstants.CardType.SAM1.getValue() : (byte) AidlConstants.CardType.IC.getValue();
            // The mapping leaves -1 for slot 1, negative slots and slots above 5. For example,
            // slot 3 maps to SAM2, while slot 1 yields -1 and ends at INVALID_PARAMETER.
            if (value != -1) {
                try {
                    // The mapped card-type value is passed as a byte, so the exchange addresses
                    // the IC card or one SAM socket depending on the slot.
                    int smartCardExchange = readCardOptV2.smartCardExchange(value, dataIn, response);
                    if (smartCardExchange != 0) {
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "smartCardExchange", new Exception("The manufacturer's method had an unexpected return: " + smartCardExchange));
                        throw new SPICCException(SpReturnCodes.iccResult(smartCardExchange));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "cmdExchange", new Exception(e.getMessage()));
                    throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            } else {
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
            }
            return response;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean detectSP(byte slot) throws SPICCException {
        // Card presence detection is delegated entirely to IccCardDetector.
        return IccCardDetector.detect(slot);
    }

    @Override
    public final SPICardAT24Cxx getCardAT24CxxSP() {
        // Each call builds a new wrapper, so callers do not share wrapper state across calls.
        return new SunmiAt24Cxx(this.readCardOpt);
    }

    @Override
    public final SPICardAT88SC102 getCardAT88SC102SP() throws SPICCException {
        // The AT88SC102 and AT88SC153 card types are refused in the same way.
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPICardAT88SC153 getCardAT88SC153SP() throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPICardAT88SC1608 getCardAT88SC1608SP() {
        return new SunmiAt88sc1608Card(this.readCardOpt);
    }

    @Override
    public final SPICardSle4428 getCardSle4428SP() {
        return new Sle4428CardAdapter(this.readCardOpt);
    }

    @Override
    public final SPICardSle4442 getCardSle4442SP() {
        return new Sle4442Reader(this.readCardOpt);
    }

    /**
     * Initialisation only checks the availability flag and returns the shared ModuleState buffer;
     * the slot is not used.
     */
    @Override
    public final byte[] initSP(byte slot) throws SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - Init", null);
        if (!SunmiServices.getInstance().available) {
            // Unlike the other operations, this one throws SERVICE_UNAVAILABLE directly instead of
            // going through IccErrorHelper.
            throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[END] - Init", null);
        return ModuleState.getInstance().buffer;
    }

    @Override
    public final SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo sendInfo) {
        try {
            ReadCardOptV2 readCardOptV2 = this.readCardOpt;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu started", null);
            if (!SunmiServices.getInstance().available) {
                IccErrorHelper.throwIccServiceUnavailable("isoCommandByApdu");
            }
            // A null request is rejected with INVALID_PARAMETER, and the detail message is set to
            // "The parameter sent is null".
            if (sendInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu", new Exception("The parameter sent is null"));
                EIccReturnsSP invalidParameter = EIccReturnsSP.INVALID_PARAMETER;
                throw new SPICCException(invalidParameter.getCod(), invalidParameter.getRetString(), new Exception("The parameter sent is null"));
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu Param sent by user: getDataInSP: " + Arrays.toString(sendInfo.getDataInSP()) + "\n getCommandSP: " + Arrays.toString(sendInfo.getCommandSP()) + "\n getLeSP: " + sendInfo.getLeSP() + "\n getLeSP: " + sendInfo.getLcSP() + "\n slot: " + slot, null);
            ApduSendV2 apduSendV2 = new ApduSendV2();
            ApduRecvV2 apduRecvV2 = new ApduRecvV2();
            apduSendV2.command = sendInfo.getCommandSP();
            apduSendV2.dataIn = sendInfo.getDataInSP();
            // Lc and Le are narrowed to short to fit ApduSendV2; values outside the short range
            // wrap.
            apduSendV2.lc = (short) sendInfo.getLcSP();
            apduSendV2.le = (short) sendInfo.getLeSP();
            try {
                // The target defaults to the IC card type.
                int value = AidlConstants.CardType.IC.getValue();
                // When PiccState holds a card serial, it is parsed as the numeric card type and
                // used instead of the default.
                if (PiccState.getInstance().cardSerial != null) {
                    // A serial that is not numeric throws NumberFormatException. The
                    // RemoteException handler does not catch it, so it leaves through the outer
                    // rethrow.
                    int parseInt = Integer.parseInt(PiccState.getInstance().cardSerial);
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu Type card seletec is " + parseInt, null);
                    value = parseInt;
                }
                int apduCommand = readCardOptV2.apduCommand(value, apduSendV2, apduRecvV2);
                if (apduCommand != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "apduCommand ", new Exception("The manufacturer's method had an unexpected return: " + apduCommand));
                    throw new SPICCException(SpReturnCodes.iccResult(apduCommand));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu ", new Exception(e.getMessage()));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
            // Both status bytes and the output data from the vendor reply are copied into the
            // interface's response type.
            SPApduRespInfo respInfo = new SPApduRespInfo();
            respInfo.setSwbSP(apduRecvV2.swb);
            respInfo.setSwaSP(apduRecvV2.swa);
            respInfo.setGetDataOutSP(apduRecvV2.outData);
            return respInfo;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final byte[] isoCommandSP(byte slot, byte[] apdu) {
        try {
            ReadCardOptV2 readCardOptV2 = this.readCardOpt;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand started", null);
            if (!SunmiServices.getInstance().available) {
                IccErrorHelper.throwIccServiceUnavailable("isoCommand");
            }
            // The shared validator is created on first use and then reused by later calls.
            NonZeroValidator nonZeroValidator = NonZeroValidator.sharedInstance;
            if (nonZeroValidator == null) {
                nonZeroValidator = new NonZeroValidator();
                NonZeroValidator.sharedInstance = nonZeroValidator;
            }
            nonZeroValidator.getClass();
            NonZeroValidator.checkNotEmpty(apdu);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand Param sent by user:  - slot: " + slot + "\n apduSend: " + Arrays.toString(apdu), null);
            ApduSendV2 apduSendV2 = new ApduSendV2();
            apduSendV2.command = new byte[]{apdu[0]};
            apduSendV2.lc = (short) apdu[1];
            apduSendV2.dataIn = new byte[]{apdu[3]};
            apduSendV2.le = (short) apdu[2];
            try {
                byte[] buffer = new byte[2048];
                // The raw APDU bytes go to the IC card type whatever the slot is. A non-negative
                // return is the number of reply bytes written into the buffer.
                int transmitApdu = readCardOptV2.transmitApdu(AidlConstants.CardType.IC.getValue(), apdu, buffer);
                // Only negative returns count as errors here, unlike the other calls, where any
                // non-zero value fails.
                if (transmitApdu < 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception("The manufacturer's method had an unexpected return:  code: " + transmitApdu));
                    throw new SPICCException(SpReturnCodes.iccResult(transmitApdu));
                }
                // The reply is trimmed to the reported byte count before its length is checked.
                byte[] response = new byte[transmitApdu];
                System.arraycopy(buffer, 0, response, 0, transmitApdu);
                String hexString = HexCodec.toHexString(response);
                // A reply is returned only if its hex form has at least four characters; a shorter
                // reply is logged and fails with GENERIC_ERROR.
                if (hexString.length() >= 4) {
                    return response;
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception("Lenght of outputString: " + hexString.length()));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("Lenght of outputString is less than 4 " + transmitApdu));
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception(e.getMessage()));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void lightSP(boolean on) throws SPICCException {
        // The light, read-parameter and set-parameter operations are all refused with
        // METHOD_UNAVAILABLE.
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPIccPara readParamSP(byte slot) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setParamSP(byte slot, SPIccPara para) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    // Rethrows checked exceptions from methods whose interface signature declares none
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generics are erased, so this cast is not checked at runtime. Callers infer T as an
        // unchecked type, which lets a checked SPICCException pass through methods that do not
        // declare it.
        throw (T) thrown;
    }
}
