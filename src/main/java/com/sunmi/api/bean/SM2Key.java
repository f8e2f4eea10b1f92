/*
 * Holds an SM2 key as data, check-value and reserved byte arrays, built through Builder. The
 * constructor takes the builder's current arrays by reference, and the getters return them
 * directly.
 */
package com.sunmi.api.bean;

import java.util.Arrays;

/**
 * SM2加密算法密钥结构
 */
public final class SM2Key {
    private byte[] data = new byte[4+32+32];
    private byte[] kcv = new byte[5];                //0--4
    private byte[] RFU = new byte[10];

    public SM2Key() {

    }

    private SM2Key(Builder builder) {
        this.data = builder.data;
        this.kcv = builder.kcv;
        this.RFU = builder.RFU;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] getKcv() {
        return kcv;
    }

    public byte[] getRFU() {
        return RFU;
    }

    public static class Builder {
        private byte[] data = new byte[4+32+32]; // 索引  Len--Data:X--Data:Y
        private byte[] kcv = new byte[5];
        private byte[] RFU = new byte[10]; //保留

        public Builder() {
        }

        /**
         * Arrays.copyOf makes a new array of the shorter length. A 100-byte input becomes 68
         * bytes, a 10-byte input becomes a 10-byte array, and null keeps the previous array.
         * Because the array is replaced, keys already built keep their old arrays.
         */
        public Builder data(byte[] data) {
            if (data != null) {
                this.data = Arrays.copyOf(data, Math.min(data.length, this.data.length));
            }
            return this;
        }

        public Builder kcv(byte[] kcv) {
            if (kcv != null) {
                this.kcv = Arrays.copyOf(kcv, Math.min(kcv.length, this.kcv.length));
            }
            return this;
        }

        public Builder RFU(byte[] RFU) {
            if (RFU != null) {
                this.RFU = Arrays.copyOf(RFU, Math.min(RFU.length, this.RFU.length));
            }
            return this;
        }

        public SM2Key build() {
            return new SM2Key(this);
        }
    }
}
