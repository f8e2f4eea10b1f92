/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.app.IAppInstallObserver (not on any registry): install result.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppInstallObserver extends IInterface {
    void onInstallFinished(String packageName, int returnCode, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IAppInstallObserver {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.app.IAppInstallObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppInstallObserver asInterface(IBinder binder) {
            return binder == null ? null : (IAppInstallObserver) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
