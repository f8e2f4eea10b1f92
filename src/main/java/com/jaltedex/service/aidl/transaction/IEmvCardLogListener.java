/*
 * Defines a Binder callback that delivers EMV card log lines or an error code across processes in
 * the standard AIDL layout. Stub.asInterface returns the local object when the binder is
 * in-process, or otherwise wraps it in Proxy. Proxy methods marshal their arguments into a Parcel
 * and call transact, and the receiving Stub.onTransact unmarshals them and invokes the
 * implementer's method. When transact returns false, a process-wide default implementation held in
 * Proxy.sDefaultImpl handles the call instead, and Default is a no-op implementation.
 */
package com.jaltedex.service.aidl.transaction;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * IEmvCardLogListener class，EMV日志回调
 */
public interface IEmvCardLogListener extends IInterface {
    /**
     * EMV日志回调
     *
     * @param log EMV log
     */
    void onEmvCardLog(List<String> log) throws RemoteException;

    /**
     * EMV日志错误回调
     */
    void onError(int errorCode) throws RemoteException;

    /**
     * Implementers extend this class on the receiving side. The constructor registers the object
     * under DESCRIPTOR so queryLocalInterface can find it within the same process.
     */
    abstract class Stub extends Binder implements IEmvCardLogListener {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.transaction.IEmvCardLogListener";

        /**
         * These codes are the wire contract: both processes must give onError and onEmvCardLog the
         * same numbers.
         */
        public static final int TRANSACTION_onError = IBinder.FIRST_CALL_TRANSACTION;
        public static final int TRANSACTION_onEmvCardLog = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jaltedex.service.aidl.transaction.IEmvCardLogListener
         * interface, generating a proxy if needed.
         */
        public static IEmvCardLogListener asInterface(android.os.IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A non-null local interface means the binder lives in this process, so calls go
            // straight to the object without marshalling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof IEmvCardLogListener) {
                return (IEmvCardLogListener) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Succeeds at most once per process. Any call made after a default is stored throws, and a
         * null argument stores nothing and returns false.
         */
        public static boolean setDefaultImpl(IEmvCardLogListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }

        public static IEmvCardLogListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data,
                                  Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onError: {
                    // Rejects the call unless the caller's token equals DESCRIPTOR. The Proxy
                    // writes that token first, so the reads below start at the argument.
                    data.enforceInterface(DESCRIPTOR);
                    int errorCode = data.readInt();
                    this.onError(errorCode);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onEmvCardLog: {
                    data.enforceInterface(DESCRIPTOR);
                    // Yields null when the sender passed a null list, so log may be null here.
                    List<String> log = data.createStringArrayList();
                    onEmvCardLog(log);
                    reply.writeNoException();
                    return true;
                }
            }
            // Binder returns false for codes it does not handle, and on the calling side that
            // false triggers the default-implementation fallback.
            return super.onTransact(code, data, reply, flags);
        }

        public static class Proxy implements IEmvCardLogListener {
            /**
             * A shared fallback, set through Stub.setDefaultImpl and read by every Proxy instance.
             */
            public static IEmvCardLogListener sDefaultImpl;

            private android.os.IBinder mRemote;

            public Proxy(IBinder binder) {
                mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onError(int errorCode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeInt(errorCode);
                    // Flags of 0 make this a blocking two-way call, so reply carries any exception
                    // thrown by the remote onError.
                    boolean _status = mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    if (!_status && IEmvCardLogListener.Stub.getDefaultImpl() != null) {
                        IEmvCardLogListener.Stub.getDefaultImpl().onError(errorCode);
                        return;
                    }
                    // Rethrows an exception the remote side recorded in reply, so remote failures
                    // surface to this caller.
                    reply.readException();
                } finally {
                    // Both parcels are taken from a pool and returned here even when transact
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onEmvCardLog(List<String> log)
                    throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(getInterfaceDescriptor());
                    data.writeStringList(log);
                    boolean _status = mRemote.transact(TRANSACTION_onEmvCardLog, data, reply, 0);
                    if (!_status && IEmvCardLogListener.Stub.getDefaultImpl() != null) {
                        IEmvCardLogListener.Stub.getDefaultImpl().onEmvCardLog(log);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null, usable as a local placeholder or as the
     * argument to setDefaultImpl.
     */
    class Default implements IEmvCardLogListener {
        @Override
        public void onEmvCardLog(List<String> log) throws RemoteException {
        }

        @Override
        public void onError(int errorCode) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
