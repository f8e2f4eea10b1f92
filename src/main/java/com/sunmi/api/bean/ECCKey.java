/*
 * Holds an ECC key record: key usage type, key bit width and a fixed 204-byte key buffer. encode
 * serialises it into one byte array. The Builder copies key bytes into the buffer.
 */
package com.sunmi.api.bean;

import com.sunmi.api.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

public class ECCKey {

    public ECCKey(){

    }

    /**
     * Shares the builder's key array by reference.
     */
    public ECCKey(Builder builder) {
        this.keyType = builder.keyType;
        this.keyBits = builder.keyBits;
        this.key = builder.key;
    }

    /**
     * 密钥用途
     */
    private short keyType;
    /**
     * 密钥位宽
     */
    private short keyBits;
    /**
     * 密钥数据
     * 固定长度为204
     */
    private byte[] key = new byte[204];

    public short getKeyType() {
        return keyType;
    }

    public short getKeyBits() {
        return keyBits;
    }

    public byte[] getKey() {
        return key;
    }

    /**
     * Concatenates, in order, the ByteUtil.short2BytesLE forms of keyType and keyBits, then the
     * full key array.
     */
    public byte[] encode(){
        List<byte[]> list = new ArrayList<>();
        list.add(ByteUtil.short2BytesLE(keyType));
        list.add(ByteUtil.short2BytesLE(keyBits));
        list.add(key);
        return ByteUtil.concatByteArrays(list);
    }

    public static class Builder{
        private short keyType;
        private short keyBits;
        private byte[] key = new byte[204];

        public Builder keyType(short keyType) {
            this.keyType = keyType;
            return this;
        }

        public Builder keyBits(short keyBits) {
            this.keyBits = keyBits;
            return this;
        }

        public Builder key(byte[] key) {
            if(key != null){
                // Shorter input leaves the remaining bytes zero, longer input is cut to 204, and
                // null is ignored.
                System.arraycopy(key, 0, this.key, 0, Math.min(key.length, this.key.length));
            }
            return this;
        }

        public ECCKey build(){
            return new ECCKey(this);
        }
    }
}
