package com.jaltedex.service.aidl.printer;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL callback of a print job: progress, end, or an error code.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IPrinterListener extends IInterface {
    void onReport(int progress) throws RemoteException;

    void onFinish() throws RemoteException;

    void onError(int errorCode) throws RemoteException;

    abstract class Stub extends Binder implements IPrinterListener {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.printer.IPrinterListener";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IPrinterListener asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IPrinterListener ? (IPrinterListener) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
