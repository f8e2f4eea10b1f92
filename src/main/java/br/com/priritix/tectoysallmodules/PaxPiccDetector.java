/*
 * Wraps a PAX IPicc contactless reader and converts its detection results into SPPiccCardInfo. The
 * three detect overloads take a raw mode byte, a mode byte plus extra bytes, or an EDetectModeSP
 * mapped to the PAX EDetectMode; each copies card type, CID, serial info and other data field by
 * field. "No card" returns null rather than throwing: a null PAX result, the
 * PICC_ERR_NOT_SEARCH_CARD code, or an error message containing "search" or "not found". Other
 * PiccDevExceptions are logged and rethrown as SPPiccException through PiccErrorMapper.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.pax.dal.IPicc;
import com.pax.dal.entity.EDetectMode;
import com.pax.dal.entity.PiccCardInfo;
import com.pax.dal.exceptions.EPiccDevException;
import com.pax.dal.exceptions.PiccDevException;

import java.util.Objects;

public final class PaxPiccDetector {


    /**
     * Reader used by every detect overload.
     */
    public final IPicc picc;


    public PaxPiccDetector(IPicc picc) {
        this.picc = picc;
    }


    /**
     * A null return means no card was detected; callers must check for it before reading card
     * fields.
     */
    public SPPiccCardInfo detect(byte mode) throws SPPiccException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect Param sent by user: " + " mode: " + mode, null);

        try {
            // Built before the call and simply dropped when the reader returns nothing.
            SPPiccCardInfo data = new SPPiccCardInfo();
            PiccCardInfo paxReturn = picc.detect(mode);

            // A null result is logged but not treated as an error.
            if (paxReturn == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception("The manufacturer's method called returned null: "));
                return null;
            }

            data.setCardTypeSP(paxReturn.getCardType());
            data.setCidSP((paxReturn.getCID()));
            data.setSerialInfoSP(paxReturn.getSerialInfo());
            data.setOtherSP((paxReturn.getOther()));
            return (data);

        } catch (PiccDevException e) {
            e.printStackTrace();

            // Example: with a code other than PICC_ERR_NOT_SEARCH_CARD and the message "card not
            // found", the "not found" test matches and null is returned without logging; a message
            // matching neither test falls through to the mapped exception.
            if ((e.getErrCode() == EPiccDevException.PICC_ERR_NOT_SEARCH_CARD.getErrCodeFromBasement()) || (Objects.requireNonNull(e.getMessage()).contains("search") || (e.getMessage().contains("not found")))) {
                return null;
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception(e.getMessage()));
            // PiccErrorMapper turns the PAX error code into the SP return used in the exception.
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(e.getErrCode()));
        }
    }

    /**
     * Same flow as the single-byte overload, with the extra bytes logged and forwarded to the
     * reader.
     */
    public SPPiccCardInfo detect(byte mode, byte[] other) throws SPPiccException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect Param sent by user: " + " mode: " + mode + " other: " + ByteUtils.byteArrayToString(other), null);

        try {
            SPPiccCardInfo data = new SPPiccCardInfo();
            PiccCardInfo paxReturn = picc.detect(mode, other);

            if (paxReturn == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception("The manufacturer's method called returned null: "));
                return null;
            }

            data.setCardTypeSP(paxReturn.getCardType());
            data.setCidSP((paxReturn.getCID()));
            data.setSerialInfoSP(paxReturn.getSerialInfo());
            data.setOtherSP((paxReturn.getOther()));
            return (data);

        } catch (PiccDevException e) {
            e.printStackTrace();

            // Same no-card rule as the other overloads: these cases return null instead of
            // throwing.
            if ((e.getErrCode() == EPiccDevException.PICC_ERR_NOT_SEARCH_CARD.getErrCodeFromBasement()) || (Objects.requireNonNull(e.getMessage()).contains("search") || (e.getMessage().contains("not found")))) {
                return null;
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception(e.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(e.getErrCode()));
        }
    }

    /**
     * Rejects a null mode before touching the reader, so no PAX call is made.
     */
    public SPPiccCardInfo detect(EDetectModeSP modeSP) throws SPPiccException {

        if (modeSP == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "validationEDetectModeSP", new Exception("eDetectModeSP is null"));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        }

        // EMV_AB stays selected for any EDetectModeSP constant not listed in the switch.
        EDetectMode mode = EDetectMode.EMV_AB;
        switch (modeSP) {

            case EMV_AB:
                mode = EDetectMode.EMV_AB;
                break;
            case ONLY_A:
                mode = EDetectMode.ONLY_A;
                break;
            case ONLY_B:
                mode = EDetectMode.ONLY_B;
                break;
            case ONLY_M:
                mode = EDetectMode.ONLY_M;
                break;


            case ISO14443_AB:

                mode = EDetectMode.ISO14443_AB;
                break;

        }

        SPPiccCardInfo spPiccCardInfo = new SPPiccCardInfo();

        try {
            PiccCardInfo paxReturn = picc.detect(mode);

            if (paxReturn == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception("The manufacturer's method called returned null: "));
                return null;
            }

            spPiccCardInfo.setCardTypeSP(paxReturn.getCardType());
            spPiccCardInfo.setCidSP(paxReturn.getCID());
            spPiccCardInfo.setSerialInfoSP(paxReturn.getSerialInfo());
            spPiccCardInfo.setOtherSP(paxReturn.getOther());
            return spPiccCardInfo;

        } catch (PiccDevException e) {
            e.printStackTrace();

            // Same no-card rule as the byte-mode overloads.
            if ((e.getErrCode() == EPiccDevException.PICC_ERR_NOT_SEARCH_CARD.getErrCodeFromBasement()) || (Objects.requireNonNull(e.getMessage()).contains("search") || (e.getMessage().contains("not found")))) {
                return null;
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Detect", new Exception(e.getMessage()));
            throw new SPPiccException(PiccErrorMapper.toPiccReturns(e.getErrCode()));
        }
    }
}
