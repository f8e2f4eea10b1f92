package com.sunmi.pay.hardware.aidlv2.bean;

/** Stand-in for the pay service's APDU response bean (vendor SDK, absent here): data and status words. */
public class ApduRecvV2 {
    public byte[] outData;
    public byte swa;
    public byte swb;
}
