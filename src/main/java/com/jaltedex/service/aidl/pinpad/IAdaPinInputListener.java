/*
 * Defines a Binder callback interface through which a PIN pad reports input events: the start of
 * input with a text argument, key events, status, prompt and error codes, and a final result pair.
 * Stub receives incoming transactions and dispatches each numbered code to the matching callback,
 * after checking the interface token. Proxy does the reverse: it writes the token and arguments
 * into a Parcel and sends it through the remote binder. The transaction numbers and the argument
 * order must match on both sides. Default is a no-op implementation, and an object registered
 * through setDefaultImpl is shared by all proxies as a fallback.
 */
package com.jaltedex.service.aidl.pinpad;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 新ADA密码键盘监听器
 */
public interface IAdaPinInputListener extends IInterface {
    /**
     * PIN键盘提醒输入密码前执行此函数
     *
     * @throws RemoteException
     */
    public void onStartPinInput(String str) throws RemoteException;

    /**
     * PIN键盘返回密码按键事件
     *
     * @param i 按键的键码
     * @param i1 密码的长度
     * @throws RemoteException
     */
    public void onKeyEvent(int i, int i1) throws RemoteException;

    /**
     * PIN键盘返回密码键盘状态消息
     *
     * @throws RemoteException
     */
    public void onKeyDirectionEvent(int i) throws RemoteException;

    /**
     * PIN键盘返回密码键盘提示消息
     *
     * @throws RemoteException
     */
    public void onKeyHitEvent(int i) throws RemoteException;

    /**
     * PIN键盘返回密码键盘异常
     *
     * @throws RemoteException
     */
    public void onOperateErrorEvent(int i) throws RemoteException;

    /**
     * PIN键盘返回密码键盘随机key
     *
     * @param i 返回密码输入状态
     * @param i1 random
     * @throws RemoteException
     */
    public void onPinResult(int i, int i1) throws RemoteException;

    /**
     * Subclass Stub and implement the six callbacks to receive events; the instance is itself the
     * Binder that gets handed to the sender.
     */
    public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.pinpad.IAdaPinInputListener {
        /**
         * Proxy writes this string first in every request, and enforceInterface on the receiving
         * side rejects a request whose token differs, so both ends must use the same value.
         */
        private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.pinpad.IAdaPinInputListener";
        /**
         * These codes form the wire contract: Proxy sends them and onTransact switches on the same
         * literals 1 to 6, so renumbering one side alone would invoke the wrong callback.
         */
        public static final int TRANSACTION_onKeyDirectionEvent = 3;
        public static final int TRANSACTION_onKeyEvent = 2;
        public static final int TRANSACTION_onKeyHitEvent = 4;
        public static final int TRANSACTION_onOperateErrorEvent = 5;
        public static final int TRANSACTION_onPinResult = 6;
        public static final int TRANSACTION_onStartPinInput = 1;

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it, which
            // enables the same-process shortcut in asInterface.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.jaltedex.service.aidl.pinpad.IAdaPinInputListener getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once, because a second call throws even with a null
         * argument. A null argument returns false and leaves the slot empty.
         */
        public static boolean setDefaultImpl(com.jaltedex.service.aidl.pinpad.IAdaPinInputListener iAdaPinInputListener) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (iAdaPinInputListener != null) {
                Proxy.sDefaultImpl = iAdaPinInputListener;
                return true;
            }
            return false;
        }

        /**
         * For a binder in the same process, the registered local object is returned and called
         * directly without parceling; otherwise a new Proxy wraps the binder. A null binder yields
         * null.
         */
        public static com.jaltedex.service.aidl.pinpad.IAdaPinInputListener asInterface(android.os.IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            android.os.IInterface iInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            if (iInterface != null && (iInterface instanceof com.jaltedex.service.aidl.pinpad.IAdaPinInputListener)) {
                return (com.jaltedex.service.aidl.pinpad.IAdaPinInputListener)iInterface;
            }
            return new Proxy(iBinder);
        }

        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * The first Parcel holds the request and the second receives the reply; each handled code
         * ends with a no-exception header and a true return.
         */
        public boolean onTransact(int i, android.os.Parcel parcel, android.os.Parcel parcel2, int i2) throws android.os.RemoteException {
            java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.pinpad.IAdaPinInputListener";
            // This value equals IBinder.INTERFACE_TRANSACTION, a descriptor query that carries no
            // token, so it is answered before the switch.
            if (i == 1598968902) {
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
            switch (i) {
                case 1:
                    // The token is checked before any argument is read, since the arguments follow
                    // it in the Parcel.
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onStartPinInput(parcel.readString());
                    break;
                case 2:
                    parcel.enforceInterface(DESCRIPTOR);
                    // Java evaluates arguments left to right, so the first readInt becomes the key
                    // code and the second the length, matching the order in which Proxy wrote
                    // them.
                    this.onKeyEvent(parcel.readInt(), parcel.readInt());
                    break;
                case 3:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onKeyDirectionEvent(parcel.readInt());
                    break;
                case 4:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onKeyHitEvent(parcel.readInt());
                    break;
                case 5:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onOperateErrorEvent(parcel.readInt());
                    break;
                case 6:
                    parcel.enforceInterface(DESCRIPTOR);
                    this.onPinResult(parcel.readInt(), parcel.readInt());
                    break;
                default:
                    // Codes outside 1 to 6 go to Binder's own handling.
                    return super.onTransact(i, parcel, parcel2, i2);
            }
            // This header is what readException on the calling side consumes; if a callback
            // throws, this line is skipped and the exception travels back instead.
            parcel2.writeNoException();
            return true;
        }

        /**
         * Proxy stands in for a remote listener: each method writes the token and its arguments in
         * declared order, then makes a blocking call, since flag 0 means a two-way transaction.
         */
        public static class Proxy implements com.jaltedex.service.aidl.pinpad.IAdaPinInputListener {
            private android.os.IBinder mRemote;
            /**
             * A single static slot serves every Proxy instance; it is filled only through
             * Stub.setDefaultImpl.
             */
            public static com.jaltedex.service.aidl.pinpad.IAdaPinInputListener sDefaultImpl;

            public Proxy(android.os.IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override
            public android.os.IBinder asBinder() {
                return this.mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStartPinInput(java.lang.String str) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeString(str);
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a fallback is set, is the call made locally instead; in
                    // every other case readException rethrows any exception the remote wrote into
                    // the reply.
                    if (this.mRemote.transact(Stub.TRANSACTION_onStartPinInput, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onStartPinInput(str);
                    }
                } finally {
                    // The Parcels come from a shared pool and are returned in finally, so they are
                    // released even when transact or readException throws.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onKeyEvent(int i, int i2) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    // Two ints, key code then length, in the order Stub reads them.
                    if (this.mRemote.transact(Stub.TRANSACTION_onKeyEvent, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onKeyEvent(i, i2);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onKeyDirectionEvent(int i) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    if (this.mRemote.transact(Stub.TRANSACTION_onKeyDirectionEvent, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onKeyDirectionEvent(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onKeyHitEvent(int i) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    if (this.mRemote.transact(Stub.TRANSACTION_onKeyHitEvent, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onKeyHitEvent(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            @Override
            public void onOperateErrorEvent(int i) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    if (this.mRemote.transact(Stub.TRANSACTION_onOperateErrorEvent, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onOperateErrorEvent(i);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * The status and the second value travel as two ints in this order; onTransact passes
             * them to the callback in the same order.
             */
            @Override
            public void onPinResult(int i, int i2) throws android.os.RemoteException {
                android.os.Parcel obtain = android.os.Parcel.obtain();
                android.os.Parcel obtain2 = android.os.Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(DESCRIPTOR);
                    obtain.writeInt(i);
                    obtain.writeInt(i2);
                    if (this.mRemote.transact(Stub.TRANSACTION_onPinResult, obtain, obtain2, 0) || Stub.getDefaultImpl() == null) {
                        obtain2.readException();
                    } else {
                        Stub.getDefaultImpl().onPinResult(i, i2);
                    }
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * 空实现
     */
    public static class Default implements com.jaltedex.service.aidl.pinpad.IAdaPinInputListener {
        /**
         * Default returns no binder, so it cannot be passed across processes. Because every
         * callback is empty, it suits a fallback or a base class that overrides only the events it
         * needs.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }

        @Override
        public void onKeyDirectionEvent(int i) throws android.os.RemoteException {
        }

        @Override
        public void onKeyEvent(int i, int i1) throws android.os.RemoteException {
        }

        @Override
        public void onKeyHitEvent(int i) throws android.os.RemoteException {
        }

        @Override
        public void onOperateErrorEvent(int i) throws android.os.RemoteException {
        }

        @Override
        public void onPinResult(int i, int i1) throws android.os.RemoteException {
        }

        @Override
        public void onStartPinInput(java.lang.String str) throws android.os.RemoteException {
        }
    }
}
