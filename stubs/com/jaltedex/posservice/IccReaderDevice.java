/*
 * Stand-in for the terminal's contact card reader (slot 0): a card is inserted or removed,
 * powering it on answers its ATR, and APDUs go to the powered card.
 */
package com.jaltedex.posservice;

import com.br.calmeza.aidl.icc.ISPIIcc;
import com.br.calmeza.aidl.picc.ISPApduRespInfo;
import com.br.calmeza.aidl.picc.ISPApduSendInfo;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;

import java.util.Arrays;

public class IccReaderDevice extends ISPIIcc.Stub {
    public Card card;
    public boolean powered;

    public void insert(Card card) {
        this.card = card;
        powered = false;
    }

    public void remove() {
        card = null;
        powered = false;
    }

    private int check(byte slot) {
        if (slot != 0 || card == null) {
            return JalteDexErrorCode.ERR_NO_CARD_PRESENT;
        }
        return powered ? 0 : JalteDexErrorCode.ERR_BAD_OP_SEQUENCE;
    }

    @Override
    public int autoRestSP(byte slot, boolean autoResp) {
        return 0;
    }

    @Override
    public int closeSP(byte slot) {
        powered = false;
        return 0;
    }

    @Override
    public boolean detectSP(byte slot) {
        return slot == 0 && card != null;
    }

    @Override
    public int initSP(byte slot, byte[] atr, int[] atrLen) {
        if (!detectSP(slot)) {
            return JalteDexErrorCode.ERR_NO_CARD_PRESENT;
        }
        powered = true;
        System.arraycopy(card.atr, 0, atr, 0, card.atr.length);
        atrLen[0] = card.atr.length;
        return 0;
    }

    @Override
    public int isoCommandSP(byte slot, byte[] dataIn, byte[] dataOut, int[] dataOutLen) {
        int ret = check(slot);
        if (ret == 0) {
            byte[] response = card.exchange(dataIn);
            System.arraycopy(response, 0, dataOut, 0, response.length);
            dataOutLen[0] = response.length;
        }
        return ret;
    }

    @Override
    public int cmdExchangeSP(byte[] dataIn, byte slot, byte[] dataOut, int[] dataOutLen) {
        return isoCommandSP(slot, dataIn, dataOut, dataOutLen);
    }

    @Override
    public ISPApduRespInfo isoCommandByApduSP(byte slot, ISPApduSendInfo send) {
        ISPApduRespInfo resp = new ISPApduRespInfo();
        resp.setErrCode(check(slot));
        if (resp.getErrCode() == 0) {
            byte[] response = card.exchange(Card.apdu(send.getCommand(), send.getDataIn(), send.getLc(), send.getLe()));
            resp.setDataOut(Arrays.copyOf(response, response.length - 2));
            resp.setSwa(response[response.length - 2]);
            resp.setSwb(response[response.length - 1]);
        }
        return resp;
    }
}
