/*
 * Defines a Binder callback that reports a task's start, its progress as sent and total data
 * lengths, an error as a code plus message, and its completion. A holder of an IBinder calls
 * Stub.asInterface, which returns the object itself when the binder lives in this process, or
 * otherwise wraps the binder in a Proxy. Proxy flattens each call into a Parcel and sends it with
 * FLAG_ONEWAY. The receiving Stub.onTransact reads the same fields in the same order and invokes
 * the implementation. A process-wide fallback, set once through setDefaultImpl, receives calls
 * that the receiving side did not handle.
 */
package com.printer.printerservice;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Proxy sends every method one-way, so the caller returns without waiting, and an error raised
 * inside the receiving implementation does not reach the caller.
 */
public interface IPrinterCallback extends IInterface {
    /**
     * 发生异常时调用
     */
    void onException(int code, String err) throws RemoteException;

    /**
     * 打印进度
     *
     * @param sentLength  已发送数据长度
     * @param totalLength 数据总长度
     */
    void onLength(double sentLength, double totalLength) throws RemoteException;

    /**
     * 任务开始
     */
    void onStart() throws RemoteException;

    /**
     * 任务已完成
     */
    void onComplete() throws RemoteException;

    /**
     * Default implementation for IPrinterCallback.
     */
    public static class Default implements IPrinterCallback {
        /**
         * 发生异常时调用
         */
        @Override
        public void onException(int code, String err) throws RemoteException {
        }

        /**
         * 打印进度
         *
         * @param sentLength  已发送数据长度
         * @param totalLength 数据总长度
         */
        @Override
        public void onLength(double sentLength, double totalLength) throws RemoteException {
        }

        /**
         * 任务开始
         */
        @Override
        public void onStart() throws RemoteException {
        }

        /**
         * 任务已完成
         */
        @Override
        public void onComplete() throws RemoteException {
        }

        /**
         * Default is not backed by a binder, so asBinder returns null; its methods do nothing,
         * which suits it for use as the argument to setDefaultImpl.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements IPrinterCallback {
        /**
         * DESCRIPTOR is the interface token. attachInterface registers it, Proxy writes it at the
         * head of every Parcel, and enforceInterface checks it on receipt, so both sides must hold
         * the identical string.
         */
        private static final java.lang.String DESCRIPTOR = "com.printer.printerservice.IPrinterCallback";
        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is
            // how asInterface skips the Proxy for callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.printer.printerservice.IPrinterCallback interface,
         * generating a proxy if needed.
         */
        public static IPrinterCallback asInterface(IBinder binder) {
            // A null binder yields null instead of a Proxy wrapped around nothing.
            if (binder == null) {
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder lives in this
            // process. Otherwise the result is null, and a Proxy is built that marshals every
            // call.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof IPrinterCallback)) {
                return (IPrinterCallback) iInterface;
            }
            return new Proxy(binder);
        }

        /**
         * Once sDefaultImpl is set, any further call throws, even one passing null. While it is
         * unset, passing null returns false and leaves it unset, so a later call can still set it.
         */
        public static boolean setDefaultImpl(IPrinterCallback impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPrinterCallback getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case must read fields in exactly the order the matching Proxy method wrote
            // them, after enforceInterface has checked the token. A code it does not know falls
            // through to Binder.onTransact.
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // INTERFACE_TRANSACTION is answered with the descriptor, so the far side can
                    // ask which interface this binder serves.
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_onException: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    java.lang.String _arg1 = data.readString();
                    // No reply is written, because Proxy sends these calls one-way with a null
                    // reply parcel.
                    this.onException(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onLength: {
                    data.enforceInterface(descriptor);
                    double _arg0 = data.readDouble();
                    double _arg1 = data.readDouble();
                    this.onLength(_arg0, _arg1);
                    return true;
                }
                case TRANSACTION_onStart: {
                    data.enforceInterface(descriptor);
                    this.onStart();
                    return true;
                }
                case TRANSACTION_onComplete: {
                    data.enforceInterface(descriptor);
                    this.onComplete();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Transaction codes are offsets from FIRST_CALL_TRANSACTION in declaration order. A sender
         * and a receiver that numbered them differently would dispatch calls to the wrong method.
         */
        static final int TRANSACTION_onException = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onLength = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onStart = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onComplete = (IBinder.FIRST_CALL_TRANSACTION + 3);

        private static class Proxy implements IPrinterCallback {
            /**
             * mRemote is the far-side binder that every call goes through, and asBinder hands it
             * back unchanged.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 发生异常时调用
             */
            @Override
            public void onException(int code, String err) throws RemoteException {
                // The Parcel is taken from the pool and recycled in finally, whether transact
                // succeeds, falls back to the default or throws.
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(code);
                    data.writeString(err);
                    // With FLAG_ONEWAY and a null reply, the call is queued and returns at once.
                    // _status is false when the receiver did not handle the code. Only then, and
                    // only if a fallback is set, is the same call repeated on getDefaultImpl() in
                    // this process.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onException, data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onException(code, err);
                        return;
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * 打印进度
             *
             * @param sentLength  已发送数据长度
             * @param totalLength 数据总长度
             */
            @Override
            public void onLength(double sentLength, double totalLength) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Both lengths travel as doubles in sent-then-total order, matching the two
                    // readDouble calls in onTransact. For example, 512.0 of 2048.0 arrives as
                    // onLength(512.0, 2048.0).
                    data.writeDouble(sentLength);
                    data.writeDouble(totalLength);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onLength, data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onLength(sentLength, totalLength);
                        return;
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * 任务开始
             */
            @Override
            public void onStart() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The start notice carries no arguments, only the interface token.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onStart, data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onStart();
                        return;
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * 任务已完成
             */
            @Override
            public void onComplete() throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onComplete, data, null, FLAG_ONEWAY);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onComplete();
                        return;
                    }
                } finally {
                    data.recycle();
                }
            }

            /**
             * sDefaultImpl is one process-wide slot shared by every Proxy instance; in the shown
             * code only Stub.setDefaultImpl writes it.
             */
            public static IPrinterCallback sDefaultImpl;
        }
    }
}
