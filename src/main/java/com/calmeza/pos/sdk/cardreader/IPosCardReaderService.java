/*
 * Defines a binder interface that reports the supported card reader types, returns a reader binder
 * for a given type, and gives IC, PICC and mag counts. Stub is the server side: onTransact unpacks
 * each numbered transaction, calls the matching method and writes back the result. asInterface
 * gives a client either the local object or a Proxy. Proxy packs each call into a Parcel behind
 * the interface token, sends it with transact and reads the reply. It falls back to an optional
 * process-wide default implementation when the remote does not handle the code. Default answers
 * every call with 0 or null.
 */
package com.calmeza.pos.sdk.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPosCardReaderService extends IInterface {
    int getSupportTypes() throws RemoteException;

    IBinder getCardReaderByType( int type) throws RemoteException;

    int getIcCount() throws RemoteException;

    int getPiccCount() throws RemoteException;

    int getMagCount() throws RemoteException;

    abstract class Stub extends Binder implements IPosCardReaderService {
        /**
         * The token written by every Proxy call and checked by every onTransact case; the literal
         * repeated through the class holds the same value, and both sides must agree or
         * enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.calmeza.pos.sdk.cardreader.IPosCardReaderService";
        /**
         * These codes must match the literals 1 to 5 that Proxy passes to transact; changing only
         * one side sends calls to the wrong method.
         */
        static final int TRANSACTION_getCardReaderByType = 2;
        static final int TRANSACTION_getIcCount = 3;
        static final int TRANSACTION_getMagCount = 5;
        static final int TRANSACTION_getPiccCount = 4;
        static final int TRANSACTION_getSupportTypes = 1;

        /**
         * Registers this object under the descriptor so that queryLocalInterface in asInterface
         * finds it within the same process.
         */
        public Stub() {
            attachInterface(this, "com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
        }

        /**
         * Returns null for a null binder and the object itself when the binder lives in this
         * process. Otherwise it returns a new Proxy that makes each call as a transaction.
         */
        public static IPosCardReaderService asInterface( IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iIn = obj.queryLocalInterface("com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
            if (iIn == null || !(iIn instanceof IPosCardReaderService)) {
                return new Proxy(obj);
            }
            return (IPosCardReaderService) iIn;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact( int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            IBinder iBinder;
            // Each case checks the interface token first. It calls writeNoException before writing
            // the result, so the Proxy's readException finds the no-error marker and its following
            // read lines up with the value.
            switch (code) {
                case TRANSACTION_getSupportTypes:
                    data.enforceInterface("com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
                    int _result = getSupportTypes();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                case TRANSACTION_getCardReaderByType:
                    data.enforceInterface("com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
                    // The type int is read from the same position the Proxy wrote it, right after
                    // the token.
                    iBinder = getCardReaderByType(data.readInt());
                    reply.writeNoException();
                    reply.writeStrongBinder(iBinder);
                    return true;
                case TRANSACTION_getIcCount:
                    data.enforceInterface("com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
                    int _result2 = getIcCount();
                    reply.writeNoException();
                    reply.writeInt(_result2);
                    return true;
                case TRANSACTION_getPiccCount:
                    data.enforceInterface("com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
                    int _result3 = getPiccCount();
                    reply.writeNoException();
                    reply.writeInt(_result3);
                    return true;
                case TRANSACTION_getMagCount:
                    data.enforceInterface("com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
                    int _result4 = getMagCount();
                    reply.writeNoException();
                    reply.writeInt(_result4);
                    return true;
                // Answers this code with the descriptor string alone, with no token check.
                case 1598968902:
                    reply.writeString("com.calmeza.pos.sdk.cardreader.IPosCardReaderService");
                    return true;
                default:
                    // Unknown codes go to Binder's own handling, which returns false for codes it
                    // does not know; that false reaches the Proxy's transact and can trigger its
                    // default-implementation fallback.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPosCardReaderService {
            /**
             * The fallback set through Stub.setDefaultImpl, shared by every Proxy in the process.
             */
            public static IPosCardReaderService sDefaultImpl;
            /**
             * The remote binder; asBinder returns it, so a Proxy is identified by the remote
             * object.
             */
            private IBinder mRemote;

            Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.calmeza.pos.sdk.cardreader.IPosCardReaderService";
            }

            @Override
            public int getSupportTypes() throws RemoteException {
                // All five methods follow one pattern: get two pooled Parcels, write the token and
                // any arguments, call transact, then read the exception marker and the result. The
                // finally block returns both Parcels to the pool even when readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    // The default implementation is used only when transact returns false and a
                    // default has been set. If transact returns false with no default set, the
                    // else branch still reads the reply.
                    if (!this.mRemote.transact(1, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result =  Stub.getDefaultImpl().getSupportTypes();
                    } else {
                        // Rethrows an exception written by the remote side; otherwise it consumes
                        // the no-error marker so that readInt gets the result.
                        _reply.readException();
                        _result = _reply.readInt();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public IBinder getCardReaderByType( int type) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                IBinder _result = null;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    _data.writeInt(type);
                    if (!this.mRemote.transact(2, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result =  Stub.getDefaultImpl().getCardReaderByType(type);
                    } else {
                        _reply.readException();
                        // This is the binder the service wrote, and it is null if the service
                        // returned null.
                        _result =  _reply.readStrongBinder();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getIcCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    if (!this.mRemote.transact(3, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result =  Stub.getDefaultImpl().getIcCount();
                    } else {
                        _reply.readException();
                        _result =  _reply.readInt();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getPiccCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    if (!this.mRemote.transact(4, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result =  Stub.getDefaultImpl().getPiccCount();
                    } else {
                        _reply.readException();
                        _result =  _reply.readInt();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public int getMagCount() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result = 0;
                try {
                    _data.writeInterfaceToken(getInterfaceDescriptor());
                    if (!this.mRemote.transact(5, _data, _reply, 0) && Stub.getDefaultImpl() != null) {
                        _result =  Stub.getDefaultImpl().getMagCount();
                    } else {
                        _reply.readException();
                        _result =  _reply.readInt();
                    }
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Can succeed only once per process. A later call throws IllegalStateException even when
         * passed null. A first call with null returns false and leaves the fallback unset, so a
         * later call can still set it.
         */
        public static boolean setDefaultImpl( IPosCardReaderService impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        public static IPosCardReaderService getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Answers every call with 0 or null and makes no IPC; asBinder returns null, so it has no
     * binder object behind it, and it can be handed to Stub.setDefaultImpl as the fallback.
     */
    class Default implements IPosCardReaderService {
        @Override
        public int getSupportTypes() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder getCardReaderByType( int type) throws RemoteException {
            return null;
        }

        @Override
        public int getIcCount() throws RemoteException {
            return 0;
        }

        @Override
        public int getPiccCount() throws RemoteException {
            return 0;
        }

        @Override
        public int getMagCount() throws RemoteException {
            return 0;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
