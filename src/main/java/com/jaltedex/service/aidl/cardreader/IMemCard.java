package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the POS service's memory card (SLE) reader.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IMemCard extends IInterface {
    int sleRawCmd(byte[] data) throws RemoteException;

    int sleRawCmdWithResp(byte[] input, int inputLen, byte[] out, int[] outLen) throws RemoteException;

    int sleRead(int offset, int length, byte[] out, int[] outLen) throws RemoteException;

    int sleReadWithProtect(int offset, int length, byte[] out, int[] outLen) throws RemoteException;

    int sleVerifyPSC(byte[] psc) throws RemoteException;

    int sleWrite(int offset, byte[] data, int length) throws RemoteException;

    int sleWriteWithProtect(int offset, byte[] data, int length) throws RemoteException;

    abstract class Stub extends Binder implements IMemCard {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IMemCard";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IMemCard asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IMemCard ? (IMemCard) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
