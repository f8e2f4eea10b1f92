/*
 * Represents one tag-length-value item and serialises it with toBytes into a 4-byte little-endian
 * header followed by the value.
 */
package com.sunmi.api.bean;

import java.util.Arrays;

public final class KeyTLV {
    private short tag;
    private short len;
    private byte[] value = new byte[1920];

    public KeyTLV() {
    }

    public KeyTLV(Builder builder) {
        this.tag = builder.tag;
        this.len = builder.len;
        this.value = builder.value;
    }

    public short getTag() {
        return tag;
    }

    public short getLen() {
        return len;
    }

    public byte[] getValue() {
        return value;
    }

    public byte[] toBytes() {
        // Sizes the output from len, not from the value array: len 16 with a 20-byte value gives
        // 20 bytes in total, and a value shorter than len leaves the trailing bytes zero.
        byte[] data = new byte[this.len + 4];
        // Little-Endian so fill tag and len
        // For example, tag = 0xDF80, len = 16
        // data[0] => 0x80, data[1] => 0xDF, data[2] => 0x10, data[3] => 0x00
        data[0] = (byte) this.tag;
        data[1] = (byte) (this.tag >> 8);
        data[2] = (byte) this.len;
        data[3] = (byte) (this.len >> 8);
        int copyLen = Math.min(this.len, this.value.length);
        System.arraycopy(this.value, 0, data, 4, copyLen);
        return data;
    }

    /**
     * The BUILDER Mode
     */
    public final static class Builder {
        private short tag;
        private short len;
        /**
         * Without a value call, build keeps this 1920-byte zero buffer.
         */
        private byte[] value = new byte[1920];

        public Builder() {
        }

        public Builder tag(short tag) {
            this.tag = tag;
            return this;
        }

        public Builder len(short len) {
            this.len = len;
            return this;
        }

        /**
         * Trims the copy to the current len, so len must be set first; with len still 0 the value
         * becomes an empty array.
         */
        public Builder value(byte[] value) {
            if (value != null) {
                this.value = Arrays.copyOf(value, Math.min(value.length, len));
            }
            return this;
        }

        public KeyTLV build() {
            return new KeyTLV(this);
        }
    }
}
