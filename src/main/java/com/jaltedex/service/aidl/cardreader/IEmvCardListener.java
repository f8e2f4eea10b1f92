package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of an EMV card search.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IEmvCardListener extends IInterface {
    void onError(int errorCode) throws RemoteException;

    void onIcDetected(String atr) throws RemoteException;

    void onMagCardDetected(IMagCardResponse response) throws RemoteException;

    void onRfCardDetected(IRfCardResponse response) throws RemoteException;

    abstract class Stub extends Binder implements IEmvCardListener {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IEmvCardListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IEmvCardListener asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IEmvCardListener ? (IEmvCardListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
