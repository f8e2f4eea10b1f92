/*
 * Performs a Mifare value operation on a card block through the ReadCardOptV2 reader given at
 * construction. checkMifareOperation validates the value bytes first. It may then copy a source
 * block onto the target, and finally increments or decrements the target using four bytes taken
 * from blkValue by toMifareValueBytes. Each reader call's int result is checked, and a failure
 * becomes an SPPiccException through SpReturnCodes.piccResult. A RemoteException from the reader
 * service becomes SERVICE_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.sunmi.pay.hardware.aidlv2.readcard.ReadCardOptV2;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Mifare value block operations through the Sunmi card reader.
 */
public final class MifareCardOps {

    public final ReadCardOptV2 readCard;

    public MifareCardOps(ReadCardOptV2 readCard) { this.readCard = readCard; }

    /**
     * An operation type other than INCREMENT or DECREMENT performs only the optional copy and
     * returns normally. A null em1OperateTypeSP throws NullPointerException at the name() call in
     * the first parameter log line, before any reader access.
     */
    public void checkMifareOperation(EM1OperateTypeSP em1OperateTypeSP, int blkNo, byte[] blkValue, int updateBlkNo) throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - CheckMifareOperation", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, ByteArrayIntFormatter.appendByteArray(blkValue, new StringBuilder("Param sent by user: em1OperateTypeSP: ").append(em1OperateTypeSP.name()).append("\n blkNo: ").append(blkNo).append("\n blkValue: "), "\n updateBlkNo: ", updateBlkNo), null);

            // Validation runs before any reader call, so whatever it throws leaves the card
            // untouched.
            PiccValidator.getInstance().validateByteStruct(blkValue);

            // When the numbers differ, the source block is copied to the target first so the value
            // change starts from the source contents. For example, blkNo 4 and updateBlkNo 5 read
            // block 4, write those bytes to block 5, then change block 5.
            if (blkNo != updateBlkNo) {
                // copy block data
                byte[] block = new byte[16];
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - mifareReadBlock", null);
                int resReadBlock = readCard.mifareReadBlock(blkNo, block);
                // The read counts only negative results as failure, while the write and value
                // calls below fail on any non-zero result.
                if (resReadBlock < 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[ERROR] - mifareReadBlock", new Exception("The manufacturer's method had an unexpected return: " + resReadBlock));
                    throw new SPPiccException(SpReturnCodes.piccResult(resReadBlock));
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - mifareReadBlock", null);

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - mifareWriteBlock", null);
                // The 16 bytes just read are written unchanged to updateBlkNo.
                int resReadBlockQuest = readCard.mifareWriteBlock(updateBlkNo, block);
                if (resReadBlockQuest != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[ERROR] - mifareWriteBlock", new Exception("The manufacturer's method had an unexpected return: " + resReadBlockQuest));
                    throw new SPPiccException(SpReturnCodes.piccResult(resReadBlockQuest));
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - mifareWriteBlock", null);
            }

            if (em1OperateTypeSP.equals(EM1OperateTypeSP.INCREMENT)) {
                //inc value
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - mifareIncValue", null);
                // The change is applied to updateBlkNo, which holds the copied data when blkNo
                // differs. blkNo itself is only ever read.
                int resIncValue = readCard.mifareIncValue(updateBlkNo, toMifareValueBytes(true, blkValue));
                if (resIncValue != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[ERROR] - mifareIncValue", new Exception("The manufacturer's method had an unexpected return: " + resIncValue));
                    throw new SPPiccException(SpReturnCodes.piccResult(resIncValue));
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - mifareIncValue", null);
            } else if (em1OperateTypeSP.equals(EM1OperateTypeSP.DECREMENT)) {
                //dec value
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - mifareDecValue", null);
                int resDecValue = readCard.mifareDecValue(updateBlkNo, toMifareValueBytes(false, blkValue));
                if (resDecValue != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[ERROR] - mifareDecValue", new Exception("The manufacturer's method had an unexpected return: " + resDecValue));
                    throw new SPPiccException(SpReturnCodes.piccResult(resDecValue));
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - mifareDecValue", null);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - CheckMifareOperation", null);
        } catch (RemoteException e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - CheckMifareOperation", new Exception(e.getMessage()));
            // The service message is only logged, and callers get SERVICE_UNAVAILABLE. Steps
            // already done, such as the block copy, are not undone.
            throw new SPPiccException(EPiccReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Arrays.copyOfRange takes the first four bytes, pads a shorter array with zeros and throws
     * NullPointerException on null. ByteBuffer.order only sets how the buffer reads multibyte
     * values, and array() returns the same backing array. Both branches therefore return the bytes
     * as copied, and isInc only picks the log label.
     */
    public static byte[] toMifareValueBytes(boolean isInc, byte[] mifareValue) {
        byte[] valueBytes = Arrays.copyOfRange(mifareValue, 0, 4);
        ByteArrayLogger.logBytes(valueBytes, new StringBuilder("getMifareValue: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        if (!isInc) {
            // Worked case: a blkValue beginning 0x01 0x02 0x03 0x04 yields 0x01 0x02 0x03 0x04 on
            // this path and on the increment path alike.
            valueBytes = ByteBuffer.wrap(valueBytes).order(ByteOrder.BIG_ENDIAN).array();
            ByteArrayLogger.logBytes(valueBytes, new StringBuilder("mifareValue to decrement: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        } else {
            valueBytes = ByteBuffer.wrap(valueBytes).order(ByteOrder.LITTLE_ENDIAN).array();
            ByteArrayLogger.logBytes(valueBytes, new StringBuilder("mifareValue to increment: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPPicc, null);
        }
        return valueBytes;
    }
}
