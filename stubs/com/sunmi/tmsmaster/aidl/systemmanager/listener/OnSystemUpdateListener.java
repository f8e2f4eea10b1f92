package com.sunmi.tmsmaster.aidl.systemmanager.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface OnSystemUpdateListener (vendor AIDL, absent here): the service calls it back in-process. */
public interface OnSystemUpdateListener extends IInterface {
    void progress(int percent) throws RemoteException;
    void verifyPackageFail(String errMsg) throws RemoteException;
    void updateSystemFail(String errMsg) throws RemoteException;

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements OnSystemUpdateListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
