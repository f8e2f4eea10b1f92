/*
 * Defines a Binder interface with three card operations: sending raw bytes and receiving a reply
 * (transceive), reading pages from an offset, and writing a page. On the service side,
 * Stub.onTransact decodes each incoming Parcel by transaction code, calls the subclass's
 * implementation and writes the results back. On the client side, Proxy writes the arguments,
 * calls transact on the remote binder and copies the reply into the caller's arrays. For output
 * arrays, only their lengths travel to the service, which allocates fresh arrays of those lengths
 * and sends their filled contents back. Proxy calls fall back to a process-wide default
 * implementation when transact returns false and one has been set.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMifareUltralight extends IInterface {

    /**
     * Subclass on the service side implements the three operations; onTransact routes calls coming
     * from any Proxy to them.
     */
    abstract class Stub extends Binder implements IMifareUltralight {
        /**
         * Interface token that every proxy call writes first and enforceInterface checks here, so
         * both ends must use the same string.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IMifareUltralight";
        /**
         * Transaction codes shared with Proxy; transceive's code 1 is also written as a literal in
         * onTransact and in Proxy.transceive.
         */
        public static final int TRANSACTION_readPages = 2;
        public static final int TRANSACTION_transceive = 1;
        public static final int TRANSACTION_writePage = 3;

        public Stub() {
            // Registering this object lets queryLocalInterface in the same process return it
            // directly, which asInterface relies on.
            attachInterface(this, "com.jaltedex.service.aidl.cardreader.IMifareUltralight");
        }

        /**
         * Returns null for a null binder, the object itself when it lives in this process (no
         * marshalling), and otherwise a Proxy wrapping the binder.
         */
        public static IMifareUltralight asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface("com.jaltedex.service.aidl.cardreader.IMifareUltralight");
            if (iin == null || !(iin instanceof IMifareUltralight)) {
                return new Proxy(obj);
            }
            return (IMifareUltralight) iin;
        }

        public static IMifareUltralight getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Throws on any call once a default is set, even with null; passing null while none is set
         * returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(IMifareUltralight impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = impl;
                return true;
            }
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            byte[] receiveBuffer;
            byte[] pageBuffer;
            int[] readCount;
            // Starts as null because only the branch with a non-negative length assigns it; the
            // other output arrays get a value on every path.
            int[] receivedCount = null;
            // Code 1 (transceive) is handled in the final else; 2 and 3 come first, and other
            // codes go to the descriptor query or Binder's own handling.
            if (code != 1) {
                if (code == 2) {
                    data.enforceInterface(DESCRIPTOR);
                    int pageOffset = data.readInt();
                    // A length of -1 is how Proxy marks a null array; any other length gets a
                    // zeroed buffer for the implementation to fill, e.g. a 16-byte pData gives a
                    // 16-byte pageBuffer here.
                    int bufferLength = data.readInt();
                    if (bufferLength < 0) {
                         pageBuffer = null;
                    }
                    else
                    {
                         pageBuffer = new byte[bufferLength];
                    }

                    int countLength = data.readInt();
                    if (countLength < 0) {
                         readCount = null;
                    }
                    else
                    {
                        readCount = new int[countLength];
                    }

                    // Results are written as result, byte array, int array, which is the order
                    // Proxy.readPages reads them back.
                    int result = readPages(pageOffset, pageBuffer, readCount);
                    reply.writeNoException();
                    reply.writeInt(result);
                    reply.writeByteArray(pageBuffer);
                    reply.writeIntArray(readCount);
                    return true;
                } else if (code == 3) {
                    data.enforceInterface(DESCRIPTOR);
                    int writeOffset = data.readInt();
                    // The page data arrives with its contents, unlike the read buffers, and
                    // createByteArray yields null if the client sent null.
                    byte[] writeData = data.createByteArray();
                    int writeResult = writePage(writeOffset, writeData);
                    reply.writeNoException();
                    reply.writeInt(writeResult);
                    return true;
                } else if (code != 1598968902) {
                    return super.onTransact(code, data, reply, flags);
                } else {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
            } else {
                data.enforceInterface(DESCRIPTOR);
                byte[] sendData = data.createByteArray();
                // Same -1-for-null length convention as in readPages; only the size of the receive
                // buffer is sent, never its contents.
                int receiveLength = data.readInt();
                if (receiveLength < 0) {
                     receiveBuffer = null;
                }
                else
                {
                     receiveBuffer = new byte[receiveLength];
                }

                int receivedCountLength = data.readInt();
                if (receivedCountLength >= 0) {
                    receivedCount = new int[receivedCountLength];
                }

                int transceiveResult = transceive(sendData, receiveBuffer, receivedCount);
                reply.writeNoException();
                reply.writeInt(transceiveResult);
                reply.writeByteArray(receiveBuffer);
                reply.writeIntArray(receivedCount);
                return true;
            }
        }

        public static class Proxy implements IMifareUltralight {
            /**
             * Static, so it is shared by every Proxy; it is set only through Stub.setDefaultImpl.
             */
            public static IMifareUltralight sDefaultImpl;
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.jaltedex.service.aidl.cardreader.IMifareUltralight";
            }

            @Override // com.jaltedex.service.aidl.cardreader.IMifareUltralight
            public int readPages(int pageOff, byte[] pData, int[] recvedBytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareUltralight");
                    _data.writeInt(pageOff);
                    // Only the length is sent so the service can allocate a matching buffer; the
                    // caller's current contents are not transmitted.
                    if (pData == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(pData.length);
                    }
                    _data.writeInt(recvedBytes == null ? -1 : recvedBytes.length);
                    // When transact returns false and a default implementation is set, the call
                    // goes to it instead; otherwise the reply is read as usual.
                    if (!this.mRemote.transact(IMifareUltralight.Stub.TRANSACTION_readPages, _data, _reply, 0) && IMifareUltralight.Stub.getDefaultImpl() != null) {
                        return IMifareUltralight.Stub.getDefaultImpl().readPages(pageOff, pData, recvedBytes);
                    }
                    // Rethrows any exception the service recorded in the reply before the results
                    // are read.
                    _reply.readException();
                    int _result = _reply.readInt();
                    // Copies the returned bytes into the caller's array; Parcel requires matching
                    // lengths, which holds because the stub allocated the length sent above.
                    _reply.readByteArray(pData);
                    _reply.readIntArray(recvedBytes);
                    return _result;
                } finally {
                    // Recycling in finally returns both parcels to the pool on every path,
                    // including the early return to the default implementation.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.jaltedex.service.aidl.cardreader.IMifareUltralight
            public int transceive(byte[] pData, byte[] pRcvBuf, int[] recvedBytes) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareUltralight");
                    // The outgoing bytes are sent in full, while the receive buffer below is sent
                    // only as a length.
                    _data.writeByteArray(pData);
                    if (pRcvBuf == null) {
                        _data.writeInt(-1);
                    } else {
                        _data.writeInt(pRcvBuf.length);
                    }
                    _data.writeInt(recvedBytes == null ? -1 : recvedBytes.length);
                    // The literal 1 is TRANSACTION_transceive.
                    if (!this.mRemote.transact(1, _data, _reply, 0) && IMifareUltralight.Stub.getDefaultImpl() != null) {
                        return IMifareUltralight.Stub.getDefaultImpl().transceive(pData, pRcvBuf, recvedBytes);
                    }
                    _reply.readException();
                    int _result = _reply.readInt();
                    _reply.readByteArray(pRcvBuf);
                    _reply.readIntArray(recvedBytes);
                    return _result;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override // com.jaltedex.service.aidl.cardreader.IMifareUltralight
            public int writePage(int pageOff, byte[] pData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareUltralight");
                    _data.writeInt(pageOff);
                    _data.writeByteArray(pData);
                    if (!this.mRemote.transact(IMifareUltralight.Stub.TRANSACTION_writePage, _data, _reply, 0) && IMifareUltralight.Stub.getDefaultImpl() != null) {
                        return IMifareUltralight.Stub.getDefaultImpl().writePage(pageOff, pData);
                    }
                    _reply.readException();
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * Returns an int result and fills pData and recvedBytes, which the proxy copies back from the
     * reply.
     */
    int readPages(int pageOff, byte[] pData, int[] recvedBytes) throws RemoteException;

    int transceive(byte[] pData, byte[] pRcvBuf, int[] recvedBytes) throws RemoteException;

    int writePage(int pageOff, byte[] pData) throws RemoteException;

    /**
     * Implementation that does nothing: every operation returns 0 and asBinder returns null; an
     * instance can be passed to Stub.setDefaultImpl.
     */
    class Default implements IMifareUltralight {
        @Override // com.jaltedex.service.aidl.cardreader.IMifareUltralight
        public int transceive(byte[] pData, byte[] pRcvBuf, int[] numBytesReceived) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.cardreader.IMifareUltralight
        public int readPages(int pageOff, byte[] pData, int[] numBytesReceived) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.cardreader.IMifareUltralight
        public int writePage(int pageOff, byte[] pData) throws RemoteException {
            return 0;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
