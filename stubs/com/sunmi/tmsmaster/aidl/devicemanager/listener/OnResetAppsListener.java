package com.sunmi.tmsmaster.aidl.devicemanager.listener;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Stand-in for the terminal's callback interface OnResetAppsListener (vendor AIDL, absent here): the service calls it back in-process. */
public interface OnResetAppsListener extends IInterface {

    /** In-process base of a callback: its binder is the object itself. */
    abstract class Stub extends Binder implements OnResetAppsListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
