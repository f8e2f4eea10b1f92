package com.sunmi.pay.hardware.aidlv2.print;

import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the pay service's printer settings interface (vendor AIDL, absent here): the calls the project makes. */
public interface PrinterOptV2 extends IInterface {
    int setGrayLevel(int level) throws RemoteException;
}
