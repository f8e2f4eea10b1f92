/*
 * Holds a key block record built through its Builder and flattens it into one byte array with
 * encode. The Builder copies caller arrays into fixed 1024-byte and 8-byte buffers, and the built
 * instance takes those buffers by reference, so the layout encode produces has a constant size
 * whatever was passed in.
 */
package com.sunmi.api.bean;

import com.sunmi.api.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class KeyBlockInfo {
    private int mVersion;
    private short mDependIndex;
    private short mLength;
    private byte[] mKeyBlock = new byte[1024];
    private byte[] mRFU = new byte[8];

    private KeyBlockInfo(Builder builder) {
        this.mVersion = builder.version;
        this.mDependIndex = builder.depend_index;
        this.mLength = builder.keyblocklen;
        // Stores the builder's array itself, so instances built twice from one builder share the
        // same key block buffer.
        this.mKeyBlock = builder.keyblock;
        this.mRFU = builder.RFU;
    }

    public int getVersion() {
        return mVersion;
    }

    public short getDependIndex() {
        return mDependIndex;
    }

    public short getLength() {
        return mLength;
    }

    public byte[] getKeyBlock() {
        return mKeyBlock;
    }

    public byte[] getRFU() {
        return mRFU;
    }

    /**
     * Encode all the data in accordance with the internal structure and return the result
     */
    public byte[] encode() {
        // Writes version, depend index and length as little-endian values, then the whole
        // 1024-byte block and the 8-byte RFU; mLength does not trim the block, so unused bytes go
        // out as zeros.
        List<byte[]> bytesList = new ArrayList<>();
        bytesList.add(ByteUtil.int2BytesLE(mVersion));
        bytesList.add(ByteUtil.short2BytesLE(mDependIndex));
        bytesList.add(ByteUtil.short2BytesLE(mLength));
        bytesList.add(mKeyBlock);
        bytesList.add(mRFU);
        return ByteUtil.concatByteArrays(bytesList);
    }

    /**
     * Using a builder to create this instance
     */
    public static class Builder {
        private int version;
        private short depend_index;
        private short keyblocklen;
        private byte[] keyblock = new byte[1024];
        private byte[] RFU = new byte[8];

        public Builder() {
        }

        public Builder version(int version) {
            this.version = version;
            return this;
        }

        public Builder depend_index(short depend_index) {
            this.depend_index = depend_index;
            return this;
        }

        public Builder keyblocklen(short keyblocklen) {
            this.keyblocklen = keyblocklen;
            return this;
        }

        /**
         * Copies at most 1024 bytes into the existing buffer: a 16-byte key fills bytes 0 to 15
         * and leaves the rest zero, longer input is cut, and null leaves the buffer unchanged.
         */
        public Builder keyblock(byte[] keyblock) {
            if (keyblock != null) {
                int copyLen = Math.min(keyblock.length, this.keyblock.length);
                System.arraycopy(keyblock, 0, this.keyblock, 0, copyLen);
            }
            return this;
        }

        public Builder RFU(byte[] RFU) {
            if (RFU != null) {
                int copyLen = Math.min(RFU.length, this.RFU.length);
                System.arraycopy(RFU, 0, this.RFU, 0, copyLen);
            }
            return this;
        }

        public KeyBlockInfo build() {
            return new KeyBlockInfo(this);
        }
    }
}
