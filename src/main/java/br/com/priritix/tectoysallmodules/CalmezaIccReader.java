/*
 * Adapts a PosIccCardReader to the SPIIcc contact-card interface. detectSP opens the reader,
 * checks for a card and resets it; initSP returns the reader's attribute bytes; isoCommandSP and
 * isoCommandByApduSP send commands through transmitApdu; closeSP closes the reader. Every device
 * method reads the single reader field, and each nonzero reader status is logged through
 * CalmezaFileLogger and turned into an SPICCException. open is called only in detectSP and close
 * only in closeSP. Each method with no reader call throws METHOD_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.EGenericsReturnsSP;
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

import com.calmeza.pos.sdk.cardreader.PosCardReaderInfo;
import com.calmeza.pos.sdk.cardreader.PosIccCardReader;
import com.calmeza.pos.sdk.utils.PosByteArray;

import java.nio.ByteBuffer;
import java.util.Arrays;

import lombok.SneakyThrows;

public final class CalmezaIccReader implements SPIIcc {
    /**
     * Device handle set by the constructor and never replaced; each supported method copies it
     * into a local before the null check.
     */
    public final PosIccCardReader reader;

    /**
     * context is not kept. reader may be null, and each supported method then calls
     * IccErrorHelper.throwIccServiceUnavailable instead of touching the device.
     */
    public CalmezaIccReader(PosIccCardReader reader, Context context) {
        this.reader = reader;
    }

    /**
     * Not supported: throws METHOD_UNAVAILABLE without touching the device.
     */
    @Override
    public final void autoResp(byte ucApdu, boolean ucFlag) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Closes the reader and expects a return of 0. A nonzero return throws inside the try, so the
     * catch logs it a second time and rethrows a new GENERIC_ERROR that keeps only the message;
     * reader exceptions take the same path. SneakyThrows lets these exceptions leave without a
     * throws clause.
     */
    @Override
    @SneakyThrows
    public final void closeSP(byte ucSlot) {
        PosIccCardReader reader = this.reader;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close started", null);
        if (reader != null) {
            try {
                int valueReturned = reader.close();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close Value sent by manufacturer: " + valueReturned, null);
                if (valueReturned != 0) { //Nonstandard value returned.
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close", new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                    throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close", new Exception(exception.getMessage()));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception.getMessage()));
            }
        } else {
            IccErrorHelper.throwIccServiceUnavailable("Close");
        }
    }

    /**
     * Raw exchange throws METHOD_UNAVAILABLE; isoCommandSP and isoCommandByApduSP are the paths to
     * transmitApdu.
     */
    @Override
    public final byte[] cmdExchangeSP(byte ucApdu, byte[] pstCmd)
            throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Opens the reader, asks whether a card is present and, if so, resets it. It returns true only
     * when detect returns 0 and the reset then returns 0; a nonzero detect gives false with the
     * reader left open. A failed open or reset throws OPERATION_FAILED inside the try, which the
     * catch turns into GENERIC_ERROR, so callers see GENERIC_ERROR for every failure.
     */
    @Override
    @SneakyThrows
    public final boolean detectSP(byte ucSlot) {
        PosIccCardReader reader = this.reader;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - DetectSP", null);
        if (reader != null) {
            try {
                boolean cardDetected = false;
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - open", null);
                // open must return 0 before detect is asked; a nonzero open counts as an error,
                // not as "no card".
                int valueReturned = reader.open();
                if (valueReturned == 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Open Value sent by manufacturer: " + valueReturned, null);
                    valueReturned = reader.detect();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "DetectSP Value sent by manufacturer: " + valueReturned, null);
                    if (valueReturned == 0) {
                        cardDetected = true;
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - reset", null);
                        // Reset runs only after a successful detect; cardDetected is already true,
                        // but a nonzero reset throws, so true is not returned in that case.
                        valueReturned = reader.reset();
                        if (valueReturned != 0) {
                            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[ERROR] - reset", new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                            throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
                        }
                    }
                } else {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[ERROR] - open", new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                    throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
                }

                // Returns false when detect gave a nonzero value, since that case is not treated
                // as an error.
                return cardDetected;
            } catch (Exception exception) {
                exception.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "DetectSP", new Exception(exception.getMessage()));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception.getMessage()));
            }
        } else {
            // The false is returned only if the helper returns instead of throwing.
            IccErrorHelper.throwIccServiceUnavailable("DetectSP");
            return false;
        }
    }

    /**
     * The AT24Cxx, AT88SC102, AT88SC153, AT88SC1608, SLE4428 and SLE4442 accessors all throw
     * METHOD_UNAVAILABLE, so this reader never hands out a memory-card object.
     */
    @Override
    public final SPICardAT24Cxx getCardAT24CxxSP() throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPICardAT88SC102 getCardAT88SC102SP() throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPICardAT88SC153 getCardAT88SC153SP() throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPICardAT88SC1608 getCardAT88SC1608SP() throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }


    @Override
    public final SPICardSle4428 getCardSle4428SP() throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPICardSle4442 getCardSle4442SP() throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }


    /**
     * Returns the attribute bytes from getCardReaderInfo without opening the reader. A null info
     * is logged and answered with an empty array rather than an error; an exception from the
     * reader becomes GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final byte[] initSP(byte ucSlot) {

        PosIccCardReader reader = this.reader;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Init started", null);
        if (reader != null) {
            try {
                PosCardReaderInfo readerInfo = reader.getCardReaderInfo();
                if (readerInfo != null) {
                    return readerInfo.mAttribute;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Init", new Exception("The manufacturer's method had an unexpected return: " + " getCardReaderInfo is null"));
                    return new byte[]{};
                }
            } catch (Exception exception) {
                exception.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Init", new Exception(exception.getMessage()));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception.getMessage()));
            }
        } else {
            IccErrorHelper.throwIccServiceUnavailable("Init");
        }
        // Reached only when the reader is null and the helper returns.
        return null;
    }

    /**
     * Builds a flat request from an SPApduSendInfo, sends it with transmitApdu and unpacks the
     * reply into a new SPApduRespInfo. There is no try here, so an exception raised while building
     * or sending the request leaves unchanged through SneakyThrows rather than being wrapped as
     * GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final SPApduRespInfo isoCommandByApduSP(byte ucSlot, SPApduSendInfo ptxApduSendInfo) {
        PosIccCardReader reader = this.reader;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu started", null);

        if (reader != null) {
            // A null request is rejected before any bytes are built.
            if (ptxApduSendInfo != null) {

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu getLeSP" + ptxApduSendInfo.getLeSP() + "\n" +
                        "getLeSP" + ptxApduSendInfo.getLeSP() + "\n" +
                        "getCommandSP" + Arrays.toString(ptxApduSendInfo.getCommandSP()) + "\n" +
                        "getDataInSP" + Arrays.toString(ptxApduSendInfo.getDataInSP())
                        , null);

                SPApduRespInfo ptxApduRespInfo = new SPApduRespInfo();
                // Empty holders the reader fills: In is read below as the response data, Out as
                // the two status bytes.
                PosByteArray posByteArrayIn = new PosByteArray();
                PosByteArray posByteArrayOut = new PosByteArray();

                // The request holds the command bytes, then the data bytes, then Lc and Le as four
                // bytes each. A 4-byte command with 3 data bytes gives a 15-byte array.
                byte[] request = new byte[ptxApduSendInfo.getCommandSP().length + ptxApduSendInfo.getDataInSP().length + 8];
                System.arraycopy(ptxApduSendInfo.getCommandSP(), 0, request, 0, ptxApduSendInfo.getCommandSP().length);
                System.arraycopy(ptxApduSendInfo.getDataInSP(), 0, request, ptxApduSendInfo.getCommandSP().length, ptxApduSendInfo.getDataInSP().length);

                // ByteBuffer writes big-endian by default, so Lc = 3 lands as 00 00 00 03 in the
                // four bytes before the last four.
                ByteBuffer byteBuffer = ByteBuffer.allocate(4);
                byteBuffer.putInt(ptxApduSendInfo.getLcSP());
                byteBuffer.flip();
                byteBuffer.get(request, request.length - 8, 4);

                // clear resets position and limit so the same 4-byte buffer can take Le; after the
                // flip and get above it is full, and putInt would overflow without this.
                byteBuffer.clear();

                byteBuffer.putInt(ptxApduSendInfo.getLeSP());
                byteBuffer.flip();
                byteBuffer.get(request, request.length - 4, 4);


                int valueReturned = reader.transmitApdu(request, posByteArrayIn, posByteArrayOut);

                // Verifica se o retorno é 0 → operação bem-sucedida
                if (valueReturned == 0) {
                    // Only an output of exactly two bytes is accepted: swa and swb, with the In
                    // bytes as the data out. Any other length ends in GENERIC_ERROR.
                    if (posByteArrayOut.len == 2) { //Returned length is 2
                        // Copies just the filled part of In, so a 3-byte response gives a 3-byte
                        // data array even if the buffer is larger.
                        ptxApduRespInfo.setGetDataOutSP(Arrays.copyOf(posByteArrayIn.buffer, posByteArrayIn.len));
                        ptxApduRespInfo.setSwaSP(posByteArrayOut.buffer[0]);
                        ptxApduRespInfo.setSwbSP(posByteArrayOut.buffer[1]);
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu", new Exception("The manufacturer's method had an unexpected return: " + "Buffer lenght is not 2"));
                        throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return: " + "Buffer lenght is not 2"));
                    }
                } else {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu", new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                    throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                }

                return ptxApduRespInfo;

            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommandByApdu", new Exception("The parameter sent is null"));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
        } else {
            IccErrorHelper.throwIccServiceUnavailable("IsoCommandByApdu");
        }

        // Reached only when the reader is null and the helper returns.
        return null;
    }

    /**
     * Sends the caller's command bytes unchanged and returns the reader's In bytes followed by its
     * Out bytes as one array. A nonzero return throws inside the try and, like any reader
     * exception, is caught and rethrown as a new GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final byte[] isoCommandSP(byte ucSlot, byte[] pstCmd) {
        PosIccCardReader reader = this.reader;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand started", null);

        if (reader != null) {
            if (pstCmd != null) {
                byte[] response;
                ByteArrayLogger.logBytes(pstCmd, new StringBuilder("IsoCommand Value sent by manufacturer: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);
                try {
                    PosByteArray posByteArrayIn = new PosByteArray();
                    PosByteArray posByteArrayOut = new PosByteArray();

                    int valueReturned = reader.transmitApdu(pstCmd, posByteArrayIn, posByteArrayOut);
                    if (valueReturned == 0) {
                        // Sized for both parts: 3 In bytes and 2 Out bytes give a 5-byte result,
                        // data first, then the Out bytes.
                        response = new byte[posByteArrayIn.len + posByteArrayOut.len];

                        if (posByteArrayIn.len != 0) { //There's something in the "In"
                            System.arraycopy(posByteArrayIn.buffer, 0, response, 0, posByteArrayIn.len);
                            System.arraycopy(posByteArrayOut.buffer, 0, response, posByteArrayIn.len, posByteArrayOut.len);
                        } else {
                            // With an empty In the result is just the Out bytes, e.g. 2 bytes for
                            // an Out length of 2.
                            System.arraycopy(posByteArrayOut.buffer, 0, response, 0, posByteArrayOut.len);
                        }
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                        throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return: " + valueReturned));
                    }

                    return response;
                } catch (Exception exception) {
                    exception.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception(exception.getMessage()));
                    throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception.getMessage()));
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsoCommand", new Exception("The parameter sent is null"));
                throw new SPICCException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
            }
        } else {
            IccErrorHelper.throwIccServiceUnavailable("IsoCommand");
        }

        // Reached only when the reader is null and the helper returns.
        return null;
    }

    /**
     * Light control, parameter read and parameter write all throw METHOD_UNAVAILABLE without using
     * the reader.
     */
    @Override
    public final void lightSP(boolean open) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPIccPara readParamSP(byte ucSlot) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setParamSP(byte ucSlot, SPIccPara pstIccPara) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }
}
