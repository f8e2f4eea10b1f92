/*
 * Carries calls on a device service across processes through Binder and holds both ends of each
 * call. A client turns an IBinder into an IInsider with Stub.asInterface and gets back either the
 * local object or a Proxy. A Proxy method writes the interface token and its arguments into a
 * Parcel, calls transact with a fixed code, then reads an exception marker, an int status and any
 * returned arrays or objects. On the service side Stub.onTransact reads the same fields in the
 * same order, calls the concrete implementation and writes the reply. Default returns zeros and
 * nulls, for use as the fallback that proxies take when transact returns false.
 */
package com.jaltedex.service.aidl.insider;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.jaltedex.service.aidl.cardreader.IMagCardResponse;
import com.jaltedex.service.aidl.keymanager.ICipherKeyInfo;
import com.jaltedex.service.aidl.keymanager.IPlainKeyInfo;
import com.jaltedex.service.aidl.pinpad.IPinpadRegion;

/**
 * Every operation declares RemoteException because a Proxy may send it to another process. Most
 * return an int status that the implementing service computes; its meaning is not fixed here.
 */
public interface IInsider extends IInterface {

    /**
     * Base class for the service side. A concrete service extends Stub, implements the abstract
     * operations and hands itself out as its IBinder; each incoming call then reaches onTransact,
     * which decodes it and calls the matching method on this object.
     */
    abstract class Stub extends Binder implements IInsider {
        /**
         * Interface token that each Proxy method writes first and that each case in onTransact
         * checks with enforceInterface. The Proxy methods repeat this text as a literal rather
         * than using the constant, so the two must change together or the check rejects every
         * call.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.insider.IInsider";
        /**
         * Transaction codes, one per operation: 39 codes, 1 through 39, each used once. Proxy
         * methods pass the same numbers as literals to transact, so renumbering one side without
         * the other sends a call to the wrong case, which then reads mismatched fields from the
         * parcel.
         */
        public static final int TRANSACTION_cancelOperation = 6;
        public static final int TRANSACTION_checkFirmware = 2;
        public static final int TRANSACTION_checkKeyExist = 23;
        public static final int TRANSACTION_checkSecurityStatus = 28;
        public static final int TRANSACTION_communicationTest = 20;
        public static final int TRANSACTION_connectUSBAndInitMsr = 31;
        public static final int TRANSACTION_deleteKey = 27;
        public static final int TRANSACTION_deleteRkiDeviceCert = 33;
        public static final int TRANSACTION_enableLog = 8;
        public static final int TRANSACTION_enumKey = 16;
        public static final int TRANSACTION_genRsaKeyPairForWise = 10;
        public static final int TRANSACTION_getEccPubKey = 34;
        public static final int TRANSACTION_getKbdBacklightLevel = 38;
        public static final int TRANSACTION_getKernelVersionForInsider = 7;
        public static final int TRANSACTION_getLog = 9;
        public static final int TRANSACTION_getRsaPairKey = 11;
        public static final int TRANSACTION_getRunningStatus = 30;
        public static final int TRANSACTION_injectCipherKey = 22;
        public static final int TRANSACTION_injectPlainKey = 21;
        public static final int TRANSACTION_isFeatureSupported = 36;
        public static final int TRANSACTION_loadEccEncryptedSymKey = 35;
        public static final int TRANSACTION_loadRsaEncryptedSymKey = 13;
        public static final int TRANSACTION_loadTr31KeyByPackName = 24;
        public static final int TRANSACTION_managerSystemLog = 3;
        public static final int TRANSACTION_printData = 4;
        public static final int TRANSACTION_readMagCardAfterRfFail = 29;
        public static final int TRANSACTION_readSpFlash = 18;
        public static final int TRANSACTION_readSpFlashForDms = 25;
        public static final int TRANSACTION_rsaDecryptByIndexForWise = 15;
        public static final int TRANSACTION_rsaEncryptByIndexForWise = 14;
        public static final int TRANSACTION_setKbdBacklightLevel = 37;
        public static final int TRANSACTION_setKbdBacklightState = 39;
        public static final int TRANSACTION_setTestFunction = 32;
        public static final int TRANSACTION_startPassWordInput = 12;
        public static final int TRANSACTION_testAllSpGpio = 17;
        public static final int TRANSACTION_transmitCmd = 5;
        public static final int TRANSACTION_updateFirmware = 1;
        public static final int TRANSACTION_writeSpFlash = 19;
        public static final int TRANSACTION_writeSpFlashForDms = 26;

        /**
         * Client-side implementation that turns each interface call into a synchronous Binder
         * transaction on mRemote. asInterface creates it whenever the binder has no local IInsider
         * object behind it.
         */
        public static class Proxy implements IInsider {
            /**
             * Fallback shared by all Proxy instances, because it is static. setDefaultImpl can set
             * it only once, and a proxy consults it only when transact returns false.
             */
            public static IInsider sDefaultImpl;
            /**
             * Binder of the remote service that every transaction goes to; asBinder returns it.
             */
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                mRemote = iBinder;
            }

            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Common shape of the proxy calls: take two Parcels from the pool, write the token,
             * call transact with flags 0 so the call blocks until the reply arrives, then read the
             * result. The finally block recycles both parcels on every path, including the early
             * return through the default implementation and any exception thrown by readException.
             */
            public int cancelOperation() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    // transact returns false when the receiving side does not handle the code. In
                    // that case, if a default implementation is installed, its answer replaces the
                    // remote one. If none is installed, the code goes on to read the reply as
                    // usual.
                    if (!mRemote.transact(6, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().cancelOperation();
                    }
                    // Stub writes the no-exception marker before the status, so readException has
                    // to come first. It also rethrows an exception that the service recorded in
                    // the reply, in which case no status is read.
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    // Parcels come from a shared pool; without recycle they are not returned to
                    // it. The reply is recycled after everything has been read from it.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * An input-only array: writeByteArray sends its full contents, followed by the int.
             * Case 2 of onTransact reads them in the same order with createByteArray and readInt,
             * so the service receives its own copy of the bytes.
             */
            public int checkFirmware(byte[] bArr, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeByteArray(bArr);
                    data.writeInt(i);
                    if (!mRemote.transact(2, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkFirmware(bArr, i);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a string followed by an int. deleteKey uses the same wire layout, so only the
             * transaction code (23 here, 27 there) tells the two calls apart.
             */
            public int checkKeyExist(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeString(str);
                    data.writeInt(i);
                    if (!mRemote.transact(23, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkKeyExist(str, i);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The returned object travels behind a presence marker. A zero int means the service
             * returned null; any other value means CREATOR rebuilds a new ISecurityStatus from the
             * fields that follow, which case 28 wrote with writeToParcel.
             */
            public ISecurityStatus checkSecurityStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(28, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkSecurityStatus();
                    }
                    reply.readException();
                    // The marker must be read before CREATOR. Skipping it would shift every
                    // following field by one int.
                    return reply.readInt() != 0 ? ISecurityStatus.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Mixes an input array with output arrays. bArr travels with its contents; for bArr2
             * and iArr only their lengths go out. The service fills fresh arrays of those lengths,
             * and the reply copies the results back into the caller's arrays. For example, bArr2 =
             * new byte[512] and iArr = new int[1] send 512 and 1; case 20 allocates byte[512] and
             * int[1].
             */
            public int communicationTest(byte[] bArr, int i, byte[] bArr2, int[] iArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeByteArray(bArr);
                    data.writeInt(i);
                    // -1 stands for a null array. Case 20 then passes null to the implementation
                    // instead of allocating anything.
                    if (bArr2 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr2.length);
                    }
                    data.writeInt(iArr != null ? iArr.length : -1);
                    if (!mRemote.transact(20, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().communicationTest(bArr, i, bArr2, iArr);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // Reads in the order that case 20 writes: the status, then the byte array,
                    // then the int array. readByteArray and readIntArray copy into the arrays the
                    // caller passed in, so they only work when the caller's arrays have the
                    // lengths that came back.
                    reply.readByteArray(bArr2);
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Takes no arguments and has the same layout as cancelOperation, under code 31; the
             * reply carries only the status.
             */
            public int connectUSBAndInitMsr() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(31, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().connectUSBAndInitMsr();
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as checkKeyExist: a string and then an int, sent under code 27 and read
             * by case 27 in the same order.
             */
            public int deleteKey(String str, int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeString(str);
                    data.writeInt(i);
                    if (!mRemote.transact(27, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteKey(str, i);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Call with no arguments under code 33; the only data in the reply is the status int.
             */
            public int deleteRkiDeviceCert() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(33, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteRkiDeviceCert();
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two plain ints in declaration order. Case 8 reads them as two readInt calls inside
             * one argument list, and Java evaluates arguments left to right, so i is read before
             * i2.
             */
            public int enableLog(int i, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    if (!mRemote.transact(8, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().enableLog(i, i2);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two input ints, then the lengths of two output arrays. After the status, the reply
             * returns the byte array that the service filled and then the int array.
             */
            public int enumKey(int i, int i2, byte[] bArr, int[] iArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    if (bArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr.length);
                    }
                    data.writeInt(iArr != null ? iArr.length : -1);
                    if (!mRemote.transact(16, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().enumKey(i, i2, bArr, iArr);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(bArr);
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Three input ints come before the two output-array lengths. Case 10 reads exactly
             * five ints before calling the implementation, so adding a parameter here means adding
             * a read in the same position there.
             */
            public int genRsaKeyPairForWise(int i, int i2, int i3, byte[] bArr, int[] iArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    if (bArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr.length);
                    }
                    data.writeInt(iArr != null ? iArr.length : -1);
                    if (!mRemote.transact(10, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().genRsaKeyPairForWise(i, i2, i3, bArr, iArr);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(bArr);
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same pattern as enumKey, under code 34: two ints, the two output lengths, and the
             * same two arrays copied back after the status.
             */
            public int getEccPubKey(int i, int i2, byte[] bArr, int[] iArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    if (bArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr.length);
                    }
                    data.writeInt(iArr != null ? iArr.length : -1);
                    if (!mRemote.transact(34, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getEccPubKey(i, i2, bArr, iArr);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(bArr);
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns the same token that each call writes as its interface token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Returns a parcelable behind a presence marker under code 38: 0 means null, otherwise
             * CREATOR rebuilds an IBacklightResponse from the reply.
             */
            public IBacklightResponse getKbdBacklightLevel() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(38, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKbdBacklightLevel();
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? IBacklightResponse.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns a Bundle behind a presence marker. Its code, 7, is the one onTransact tests
             * before its switch, which is why case 7 does not appear there.
             */
            public Bundle getKernelVersionForInsider() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(7, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKernelVersionForInsider();
                    }
                    reply.readException();
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends one int, and the reply carries only the status; no data array comes back.
             */
            public int getLog(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    if (!mRemote.transact(9, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getLog(i);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Only the index carries input; the other ten parameters are output arrays, of which
             * just the lengths are sent, in order: iArr, bArr, bArr2, iArr2, then bArr3 through
             * bArr8. Case 11 allocates fresh arrays of those sizes in the same order. For example,
             * a byte[256] for bArr arrives at the service as a new byte[256].
             */
            public int getRsaPairKey(int i, int[] iArr, byte[] bArr, byte[] bArr2, int[] iArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6, byte[] bArr7, byte[] bArr8) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    if (iArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(iArr.length);
                    }
                    if (bArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr.length);
                    }
                    if (bArr2 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr2.length);
                    }
                    if (iArr2 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(iArr2.length);
                    }
                    if (bArr3 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr3.length);
                    }
                    if (bArr4 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr4.length);
                    }
                    if (bArr5 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr5.length);
                    }
                    if (bArr6 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr6.length);
                    }
                    if (bArr7 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr7.length);
                    }
                    // Last length of the ten. Case 11 reads it into sizeBytesH and allocates
                    // outBytesH from it.
                    data.writeInt(bArr8 != null ? bArr8.length : -1);
                    if (!mRemote.transact(11, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRsaPairKey(i, iArr, bArr, bArr2, iArr2, bArr3, bArr4, bArr5, bArr6, bArr7, bArr8);
                    }
                    // After the status come the ten arrays, in the same order as the lengths that
                    // were sent. A reordering on either side copies data into the wrong caller
                    // array, or fails when the lengths differ.
                    reply.readException();
                    int result = reply.readInt();
                    reply.readIntArray(iArr);
                    reply.readByteArray(bArr);
                    reply.readByteArray(bArr2);
                    reply.readIntArray(iArr2);
                    reply.readByteArray(bArr3);
                    reply.readByteArray(bArr4);
                    reply.readByteArray(bArr5);
                    reply.readByteArray(bArr6);
                    reply.readByteArray(bArr7);
                    reply.readByteArray(bArr8);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Call with no arguments under code 30 that returns only a status int.
             */
            public int getRunningStatus() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(30, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRunningStatus();
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The key info is written as a presence marker, 1 followed by the object's own
             * writeToParcel fields, or just 0 for null. Case 22 checks the marker before using
             * CREATOR, so a null argument reaches the service as null.
             */
            public int injectCipherKey(String str, ICipherKeyInfo iCipherKeyInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeString(str);
                    if (iCipherKeyInfo != null) {
                        data.writeInt(1);
                        iCipherKeyInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(22, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        // The fallback gets the caller's original objects rather than anything
                        // read from a parcel.
                        return Stub.getDefaultImpl().injectCipherKey(str, iCipherKeyInfo);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as injectCipherKey but with an IPlainKeyInfo and code 21; case 21
             * mirrors it.
             */
            public int injectPlainKey(String str, IPlainKeyInfo iPlainKeyInfo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeString(str);
                    if (iPlainKeyInfo != null) {
                        data.writeInt(1);
                        iPlainKeyInfo.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    if (!mRemote.transact(21, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().injectPlainKey(str, iPlainKeyInfo);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends a string and the length of an output int array. The service fills a fresh int
             * array of that length, which is copied back into iArr after the status.
             */
            public int isFeatureSupported(String str, int[] iArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeString(str);
                    if (iArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(iArr.length);
                    }
                    if (!mRemote.transact(36, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().isFeatureSupported(str, iArr);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // Copies into the caller's iArr after the status has been read, matching the
                    // write order in case 36.
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * All fourteen parameters are input only: ints as plain values and the four byte
             * arrays with their full contents. Nothing besides the status comes back. Case 35
             * reads the same interleaving of ints and arrays, so the order written here is the
             * wire format for code 35.
             */
            public int loadEccEncryptedSymKey(int i, int i2, int i3, int i4, byte[] bArr, int i5, byte[] bArr2, int i6, byte[] bArr3, int i7, int i8, byte[] bArr4, int i9, int i10) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    data.writeInt(i4);
                    data.writeByteArray(bArr);
                    data.writeInt(i5);
                    data.writeByteArray(bArr2);
                    data.writeInt(i6);
                    data.writeByteArray(bArr3);
                    data.writeInt(i7);
                    data.writeInt(i8);
                    data.writeByteArray(bArr4);
                    data.writeInt(i9);
                    data.writeInt(i10);
                    if (!mRemote.transact(35, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().loadEccEncryptedSymKey(i, i2, i3, i4, bArr, i5, bArr2, i6, bArr3, i7, i8, bArr4, i9, i10);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Twelve input-only parameters, with three byte arrays sent by contents. Case 13 reads
             * them in the same order, one reader call per argument.
             */
            public int loadRsaEncryptedSymKey(int i, int i2, int i3, int i4, byte[] bArr, int i5, byte[] bArr2, int i6, int i7, byte[] bArr3, int i8, int i9) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeInt(i3);
                    data.writeInt(i4);
                    data.writeByteArray(bArr);
                    data.writeInt(i5);
                    data.writeByteArray(bArr2);
                    data.writeInt(i6);
                    data.writeInt(i7);
                    data.writeByteArray(bArr3);
                    data.writeInt(i8);
                    data.writeInt(i9);
                    if (!mRemote.transact(13, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().loadRsaEncryptedSymKey(i, i2, i3, i4, bArr, i5, bArr2, i6, i7, bArr3, i8, i9);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Ten input parameters: two strings, three byte arrays with contents, and five ints,
             * interleaved. The layout for code 24 is defined by this write order together with the
             * matching read in case 24.
             */
            public int loadTr31KeyByPackName(String str, int i, String str2, byte[] bArr, int i2, byte[] bArr2, int i3, int i4, byte[] bArr3, int i5) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeString(str);
                    data.writeInt(i);
                    data.writeString(str2);
                    data.writeByteArray(bArr);
                    data.writeInt(i2);
                    data.writeByteArray(bArr2);
                    data.writeInt(i3);
                    data.writeInt(i4);
                    data.writeByteArray(bArr3);
                    data.writeInt(i5);
                    if (!mRemote.transact(24, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().loadTr31KeyByPackName(str, i, str2, bArr, i2, bArr2, i3, i4, bArr3, i5);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The only call that sends a single byte, written with writeByte and read back with
             * readByte in case 3.
             */
            public int managerSystemLog(byte b) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeByte(b);
                    if (!mRemote.transact(3, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().managerSystemLog(b);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends the bytes by contents; the reply carries only the status.
             */
            public int printData(byte[] bArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeByteArray(bArr);
                    if (!mRemote.transact(4, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().printData(bArr);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The argument is output only, so nothing of it is sent. After the status the reply
             * holds a presence marker; when it is nonzero, the caller's own object is overwritten
             * through readFromParcel. Case 29 always writes 1, so replies from this Stub always
             * fill the object.
             */
            public int readMagCardAfterRfFail(IMagCardResponse iMagCardResponse) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(29, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readMagCardAfterRfFail(iMagCardResponse);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    if (reply.readInt() != 0) {
                        iMagCardResponse.readFromParcel(reply);
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The output-array length sits between the two ints. Case 18 reads the first int, then
             * the length, and reads the last int only inside the call, which keeps the same order.
             */
            public int readSpFlash(int i, byte[] bArr, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    if (bArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr.length);
                    }
                    data.writeInt(i2);
                    if (!mRemote.transact(18, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readSpFlash(i, bArr, i2);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    // Copies the service's bytes into the caller's bArr. If bArr was null, -1 was
                    // sent and case 18 writes a null array back.
                    reply.readByteArray(bArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same wire layout as readSpFlash, under code 25 and read by case 25.
             */
            public int readSpFlashForDms(int i, byte[] bArr, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    if (bArr == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr.length);
                    }
                    data.writeInt(i2);
                    if (!mRemote.transact(25, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().readSpFlashForDms(i, bArr, i2);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(bArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * bArr is input and is sent by contents; bArr2 and iArr are output, so only their
             * lengths are sent; i4 follows last. Case 15 reads all seven in this order and returns
             * bArr2's and iArr's contents after the status.
             */
            public int rsaDecryptByIndexForWise(int i, int i2, byte[] bArr, int i3, byte[] bArr2, int[] iArr, int i4) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeByteArray(bArr);
                    data.writeInt(i3);
                    if (bArr2 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr2.length);
                    }
                    data.writeInt(iArr != null ? iArr.length : -1);
                    data.writeInt(i4);
                    if (!mRemote.transact(15, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().rsaDecryptByIndexForWise(i, i2, bArr, i3, bArr2, iArr, i4);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(bArr2);
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Layout identical to rsaDecryptByIndexForWise; only code 14 separates them, handled
             * by case 14.
             */
            public int rsaEncryptByIndexForWise(int i, int i2, byte[] bArr, int i3, byte[] bArr2, int[] iArr, int i4) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeByteArray(bArr);
                    data.writeInt(i3);
                    if (bArr2 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr2.length);
                    }
                    data.writeInt(iArr != null ? iArr.length : -1);
                    data.writeInt(i4);
                    if (!mRemote.transact(14, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().rsaEncryptByIndexForWise(i, i2, bArr, i3, bArr2, iArr, i4);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(bArr2);
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One int in and a status out, under code 37.
             */
            public int setKbdBacklightLevel(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    if (!mRemote.transact(37, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setKbdBacklightLevel(i);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * One int in and a status out, under code 39. It has the same shape as
             * setKbdBacklightLevel, so only the code tells them apart.
             */
            public int setKbdBacklightState(int i) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    if (!mRemote.transact(39, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setKbdBacklightState(i);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Two ints and a byte array, all input, read by case 32 in the same order.
             */
            public int setTestFunction(int i, int i2, byte[] bArr) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeInt(i2);
                    data.writeByteArray(bArr);
                    if (!mRemote.transact(32, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setTestFunction(i, i2, bArr);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Returns nothing. The region goes behind a presence marker, and the listener goes as
             * a strong binder so the service can call back into the caller's process. A null
             * listener writes a null binder, which IPasswordInputListener.Stub.asInterface in case
             * 12 receives on the other side.
             */
            public void startPassWordInput(IPinpadRegion iPinpadRegion, IPasswordInputListener iPasswordInputListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (iPinpadRegion != null) {
                        data.writeInt(1);
                        iPinpadRegion.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeStrongBinder(iPasswordInputListener != null ? iPasswordInputListener.asBinder() : null);
                    // The condition is inverted compared with the other calls, since there is no
                    // value to return. The reply's exception marker is read when transact
                    // succeeded, or when no default exists. Only a false transact with an
                    // installed default delegates to the default.
                    if (mRemote.transact(12, data, reply, 0) || Stub.getDefaultImpl() == null) {
                        reply.readException();
                    } else {
                        Stub.getDefaultImpl().startPassWordInput(iPinpadRegion, iPasswordInputListener);
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Call with no arguments under code 17 that returns only the status.
             */
            public int testAllSpGpio() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    if (!mRemote.transact(17, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().testAllSpGpio();
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * bArr is input by contents, bArr2 and iArr are output by length, and i2 comes last.
             * Case 5 reads i2 only inside the call, after allocating the two output arrays.
             */
            public int transmitCmd(byte[] bArr, int i, byte[] bArr2, int[] iArr, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeByteArray(bArr);
                    data.writeInt(i);
                    if (bArr2 == null) {
                        data.writeInt(-1);
                    } else {
                        data.writeInt(bArr2.length);
                    }
                    data.writeInt(iArr != null ? iArr.length : -1);
                    data.writeInt(i2);
                    if (!mRemote.transact(5, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().transmitCmd(bArr, i, bArr2, iArr, i2);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    reply.readByteArray(bArr2);
                    reply.readIntArray(iArr);
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The listener is sent as a strong binder after the firmware bytes and the int, which
             * lets the service hold a callback into this process while the call runs.
             */
            public int updateFirmware(byte[] bArr, int i, IUpdateFirmwareListener iUpdateFirmwareListener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeByteArray(bArr);
                    data.writeInt(i);
                    data.writeStrongBinder(iUpdateFirmwareListener != null ? iUpdateFirmwareListener.asBinder() : null);
                    if (!mRemote.transact(1, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().updateFirmware(bArr, i, iUpdateFirmwareListener);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Unlike readSpFlash, the byte array here is input, so its contents are sent between
             * the two ints and nothing is copied back.
             */
            public int writeSpFlash(int i, byte[] bArr, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeByteArray(bArr);
                    data.writeInt(i2);
                    if (!mRemote.transact(19, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().writeSpFlash(i, bArr, i2);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same layout as writeSpFlash, under code 26.
             */
            public int writeSpFlashForDms(int i, byte[] bArr, int i2) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.jaltedex.service.aidl.insider.IInsider");
                    data.writeInt(i);
                    data.writeByteArray(bArr);
                    data.writeInt(i2);
                    if (!mRemote.transact(26, data, reply, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().writeSpFlashForDms(i, bArr, i2);
                    }
                    reply.readException();
                    int result = reply.readInt();
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        /**
         * attachInterface registers this object under DESCRIPTOR, so queryLocalInterface on this
         * binder returns the object itself. That is what lets asInterface skip the Proxy within
         * the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. For a binder in the same process it returns the
         * implementation itself, so calls become direct Java calls, output arrays are filled in
         * place and no parcel is used. Otherwise it wraps the binder in a new Proxy on each call.
         */
        public static IInsider asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local interface that is not an IInsider is treated like a remote binder and
            // wrapped in a Proxy.
            return (queryLocalInterface == null || !(queryLocalInterface instanceof IInsider)) ? new Proxy(iBinder) : (IInsider) queryLocalInterface;
        }

        /**
         * Returns the single fallback held in Proxy.sDefaultImpl, which is null until
         * setDefaultImpl succeeds.
         */
        public static IInsider getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Works once. Any call after a fallback has been set throws, even with a null argument,
         * because that check runs first. Passing null before anything is set returns false and
         * leaves the field null.
         */
        public static boolean setDefaultImpl(IInsider iInsider) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iInsider == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iInsider;
                return true;
            }
        }

        /**
         * A Stub is its own binder, so handing out asBinder() gives remote clients this object.
         */
        public IBinder asBinder() {
            return this;
        }

        /**
         * Decodes one incoming transaction. Each case checks the token with enforceInterface,
         * reads the arguments in the order the matching Proxy method wrote them, calls the
         * abstract method, then writes the no-exception marker and the results. It returns true
         * for handled codes; anything else goes to Binder.onTransact.
         */
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Code 7 is tested before the switch. The returned Bundle is written behind a presence
            // marker, 1 and then the Bundle, or 0 for null, which the Proxy's
            // getKernelVersionForInsider reads.
            if (i == TRANSACTION_getKernelVersionForInsider) {
                parcel.enforceInterface(DESCRIPTOR);
                Bundle kernelVersionForInsider = getKernelVersionForInsider();
                parcel2.writeNoException();
                if (kernelVersionForInsider != null) {
                    parcel2.writeInt(1);
                    kernelVersionForInsider.writeToParcel(parcel2, 1);
                } else {
                    parcel2.writeInt(0);
                }
                return true;
            } else if (i != 1598968902) {
                // Locals shared by several cases and all null at the start. Only one case runs per
                // call, so reuse, such as lengthOut in cases 10, 20 and 34, never mixes values
                // between calls.
                int[] cryptLengthOut = null;
                int[] lengthOut = null;
                int[] intOut = null;
                IPlainKeyInfo iPlainKeyInfo = null;
                ICipherKeyInfo iCipherKeyInfo = null;
                byte[] decryptOut = null;
                byte[] keyListOut = null;
                // Never assigned, so it serves as the null that case 12 passes when the presence
                // marker is 0.
                IPinpadRegion iPinpadRegion = null;
                byte[] outBytesH = null;
                switch (i) {
                    case TRANSACTION_updateFirmware /*1*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Arguments are read in Java's left-to-right order: the array, then the
                        // int, then the listener binder, matching what updateFirmware wrote. The
                        // listener is rewrapped through IUpdateFirmwareListener.Stub.asInterface.
                        int updateFirmware = updateFirmware(parcel.createByteArray(), parcel.readInt(), IUpdateFirmwareListener.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        parcel2.writeInt(updateFirmware);
                        return true;
                    case TRANSACTION_checkFirmware /*2*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int checkFirmware = checkFirmware(parcel.createByteArray(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(checkFirmware);
                        return true;
                    case TRANSACTION_managerSystemLog /*3*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int managerSystemLog = managerSystemLog(parcel.readByte());
                        parcel2.writeNoException();
                        parcel2.writeInt(managerSystemLog);
                        return true;
                    case TRANSACTION_printData /*4*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int printData = printData(parcel.createByteArray());
                        parcel2.writeNoException();
                        parcel2.writeInt(printData);
                        return true;
                    case TRANSACTION_transmitCmd /*5*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        byte[] command = parcel.createByteArray();
                        int commandLength = parcel.readInt();
                        int responseSize = parcel.readInt();
                        // An output buffer is allocated from the length the caller sent: 512 gives
                        // new byte[512] and -1 gives null. The service writes into this fresh
                        // array, never into the caller's memory.
                        byte[] response = responseSize < 0 ? null : new byte[responseSize];
                        int responseLengthSize = parcel.readInt();
                        if (responseLengthSize >= 0) {
                            intOut = new int[responseLengthSize];
                        }
                        // The trailing int is read here, after both lengths, mirroring transmitCmd
                        // in Proxy, which writes i2 last.
                        int transmitCmd = transmitCmd(command, commandLength, response, intOut, parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(transmitCmd);
                        // The filled arrays follow the status. writeByteArray and writeIntArray
                        // write -1 for a null array, so a null output on the caller's side comes
                        // back as null.
                        parcel2.writeByteArray(response);
                        parcel2.writeIntArray(intOut);
                        return true;
                    case TRANSACTION_cancelOperation /*6*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int cancelOperation = cancelOperation();
                        parcel2.writeNoException();
                        parcel2.writeInt(cancelOperation);
                        return true;
                    case TRANSACTION_enableLog /*8*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int enableLog = enableLog(parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(enableLog);
                        return true;
                    case TRANSACTION_getLog /*9*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int log = getLog(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(log);
                        return true;
                    case TRANSACTION_genRsaKeyPairForWise /*10*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Five ints are read in order: three plain arguments, then the two output
                        // lengths that drive the allocations.
                        int genIndex = parcel.readInt();
                        int genLength = parcel.readInt();
                        int genOption = parcel.readInt();
                        int genOutSize = parcel.readInt();
                        byte[] genOut = genOutSize < 0 ? null : new byte[genOutSize];
                        int genLengthSize = parcel.readInt();
                        if (genLengthSize >= 0) {
                            lengthOut = new int[genLengthSize];
                        }
                        int genRsaKeyPairForWise = genRsaKeyPairForWise(genIndex, genLength, genOption, genOut, lengthOut);
                        parcel2.writeNoException();
                        parcel2.writeInt(genRsaKeyPairForWise);
                        parcel2.writeByteArray(genOut);
                        parcel2.writeIntArray(lengthOut);
                        return true;
                    case TRANSACTION_getRsaPairKey /*11*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int pairIndex = parcel.readInt();
                        // The ten output arrays are allocated in the same order the Proxy wrote
                        // their lengths. A negative length gives null for that slot only.
                        int sizeIntsA = parcel.readInt();
                        int[] outIntsA = sizeIntsA < 0 ? null : new int[sizeIntsA];
                        int sizeBytesA = parcel.readInt();
                        byte[] outBytesA = sizeBytesA < 0 ? null : new byte[sizeBytesA];
                        int sizeBytesB = parcel.readInt();
                        byte[] outBytesB = sizeBytesB < 0 ? null : new byte[sizeBytesB];
                        int sizeIntsB = parcel.readInt();
                        int[] outIntsB = sizeIntsB < 0 ? null : new int[sizeIntsB];
                        int sizeBytesC = parcel.readInt();
                        byte[] outBytesC = sizeBytesC < 0 ? null : new byte[sizeBytesC];
                        int sizeBytesD = parcel.readInt();
                        byte[] outBytesD = sizeBytesD < 0 ? null : new byte[sizeBytesD];
                        int sizeBytesE = parcel.readInt();
                        byte[] outBytesE = sizeBytesE < 0 ? null : new byte[sizeBytesE];
                        int sizeBytesF = parcel.readInt();
                        byte[] outBytesF = sizeBytesF < 0 ? null : new byte[sizeBytesF];
                        int sizeBytesG = parcel.readInt();
                        byte[] outBytesG = sizeBytesG < 0 ? null : new byte[sizeBytesG];
                        int sizeBytesH = parcel.readInt();
                        if (sizeBytesH >= 0) {
                            outBytesH = new byte[sizeBytesH];
                        }
                        // The service fills these fresh arrays in place, and the following writes
                        // send them back in the order getRsaPairKey in Proxy reads them.
                        int rsaPairKey = getRsaPairKey(pairIndex, outIntsA, outBytesA, outBytesB, outIntsB, outBytesC, outBytesD, outBytesE, outBytesF, outBytesG, outBytesH);
                        parcel2.writeNoException();
                        parcel2.writeInt(rsaPairKey);
                        parcel2.writeIntArray(outIntsA);
                        parcel2.writeByteArray(outBytesA);
                        parcel2.writeByteArray(outBytesB);
                        parcel2.writeIntArray(outIntsB);
                        parcel2.writeByteArray(outBytesC);
                        parcel2.writeByteArray(outBytesD);
                        parcel2.writeByteArray(outBytesE);
                        parcel2.writeByteArray(outBytesF);
                        parcel2.writeByteArray(outBytesG);
                        parcel2.writeByteArray(outBytesH);
                        return true;
                    case TRANSACTION_startPassWordInput /*12*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // The region is rebuilt only when its marker is nonzero; the listener
                        // binder is read afterwards, as the Proxy wrote it. The reply holds just
                        // the no-exception marker.
                        startPassWordInput(parcel.readInt() != 0 ? IPinpadRegion.CREATOR.createFromParcel(parcel) : iPinpadRegion, IPasswordInputListener.Stub.asInterface(parcel.readStrongBinder()));
                        parcel2.writeNoException();
                        return true;
                    case TRANSACTION_loadRsaEncryptedSymKey /*13*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Twelve reads evaluated left to right give the implementation its
                        // arguments in declaration order. Moving a single read here shifts every
                        // later argument.
                        int loadRsaEncryptedSymKey = loadRsaEncryptedSymKey(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(loadRsaEncryptedSymKey);
                        return true;
                    case TRANSACTION_rsaEncryptByIndexForWise /*14*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int encryptIndex = parcel.readInt();
                        int encryptMode = parcel.readInt();
                        byte[] encryptInput = parcel.createByteArray();
                        int encryptInputLength = parcel.readInt();
                        int encryptOutSize = parcel.readInt();
                        // Same allocation rule as the other calls: a nonnegative length gives a
                        // zeroed array of that size, and -1 gives null.
                        byte[] encryptOut = encryptOutSize < 0 ? null : new byte[encryptOutSize];
                        int encryptLengthSize = parcel.readInt();
                        if (encryptLengthSize >= 0) {
                            cryptLengthOut = new int[encryptLengthSize];
                        }
                        // The final readInt supplies i4, the last value that
                        // rsaEncryptByIndexForWise in Proxy wrote.
                        int rsaEncryptByIndexForWise = rsaEncryptByIndexForWise(encryptIndex, encryptMode, encryptInput, encryptInputLength, encryptOut, cryptLengthOut, parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(rsaEncryptByIndexForWise);
                        parcel2.writeByteArray(encryptOut);
                        parcel2.writeIntArray(cryptLengthOut);
                        return true;
                    case TRANSACTION_rsaDecryptByIndexForWise /*15*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int decryptIndex = parcel.readInt();
                        int decryptMode = parcel.readInt();
                        byte[] decryptInput = parcel.createByteArray();
                        int decryptInputLength = parcel.readInt();
                        int decryptOutSize = parcel.readInt();
                        if (decryptOutSize >= 0) {
                            decryptOut = new byte[decryptOutSize];
                        }
                        int decryptLengthSize = parcel.readInt();
                        // cryptLengthOut is assigned in both branches here, unlike case 14, which
                        // assigns it only for a nonnegative length. Both end with the same value,
                        // since it starts out null.
                        cryptLengthOut = decryptLengthSize < 0 ? null : new int[decryptLengthSize];
                        int rsaDecryptByIndexForWise = rsaDecryptByIndexForWise(decryptIndex, decryptMode, decryptInput, decryptInputLength, decryptOut, cryptLengthOut, parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(rsaDecryptByIndexForWise);
                        parcel2.writeByteArray(decryptOut);
                        parcel2.writeIntArray(cryptLengthOut);
                        return true;
                    case TRANSACTION_enumKey /*16*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int enumType = parcel.readInt();
                        int enumStart = parcel.readInt();
                        int enumOutSize = parcel.readInt();
                        if (enumOutSize < 0) {
                            keyListOut = null;
                        } else {
                            keyListOut = new byte[enumOutSize];
                        }
                        int enumLengthSize = parcel.readInt();
                        // A negative length leaves the int output null, which writeIntArray below
                        // sends back as null.
                        int[] keyListLength = enumLengthSize >= 0 ? new int[enumLengthSize] : null;
                        int enumKey = enumKey(enumType, enumStart, keyListOut, keyListLength);
                        parcel2.writeNoException();
                        parcel2.writeInt(enumKey);
                        parcel2.writeByteArray(keyListOut);
                        parcel2.writeIntArray(keyListLength);
                        return true;
                    case TRANSACTION_testAllSpGpio /*17*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int testAllSpGpio = testAllSpGpio();
                        parcel2.writeNoException();
                        parcel2.writeInt(testAllSpGpio);
                        return true;
                    case TRANSACTION_readSpFlash /*18*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int readAddress = parcel.readInt();
                        int readOutSize = parcel.readInt();
                        // Only the byte buffer is output; the trailing int is read inside the
                        // call, as in case 25.
                        byte[] readOut = readOutSize >= 0 ? new byte[readOutSize] : null;
                        int readSpFlash = readSpFlash(readAddress, readOut, parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(readSpFlash);
                        parcel2.writeByteArray(readOut);
                        return true;
                    case TRANSACTION_writeSpFlash /*19*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Reads an int, the array contents, then an int, matching writeSpFlash in
                        // Proxy. No array is written back.
                        int writeSpFlash = writeSpFlash(parcel.readInt(), parcel.createByteArray(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(writeSpFlash);
                        return true;
                    case TRANSACTION_communicationTest /*20*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        byte[] testData = parcel.createByteArray();
                        int testLength = parcel.readInt();
                        int testOutSize = parcel.readInt();
                        // Output buffers for communicationTest are sized from the caller's arrays;
                        // testData holds the input contents that were sent.
                        byte[] testOut = testOutSize < 0 ? null : new byte[testOutSize];
                        int testLengthSize = parcel.readInt();
                        if (testLengthSize >= 0) {
                            lengthOut = new int[testLengthSize];
                        }
                        int communicationTest = communicationTest(testData, testLength, testOut, lengthOut);
                        parcel2.writeNoException();
                        parcel2.writeInt(communicationTest);
                        parcel2.writeByteArray(testOut);
                        parcel2.writeIntArray(lengthOut);
                        return true;
                    case TRANSACTION_injectPlainKey /*21*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        String plainKeyName = parcel.readString();
                        // Presence marker for the key info: nonzero means CREATOR reads the
                        // object, zero leaves the local null.
                        if (parcel.readInt() != 0) {
                            iPlainKeyInfo = IPlainKeyInfo.CREATOR.createFromParcel(parcel);
                        }
                        int injectPlainKey = injectPlainKey(plainKeyName, iPlainKeyInfo);
                        parcel2.writeNoException();
                        parcel2.writeInt(injectPlainKey);
                        return true;
                    case TRANSACTION_injectCipherKey /*22*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        String cipherKeyName = parcel.readString();
                        if (parcel.readInt() != 0) {
                            iCipherKeyInfo = ICipherKeyInfo.CREATOR.createFromParcel(parcel);
                        }
                        int injectCipherKey = injectCipherKey(cipherKeyName, iCipherKeyInfo);
                        parcel2.writeNoException();
                        parcel2.writeInt(injectCipherKey);
                        return true;
                    case TRANSACTION_checkKeyExist /*23*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int checkKeyExist = checkKeyExist(parcel.readString(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(checkKeyExist);
                        return true;
                    case TRANSACTION_loadTr31KeyByPackName /*24*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Ten reads in argument order, including the two strings and three byte
                        // arrays, matching the write order of loadTr31KeyByPackName in Proxy.
                        int loadTr31KeyByPackName = loadTr31KeyByPackName(parcel.readString(), parcel.readInt(), parcel.readString(), parcel.createByteArray(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(loadTr31KeyByPackName);
                        return true;
                    case TRANSACTION_readSpFlashForDms /*25*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int dmsAddress = parcel.readInt();
                        int dmsOutSize = parcel.readInt();
                        // Same rule as readSpFlash: -1 gives null and any other length gives a
                        // fresh buffer.
                        byte[] dmsOut = dmsOutSize < 0 ? null : new byte[dmsOutSize];
                        int readSpFlashForDms = readSpFlashForDms(dmsAddress, dmsOut, parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(readSpFlashForDms);
                        parcel2.writeByteArray(dmsOut);
                        return true;
                    case TRANSACTION_writeSpFlashForDms /*26*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int writeSpFlashForDms = writeSpFlashForDms(parcel.readInt(), parcel.createByteArray(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(writeSpFlashForDms);
                        return true;
                    case TRANSACTION_deleteKey /*27*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int deleteKey = deleteKey(parcel.readString(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(deleteKey);
                        return true;
                    case TRANSACTION_checkSecurityStatus /*28*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        ISecurityStatus checkSecurityStatus = checkSecurityStatus();
                        parcel2.writeNoException();
                        // A null result becomes marker 0. Otherwise the marker is 1, followed by
                        // the object's own fields, which checkSecurityStatus in Proxy reads with
                        // CREATOR.
                        if (checkSecurityStatus != null) {
                            parcel2.writeInt(1);
                            checkSecurityStatus.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_readMagCardAfterRfFail /*29*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // A fresh response object is created for each call, because the Proxy
                        // sends nothing for this output argument; the implementation fills it.
                        IMagCardResponse iMagCardResponse = new IMagCardResponse();
                        int readMagCardAfterRfFail = readMagCardAfterRfFail(iMagCardResponse);
                        parcel2.writeNoException();
                        parcel2.writeInt(readMagCardAfterRfFail);
                        // Marker 1 is written without a null check, since the object was created
                        // above and cannot be null here.
                        parcel2.writeInt(1);
                        iMagCardResponse.writeToParcel(parcel2, 1);
                        return true;
                    case TRANSACTION_getRunningStatus /*30*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int runningStatus = getRunningStatus();
                        parcel2.writeNoException();
                        parcel2.writeInt(runningStatus);
                        return true;
                    case TRANSACTION_connectUSBAndInitMsr /*31*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int connectUSBAndInitMsr = connectUSBAndInitMsr();
                        parcel2.writeNoException();
                        parcel2.writeInt(connectUSBAndInitMsr);
                        return true;
                    case TRANSACTION_setTestFunction /*32*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int testFunction = setTestFunction(parcel.readInt(), parcel.readInt(), parcel.createByteArray());
                        parcel2.writeNoException();
                        parcel2.writeInt(testFunction);
                        return true;
                    case TRANSACTION_deleteRkiDeviceCert /*33*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int deleteRkiDeviceCert = deleteRkiDeviceCert();
                        parcel2.writeNoException();
                        parcel2.writeInt(deleteRkiDeviceCert);
                        return true;
                    case TRANSACTION_getEccPubKey /*34*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int eccIndex = parcel.readInt();
                        int eccType = parcel.readInt();
                        int eccOutSize = parcel.readInt();
                        // Same output pattern as enumKey: two plain ints, then the allocations
                        // sized by the caller.
                        byte[] eccOut = eccOutSize < 0 ? null : new byte[eccOutSize];
                        int eccLengthSize = parcel.readInt();
                        if (eccLengthSize >= 0) {
                            lengthOut = new int[eccLengthSize];
                        }
                        int eccPubKey = getEccPubKey(eccIndex, eccType, eccOut, lengthOut);
                        parcel2.writeNoException();
                        parcel2.writeInt(eccPubKey);
                        parcel2.writeByteArray(eccOut);
                        parcel2.writeIntArray(lengthOut);
                        return true;
                    case TRANSACTION_loadEccEncryptedSymKey /*35*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        // Fourteen reads evaluated left to right, matching the write order of
                        // loadEccEncryptedSymKey in Proxy, including the four byte arrays sent by
                        // contents.
                        int loadEccEncryptedSymKey = loadEccEncryptedSymKey(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(loadEccEncryptedSymKey);
                        return true;
                    case TRANSACTION_isFeatureSupported /*36*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        String featureName = parcel.readString();
                        int featureOutSize = parcel.readInt();
                        // intOut is reused from case 5; only this case runs, so it is still null
                        // unless allocated here.
                        if (featureOutSize >= 0) {
                            intOut = new int[featureOutSize];
                        }
                        int isFeatureSupported = isFeatureSupported(featureName, intOut);
                        parcel2.writeNoException();
                        parcel2.writeInt(isFeatureSupported);
                        parcel2.writeIntArray(intOut);
                        return true;
                    case TRANSACTION_setKbdBacklightLevel /*37*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int kbdBacklightLevel = setKbdBacklightLevel(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(kbdBacklightLevel);
                        return true;
                    case TRANSACTION_getKbdBacklightLevel /*38*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        IBacklightResponse backlightResponse = getKbdBacklightLevel();
                        parcel2.writeNoException();
                        // Presence marker and object, read by getKbdBacklightLevel in Proxy.
                        if (backlightResponse != null) {
                            parcel2.writeInt(1);
                            backlightResponse.writeToParcel(parcel2, 1);
                        } else {
                            parcel2.writeInt(0);
                        }
                        return true;
                    case TRANSACTION_setKbdBacklightState /*39*/:
                        parcel.enforceInterface(DESCRIPTOR);
                        int kbdBacklightState = setKbdBacklightState(parcel.readInt());
                        parcel2.writeNoException();
                        parcel2.writeInt(kbdBacklightState);
                        return true;
                    // Codes not listed go to Binder's own handling, which returns false for codes
                    // it does not know. A Proxy on the other side then falls back to its default
                    // implementation.
                    default:
                        return super.onTransact(i, parcel, parcel2, i2);
                }
            } else {
                // Answers a descriptor query with no enforceInterface and no exception marker,
                // just the token string.
                parcel2.writeString(DESCRIPTOR);
                return true;
            }
        }
    }

    /**
     * Fallback that does nothing: each int method returns 0, the object-returning ones return
     * null, startPassWordInput has no effect, and output arrays are left as they are. Passing an
     * instance to setDefaultImpl makes proxies return these values when transact returns false.
     */
    class Default implements IInsider {
        public IBinder asBinder() {
            // There is no binder behind this object, so it cannot be passed through a parcel as an
            // interface.
            return null;
        }

        public int cancelOperation() throws RemoteException {
            return 0;
        }

        public int checkFirmware(byte[] bArr, int i) throws RemoteException {
            return 0;
        }

        public int checkKeyExist(String str, int i) throws RemoteException {
            return 0;
        }

        public ISecurityStatus checkSecurityStatus() throws RemoteException {
            return null;
        }

        public int communicationTest(byte[] bArr, int i, byte[] bArr2, int[] iArr) throws RemoteException {
            return 0;
        }

        public int connectUSBAndInitMsr() throws RemoteException {
            return 0;
        }

        public int deleteKey(String str, int i) throws RemoteException {
            return 0;
        }

        public int deleteRkiDeviceCert() throws RemoteException {
            return 0;
        }

        public int enableLog(int i, int i2) throws RemoteException {
            return 0;
        }

        public int enumKey(int i, int i2, byte[] bArr, int[] iArr) throws RemoteException {
            return 0;
        }

        public int genRsaKeyPairForWise(int i, int i2, int i3, byte[] bArr, int[] iArr) throws RemoteException {
            return 0;
        }

        public int getEccPubKey(int i, int i2, byte[] bArr, int[] iArr) throws RemoteException {
            return 0;
        }

        public IBacklightResponse getKbdBacklightLevel() throws RemoteException {
            return null;
        }

        public Bundle getKernelVersionForInsider() throws RemoteException {
            return null;
        }

        public int getLog(int i) throws RemoteException {
            return 0;
        }

        public int getRsaPairKey(int i, int[] iArr, byte[] bArr, byte[] bArr2, int[] iArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6, byte[] bArr7, byte[] bArr8) throws RemoteException {
            return 0;
        }

        public int getRunningStatus() throws RemoteException {
            return 0;
        }

        public int injectCipherKey(String str, ICipherKeyInfo iCipherKeyInfo) throws RemoteException {
            return 0;
        }

        public int injectPlainKey(String str, IPlainKeyInfo iPlainKeyInfo) throws RemoteException {
            return 0;
        }

        public int isFeatureSupported(String str, int[] iArr) throws RemoteException {
            return 0;
        }

        public int loadEccEncryptedSymKey(int i, int i2, int i3, int i4, byte[] bArr, int i5, byte[] bArr2, int i6, byte[] bArr3, int i7, int i8, byte[] bArr4, int i9, int i10) throws RemoteException {
            return 0;
        }

        public int loadRsaEncryptedSymKey(int i, int i2, int i3, int i4, byte[] bArr, int i5, byte[] bArr2, int i6, int i7, byte[] bArr3, int i8, int i9) throws RemoteException {
            return 0;
        }

        public int loadTr31KeyByPackName(String str, int i, String str2, byte[] bArr, int i2, byte[] bArr2, int i3, int i4, byte[] bArr3, int i5) throws RemoteException {
            return 0;
        }

        public int managerSystemLog(byte b) throws RemoteException {
            return 0;
        }

        public int printData(byte[] bArr) throws RemoteException {
            return 0;
        }

        public int readMagCardAfterRfFail(IMagCardResponse iMagCardResponse) throws RemoteException {
            return 0;
        }

        public int readSpFlash(int i, byte[] bArr, int i2) throws RemoteException {
            return 0;
        }

        public int readSpFlashForDms(int i, byte[] bArr, int i2) throws RemoteException {
            return 0;
        }

        public int rsaDecryptByIndexForWise(int i, int i2, byte[] bArr, int i3, byte[] bArr2, int[] iArr, int i4) throws RemoteException {
            return 0;
        }

        public int rsaEncryptByIndexForWise(int i, int i2, byte[] bArr, int i3, byte[] bArr2, int[] iArr, int i4) throws RemoteException {
            return 0;
        }

        public int setKbdBacklightLevel(int i) throws RemoteException {
            return 0;
        }

        public int setKbdBacklightState(int i) throws RemoteException {
            return 0;
        }

        public int setTestFunction(int i, int i2, byte[] bArr) throws RemoteException {
            return 0;
        }

        public void startPassWordInput(IPinpadRegion iPinpadRegion, IPasswordInputListener iPasswordInputListener) throws RemoteException {
        }

        public int testAllSpGpio() throws RemoteException {
            return 0;
        }

        public int transmitCmd(byte[] bArr, int i, byte[] bArr2, int[] iArr, int i2) throws RemoteException {
            return 0;
        }

        public int updateFirmware(byte[] bArr, int i, IUpdateFirmwareListener iUpdateFirmwareListener) throws RemoteException {
            return 0;
        }

        public int writeSpFlash(int i, byte[] bArr, int i2) throws RemoteException {
            return 0;
        }

        public int writeSpFlashForDms(int i, byte[] bArr, int i2) throws RemoteException {
            return 0;
        }
    }

    int cancelOperation() throws RemoteException;

    int checkFirmware(byte[] bArr, int i) throws RemoteException;

    int checkKeyExist(String str, int i) throws RemoteException;

    ISecurityStatus checkSecurityStatus() throws RemoteException;

    /**
     * The implementation receives bArr2 and iArr as arrays that Stub allocated with the caller's
     * lengths, or null. Whatever it writes there is returned to the caller.
     */
    int communicationTest(byte[] bArr, int i, byte[] bArr2, int[] iArr) throws RemoteException;

    int connectUSBAndInitMsr() throws RemoteException;

    int deleteKey(String str, int i) throws RemoteException;

    int deleteRkiDeviceCert() throws RemoteException;

    int enableLog(int i, int i2) throws RemoteException;

    /**
     * bArr and iArr arrive as output buffers that the implementation fills; their sizes are the
     * lengths of the caller's arrays.
     */
    int enumKey(int i, int i2, byte[] bArr, int[] iArr) throws RemoteException;

    int genRsaKeyPairForWise(int i, int i2, int i3, byte[] bArr, int[] iArr) throws RemoteException;

    int getEccPubKey(int i, int i2, byte[] bArr, int[] iArr) throws RemoteException;

    IBacklightResponse getKbdBacklightLevel() throws RemoteException;

    Bundle getKernelVersionForInsider() throws RemoteException;

    int getLog(int i) throws RemoteException;

    /**
     * Only i carries input; the remaining ten arrays are output buffers, returned to the caller in
     * parameter order.
     */
    int getRsaPairKey(int i, int[] iArr, byte[] bArr, byte[] bArr2, int[] iArr2, byte[] bArr3, byte[] bArr4, byte[] bArr5, byte[] bArr6, byte[] bArr7, byte[] bArr8) throws RemoteException;

    int getRunningStatus() throws RemoteException;

    int injectCipherKey(String str, ICipherKeyInfo iCipherKeyInfo) throws RemoteException;

    int injectPlainKey(String str, IPlainKeyInfo iPlainKeyInfo) throws RemoteException;

    int isFeatureSupported(String str, int[] iArr) throws RemoteException;

    int loadEccEncryptedSymKey(int i, int i2, int i3, int i4, byte[] bArr, int i5, byte[] bArr2, int i6, byte[] bArr3, int i7, int i8, byte[] bArr4, int i9, int i10) throws RemoteException;

    int loadRsaEncryptedSymKey(int i, int i2, int i3, int i4, byte[] bArr, int i5, byte[] bArr2, int i6, int i7, byte[] bArr3, int i8, int i9) throws RemoteException;

    int loadTr31KeyByPackName(String str, int i, String str2, byte[] bArr, int i2, byte[] bArr2, int i3, int i4, byte[] bArr3, int i5) throws RemoteException;

    int managerSystemLog(byte b) throws RemoteException;

    int printData(byte[] bArr) throws RemoteException;

    /**
     * The object given to the implementation is one that Stub created fresh; the fields set on it
     * are what the caller's object receives.
     */
    int readMagCardAfterRfFail(IMagCardResponse iMagCardResponse) throws RemoteException;

    int readSpFlash(int i, byte[] bArr, int i2) throws RemoteException;

    int readSpFlashForDms(int i, byte[] bArr, int i2) throws RemoteException;

    int rsaDecryptByIndexForWise(int i, int i2, byte[] bArr, int i3, byte[] bArr2, int[] iArr, int i4) throws RemoteException;

    int rsaEncryptByIndexForWise(int i, int i2, byte[] bArr, int i3, byte[] bArr2, int[] iArr, int i4) throws RemoteException;

    int setKbdBacklightLevel(int i) throws RemoteException;

    int setKbdBacklightState(int i) throws RemoteException;

    int setTestFunction(int i, int i2, byte[] bArr) throws RemoteException;

    /**
     * The only operation without a status. The listener passed in may be a proxy to a callback
     * living in the caller's process.
     */
    void startPassWordInput(IPinpadRegion iPinpadRegion, IPasswordInputListener iPasswordInputListener) throws RemoteException;

    int testAllSpGpio() throws RemoteException;

    /**
     * bArr is input; bArr2 and iArr are output buffers whose filled contents are returned to the
     * caller.
     */
    int transmitCmd(byte[] bArr, int i, byte[] bArr2, int[] iArr, int i2) throws RemoteException;

    /**
     * The listener is a Binder interface, so calls on it from the service may cross back into the
     * client's process.
     */
    int updateFirmware(byte[] bArr, int i, IUpdateFirmwareListener iUpdateFirmwareListener) throws RemoteException;

    int writeSpFlash(int i, byte[] bArr, int i2) throws RemoteException;

    int writeSpFlashForDms(int i, byte[] bArr, int i2) throws RemoteException;
}
