/*
 * Defines a Binder interface for driving a secondary text display: open, close, show a string, and
 * set a default string. Each call returns an int status. A service extends Stub and implements the
 * four methods, and clients obtain an IGuestScreen through asInterface. In another process this is
 * a Proxy, which writes the interface token and any string argument, sends the matching
 * transaction code, then reads back the exception marker and the int result. onTransact reverses
 * that sequence on the service side. When the remote does not handle a code, Proxy falls back to a
 * default implementation installed once through setDefaultImpl.
 */
package com.jaltedex.service.aidl.guestscreen;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IGuestScreen extends IInterface {
   int open() throws RemoteException;

   int close() throws RemoteException;

   int displayText(String text) throws RemoteException;

   int setDefaultText(String text) throws RemoteException;

   public static abstract class Stub extends Binder implements IGuestScreen {
      private static final String DESCRIPTOR = "com.jaltedex.service.aidl.guestscreen.IGuestScreen";
      /**
       * These codes must agree with the case labels in onTransact and the codes Proxy passes to
       * transact. Renumbering one side alone would dispatch calls to the wrong method.
       */
      public static final int TRANSACTION_open = 1;
      public static final int TRANSACTION_close = 2;
      public static final int TRANSACTION_displayText = 3;
      public static final int TRANSACTION_setDefaultText = 4;

      public static IGuestScreen asInterface(IBinder binder) {
         if(binder == null) {
            return null;
         } else {
            IInterface iin = binder.queryLocalInterface("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
            // Same-process callers get the Stub itself through queryLocalInterface, so no parcels
            // are created. Others get a Proxy over the raw binder.
            return (IGuestScreen)(iin != null && iin instanceof IGuestScreen?(IGuestScreen)iin:new Proxy(binder));
         }
      }

      public Stub() {
         // Without this registration, queryLocalInterface would find nothing and even in-process
         // callers would go through parcels.
         this.attachInterface(this, "com.jaltedex.service.aidl.guestscreen.IGuestScreen");
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         int result;
         switch(code) {
            case 1:
               // Every case first checks the interface token, then writes the no-exception marker
               // before the int result. Proxy reads them in that same order, readException and
               // then readInt.
               data.enforceInterface("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               result = this.open();
               reply.writeNoException();
               reply.writeInt(result);
               return true;
            case 2:
               data.enforceInterface("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               result = this.close();
               reply.writeNoException();
               reply.writeInt(result);
               return true;
            case 3:
               data.enforceInterface("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               // A null string written by the Proxy comes back as null here, so displayText
               // implementations can receive null.
               result = this.displayText(data.readString());
               reply.writeNoException();
               reply.writeInt(result);
               return true;
            case 4:
               data.enforceInterface("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               result = this.setDefaultText(data.readString());
               reply.writeNoException();
               reply.writeInt(result);
               return true;
            // INTERFACE_TRANSACTION: reply with the descriptor
            case 1598968902:
               reply.writeString("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               return true;
            default:
               return super.onTransact(code, data, reply, flags);
         }
      }

      public static class Proxy implements IGuestScreen {
         private IBinder mRemote;
         public static IGuestScreen sDefaultImpl;

         public Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public String getInterfaceDescriptor() {
            return "com.jaltedex.service.aidl.guestscreen.IGuestScreen";
         }

         public int open() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               // On a false return with a default installed, the default's result is returned
               // directly and the reply parcel is never read.
               if(!this.mRemote.transact(1, data, reply, 0) && IGuestScreen.Stub.getDefaultImpl() != null) {
                  result = IGuestScreen.Stub.getDefaultImpl().open();
                  return result;
               }

               reply.readException();
               // The result is the int written after the no-exception marker by onTransact.
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int close() throws RemoteException {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               // Same pattern as open, with code 2: blocking call, default fallback, and parcels
               // recycled in finally.
               if(!this.mRemote.transact(2, data, reply, 0) && IGuestScreen.Stub.getDefaultImpl() != null) {
                  result = IGuestScreen.Stub.getDefaultImpl().close();
                  return result;
               }

               reply.readException();
               result = reply.readInt();
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int displayText(String text) throws RemoteException {
            Parcel data;
            Parcel reply;
            data = Parcel.obtain();
            reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               data.writeString(text);
               // The condition is inverted here but equivalent to open: the reply is read unless
               // transact returned false while a default is installed, in which case the default
               // gets the same text.
               if(mRemote.transact(3, data, reply, 0) || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  result = reply.readInt();
                  return result;
               }

               result = Stub.getDefaultImpl().displayText(text);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }

         public int setDefaultText(String text) throws RemoteException {
            Parcel data;
            Parcel reply;
            data = Parcel.obtain();
            reply = Parcel.obtain();

            int result;
            try {
               data.writeInterfaceToken("com.jaltedex.service.aidl.guestscreen.IGuestScreen");
               data.writeString(text);
               // Code 4, otherwise the same flow as displayText; the text is written after the
               // interface token so onTransact can read it with readString.
               if(mRemote.transact(4, data, reply, 0) || Stub.getDefaultImpl() == null) {
                  reply.readException();
                  result = reply.readInt();
                  return result;
               }

               result = Stub.getDefaultImpl().setDefaultText(text);
            } finally {
               reply.recycle();
               data.recycle();
            }

            return result;
         }
      }

      /**
       * The slot can be filled once. A repeat call after a successful install throws
       * IllegalStateException, and a null argument returns false and leaves it empty.
       */
      public static boolean setDefaultImpl(IGuestScreen impl) {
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

      public static IGuestScreen getDefaultImpl() {
         return Proxy.sDefaultImpl;
      }

   }
   class Default implements IGuestScreen {

      @Override
      public int open() throws RemoteException {
         return 0;
      }

      @Override
      public int close() throws RemoteException {
         return 0;
      }

      @Override
      public int displayText(String text) throws RemoteException {
         return 0;
      }

      @Override
      public int setDefaultText(String text) throws RemoteException {
         return 0;
      }

      @Override
      public IBinder asBinder() {
         return null;
      }
   }
}
