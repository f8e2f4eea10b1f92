package com.sunmi.pay.hardware.aidlv2.comm;

/** Stand-in for the pay service's virtual serial port listener (vendor SDK, absent here). */
public interface VSPListener {
    void onLocalSuccess();
    void onLocalFailure(int code, String message);
    void onLocalConnected();
    void onLocalDisConnect(int code, String message);
    void onLocalReceive(byte[] data);
}
