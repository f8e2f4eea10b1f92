package com.sunmi.pay.hardware.aidlv2.readcard;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface CheckCardCallbackV2 (vendor AIDL, absent here): the service calls it back in-process. */
public interface CheckCardCallbackV2 extends IInterface {
    void findMagCard(android.os.Bundle info) throws RemoteException;
    void findICCard(String atr) throws RemoteException;
    void findRFCard(String uuid) throws RemoteException;
    void onError(int code, String message) throws RemoteException;
    void findICCardEx(android.os.Bundle info) throws RemoteException;
    void findRFCardEx(android.os.Bundle info) throws RemoteException;
    void onErrorEx(android.os.Bundle info) throws RemoteException;

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements CheckCardCallbackV2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
