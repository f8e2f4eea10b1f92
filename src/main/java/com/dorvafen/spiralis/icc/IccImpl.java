/*
 * Singleton that serves the SPIIcc calls through native Hardware functions for the contact-card
 * reader. mIsPowerOn tracks card power: the APDU methods power the card on at first use, and
 * closeSP powers it off. The flag set by autoRestSP decides whether isoCommandByApduSP follows a
 * 61xx reply with GET RESPONSE. Parameters are only stored and returned, never sent to hardware.
 * In the APDU methods the slot is only logged, and Hardware.IcCardComm always gets channel 0.
 */
package com.dorvafen.spiralis.icc;

import android.os.Bundle;

import com.dorvafen.spiralis.EGenericsReturnsSP;
import com.dorvafen.spiralis.listener.IIccCardListener;
import com.dorvafen.spiralis.picc.SPApduRespInfo;
import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Hardware;
import com.dorvafen.spiralis.util.Log;

import java.util.Arrays;

public class IccImpl implements SPIIcc {

    private final String TAG = getClass().getSimpleName();
    private static IccImpl iccImpl;
    /**
     * Created with the first instance; setParamSP swaps in the caller's object.
     */
    private static SPIccPara mSPIccPara;
    /**
     * When true, a reply with SW1 0x61 is followed by one GET RESPONSE.
     */
    private boolean mIsAutoResp = false;
    /**
     * True from a successful power-on until closeSP, so power-on is not repeated on every
     * exchange.
     */
    private boolean mIsPowerOn = false;
    /**
     * Search thread from the latest detectSP, kept so a later call can cancel it and wait for it.
     */
    private IccCardSearchThread thread;
    private static final byte NEED_GET_RESPONSE = (byte) 0x61;

    // 构造方法
    private IccImpl() {
    }

    /**
     * Synchronized so concurrent first calls create only one instance and one parameter object.
     */
    public static synchronized IccImpl getInstance() {
        if (iccImpl == null) {
            iccImpl = new IccImpl();
            mSPIccPara = new SPIccPara();
        }
        return iccImpl;
    }

    @Override
    public void autoRestSP(byte slot, boolean isAutoReset) throws SPICCException {
        Log.d(TAG, "######autoRestSP######");
        Log.d(TAG, "slot:" + slot);
        Log.d(TAG, "isAutoResp:" + isAutoReset);
        // The slot is ignored; the flag applies to every later APDU exchange.
        mIsAutoResp = isAutoReset;
    }

    @Override
    public void closeSP(byte slot) throws SPICCException {
        Log.d(TAG, "######closeSP######");
        Log.d(TAG, "slot:" + slot);
        // Power-off is sent only when this object recorded a successful power-on.
        if (mIsPowerOn) {
            Hardware.IcCardPowerOff();
            mIsPowerOn = false;
        }
    }

    @Override
    public byte[] cmdExchangeSP(byte slot, byte[] dataIn) throws SPICCException {
        Log.d(TAG, "######cmdExchangeSP######");
        Log.d(TAG, "dataIn:" + BytesUtil.bytes2HexString(dataIn));
        if (dataIn == null) {
            return null;
        }
        if (!mIsPowerOn) {
            // A failed power-on leaves the flag false, yet the exchange still runs, and the next
            // call tries power-on again.
            if (Hardware.IcCardPowerOn() == 0) {
                mIsPowerOn = true;
            }
        }
        // The count returned by IcCardComm is not kept, so the caller gets the whole 256-byte
        // buffer whatever the reply length.
        byte[] dataOut = new byte[256];
        Hardware.IcCardComm(0, dataIn, dataIn.length, dataOut);
        return dataOut;
    }

    @Override
    public boolean detectSP(byte slot) throws SPICCException {
        Log.d(TAG, "######detectSP######");
        try {
            // A previous search is cancelled and waited for before a new one starts.
            if (thread != null) {
                IccCardSearchThread.setUserCancelCheckCard();
                thread.join();
                thread = null;
            }
            // The listener does nothing; the result is read from isDetected after join, so the
            // call blocks until the search thread ends.
            thread = new IccCardSearchThread(new IIccCardListener() {
                @Override
                public void onSearchResult(int retCode, Bundle bundle) {
                }
            }, 60, slot);
            thread.start();
            thread.join();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Restores the interrupt flag that join cleared before reporting no card.
            Thread.currentThread().interrupt();
            return false;
        }
        return thread.isDetected();
    }

    @Override
    public SPICardAT24Cxx getCardAT24CxxSP() throws SPICCException {
        return CardAT24CxxImpl.getInstance();
    }

    @Override
    public SPICardAT88SC102 getCardAT88SC102SP() throws SPICCException {
        return CardAT88SC102Impl.getInstance();
    }

    @Override
    public SPICardAT88SC153 getCardAT88SC153SP() throws SPICCException {
        return CardAT88SC153Impl.getInstance();
    }

    @Override
    public SPICardAT88SC1608 getCardAT88SC1608SP() throws SPICCException {
        return CardAT88SC1608Impl.getInstance();
    }

    @Override
    public SPICardSle4428 getCardSle4428SP() throws SPICCException {
        return CardSle4428Impl.getInstance();
    }

    @Override
    public SPICardSle4442 getCardSle4442SP() throws SPICCException {
        return CardSle4442Impl.getInstance();
    }

    @Override
    public byte[] initSP(byte slot) throws SPICCException {
        Log.d(TAG, "######initSP######");
        // Always throws METHOD_UNAVAILABLE.
        throw new SPICCException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    @Override
    public SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo apduSendInfo) throws SPICCException {
        Log.d(TAG, "######isoCommandByApduSP######");
        Log.d(TAG, "slot:" + slot);
        int inLen = 0;
        int outLen = 0;
        if (!mIsPowerOn) {
            int openRet = Hardware.IcCardPowerOn();
            // A failed power-on returns an empty response object instead of throwing.
            if (openRet != 0) {//判断打开是否成功
                return new SPApduRespInfo();
            }
            mIsPowerOn = true;
        }
        SPApduRespInfo spApduRespInfo = new SPApduRespInfo();
        // 4字节命令头 + Lc + 数据 + Le, 无数据时不带 Lc
        inLen = apduSendInfo.getLcSP() + (apduSendInfo.getLcSP() > 0 ? 6 : 5);
        byte[] pIn = new byte[inLen];
        System.arraycopy(apduSendInfo.getCommandSP(), 0, pIn, 0, 4);

        // Le follows the data. With no data it sits at index 4, right after the header.
        int leIndex = 4;
        if (apduSendInfo.getLcSP() > 0) {
            // Lc is stored as one byte, so data longer than 255 bytes cannot be stated here.
            pIn[4] = (byte) apduSendInfo.getLcSP();
            System.arraycopy(apduSendInfo.getDataInSP(), 0, pIn, 5, apduSendInfo.getLcSP());
            leIndex = 5 + apduSendInfo.getLcSP();
        }
        // Le is cut to one byte, so an Le of 256 is sent as 0.
        pIn[leIndex] = (byte) apduSendInfo.getLeSP();
        Log.d(TAG, "Apdu Command:" + pIn);
        byte[] pOut = new byte[256];
        Arrays.fill(pOut, (byte) 0x00);
        outLen = Hardware.IcCardComm(0, pIn, inLen, pOut);
        // A reply of zero or fewer bytes leaves the empty response object as the result.
        if (outLen > 0) {
            Log.d(TAG, "dataRcv:" + BytesUtil.bytes2HexString(pOut));
            spApduRespInfo = IccCardUtils.setAdpuRestInfoByRecv(pOut,outLen);
            if (mIsAutoResp) {
                // Sends one GET RESPONSE (00 C0 00 00) with Le set to SW2. The earlier data, less
                // its 61 xx, is put in front only when the new SW1 is 0x90. A second 0x61 reply is
                // returned as is.
                if (spApduRespInfo.getSwaSP() == NEED_GET_RESPONSE) {
                    byte length = spApduRespInfo.getSwbSP();
                    byte[] cmdTemp = BytesUtil.merage(BytesUtil.hexString2Bytes("00C00000"),new byte[]{length});
                    int len = cmdTemp.length;
                    //创建数组
                    byte[] pOutTemp = new byte[256];
                    int outLenTemp = Hardware.IcCardComm(0, cmdTemp, len, pOutTemp);
                    // A GET RESPONSE reply under two bytes has no status word, so the first 61xx
                    // response is kept.
                    if (outLenTemp >= 2) {
                        spApduRespInfo = IccCardUtils.getResponseMerge(spApduRespInfo,pOutTemp,outLenTemp);
                    }
                }
            }
        }
        return spApduRespInfo;
    }

    @Override
    public byte[] isoCommandSP(byte slot, byte[] pAPDU) throws SPICCException {
        Log.d(TAG, "######isoCommandSP######");
        Log.d(TAG, "slot:" + slot);
        // Works like cmdExchangeSP but has no null check: a null pAPDU throws at pAPDU.length.
        byte[] pOut = new byte[256];
        if (!mIsPowerOn) {
            if (Hardware.IcCardPowerOn() == 0) {
                mIsPowerOn = true;
            }
        }
        Hardware.IcCardComm(0, pAPDU, pAPDU.length, pOut);
        return pOut;
    }

    @Override
    public void lightSP(boolean enable) throws SPICCException {
        Log.d(TAG, "######lightSP######");
        if (enable) {
            // Enabling sets the second and third of setLed's four flags; disabling clears all
            // four.
            Hardware.setLed(false, true, true, false);
        } else {
            Hardware.setLed(false, false, false, false);
        }
    }

    @Override
    public SPIccPara readParamSP(byte slot) throws SPICCException {
        Log.d(TAG, "######readParamSP######");
        Log.d(TAG, "slot:" + slot);
        // Returns the stored object itself, so changes the caller makes to it are seen by later
        // reads.
        return mSPIccPara;
    }

    @Override
    public void setParamSP(byte slot, SPIccPara SPIccPara) throws SPICCException {
        Log.d(TAG, "######setParamSP######");
        Log.d(TAG, "slot:" + slot);
        // Stores the reference as given, with no check and no copy.
        mSPIccPara = SPIccPara;
    }

}
