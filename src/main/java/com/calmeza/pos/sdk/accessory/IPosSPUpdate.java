/*
 * Defines a synchronous Binder service contract that carries three int settings, registration and
 * removal of an IPosSPUpdateListener, and a firmware update request that names an image path. A
 * client gets a Proxy from Stub.asInterface; each Proxy method writes the descriptor and its
 * argument, blocks in transact until the remote side returns, then calls readException so that a
 * failure recorded by the service is thrown in the caller. On the service side, onTransact checks
 * the token, rebuilds the argument, calls the method and writes a no-exception header. Listeners
 * travel as binders, so the service gets a handle it can call back through one-way
 * IPosSPUpdateListener calls. Nothing shown here enforces an order among the calls.
 */
package com.calmeza.pos.sdk.accessory;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPosSPUpdate extends IInterface {

    abstract class Stub extends Binder implements IPosSPUpdate {
        /**
         * Interface token that every request starts with; enforceInterface rejects requests
         * carrying a different one.
         */
        private static final String DESCRIPTOR = "com.calmeza.pos.sdk.accessory.IPosSPUpdate";

        /**
         * Codes must match between Proxy and onTransact; each names one method of this interface.
         */
        static final int TRANSACTION_setUpdateMode = 1;
        static final int TRANSACTION_setNeedToVerify = 2;
        static final int TRANSACTION_setReboot = 3;
        static final int TRANSACTION_registerListener = 4;
        static final int TRANSACTION_unregisterListener = 5;
        static final int TRANSACTION_updateSpFirmware = 6;

        public Stub() {
            // Lets queryLocalInterface return this object to same-process callers so they bypass
            // parceling.
            this.attachInterface((IPosSPUpdate)this, DESCRIPTOR);
        }

        public static IPosSPUpdate asInterface(IBinder obj) {
            if (obj == null)
                return null;

            // A same-process service is returned as is; a remote binder gets a fresh Proxy each
            // time.
            IInterface iface = obj.queryLocalInterface(DESCRIPTOR);
            return ((iface != null) && (iface instanceof IPosSPUpdate))?
                    ((IPosSPUpdate)iface):(
                    new Proxy(obj));
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }

                case TRANSACTION_setUpdateMode: {
                    // A request whose token does not match makes enforceInterface throw, so the
                    // method never runs.
                    data.enforceInterface(DESCRIPTOR);

                    int mode = data.readInt();
                    this.setUpdateMode(mode);
                    // Marks a normal return; the Proxy's readException reads this header and
                    // returns quietly.
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setNeedToVerify: {
                    data.enforceInterface(DESCRIPTOR);

                    int needToVerify = data.readInt();
                    this.setNeedToVerify(needToVerify);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_setReboot: {
                    data.enforceInterface(DESCRIPTOR);

                    int needToReboot = data.readInt();
                    this.setReboot(needToReboot);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_registerListener: {
                    data.enforceInterface(DESCRIPTOR);

                    // The listener arrives as a binder and is rebuilt here: a null binder gives a
                    // null listener, a local one gives the caller's own object, and a remote one
                    // gives a new Proxy.
                    IPosSPUpdateListener listener = IPosSPUpdateListener.Stub.asInterface(data.readStrongBinder());
                    this.registerListener(listener);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_unregisterListener: {
                    data.enforceInterface(DESCRIPTOR);

                    // Because each remote listener is wrapped in a new Proxy, the object seen here
                    // is not the same instance that registerListener received, and Proxy does not
                    // override equals, so matching must compare asBinder() results.
                    IPosSPUpdateListener listener = IPosSPUpdateListener.Stub.asInterface(data.readStrongBinder());
                    this.unregisterListener(listener);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_updateSpFirmware: {
                    data.enforceInterface(DESCRIPTOR);

                    // readString yields null when the caller passed null for imagePath.
                    String imagePath = data.readString();
                    this.updateSpFirmware(imagePath);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * One fallback per process: a second call throws even with a null argument, and a null
         * first argument returns false and installs nothing.
         */
        public static boolean setDefaultImpl(IPosSPUpdate impl) {
            if (Proxy.sDefaultImpl != null)
                throw new IllegalStateException("setDefaultImpl() called twice");
        
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }

            return false;
        }
        public static IPosSPUpdate getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IPosSPUpdate {

            private IBinder mRemote;
            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            /**
             * Static, so the fallback is shared by every Proxy of this interface.
             */
            public static IPosSPUpdate sDefaultImpl;
            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setUpdateMode(int mode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(mode);

                    // Flags 0 make this a blocking call: the calling thread waits until the remote
                    // method returns and the reply is filled.
                    boolean status = mRemote.transact(TRANSACTION_setUpdateMode, data, reply, 0);
                    // The fallback runs only when transact returns false; the reply is then never
                    // read.
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().setUpdateMode(mode);
                        return;
                    }

                    // Rethrows an exception the remote side recorded in the reply; otherwise it
                    // returns normally.
                    reply.readException();
                } finally {
                    // Both Parcels go back to the pool on every path, including the early fallback
                    // return and a thrown exception.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setNeedToVerify(int needToVerify) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(needToVerify);

                    boolean status = mRemote.transact(TRANSACTION_setNeedToVerify, data, reply, 0);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().setNeedToVerify(needToVerify);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setReboot(int needToReboot) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(needToReboot);

                    boolean status = mRemote.transact(TRANSACTION_setReboot, data, reply, 0);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().setReboot(needToReboot);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void registerListener(IPosSPUpdateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null listener is sent as a null binder rather than failing, so the service
                    // receives null.
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);

                    boolean status = mRemote.transact(TRANSACTION_registerListener, data, reply, 0);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().registerListener(listener);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(IPosSPUpdateListener listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((listener != null) ? listener.asBinder() : null);

                    boolean status = mRemote.transact(TRANSACTION_unregisterListener, data, reply, 0);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().unregisterListener(listener);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateSpFirmware(String imagePath) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, which the service reads back as null.
                    data.writeString(imagePath);

                    boolean status = mRemote.transact(TRANSACTION_updateSpFirmware, data, reply, 0);
                    if (status == false && getDefaultImpl() != null) {
                        getDefaultImpl().updateSpFirmware(imagePath);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        };
    }

    void setUpdateMode(int mode) throws RemoteException;
    void setNeedToVerify(int needToVerify) throws RemoteException;
    void setReboot(int needToReboot) throws RemoteException;
    void registerListener(IPosSPUpdateListener listener) throws RemoteException;
    void unregisterListener(IPosSPUpdateListener listener) throws RemoteException;
    void updateSpFirmware(String imagePath) throws RemoteException;


    /**
     * No-op implementation with no binder behind it; every call returns at once.
     */
    class Default implements IPosSPUpdate {
        @Override
        public void setUpdateMode(int mode) throws RemoteException {}
        @Override
        public void setNeedToVerify(int needToVerify) throws RemoteException {}
        @Override
        public void setReboot(int needToReboot) throws RemoteException {}
        @Override
        public void registerListener(IPosSPUpdateListener listener) throws RemoteException {}
        @Override
        public void unregisterListener(IPosSPUpdateListener listener) throws RemoteException {}
        @Override
        public void updateSpFirmware(String imagePath) throws RemoteException {}
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
