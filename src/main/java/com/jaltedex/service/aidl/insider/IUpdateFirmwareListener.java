/*
 * Defines a one-method Binder callback in the insider package that passes an integer progress
 * value between processes. A receiver extends Stub and implements callBack, and a caller obtains
 * the interface through asInterface. This yields the local Stub in the same process, or a Proxy
 * that parcels the int under code 1. On the Stub side, onTransact checks the token, reads the int
 * and calls callBack. Proxy uses a default installed once through setDefaultImpl when the remote
 * leaves the code unhandled.
 */
package com.jaltedex.service.aidl.insider;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IUpdateFirmwareListener extends IInterface {
   void callBack(int progress) throws RemoteException;

   public static abstract class Stub extends Binder implements IUpdateFirmwareListener {
      private static final String DESCRIPTOR = "com.jaltedex.service.aidl.insider.IUpdateFirmwareListener";
      public static final int TRANSACTION_callBack = 1;

      public Stub() {
         // Registering under the descriptor makes queryLocalInterface return this object, so
         // same-process calls bypass parcelling.
         this.attachInterface(this, "com.jaltedex.service.aidl.insider.IUpdateFirmwareListener");
      }

      public static IUpdateFirmwareListener asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface iin = binder.queryLocalInterface("com.jaltedex.service.aidl.insider.IUpdateFirmwareListener");
            // Only a binder without a local object for this descriptor gets wrapped in a Proxy.
            return (IUpdateFirmwareListener)(iin != null && iin instanceof IUpdateFirmwareListener?(IUpdateFirmwareListener)iin:new IUpdateFirmwareListener.Stub.Proxy(binder));
         }
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         switch(code) {
         case 1:
            // Rejects parcels whose interface token differs from the one Proxy.callBack writes
            // before the progress value.
            data.enforceInterface("com.jaltedex.service.aidl.insider.IUpdateFirmwareListener");
            this.callBack(data.readInt());
            reply.writeNoException();
            return true;
         // INTERFACE_TRANSACTION: reply with the descriptor
         case 1598968902:
            reply.writeString("com.jaltedex.service.aidl.insider.IUpdateFirmwareListener");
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
            return "com.jaltedex.service.aidl.insider.IUpdateFirmwareListener";
         }

         @Override
         public void callBack(int progress) throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IUpdateFirmwareListener");
               data.writeInt(progress);
               // Flags 0 blocks until the remote callBack returns. If transact returns false and a
               // default exists, the default receives the same progress and the reply is skipped.
               if(!this.mRemote.transact(1, data, reply, 0) && IUpdateFirmwareListener.Stub.getDefaultImpl() != null) {
                  IUpdateFirmwareListener.Stub.getDefaultImpl().callBack(progress);
                  return;
               }

               // Rethrows any exception the remote side wrote into the reply.
               reply.readException();
            } finally {
               // Both parcels are recycled on every exit path and must not be reused afterwards.
               reply.recycle();
               data.recycle();
            }
         }
      }

      /**
       * One install per process. A call after a non-null install throws, and a null argument
       * returns false, leaving the slot open.
       */
      public static boolean setDefaultImpl(IUpdateFirmwareListener impl) {
         if (IUpdateFirmwareListener.Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         }
         if (impl != null) {
            IUpdateFirmwareListener.Stub.Proxy.sDefaultImpl = impl;
            return true;
         } else {
            return false;
         }
      }

      public static IUpdateFirmwareListener getDefaultImpl() {
         return IUpdateFirmwareListener.Stub.Proxy.sDefaultImpl;
      }
   }
   /**
    * Empty callBack and a null binder, so it serves only as an in-process implementation.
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
