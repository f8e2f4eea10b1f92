package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of a memory card power-on.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IMemCardListener extends IInterface {
    void onError(int errorCode) throws RemoteException;

    void onSuccess(int sw1, int sw2, String atr) throws RemoteException;

    abstract class Stub extends Binder implements IMemCardListener {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IMemCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMemCardListener asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IMemCardListener ? (IMemCardListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
