package com.jaltedex.smartpos.bean;

/**
 * Out parameter for the bytes a card operation reads.
 */
public class BytesTypeValue {
    private byte[] data;

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
