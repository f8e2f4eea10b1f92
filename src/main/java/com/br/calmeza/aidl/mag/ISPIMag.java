/*
 * Defines a Binder IPC contract of six calls that return status strings or ISPTrackData. A client
 * gets an ISPIMag from asInterface. In the service's own process that is the Stub subclass itself.
 * Elsewhere it is a Proxy that writes each call into a Parcel, sends it by transaction code and
 * reads the reply. On the service side Stub.onTransact checks the interface token, dispatches on
 * the same codes to the abstract methods, and writes "no exception" before the result, which is
 * the order the Proxy reads back. Default returns null from every method and can be installed once
 * through setDefaultImpl as the fallback the Proxy uses when a transaction fails.
 */
package com.br.calmeza.aidl.mag;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISPIMag extends IInterface {
    static abstract class Stub extends Binder implements ISPIMag {
        /**
         * Interface token written at the start of every request and checked by enforceInterface in
         * onTransact; client and service must use the same string or the call is rejected.
         */
        private static final String DESCRIPTOR = "com.br.calmeza.aidl.mag.ISPIMag";
        /**
         * Transaction codes shared by Proxy and onTransact. Both sides pass the same numbers as
         * literals rather than through these constants, so changing a value means changing those
         * literals too.
         */
        public static final int TRANSACTION_closeSP = 6;
        public static final int TRANSACTION_isSwipedSP = 5;
        public static final int TRANSACTION_openSP = 1;
        public static final int TRANSACTION_readExtSP = 3;
        public static final int TRANSACTION_readSP = 2;
        public static final int TRANSACTION_resetSP = 4;

        /**
         * Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds
         * it for callers in the same process, who then skip marshalling.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Client side for a service in another process: holds the remote binder and turns each
         * method into one synchronous transact call with flags 0.
         */
        public static class Proxy implements ISPIMag {
            /**
             * Process-wide fallback that the Proxy methods call when transact returns false; it is
             * assigned only through setDefaultImpl.
             */
            public static ISPIMag sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * The request carries only the interface token. If transact returns false and a
             * default implementation exists, the call goes to it. Otherwise readException rethrows
             * any exception the service reported, and then the result string is read. The finally
             * block recycles both parcels only after the value has been extracted.
             */
            public String closeSP() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(6, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().closeSP();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Only the array's length travels to the service, or -1 for null; its contents are not
             * sent. The service fills a fresh array of that length, and readIntArray copies the
             * returned elements back into the caller's array. Example: passing new int[2] writes
             * 2, the stub builds {0,0}, the implementation sets both entries, and they land in the
             * caller's two slots.
             */
            public String isSwipedSP(int[] values) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (values == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(values.length);
                    }
                    if (!this.mRemote.transact(5, data, reply, 0)) {
                        if (Stub.getDefaultImpl() != null) {
                            return Stub.getDefaultImpl().isSwipedSP(values);
                        }
                    }
                    reply.readException();
                    String result = reply.readString();
                    // Must come after readString because the stub writes the string before the
                    // array.
                    reply.readIntArray(values);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String openSP() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(1, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().openSP();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public ISPTrackData readExtSP() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        // The leading int is a presence flag: 0 means the service returned null,
                        // and any other value means an ISPTrackData follows and is rebuilt through
                        // its CREATOR.
                        ISPTrackData trackData = reply.readInt() != 0 ? ISPTrackData.CREATOR.createFromParcel(reply) : null;
                        return trackData;
                    }
                    return Stub.getDefaultImpl().readExtSP();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same wire format as readExtSP but sent with code 2; a zero presence flag yields null
             * rather than an empty object.
             */
            public ISPTrackData readSP() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(2, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        ISPTrackData trackData = reply.readInt() != 0 ? ISPTrackData.CREATOR.createFromParcel(reply) : null;
                        return trackData;
                    }
                    return Stub.getDefaultImpl().readSP();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public String resetSP() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (this.mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                        return reply.readString();
                    }
                    return Stub.getDefaultImpl().resetSP();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public static ISPIMag getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Accepts one non-null implementation for the whole process. Passing null while none is
         * stored returns false and changes nothing. Once one is stored, every later call throws
         * IllegalStateException, even a call with null.
         */
        public static boolean setDefaultImpl(ISPIMag impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        /**
         * Returns null for a null binder. If the binder is local and its interface is an ISPIMag,
         * that object is returned and calls run directly; otherwise a new Proxy wraps the binder.
         */
        public static ISPIMag asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (localInterface == null || !(localInterface instanceof ISPIMag)) ? new Proxy(binder) : (ISPIMag) localInterface;
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Handles incoming calls. Each handled case checks the token, runs the method, writes "no
         * exception" and then the result, and returns true; codes it does not handle go to
         * Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String result;
            int[] values;
            // This is the value of IBinder.INTERFACE_TRANSACTION, the standard descriptor query;
            // it is answered with DESCRIPTOR and no token check.
            if (code == 1598968902) {
                reply.writeString(DESCRIPTOR);
                return true;
            } else if (code != 6) {
                switch (code) {
                    case 1:
                        data.enforceInterface(DESCRIPTOR);
                        result = openSP();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        ISPTrackData trackData = readSP();
                        reply.writeNoException();
                        // Writes the presence flag the Proxy expects: 1 followed by the object's
                        // fields, or 0 for null. The flag 1 passed to writeToParcel is
                        // PARCELABLE_WRITE_RETURN_VALUE, which ISPTrackData does not read.
                        if (trackData != null) {
                            reply.writeInt(1);
                            trackData.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        ISPTrackData extTrackData = readExtSP();
                        reply.writeNoException();
                        if (extTrackData != null) {
                            reply.writeInt(1);
                            extTrackData.writeToParcel(reply, 1);
                        } else {
                            reply.writeInt(0);
                        }
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        result = resetSP();
                        reply.writeNoException();
                        reply.writeString(result);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        // code is reused to hold the array length sent by the Proxy. A negative
                        // value, such as the -1 sent for null, gives a null array; otherwise the
                        // implementation receives a zero-filled array of that size.
                        code = data.readInt();
                        if (code < 0) {
                            values = null;
                        } else {
                            values = new int[code];
                        }
                        String swipeResult = isSwipedSP(values);
                        reply.writeNoException();
                        reply.writeString(swipeResult);
                        // Sends the array back after the string so that the implementation's
                        // writes reach the caller's array through the Proxy.
                        reply.writeIntArray(values);
                        return true;
                    default:
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                result = closeSP();
                reply.writeNoException();
                reply.writeString(result);
                return true;
            }
        }
    }

    /**
     * Implementation whose every method returns null without contacting a service; asBinder also
     * returns null, so there is no binder behind it.
     */
    class Default implements ISPIMag {
        public IBinder asBinder() {
            return null;
        }

        public String closeSP() throws RemoteException {
            return null;
        }

        public String isSwipedSP(int[] values) throws RemoteException {
            return null;
        }

        public String openSP() throws RemoteException {
            return null;
        }

        public ISPTrackData readExtSP() throws RemoteException {
            return null;
        }

        public ISPTrackData readSP() throws RemoteException {
            return null;
        }

        public String resetSP() throws RemoteException {
            return null;
        }
    }

    String closeSP() throws RemoteException;

    /**
     * values works as an output buffer: its length is sent and its elements are overwritten with
     * the service's reply.
     */
    String isSwipedSP(int[] values) throws RemoteException;

    String openSP() throws RemoteException;

    ISPTrackData readExtSP() throws RemoteException;

    ISPTrackData readSP() throws RemoteException;

    String resetSP() throws RemoteException;
}
