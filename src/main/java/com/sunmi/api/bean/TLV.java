package com.sunmi.api.bean;

/**
 * One tag-length-value entry; the value is kept as hex text.
 */
public class TLV {
    private final int tag;
    private final String value;

    public TLV(int tag, String value) {
        this.tag = tag;
        this.value = value;
    }

    public int getTag() {
        return tag;
    }

    public String getValue() {
        return value;
    }
}
