/*
 * Drives a contactless card reader through static Hardware calls and exposes it as a single shared
 * SPIPicc instance. Detection starts a PiccCardSearchThread and blocks until it ends; its listener
 * stores the detected card type string. Later calls use that string to choose between the MIFARE
 * Classic, FeliCa and generic RF channels. openSP refuses to run before a detection, while the M1
 * block methods open the MIFARE channel themselves when nothing is open. The mIsOpen flag and the
 * static UID buffer are state shared by these paths, and several interface methods only throw
 * METHOD_UNAVAILABLE.
 */
package com.dorvafen.spiralis.picc;

import android.content.Context;
import android.os.Bundle;

import com.dorvafen.spiralis.EGenericsReturnsSP;
import com.dorvafen.spiralis.commmanager.enums.EUartPortSP;
import com.dorvafen.spiralis.icc.IccCardUtils;
import com.dorvafen.spiralis.icc.SPApduSendInfo;
import com.dorvafen.spiralis.listener.IPiccCardListener;
import com.dorvafen.spiralis.picc.enums.EDetectModeSP;
import com.dorvafen.spiralis.picc.enums.EM1KeyTypeSP;
import com.dorvafen.spiralis.picc.enums.EM1OperateTypeSP;
import com.dorvafen.spiralis.picc.enums.EPiccRemoveModeSP;
import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Hardware;
import com.dorvafen.spiralis.util.Log;
import com.dorvafen.spiralis.util.Misc;

import java.util.Arrays;
import java.util.Objects;

public class PiccImpl implements SPIPicc {
    private final String TAG = getClass().getSimpleName();
    /**
     * Set true after a channel opens and cleared by closeSP or by a failed M1 presence check;
     * while it is true, openSP and the M1 methods skip reopening.
     */
    private boolean mIsOpen = false;
    private boolean mIsDetect = false;
    /**
     * Written only by the detection listeners; while it still holds "UNKNOWN", openSP and
     * cmdExchangeSP throw instead of touching hardware.
     */
    private String mCardType = "UNKNOWN";// 卡片类型
    private static PiccImpl piccImpl;
    private static Context mContext;
    /**
     * Filled by Hardware.rfidGetUid on each detection; the same array is handed to
     * setSerialInfoSP, and m1AuthSP copies its first 4 bytes out.
     */
    private static byte[] serialInfo = new byte[16];
    /**
     * Holds the most recent search thread so a new detection can cancel and join it first, and so
     * the listener can read its detected flag and card type.
     */
    private static PiccCardSearchThread thread = null;

    private PiccImpl() {
    }

    /**
     * Creates the instance lazily under the class lock. Every call replaces the shared context,
     * even when the instance already exists, so later search threads get the context of the most
     * recent caller.
     */
    public static synchronized PiccImpl getInstance(Context context) {
        if (piccImpl == null) {
            piccImpl = new PiccImpl();
        }
        mContext = context;
        return piccImpl;
    }

    /**
     * Maps the detected type string to the one-letter code put in SPPiccCardInfo; for example
     * "TYPEB" gives 'B', and any unmatched string, including "UNKNOWN", gives 0.
     */
    private byte getType() {
        if (Objects.equals(mCardType, "M1CARD")) {// TYPEM卡
            return BytesUtil.charToByte('M');
        } else if (Objects.equals(mCardType, "TYPEA")) {// TYPEA卡
            return BytesUtil.charToByte('A');
        } else if (Objects.equals(mCardType, "TYPEB")) {// 常规寻TYPEB卡
            return BytesUtil.charToByte('B');
        } else if (Objects.equals(mCardType, "CPUCARD")) {// 寻TYPEA/TYPEB
            return BytesUtil.charToByte('C');
        } else if (Objects.equals(mCardType, "FELICA")) {// 寻2121/425卡
            return BytesUtil.charToByte('F');
        }
        return 0;
    }

    @Override
    public byte[] cardEmulateListenSP(byte pcdCardSpeed, int milliSecond, int freqFlag) throws SPPiccException {
        // The card emulation, baud rate, extension, FeliCa init, parameter, removal, carrier and
        // port methods all work the same way: they ignore their arguments and throw
        // METHOD_UNAVAILABLE.
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void cardEmulateSetListenParaSP(byte[] atqa, byte[] uid, byte[] uidLen, byte[] sak) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public byte[] cardEmulateReceiveSP(int milliSecond, int protoFlag) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void cardEmulateSendSP(byte[] dataIn) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void changeBaudRateSP(int baudRate) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void closeSP() throws SPPiccException {
        Log.d(TAG, "######closeSP######");
        // Only acts when a channel is open; it picks the MIFARE, FeliCa or generic RF close from
        // the card type, then clears the flag so the next openSP or M1 call reopens.
        if (mIsOpen) {
            if (mCardType == "M1CARD") {
                Hardware.rfidMfclClose();
            } else if (mCardType == "FELICA") {
                Hardware.rfidFelicaClose();
            } else {
                Hardware.rfCardClose();
            }
            mIsOpen = false;
        }
    }


    private static byte[] firstRecv;
    @Override
    public byte[] cmdExchangeSP(byte[] dataIn, int outLen) throws SPPiccException {
        // The result is always outLen bytes. A FeliCa reply is copied truncated to the shorter
        // length: a 20-byte reply with outLen 8 gives its first 8 bytes, and a shorter reply
        // leaves trailing zeros. This method does not check mIsOpen, and code 1 is thrown only
        // when no type was ever detected.
        byte[] dataOut = new byte[outLen];
        if (Objects.equals(mCardType, "UNKNOWN")) {
            throw new SPPiccException(1);
        } else if (Objects.equals(mCardType, "FELICA")) {
            byte[] response = Hardware.rfidFelicaExchange(dataIn, dataIn.length);
            if (response != null) {
                Misc.memcpy(dataOut, 0, response, 0, Math.min(response.length, dataOut.length));
            }
        } else {
            // The count returned by rfidExchangeComm is not used, so the caller gets the whole
            // outLen buffer.
            Hardware.rfidExchangeComm(dataIn, dataIn.length, dataOut);
        }
        return dataOut;
    }

    @Override
    public SPPiccCardInfo detectSP(byte cardTypeFlag) throws SPPiccException {
        SPPiccCardInfo spPiccCardInfo = new SPPiccCardInfo();
        try {
            // Sets the static cancel flag and joins the running search, so no two search threads
            // run at once before a new one starts.
            if (thread != null) { // 当前正在寻卡
                PiccCardSearchThread.setUserCancelCheckCard(); // 若当前正在寻卡. 则停止寻卡.
                thread.join(); // 等待当前执行线程完成
                thread = null;
            }
            // The listener runs on the search thread. Only when a card was detected does it record
            // the type, read the UID and fill the result; otherwise the caller gets an
            // SPPiccCardInfo with default values.
            thread = new PiccCardSearchThread(mContext, new IPiccCardListener() {
                @Override
                public void onSearchResult(int retCode, Bundle bundle) {
                    if (thread.isDetected()) {
                        mCardType = thread.getCardType();
                        int ret = Hardware.rfidGetUid(serialInfo);
                        spPiccCardInfo.setCardTypeSP(getType());
                        // TODO:需要提供 CARD解析的类，并判断CID的内容,暂时先返回写死的数字 0x07
                        spPiccCardInfo.setCidSP((byte) 7);
                        // The UID is attached only when rfidGetUid reports a positive count; the
                        // log line prints 8 bytes of it.
                        if (ret > 0) {
                            spPiccCardInfo.setSerialInfoSP(serialInfo);
                            Log.d("M1Card", "rfid_getuid(" + ret + "):" + Misc.hex2asc(serialInfo, 8, 1));
                        }
                    }
                }
            }, 10, cardTypeFlag);
            thread.start();
            // Joining before returning blocks the caller for the whole search, and it also makes
            // the listener's writes to spPiccCardInfo and mCardType visible to this thread.
            thread.join(); // 等待本次线程运行完成
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt status that InterruptedException cleared, then reports the
            // failure as GENERIC_ERROR.
            Thread.currentThread().interrupt();
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
        return spPiccCardInfo;
    }

    @Override
    public byte[] extendFunctionSP(byte[] dataIn) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void initFelicaSP(byte timeSlot, byte readingValue) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public SPApduRespInfo isoCommandByApduSP(byte cidInfo, SPApduSendInfo apduSendInfo) throws SPPiccException {
        Log.d(TAG, "######isoCommandByApduSP######");
        Log.d(TAG, "slot:" + cidInfo);
        openSP();
        if (!mIsOpen) {
            return new SPApduRespInfo();
        }
        SPApduRespInfo adpuRespInfo = new SPApduRespInfo();
        // RF replies are written into this 256-byte buffer, and respLen tells the parser how much
        // of it is valid. The FeliCa path replaces the buffer with the returned array and uses its
        // full length.
        byte[] respData = new byte[256];
        int respLen = 0;
        // The buffer is 4 header bytes, the Lc byte and data when Lc is above 0, and the Le byte.
        // With Lc 3 it is 9 bytes: header at 0 to 3, Lc at 4, data at 5 to 7 and Le at 8. With Lc 0
        // it is 5 bytes and Le lands at index 4.
        byte[] dataIn = new byte[(apduSendInfo.getLcSP() > 0 ? 6 : 5) + apduSendInfo.getLcSP()];
        System.arraycopy(apduSendInfo.getCommandSP(), 0, dataIn, 0, 4);
        int dataInPos = apduSendInfo.getLcSP() > 0 ? 5 : 4;
        if (apduSendInfo.getLcSP() > 0) {
            dataIn[dataInPos - 1] = (byte) apduSendInfo.getLcSP();
            // getDataInSP must hold at least Lc bytes, or arraycopy throws
            // IndexOutOfBoundsException.
            System.arraycopy(apduSendInfo.getDataInSP(), 0, dataIn, dataInPos, apduSendInfo.getLcSP());
            dataInPos += apduSendInfo.getLcSP();
        }
        dataIn[dataInPos] = (byte) apduSendInfo.getLeSP();
        Log.d(TAG, "Apdu Command:" + Arrays.toString(dataIn));
        Log.d(TAG, "dataIn:" + BytesUtil.bytes2HexString(dataIn));
        if (Objects.equals(mCardType, "FELICA")) {
            respData = Hardware.rfidFelicaExchange(dataIn, dataIn.length);
            if (respData == null) {
                throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
            }
            respLen = respData.length;
        } else {
            respLen = Hardware.rfidExchangeComm(
                    dataIn,
                    dataIn.length,
                    respData
            );
        }
        Log.d(TAG, "dataIn:" + BytesUtil.bytes2HexString(respData));
        // Splits the reply into data and status words, using respLen to bound the data.
        adpuRespInfo = IccCardUtils.setAdpuRestInfoByRecv(respData, respLen);
        // Under ISO 7816-4, SW1 0x61 means more response bytes are waiting and SW2 gives their
        // count. A GET RESPONSE with Le set to SW2 fetches them, for example 61 1A leads to 00 C0
        // 00 00 1A, and the extra bytes are merged into the first response.
        if (adpuRespInfo.getSwaSP() == NEED_GET_RESPONSE) {
            byte getLenData = adpuRespInfo.getSwbSP();
            byte[] getResponseCmd = BytesUtil.merage(BytesUtil.hexString2Bytes("00C00000"), new byte[]{getLenData});
            byte[] responseResult = new byte[256];
            int responseResultLen = Hardware.rfidExchangeComm(getResponseCmd, getResponseCmd.length, responseResult);
            adpuRespInfo = IccCardUtils.getResponseMerge(adpuRespInfo, responseResult, responseResultLen);
        }
        return adpuRespInfo;
    }

    private static final byte NEED_GET_RESPONSE = 0x61;

    @Override
    public byte[] isoCommandSP(byte cidInfo, byte[] dataIn) throws SPPiccException {
        Log.d(TAG, "######isoCommandSP######");
        Log.d(TAG, "slot:" + cidInfo);
        byte[] dataOut = new byte[256];
        if (!mIsOpen) {
            return dataOut;
        }
        if (Objects.equals(mCardType, "FELICA")) {
            dataOut = Hardware.rfidFelicaExchange(dataIn, dataIn.length);
        } else {
            Hardware.rfidExchangeComm(dataIn, dataIn.length, dataOut);
        }
        return dataOut;
    }

    @Override
    public void m1AuthSP(EM1KeyTypeSP keyType, byte blkNo, byte[] pwd, byte[] serialNo) throws SPPiccException {
        Log.d(TAG, "#####m1AuthSP#####");
        Log.d(TAG, "#####type:" + keyType);
        Log.d(TAG, "#####blkNo:" + blkNo);
        Log.d(TAG, "#####pwd:" + pwd);
        Log.d(TAG, "#####serialNo:" + serialNo);
        // When nothing is open, both MIFARE and generic RF channels are closed before the MIFARE
        // channel opens, so the reader switches modes from a known state; an open result of -1
        // gives SERVICE_UNAVAILABLE.
        if (!mIsOpen) {
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            if (Hardware.rfidMfclOpen() == -1) {
                throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
            }
            mIsOpen = true;
        }
        // check m1
        byte[] key = new byte[16];
        // rfidMfclCheck must report at least 1 before any block access. On failure the channel is
        // closed and the flag cleared, so the next call reopens from scratch.
        if (Hardware.rfidMfclCheck(key) < 1) {
            mIsOpen = false;
            Hardware.rfidMfclClose();
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
        // The arguments are checked only after the card check, so a missing card is reported
        // before bad arguments.
        if (pwd == null || blkNo < 0 || blkNo > 16) {
            throw new SPPiccException(EGenericsReturnsSP.UNAVAILABLE_PARAMETER.getCode());
        }
        if (serialNo != null) {
            // The caller's serialNo receives the first 4 bytes of the UID stored at detection, so
            // it must hold at least 4 bytes.
            Misc.memcpy(serialNo, 0, serialInfo, 0, 4);
        }
        byte authmode;
        if (keyType == EM1KeyTypeSP.TYPE_B)   // authentication with KEY B
            authmode = 0x61;
        else   // authentication with KEY A
            authmode = 0x60;
        // The key is loaded first; the authentication then runs with the chosen key mode against
        // block blkNo.
        Hardware.rfidMfclSetkey(pwd);
        int ret = Hardware.rfidMfclAuth(authmode, blkNo);
        // The auth result is logged, and a non-zero result throws GENERIC_ERROR.
        Log.d(TAG, "M1Card Auth:" + (ret == 0 ? "success" : "flase"));
        if (ret != 0) {
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
    }

    @Override
    public void m1OperateSP(EM1OperateTypeSP opType, byte blkNo, byte[] value, byte upDateBlock) throws SPPiccException {
        Log.d(TAG, "#####m1OperateSP#####");
        Log.d(TAG, "#####type:" + opType);
        Log.d(TAG, "#####blkNo:" + blkNo);
        Log.d(TAG, "#####blkValue:" + BytesUtil.bytes2HexString(value));
        Log.d(TAG, "#####updateBlkNo:" + upDateBlock);
        if (!mIsOpen) {
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            if (Hardware.rfidMfclOpen() == -1) {
                throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
            }
            mIsOpen = true;
        }
        // check m1
        int ret;
        byte[] key = new byte[16];
        if (Hardware.rfidMfclCheck(key) < 1) {
            mIsOpen = false;
            Hardware.rfidMfclClose();
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
        if (blkNo < 0 || blkNo >= 16 || upDateBlock < 0 || upDateBlock >= 16 || value == null) {
            throw new SPPiccException(EGenericsReturnsSP.UNAVAILABLE_PARAMETER.getCode());
        }

        // Increment and decrement change the value held in block blkNo by the amount byteToInt
        // reads from value, and Transfer then commits the result back to blkNo. Either step
        // returning below 0 throws GENERIC_ERROR, and upDateBlock is not used on these paths.
        if (opType == EM1OperateTypeSP.INCREMENT) {
            ret = Hardware.rfidMfclIncrement(blkNo, BytesUtil.byteToInt(value));
            Log.d(TAG, "M1Card Operate: Increment " + ret);
            if (ret < 0) {
                throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
            }
            ret = Hardware.rfidMfclTransfer(blkNo);
            Log.d(TAG, "M1Card Operate: Transfer " + ret);
            if (ret < 0) {
                throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
            }
        } else if (opType == EM1OperateTypeSP.DECREMENT) {
            ret = Hardware.rfidMfclDecrement(blkNo, BytesUtil.byteToInt(value));
            Log.d(TAG, "M1Card Operate: Decrement " + ret);
            if (ret < 0) {
                throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
            }

            ret = Hardware.rfidMfclTransfer(blkNo);
            Log.d(TAG, "M1Card Operate: Transfer " + ret);
            if (ret < 0) {
                throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
            }
        } else {
            // Any other operation copies block blkNo into block upDateBlock through m1ReadSP and
            // m1WriteSP, and each of those repeats the open and presence check.
            byte[] readData = m1ReadSP(blkNo);
            m1WriteSP(upDateBlock, readData);
        }
    }

    @Override
    public byte[] m1ReadSP(byte blkNo) throws SPPiccException {
        Log.d(TAG, "#####m1ReadSP#####");
        Log.d(TAG, "#####blkNo:" + blkNo);
        if (blkNo < 0 || blkNo > 16) {
            throw new SPPiccException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
        if (!mIsOpen) {
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            if (Hardware.rfidMfclOpen() == -1) {
                throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
            }
            mIsOpen = true;
        }
        // check m1
        byte[] key = new byte[16];
        if (Hardware.rfidMfclCheck(key) < 1) {
            mIsOpen = false;
            Hardware.rfidMfclClose();
            throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
        if (blkNo < 0 || blkNo > 16) {
            throw new SPPiccException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
        byte[] value = new byte[16];
        // A negative result from rfidMfclRead throws; any other result returns the 16-byte buffer.
        int ret = Hardware.rfidMfclRead(blkNo, value, 16);
        Log.d(TAG, "value :" + BytesUtil.bytes2HexString(value));
        Log.d(TAG, "M1Card ReadBlock: " + ret);
        if (ret < 0) {
            throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
        return value;
    }

    @Override
    public void m1WriteSP(byte blkNo, byte[] blkValue) throws SPPiccException {
        Log.d(TAG, "#####m1ReadSP#####");
        Log.d(TAG, "#####blkNo:" + blkNo);
        Log.d(TAG, "#####blkValue:" + BytesUtil.bytes2HexString(blkValue));
        if (blkNo < 0 || blkNo > 16) {
            throw new SPPiccException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
        if (!mIsOpen) {
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            if (Hardware.rfidMfclOpen() == -1) {
                throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
            }
            mIsOpen = true;
        }
        // check m1
        byte[] key = new byte[16];
        int rfidMfclCheck = Hardware.rfidMfclCheck(key);
        Log.d(TAG, "rfidMfclCheck ret : " + rfidMfclCheck);
        if (rfidMfclCheck < 1) {
            mIsOpen = false;
            Hardware.rfidMfclClose();
            throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
        if (blkValue == null || blkNo < 0 || blkNo > 16) {
            throw new SPPiccException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
        // Always writes exactly 16 bytes. A 4-byte blkValue fills bytes 0 to 3 and leaves 12 zero
        // bytes after them, while a 20-byte blkValue contributes only its first 16 bytes.
        byte[] value = new byte[16];
        int length = 16;
        if (length > blkValue.length) {
            length = blkValue.length;
        }
        Log.d(TAG, "blkValue :" + BytesUtil.bytes2HexString(blkValue));
        System.arraycopy(blkValue, 0, value, 0, length);
        Log.d(TAG, "value :" + BytesUtil.bytes2HexString(value));
        int ret = Hardware.rfidMfclWrite(blkNo, value, 16);
        Log.d(TAG, "M1Card Write: " + ret);
        Log.d(TAG, "value :" + BytesUtil.bytes2HexString(value));
        if (ret < 0) {
            throw new SPPiccException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode());
        }
    }

    @Override
    public void openSP() throws SPPiccException {
        Log.d(TAG, "######openSP######");
        int ret = 0;
        if (!mIsOpen) {
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            if (Objects.equals(mCardType, "UNKNOWN")) {
                Log.d(TAG, "CardType unkonwn, please detect card first!!");
                throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
            } else if (Objects.equals(mCardType, "M1CARD")) {
                ret = Hardware.rfidMfclOpen();
            } else if (Objects.equals(mCardType, "FELICA")) {
                ret = Hardware.rfidFelicaOpen();
            } else {
                ret = Hardware.rfCardOpen();
            }
            Log.d(TAG, "openSP ret :" + ret);
            if (ret == -1 || ret == 0) {
                throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
            } else {
                mIsOpen = true;
            }
            // After a successful open, both channels are closed and the same channel is opened a
            // second time. The result of that second open is not checked, so mIsOpen stays true
            // because of the first open.
            Hardware.rfidMfclClose();
            Hardware.rfCardClose();
            if (Objects.equals(mCardType, "M1CARD")) {
                Hardware.rfidMfclOpen();
            } else if (Objects.equals(mCardType, "FELICA")) {
                Hardware.rfidFelicaOpen();
            } else {
                Hardware.rfCardOpen();
            }
        }
    }

    @Override
    public SPPiccPara readParamSP() throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void removeSP(EPiccRemoveModeSP piccRemoveModeSP, byte byDisRate) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void resetCarrierSP() throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void setFelicaTimeOutSP(long timeout) throws SPPiccException {
        Log.d(TAG, "######setFelicaTimeoutSP######");
        Log.d(TAG, "######timeout:" + timeout);
        if (!mIsOpen) {
            throw new SPPiccException(1);
        }
        int ret = Hardware.rfFelicaSetTimeout(new byte[1024], new byte[0], 0, timeout);
        if (ret == -1) {
            Log.d(TAG, "######setFelicaTimeout: false");
        } else {
            Log.d(TAG, "######setFelicaTimeout: success");
        }
    }

    @Override
    public void setFelicaTimeoutSP(int timeout) throws SPPiccException {
        Log.d(TAG, "######setFelicaTimeoutSP######");
        Log.d(TAG, "######timeout:" + timeout);
        if (!mIsOpen) {
            throw new SPPiccException(1);
        }
        int ret = Hardware.rfFelicaSetTimeout(new byte[1024], new byte[0], 0, timeout);
        if (ret == -1) {
            Log.d(TAG, "######setFelicaTimeout: false");
        } else {
            Log.d(TAG, "######setFelicaTimeout: success");
        }
    }

    @Override
    public void setLedSP(byte byMaskLed) throws SPPiccException {
        if (byMaskLed == 1) {
            Hardware.setLed(true, false, false, false);
        } else if (byMaskLed == 2) {
            Hardware.setLed(false, false, false, true);
        } else if (byMaskLed == 4) {
            Hardware.setLed(false, false, true, false);
        } else if (byMaskLed == 8) {
            Hardware.setLed(false, true, false, false);
        } else if (byMaskLed == 15) {
            Hardware.setLed(true, true, true, true);
        } else if (byMaskLed == 0) {
            Hardware.setLed(false, false, false, false);
        }
    }

    @Override
    public void setPortSP(EUartPortSP uartPortSP) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public void setParamSP(SPPiccPara spPiccPara) throws SPPiccException {
        int nResultCode = EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
        throw new SPPiccException(nResultCode);
    }

    @Override
    public SPPiccCardInfo detectSP(byte mode, byte[] dataOut) throws SPPiccException {
        int result = 0;
        Hardware.rfCardClose();
        result = Hardware.rfCardOpen();
        Log.d(TAG, "result: " + result);

        SPPiccCardInfo spPiccCardInfo = new SPPiccCardInfo();
        Hardware.rfidMfclClose();
        result = Hardware.rfidMfclOpen();
        Log.d(TAG, "result: " + result);
        if (Hardware.isM1Card()) {
            Log.d(TAG, "result: " + 1);
        }
        return spPiccCardInfo;
    }

    @Override
    public SPPiccCardInfo detectSP(EDetectModeSP eDetectModeSP) throws SPPiccException {
        SPPiccCardInfo spPiccCardInfo = new SPPiccCardInfo();
        // ONLY_A, ONLY_B and ONLY_M become the letters 'A', 'B' and 'M'; any other mode keeps the
        // flag at 1 before it is passed to the search thread.
        byte cardTypeFlag = 1;
        switch (eDetectModeSP) {
            case ONLY_A:
                cardTypeFlag = BytesUtil.charToByte('A');
                break;
            case ONLY_B:
                cardTypeFlag = BytesUtil.charToByte('B');
                break;
            case ONLY_M:
                cardTypeFlag = BytesUtil.charToByte('M');
                break;
        }
        try {
            // From here the search, cancellation and join work exactly as in detectSP(byte), so
            // the returned info is filled only if the search thread detected a card.
            if (thread != null) { // 当前正在寻卡
                PiccCardSearchThread.setUserCancelCheckCard(); // 若当前正在寻卡. 则停止寻卡.
                thread.join(); // 等待当前执行线程完成
                thread = null;
            }
            thread = new PiccCardSearchThread(mContext, new IPiccCardListener() {
                @Override
                public void onSearchResult(int retCode, Bundle bundle) {
                    if (thread.isDetected()) {
                        mCardType = thread.getCardType();
                        int ret = Hardware.rfidGetUid(serialInfo);
                        spPiccCardInfo.setCardTypeSP(getType());
                        // TODO:需要提供 CARD解析的类，并判断CID的内容,暂时先返回写死的数字 0x07
                        spPiccCardInfo.setCidSP((byte) 7);
                        if (ret > 0) {
                            spPiccCardInfo.setSerialInfoSP(serialInfo);
                            Log.d("M1Card", "rfid_getuid(" + ret + "):" + Misc.hex2asc(serialInfo, 8, 1));
                        }
                    }
                }
            }, 10, cardTypeFlag);
            thread.start();
            thread.join(); // 等待本次线程运行完成
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
        return spPiccCardInfo;
    }
}
