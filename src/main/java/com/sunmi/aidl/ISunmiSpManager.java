/*
 * Defines a two-way Binder interface with two commands: one passes an int remaining time, the
 * other an optional Bundle of text settings. Stub.asInterface returns the in-process
 * implementation or a Proxy. Proxy writes the token and arguments into a Parcel and waits on
 * transact, then calls readException on the reply so that an exception recorded there is rethrown
 * to the caller. Stub.onTransact reads the arguments in the same order, calls the implementation
 * and writes a no-exception marker. A fallback set once per process receives calls that the
 * receiver did not handle.
 */
package com.sunmi.aidl;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ISunmiSpManager extends IInterface {
    void setRemainTime(int remainTime) throws RemoteException;

    void setTextConfig(Bundle titleParams) throws RemoteException;

    /**
     * Default implementation for ISunmiSpManager.
     */
    public static class Default implements ISunmiSpManager {
        @Override
        public void setRemainTime(int remainTime) throws RemoteException {
        }

        @Override
        public void setTextConfig(Bundle titleParams) throws RemoteException {
        }

        /**
         * Default does nothing for either command and is not backed by a binder, so asBinder
         * returns null.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }

    /**
     * Local-side IPC implementation stub class.
     */
    public static abstract class Stub extends Binder implements ISunmiSpManager {
        /**
         * The token is registered by attachInterface, written by Proxy and checked by
         * enforceInterface, so both sides must use this exact string.
         */
        private static final String DESCRIPTOR = "com.sunmi.aidl.ISunmiSpManager";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.sunmi.aidl.ISunmiSpManager interface,
         * generating a proxy if needed.
         */
        public static ISunmiSpManager asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            // Within the same process the registered object is returned directly; across processes
            // the result is null and a Proxy is created.
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            if ((iInterface != null) && (iInterface instanceof ISunmiSpManager)) {
                return (ISunmiSpManager) iInterface;
            }
            return new Proxy(binder);
        }

        /**
         * After a fallback is stored, any further call throws, null included. While the slot is
         * empty, null returns false and stores nothing.
         */
        public static boolean setDefaultImpl(ISunmiSpManager impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ISunmiSpManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String descriptor = DESCRIPTOR;
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(descriptor);
                    return true;
                }
                // Each handled case writes writeNoException after the implementation returns,
                // giving Proxy's readException a status header to consume.
                case TRANSACTION_setRemainTime: {
                    data.enforceInterface(descriptor);
                    int _arg0 = data.readInt();
                    this.setRemainTime(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setTextConfig: {
                    data.enforceInterface(descriptor);
                    Bundle _arg0;
                    // A leading int marks whether a Bundle follows: 0 means the sender passed
                    // null, and any other value means the Bundle's contents come next, matching
                    // the 1/0 marker Proxy writes.
                    if ((0 != data.readInt())) {
                        _arg0 = Bundle.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.setTextConfig(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Codes follow declaration order from FIRST_CALL_TRANSACTION, and Stub and Proxy both
         * dispatch on these constants.
         */
        static final int TRANSACTION_setRemainTime = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_setTextConfig = (IBinder.FIRST_CALL_TRANSACTION + 1);

        private static class Proxy implements ISunmiSpManager {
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

            @Override
            public void setRemainTime(int remainTime) throws RemoteException {
                // Two pooled Parcels are used, one for the arguments and one for the reply, and
                // both are recycled in finally.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(remainTime);
                    // Flags 0 makes the call synchronous, so transact waits for the receiver's
                    // reply. If transact returns false and a fallback is set, the call is replayed
                    // in this process and the reply is never read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setRemainTime, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setRemainTime(remainTime);
                        return;
                    }
                    // readException consumes the status header that onTransact wrote and rethrows
                    // any exception recorded in it.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setTextConfig(Bundle titleParams) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null Bundle is sent as the single int 0, and a present one as 1 followed
                    // by its contents, so the receiver rebuilds null as null.
                    if ((titleParams != null)) {
                        data.writeInt(1);
                        titleParams.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setTextConfig, data, reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setTextConfig(titleParams);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One slot, shared by all Proxy instances, holds the fallback implementation.
             */
            public static ISunmiSpManager sDefaultImpl;
        }
    }
}
