/*
 * Declares a Binder interface with two int-returning calls, plus the classes that carry them
 * between processes. A caller turns an IBinder into an ILogger with Stub.asInterface and gets
 * either the local Stub or a Proxy. The Proxy marshals arguments into a Parcel and calls transact;
 * on the service side, Stub.onTransact unmarshals them in the same order and calls its own
 * implementation. A process-wide fallback can be registered once with setDefaultImpl and is used
 * only when transact reports that the code was not handled.
 */
package com.jaltedex.service.aidl.log;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * 功能描述：日志导出和启用详细日志接口
 */
public interface ILogger extends IInterface {
    /**
     * 启用详细日志接口
     *
     * @param isEnable 启用/关闭
     * @throws RemoteException
     */
    int enableDetailedLog(boolean isEnable, int logLevel) throws RemoteException;

    /**
     * 日志导出
     *
     * @throws RemoteException
     */
    int exportLog() throws RemoteException;

    /**
     * Default implementation for ILogger.
     */
    public static class Default implements ILogger {
        /**
         * Both calls return 0 and asBinder returns null, so this implementation performs no IPC at
         * all.
         */
        @Override
        public int enableDetailedLog(boolean isEnable, int logLevel) throws RemoteException {
            return 0;
        }

        @Override
        public int exportLog() throws RemoteException {
            return 0;
        }

        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.log.ILogger {
        /**
         * Proxy writes this string as the interface token, onTransact checks it with
         * enforceInterface, and queryLocalInterface uses it as the lookup key, so both sides must
         * use the same value.
         */
        private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.log.ILogger";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registering this object under DESCRIPTOR lets asInterface, in the same process, get
            // this Stub back from queryLocalInterface instead of wrapping it in a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.jaltedex.service.aidl.log.ILogger interface,
         * generating a proxy if needed.
         */
        public static com.jaltedex.service.aidl.log.ILogger asInterface(android.os.IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder lives in this
            // process. Otherwise a Proxy is built to forward each call through transact.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.jaltedex.service.aidl.log.ILogger))) {
                return ((com.jaltedex.service.aidl.log.ILogger) iin);
            }
            return new com.jaltedex.service.aidl.log.ILogger.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            java.lang.String descriptor = DESCRIPTOR;
            // Each case must read arguments in the order the Proxy wrote them. For
            // enableDetailedLog, that is the token check, then the flag as an int (nonzero means
            // true), then the level.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                case TRANSACTION_enableDetailedLog: {
                    data.enforceInterface(descriptor);
                    boolean _arg0;
                    _arg0 = (0 != data.readInt());
                    int _arg1;
                    _arg1 = data.readInt();
                    int _result = this.enableDetailedLog(_arg0, _arg1);
                    // writeNoException must come before the result, because the Proxy calls
                    // readException before readInt.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_exportLog: {
                    data.enforceInterface(descriptor);
                    int _result = this.exportLog();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements com.jaltedex.service.aidl.log.ILogger {
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * 启用详细日志接口
             *
             * @param isEnable 启用/关闭
             * @throws RemoteException
             */
            @Override
            public int enableDetailedLog(boolean isEnable, int logLevel) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(((isEnable) ? (1) : (0)));
                    _data.writeInt(logLevel);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a fallback is registered, is the call answered locally by
                    // that fallback.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_enableDetailedLog, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().enableDetailedLog(isEnable, logLevel);
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    // Both parcels are recycled in finally so they return to the pool even when
                    // transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * 日志导出
             *
             * @return code
             * @throws RemoteException
             */
            @Override
            public int exportLog() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_exportLog, _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().exportLog();
                    }
                    _reply.readException();
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

            /**
             * Shared by every Proxy in the process and assigned only through setDefaultImpl.
             */
            public static com.jaltedex.service.aidl.log.ILogger sDefaultImpl;
        }

        /**
         * FIRST_CALL_TRANSACTION is 1, so enableDetailedLog uses code 1 and exportLog uses code 2.
         * Both sides of the connection must agree on these values.
         */
        public static final int TRANSACTION_enableDetailedLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_exportLog = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public static boolean setDefaultImpl(com.jaltedex.service.aidl.log.ILogger impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Stub.Proxy.sDefaultImpl != null) {
                // A second registration fails even with the same object, so the fallback can be
                // set only once per process. A null argument leaves it unset and returns false.
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static com.jaltedex.service.aidl.log.ILogger getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
