/*
 * Implements the SPIPicc contactless card interface on two reader objects, one for Mifare and one
 * for other PICC cards, with a PiccState object as shared state. detectSP must run first: it opens
 * the reader matching the requested mode, records a mode name in cardState.cardSerial, polls for a
 * card and turns the reader's info into an SPPiccCardInfo. closeSP reads that recorded name back
 * to pick which reader to close, then clears cardState.cardPresent. The Mifare auth, read and
 * write calls go straight to the Mifare reader. openSP does nothing, and the remaining interface
 * methods throw METHOD_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import java.util.Arrays;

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

import com.calmeza.pos.sdk.cardreader.PosCardReaderInfo;
import com.calmeza.pos.sdk.cardreader.PosMifareCardReader;
import com.calmeza.pos.sdk.cardreader.PosPiccCardReader;
import com.calmeza.pos.sdk.utils.PosByteArray;

import lombok.SneakyThrows;

public final class PiccCardReaderAdapter implements SPIPicc {

    public final PosMifareCardReader mifareReader;
    public final PosPiccCardReader piccReader;
    /**
     * Passed in by the caller. detectSP writes the mode name into cardSerial, and closeSP reads it
     * back and clears cardPresent.
     */
    public final PiccState cardState;

    /**
     * The readers and the state are stored as given. Null readers are not rejected here; instead,
     * each operation that needs a reader stops at PiccErrorThrower.
     */
    public PiccCardReaderAdapter(PosMifareCardReader mifareReader, PosPiccCardReader piccReader, PiccState cardState, Context context) {
        this.mifareReader = mifareReader;
        this.piccReader = piccReader;
        this.cardState = cardState;
    }

    @Override
    public void openSP() {
        // The readers are opened in detectSP.
    }

    @Override
    @SneakyThrows
    public void closeSP() {
        String functionName = "Close";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " started", null);

        // Both readers are checked because which one gets closed is known only after reading the
        // recorded mode. If PiccErrorThrower returns instead of throwing, the method ends here
        // without closing anything.
        if (this.mifareReader == null || this.piccReader == null) {
            PiccErrorThrower.throwPiccError(functionName);
            return;
        }

        // cardSerial is empty until detectSP sets it to a mode name, so a close before any detect
        // ends in the GENERIC_ERROR below.
        String detectMode = cardState.cardSerial;
        if (TextUtils.isEmpty(detectMode)) {
            String message = "The manufacturer's method had an unexpected return:  getDetectMode is null";
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new Exception(message));
            EPiccReturnsSP spReturn = EPiccReturnsSP.GENERIC_ERROR;
            throw sneakyThrow(new SPPiccException(spReturn.getCod(), spReturn.getRetString(), new Exception(message)));
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " Value sent by manufacturer: " + detectMode, null);

        // Only ONLY_M was opened on the Mifare reader. Every other mode, including ONLY_A, ONLY_B
        // and ISO14443_AB, was recorded as EMV_AB and opened on the PICC reader, so this else
        // branch closes that reader.
        if (detectMode.equals(EDetectModeSP.ONLY_M.name())) {
            this.mifareReader.close();
        } else {
            this.piccReader.close();
        }
        // Reached only when the close call returns, so cardPresent keeps its old value if closing
        // throws.
        cardState.cardPresent = false;
    }

    @Override
    @SneakyThrows
    public SPPiccCardInfo detectSP(EDetectModeSP eDetectModeSP) {
        String functionName = "Detect";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " started", null);
        // Same guard as in closeSP, since the mode decides which of the two readers this call
        // uses.
        if (this.mifareReader == null || this.piccReader == null) {
            PiccErrorThrower.throwPiccError(functionName);
            return null;
        }
        if (eDetectModeSP == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new Exception("The parameter sent is null"));
            throw sneakyThrow(new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER));
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " Param sent by user:  eDetectModeSP - " + eDetectModeSP.name(), null);

        // The reader is opened and the mode name recorded before polling. So even when no card is
        // found, the reader stays open and closeSP can still pick the right one to close.
        if (eDetectModeSP == EDetectModeSP.ONLY_M) {
            this.cardState.cardSerial = EDetectModeSP.ONLY_M.name();
            this.mifareReader.open();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " - openSP to Mifare was called", null);
        } else {
            this.cardState.cardSerial = EDetectModeSP.EMV_AB.name();
            this.piccReader.open();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " - openSP to NFC was called", null);
        }

        boolean cardFound = false;
        PosCardReaderInfo info = null;
        // Each case passes its own selector to the reader. ONLY_M calls detectEx with the int
        // 0x4D, and EMV_AB passes the text "0x01". The other modes pass String.valueOf of an int,
        // which is decimal text: 0x41 becomes "65", 0x42 becomes "66" and 0x00 becomes "0". Only a
        // return of 0 counts as a card found.
        switch (eDetectModeSP) {
            case ONLY_M:
                cardFound = (this.mifareReader.detectEx(0x4D) == 0);
                info = this.mifareReader.getCardReaderInfo();
                break;
            case EMV_AB:
                cardFound = (this.piccReader.detect("0x01") == 0);
                info = this.piccReader.getCardReaderInfo();
                break;
            case ONLY_A:
                cardFound = (this.piccReader.detect(String.valueOf(0x41)) == 0);
                info = this.piccReader.getCardReaderInfo();
                break;
            case ONLY_B:
                cardFound = (this.piccReader.detect(String.valueOf(0x42)) == 0);
                info = this.piccReader.getCardReaderInfo();
                break;
            case ISO14443_AB:
                cardFound = (this.piccReader.detect(String.valueOf(0x00)) == 0);
                info = this.piccReader.getCardReaderInfo();
                break;
        }

        // A mode with no case above leaves cardFound false, so it ends in PICC_ERR_NOT_SEARCH_CARD
        // just as a failed poll does.
        if (!cardFound) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD));
            throw sneakyThrow(new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD));
        }

        // Card type and channel are narrowed to byte, keeping only the low 8 bits (for example,
        // 0x141 becomes 0x41). The attribute and serial are set as they are.
        if (info != null) {
            SPPiccCardInfo spPiccCardInfo = new SPPiccCardInfo();
            spPiccCardInfo.setOtherSP(info.mAttribute);
            spPiccCardInfo.setCardTypeSP((byte) info.mCardType);
            spPiccCardInfo.setCidSP((byte) info.mCardChannel);
            spPiccCardInfo.setSerialInfoSP(info.mSerialNum);
            return spPiccCardInfo;
        } else {
             CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new Exception("The manufacturer's method had an unexpected return:  posCardReaderInfo is null"));
             return null;
        }
    }

    @Override
    @SneakyThrows
    public void m1AuthSP(EM1KeyTypeSP eM1KeyTypeSP, byte blkNo, byte[] sectorPassword, byte[] serial) {
        String functionName = "M1Auth";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " started", null);
        if (this.mifareReader == null) {
            PiccErrorThrower.throwPiccError(functionName);
            return;
        }
        if (eM1KeyTypeSP == null || sectorPassword == null || serial == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new Exception("The parameter sent is null"));
            throw sneakyThrow(new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER));
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " Param sent by user:  em1KeyTypeSP - " + eM1KeyTypeSP.name() + " blkNo - " + blkNo, null);

        // TYPE_A selects 0x41, and any other key type selects 0x42.
        byte authType = (byte) (eM1KeyTypeSP == EM1KeyTypeSP.TYPE_A ? 0x41 : 0x42);
        // sectorPassword and serial go to the reader as given. Any nonzero return is logged with
        // its value and reported as GENERIC_ERROR.
        int ret = this.mifareReader.auth(authType, blkNo, sectorPassword, serial);
        if (ret != 0) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new Exception("The manufacturer's method had an unexpected return: " + ret));
            throw sneakyThrow(new SPPiccException(EPiccReturnsSP.GENERIC_ERROR));
        }
    }

    @Override
    @SneakyThrows
    public byte[] m1ReadSP(byte blkNo) {
        String functionName = "M1Read";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " started", null);
        if (this.mifareReader == null) {
            PiccErrorThrower.throwPiccError(functionName);
            return null;
        }
        // The reader fills pData. Its buffer is returned as is when the read returns 0; on
        // failure, pData.len appears only in the log message.
        PosByteArray pData = new PosByteArray();
        int ret = this.mifareReader.read(blkNo, pData);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " Param sent by user:  blkNo - " + blkNo, null);

        if (ret != 0) {
             String message = "The manufacturer's method had an unexpected return: read: " + ret + " | len buffer: " + pData.len;
             CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new Exception(message));
             EPiccReturnsSP spReturn = EPiccReturnsSP.GENERIC_ERROR;
             throw sneakyThrow(new SPPiccException(spReturn.getCod(), spReturn.getRetString(), new Exception(message)));
        }
        return pData.buffer;
    }

    @Override
    @SneakyThrows
    public void m1WriteSP(byte blkNo, byte[] blkValue) {
        String functionName = "M1Write";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " started", null);
        if (this.mifareReader == null) {
            PiccErrorThrower.throwPiccError(functionName);
            return;
        }
        // Only null is rejected here; a blkValue of any length is passed on to the reader.
        if (blkValue == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " The parameter sent is null", null);
            throw sneakyThrow(new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER));
        }
        // The whole block value goes into the log in Arrays.toString form, for example [1, 2, 3].
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName + " Param sent by user:  blkNo - " + blkNo + " blkValue -" + Arrays.toString(blkValue), null);

        int ret = this.mifareReader.write(blkNo, blkValue);
        if (ret != 0) {
            String message = "The manufacturer's method had an unexpected return: " + ret;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, functionName, new Exception(message));
            EPiccReturnsSP spReturn = EPiccReturnsSP.GENERIC_ERROR;
            throw sneakyThrow(new SPPiccException(spReturn.getCod(), spReturn.getRetString(), new Exception(message)));
        }
    }

    /**
     * This method and the interface methods after it throw METHOD_UNAVAILABLE through their
     * declared throws clause, without logging or touching either reader.
     */
    @Override
    public void m1OperateSP(EM1OperateTypeSP em1OperateTypeSP, byte blkNo, byte[] sourceBlk, byte updateBlk) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPPiccCardInfo detectSP(byte mode) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public SPPiccCardInfo detectSP(byte ucDetType, byte[] sendData) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void setLedSP(byte bLedNo) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void resetCarrierSP() throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void removeSP(EPiccRemoveModeSP ePiccRemoveModeSP, byte scType) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void setPortSP(EUartPortSP eUartPortSP) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void changeBaudRateSP(int bitsBaud) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }

    @Override
    public void initFelicaSP(byte rate, byte polarity) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public byte[] isoCommandSP(byte mode, byte[] sendData) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public SPApduRespInfo isoCommandByApduSP(byte cid, SPApduSendInfo spApduSendInfo) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void setFelicaTimeoutSP(int supTime) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void setFelicaTimeOutSP(long supTime) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public byte[] cmdExchangeSP(byte[] send, int supTime) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public SPPiccPara readParamSP() throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public void setParamSP(SPPiccPara spPiccPara) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }
    @Override
    public byte[] extendFunctionSP(byte[] data) throws SPPiccException { throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE); }

    // Throws a checked exception from a method that does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the given Throwable is rethrown unchanged.
        // Callers write throw sneakyThrow(...) so the compiler sees the branch end.
        throw (T) thrown;
    }
}
