package com.sunmi.tmsmaster.aidl.softwaremanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface OnInstallAppListener (vendor AIDL, absent here): the service calls it back in-process. */
public interface OnInstallAppListener extends IInterface {
    void onInstallError(int err) throws RemoteException;
    void onInstallFail(String apkName, int err) throws RemoteException;
    void onInstallFinished() throws RemoteException;
    void onInstallSuccess(String apkName) throws RemoteException;

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements OnInstallAppListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
