/*
 * Clearing modes, each with a byte code, 0x00 to clear all or 0x01 to clear one at a time, and a
 * description.
 */
package br.com.dorvovan.ped.enums;

public enum EFuncKeyModeSP {
    CLEAR_ALL((byte) 0x00, "Clear all"), CLEAR_LAST((byte) 0x01, "Clear one by one");

    private final byte mCode;
    private final String mDesc;

    EFuncKeyModeSP(byte code, String desc) {
        mCode = code;
        mDesc = desc;
    }

    public byte getCode() {
        return mCode;
    }

    public String getDesc() {
        return mDesc;
    }
}
