package com.sunmi.tmsmaster.aidl.softwaremanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface OnUninstallAppListener (vendor AIDL, absent here): the service calls it back in-process. */
public interface OnUninstallAppListener extends IInterface {
    void onUnInstallError(int err) throws RemoteException;
    void onUnInstallFail(String packageName, int err) throws RemoteException;
    void onUnInstallSuccess(String packageName) throws RemoteException;
    void onUnInstallFinished() throws RemoteException;

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements OnUninstallAppListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
