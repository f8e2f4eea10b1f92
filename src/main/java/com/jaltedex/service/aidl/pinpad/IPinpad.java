/*
 * Defines the binder IPC contract for a PIN pad service with four calls: three that start PIN
 * entry and report through a listener, and getPinBlock, which returns an int plus filled output
 * arrays. A client turns a service IBinder into an IPinpad through Stub.asInterface, getting the
 * service object itself in the same process or a Proxy otherwise. Each Proxy method writes its
 * arguments into a Parcel in a fixed order under a transaction code, and Stub.onTransact on the
 * service side reads them back in that order, calls the abstract method and writes the reply. When
 * transact returns false, a Proxy falls back to the single process-wide default implementation set
 * through setDefaultImpl.
 */
package com.jaltedex.service.aidl.pinpad;

public interface IPinpad extends android.os.IInterface
{
  /** Default implementation for IPinpad. */
  public static class Default implements com.jaltedex.service.aidl.pinpad.IPinpad
  {
    @Override public void startPinInput(int uidTransType, com.jaltedex.service.aidl.pinpad.IPinOption pinOption, com.jaltedex.service.aidl.pinpad.IPinpadRegion pinpadRegion, com.jaltedex.service.aidl.pinpad.IPinInputListener listener) throws android.os.RemoteException
    {
    }
    @Override public int getPinBlock(int format, int key_idx, int algo, int mkSK, int timeout, java.lang.String pinPan, byte[] pinKey, int keyLen, byte[] pinBuf, int[] pinLen) throws android.os.RemoteException
    {
      // Returns 0 and leaves pinBuf and pinLen untouched, so a caller falling back to this class
      // gets no PIN data.
      return 0;
    }
    @Override public void startAdaPinInput(int uidTransType, com.jaltedex.service.aidl.pinpad.IAdaPinOption pinOption, com.jaltedex.service.aidl.pinpad.IAdaPinpadRegion pinpadRegion, com.jaltedex.service.aidl.pinpad.IAdaPinInputListener listener) throws android.os.RemoteException
    {
    }
    @Override public void startPinInputFromKbd(int uidExtPinKeyLoc, com.jaltedex.service.aidl.pinpad.IPinOption pinOption, com.jaltedex.service.aidl.pinpad.IPinInputListener listener) throws android.os.RemoteException
    {
    }
    @Override
    public android.os.IBinder asBinder() {
      // With no binder behind it, this object cannot be sent over IPC.
      return null;
    }
  }
  /** Local-side IPC implementation stub class. */
  public static abstract class Stub extends android.os.Binder implements com.jaltedex.service.aidl.pinpad.IPinpad
  {
    /**
     * Interface token that every Proxy call writes first and enforceInterface checks in
     * onTransact; both sides must use the same string or calls are rejected.
     */
    private static final java.lang.String DESCRIPTOR = "com.jaltedex.service.aidl.pinpad.IPinpad";
    /** Construct the stub at attach it to the interface. */
    public Stub()
    {
      // Registers this object under DESCRIPTOR so that queryLocalInterface in asInterface finds it
      // and same-process callers make direct calls without parceling.
      this.attachInterface(this, DESCRIPTOR);
    }
    /**
     * Cast an IBinder object into an com.jaltedex.service.aidl.pinpad.IPinpad interface,
     * generating a proxy if needed.
     */
    public static com.jaltedex.service.aidl.pinpad.IPinpad asInterface(android.os.IBinder obj)
    {
      // A null binder yields a null interface rather than a Proxy.
      if ((obj==null)) {
        return null;
      }
      // Only a local object attached under DESCRIPTOR comes back here; any other binder, such as
      // one from another process, is wrapped in a Proxy that parcels each call.
      android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
      if ((iin!=null) && (iin instanceof com.jaltedex.service.aidl.pinpad.IPinpad))
      {
        return ((com.jaltedex.service.aidl.pinpad.IPinpad)iin);
      }
      return new com.jaltedex.service.aidl.pinpad.IPinpad.Stub.Proxy(obj);
    }
    @Override public android.os.IBinder asBinder()
    {
      return this;
    }
    public static boolean setDefaultImpl(com.jaltedex.service.aidl.pinpad.IPinpad impl) {
      // The default is shared by all Proxy instances and can be set once; a second call throws
      // even with the same object, while null leaves it unset and returns false.
      if (Stub.Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null) {
        Stub.Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    public static com.jaltedex.service.aidl.pinpad.IPinpad getDefaultImpl() {
      return Stub.Proxy.sDefaultImpl;
    }
    @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
    {
      java.lang.String descriptor = DESCRIPTOR;
      switch (code)
      {
        // Answers a descriptor query without enforceInterface and without calling the service.
        case INTERFACE_TRANSACTION:
        {
          reply.writeString(descriptor);
          return true;
        }
        case TRANSACTION_startPinInput:
        {
          // Reads follow exactly the order Proxy.startPinInput writes: the int, a 0/1 presence
          // flag before each parcelable, then the listener binder; reordering either side misreads
          // every later field.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          com.jaltedex.service.aidl.pinpad.IPinOption _arg1;
          // A nonzero flag means the object follows and is rebuilt through its CREATOR; zero means
          // the caller passed null.
          if ((0!=data.readInt())) {
            _arg1 = com.jaltedex.service.aidl.pinpad.IPinOption.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          com.jaltedex.service.aidl.pinpad.IPinpadRegion _arg2;
          if ((0!=data.readInt())) {
            _arg2 = com.jaltedex.service.aidl.pinpad.IPinpadRegion.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          com.jaltedex.service.aidl.pinpad.IPinInputListener _arg3;
          // Turns the received binder back into a listener, local or Proxy; a null binder gives a
          // null listener.
          _arg3 = com.jaltedex.service.aidl.pinpad.IPinInputListener.Stub.asInterface(data.readStrongBinder());
          this.startPinInput(_arg0, _arg1, _arg2, _arg3);
          // Marks success so the client's readException returns normally before reading any
          // result.
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_getPinBlock:
        {
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          int _arg1;
          _arg1 = data.readInt();
          int _arg2;
          _arg2 = data.readInt();
          int _arg3;
          _arg3 = data.readInt();
          int _arg4;
          _arg4 = data.readInt();
          java.lang.String _arg5;
          _arg5 = data.readString();
          byte[] _arg6;
          // Comes back null when the caller passed a null pinKey.
          _arg6 = data.createByteArray();
          int _arg7;
          _arg7 = data.readInt();
          byte[] _arg8;
          int _arg8_length;
          // pinBuf and pinLen are output-only: the caller sends just their lengths, or -1 for
          // null, and the service gets new zero-filled arrays of that size. For example, an 8-byte
          // pinBuf and a 1-element pinLen arrive as new byte[8] and new int[1].
          _arg8_length = data.readInt();
          if ((_arg8_length<0)) {
            _arg8 = null;
          }
          else {
            _arg8 = new byte[_arg8_length];
          }
          int[] _arg9;
          int _arg9_length;
          _arg9_length = data.readInt();
          if ((_arg9_length<0)) {
            _arg9 = null;
          }
          else {
            _arg9 = new int[_arg9_length];
          }
          int _result = this.getPinBlock(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8, _arg9);
          reply.writeNoException();
          // The reply carries the result, then the filled pinBuf, then pinLen, the order
          // Proxy.getPinBlock reads them back.
          reply.writeInt(_result);
          reply.writeByteArray(_arg8);
          reply.writeIntArray(_arg9);
          return true;
        }
        case TRANSACTION_startAdaPinInput:
        {
          // Same layout as startPinInput, with the Ada option, region and listener types.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          com.jaltedex.service.aidl.pinpad.IAdaPinOption _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.jaltedex.service.aidl.pinpad.IAdaPinOption.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          com.jaltedex.service.aidl.pinpad.IAdaPinpadRegion _arg2;
          if ((0!=data.readInt())) {
            _arg2 = com.jaltedex.service.aidl.pinpad.IAdaPinpadRegion.CREATOR.createFromParcel(data);
          }
          else {
            _arg2 = null;
          }
          com.jaltedex.service.aidl.pinpad.IAdaPinInputListener _arg3;
          _arg3 = com.jaltedex.service.aidl.pinpad.IAdaPinInputListener.Stub.asInterface(data.readStrongBinder());
          this.startAdaPinInput(_arg0, _arg1, _arg2, _arg3);
          reply.writeNoException();
          return true;
        }
        case TRANSACTION_startPinInputFromKbd:
        {
          // Like startPinInput without the region: int, option flag and option, then the listener
          // binder.
          data.enforceInterface(descriptor);
          int _arg0;
          _arg0 = data.readInt();
          com.jaltedex.service.aidl.pinpad.IPinOption _arg1;
          if ((0!=data.readInt())) {
            _arg1 = com.jaltedex.service.aidl.pinpad.IPinOption.CREATOR.createFromParcel(data);
          }
          else {
            _arg1 = null;
          }
          com.jaltedex.service.aidl.pinpad.IPinInputListener _arg2;
          _arg2 = com.jaltedex.service.aidl.pinpad.IPinInputListener.Stub.asInterface(data.readStrongBinder());
          this.startPinInputFromKbd(_arg0, _arg1, _arg2);
          reply.writeNoException();
          return true;
        }
        default:
        {
          // Any code not listed above is left to Binder.onTransact.
          return super.onTransact(code, data, reply, flags);
        }
      }
    }
    /**
     * Client-side IPinpad that holds only the remote binder and turns each call into one
     * transaction.
     */
    public static class Proxy implements com.jaltedex.service.aidl.pinpad.IPinpad
    {
      private android.os.IBinder mRemote;
      public Proxy(android.os.IBinder remote)
      {
        mRemote = remote;
      }
      @Override public android.os.IBinder asBinder()
      {
        // Returns the remote binder, so passing this Proxy on sends the same service reference.
        return mRemote;
      }
      public java.lang.String getInterfaceDescriptor()
      {
        return DESCRIPTOR;
      }
      @Override public void startPinInput(int uidTransType, com.jaltedex.service.aidl.pinpad.IPinOption pinOption, com.jaltedex.service.aidl.pinpad.IPinpadRegion pinpadRegion, com.jaltedex.service.aidl.pinpad.IPinInputListener listener) throws android.os.RemoteException
      {
        // Both Parcels come from the shared pool and are returned in the finally block even when
        // transact or readException throws.
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(uidTransType);
          if (((pinOption!=null))) {
            _data.writeInt(1);
            pinOption.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if (((pinpadRegion!=null))) {
            _data.writeInt(1);
            pinpadRegion.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          // A null listener goes out as a null binder, which the service side turns back into a
          // null listener.
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          // transact returning false means the call was not handled; only then, and only when a
          // default is set, the call runs on the default locally instead of reading a reply.
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPinInput, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startPinInput(uidTransType, pinOption, pinpadRegion, listener);
            return;
          }
          // Rethrows here an exception the service reported in the reply; otherwise it consumes
          // the success marker.
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public int getPinBlock(int format, int key_idx, int algo, int mkSK, int timeout, java.lang.String pinPan, byte[] pinKey, int keyLen, byte[] pinBuf, int[] pinLen) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        int _result;
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(format);
          _data.writeInt(key_idx);
          _data.writeInt(algo);
          _data.writeInt(mkSK);
          _data.writeInt(timeout);
          // Fields go out in the order onTransact reads them: five ints, pinPan, pinKey, keyLen,
          // then the two output-array lengths.
          _data.writeString(pinPan);
          _data.writeByteArray(pinKey);
          _data.writeInt(keyLen);
          // Only the length of pinBuf is sent, never its contents; -1 stands for null.
          if ((pinBuf==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pinBuf.length);
          }
          if ((pinLen==null)) {
            _data.writeInt(-1);
          }
          else {
            _data.writeInt(pinLen.length);
          }
          boolean _status = mRemote.transact(Stub.TRANSACTION_getPinBlock, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            // The fallback receives the caller's own arrays, so nothing needs copying back.
            return getDefaultImpl().getPinBlock(format, key_idx, algo, mkSK, timeout, pinPan, pinKey, keyLen, pinBuf, pinLen);
          }
          _reply.readException();
          // The result must be read first because the service writes it first; readByteArray and
          // readIntArray then copy the returned data into the caller's arrays, which is how pinBuf
          // and pinLen receive their output.
          _result = _reply.readInt();
          _reply.readByteArray(pinBuf);
          _reply.readIntArray(pinLen);
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
        return _result;
      }
      @Override public void startAdaPinInput(int uidTransType, com.jaltedex.service.aidl.pinpad.IAdaPinOption pinOption, com.jaltedex.service.aidl.pinpad.IAdaPinpadRegion pinpadRegion, com.jaltedex.service.aidl.pinpad.IAdaPinInputListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(uidTransType);
          if (((pinOption!=null))) {
            _data.writeInt(1);
            pinOption.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          if (((pinpadRegion!=null))) {
            _data.writeInt(1);
            pinpadRegion.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          // Same fallback rule as startPinInput: the default runs only when transact returns false
          // and one is set.
          boolean _status = mRemote.transact(Stub.TRANSACTION_startAdaPinInput, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startAdaPinInput(uidTransType, pinOption, pinpadRegion, listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      @Override public void startPinInputFromKbd(int uidExtPinKeyLoc, com.jaltedex.service.aidl.pinpad.IPinOption pinOption, com.jaltedex.service.aidl.pinpad.IPinInputListener listener) throws android.os.RemoteException
      {
        android.os.Parcel _data = android.os.Parcel.obtain();
        android.os.Parcel _reply = android.os.Parcel.obtain();
        try {
          _data.writeInterfaceToken(DESCRIPTOR);
          _data.writeInt(uidExtPinKeyLoc);
          if (((pinOption!=null))) {
            _data.writeInt(1);
            pinOption.writeToParcel(_data, 0);
          }
          else {
            _data.writeInt(0);
          }
          _data.writeStrongBinder((((listener!=null))?(listener.asBinder()):(null)));
          boolean _status = mRemote.transact(Stub.TRANSACTION_startPinInputFromKbd, _data, _reply, 0);
          if (!_status && getDefaultImpl() != null) {
            getDefaultImpl().startPinInputFromKbd(uidExtPinKeyLoc, pinOption, listener);
            return;
          }
          _reply.readException();
        }
        finally {
          _reply.recycle();
          _data.recycle();
        }
      }
      /**
       * Process-wide default used by every Proxy when a transaction is not handled; written only
       * through Stub.setDefaultImpl.
       */
      public static com.jaltedex.service.aidl.pinpad.IPinpad sDefaultImpl;
    }
    /**
     * Codes are consecutive offsets from FIRST_CALL_TRANSACTION in declaration order; client and
     * service must agree on each value, or a call reaches the wrong case and misreads its
     * arguments.
     */
    public static final int TRANSACTION_startPinInput = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
    public static final int TRANSACTION_getPinBlock = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
    public static final int TRANSACTION_startAdaPinInput = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    public static final int TRANSACTION_startPinInputFromKbd = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
  }
  public void startPinInput(int uidTransType, com.jaltedex.service.aidl.pinpad.IPinOption pinOption, com.jaltedex.service.aidl.pinpad.IPinpadRegion pinpadRegion, com.jaltedex.service.aidl.pinpad.IPinInputListener listener) throws android.os.RemoteException;
  public int getPinBlock(int format, int key_idx, int algo, int mkSK, int timeout, java.lang.String pinPan, byte[] pinKey, int keyLen, byte[] pinBuf, int[] pinLen) throws android.os.RemoteException;
  public void startAdaPinInput(int uidTransType, com.jaltedex.service.aidl.pinpad.IAdaPinOption pinOption, com.jaltedex.service.aidl.pinpad.IAdaPinpadRegion pinpadRegion, com.jaltedex.service.aidl.pinpad.IAdaPinInputListener listener) throws android.os.RemoteException;
  public void startPinInputFromKbd(int uidExtPinKeyLoc, com.jaltedex.service.aidl.pinpad.IPinOption pinOption, com.jaltedex.service.aidl.pinpad.IPinInputListener listener) throws android.os.RemoteException;
}
