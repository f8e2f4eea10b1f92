/*
 * Contactless card API built on CardManager. Each general entry point first checks the type string
 * with CardUtils.isPICCCard, rejecting others with -13000, and then delegates activation,
 * detection, removal, APDU exchange or ioCtrl to the superclass. setTimeout and setRetryCount feed
 * one control byte, which is recomputed at the start of every general exchange. The Mifare and
 * Mifare Plus block helpers skip the type check and pass a fixed control value of 32 instead.
 * active parses the length-prefixed activation buffer returned by activeExtension into a
 * PiccCardInfo.
 */
package com.sunmi.api;

import android.text.TextUtils;
import android.util.Log;

import com.sunmi.api.bean.ActiveCtrl;
import com.sunmi.api.bean.CmdAPDU;
import com.sunmi.api.bean.ResAPDU;
import com.sunmi.api.exception.CardException;
import com.sunmi.api.utils.ApduUtil;
import com.sunmi.api.utils.ByteUtil;
import com.sunmi.api.utils.CardUtils;
import com.sunmi.api.utils.CollectionUtil;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 非接接口类
 */
public class PICCManager extends CardManager {
    private static final String TAG = "PICCManager";
    /**
     * Holds the control byte computed by the latest general exchange call, with the retry count in
     * the high nibble and the timeout in the low nibble.
     */
    private int mExchangeDataCtrl = 0;
    /**
     * mTime is OR'd into the control byte without masking. A timeout above 15, or a negative byte
     * (sign-extended), therefore also sets retry-count bits before the final & 0xff.
     */
    private byte mTime = 0;
    private byte mCount = 0;
    /**
     * When null, activation passes control code 0.
     */
    private ActiveCtrl mActiveCtrl;

    public static PICCManager getInstance() {
        return getInstance(PICCManager.class);
    }

    /**
     * The new value takes effect at the next exchange call, because the control byte is rebuilt at
     * call time.
     */
    public void setTimeout(byte waitTime) {
        mTime = waitTime;
    }

    public void setRetryCount(byte resetCnt) {
        mCount = resetCnt;
    }

    /**
     * Returns null when the superclass returns no activation data or when the ATQA part of the
     * buffer is truncated.
     */
    public PiccCardInfo active(String type) throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        byte[] activateExtended;
        if (mActiveCtrl != null) {
            activateExtended = super.activeExtension(type, mActiveCtrl.getCtrlCode());
        } else {
            activateExtended = super.activeExtension(type, 0);
        }
        if (activateExtended != null) {
            PiccCardInfo cardInfo = new PiccCardInfo();
            String uid;
            int index = 0;
            // Buffer layout: byte 0 is the UID length, followed by the UID, then SAK, ATS length,
            // ATS, card category, ATQA length and ATQA. For example, with uidLen 4 the UID is
            // bytes 1–4, SAK is byte 5 and the ATS length is byte 6.
            int uidLen = activateExtended[index] & 0xFF;
            uid = ByteUtil.bytes2HexString(activateExtended, ++index, uidLen);
            if ("Felica".equals(type)) {
                // For Felica, hex characters 2–17 become IDm and 18–33 become PMm, skipping the
                // first two characters. A shorter UID string leaves both unset.
                if (uid.length() >= 34) {
                    cardInfo.setIDm(uid.substring(2, 18));
                    cardInfo.setPMm(uid.substring(18, 34));
                }
            } else {
                int atsLen = activateExtended[(index + uidLen + 1)] & 0xff;
                // A zero ATS length marks the card with category 0x42 and returns only UID and
                // SAK, without parsing ATS or ATQA.
                if (atsLen == 0) {
                    cardInfo.setCardCategory(0x42);
                    cardInfo.setUID(uid);
                    cardInfo.setSAK(activateExtended[uidLen + 1] & 0xFF);
                    return cardInfo;
                }
                cardInfo.setUID(uid);
                cardInfo.setSAK(activateExtended[uidLen + 1] & 0xFF);
                // If the buffer is not longer than uidLen + atsLen + 2, only UID and SAK are set
                // and the category stays 0.
                if (activateExtended.length > (uidLen + atsLen + 2)) {
                    cardInfo.setATS(ByteUtil.bytes2HexString(activateExtended, index + uidLen + 2, atsLen));
                    Log.d(TAG, "卡片激活,ats:" + ByteUtil.bytes2HexString(activateExtended, index + uidLen + 2, atsLen));
                    // The category byte sits at uidLen + atsLen + 3. If it is missing, the whole
                    // result is dropped and null is returned, even though UID and SAK were already
                    // filled.
                    if (activateExtended.length < index + uidLen + atsLen + 3) {
                        Log.d(TAG, "解析ATQA数据失败,data:" + ByteUtil.bytes2HexString(activateExtended));
                        return null;
                    }
                    cardInfo.setCardCategory(activateExtended[index + atsLen + uidLen + 2] & 0xFF);
                    int atqaLen = activateExtended[index + atsLen + uidLen + 3] & 0xFF;
                    if (atqaLen > 0) {
                        // Arrays.copyOfRange pads with zeros if the declared ATQA length runs past
                        // the end of the buffer.
                        byte[] atqa = Arrays.copyOfRange(activateExtended, index + atsLen + uidLen + 4, index + atqaLen + atsLen + uidLen + 4);
                        cardInfo.setATQA(atqa);
                        Log.d(TAG, "卡片激活,atqa:" + ByteUtil.bytes2HexString(atqa));
                    }
                }
            }
            return cardInfo;
        } else {
            return null;
        }
    }

    @Override
    public int detect(String type) throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        return super.detect(type);
    }

    @Override
    public void remove(String type) throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        super.remove(type);
    }

    public ArrayList<ResAPDU> multiApdusExchange(String type, ArrayList<CmdAPDU> inData) throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        // Retry count in the high nibble, timeout in the low nibble. For example, mCount 2 and
        // mTime 5 give 0x25.
        mExchangeDataCtrl = ((mCount << 4) | mTime) & 0xff;
        return super.exchangeExtension(type, mExchangeDataCtrl, inData);
    }

    public ResAPDU apduExchange(String type, CmdAPDU inData) throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        mExchangeDataCtrl = ((mCount << 4) | mTime) & 0xff;
        return super.exchangeOneApdu(type, mExchangeDataCtrl, inData);
    }

    public byte[] transmitApdu(String type, byte[] command) throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        // Fixed 2000-byte buffer. resApduToOutBuffer fills it, and its first two bytes are then
        // read as a big-endian data length.
        byte[] outData = new byte[2000];

        mExchangeDataCtrl = ((mCount << 4) | mTime) & 0xff;

        // "Mifare" uses its own command wrapper; every other type is sent as a NISO APDU.
        if (type.equals("Mifare")) {
            ResAPDU resAPDU = exchangeOneApdu(type, mExchangeDataCtrl, ApduUtil.createMifareNISOApdu(command));
            ApduUtil.resApduToOutBuffer(true, true, true, resAPDU, outData);
        } else {
            ResAPDU resAPDU = exchangeOneApdu(type, mExchangeDataCtrl, ApduUtil.createNISOApdu("NISO", command));
            ApduUtil.resApduToOutBuffer(true, true, true, resAPDU, outData);
        }

        int len = ByteUtil.unsignedShort2IntBE(outData, 0);
        // Clamps the length so the copy stays inside the buffer: 1996 for SCCL0, which copies two
        // extra bytes, and 1998 otherwise.
        int maxLen = "SCCL0".equals(type) ? outData.length - 4 : outData.length - 2;
        if (len > maxLen) {
            len = maxLen;
        }
        // The result is always len + 2 bytes long. For SCCL0 it includes the two bytes that follow
        // the data, while for other types those last two bytes stay zero. For example, len 10
        // gives 12 bytes ending in 00 00.
        byte[] ret = new byte[len + 2];

        if ("SCCL0".equals(type)) {
            System.arraycopy(outData, 2, ret, 0, len + 2);
        } else {
            System.arraycopy(outData, 2, ret, 0, len);
        }
        return ret;
    }

    public ArrayList<String> transmitMultiApdus(String type, ArrayList<String> commands)
            throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        // Each hex command becomes a NISO APDU, and all of them go out in a single
        // exchangeExtension call.
        int apduCount = commands.size();
        ArrayList<String> response = new ArrayList<>();
        ArrayList<CmdAPDU> multi = new ArrayList<>();
        for (int i = 0; i < apduCount; i++) {
            multi.add(ApduUtil.createNISOApdu("NISO", ByteUtil.hexString2Bytes(commands.get(i))));
        }
        mExchangeDataCtrl = ((mCount << 4) | mTime) & 0xff;
        ArrayList<ResAPDU> resApdus = exchangeExtension(type, mExchangeDataCtrl, multi);

        // Results are read back by index, one per command. SCCL0 responses get SWA and SWB
        // appended as hex, while other types return only the data.
        if ("SCCL0".equals(type)) {
            for (int i = 0; i < apduCount; i++) {
                ResAPDU resAPDU = resApdus.get(i);
                String outdata = ByteUtil.bytes2HexString(resAPDU.getOutdata())
                        + ByteUtil.bytes2HexString(resAPDU.getSwa())
                        + ByteUtil.bytes2HexString(resAPDU.getSwb());
                response.add(outdata);
            }
        } else {
            for (int i = 0; i < apduCount; i++) {
                ResAPDU resAPDU = resApdus.get(i);
                response.add(ByteUtil.bytes2HexString(resAPDU.getOutdata()));
            }
        }
        return response;
    }

    @Override
    public byte[] ioCtrl(String type, int controlCmd, byte[] data) throws CardException {
        if (!CardUtils.isPICCCard(type)) {
            throw new CardException(-13000);
        }
        return super.ioCtrl(type, controlCmd, data);
    }

    public void mifareAuth(String key, int keyType, int blockIndex, byte[] authUid) throws CardException {
        // keyType 0 selects key 'A' and 1 selects key 'B'. blockIndex has no upper bound check
        // here.
        if (keyType < 0 || keyType > 1 || blockIndex < 0 || TextUtils.isEmpty(key) || CollectionUtil.isEmpty(authUid)) {
            throw new CardException(-20003);
        }
        byte[] keyBytes = ByteUtil.hexString2Bytes(key);
        // 只取最后4个字节
        if (keyBytes.length > 4) {
            keyBytes = Arrays.copyOfRange(keyBytes, keyBytes.length - 4, keyBytes.length);
        }
        // The fixed control 32 (0x20) ignores setTimeout and setRetryCount, and the response is
        // discarded.
        exchangeOneApdu("Mifare", 32, ApduUtil.m1AuthCommand(keyBytes, keyType == 0 ? 'A' : 'B', blockIndex, authUid));
    }

    public byte[] mifareReadBlock(int blockIndex) throws CardException {
        if (blockIndex < 0) {
            throw new CardException(-20003);
        }
        ResAPDU resp = exchangeOneApdu("Mifare", 32, ApduUtil.m1ReadBlockCommand(blockIndex));
        // Returns the first getOutlen bytes of the response data. Arrays.copyOf pads with zeros if
        // outlen exceeds the array length.
        return resp != null ? Arrays.copyOf(resp.getOutdata(), resp.getOutlen()) : null;
    }

    public void mifareWriteBlock(int blockIndex, byte[] data) throws CardException {
        if (blockIndex < 0 || CollectionUtil.isEmpty(data)) {
            throw new CardException(-20003);
        }
        exchangeOneApdu("Mifare", 32, ApduUtil.m1WriteBlockCommand(blockIndex, data));
    }

    /**
     * Increment and decrement send the value bytes as given; their length is not checked here.
     */
    public void mifareIncValue(int blockIndex, byte[] value) throws CardException {
        if (blockIndex < 0 || CollectionUtil.isEmpty(value)) {
            throw new CardException(-20003);
        }
        exchangeOneApdu("Mifare", 32, ApduUtil.m1OpCodeInc(blockIndex, value));
    }

    public void mifareDecValue(int blockIndex, byte[] value) throws CardException {
        if (blockIndex < 0 || CollectionUtil.isEmpty(value)) {
            throw new CardException(-20003);
        }
        exchangeOneApdu("Mifare", 32, ApduUtil.m1OpCodeDec(blockIndex, value));
    }

    /**
     * Transfer and restore send only the block index, with the same fixed control 32.
     */
    public void mifareTransfer(int blockIndex) throws CardException {
        if (blockIndex < 0) {
            throw new CardException(-20003);
        }
        exchangeOneApdu("Mifare", 32, ApduUtil.m1OpCodeTransfer(blockIndex));
    }

    public void mifareRestore(int blockIndex) throws CardException {
        if (blockIndex < 0) {
            throw new CardException(-20003);
        }
        exchangeOneApdu("Mifare", 32, ApduUtil.m1OpCodeRestore(blockIndex));
    }

    /**
     * Mifare Plus helpers use the "MPLUS" type with the same fixed control 32, and each call
     * carries its authentication key inside the APDU.
     */
    public byte[] mifarePlusReadBlock(int blockIndex, byte[] authKey) throws CardException {
        if (blockIndex < 0 || CollectionUtil.isEmpty(authKey)) {
            throw new CardException(-20003);
        }
        ResAPDU resp = exchangeOneApdu("MPLUS", 32, ApduUtil.assembleM1PlusReadBlockApdu(blockIndex, authKey));
        return resp != null ? Arrays.copyOf(resp.getOutdata(), resp.getOutlen()) : null;
    }

    public void mifarePlusWriteBlock(int blockIndex, byte[] data, byte[] authKey) throws CardException {
        if (blockIndex < 0 || CollectionUtil.isEmpty(data) || CollectionUtil.isEmpty(authKey)) {
            throw new CardException(-20003);
        }
        exchangeOneApdu("MPLUS", 32, ApduUtil.assembleM1PlusWriteBlockApdu(blockIndex, data, authKey));
    }

    /**
     * Unlike the write helper, this returns the response data, trimmed to getOutlen bytes.
     */
    public byte[] mifarePlusChangeBlockKey(int blockIndex, byte[] newAuthKey, byte[] oldAuthKey) throws CardException {
        if (blockIndex < 0 || CollectionUtil.isEmpty(newAuthKey) || CollectionUtil.isEmpty(oldAuthKey)) {
            throw new CardException(-20003);
        }
        ResAPDU resp = exchangeOneApdu("MPLUS", 32, ApduUtil.assembleM1PlusChangeBlockKeyApdu(blockIndex, newAuthKey, oldAuthKey));
        return resp != null ? Arrays.copyOf(resp.getOutdata(), resp.getOutlen()) : null;
    }

    /**
     * 卡片类（非接）
     */
    public static class PiccCardInfo {
        private String IDm;
        private String PMm;
        private int mSAK;
        private String mUID;
        private byte[] mATQA;
        private String mATS;

        /**
         * Set to 0x42 when the card reports no ATS. Otherwise it comes from the activation buffer,
         * and it stays 0 if that part of the buffer is missing.
         */
        private int mCardCategory;

        public PiccCardInfo() {

        }

        public void setATS(String ATS) {
            mATS = ATS;
        }

        public void setSAK(int SAK) {
            mSAK = SAK;
        }

        public void setUID(String uid) {
            this.mUID = uid;
        }

        /**
         * Stores the caller's array reference as is, so later changes to that array show through
         * getATQA.
         */
        public void setATQA(byte[] ATQA) {
            this.mATQA = ATQA;
        }

        public void setCardCategory(int cardType) {
            mCardCategory = cardType;
        }

        public void setIDm(String IDm) {
            this.IDm = IDm;
        }

        public void setPMm(String PMm) {
            this.PMm = PMm;
        }

        public String getATS() {
            return mATS;
        }

        public int getSAK() {
            return mSAK;
        }

        public String getUid() {
            return this.mUID;
        }

        public byte[] getATQA() {
            return this.mATQA;
        }

        public int getCardCategory() {
            return mCardCategory;
        }

        public String getIDm() {
            return this.IDm;
        }

        public String getPMm() {
            return this.PMm;
        }
    }
}
