package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface IUnifiedCallback (vendor AIDL, absent here): the service calls it back in-process. */
public interface IUnifiedCallback extends IInterface {
    void onCall(String result) throws RemoteException;

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements IUnifiedCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
