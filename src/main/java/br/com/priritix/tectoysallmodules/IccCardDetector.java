/*
 * Reports whether an IC card is present and read, and logs each step through the shared file
 * logger. It first checks that the payment services are available, then silences the buzzer and
 * asks the pay kernel for the card-exist status. Unless that status is 1, it hands the read to
 * CardProcess. A successful read on a SUNMI device turns the buzzer back on and beeps.
 */
package br.com.priritix.tectoysallmodules;

import android.os.Build;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.enums.EIccReturnsSP;

import com.sunmi.pay.hardware.aidl.AidlConstants;

import sunmi.paylib.SunmiPayKernel;

public abstract class IccCardDetector {
    /**
     * timeoutInSecs is only written to the log; none of the calls below receive it.
     */
    public static boolean detect(final byte timeoutInSecs) throws SPICCException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - detect", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "detect", new Exception(EIccReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPICCException(EIccReturnsSP.SERVICE_UNAVAILABLE);
        }

        LogHelper.log("detect Param sent by user: Mode: ",timeoutInSecs, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
        try {

            boolean isIccReaded = false;

            // The buzzer is switched off before the card check. BuzzerConfig skips the system
            // write when it already holds false.
            BuzzerConfig.setBuzzer(false);
            var iccRet = SunmiPayKernel.getInstance().mReadCardOptV2.getCardExistStatus(AidlConstants.CardType.IC.getValue());
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Value sent by manufacturer: " + iccRet, null);
            // Status 1 is handled as "no card": the cached card info is cleared, CardProcess is
            // reset and false is returned without attempting a read.
            if(iccRet == 1) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "No card find", null);
                PiccState.getInstance().cardInfo = null;
                CardProcess.getInstance().resetProcess();
                return false;
            }
            // The lambda runs the IC-type card process, and checkIccCard decides whether its
            // outcome counts as a successful read.
            isIccReaded = CardProcess.getInstance().checkIccCard(() ->
                    CardProcess.getInstance().checkCardProcess(AidlConstants.CardType.IC.getValue()));

            if(isIccReaded){
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsIccReaded - IccRead is true.", null);
                ModuleState.getInstance().ready = false;
                if (Build.MANUFACTURER.equals("SUNMI")) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Beep was actived", null);
                    BuzzerConfig.setBuzzer(true);
                    SunmiPayKernel.getInstance().mBasicOptV2.buzzerOnDevice(1, 3250, 2000, 1);
                }
            }
            // ready ends up false whether or not a card was read, since it is set both inside the
            // success branch and again here.
            ModuleState.getInstance().ready = false;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[END] - detect", null);
            return isIccReaded;
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - Detect", new Exception(e.getMessage()));
            // Any failure becomes OPERATION_FAILED. The original exception is passed on as the
            // cause.
            throw new SPICCException(EIccReturnsSP.OPERATION_FAILED.getCod(), EIccReturnsSP.OPERATION_FAILED.getRetString(), e);
        }
    }
}
