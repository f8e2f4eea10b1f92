/*
 * Binder IPC contract with two calls: one fills an int array and returns an int, the other returns
 * an ISPInjectedKeys or null. Callers obtain an object through Stub.asInterface, which gives
 * either the in-process implementation or a Proxy. The Proxy writes the interface token and
 * arguments into a Parcel, calls transact with code 1 or 2, and reads the reply. Stub.onTransact
 * decodes the same layout on the service side and calls the real implementation. When transact
 * returns false and a process-wide default implementation was installed through setDefaultImpl,
 * the Proxy calls that default instead.
 */
package com.br.calmeza.aidl.deviceinfo;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISPIDeviceInfo extends IInterface {

    int getPrinterUsageSP(int[] usage) throws RemoteException;

    ISPInjectedKeys getInjectedKeys() throws RemoteException;

    public abstract static class Stub extends Binder implements ISPIDeviceInfo {
        /**
         * Interface token; the literal is repeated inline below, and every copy must stay
         * identical or enforceInterface rejects the call.
         */
        private static final String DESCRIPTOR = "com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo";
        public static final int TRANSACTION_getPrinterUsageSP = 1;
        public static final int TRANSACTION_getInjectedKeys = 2;

        /**
         * Registering this object under the descriptor lets queryLocalInterface in asInterface
         * return it directly for callers in the same process.
         */
        public Stub() {
            this.attachInterface(this, "com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo");
        }

        /**
         * Returns null for a null binder; otherwise it returns the local object when that object
         * implements this interface, else a new Proxy that forwards calls over Binder.
         */
        public static ISPIDeviceInfo asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo");
                return (ISPIDeviceInfo) (iin != null && iin instanceof ISPIDeviceInfo ? (ISPIDeviceInfo) iin : new Proxy(obj));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Reads arguments in the order the Proxy wrote them and writes the exception header before
         * any result; codes it does not handle fall through to Binder's own handling.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int _arg0_length;
            ISPInjectedKeys _result1;
            switch (code) {
                case 1:
                    data.enforceInterface("com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo");
                    // Only a length arrives: a negative length gives a null array, any other a
                    // zeroed array of that size for the service to fill, so a caller's array of 3
                    // arrives as new int[3].
                    _arg0_length = data.readInt();
                    int[] _arg0;
                    if (_arg0_length < 0) {
                        _arg0 = null;
                    } else {
                        _arg0 = new int[_arg0_length];
                    }

                    int _result = this.getPrinterUsageSP(_arg0);
                    // Reply order is exception header, return int, then the filled array, which
                    // Proxy.getPrinterUsageSP reads back in the same order.
                    reply.writeNoException();
                    reply.writeInt(_result);
                    reply.writeIntArray(_arg0);
                    return true;
                case 2:
                    data.enforceInterface("com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo");
                    _result1 = this.getInjectedKeys();
                    reply.writeNoException();
                    // A leading 1 marks a present object followed by its fields, and a 0 marks
                    // null; Proxy.getInjectedKeys branches on this flag.
                    if (_result1 != null) {
                        reply.writeInt(1);
                        _result1.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }

                    return true;
                // Replies with the descriptor string alone, without enforceInterface or an
                // exception header.
                case 1598968902:
                    reply.writeString("com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static ISPIDeviceInfo getDefaultImpl() {
            return ISPIDeviceInfo.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Throws as soon as a default is already set, even when impl is null; with none set, it
         * returns false for null and returns true after storing impl.
         */
        public static boolean setDefaultImpl(ISPIDeviceInfo impl) {
            if (ISPIDeviceInfo.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                ISPIDeviceInfo.Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static class Proxy implements ISPIDeviceInfo {
            /**
             * Static, so one value is shared by every Proxy; it is consulted only when transact
             * reports false.
             */
            public static ISPIDeviceInfo sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo";
            }

            /**
             * The array contents are never sent, only its length or -1 for null; the values the
             * service writes are then read back into this same caller array.
             */
            public int getPrinterUsageSP(int[] length) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                int msgLength;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo");
                    if (length == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(length.length);
                    }

                    // A false status with a default installed hands the call to that default
                    // instead of reading the reply; the finally block still recycles both parcels
                    // on that early return.
                    boolean _status = this.mRemote.transact(1, _data, _reply, 0);
                    if (!_status && ISPIDeviceInfo.Stub.getDefaultImpl() != null) {
                        msgLength = ISPIDeviceInfo.Stub.getDefaultImpl().getPrinterUsageSP(length);
                        return msgLength;
                    }

                    // Rethrows any exception the service wrote, before any result is read.
                    _reply.readException();
                    msgLength = _reply.readInt();
                    _reply.readIntArray(length);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return msgLength;
            }

            public ISPInjectedKeys getInjectedKeys() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                ISPInjectedKeys _result;
                try {
                    _data.writeInterfaceToken("com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo");
                    boolean _status = this.mRemote.transact(2, _data, _reply, 0);
                    if (!_status && ISPIDeviceInfo.Stub.getDefaultImpl() != null) {
                        _result = ISPIDeviceInfo.Stub.getDefaultImpl().getInjectedKeys();
                        return _result;
                    }

                    _reply.readException();
                    // A 0 flag means the service returned null, so no object data follows.
                    if (_reply.readInt() == 0) {
                        _result = null;
                        return _result;
                    }

                    _result = (ISPInjectedKeys) ISPInjectedKeys.CREATOR.createFromParcel(_reply);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

                return _result;
            }
        }
    }

    /**
     * Returns 0, null and a null binder, and so performs no IPC at all.
     */
    class Default implements ISPIDeviceInfo {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public ISPInjectedKeys getInjectedKeys() throws RemoteException {
            return null;
        }

        @Override
        public int getPrinterUsageSP(int[] usage) throws RemoteException {
            return 0;
        }
    }
}
