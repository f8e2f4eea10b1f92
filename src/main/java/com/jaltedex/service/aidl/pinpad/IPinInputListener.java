/*
 * Defines a three-callback Binder interface for reporting PIN entry: entry start with a string
 * parameter, each key event with a value and action, and the final result with a return code and
 * length. Stub is the receiving side: onTransact checks the interface token, unpacks the arguments
 * by transaction code and calls the implementer's methods. Proxy is the calling side: it packs the
 * same arguments in the same order, sends them and waits, then rethrows any exception the remote
 * side reported. asInterface chooses between the local object and a Proxy, and a process-wide
 * default implementation can stand in when a transaction goes unhandled.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 密码输入信息回调
 */
public interface IPinInputListener extends android.os.IInterface {

    void onStartPinInput(String param) throws RemoteException;

    void onKeyEvent(int keyValue, int action) throws RemoteException;

    void onPinResult(int retCode, int pinLength) throws RemoteException;

    /**
     * Subclass this to receive the callbacks. The constructor attaches the object under
     * DESCRIPTOR, which lets asInterface return it directly within the same process.
     */
    abstract class Stub extends Binder implements IPinInputListener {

        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.pinpad.IPinInputListener";

        /**
         * Both sides use these same constants, since Proxy sends them and onTransact dispatches on
         * them. They count up from FIRST_CALL_TRANSACTION, the first code reserved for
         * user-defined calls.
         */
        public static final int TRANSACTION_onStartPinInput = (IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onKeyEvent = (IBinder.FIRST_CALL_TRANSACTION + 1);
        public static final int TRANSACTION_onPinResult = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, and the object itself when the binder is local and
         * attached under DESCRIPTOR. In any other case it returns a Proxy that forwards calls over
         * Binder.
         */
        public static IPinInputListener asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPinInputListener))) {
                return ((IPinInputListener) iin);
            }
            return new IPinInputListener.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Once a default is stored, any further call throws, even with null. A null impl is not
         * stored and returns false.
         */
        public static boolean setDefaultImpl(IPinInputListener impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPinInputListener getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            // INTERFACE_TRANSACTION is answered with the descriptor, and unknown codes fall
            // through to Binder's own handling.
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onStartPinInput: {
                    // enforceInterface rejects a Parcel whose token does not match DESCRIPTOR
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    onStartPinInput(_arg0);
                    // Marks the reply as successful; Proxy's readException expects this at the
                    // start of the reply.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onKeyEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Arguments are read in the same order Proxy writes them: key value first,
                    // then action.
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    onKeyEvent(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPinResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    int _arg1 = data.readInt();
                    onPinResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IPinInputListener {
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStartPinInput(String param) throws RemoteException {
                // Both Parcels come from the shared pool and are recycled in finally, whether the
                // call succeeds, falls back or throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(param);
                    // Flags 0 make this a two-way call that waits for the reply. A false status
                    // means the remote did not handle the code. In that case the default
                    // implementation, if set, is called locally and the reply is not read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onStartPinInput,
                            _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onStartPinInput(param);
                        return;
                    }
                    // Rethrows any exception the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onKeyEvent(int keyValue, int action) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(keyValue);
                    _data.writeInt(action);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onKeyEvent,
                            _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onKeyEvent(keyValue, action);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onPinResult(int retCode, int pinLength) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(retCode);
                    _data.writeInt(pinLength);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPinResult,
                            _data, _reply, 0);
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().onPinResult(retCode, pinLength);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Shared by every Proxy in the process and set through Stub.setDefaultImpl.
             */
            public static IPinInputListener sDefaultImpl;
        }
    }

    /**
     * No-op implementation: each callback ignores its arguments, and asBinder returns null.
     */
    class Default implements IPinInputListener {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onStartPinInput(String param) throws RemoteException {
        }

        @Override
        public void onKeyEvent(int keyValue, int action) throws RemoteException {
        }

        @Override
        public void onPinResult(int retCode, int pinLength) throws RemoteException {
        }
    }
}
