package com.calmeza.pos.sdk.security;

/**
 * Stand-in (outside code): the KCV mode and data asked for by POIHsmManage.PedGetKcv.
 */
public class PedKcvInfo {
    public int mCheckMode;
    public byte[] mCheckBuf;

    public PedKcvInfo(int checkMode, byte[] checkBuf) {
        mCheckMode = checkMode;
        mCheckBuf = checkBuf;
    }
}
