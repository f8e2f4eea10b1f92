/*
 * Detects a contactless card on Sunmi hardware through the CardProcess singleton and returns its
 * SPPiccCardInfo, or null when none is found. Both entry points take the same path. Each logs,
 * checks SunmiServices availability and validates the mode, then silences the buzzer and runs
 * detection with the supportedCardTypes mask. It then clears PiccState's cardInfo and beeps only
 * when a card was found. Any failure during detection is logged and rethrown as an SPPiccException
 * with OPERATION_FAILED.
 */
package br.com.priritix.tectoysallmodules;

import android.os.Build;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.sunmi.pay.hardware.aidl.AidlConstants;

import lombok.SneakyThrows;

import sunmi.paylib.SunmiPayKernel;

public final class SunmiPiccDetector {

    /**
     * Bitwise OR of four card-type flag values, giving one mask so a single check accepts NFC,
     * MIFARE, MIFARE DESFire or MIFARE Plus cards.
     */
    public final int supportedCardTypes =
            AidlConstants.CardType.NFC.getValue() |
                    AidlConstants.CardType.MIFARE.getValue() |
                    AidlConstants.CardType.MIFARE_DESFIRE.getValue() |
                    AidlConstants.CardType.MIFARE_PLUS.getValue();

    @SneakyThrows
    public final SPPiccCardInfo detect(EDetectModeSP eDetectModeSP) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - detect", null);
        if (!SunmiServices.getInstance().available) {
            // The return null is reached only if throwPiccError returns normally, and callers then
            // receive null as if no card were present.
            PiccErrorThrower.throwPiccError("detect");
            return null;
        }
        PiccValidator.getInstance();
        // Checked before the try, so a null mode reaches the caller as INVALID_PARAMETER instead
        // of being rewrapped as OPERATION_FAILED.
        if (eDetectModeSP == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationEDetectModeSP", new Exception("eDetectModeSP is null"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "detectParam sent by user: mode: " + eDetectModeSP.name(), null);
        try {
            BuzzerConfig.setBuzzer(false);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - detect", null);
            // The check is passed as a lambda, so checkCardProcess runs when getNfcInfo invokes
            // it, not at this line.
            SPPiccCardInfo cardInfoConverted = CardProcess.getInstance().getNfcInfo(
                    () -> CardProcess.getInstance().checkCardProcess(supportedCardTypes)
            );
            // Cleared whenever getNfcInfo returns, whether or not a card was found; if getNfcInfo
            // throws, this line is skipped and the previous value stays.
            PiccState.getInstance().cardInfo = null;

            if (cardInfoConverted != null) {
                BuzzerConfig.setBuzzer(true);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Beep was actived", null);

                // The device buzzer is driven directly only when Build.MANUFACTURER equals "SUNMI"
                // exactly, case included; on other devices only the BuzzerConfig flag is set.
                if (Build.MANUFACTURER.equals("SUNMI")) {
                    BuzzerConfig.setBuzzer(true);
                    SunmiPayKernel.getInstance().mBasicOptV2.buzzerOnDevice(1, 3250, 2000, 1);

                }
            }
            return cardInfoConverted;
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - detect", new Exception(e.getMessage()));
            // The caught exception is attached as the cause, so its message and any PICC return
            // code stay reachable by the caller.
            throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED.getCod(), EPiccReturnsSP.OPERATION_FAILED.getRetString(), e);
        }

    }

    @SneakyThrows
    public final SPPiccCardInfo detectRaw(byte detectParam) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - detect", null);
        if (!SunmiServices.getInstance().available) {
            PiccErrorThrower.throwPiccError("detect");
            return null;
        }
        // Validation runs before the try, so whatever validateMode throws is not rewrapped as
        // OPERATION_FAILED.
        PiccValidator.getInstance().validateMode(detectParam);
        LogHelper.log("detectParam sent by user: mode: ", detectParam, CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        try {
            BuzzerConfig.setBuzzer(false);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - detect", null);
            SPPiccCardInfo cardInfoConverted = CardProcess.getInstance().getNfcInfo(
                    () -> CardProcess.getInstance().checkCardProcess(supportedCardTypes)
            );
            PiccState.getInstance().cardInfo = null;
            // The same beep rule as in detect applies: BuzzerConfig on any device, plus the direct
            // buzzer call on Sunmi.
            if (cardInfoConverted != null) {
                BuzzerConfig.setBuzzer(true);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Beep was actived", null);
                if (Build.MANUFACTURER.equals("SUNMI")) {
                    BuzzerConfig.setBuzzer(true);
                    SunmiPayKernel.getInstance().mBasicOptV2.buzzerOnDevice(1, 3250, 2000, 1);
                }
            }
            return cardInfoConverted;
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "detect", new Exception(e.getMessage()));
            throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED.getCod(), EPiccReturnsSP.OPERATION_FAILED.getRetString(), e);
        }
    }
}
