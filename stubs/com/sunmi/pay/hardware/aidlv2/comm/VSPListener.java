package com.sunmi.pay.hardware.aidlv2.comm;

import android.os.RemoteException;

/** Stand-in for the pay service's virtual serial port listener (vendor SDK, absent here). */
public interface VSPListener {
    void onLocalSuccess() throws RemoteException;
    void onLocalFailure(int code, String message) throws RemoteException;
    void onLocalConnected() throws RemoteException;
    void onLocalDisConnect(int code, String message) throws RemoteException;
    void onLocalReceive(byte[] data) throws RemoteException;
}
