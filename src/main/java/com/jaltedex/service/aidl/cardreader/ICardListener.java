/*
 * Binder interface that carries card-detection callbacks across processes. Stub is the receiving
 * side: it unpacks each transaction and calls one of the four callback methods. Proxy is the
 * sending side: it packs the arguments into a Parcel and transacts them. Default does nothing.
 * Both sides must agree on the transaction codes, the interface token and the argument layout,
 * including a leading int of 1 or 0 that marks whether a Parcelable argument follows. One
 * process-wide default implementation can be set, and Proxy uses it when the remote does not
 * handle a call.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 卡消息监听aidl接口
 */
public interface ICardListener extends IInterface
{

    void onMagCardDetected(IMagCardResponse responseInfo) throws RemoteException;
    void onIcDetected(String responseInfo) throws RemoteException;
    void onRfCardDetected(IRfCardResponse responseInfo) throws RemoteException;
    void onError(int type) throws RemoteException;

    abstract class Stub extends Binder implements ICardListener
    {
        /**
         * Interface token that Proxy writes and Stub checks with enforceInterface; the two sides
         * must use the same value or calls are rejected.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.ICardListener";

        public Stub()
        {
            // Attaching the interface lets queryLocalInterface on this binder return the stub
            // itself, which asInterface relies on to skip the proxy inside one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is local and implements this interface, it
         * returns that object. Otherwise it wraps the binder in a Proxy that forwards every call
         * through transact.
         */
        public static ICardListener asInterface(IBinder obj)
        {
            if (obj == null)
            {
                return null;
            }
            IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iInterface == null || !(iInterface instanceof ICardListener))
            {
                return new Proxy(obj);
            }
            return (ICardListener) iInterface;
        }

        @Override
        public IBinder asBinder()
        {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException
        {
            // Each case checks the token, reads the arguments in the order the matching Proxy
            // method wrote them, calls the implementation and writes an empty exception header for
            // Proxy's readException; unknown codes go to Binder's default handling.
            switch (code)
            {
                case TRANSACTION_onError:
                    data.enforceInterface(DESCRIPTOR);
                    int type = data.readInt();
                    onError(type);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onMagCardDetected:
                    data.enforceInterface(DESCRIPTOR);
                    IMagCardResponse info=null;
                    // A 0 here means the sender passed null, so the callback receives null; any
                    // other value means the object's fields follow.
                    if(data.readInt()!=0){
                        info=IMagCardResponse.CREATOR.createFromParcel(data);
                    }
                    onMagCardDetected(info);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onIcDetected:
                    data.enforceInterface(DESCRIPTOR);
                    String ic=data.readString();
                    onIcDetected(ic);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onRfCardDetected:
                    data.enforceInterface(DESCRIPTOR);
                    IRfCardResponse rf=null;
                    if(data.readInt()!=0){
                        rf=IRfCardResponse.CREATOR.createFromParcel(data);
                    }
                    onRfCardDetected(rf);
                    reply.writeNoException();
                    return true;
                // Descriptor queries are answered without checking the token.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Codes run consecutively from FIRST_CALL_TRANSACTION; Stub switches on these same
         * constants, so the numbering must match on both ends.
         */
        public static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION);
        public static final int TRANSACTION_onMagCardDetected = IBinder.FIRST_CALL_TRANSACTION + 1;
        public static final int TRANSACTION_onIcDetected = IBinder.FIRST_CALL_TRANSACTION + 2;
        public static final int TRANSACTION_onRfCardDetected = IBinder.FIRST_CALL_TRANSACTION + 3;

        public static class Proxy implements ICardListener
        {
            private IBinder mRemote;

            public Proxy(IBinder remote)
            {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder()
            {
                return mRemote;
            }

            public String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }

            @Override
            public void onError(int type) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(type);
                    // The call goes to the default implementation instead only when transact
                    // returns false and a default is set; otherwise readException rethrows any
                    // exception the remote wrote into the reply.
                    boolean result = mRemote.transact(TRANSACTION_onError, data, reply, 0);
                    if (!result && getDefaultImpl() != null)
                    {
                        getDefaultImpl().onError(type);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    // Both parcels are recycled on every path, including the early return and
                    // thrown exceptions, so each one goes back to the pool it came from.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onMagCardDetected(IMagCardResponse responseInfo) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // Writes 1 and then the object's fields, or just 0 for null, matching the
                    // check in onTransact.
                    if(responseInfo!=null){
                        data.writeInt(1);
                        responseInfo.writeToParcel(data,0);
                    }else{
                        data.writeInt(0);
                    }
                    boolean result = mRemote.transact(TRANSACTION_onMagCardDetected, data, reply, 0);
                    if (!result && getDefaultImpl() != null)
                    {
                        getDefaultImpl().onMagCardDetected(responseInfo);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onIcDetected(String responseInfo) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null string is written as such and read back as null by Stub.
                    data.writeString(responseInfo);
                    boolean result = mRemote.transact(TRANSACTION_onIcDetected, data, reply, 0);
                    if (!result && getDefaultImpl() != null)
                    {
                        getDefaultImpl().onIcDetected(responseInfo);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void onRfCardDetected(IRfCardResponse responseInfo) throws RemoteException
            {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if(responseInfo!=null){
                        data.writeInt(1);
                        responseInfo.writeToParcel(data,0);
                    }else{
                        data.writeInt(0);
                    }
                    boolean result = mRemote.transact(TRANSACTION_onRfCardDetected, data, reply, 0);
                    if (!result && getDefaultImpl() != null)
                    {
                        getDefaultImpl().onRfCardDetected(responseInfo);
                        return;
                    }
                    reply.readException();
                }
                finally
                {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Shared by every Proxy instance and normally set through Stub.setDefaultImpl.
             */
            public static ICardListener sDefaultImpl;
        }

        /**
         * Allows one non-null default per process: a call after a successful one throws, while a
         * null argument stores nothing and returns false, so a real call may still follow.
         */
        public static boolean setDefaultImpl(ICardListener impl)
        {
            if (Proxy.sDefaultImpl != null)
            {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null)
            {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ICardListener getDefaultImpl()
        {
            return Proxy.sDefaultImpl;
        }
    }

    /**
     * Ignores every callback and returns no binder, so it can be passed to setDefaultImpl or
     * extended by listeners that handle only some events.
     */
    class Default implements ICardListener
    {

        @Override
        public IBinder asBinder()
        {
            return null;
        }

        @Override
        public void onError(int type) throws RemoteException {

        }

        @Override
        public void onMagCardDetected(IMagCardResponse responseInfo) throws RemoteException
        {

        }

        @Override
        public void onIcDetected(String responseInfo) throws RemoteException
        {

        }

        @Override
        public void onRfCardDetected(IRfCardResponse responseInfo) throws RemoteException
        {

        }

    }
}
