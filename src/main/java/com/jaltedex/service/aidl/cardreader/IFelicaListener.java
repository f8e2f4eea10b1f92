package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of a Felica polling.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IFelicaListener extends IInterface {
    void onError(int errorCode) throws RemoteException;

    void onSuccess(byte flag, byte[] data) throws RemoteException;

    abstract class Stub extends Binder implements IFelicaListener {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IFelicaListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IFelicaListener asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IFelicaListener ? (IFelicaListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
