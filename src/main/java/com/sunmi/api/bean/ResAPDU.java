/*
 * Holds a command response: an output length, an output buffer and the two status-word bytes. The
 * buffer starts as 1920 zero bytes, and setOutdata replaces it by reference. mOutlen is set
 * separately and is not checked against the buffer.
 */
package com.sunmi.api.bean;

/**
 * 命令执行后返回数据结构
 */
public final class ResAPDU {
    private short mOutlen;//返回数据长度
    private byte[] mOutdata = new byte[1920];//返回数据
    private byte mSwa;  //状态字 返回状态高字节
    private byte mSwb; //状态字 返回状态低字节

    public short getOutlen() {
        return mOutlen;
    }

    public byte[] getOutdata() {
        return mOutdata;
    }

    public byte getSwa() {
        return mSwa;
    }

    public byte getSwb() {
        return mSwb;
    }

    public void setOutdata(byte[] Outdata) {
        mOutdata = Outdata;
    }

    public void setOutlen(short Outlen) {
        mOutlen = Outlen;
    }

    public void setSwa(byte Swa) {
        mSwa = Swa;
    }

    public void setSwb(byte Swb) {
        mSwb = Swb;
    }
}
