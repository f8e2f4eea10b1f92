/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.IGeneralCallback (not on any registry): callback of a general command.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IGeneralCallback extends IInterface {
    int callbackMethod(byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IGeneralCallback {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.IGeneralCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IGeneralCallback asInterface(IBinder binder) {
            return binder == null ? null : (IGeneralCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
