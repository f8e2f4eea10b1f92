/*
 * Defines the one-way Binder callback contract for firmware update progress: a text message per
 * progress step, a success report with two ints, and an error report with two ints. The side
 * running the update holds a Proxy from Stub.asInterface; each call is parcelled with the
 * descriptor and sent with FLAG_ONEWAY, so the updater never blocks on the listener and never sees
 * its exceptions. The listening process subclasses Stub, whose onTransact checks the token and
 * reads the ints in the order they were written. The sertype argument sits first in onSuccess but
 * second in onError, so both sides must keep those orders. A single process-wide fallback from
 * setDefaultImpl takes calls when transact returns false.
 */
package com.calmeza.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPosSPUpdateListener extends IInterface {

    abstract class Stub extends Binder implements IPosSPUpdateListener {
        /**
         * Token written before each call's arguments and verified by enforceInterface on receipt.
         */
        private static final String DESCRIPTOR = "com.calmeza.pos.sdk.accessory.IPosSPUpdateListener";

        /**
         * Codes shared by Proxy and onTransact; both sides must agree on each number.
         */
        static final int TRANSACTION_onProgressUpdate = 1;
        static final int TRANSACTION_onSuccess = 2;
        static final int TRANSACTION_onError = 3;

        public Stub() {
            this.attachInterface((IPosSPUpdateListener)this, DESCRIPTOR);
        }

        public static IPosSPUpdateListener asInterface(IBinder obj) {
            if (obj == null)
                return null;

            // A same-process listener is returned directly; any other binder is wrapped in a new
            // Proxy.
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            return ((iface != null) && (iface instanceof IPosSPUpdateListener))?
                    ((IPosSPUpdateListener)iface):(
                    new Proxy(obj));
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onProgressUpdate: {
                    data.enforceInterface(DESCRIPTOR);

                    // readString returns null if the sender passed a null message.
                    String message = data.readString();
                    this.onProgressUpdate(message);
                    return true;
                }

                case TRANSACTION_onSuccess: {
                    data.enforceInterface(DESCRIPTOR);

                    // Order is sertype then result, as the Proxy writes them; no reply is written
                    // because the call is one-way.
                    int sertype = data.readInt();
                    int result = data.readInt();
                    this.onSuccess(sertype, result);
                    return true;
                }

                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);

                    // Here errno comes first: onError(7, 1) is written as 7 then 1 and read back
                    // as errno 7, sertype 1, the reverse of onSuccess's layout.
                    int errno = data.readInt();
                    int sertype = data.readInt();
                    this.onError(errno, sertype);
                    return true;
                }
            }
            // Unlisted codes go to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Installs the fallback at most once: a repeat call throws whatever its argument is, and
         * null returns false without storing anything.
         */
        public static boolean setDefaultImpl(IPosSPUpdateListener impl) {
            if (Proxy.sDefaultImpl != null)
                throw new IllegalStateException("setDefaultImpl() called twice");

            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }
        public static IPosSPUpdateListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPosSPUpdateListener {

            private IBinder mRemote;
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Static, so one fallback covers every Proxy of this interface in the process.
             */
            public static IPosSPUpdateListener sDefaultImpl;
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onProgressUpdate(String message) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(message);

                    // FLAG_ONEWAY with a null reply returns without waiting for the listener; a
                    // failure inside the listener does not reach this caller.
                    boolean status = mRemote.transact(TRANSACTION_onProgressUpdate, data, null, IBinder.FLAG_ONEWAY);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().onProgressUpdate(message);
                        return;
                    }

                } finally {
                    // Recycled in finally so the Parcel returns to the pool even if transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public void onSuccess(int sertype, int result) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(sertype);
                    data.writeInt(result);

                    boolean status = mRemote.transact(TRANSACTION_onSuccess, data, null, IBinder.FLAG_ONEWAY);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().onSuccess(sertype, result);
                        return;
                    }

                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onError(int errno, int sertype) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(errno);
                    data.writeInt(sertype);

                    boolean status = mRemote.transact(TRANSACTION_onError, data, null, IBinder.FLAG_ONEWAY);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().onError(errno, sertype);
                        return;
                    }

                } finally {
                    data.recycle();
                }
            }
        };
    }

    void onProgressUpdate(String message) throws RemoteException;
    void onSuccess(int sertype, int result) throws RemoteException;
    void onError(int errno, int sertype) throws RemoteException;


    /**
     * No-op listener with a null binder, usable wherever a listener object is required but no
     * events matter.
     */
    class Default implements IPosSPUpdateListener {
        @Override
        public void onProgressUpdate(String message) throws RemoteException {}
        @Override
        public void onSuccess(int sertype, int result) throws RemoteException {}
        @Override
        public void onError(int errno, int sertype) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
