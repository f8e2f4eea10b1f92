package com.sunmi.api;

import com.sunmi.api.bean.ActiveCtrl;
import com.sunmi.api.bean.CmdAPDU;
import com.sunmi.api.bean.ResAPDU;
import com.sunmi.api.exception.CardException;
import com.sunmi.api.utils.ApduUtil;
import com.sunmi.api.utils.ByteUtil;
import com.sunmi.api.utils.CardUtils;

import java.util.ArrayList;

/**
 * The ICCManager class provides the interfaces to access the contact card.
 */

public class ICCManager extends CardManager {

    private static final String TAG = "ICCManager";

    public static ICCManager getInstance() {
        return getInstance(ICCManager.class);
    }


    /**
     * The control value from the last exchange call is kept here. Each exchange method,
     * transmitApdu included, recomputes it from the current settings before use.
     */
    private int mExchangeDataCtrl = 0;
    private byte mCount = 0;
    private byte mAutoResp = 0;

    private ActiveCtrl mActiveCtrl;

    /**
     * Set the activation mode of the card.
     *
     * @param  activeCtrl active ctrl
     */
    public void setActiveCtrlCode(ActiveCtrl activeCtrl) {
        this.mActiveCtrl = activeCtrl;
    }

    /**
     * Get the activation mode of the card.
     *
     * @return ActiveCtrl
     */
    public ActiveCtrl getActiveCtrlCode() {
        return mActiveCtrl;
    }

    /**
     * Set the flag whether get_rsp commands are sent automatically.
     *
     * @param auto_rsp auto response flag
     */
    public void setAutoResp(byte auto_rsp) {
        this.mAutoResp = auto_rsp;
    }

    /**
     * Set the retry count to get data from the card.
     *
     * @param repeat_count retry count
     */
    public void setRetryCount(byte repeat_count) {
        this.mCount = repeat_count;
    }

    /**
     * Activate the card.
     *
     * @param slotNo slot code
     * @return the returned information
     * @throws CardException -13000 if the slot is not a contact card slot
     */
    public byte[] active(String slotNo) throws CardException {
        if (!CardUtils.isICCCard(slotNo)) {
            throw new CardException(-13000);
        }
        // With no activation mode set, control code 0 is used.
        if (mActiveCtrl != null){
            return super.activeExtension(slotNo, mActiveCtrl.getCtrlCode());
        }else {
            return super.activeExtension(slotNo, 0);
        }
    }

    /**
     * Detect whether there is a card in the specified slot.
     *
     * @param slotNo slot code
     * @return the detection result
     * @throws CardException -13000 if the slot is not a contact card slot
     */
    @Override
    public int detect(String slotNo) throws CardException {
        if (!CardUtils.isICCCard(slotNo)) {
            throw new CardException(-13000);
        }
        return super.detect(slotNo);
    }

    /**
     * Release the card
     *
     * @param slotNo slot code
     * @throws CardException -13000 if the slot is not a contact card slot
     */
    @Override
    public void remove(String slotNo) throws CardException {
        if (!CardUtils.isICCCard(slotNo)) {
            throw new CardException(-13000);
        }
        super.remove(slotNo);
    }

    /**
     * Exchange a single APDU with the card in the given slot.
     *
     * @param slotNo slot code
     * @param singleApdu CmdAPDU
     * @return ResAPDU
     * @throws CardException -13000 if the slot is not a contact card slot
     */
    public ResAPDU apduExchange(String slotNo, CmdAPDU singleApdu) throws CardException {
        if (!CardUtils.isICCCard(slotNo)) {
            throw new CardException(-13000);
        }
        // The auto-response flag goes in bit 6 and up, the retry count in bit 4 and up. For
        // example, autoResp 1 and count 2 give 0x60. A count of 4 also sets bit 6, and masking to
        // 0xFF drops any sign extension.
        int cardSlot = mAutoResp << 6 | mCount << 4;
        mExchangeDataCtrl = cardSlot & 0xFF;
        System.out.println("this.mExchangeDataCtrl : " + this.mExchangeDataCtrl);
        return super.exchangeOneApdu(slotNo, mExchangeDataCtrl, singleApdu);
    }

    /**
     * Exchange multiple APDUs with the card in the given slot.
     *
     * @param slotNo slot code
     * @param apduList ArrayList<CmdAPDU>
     * @return ArrayList<ResAPDU>
     * @throws CardException -13000 if the slot is not a contact card slot
     */
    public ArrayList<ResAPDU> multiApdusExchange(String slotNo, ArrayList<CmdAPDU> apduList) throws CardException {
        if (!CardUtils.isICCCard(slotNo)) {
            throw new CardException(-13000);
        }
        int cardSlot = mAutoResp << 6 | mCount << 4;
        mExchangeDataCtrl = cardSlot & 0xFF;
        return super.exchangeExtension(slotNo, mExchangeDataCtrl, apduList);
    }

    /**
     * send received data through APDU
     *
     * @param slotNo slot code
     * @param sendData send data
     * @return the original bytes of response data
     * @throws CardException -13000 if the slot is not a contact card slot
     */
    public byte[] transmitApdu(String slotNo, byte[] sendData)
        throws CardException {
        if (!CardUtils.isICCCard(slotNo)) {
            throw new CardException(-13000);
        }
        // The response is written into this 2000-byte buffer. A length field above 1996 makes the
        // copy below throw.
        byte[] lastinResBuf = new byte[2000];
        int cardSlot = mAutoResp << 6 | mCount << 4;
        mExchangeDataCtrl = cardSlot & 0xFF;
        ApduUtil.resApduToOutBuffer(
            true, true, true,
            super.exchangeOneApdu(slotNo, mExchangeDataCtrl, ApduUtil.convertContactTransmitBytes(sendData)),
            lastinResBuf);
        // The first two bytes hold a big-endian length, and two more bytes than that are copied
        // from offset 2. A length field of 5 returns 7 bytes.
        int len = ByteUtil.unsignedShort2IntBE(lastinResBuf, 0) + 2;
        byte[] resData = new byte[len];
        System.arraycopy(lastinResBuf, 2, resData, 0, len);
        return resData;
    }

    /**
     * Send multiple sets of APDU
     *
     * @param slotNo slot code
     * @param apduList hex send data
     * @return the original hex string array of response data
     * @throws CardException -13000 if the slot is not a contact card slot
     */
    public ArrayList<String> transmitMultiApdus(String slotNo, ArrayList<String> apduList)
        throws CardException {
        if (!CardUtils.isICCCard(slotNo)) {
            throw new CardException(-13000);
        }
        // Every hex string is converted before anything is exchanged.
        int size = apduList.size();
        ArrayList<String> strings = new ArrayList<>();
        ArrayList<CmdAPDU> apdus = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            apdus.add(ApduUtil.convertContactTransmitBytes(
                ByteUtil.hexString2Bytes(apduList.get(i))));
        }
        int cardSlot = mAutoResp << 6 | mCount << 4;
        mExchangeDataCtrl = cardSlot & 0xFF;

        ArrayList<ResAPDU> res = super.exchangeExtension(slotNo, mExchangeDataCtrl, apdus);
        // This loop expects at least one response per command. A shorter result list throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < size; i++) {
            strings.add(ByteUtil.bytes2HexString(res.get(i).getOutdata()));
        }
        return strings;
    }
}
