/*
 * An output buffer with a separate length, passed to openPsamCard and felicaSendCmd and extended
 * by ApduResponse.
 */
package com.jaltedex.smartpos.cardreader;

public class ResponseData {
    public byte[] outData;
    public int outLen;

    public byte[] getOutData() {
        return outData;
    }

    public int getOutLen() {
        return outLen;
    }


    public void setOutData(byte[] outData) {
        this.outData = outData;
    }

    public void setOutLen(int outLen) {
        this.outLen = outLen;
    }
}
