/*
 * Builds the request frame that TaxManager sends on a tax data exchange. The Builder collects an
 * address, a timeout, a declared length and up to 1920 data bytes. toBytes lays these out as a
 * 12-byte header followed by the data.
 */
package com.sunmi.api.bean;

public class CommDataTax {
    /**
     * 地址
     */
    private int addr;
    private int timeout;
    private int lens;
    /**
     * The data buffer is fixed at 1920 bytes when built. lens, not this array's size, decides how
     * much of it is sent.
     */
    private byte[] data = new byte[1920];

    public CommDataTax(){

    }

    private CommDataTax(Builder builder) {
        this.addr = builder.addr;
        this.timeout = builder.timeout;
        this.lens = builder.lens;
        // Shares the builder's data array by reference.
        this.data = builder.data;
    }

    public int getAddr() {
        return addr;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getLens() {
        return lens;
    }

    public byte[] getData() {
        return data;
    }

    public byte[] toBytes(){
        // Address, timeout and length are each written as 4 little-endian bytes. For example, addr
        // 2, timeout 1000 and lens 3 give 02 00 00 00 E8 03 00 00 03 00 00 00, then 3 data bytes,
        // 15 bytes in all.
        byte[] bytes = new byte[12 + lens];
        bytes[0] = (byte) (addr & 0xFF);
        bytes[1] = (byte) ((addr >> 8) & 0xFF);
        bytes[2] = (byte) ((addr >> 16) & 0xFF);
        bytes[3] = (byte) ((addr >> 24) & 0xFF);
        bytes[4] = (byte) (timeout & 0xFF);
        bytes[5] = (byte) ((timeout >> 8) & 0xFF);
        bytes[6] = (byte) ((timeout >> 16) & 0xFF);
        bytes[7] = (byte) ((timeout >> 24) & 0xFF);
        bytes[8] = (byte) (lens & 0xFF);
        bytes[9] = (byte) ((lens >> 8) & 0xFF);
        bytes[10] = (byte) ((lens >> 16) & 0xFF);
        bytes[11] = (byte) ((lens >> 24) & 0xFF);
        // Copies at most min(lens, data.length) bytes. Any frame bytes past that stay zero.
        System.arraycopy(data, 0, bytes, 12, Math.min(lens, data.length));
        return bytes;
    }

    public static class Builder {
        private int addr;
        private int timeout;
        private int lens;
        private byte[] data = new byte[1920];

        public Builder addr(int addr) {
            this.addr = addr;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder lens(int lens) {
            this.lens = lens;
            return this;
        }

        public Builder data(byte[] data) {
            // Copies into the fixed 1920-byte buffer, cutting longer input and leaving the rest
            // zero. A null array makes arraycopy throw NullPointerException.
            System.arraycopy(data, 0, this.data, 0, Math.min(data.length, this.data.length));
            return this;
        }

        public CommDataTax build(){
            return new CommDataTax(this);
        }
    }
}
