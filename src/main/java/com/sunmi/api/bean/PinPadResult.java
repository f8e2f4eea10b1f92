package com.sunmi.api.bean;

/**
 * The outcome of a PIN entry: a result code (0 when a PIN block came back) and the PIN block.
 */
public class PinPadResult {
    private int result;
    private byte[] pinBlock;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public byte[] getPinBlock() {
        return pinBlock;
    }

    public void setPinBlock(byte[] pinBlock) {
        this.pinBlock = pinBlock;
    }
}
