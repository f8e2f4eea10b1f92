/*
 * Defines a binder IPC contract for sector authentication and for block read, write and value
 * operations on a card, together with the client and service plumbing for it. A client calls
 * asInterface on a binder. It gets back either the service object itself, when both share a
 * process, or a Proxy that packs each call's arguments into a Parcel under a numeric transaction
 * code. The service's Stub subclass receives that Parcel in onTransact, unpacks the arguments in
 * the same order, calls its own implementation and writes back an int result. When transact
 * returns false, Proxy falls back to a process-wide default implementation, set once through
 * Stub.setDefaultImpl.
 */
package com.jaltedex.service.aidl.cardreader;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface IMifareClassic extends IInterface {
    /**
     * Each method returns an int produced by the implementing service, and the meaning of that int
     * is set there, not by this contract.
     */
    public int authenticateSectorWithKeyA(int sector,
                                          byte[] key) throws RemoteException;

    public int authenticateSectorWithKeyB(int sector,
                                          byte[] key) throws RemoteException;

    /**
     * The block and value reach the service in the order given here, because the Proxy writes them
     * in this order and onTransact reads them in this order.
     */
    public int decrement(int block, int value) throws RemoteException;

    public int increment(int block, int value) throws RemoteException;

    /**
     * buffer and length act as output arrays. Only their sizes cross to the service, and through a
     * Proxy their contents are overwritten with what the service filled in.
     */
    public int readBlock(int block, byte[] buffer, int[] length) throws RemoteException;

    public int restore(int block) throws RemoteException;

    public int transfer(int block) throws RemoteException;

    /**
     * Unlike readBlock, the whole buffer content is sent to the service.
     */
    public int writeBlock(int block, byte[] buffer) throws RemoteException;

    /**
     * Service-side base class: a service extends Stub and implements the eight methods, and binder
     * delivers incoming calls to onTransact.
     */
    public static abstract class Stub extends Binder implements IMifareClassic {
        /**
         * Must equal the token that every Proxy method writes first, because enforceInterface in
         * onTransact checks it. The Proxy repeats this string literally, so renaming it means
         * changing every copy.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.cardreader.IMifareClassic";

        /**
         * The codes are not in declaration order (writeBlock is 3, readBlock is 4). The Proxy
         * methods and the onTransact switch both use the literal numbers, so the constants, the
         * switch and the Proxy must agree whenever a code changes.
         */
        public static final int TRANSACTION_authenticateSectorWithKeyA = 1;

        public static final int TRANSACTION_authenticateSectorWithKeyB = 2;

        public static final int TRANSACTION_decrement = 5;

        public static final int TRANSACTION_increment = 6;

        public static final int TRANSACTION_readBlock = 4;

        public static final int TRANSACTION_restore = 7;

        public static final int TRANSACTION_transfer = 8;

        public static final int TRANSACTION_writeBlock = 3;

        /**
         * Returns the shared fallback stored in Proxy.sDefaultImpl, or null before one is set.
         */
        public static IMifareClassic getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null impl is stored, and that call returns true. Passing null while
         * nothing is set returns false and leaves the field unset, so a later non-null call still
         * succeeds. Any call made after an impl is stored throws, even a call with null.
         */
        public static boolean setDefaultImpl(IMifareClassic impl) {
            if (Proxy.sDefaultImpl == null) {
                if (impl != null) {
                    Proxy.sDefaultImpl = impl;
                    return true;
                }
            } else {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            return false;
        }

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * when client and service share a process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A same-process Stub is returned as is, so its calls run
         * directly without parceling. Any other binder, including one whose local interface is not
         * an IMifareClassic, is wrapped in a new Proxy.
         */
        public static IMifareClassic asInterface(IBinder binder) {
            if (binder == null)
                return null;
            IInterface iInterface = binder.queryLocalInterface(DESCRIPTOR);
            return (iInterface != null && iInterface instanceof IMifareClassic) ? (IMifareClassic) iInterface : new Stub.Proxy(binder);
        }

        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case checks the interface token, reads the arguments in exactly the order the
         * matching Proxy wrote them, calls the implementation, then writes an empty exception
         * header followed by the int result. Returning true marks the call as handled, while
         * unknown codes go to Binder.onTransact.
         */
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            int result, size, arg;
            byte[] bytes;
            int[] ints;
            // 1598968902 is INTERFACE_TRANSACTION: answer with the descriptor
            if (code != 1598968902) {
                switch (code) {
                    default:
                        return super.onTransact(code, data, reply, flags);
                    case 8:
                        data.enforceInterface(DESCRIPTOR);
                        // result holds the block argument briefly before being reused for the
                        // return value.
                        result = data.readInt();
                        result = transfer(result);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 7:
                        data.enforceInterface(DESCRIPTOR);
                        result = data.readInt();
                        result = restore(result);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 6:
                        data.enforceInterface(DESCRIPTOR);
                        result = data.readInt();
                        arg = data.readInt();
                        result = increment(result, arg);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 5:
                        data.enforceInterface(DESCRIPTOR);
                        // The block is read before the value, matching the Proxy's write order.
                        // The variable roles are swapped relative to case 6, but the call receives
                        // the same arguments.
                        arg = data.readInt();
                        result = data.readInt();
                        result = decrement(arg, result);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 4:
                        data.enforceInterface(DESCRIPTOR);
                        arg = data.readInt();
                        // Only array sizes arrive, not contents. A size of -1 means the caller
                        // passed null; otherwise a fresh zeroed array of that size is handed to
                        // readBlock to fill. For example, a 16-byte buffer and a one-element
                        // length array arrive as 16 and 1 and become new byte[16] and new int[1].
                        size = data.readInt();
                        if (size < 0) {
                            bytes = null;
                        } else {
                            bytes = new byte[size];
                        }
                        result = data.readInt();
                        if (result < 0) {
                            ints = null;
                        } else {
                            ints = new int[result];
                        }
                        result = readBlock(arg, bytes, ints);
                        reply.writeNoException();
                        reply.writeInt(result);
                        // The filled arrays follow the result in the reply, in the order the Proxy
                        // reads them back.
                        reply.writeByteArray(bytes);
                        reply.writeIntArray(ints);
                        return true;
                    case 3:
                        data.enforceInterface(DESCRIPTOR);
                        arg = data.readInt();
                        bytes = data.createByteArray();
                        result = writeBlock(arg, bytes);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    case 2:
                        data.enforceInterface(DESCRIPTOR);
                        arg = data.readInt();
                        bytes = data.createByteArray();
                        result = authenticateSectorWithKeyB(arg, bytes);
                        reply.writeNoException();
                        reply.writeInt(result);
                        return true;
                    // Code 1 leaves the switch and is handled by the block after it.
                    case 1:
                        break;
                }
                data.enforceInterface(DESCRIPTOR);
                arg = data.readInt();
                bytes = data.createByteArray();
                result = authenticateSectorWithKeyA(arg, bytes);
                reply.writeNoException();
                reply.writeInt(result);
                return true;
            }
            reply.writeString(DESCRIPTOR);
            return true;
        }

        public static class Proxy implements IMifareClassic {
            /**
             * Process-wide fallback shared by every Proxy, consulted only when transact returns
             * false.
             */
            public static IMifareClassic sDefaultImpl;

            /**
             * The binder every call is sent through; asBinder also hands it out.
             */
            private IBinder mRemote;

            public Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Writes the token, sector and key, then sends code 1 synchronously (flag 0).
             * readException rethrows any exception recorded in the reply before the int result is
             * read. Both parcels are recycled in finally, including when the call is delegated to
             * the default implementation.
             */
            public int authenticateSectorWithKeyA(int sector, byte[] key) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel1.writeInt(sector);
                    parcel1.writeByteArray(key);
                    boolean transacted = this.mRemote.transact(1, parcel1, parcel2, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().authenticateSectorWithKeyA(sector, key);
                    parcel2.readException();
                    sector = parcel2.readInt();
                    return sector;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Same sequence as key A but with code 2, so the service routes the call to
             * authenticateSectorWithKeyB.
             */
            public int authenticateSectorWithKeyB(int sector, byte[] key) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel1.writeInt(sector);
                    parcel1.writeByteArray(key);
                    boolean transacted = this.mRemote.transact(2, parcel1, parcel2, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().authenticateSectorWithKeyB(sector, key);
                    parcel2.readException();
                    sector = parcel2.readInt();
                    return sector;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * The block is written before the value; case 5 in onTransact relies on that order.
             */
            public int decrement(int block, int value) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel1.writeInt(block);
                    parcel1.writeInt(value);
                    boolean transacted = this.mRemote.transact(5, parcel1, parcel2, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().decrement(block, value);
                    parcel2.readException();
                    block = parcel2.readInt();
                    return block;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Returns the same string as Stub.DESCRIPTOR and must stay equal to it.
             */
            public String getInterfaceDescriptor() {
                return "com.jaltedex.service.aidl.cardreader.IMifareClassic";
            }

            /**
             * Mirrors decrement with code 6.
             */
            public int increment(int block, int value) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel1.writeInt(block);
                    parcel1.writeInt(value);
                    boolean transacted = this.mRemote.transact(6, parcel1, parcel2, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().increment(block, value);
                    parcel2.readException();
                    block = parcel2.readInt();
                    return block;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Sends only the array lengths, with -1 for null, rather than their contents, so
             * whatever the caller placed in buffer is never seen by the service. After the call,
             * readByteArray and readIntArray copy the service's arrays into the caller's own
             * arrays. That copy is how the data and length reach the caller beside the int return.
             */
            public int readBlock(int block, byte[] buffer, int[] length) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel1.writeInt(block);
                    if (buffer == null) {
                        parcel1.writeInt(-1);
                    } else {
                        parcel1.writeInt(buffer.length);
                    }
                    if (length == null) {
                        parcel1.writeInt(-1);
                    } else {
                        parcel1.writeInt(length.length);
                    }
                    boolean transacted = this.mRemote.transact(4, parcel1, parcel2, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().readBlock(block, buffer, length);
                    parcel2.readException();
                    block = parcel2.readInt();
                    // Read in the same order case 4 writes them: result, then bytes, then ints.
                    parcel2.readByteArray(buffer);
                    parcel2.readIntArray(length);
                    return block;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Sends only the block number under code 7 and returns the service's int.
             */
            public int restore(int block) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel1.writeInt(block);
                    boolean transacted = this.mRemote.transact(7, parcel1, parcel2, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().restore(block);
                    parcel2.readException();
                    block = parcel2.readInt();
                    return block;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Sends only the block number under code 8 and returns the service's int.
             */
            public int transfer(int block) throws RemoteException {
                Parcel parcel1 = Parcel.obtain();
                Parcel parcel2 = Parcel.obtain();
                try {
                    parcel1.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel1.writeInt(block);
                    boolean transacted = this.mRemote.transact(8, parcel1, parcel2, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().transfer(block);
                    parcel2.readException();
                    block = parcel2.readInt();
                    return block;
                } finally {
                    parcel2.recycle();
                    parcel1.recycle();
                }
            }

            /**
             * Here parcel2 carries the request and parcel1 the reply, the reverse of the naming in
             * the other methods. The recycling in finally still releases both.
             */
            public int writeBlock(int block, byte[] buffer) throws RemoteException {
                Parcel parcel2 = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel2.writeInterfaceToken("com.jaltedex.service.aidl.cardreader.IMifareClassic");
                    parcel2.writeInt(block);
                    parcel2.writeByteArray(buffer);
                    boolean transacted = this.mRemote.transact(3, parcel2, parcel1, 0);
                    if (!transacted && Stub.getDefaultImpl() != null)
                        return Stub.getDefaultImpl().writeBlock(block, buffer);
                    parcel1.readException();
                    block = parcel1.readInt();
                    return block;
                } finally {
                    parcel1.recycle();
                    parcel2.recycle();
                }
            }
        }
    }

    /**
     * An implementation with no effect: every operation returns 0 and asBinder returns null. It
     * can be passed to Stub.setDefaultImpl as the fallback, or extended to override only some
     * methods.
     */
    public static class Default implements IMifareClassic {
        public IBinder asBinder() {
            return null;
        }

        public int authenticateSectorWithKeyA(int sector, byte[] key) throws RemoteException {
            return 0;
        }

        public int authenticateSectorWithKeyB(int sector, byte[] key) throws RemoteException {
            return 0;
        }

        public int decrement(int block, int value) throws RemoteException {
            return 0;
        }

        public int increment(int block, int value) throws RemoteException {
            return 0;
        }

        public int readBlock(int block, byte[] buffer, int[] length) throws RemoteException {
            return 0;
        }

        public int restore(int block) throws RemoteException {
            return 0;
        }

        public int transfer(int block) throws RemoteException {
            return 0;
        }

        public int writeBlock(int block, byte[] buffer) throws RemoteException {
            return 0;
        }
    }
}
