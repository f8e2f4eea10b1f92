package com.sunmi.pay.hardware.aidlv2.comm;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import com.sunmi.pay.hardware.aidlv2.comm.VSPListener;

/** Stand-in for the terminal service interface VirtualSerialPort (vendor AIDL, absent here): the methods its callers use. */
public interface VirtualSerialPort extends IInterface {
    int open(Bundle config, VSPListener listener) throws RemoteException;
    int write(byte[] data) throws RemoteException;
    int close() throws RemoteException;
}
