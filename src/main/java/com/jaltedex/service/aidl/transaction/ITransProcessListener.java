/*
 * Defines the Binder callback contract a transaction process uses to report progress to a
 * listener, possibly in another process, plus the code that marshals it. Stub.asInterface turns an
 * IBinder into the local object when that object lives in this process, or into a Proxy otherwise.
 * Each Proxy method writes the interface token and its arguments into a Parcel and calls transact
 * with a fixed code. Stub.onTransact checks the token, reads the arguments in the same order and
 * calls the matching method. A default implementation kept in Proxy.sDefaultImpl takes a call when
 * transact reports it was not handled.
 */
package com.jaltedex.service.aidl.transaction;

import java.util.List;

public interface ITransProcessListener extends android.os.IInterface {
    public void onInputPin(int inputTimes) throws android.os.RemoteException;

    public void onMultiAppSelection(List<String> appNameList, boolean canPinBypass) throws android.os.RemoteException;

    public void onNfcCardReadingCompleted(int retval) throws android.os.RemoteException;

    public void onObtainData(int index, byte[] indata, byte[] outdata) throws android.os.RemoteException;

    public void onPresentCardAgain() throws android.os.RemoteException;

    public void onTransReturn(int index, int retval, int step) throws android.os.RemoteException;

    public void onWaitCard() throws android.os.RemoteException;

    /**
     * Base class for a concrete listener: a subclass implements the seven callbacks and hands the
     * instance out as its own Binder, so other processes reach it through onTransact.
     */
    public static abstract class Stub extends android.os.Binder implements ITransProcessListener {

        /**
         * Interface token written by every Proxy call and checked by enforceInterface; both
         * processes must use the same string or the check fails.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.transaction.ITransProcessListener";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must be identical in sender and
         * receiver: onTransReturn is +0, onWaitCard +1, onMultiAppSelection +2, onInputPin +3,
         * onPresentCardAgain +4, onNfcCardReadingCompleted +5 and onObtainData +6. Renumbering one
         * side alone sends calls to the wrong method.
         */
        public static final int TRANSACTION_onInputPin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        public static final int TRANSACTION_onMultiAppSelection = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        public static final int TRANSACTION_onNfcCardReadingCompleted = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        public static final int TRANSACTION_onObtainData = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        public static final int TRANSACTION_onPresentCardAgain = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        public static final int TRANSACTION_onTransReturn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        public static final int TRANSACTION_onWaitCard = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Attaching the interface under the descriptor lets queryLocalInterface return this
            // object, so callers in the same process skip marshalling entirely.
            this.attachInterface(this, "com.jaltedex.service.aidl.transaction.ITransProcessListener");
        }

        /**
         * Returns null for a null binder and the local object when queryLocalInterface finds one
         * under DESCRIPTOR. Otherwise it returns a new Proxy wrapping the binder, so each call
         * with a remote binder creates a fresh Proxy.
         */
        public static ITransProcessListener asInterface(android.os.IBinder binder) {
            if (binder == null) {
                return null;
            }
            android.os.IInterface iin = binder.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof ITransProcessListener) {
                return ((ITransProcessListener) iin);
            }
            return new ITransProcessListener.Stub.Proxy(binder);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Installs the fallback used by every Proxy in the process. Once a value is set, any
         * further call throws IllegalStateException, even with null; passing null while nothing is
         * set returns false and changes nothing.
         */
        public static boolean setDefaultImpl(ITransProcessListener impl) {
            if (ITransProcessListener.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                ITransProcessListener.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITransProcessListener getDefaultImpl() {
            return ITransProcessListener.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Dispatches an incoming call by code. Each case must read the arguments in exactly the
         * order the matching Proxy method wrote them, and writes writeNoException so the Proxy's
         * readException returns normally. Unknown codes are passed on to Binder.onTransact.
         */
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the interface name; no interface
                // token check is done for this code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onTransReturn: {
                    // enforceInterface throws SecurityException when the incoming token differs
                    // from DESCRIPTOR, so a call built for another interface is rejected before
                    // any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    int _arg1;
                    _arg1 = data.readInt();
                    int _arg2;
                    _arg2 = data.readInt();
                    this.onTransReturn(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onWaitCard: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onWaitCard();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onMultiAppSelection: {
                    data.enforceInterface(DESCRIPTOR);
                    java.util.List<String> _arg0;
                    // Reads the list written by writeStringList; a null list on the sending side
                    // arrives here as null.
                    _arg0 = data.createStringArrayList();
                    boolean _arg1;
                    // The boolean travels as an int, and any nonzero value reads as true, which
                    // matches the Proxy writing 1 for true and 0 for false.
                    _arg1 = (0 != data.readInt());
                    this.onMultiAppSelection(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onInputPin: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onInputPin(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPresentCardAgain: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onPresentCardAgain();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNfcCardReadingCompleted: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onNfcCardReadingCompleted(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onObtainData: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    byte[] _arg1;
                    // Each array is read into a new copy, and a null array written by the Proxy
                    // arrives as null; the two arrays must be read in the order they were written.
                    _arg1 = data.createByteArray();
                    byte[] _arg2;
                    _arg2 = data.createByteArray();
                    this.onObtainData(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements ITransProcessListener {
            /**
             * Process-wide fallback, set through Stub.setDefaultImpl and consulted by every Proxy
             * method when transact returns false.
             */
            public static ITransProcessListener sDefaultImpl;
            private android.os.IBinder mRemote;

            public Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Parcels come from the shared pool and are recycled in finally: on normal return, on
             * the fallback path and when an exception escapes. Flags 0 makes the call two-way, so
             * the caller blocks until the listener returns.
             */
            public void onTransReturn(int index, int retval, int step) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    _data.writeInt(retval);
                    _data.writeInt(step);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onTransReturn, _data, _reply, 0);
                    // A false result from transact means the remote side did not handle the code.
                    // The call then goes to the default implementation, if one is set, and returns
                    // without reading the reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onTransReturn(index, retval, step);
                        return;
                    }
                    // Rethrows any exception the listener's side wrote into the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onWaitCard() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onWaitCard, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onWaitCard();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onMultiAppSelection(java.util.List<String> appNameList, boolean canPinBypass) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringList(appNameList);
                    // Encodes the flag as 1 or 0 for the receiver's nonzero test.
                    _data.writeInt(((canPinBypass) ? (1) : (0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onMultiAppSelection, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onMultiAppSelection(appNameList, canPinBypass);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onInputPin(int inputTimes) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(inputTimes);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onInputPin, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onInputPin(inputTimes);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onPresentCardAgain() throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onPresentCardAgain, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onPresentCardAgain();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onNfcCardReadingCompleted(int retval) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(retval);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onNfcCardReadingCompleted, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onNfcCardReadingCompleted(retval);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public void onObtainData(int index, byte[] indata, byte[] outdata) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(index);
                    // The index and both arrays are written in the order onTransact reads them.
                    _data.writeByteArray(indata);
                    _data.writeByteArray(outdata);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onObtainData, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onObtainData(index, indata, outdata);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * No-op listener: every callback does nothing and asBinder returns null. It can be passed to
     * Stub.setDefaultImpl so that unhandled calls are dropped silently.
     */
    public static class Default implements ITransProcessListener {
        public android.os.IBinder asBinder() {
            return null;
        }

        public void onInputPin(int inputTimes) throws android.os.RemoteException {
        }

        public void onMultiAppSelection(java.util.List<String> appNameList, boolean canPinBypass) throws android.os.RemoteException {
        }

        public void onNfcCardReadingCompleted(int retval) throws android.os.RemoteException {
        }

        public void onObtainData(int index, byte[] indata, byte[] outdata) throws android.os.RemoteException {
        }

        public void onPresentCardAgain() throws android.os.RemoteException {
        }

        public void onTransReturn(int index, int retval, int step) throws android.os.RemoteException {
        }

        public void onWaitCard() throws android.os.RemoteException {
        }
    }
}
