package com.sunmi.pay.hardware.aidlv2.bean;

/** Stand-in for the pay service's APDU request bean (vendor SDK, absent here): CLA INS P1 P2, Lc, data, Le. */
public class ApduSendV2 {
    public byte[] command;
    public short lc;
    public byte[] dataIn;
    public short le;
}
