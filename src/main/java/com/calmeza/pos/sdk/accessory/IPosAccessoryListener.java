/*
 * Defines a Binder callback contract that a remote side uses to push accessory events to a client:
 * an info pair of ints, an error pair of ints, and the raw bytes returned for a transmitted
 * command. The sender holds a Proxy, obtained from Stub.asInterface, which packs each call into a
 * Parcel tagged with the descriptor and sends it one-way, so the call returns without waiting and
 * nothing comes back. The receiving process subclasses Stub, whose onTransact checks the tag,
 * reads the arguments in the order the Proxy wrote them, and calls the matching method. A
 * process-wide fallback, installed once through setDefaultImpl, takes a call only when transact
 * reports false.
 */
package com.calmeza.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPosAccessoryListener extends IInterface {

    abstract class Stub extends Binder implements IPosAccessoryListener {
        /**
         * Interface token written first into every request and checked by enforceInterface on
         * arrival, so both sides must carry the same string.
         */
        private static final String DESCRIPTOR = "com.calmeza.pos.sdk.accessory.IPosAccessoryListener";

        /**
         * Transaction codes shared by Proxy and onTransact; renumbering one on only one side sends
         * calls to the wrong method.
         */
        static final int TRANSACTION_onInfo = 1;
        static final int TRANSACTION_onError = 2;
        static final int TRANSACTION_onTransmitRawCmdRet = 3;

        public Stub() {
            // Registering this object under the descriptor lets queryLocalInterface find it in the
            // same process, so asInterface hands back the object itself instead of a Proxy.
            this.attachInterface((IPosAccessoryListener)this, DESCRIPTOR);
        }

        public static IPosAccessoryListener asInterface(IBinder obj) {
            if (obj == null)
                return null;

            // A local object is used directly, with no parceling; any other binder, such as one
            // received from another process, is wrapped in a new Proxy on every call.
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            return ((iface != null) && (iface instanceof IPosAccessoryListener))?
                    ((IPosAccessoryListener)iface):(
                    new Proxy(obj));
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query so a holder of the binder can check
                // which interface it speaks.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_onInfo: {
                    data.enforceInterface(DESCRIPTOR);

                    // Reads must mirror the Proxy's writes: onInfo(2, 5) arrives as the ints 2
                    // then 5, giving type 2 and info 5. No reply is written because callers send
                    // these codes one-way.
                    int type = data.readInt();
                    int info = data.readInt();
                    this.onInfo(type, info);
                    return true;
                }

                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);

                    int type = data.readInt();
                    int err = data.readInt();
                    this.onError(type, err);
                    return true;
                }

                case TRANSACTION_onTransmitRawCmdRet: {
                    data.enforceInterface(DESCRIPTOR);

                    // createByteArray gives null when the sender wrote a null array, so
                    // onTransmitRawCmdRet implementations can receive null.
                    byte[] buf = data.createByteArray();
                    this.onTransmitRawCmdRet(buf);
                    return true;
                }
            }
            // Codes not listed here fall through to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Only one fallback can ever be installed: a second call throws even when its argument is
         * null, and a null argument on the first call returns false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(IPosAccessoryListener impl) {
            if (Proxy.sDefaultImpl != null)
                throw new IllegalStateException("setDefaultImpl() called twice");

            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }
        public static IPosAccessoryListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPosAccessoryListener {

            private IBinder mRemote;
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Static, so one fallback serves every Proxy of this interface in the process.
             */
            public static IPosAccessoryListener sDefaultImpl;
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onInfo(int type, int info) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(info);

                    // FLAG_ONEWAY with a null reply makes the call asynchronous: the caller gets
                    // neither a result nor a remote exception back. Only a false status diverts
                    // the call to the fallback.
                    boolean status = mRemote.transact(TRANSACTION_onInfo, data, null, IBinder.FLAG_ONEWAY);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().onInfo(type, info);
                        return;
                    }

                } finally {
                    // Recycling in finally returns the Parcel to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }

            @Override
            public void onError(int type, int err) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    data.writeInt(err);

                    boolean status = mRemote.transact(TRANSACTION_onError, data, null, IBinder.FLAG_ONEWAY);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().onError(type, err);
                        return;
                    }

                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onTransmitRawCmdRet(byte buf[]) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeByteArray(buf);

                    boolean status = mRemote.transact(TRANSACTION_onTransmitRawCmdRet, data, null, IBinder.FLAG_ONEWAY);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().onTransmitRawCmdRet(buf);
                        return;
                    }

                } finally {
                    data.recycle();
                }
            }
        };
    }

    void onInfo(int type, int info) throws RemoteException;
    void onError(int type, int err) throws RemoteException;
    void onTransmitRawCmdRet(byte[] buf) throws RemoteException;


    /**
     * No-op implementation whose asBinder returns null, so it is not backed by any binder.
     */
    class Default implements IPosAccessoryListener {
        @Override
        public void onInfo(int type, int info) throws RemoteException {}
        @Override
        public void onError(int type, int err) throws RemoteException {}
        @Override
        public void onTransmitRawCmdRet(byte[] buf) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
