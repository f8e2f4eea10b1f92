/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.app.IAppDeleteObserver (not on any registry): uninstall result.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager.app;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IAppDeleteObserver extends IInterface {
    void onDeleteFinished(String packageName, int returnCode, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IAppDeleteObserver {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.app.IAppDeleteObserver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IAppDeleteObserver asInterface(IBinder binder) {
            return binder == null ? null : (IAppDeleteObserver) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
