package com.sunmi.pay.hardware.aidlv2.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface PinPadListenerV2 (vendor AIDL, absent here): the service calls it back in-process. */
public interface PinPadListenerV2 extends IInterface {
    void onPinLength(int len) throws RemoteException;
    void onConfirm(int type, byte[] pinBlock) throws RemoteException;
    void onCancel() throws RemoteException;
    void onError(int code) throws RemoteException;

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements PinPadListenerV2 {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
