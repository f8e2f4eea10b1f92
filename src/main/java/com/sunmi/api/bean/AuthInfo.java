/*
 * Holds device security information: security status, application and firmware debug flags,
 * security level and 5 reserved bytes. Values come from the Builder. The no-argument constructor
 * leaves every field at zero, with a zeroed 5-byte reserved array.
 */
package com.sunmi.api.bean;

public class AuthInfo {
    /**
     * 获取是secure or unsecure
     */
    private int SecStatus;
    /**
     * debug是否开启
     */
    private byte APPDebugStatus;
    private byte FWDebugStatus;
    /**
     * secure level
     */
    private byte Seclevel;
    /**
     * 预留
     */
    private byte[] reserved = new byte[5];

    public AuthInfo(){

    }

    /**
     * The reserved array is shared with the builder by reference, not copied.
     */
    public AuthInfo(Builder builder) {
        this.SecStatus = builder.SecStatus;
        this.APPDebugStatus = builder.APPDebugStatus;
        this.FWDebugStatus = builder.FWDebugStatus;
        this.Seclevel = builder.Seclevel;
        this.reserved = builder.reserved;
    }

    public int getSecStatus() {
        return SecStatus;
    }

    public byte getAPPDebugStatus() {
        return APPDebugStatus;
    }

    public byte getFWDebugStatus() {
        return FWDebugStatus;
    }

    public byte getSeclevel() {
        return Seclevel;
    }

    public byte[] getReserved() {
        return reserved;
    }

    public final static class Builder {
        private int SecStatus;
        private byte APPDebugStatus;
        private byte FWDebugStatus;
        private byte Seclevel;
        private byte[] reserved = new byte[5];

        public Builder SecStatus(int secStatus) {
            SecStatus = secStatus;
            return this;
        }

        public Builder APPDebugStatus(byte APPDebugStatus) {
            this.APPDebugStatus = APPDebugStatus;
            return this;
        }

        public Builder FWDebugStatus(byte FWDebugStatus) {
            this.FWDebugStatus = FWDebugStatus;
            return this;
        }

        public Builder Seclevel(byte seclevel) {
            Seclevel = seclevel;
            return this;
        }

        /**
         * Stores the given array as is. Null and arrays of any length are accepted.
         */
        public Builder reserved(byte[] reserved) {
            this.reserved = reserved;
            return this;
        }

        public AuthInfo build(){
            return new AuthInfo(this);
        }
    }
}
