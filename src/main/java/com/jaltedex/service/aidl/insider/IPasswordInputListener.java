/*
 * Defines a Binder callback for PIN entry: one call announces that input starts, one reports each
 * key event, and one delivers the final result with an error code and a string. The listener side
 * extends Stub. The service side wraps the listener's binder with asInterface and calls through
 * the Proxy, which writes the arguments in declaration order under codes 1 to 3. onTransact reads
 * the arguments back in that same order. Proxy falls back to a once-installed default when the
 * remote does not handle a code.
 */
package com.jaltedex.service.aidl.insider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IPasswordInputListener extends IInterface {
    void onStartPinInput(String pinInfo) throws RemoteException;

    void onKeyEvent (int keyChar , int keys) throws RemoteException;

    void onPasswordResult (int errCode , String pin) throws RemoteException;

    public static abstract class Stub extends Binder implements IPasswordInputListener {
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.insider.IPasswordInputListener";
        /**
         * Must stay equal to the case labels in onTransact and the codes passed to transact in
         * Proxy.
         */
        public static final int TRANSACTION_onStartPinInput = 1;
        public static final int TRANSACTION_onKeyEvent = 2;
        public static final int TRANSACTION_onPasswordResult = 3;

        public Stub() {
            // Registers this object so queryLocalInterface finds it and asInterface returns it
            // directly to same-process callers.
            this.attachInterface(this, "com.jaltedex.service.aidl.insider.IPasswordInputListener");
        }

        public static IPasswordInputListener asInterface(IBinder binder) {
            if(binder == null) {
                return null;
            } else {
                IInterface iin = binder.queryLocalInterface("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                // A Proxy is built only when no local object with this descriptor exists, that is,
                // when the listener lives in another process.
                return (IPasswordInputListener)(iin != null && iin instanceof IPasswordInputListener?(IPasswordInputListener)iin:new IPasswordInputListener.Stub.Proxy(binder));
            }
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch(code) {
                case 1:
                    data.enforceInterface("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                    this.onStartPinInput(data.readString());
                    reply.writeNoException();
                    return true;
                case 2:
                    data.enforceInterface("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                    // Java evaluates arguments left to right, so the first int read becomes
                    // keyChar and the second becomes keys, matching the write order in
                    // Proxy.onKeyEvent.
                    this.onKeyEvent(data.readInt(), data.readInt());
                    reply.writeNoException();
                    return true;
                case 3:
                    data.enforceInterface("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                    // The int is read before the string because Proxy.onPasswordResult writes
                    // errCode before pin. Swapping either side would misread both values.
                    this.onPasswordResult(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                // INTERFACE_TRANSACTION: reply with the descriptor
                case 1598968902:
                    reply.writeString("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        public static class Proxy implements IPasswordInputListener {
            private IBinder mRemote;
            public static IPasswordInputListener sDefaultImpl;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.jaltedex.service.aidl.insider.IPasswordInputListener";
            }

            @Override
            public void onStartPinInput(String pinInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                    data.writeString(pinInfo);
                    // Flags 0 makes the call blocking until the listener's onTransact finishes. A
                    // false return from transact with a default installed sends the call to the
                    // default instead.
                    if(!this.mRemote.transact(1, data, reply, 0) && IPasswordInputListener.Stub.getDefaultImpl() != null) {
                        IPasswordInputListener.Stub.getDefaultImpl().onStartPinInput(pinInfo);
                        return;
                    }

                    // Surfaces here any exception the listener's side recorded in the reply.
                    reply.readException();
                } finally {
                    // Recycled in finally so both pooled parcels are returned even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onKeyEvent(int keyChar, int keys) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                    data.writeInt(keyChar);
                    data.writeInt(keys);
                    // Both ints are written after the token and before transact, in the order
                    // onTransact reads them.
                    if(!this.mRemote.transact(2, data, reply, 0) && IPasswordInputListener.Stub.getDefaultImpl() != null) {
                        IPasswordInputListener.Stub.getDefaultImpl().onKeyEvent(keyChar, keys);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onPasswordResult(int errCode, String pin) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();

                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IPasswordInputListener");
                    data.writeInt(errCode);
                    data.writeString(pin);
                    // Same fallback rule as the other two calls: the default is used only if
                    // transact returned false and a default exists.
                    if(!this.mRemote.transact(3, data, reply, 0) && IPasswordInputListener.Stub.getDefaultImpl() != null) {
                        IPasswordInputListener.Stub.getDefaultImpl().onPasswordResult(errCode, pin);
                        return;
                    }

                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * Installs the fallback used by every Proxy in the process. It throws if one is already
         * set, and returns false without storing anything when given null.
         */
        public static boolean setDefaultImpl(IPasswordInputListener impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        public static IPasswordInputListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Ignores all three callbacks, and asBinder returns null, so it has no binder to send to
     * another process.
     */
    class Default implements IPasswordInputListener {

        @Override
        public void onStartPinInput(String pinInfo) throws RemoteException {

        }

        @Override
        public void onKeyEvent(int keyChar, int keys) throws RemoteException {

        }

        @Override
        public void onPasswordResult(int errCode, String pin) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
