/*
 * Extends the ResponseData buffer with the APDU status bytes sw1 and sw2, as filled by
 * CardReader.sendApdu.
 */
package com.jaltedex.smartpos.cardreader;

/**
 * 发送 APDU 响应数据信息
 */
public class ApduResponse extends ResponseData {
    public byte sw1;
    public byte sw2;

    public byte getSw1() {
        return sw1;
    }

    public byte getSw2() {
        return sw2;
    }

    public void setSw1(byte sw1) {
        this.sw1 = sw1;
    }

    public void setSw2(byte sw2) {
        this.sw2 = sw2;
    }
}
