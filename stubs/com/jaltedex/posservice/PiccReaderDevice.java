/*
 * Stand-in for the terminal's contactless reader: once opened it finds a card held over it whose
 * protocol matches the search mode ('A', 'B', 'M', or 0/1 for any). Codes: 0x0D no card found,
 * 0x16 reader not open.
 */
package com.jaltedex.posservice;

import com.br.calmeza.aidl.picc.ISPApduRespInfo;
import com.br.calmeza.aidl.picc.ISPApduSendInfo;
import com.br.calmeza.aidl.picc.ISPIPicc;
import com.br.calmeza.aidl.picc.ISPPiccCardInfo;

import java.util.Arrays;

public class PiccReaderDevice extends ISPIPicc.Stub {
    static final int NO_CARD = 0x0D;
    static final int NOT_OPEN = 0x16;
    public boolean opened;
    public Card card;
    /** The card the last search found; APDUs go to it. */
    public Card active;

    public void present(Card card) {
        this.card = card;
        active = null;
    }

    @Override
    public int openSP(byte mode) {
        opened = true;
        return 0;
    }

    @Override
    public int closeSP(byte mode) {
        opened = false;
        active = null;
        return 0;
    }

    @Override
    public int resetCarrierSP() {
        active = null;
        return opened ? 0 : NOT_OPEN;
    }

    @Override
    public ISPPiccCardInfo detectSP(int mode, byte[] key) {
        ISPPiccCardInfo info = new ISPPiccCardInfo();
        if (!opened) {
            info.setErrorCode(NOT_OPEN);
        } else if (card == null || (mode > 1 && mode != card.protocol)) {
            info.setErrorCode(NO_CARD);
        } else {
            active = card;
            info.setCardTypeSP(card.type);
            info.setSerialInfoSP(card.uid);
            info.setCidSP((byte) 0);
            info.setOtherSP(new byte[0]);
        }
        return info;
    }

    private int check() {
        return !opened ? NOT_OPEN : active == null || active != card ? NO_CARD : 0;
    }

    @Override
    public int isoCommandSP(byte cmd, byte[] dataIn, byte[] dataOut, int[] dataOutLen) {
        int ret = check();
        if (ret == 0) {
            byte[] response = active.exchange(dataIn);
            System.arraycopy(response, 0, dataOut, 0, response.length);
            dataOutLen[0] = response.length;
        }
        return ret;
    }

    @Override
    public int cmdExchangeSP(byte[] cmdIn, int lenIn, byte[] cmdOut, int[] lenOut) {
        return isoCommandSP((byte) 0, Arrays.copyOf(cmdIn, lenIn), cmdOut, lenOut);
    }

    @Override
    public ISPApduRespInfo isoCommandByApduSP(byte cmd, ISPApduSendInfo send) {
        ISPApduRespInfo resp = new ISPApduRespInfo();
        resp.setErrCode(check());
        if (resp.getErrCode() == 0) {
            byte[] response = active.exchange(Card.apdu(send.getCommand(), send.getDataIn(), send.getLc(), send.getLe()));
            resp.setDataOut(Arrays.copyOf(response, response.length - 2));
            resp.setSwa(response[response.length - 2]);
            resp.setSwb(response[response.length - 1]);
        }
        return resp;
    }

    @Override
    public int removeSP(String obj, byte mode) {
        return card == null ? 0 : NO_CARD;
    }

    @Override
    public int setLedSP(byte ledNum) {
        return 0;
    }
}
