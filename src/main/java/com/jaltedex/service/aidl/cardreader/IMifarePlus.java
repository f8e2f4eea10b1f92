/*
 * Declares the Mifare Plus card operations the POS service offers over AIDL; each one hands back a
 * response object, an IReadValueResponse for readValue and an ICardInfoResponse for every other
 * method, instead of an int status. Stub binds an implementation to the descriptor so that
 * asInterface can find it again from its IBinder.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the POS service's Mifare Plus card.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IMifarePlus extends IInterface {
    ICardInfoResponse authenticate(int blockNo, int keyType, byte[] key) throws RemoteException;

    ICardInfoResponse decrement(int blockNo, boolean accumulate, int value) throws RemoteException;

    ICardInfoResponse getCardInfo() throws RemoteException;

    ICardInfoResponse increment(int blockNo, boolean accumulate, int value) throws RemoteException;

    ICardInfoResponse readBlock(int blockNo, boolean plainComm, boolean legacy, boolean transmission) throws RemoteException;

    IReadValueResponse readValue(int blockNo, boolean keyType, boolean useKeyFile, boolean plainComm) throws RemoteException;

    ICardInfoResponse restore(int blockNo, boolean incrementButNoRestore) throws RemoteException;

    ICardInfoResponse transfer(int blockNo, boolean transferWithMic) throws RemoteException;

    ICardInfoResponse writeBlock(int blockNo, boolean keyType, boolean useKeyFile, byte[] data) throws RemoteException;

    ICardInfoResponse writeValue(int blockNo, boolean keyType, boolean useKeyFile, int value) throws RemoteException;

    abstract class Stub extends Binder implements IMifarePlus {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IMifarePlus";

        public Stub() {
            // Registering under DESCRIPTOR here is what makes queryLocalInterface in asInterface
            // return this object; a subclass that skipped this call would never be found.
            attachInterface(this, DESCRIPTOR);
        }

        public static IMifarePlus asInterface(IBinder obj) {
            // A null binder yields null without a lookup, and so does a local interface under this
            // descriptor that is not an IMifarePlus.
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IMifarePlus ? (IMifarePlus) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
