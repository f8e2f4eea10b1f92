/*
 * Adapts the SPIIcc card reader interface to the ICC service of the JalteDex SDK. Each delegating
 * method follows the same path: log that it started, check that
 * JalteDexSdk.getInstance().getSPIIcc() is not null (otherwise
 * IccErrorHelper.throwIccServiceUnavailable is called with the method's label), log the caller's
 * arguments, forward the call, and on SPICCException print and log the message before rethrowing a
 * GENERIC_ERROR exception. The class has no fields and keeps no state between calls, so their
 * order is left to the SDK. The six card type accessors and the light and parameter methods never
 * reach the SDK.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;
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

import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.calmeza.icc.SPICCException;

import java.util.Arrays;

/**
 * Delegates every call to the JalteDex ICC service. Each SDK SPICCException is rethrown as
 * br.com.calmeza.icc.SPICCException with GENERIC_ERROR. The SDK's message survives only inside the
 * cause.
 */
public final class JalteDexIccAdapter implements SPIIcc {

    /**
     * The context argument is not stored; every method reaches the SDK only through the
     * JalteDexSdk singleton.
     */
    public JalteDexIccAdapter(Context contex) {
    }

    @Override
    public void autoResp(byte slot, boolean isAutoResp) throws br.com.calmeza.icc.SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "AutoResp started", null);
        // Availability is checked before each call. The SDK service is looked up again for the
        // actual call rather than kept in a field.
        if (JalteDexSdk.getInstance().getSPIIcc() == null)
            IccErrorHelper.throwIccServiceUnavailable("AutoResp");
        // Arguments are logged only after the availability check, so a call rejected for an
        // unavailable service leaves just the started line from this method.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "AutoResp Param sent by user: slot: " + slot + " isAutoResp: " + isAutoResp, null);
        try {
            // The SDK method is named autoRestSP; slot and flag are passed through unchanged with
            // no range check here.
            JalteDexSdk.getInstance().getSPIIcc().autoRestSP(slot, isAutoResp);
        } catch (SPICCException e) {
            // The stack trace goes only to standard error. The file log on the next line gets a
            // new Exception holding just the message, so the SDK exception's type and stack trace
            // never reach the log file.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "AutoResp", new Exception(e.getMessage()));
            // sneakyThrow never returns. The leading throw only tells the compiler that the method
            // ends here, even though the checked exception is not declared.
            throw sneakyThrow(new br.com.calmeza.icc.SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    @Override
    public void closeSP(byte slot) throws br.com.calmeza.icc.SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close started", null);
        if (JalteDexSdk.getInstance().getSPIIcc() == null)
            IccErrorHelper.throwIccServiceUnavailable("Close");
        // The slot goes to LogHelper as a separate value instead of being joined to the label
        // here.
        LogHelper.log("Close Param sent by user: slot ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
        try {
            JalteDexSdk.getInstance().getSPIIcc().closeSP(slot);
        } catch (SPICCException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close", new Exception(e.getMessage()));
            throw sneakyThrow(new br.com.calmeza.icc.SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    @Override
    public byte[] cmdExchangeSP(byte slot, byte[] dataSend) throws br.com.calmeza.icc.SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CmdExchange started", null);
        if (JalteDexSdk.getInstance().getSPIIcc() == null)
            IccErrorHelper.throwIccServiceUnavailable("CmdExchange");
        // The slot is appended as a signed decimal, so slot (byte) 0x81 is logged as -127. The
        // prefix and dataSend are then handed to ByteArrayLogger.
        ByteArrayLogger.logBytes(dataSend, new StringBuilder("CmdExchange Param sent by user: slot: ").append((int) slot).append(" dataIn: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
        try {
            // The SDK's result array is returned without inspection.
            return JalteDexSdk.getInstance().getSPIIcc().cmdExchangeSP(slot, dataSend);
        } catch (SPICCException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CmdExchange", new Exception(e.getMessage()));
            throw sneakyThrow(new br.com.calmeza.icc.SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    @Override
    public boolean detectSP(byte slot) throws br.com.calmeza.icc.SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Detect started", null);
        if (JalteDexSdk.getInstance().getSPIIcc() == null)
            IccErrorHelper.throwIccServiceUnavailable("Detect");
        LogHelper.log("Detect Param sent by user: slot ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
        try {
            // An SDK failure raises GENERIC_ERROR instead of returning false, so callers get false
            // only when the SDK itself returns false.
            return JalteDexSdk.getInstance().getSPIIcc().detectSP(slot);
        } catch (SPICCException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Detect", new Exception(e.getMessage()));
            throw sneakyThrow(new br.com.calmeza.icc.SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    /**
     * These card type accessors always return null, so callers must handle a null result.
     */
    @Override
    public SPICardAT24Cxx getCardAT24CxxSP() {
        return null;
    }

    @Override
    public SPICardAT88SC102 getCardAT88SC102SP() {
        return null;
    }

    @Override
    public SPICardAT88SC153 getCardAT88SC153SP() {
        return null;
    }

    @Override
    public SPICardAT88SC1608 getCardAT88SC1608SP() {
        return null;
    }

    @Override
    public SPICardSle4428 getCardSle4428SP() {
        return null;
    }

    @Override
    public SPICardSle4442 getCardSle4442SP() {
        return null;
    }

    @Override
    public byte[] initSP(byte slot) throws br.com.calmeza.icc.SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Init started", null);
        if (JalteDexSdk.getInstance().getSPIIcc() == null)
            IccErrorHelper.throwIccServiceUnavailable("Init");
        LogHelper.log("Init Param sent by user: slot: ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
        try {
            // The SDK's byte array is returned unchanged. The adapter records nothing per slot, so
            // closeSP does not depend on this call having been made here.
            return JalteDexSdk.getInstance().getSPIIcc().initSP(slot);
        } catch (SPICCException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Init", new Exception(e.getMessage()));
            throw sneakyThrow(new br.com.calmeza.icc.SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    @Override
    public SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo sendInfo) throws br.com.calmeza.icc.SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu started", null);
        if (JalteDexSdk.getInstance().getSPIIcc() == null)
            IccErrorHelper.throwIccServiceUnavailable("IsoCommandByApdu");
        // A null sendInfo fails here with a NullPointerException. Only SPICCException is caught
        // below, so that error is not translated.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu Param sent by user: slot: " + slot
                + " getCommandSP: " + Arrays.toString(sendInfo.getCommandSP())
                + " getDataInSP: " + Arrays.toString(sendInfo.getDataInSP())
                + " getLcSP: " + sendInfo.getLcSP()
                + " getLeSP: " + sendInfo.getLeSP(), null);

        try {
            // The service is looked up once more and held in a local, so the request conversion
            // and the call use one service reference.
            com.jaltedex.smartpos.calmeza.icc.SPIIcc wiseIcc = JalteDexSdk.getInstance().getSPIIcc();
            // The SDK uses its own SPApduSendInfo and SPApduRespInfo types with the same field
            // names. Every field is copied by hand in both directions, so a new field must be
            // added to both copies.
            com.jaltedex.smartpos.calmeza.icc.SPApduSendInfo request = new com.jaltedex.smartpos.calmeza.icc.SPApduSendInfo();
            request.setDataInSP(sendInfo.getDataInSP());
            request.setCommandSP(sendInfo.getCommandSP());
            request.setLcSP(sendInfo.getLcSP());
            request.setLeSP(sendInfo.getLeSP());
            // The SDK reads the request filled above. Its response is then converted into this
            // library's SPApduRespInfo, so callers never receive an SDK type.
            com.jaltedex.smartpos.calmeza.icc.SPApduRespInfo response = wiseIcc.isoCommandByApduSP(slot, request);
            SPApduRespInfo respInfo = new SPApduRespInfo();
            // Both status values are copied exactly as the SDK returned them, with no check. A
            // response that carries an error status still returns normally instead of throwing.
            respInfo.setSwbSP(response.getSwbSP());
            respInfo.setSwaSP(response.getSwaSP());
            // setGetDataOutSP is the setter that receives the SDK's dataOut.
            respInfo.setGetDataOutSP(response.getDataOutSP());
            return respInfo;
        } catch (SPICCException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu", new Exception(e.getMessage()));
            throw sneakyThrow(new br.com.calmeza.icc.SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    @Override
    public byte[] isoCommandSP(byte slot, byte[] dataIn) throws br.com.calmeza.icc.SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand started", null);
        if (JalteDexSdk.getInstance().getSPIIcc() == null)
            IccErrorHelper.throwIccServiceUnavailable("IsoCommand");
        // Uses the same signed decimal slot prefix as cmdExchangeSP, and the whole command in
        // dataIn is logged before it is sent.
        ByteArrayLogger.logBytes(dataIn, new StringBuilder("IsoCommand Param sent by user: slot: ").append((int) slot).append(" apduSend: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
        try {
            // Unlike isoCommandByApduSP, the command and response bytes pass through as raw
            // arrays, with no field-by-field conversion.
            return JalteDexSdk.getInstance().getSPIIcc().isoCommandSP(slot, dataIn);
        } catch (SPICCException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception(e.getMessage()));
            throw sneakyThrow(new br.com.calmeza.icc.SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    @Override
    public void lightSP(boolean enable) throws br.com.calmeza.icc.SPICCException {
        // The next three methods always throw METHOD_UNAVAILABLE.
        throw new br.com.calmeza.icc.SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * These methods throw without logging or checking the SDK, so they fail the same way whether
     * or not the service is available.
     */
    @Override
    public SPIccPara readParamSP(byte slot) throws br.com.calmeza.icc.SPICCException {
        throw new br.com.calmeza.icc.SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setParamSP(byte slot, SPIccPara spIccPara) throws br.com.calmeza.icc.SPICCException {
        throw new br.com.calmeza.icc.SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    // Throws a checked exception from methods whose signatures do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased at runtime, so the throwable passed in is thrown with
        // its real type.
        throw (T) thrown;
    }
}
