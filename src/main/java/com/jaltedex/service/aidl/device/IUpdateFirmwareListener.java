/*
 * Defines a one-method Binder callback that delivers an integer progress value across processes. A
 * receiver extends Stub and implements callBack. A sender passes the receiver's IBinder to
 * asInterface and gets either the Stub itself, in the same process, or a Proxy. The Proxy writes
 * the value into a Parcel under code 1, and onTransact reads it back out. If the remote reports
 * the code as unhandled, Proxy instead calls a process-wide default implementation, which
 * setDefaultImpl may install once.
 */
package com.jaltedex.service.aidl.device;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUpdateFirmwareListener extends IInterface {
    void callBack(int progress) throws RemoteException;



    public static abstract class Stub extends Binder implements IUpdateFirmwareListener {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.device.IUpdateFirmwareListener";
        public static final int TRANSACTION_callBack = 1;

        /**
         * Registering this object under the descriptor lets queryLocalInterface find it, so
         * same-process callers of asInterface get the object directly and nothing is parcelled.
         */
        public Stub() {
            this.attachInterface(this, "com.jaltedex.service.aidl.device.IUpdateFirmwareListener");
        }

        public static IUpdateFirmwareListener asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface("com.jaltedex.service.aidl.device.IUpdateFirmwareListener");
                // A null local interface means the binder belongs to another process, so calls are
                // routed through a new Proxy wrapping it.
                return (IUpdateFirmwareListener)(iin != null && iin instanceof IUpdateFirmwareListener?(IUpdateFirmwareListener)iin:new IUpdateFirmwareListener.Stub.Proxy(binder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    // Throws unless the caller wrote the matching interface token first, as
                    // Proxy.callBack does, and then reads the int from the position Proxy wrote it
                    // to.
                    data.enforceInterface("com.jaltedex.service.aidl.device.IUpdateFirmwareListener");
                    this.callBack(data.readInt());
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION: reply with the descriptor
                case 1598968902:
                    reply.writeString("com.jaltedex.service.aidl.device.IUpdateFirmwareListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IUpdateFirmwareListener {
            private IBinder mRemote;
            public static IUpdateFirmwareListener sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.jaltedex.service.aidl.device.IUpdateFirmwareListener";
            }

            @Override
            public void callBack(int progress) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.device.IUpdateFirmwareListener");
                    data.writeInt(progress);
                    // Flags 0 makes this a blocking two-way call. When transact returns false and
                    // a default is installed, the default handles the call and the reply is never
                    // read.
                    if(!this.mRemote.transact(1, data, reply, 0) && IUpdateFirmwareListener.Stub.getDefaultImpl() != null) {
                        IUpdateFirmwareListener.Stub.getDefaultImpl().callBack(progress);
                        return;
                    }

                    // Rethrows locally any exception the remote side recorded instead of
                    // writeNoException.
                    reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, the early return and
                    // exceptions included, so neither may be touched afterwards.
                    reply.recycle();
                    data.recycle();
                }
            }

        }

        /**
         * A second install after a non-null one throws, while a null argument leaves the slot
         * empty and returns false.
         */
        public static boolean setDefaultImpl(IUpdateFirmwareListener impl) {
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IUpdateFirmwareListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }


    }
    /**
     * No-op listener whose asBinder returns null, so it has no Binder to hand to another process.
     */
    class Default implements IUpdateFirmwareListener {

        @Override
        public void callBack(int progress) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
