/*
 * Mutable holder for one APDU command: the 4-byte CLA/INS/P1/P2 header, the data length, the
 * command data and the expected response length. Nothing ties mDataLen to the real length of
 * mData, so callers keep them consistent.
 */
package com.sunmi.api.bean;

public final class CmdAPDU {
    /**
     * APDU命令
     * CLA INS P1 P2
     */
    private byte[] mCommand = new byte[4];
    /**
     * 数据长度
     */
    private short mDataLen;
    /**
     * 命令数据
     */
    private byte[] mData = new byte[1920];
    /**
     * 期望返回的数据长度
     */
    private short mExpLen;

    public void setCommand(byte[] mCommand) {
        this.mCommand = mCommand;
    }

    public void setDataLen(short mDataLen) {
        this.mDataLen = mDataLen;
    }

    public void setData(byte[] mData) {
        this.mData = mData;
    }

    public void setExpLen(short mExpLen) {
        this.mExpLen = mExpLen;
    }

    public byte[] getCommand() {
        return mCommand;
    }

    public short getDataLen() {
        return mDataLen;
    }

    public byte[] getData() {
        return mData;
    }

    public short getExpLen() {
        return mExpLen;
    }
}
