/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.system.INetwork (not on any registry): mobile data.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface INetwork extends IInterface {
    void setDataEnabled(boolean enable) throws RemoteException;

    void setDataRoamingEnabled(boolean enable) throws RemoteException;

    abstract class Stub extends Binder implements INetwork {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.INetwork";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static INetwork asInterface(IBinder binder) {
            return binder == null ? null : (INetwork) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
