/*
 * Stand-in for the XGD system service's AIDL interface com.xgd.smartpos.manager.system.ITeleListener (not on any registry): telephony state listener.
 * Stub.asInterface hands out the local binder, as Android does within one process.
 */
package com.xgd.smartpos.manager.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

public interface ITeleListener extends IInterface {
    void onStateChanged(Map info) throws RemoteException;

    void onStrengthChanged(Map info) throws RemoteException;

    void onServiceStateChanged(int serviceState, String info) throws RemoteException;

    abstract class Stub extends Binder implements ITeleListener {
        private static final String DESCRIPTOR = "com.xgd.smartpos.manager.system.ITeleListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static ITeleListener asInterface(IBinder binder) {
            return binder == null ? null : (ITeleListener) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
