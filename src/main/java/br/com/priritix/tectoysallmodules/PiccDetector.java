/*
 * Detects a contactless card for the PICC module through two entry points that share one flow:
 * log, check the input, start a card process limited to the RF slot, then read the result through
 * CardProcess.getNfcInfo. After the read, the shared PiccState singleton has its cardInfo cleared
 * and its mode flag inspected; a value of 1 is reset and reported as too many cards. Every failure
 * leaves as an SPPiccException, mapped to PICC_ERR_CARD_TOO_MANY, INVALID_PARAMETER or
 * GENERIC_ERROR.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.util.HashSet;

public abstract class PiccDetector {

    /**
     * Apart from validation and logging, mode doesn't change the detection: the same RF-only flow
     * runs for any value the validator lets through.
     */
    public static SPPiccCardInfo detectByMode(byte mode) throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - detect", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Param sent by user: \nmode: " + mode, null);
            // If this throws an SPPiccException, the first catch turns it into INVALID_PARAMETER;
            // any other exception becomes GENERIC_ERROR.
            PiccValidator.validateMode(mode);
            HashSet<CardSlotTypeEnum> cardTypeSet = new HashSet<>();
            cardTypeSet.add(CardSlotTypeEnum.RF);
            // The start call runs inside getNfcInfo as a callback, using the RF-only slot set
            // built just above.
            SPPiccCardInfo spPiccCardInfo = CardProcess.getInstance().getNfcInfo(() -> CardProcess.getInstance().startProcess(cardTypeSet));
            PiccState.getInstance().cardInfo = null;
            // A mode of 1 left in PiccState means several cards were seen. It is reset to 0 before
            // throwing, so the next detection doesn't see the stale flag.
            if (PiccState.getInstance().mode == 1) {
                PiccState.getInstance().mode = 0;
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Multiple cards detect", null);
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - detect", null);
            return spPiccCardInfo;
        } catch (SPPiccException e) {
            if (e.getCodeError() == EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - Multiple cards detect", new Exception(e));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, StringFormatter.appendIndex("invalid mode set to this operation. mode set: ", mode), new Exception(EPiccReturnsSP.INVALID_PARAMETER.getRetString()));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - detect", new Exception(e.getMessage()));
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR.getCod(), EPiccReturnsSP.GENERIC_ERROR.getRetString(), e);
        }
    }

    /**
     * Same flow as detectByMode, but the input is an enum checked only for null. Its value is
     * logged and otherwise doesn't affect detection.
     */
    public static SPPiccCardInfo detectByParam(EDetectModeSP eDetectModeSP) throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - detect", null);
            // The null check comes before name(). A null argument thus becomes INVALID_PARAMETER
            // through the first catch, instead of a NullPointerException turned into
            // GENERIC_ERROR.
            if (eDetectModeSP == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationEDetectModeSP", new Exception("eDetectModeSP is null"));
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "detectParam sent by user: \nmode: " + eDetectModeSP.name(), null);
            HashSet<CardSlotTypeEnum> cardTypeSet = new HashSet<>();
            cardTypeSet.add(CardSlotTypeEnum.RF);
            SPPiccCardInfo spPiccCardInfo = CardProcess.getInstance().getNfcInfo(() -> CardProcess.getInstance().startProcess(cardTypeSet));
            PiccState.getInstance().cardInfo = null;
            if (PiccState.getInstance().mode == 1) {
                PiccState.getInstance().mode = 0;
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Multiple cards detect", null);
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - detect", null);
            return spPiccCardInfo;
        } catch (SPPiccException e) {
            if (e.getCodeError() == EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - Multiple cards detect", new Exception(e));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_CARD_TOO_MANY);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "invalid mode set to this operation.", new Exception(EPiccReturnsSP.INVALID_PARAMETER.getRetString()));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - detect", new Exception(e.getMessage()));
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR.getCod(), EPiccReturnsSP.GENERIC_ERROR.getRetString(), e);
        }
    }
}
