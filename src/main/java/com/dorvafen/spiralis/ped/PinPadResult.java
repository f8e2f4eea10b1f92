package com.dorvafen.spiralis.ped;

/**
 * End of a PIN entry: ret 0 with the PIN block (null when the PIN was bypassed), -10405 when the
 * entry was closed or escaped, -10403 on timeout.
 */
public class PinPadResult {
    private int ret;
    private byte[] pinblock;

    public int getRet() {
        return ret;
    }

    public void setRet(int ret) {
        this.ret = ret;
    }

    public byte[] getPinblock() {
        return pinblock;
    }

    public void setPinblock(byte[] pinblock) {
        this.pinblock = pinblock;
    }
}
