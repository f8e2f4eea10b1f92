/*
 * Carries calls to a key-management service across processes over Android Binder, using thirty
 * int-returning methods whose arguments are ints, strings, byte arrays, int arrays and three
 * parcelable types. A client turns an IBinder into an IKeyManager with Stub.asInterface, which
 * hands back the local object when the service lives in the same process and a Proxy otherwise.
 * Each Proxy method writes the interface token and its arguments into a Parcel, sends them with
 * its transaction code, then reads the int result and any output arrays from the reply.
 * Stub.onTransact reads the same fields in the same order, calls the abstract method a subclass
 * supplies, and writes the result and outputs back. Default returns 0 from every method and can be
 * installed once, through Stub.setDefaultImpl, as the fallback a Proxy uses when transact returns
 * false.
 */
package com.jaltedex.service.aidl.keymanager;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Contract shared by the service-side Stub subclass, the client-side Proxy and the Default
 * fallback. Every method returns an int that crosses the Binder as the first value after the
 * exception marker. For each byte[] or int[] the service fills, only the array's length travels to
 * the service, never its contents: the service receives a fresh zeroed array of that length, and
 * whatever it writes there is copied back into the caller's array when the reply arrives. A null
 * array travels as length -1 and reaches the service as null.
 */
public interface IKeyManager extends IInterface {
    /**
     * Sends keyType and then keyIndex as two ints under code 16 and returns only the service's
     * int. The Stub reads the pair in that same order.
     */
    int checkKeyExist(int keyType, int keyIndex) throws RemoteException;

    /**
     * Like checkKeyExist, except that it first sends groupIdentifier as a Parcel string. It
     * travels under code 30, which both sides write as the literal 30 rather than through the
     * constant.
     */
    int checkKeyExistEx(String groupIdentifier, int keyType, int keyIndex) throws RemoteException;

    /**
     * cipherData, IV and their length ints are sent as given. plainData and plainDataLen are
     * output buffers: only their sizes go out, and the service's contents come back into them. The
     * length ints travel separately from the arrays, so they may differ from the arrays' real
     * lengths; nothing on this side checks them.
     */
    int decryptData(int keyType, int keyIndex, int cryptoAlg, byte[] cipherData, int cipherDataLen, byte[] IV, int IVLen, int flags, byte[] plainData,
            int[] plainDataLen) throws RemoteException;

    /**
     * Takes no arguments; the request carries only the interface token, and the reply holds one
     * int.
     */
    int deleteAllAsymmetricKey() throws RemoteException;

    /**
     * Same bare request shape as deleteAllAsymmetricKey, under code 18.
     */
    int deleteAllSymKey() throws RemoteException;

    /**
     * Sends keyType and then keyIndex as two ints, the same wire shape as checkKeyExist but under
     * code 17.
     */
    int deleteKey(int keyType, int keyIndex) throws RemoteException;

    /**
     * Sends no arguments beyond the interface token and returns the service's int under code 19.
     */
    int deleteKeyGroup() throws RemoteException;

    /**
     * Same parameter layout and marshalling as decryptData, but under code 6. plainData and
     * plainDataLen are filled by the service and copied back.
     */
    int dukptDecryptData(int groupId, int keyIndex, int cryptoAlg, byte[] cipherData, int cipherDataLen, byte[] IV, int IVLen, int flags, byte[] plainData,
            int[] plainDataLen) throws RemoteException;

    /**
     * Marshals four ints, then cipherData with cipherDataLen, then aad with aadLen, then tagLen.
     * The two output arrays are sent as sizes only and copied back after the call.
     */
    int dukptDecryptData_X9_24_2017(int groupId, int keyIndex, int cryptoAlg, int decryptMode, byte[] cipherData, int cipherDataLen, byte[] aad, int aadLen, int tagLen, byte[] plainData, int[] plainDataLen) throws RemoteException;

    /**
     * Same layout as encryptData under code 5. cipherData and cipherDataLen are output buffers
     * whose sizes are sent and whose contents come back.
     */
    int dukptEncryptData(int groupId, int keyIndex, int cryptoAlg, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int flags, byte[] cipherData,
            int[] cipherDataLen) throws RemoteException;

    /**
     * Mirrors dukptDecryptData_X9_24_2017 with the plaintext as input and cipherData and
     * cipherDataLen as outputs, under code 8.
     */
    int dukptEncryptData_X9_24_2017(int groupId, int keyIndex, int cryptoAlg, int encryptMode, byte[] plainData, int plainDataLen, byte[] aad, int aadLen, int tagLen, byte[] cipherData, int[] cipherDataLen) throws RemoteException;

    /**
     * inputData and IV go out with their length ints, then mode. outputData and outputDataLen are
     * returned by the service into the caller's arrays.
     */
    int dukptGenMac(int groupId, int keyIndex, byte[] inputData, int inputLen, byte[] IV, int IVLen, int mode, byte[] outputData, int[] outputDataLen) throws RemoteException;

    /**
     * Sends three ints, inputData with inputLen, aad with aadLen, and tagLen. outputData and
     * outputDataLen are filled remotely and copied back.
     */
    int dukptGenMac_X9_24_2017(int groupId, int keyIndex, int macAlg, byte[] inputData, int inputLen, byte[] aad, int aadLen, int tagLen, byte[] outputData, int[] outputDataLen) throws RemoteException;

    /**
     * Both byte arrays are outputs: only their two lengths are sent after groupId, and both are
     * copied back from the reply. No int[] length holder is used.
     */
    int dukptGetKsn(int groupId, byte[] ksn, byte[] keyHash) throws RemoteException;

    /**
     * Sends only groupId and returns the service's int.
     */
    int dukptIncreaseKsn(int groupId) throws RemoteException;

    /**
     * plainData and IV are sent with their length ints and flags. cipherData and cipherDataLen are
     * filled by the service; for example, byte[16] and int[1] arrive there as fresh zeroed arrays
     * of those sizes.
     */
    int encryptData(int keyType, int keyIndex, int cryptoAlg, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int flags, byte[] cipherData,
            int[] cipherDataLen) throws RemoteException;

    /**
     * plainData and IV are inputs with their length ints, then algorithm. mac and macLen are
     * output arrays filled by the service.
     */
    int genMac(int keyType, int keyIndex, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int algorithm, byte[] mac, int[] macLen) throws RemoteException;

    /**
     * Sends three ints followed by the sizes of publicKey and publicKeyLength. Both arrays are
     * filled remotely and copied back.
     */
    int genRsaKeyPair(int groupId, int keyType, int keyLength, byte[] publicKey, int[] publicKeyLength) throws RemoteException;

    /**
     * Sends three ints. The service fills a fresh IKeyInfoResponse, and the reply's fields are
     * read into the keyInfoResponse passed here, so any data already in it is not sent.
     */
    int getKeyInfo(int keyType, int keyIndex, int args, IKeyInfoResponse keyInfoResponse) throws RemoteException;

    /**
     * keyInfo and keyInfoLength are outputs; only their sizes accompany groupId and keyIndex.
     */
    int getRsaKeyInfoByIndex(int groupId, int keyIndex, byte[] keyInfo, int[] keyInfoLength) throws RemoteException;

    /**
     * modulus, moduluslen and exponentLen are all outputs. Three sizes are sent, and three arrays
     * are copied back in that order.
     */
    int getRsaPubKey(int groupId, int keyIndex, byte[] modulus, int[] moduluslen, int[] exponentLen) throws RemoteException;

    /**
     * ksn is sent as a byte array followed by ksnLen. Nothing is returned besides the int.
     */
    int importKsn(int groupId, byte[] ksn, int ksnLen) throws RemoteException;

    /**
     * Sends a presence flag and, when the argument is non-null, the object's own parcel form. A
     * null args reaches the service as null.
     */
    int injectCipherKey(ICipherKeyInfo args) throws RemoteException;

    /**
     * Same presence-flag marshalling as injectCipherKey, under code 14 and with
     * IPlainKeyInfo.CREATOR on the reading side.
     */
    int injectPlainKey(IPlainKeyInfo args) throws RemoteException;

    /**
     * Sends one byte array and an int and returns an int. The array is input only and is not
     * copied back.
     */
    int keySystemOperation(byte[] inputData, int inLen) throws RemoteException;

    /**
     * rsaPubKey is input only, sent after groupId and keyIndex and followed by length.
     */
    int loadRsaPubKey(int groupId, int keyIndex, byte[] rsaPubKey, int length) throws RemoteException;

    /**
     * Ten arguments go out in declaration order and none come back. All three byte arrays are
     * inputs.
     */
    int loadTr31KeyByIndex(int groupId, int keyIndex, int mode, byte[] tr31Key, int tr31KeyLen, byte[] kbpkVar, int kbpkVarLen, int kbpkUsage, byte[] kbpk, int kbpkLen) throws RemoteException;

    /**
     * Input bytes with their length, then sizes for the byte[] and int[] outputs, then margin
     * last. The outputs are copied back after the call.
     */
    int rsaDecryptByIndex(int groupId, int keyIndex, byte[] plainData, int plainDataLen, byte[] cipherData, int[] cipherDataLen, int margin) throws RemoteException;

    /**
     * Same wire layout as rsaDecryptByIndex under code 21. margin is the final int in the request.
     */
    int rsaEncryptByIndex(int groupId, int keyIndex, byte[] plainData, int plainDataLen, byte[] cipherData, int[] cipherDataLen, int margin) throws RemoteException;

    /**
     * Sends groupIdentifier as a Parcel string under code 1 and returns the service's int.
     */
    int setKeyGroupIdentifier(String groupIdentifier) throws RemoteException;

    /**
     * Service-side base: a subclass implements the IKeyManager methods, and onTransact turns each
     * incoming Parcel into one of those calls. It also holds the static helpers clients use to
     * obtain an IKeyManager and to install the process-wide fallback.
     */
    public static abstract class Stub extends Binder implements IKeyManager {
        /**
         * Token written first by every Proxy request and checked by enforceInterface in each
         * method case. The same string is what attachInterface registers, what asInterface looks
         * up and what the descriptor query returns, so changing it breaks both local lookup and
         * remote calls with peers that still use the old string.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.keymanager.IKeyManager";
        /**
         * Transaction codes run from 1 to 30 with no two alike, and each links a Proxy transact
         * call to one case in onTransact. Both processes must use identical numbers, so
         * renumbering a method makes an already-installed peer run a different method or reject
         * the call.
         */
        public static final int TRANSACTION_checkKeyExist = 16;
        public static final int TRANSACTION_checkKeyExistEx = 30;
        public static final int TRANSACTION_decryptData = 3;
        public static final int TRANSACTION_deleteAllAsymmetricKey = 20;
        public static final int TRANSACTION_deleteAllSymKey = 18;
        public static final int TRANSACTION_deleteKey = 17;
        public static final int TRANSACTION_deleteKeyGroup = 19;
        public static final int TRANSACTION_dukptDecryptData = 6;
        public static final int TRANSACTION_dukptDecryptData_X9_24_2017 = 9;
        public static final int TRANSACTION_dukptEncryptData = 5;
        public static final int TRANSACTION_dukptEncryptData_X9_24_2017 = 8;
        public static final int TRANSACTION_dukptGenMac = 7;
        public static final int TRANSACTION_dukptGenMac_X9_24_2017 = 10;
        public static final int TRANSACTION_dukptGetKsn = 11;
        public static final int TRANSACTION_dukptIncreaseKsn = 12;
        public static final int TRANSACTION_encryptData = 2;
        public static final int TRANSACTION_genMac = 4;
        public static final int TRANSACTION_genRsaKeyPair = 24;
        public static final int TRANSACTION_getKeyInfo = 13;
        public static final int TRANSACTION_getRsaKeyInfoByIndex = 26;
        public static final int TRANSACTION_getRsaPubKey = 27;
        public static final int TRANSACTION_importKsn = 28;
        public static final int TRANSACTION_injectCipherKey = 15;
        public static final int TRANSACTION_injectPlainKey = 14;
        public static final int TRANSACTION_keySystemOperation = 29;
        public static final int TRANSACTION_loadRsaPubKey = 25;
        public static final int TRANSACTION_loadTr31KeyByIndex = 23;
        public static final int TRANSACTION_rsaDecryptByIndex = 22;
        public static final int TRANSACTION_rsaEncryptByIndex = 21;
        public static final int TRANSACTION_setKeyGroupIdentifier = 1;

        /**
         * Registers this object under DESCRIPTOR, so that queryLocalInterface on it returns the
         * object itself and asInterface in the same process skips the Proxy.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder. If the binder is a local IKeyManager in this process it
         * is cast and returned, so calls run directly with no Parcel copying and output arrays are
         * filled in place. Any other binder is wrapped in a new Proxy that marshals every call.
         */
        public static IKeyManager asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            // Only a binder that registered DESCRIPTOR through attachInterface answers this lookup
            // with a non-null value.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(DESCRIPTOR);
            // A local object registered under this descriptor but not implementing IKeyManager is
            // also wrapped in a Proxy rather than cast, so the cast below cannot fail.
            if (queryLocalInterface == null || !(queryLocalInterface instanceof IKeyManager)) {
                return new Proxy(iBinder);
            }
            return (IKeyManager) queryLocalInterface;
        }

        /**
         * Returns the fallback that Proxy methods consult when transact returns false. It stays
         * null until setDefaultImpl succeeds.
         */
        public static IKeyManager getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * One-time setter for the process-wide fallback stored in Proxy.sDefaultImpl. A second
         * call after a successful one throws IllegalStateException even if it passes the same
         * object, and a null argument changes nothing and returns false.
         */
        public static boolean setDefaultImpl(IKeyManager iKeyManager) {
            // The already-set check comes before the null check, so setDefaultImpl(null) after a
            // successful install throws rather than returning false.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (iKeyManager == null) {
                return false;
            } else {
                Proxy.sDefaultImpl = iKeyManager;
                return true;
            }
        }

        /**
         * The Stub is itself the Binder, so it is what a service hands out and what asInterface
         * later recognises locally.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        /**
         * Dispatches on the transaction code i: each method case checks the token, reads arguments
         * in exactly the order the matching Proxy method wrote them, calls the abstract method,
         * then writes the no-exception marker, the int result and any output arrays. Codes not
         * listed fall through to Binder's own handling. The last argument, i2, carries the call
         * flags and is only passed through there.
         */
        @Override // android.os.Binder
        public boolean onTransact(int i, Parcel parcel, Parcel parcel2, int i2) throws RemoteException {
            // Shared scratch reference for the output byte array in the cases that use it. Each
            // such case assigns it before use, so no value carries over from one call to the next.
            byte[] bArr = null;
            switch (i) {
                // Strings travel with writeString/readString, so a null groupIdentifier from the
                // caller arrives here as null.
                case TRANSACTION_setKeyGroupIdentifier /*{ENCODED_INT: 1}*/:
                    // Throws SecurityException when the request's first value is not DESCRIPTOR,
                    // so no argument is read from a Parcel sent for another interface.
                    parcel.enforceInterface(DESCRIPTOR);
                    int keyGroupIdentifier = setKeyGroupIdentifier(parcel.readString());
                    // The no-exception marker must precede the result, because every Proxy method
                    // calls readException before readInt. An exception thrown by the
                    // implementation skips these writes, and Binder's own handling then reports it
                    // to the caller instead.
                    parcel2.writeNoException();
                    parcel2.writeInt(keyGroupIdentifier);
                    return true;
                // Reads keyGroupId, keyIndex, cryptoAlg, the plaintext array and its length int,
                // the IV array and its length int, and flags, then two array sizes. Reordering any
                // read here without the same change in Proxy.encryptData shifts every later field.
                case TRANSACTION_encryptData /*{ENCODED_INT: 2}*/:
                    int[] iArr = null;
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt = parcel.readInt();
                    int readInt2 = parcel.readInt();
                    int readInt3 = parcel.readInt();
                    // createByteArray returns null when the sender wrote a null array, so the
                    // implementation must accept null plaintext and IV.
                    byte[] createByteArray = parcel.createByteArray();
                    int readInt4 = parcel.readInt();
                    byte[] createByteArray2 = parcel.createByteArray();
                    int readInt5 = parcel.readInt();
                    int readInt6 = parcel.readInt();
                    int readInt7 = parcel.readInt();
                    // A negative size means the caller passed null, and the implementation then
                    // gets null. Otherwise it gets a zeroed array of the caller's length: for
                    // example, 256 arrives as new byte[256].
                    if (readInt7 < 0) {
                        bArr = null;
                    } else {
                        bArr = new byte[readInt7];
                    }
                    int readInt8 = parcel.readInt();
                    // Same rule for the length holder: a caller's int[1] becomes a fresh int[1]
                    // here, and -1 becomes null.
                    if (readInt8 >= 0) {
                        iArr = new int[readInt8];
                    }
                    // The implementation writes its output into bArr and iArr. Only those arrays
                    // are sent back, so output placed anywhere else is lost.
                    int encryptData = encryptData(readInt, readInt2, readInt3, createByteArray, readInt4, createByteArray2, readInt5, readInt6, bArr, iArr);
                    parcel2.writeNoException();
                    parcel2.writeInt(encryptData);
                    // The outputs are written in the order Proxy.encryptData reads them: the byte
                    // array first, then the int array. A null output is written as a null array.
                    parcel2.writeByteArray(bArr);
                    parcel2.writeIntArray(iArr);
                    return true;
                // Same field order as encryptData, with ciphertext in and plaintext out. The
                // plaintext buffer and its length holder are allocated here from the caller's
                // sizes and returned after the call.
                case TRANSACTION_decryptData /*{ENCODED_INT: 3}*/:
                    int[] iArr2 = null;
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt9 = parcel.readInt();
                    int readInt10 = parcel.readInt();
                    int readInt11 = parcel.readInt();
                    byte[] createByteArray3 = parcel.createByteArray();
                    int readInt12 = parcel.readInt();
                    byte[] createByteArray4 = parcel.createByteArray();
                    int readInt13 = parcel.readInt();
                    int readInt14 = parcel.readInt();
                    int readInt15 = parcel.readInt();
                    if (readInt15 < 0) {
                        bArr = null;
                    } else {
                        bArr = new byte[readInt15];
                    }
                    int readInt16 = parcel.readInt();
                    if (readInt16 >= 0) {
                        iArr2 = new int[readInt16];
                    }
                    int decryptData = decryptData(readInt9, readInt10, readInt11, createByteArray3, readInt12, createByteArray4, readInt13, readInt14, bArr, iArr2);
                    parcel2.writeNoException();
                    parcel2.writeInt(decryptData);
                    parcel2.writeByteArray(bArr);
                    parcel2.writeIntArray(iArr2);
                    return true;
                // Reads two ints, the data array and its length, the IV array and its length, and
                // the algorithm int, then the sizes of the MAC buffer and its length holder.
                // Unlike the encrypt cases there is no flags field.
                case TRANSACTION_genMac /*{ENCODED_INT: 4}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt17 = parcel.readInt();
                    int readInt18 = parcel.readInt();
                    byte[] createByteArray5 = parcel.createByteArray();
                    int readInt19 = parcel.readInt();
                    byte[] createByteArray6 = parcel.createByteArray();
                    int readInt20 = parcel.readInt();
                    int readInt21 = parcel.readInt();
                    int readInt22 = parcel.readInt();
                    // A negative size becomes null; otherwise a zeroed buffer of that size is
                    // handed to genMac and written back afterwards.
                    byte[] bArr2 = readInt22 < 0 ? null : new byte[readInt22];
                    int readInt23 = parcel.readInt();
                    int[] iArr3 = readInt23 < 0 ? null : new int[readInt23];
                    int genMac = genMac(readInt17, readInt18, createByteArray5, readInt19, createByteArray6, readInt20, readInt21, bArr2, iArr3);
                    parcel2.writeNoException();
                    parcel2.writeInt(genMac);
                    parcel2.writeByteArray(bArr2);
                    parcel2.writeIntArray(iArr3);
                    return true;
                // Identical marshalling to encryptData under code 5. The output buffer reuses the
                // shared bArr, and the length holder uses its own iArr4.
                case TRANSACTION_dukptEncryptData /*{ENCODED_INT: 5}*/:
                    int[] iArr4 = null;
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt24 = parcel.readInt();
                    int readInt25 = parcel.readInt();
                    int readInt26 = parcel.readInt();
                    byte[] createByteArray7 = parcel.createByteArray();
                    int readInt27 = parcel.readInt();
                    byte[] createByteArray8 = parcel.createByteArray();
                    int readInt28 = parcel.readInt();
                    int readInt29 = parcel.readInt();
                    int readInt30 = parcel.readInt();
                    if (readInt30 < 0) {
                        bArr = null;
                    } else {
                        bArr = new byte[readInt30];
                    }
                    int readInt31 = parcel.readInt();
                    if (readInt31 >= 0) {
                        iArr4 = new int[readInt31];
                    }
                    int dukptEncryptData = dukptEncryptData(readInt24, readInt25, readInt26, createByteArray7, readInt27, createByteArray8, readInt28, readInt29, bArr, iArr4);
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptEncryptData);
                    parcel2.writeByteArray(bArr);
                    parcel2.writeIntArray(iArr4);
                    return true;
                // Identical marshalling to decryptData under code 6, with plaintext and its length
                // holder as the outputs.
                case TRANSACTION_dukptDecryptData /*{ENCODED_INT: 6}*/:
                    int[] iArr5 = null;
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt32 = parcel.readInt();
                    int readInt33 = parcel.readInt();
                    int readInt34 = parcel.readInt();
                    byte[] createByteArray9 = parcel.createByteArray();
                    int readInt35 = parcel.readInt();
                    byte[] createByteArray10 = parcel.createByteArray();
                    int readInt36 = parcel.readInt();
                    int readInt37 = parcel.readInt();
                    int readInt38 = parcel.readInt();
                    if (readInt38 < 0) {
                        bArr = null;
                    } else {
                        bArr = new byte[readInt38];
                    }
                    int readInt39 = parcel.readInt();
                    if (readInt39 >= 0) {
                        iArr5 = new int[readInt39];
                    }
                    int dukptDecryptData = dukptDecryptData(readInt32, readInt33, readInt34, createByteArray9, readInt35, createByteArray10, readInt36, readInt37, bArr, iArr5);
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptDecryptData);
                    parcel2.writeByteArray(bArr);
                    parcel2.writeIntArray(iArr5);
                    return true;
                // Same wire layout as genMac under code 7: two ints, two input arrays each
                // followed by an int, a mode int, then the two output sizes.
                case TRANSACTION_dukptGenMac /*{ENCODED_INT: 7}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt40 = parcel.readInt();
                    int readInt41 = parcel.readInt();
                    byte[] createByteArray11 = parcel.createByteArray();
                    int readInt42 = parcel.readInt();
                    byte[] createByteArray12 = parcel.createByteArray();
                    int readInt43 = parcel.readInt();
                    int readInt44 = parcel.readInt();
                    int readInt45 = parcel.readInt();
                    byte[] bArr3 = readInt45 < 0 ? null : new byte[readInt45];
                    int readInt46 = parcel.readInt();
                    int[] iArr6 = readInt46 < 0 ? null : new int[readInt46];
                    int dukptGenMac = dukptGenMac(readInt40, readInt41, createByteArray11, readInt42, createByteArray12, readInt43, readInt44, bArr3, iArr6);
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptGenMac);
                    parcel2.writeByteArray(bArr3);
                    parcel2.writeIntArray(iArr6);
                    return true;
                // Reads four ints before the plaintext, unlike dukptEncryptData, which reads
                // three. The input arrays are followed by aadLen and tagLen, then the two output
                // sizes; the Proxy must write them in exactly this order.
                case TRANSACTION_dukptEncryptData_X9_24_2017 /*{ENCODED_INT: 8}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt47 = parcel.readInt();
                    int readInt48 = parcel.readInt();
                    int readInt49 = parcel.readInt();
                    int readInt50 = parcel.readInt();
                    byte[] createByteArray13 = parcel.createByteArray();
                    int readInt51 = parcel.readInt();
                    byte[] createByteArray14 = parcel.createByteArray();
                    int readInt52 = parcel.readInt();
                    int readInt53 = parcel.readInt();
                    int readInt54 = parcel.readInt();
                    byte[] bArr4 = readInt54 < 0 ? null : new byte[readInt54];
                    int readInt55 = parcel.readInt();
                    int[] iArr7 = readInt55 < 0 ? null : new int[readInt55];
                    int dukptEncryptData_X9_24_2017 = dukptEncryptData_X9_24_2017(readInt47, readInt48, readInt49, readInt50, createByteArray13, readInt51, createByteArray14, readInt52, readInt53, bArr4, iArr7);
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptEncryptData_X9_24_2017);
                    parcel2.writeByteArray(bArr4);
                    parcel2.writeIntArray(iArr7);
                    return true;
                // Mirror of the code-8 case with ciphertext in and plaintext out. Eleven fields
                // are read in the order Proxy.dukptDecryptData_X9_24_2017 writes them.
                case TRANSACTION_dukptDecryptData_X9_24_2017 /*{ENCODED_INT: 9}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt56 = parcel.readInt();
                    int readInt57 = parcel.readInt();
                    int readInt58 = parcel.readInt();
                    int readInt59 = parcel.readInt();
                    byte[] createByteArray15 = parcel.createByteArray();
                    int readInt60 = parcel.readInt();
                    byte[] createByteArray16 = parcel.createByteArray();
                    int readInt61 = parcel.readInt();
                    int readInt62 = parcel.readInt();
                    int readInt63 = parcel.readInt();
                    byte[] bArr5 = readInt63 < 0 ? null : new byte[readInt63];
                    int readInt64 = parcel.readInt();
                    int[] iArr8 = readInt64 < 0 ? null : new int[readInt64];
                    int dukptDecryptData_X9_24_2017 = dukptDecryptData_X9_24_2017(readInt56, readInt57, readInt58, readInt59, createByteArray15, readInt60, createByteArray16, readInt61, readInt62, bArr5, iArr8);
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptDecryptData_X9_24_2017);
                    parcel2.writeByteArray(bArr5);
                    parcel2.writeIntArray(iArr8);
                    return true;
                // Reads three ints, the input array with its length, the aad array with its
                // length, and tagLen, then the two output sizes for the MAC result.
                case TRANSACTION_dukptGenMac_X9_24_2017 /*{ENCODED_INT: 10}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt65 = parcel.readInt();
                    int readInt66 = parcel.readInt();
                    int readInt67 = parcel.readInt();
                    byte[] createByteArray17 = parcel.createByteArray();
                    int readInt68 = parcel.readInt();
                    byte[] createByteArray18 = parcel.createByteArray();
                    int readInt69 = parcel.readInt();
                    int readInt70 = parcel.readInt();
                    int readInt71 = parcel.readInt();
                    byte[] bArr6 = readInt71 < 0 ? null : new byte[readInt71];
                    int readInt72 = parcel.readInt();
                    int[] iArr9 = readInt72 < 0 ? null : new int[readInt72];
                    int dukptGenMac_X9_24_2017 = dukptGenMac_X9_24_2017(readInt65, readInt66, readInt67, createByteArray17, readInt68, createByteArray18, readInt69, readInt70, bArr6, iArr9);
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptGenMac_X9_24_2017);
                    parcel2.writeByteArray(bArr6);
                    parcel2.writeIntArray(iArr9);
                    return true;
                // Apart from groupId, the request holds only two sizes. Both byte arrays are
                // allocated here, filled by the implementation and written back: first the one
                // passed second to dukptGetKsn, then the one passed third.
                case TRANSACTION_dukptGetKsn /*{ENCODED_INT: 11}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt73 = parcel.readInt();
                    int readInt74 = parcel.readInt();
                    byte[] bArr7 = readInt74 < 0 ? null : new byte[readInt74];
                    int readInt75 = parcel.readInt();
                    // The shared bArr is reused as the second output, so it is the array the
                    // implementation passes as its third parameter.
                    bArr = readInt75 < 0 ? null : new byte[readInt75];
                    int dukptGetKsn = dukptGetKsn(readInt73, bArr7, bArr);
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptGetKsn);
                    parcel2.writeByteArray(bArr7);
                    parcel2.writeByteArray(bArr);
                    return true;
                // Single-int request. The result is the only value returned.
                case TRANSACTION_dukptIncreaseKsn /*{ENCODED_INT: 12}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int dukptIncreaseKsn = dukptIncreaseKsn(parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(dukptIncreaseKsn);
                    return true;
                // Reads three ints. The caller's response object never crosses the Binder, so a
                // fresh IKeyInfoResponse is created here for the implementation to fill.
                case TRANSACTION_getKeyInfo /*{ENCODED_INT: 13}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt76 = parcel.readInt();
                    int readInt77 = parcel.readInt();
                    int readInt78 = parcel.readInt();
                    // The object is always non-null here, so the implementation can write into it
                    // without a null check.
                    IKeyInfoResponse iKeyInfoResponse = new IKeyInfoResponse();
                    int keyInfo = getKeyInfo(readInt76, readInt77, readInt78, iKeyInfoResponse);
                    parcel2.writeNoException();
                    parcel2.writeInt(keyInfo);
                    // Presence flag of 1 ahead of the parcelable. Proxy.getKeyInfo reads its
                    // fields into the caller's object only when this flag is non-zero, so the flag
                    // and writeToParcel must stay together.
                    parcel2.writeInt(1);
                    iKeyInfoResponse.writeToParcel(parcel2, 1);
                    return true;
                // A zero flag means the caller passed null, which reaches injectPlainKey as null.
                // Otherwise IPlainKeyInfo.CREATOR rebuilds the object from the fields that follow.
                case TRANSACTION_injectPlainKey /*{ENCODED_INT: 14}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int injectPlainKey = injectPlainKey(parcel.readInt() != 0 ? IPlainKeyInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(injectPlainKey);
                    return true;
                // Same presence-flag protocol as the code-14 case, rebuilt through
                // ICipherKeyInfo.CREATOR.
                case TRANSACTION_injectCipherKey /*{ENCODED_INT: 15}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int injectCipherKey = injectCipherKey(parcel.readInt() != 0 ? ICipherKeyInfo.CREATOR.createFromParcel(parcel) : null);
                    parcel2.writeNoException();
                    parcel2.writeInt(injectCipherKey);
                    return true;
                // Java evaluates arguments left to right, so the first readInt is keyType and the
                // second is keyIndex, matching the Proxy's write order.
                case TRANSACTION_checkKeyExist /*{ENCODED_INT: 16}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int checkKeyExist = checkKeyExist(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(checkKeyExist);
                    return true;
                // Same two-int, left-to-right read as checkKeyExist. Only the int result is
                // returned.
                case TRANSACTION_deleteKey /*{ENCODED_INT: 17}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int deleteKey = deleteKey(parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(deleteKey);
                    return true;
                // Nothing follows the token in the request, so only the token check comes before
                // the call.
                case TRANSACTION_deleteAllSymKey /*{ENCODED_INT: 18}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int deleteAllSymKey = deleteAllSymKey();
                    parcel2.writeNoException();
                    parcel2.writeInt(deleteAllSymKey);
                    return true;
                // Argument-free like the code-18 case. The reply is the marker and one int.
                case TRANSACTION_deleteKeyGroup /*{ENCODED_INT: 19}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int deleteKeyGroup = deleteKeyGroup();
                    parcel2.writeNoException();
                    parcel2.writeInt(deleteKeyGroup);
                    return true;
                // Argument-free. The int returned by deleteAllAsymmetricKey is the whole reply.
                case TRANSACTION_deleteAllAsymmetricKey /*{ENCODED_INT: 20}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int deleteAllAsymmetricKey = deleteAllAsymmetricKey();
                    parcel2.writeNoException();
                    parcel2.writeInt(deleteAllAsymmetricKey);
                    return true;
                // Reads keySrc, keyIndex, the input array and its length, then the two output
                // sizes. margin is read last, inside the call expression, after both sizes,
                // matching Proxy.rsaEncryptByIndex, which writes margin after them.
                case TRANSACTION_rsaEncryptByIndex /*{ENCODED_INT: 21}*/:
                    int[] iArr10 = null;
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt79 = parcel.readInt();
                    int readInt80 = parcel.readInt();
                    byte[] createByteArray19 = parcel.createByteArray();
                    int readInt81 = parcel.readInt();
                    int readInt82 = parcel.readInt();
                    byte[] bArr8 = readInt82 < 0 ? null : new byte[readInt82];
                    int readInt83 = parcel.readInt();
                    if (readInt83 >= 0) {
                        iArr10 = new int[readInt83];
                    }
                    // The final parcel.readInt() in the argument list is margin. It is evaluated
                    // after the other arguments, which are already in local variables.
                    int rsaEncryptByIndex = rsaEncryptByIndex(readInt79, readInt80, createByteArray19, readInt81, bArr8, iArr10, parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(rsaEncryptByIndex);
                    parcel2.writeByteArray(bArr8);
                    parcel2.writeIntArray(iArr10);
                    return true;
                // Same wire layout as the code-21 case with ciphertext in and plaintext out.
                // margin is again the last int read.
                case TRANSACTION_rsaDecryptByIndex /*{ENCODED_INT: 22}*/:
                    int[] iArr11 = null;
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt84 = parcel.readInt();
                    int readInt85 = parcel.readInt();
                    byte[] createByteArray20 = parcel.createByteArray();
                    int readInt86 = parcel.readInt();
                    int readInt87 = parcel.readInt();
                    byte[] bArr9 = readInt87 < 0 ? null : new byte[readInt87];
                    int readInt88 = parcel.readInt();
                    if (readInt88 >= 0) {
                        iArr11 = new int[readInt88];
                    }
                    int rsaDecryptByIndex = rsaDecryptByIndex(readInt84, readInt85, createByteArray20, readInt86, bArr9, iArr11, parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(rsaDecryptByIndex);
                    parcel2.writeByteArray(bArr9);
                    parcel2.writeIntArray(iArr11);
                    return true;
                // Ten fields are read inline in one argument list. Java's left-to-right evaluation
                // keeps them in the order the Proxy wrote them: three ints, then array, int,
                // array, int, int, array, int.
                case TRANSACTION_loadTr31KeyByIndex /*{ENCODED_INT: 23}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int loadTr31KeyByIndex = loadTr31KeyByIndex(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.createByteArray(), parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(loadTr31KeyByIndex);
                    return true;
                // Reads three ints, then the sizes of the byte output and the int output, both of
                // which are returned after genRsaKeyPair fills them.
                case TRANSACTION_genRsaKeyPair /*{ENCODED_INT: 24}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt89 = parcel.readInt();
                    int readInt90 = parcel.readInt();
                    int readInt91 = parcel.readInt();
                    int readInt92 = parcel.readInt();
                    byte[] bArr10 = readInt92 < 0 ? null : new byte[readInt92];
                    int readInt93 = parcel.readInt();
                    int[] iArr12 = readInt93 < 0 ? null : new int[readInt93];
                    int genRsaKeyPair = genRsaKeyPair(readInt89, readInt90, readInt91, bArr10, iArr12);
                    parcel2.writeNoException();
                    parcel2.writeInt(genRsaKeyPair);
                    parcel2.writeByteArray(bArr10);
                    parcel2.writeIntArray(iArr12);
                    return true;
                // Reads groupId, keyIndex, the key bytes and the length int left to right. No
                // output arrays are sent back.
                case TRANSACTION_loadRsaPubKey /*{ENCODED_INT: 25}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int loadRsaPubKey = loadRsaPubKey(parcel.readInt(), parcel.readInt(), parcel.createByteArray(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(loadRsaPubKey);
                    return true;
                // Reads groupId and keyIndex, then the sizes for the info buffer and its length
                // holder. Both are allocated here and written back.
                case TRANSACTION_getRsaKeyInfoByIndex /*{ENCODED_INT: 26}*/:
                    int[] iArr13 = null;
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt94 = parcel.readInt();
                    int readInt95 = parcel.readInt();
                    int readInt96 = parcel.readInt();
                    byte[] bArr11 = readInt96 < 0 ? null : new byte[readInt96];
                    int readInt97 = parcel.readInt();
                    if (readInt97 >= 0) {
                        iArr13 = new int[readInt97];
                    }
                    int rsaKeyInfoByIndex = getRsaKeyInfoByIndex(readInt94, readInt95, bArr11, iArr13);
                    parcel2.writeNoException();
                    parcel2.writeInt(rsaKeyInfoByIndex);
                    parcel2.writeByteArray(bArr11);
                    parcel2.writeIntArray(iArr13);
                    return true;
                // Three output sizes follow groupId and keyIndex: one byte array and two int
                // arrays. They come back in the same order they were declared.
                case TRANSACTION_getRsaPubKey /*{ENCODED_INT: 27}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int readInt98 = parcel.readInt();
                    int readInt99 = parcel.readInt();
                    int readInt100 = parcel.readInt();
                    byte[] bArr12 = readInt100 < 0 ? null : new byte[readInt100];
                    int readInt101 = parcel.readInt();
                    int[] iArr14 = readInt101 < 0 ? null : new int[readInt101];
                    int readInt102 = parcel.readInt();
                    // The second int array is allocated independently of the first, so a caller
                    // may pass null for one and a real array for the other.
                    int[] iArr15 = readInt102 < 0 ? null : new int[readInt102];
                    int rsaPubKey = getRsaPubKey(readInt98, readInt99, bArr12, iArr14, iArr15);
                    parcel2.writeNoException();
                    parcel2.writeInt(rsaPubKey);
                    parcel2.writeByteArray(bArr12);
                    parcel2.writeIntArray(iArr14);
                    parcel2.writeIntArray(iArr15);
                    return true;
                // Reads groupId, then the KSN bytes and the length int. Left-to-right evaluation
                // keeps that order.
                case TRANSACTION_importKsn /*{ENCODED_INT: 28}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int importKsn = importKsn(parcel.readInt(), parcel.createByteArray(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(importKsn);
                    return true;
                // Reads one byte array and one int. createByteArray yields null when the caller
                // passed null.
                case TRANSACTION_keySystemOperation /*{ENCODED_INT: 29}*/:
                    parcel.enforceInterface(DESCRIPTOR);
                    int keySystemOperation = keySystemOperation(parcel.createByteArray(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(keySystemOperation);
                    return true;
                // Matched with the literal 30, which equals TRANSACTION_checkKeyExistEx. Reads the
                // string first, then two ints.
                case 30:
                    parcel.enforceInterface(DESCRIPTOR);
                    int checkKeyExistEx = checkKeyExistEx(parcel.readString(), parcel.readInt(), parcel.readInt());
                    parcel2.writeNoException();
                    parcel2.writeInt(checkKeyExistEx);
                    return true;
                // Descriptor query sent by the Binder framework: the reply is just DESCRIPTOR,
                // with no token check and no exception marker.
                case 1598968902:
                    parcel2.writeString(DESCRIPTOR);
                    return true;
                // Unknown codes go to Binder.onTransact. For a code not listed in the switch the
                // call then returns false, which is the result that makes a Proxy try its default
                // implementation.
                default:
                    return super.onTransact(i, parcel, parcel2, i2);
            }
        }

        /**
         * Client-side marshaller around a remote IBinder. Every method obtains two pooled Parcels,
         * writes the token and its arguments, makes a blocking transact call with flag 0, reads
         * the result, and recycles both Parcels in a finally block.
         */
        public static class Proxy implements IKeyManager {
            /**
             * Fallback shared across the process, written only by Stub.setDefaultImpl. It is
             * consulted only when transact returns false; a RemoteException from transact
             * propagates instead.
             */
            public static IKeyManager sDefaultImpl;
            /**
             * The remote binder given to the constructor. All transactions go through it.
             */
            private IBinder mRemote;

            public Proxy(IBinder iBinder) {
                this.mRemote = iBinder;
            }

            @Override // android.os.IInterface
            public IBinder asBinder() {
                return this.mRemote;
            }

            /**
             * Returns the same token every request begins with.
             */
            public String getInterfaceDescriptor() {
                return Stub.DESCRIPTOR;
            }

            /**
             * Shows the call pattern all Proxy methods share. If transact returns false and a
             * default is installed, the default's answer is returned instead of reading the reply;
             * otherwise the reply is parsed even when transact returned false.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int setKeyGroupIdentifier(String groupIdentifier) throws RemoteException {
                // obtain is the request and obtain2 the reply. Both come from Parcel's pool and go
                // back to it in the finally block.
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(groupIdentifier);
                    // When transact returns false and no default is set, execution falls through
                    // to readException on a reply the service never wrote.
                    if (!this.mRemote.transact(Stub.TRANSACTION_setKeyGroupIdentifier, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().setKeyGroupIdentifier(groupIdentifier);
                    }
                    // Rethrows as an exception any failure the service reported in the reply. On
                    // success it consumes the marker so that readInt lands on the result.
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    // The finally block runs on every path, including the early return through the
                    // default implementation and any exception, so neither Parcel leaks from the
                    // pool.
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes ten fields in the order the code-2 case reads them. For the two output arrays
             * only lengths are written, with -1 for null. For example, cipherData = new byte[256]
             * and cipherDataLen = new int[1] send 256 and 1, and the service's contents are copied
             * back into these same arrays.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int encryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int flags, byte[] cipherData, int[] cipherDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(cryptoAlg);
                    obtain.writeByteArray(plainData);
                    obtain.writeInt(plainDataLen);
                    obtain.writeByteArray(IV);
                    obtain.writeInt(IVLen);
                    obtain.writeInt(flags);
                    // Sizes, not contents: whatever the caller placed in cipherData is never sent.
                    obtain.writeInt(cipherData == null ? -1 : cipherData.length);
                    obtain.writeInt(cipherDataLen == null ? -1 : cipherDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_encryptData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().encryptData(keyGroupId, keyIndex, cryptoAlg, plainData, plainDataLen, IV, IVLen, flags, cipherData, cipherDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    // Reads the returned bytes into the caller's own array. This depends on the
                    // service returning an array of the length sent, which the Stub guarantees by
                    // allocating exactly that length.
                    obtain2.readByteArray(cipherData);
                    obtain2.readIntArray(cipherDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Mirror of encryptData under code 3: the ciphertext and IV go out, and plainData and
             * plainDataLen are refilled from the reply in that order.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int decryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] cipherData, int cipherDataLen, byte[] IV, int IVLen, int flags, byte[] plainData, int[] plainDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(cryptoAlg);
                    obtain.writeByteArray(cipherData);
                    obtain.writeInt(cipherDataLen);
                    obtain.writeByteArray(IV);
                    obtain.writeInt(IVLen);
                    obtain.writeInt(flags);
                    obtain.writeInt(plainData == null ? -1 : plainData.length);
                    obtain.writeInt(plainDataLen == null ? -1 : plainDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_decryptData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().decryptData(keyGroupId, keyIndex, cryptoAlg, cipherData, cipherDataLen, IV, IVLen, flags, plainData, plainDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(plainData);
                    obtain2.readIntArray(plainDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes two ints, the input data with its length, the IV with its length, and
             * algorithm, followed by the mac and macLen sizes. After the result, mac and macLen
             * are refilled from the reply.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int genMac(int keyGroupId, int keyIndex, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int algorithm, byte[] mac, int[] macLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeByteArray(plainData);
                    obtain.writeInt(plainDataLen);
                    obtain.writeByteArray(IV);
                    obtain.writeInt(IVLen);
                    obtain.writeInt(algorithm);
                    obtain.writeInt(mac == null ? -1 : mac.length);
                    obtain.writeInt(macLen == null ? -1 : macLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_genMac, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().genMac(keyGroupId, keyIndex, plainData, plainDataLen, IV, IVLen, algorithm, mac, macLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(mac);
                    obtain2.readIntArray(macLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same field order and output handling as encryptData, sent under code 5. If a
             * fallback runs instead, the caller's output arrays are left as they were.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptEncryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int flags, byte[] cipherData, int[] cipherDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(cryptoAlg);
                    obtain.writeByteArray(plainData);
                    obtain.writeInt(plainDataLen);
                    obtain.writeByteArray(IV);
                    obtain.writeInt(IVLen);
                    obtain.writeInt(flags);
                    obtain.writeInt(cipherData == null ? -1 : cipherData.length);
                    obtain.writeInt(cipherDataLen == null ? -1 : cipherDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptEncryptData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptEncryptData(keyGroupId, keyIndex, cryptoAlg, plainData, plainDataLen, IV, IVLen, flags, cipherData, cipherDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(cipherData);
                    obtain2.readIntArray(cipherDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same marshalling as decryptData under code 6. The reply supplies the int, then
             * plainData, then plainDataLen.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptDecryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] cipherData, int cipherDataLen, byte[] IV, int IVLen, int flags, byte[] plainData, int[] plainDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(cryptoAlg);
                    obtain.writeByteArray(cipherData);
                    obtain.writeInt(cipherDataLen);
                    obtain.writeByteArray(IV);
                    obtain.writeInt(IVLen);
                    obtain.writeInt(flags);
                    obtain.writeInt(plainData == null ? -1 : plainData.length);
                    obtain.writeInt(plainDataLen == null ? -1 : plainDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptDecryptData, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptDecryptData(keyGroupId, keyIndex, cryptoAlg, cipherData, cipherDataLen, IV, IVLen, flags, plainData, plainDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(plainData);
                    obtain2.readIntArray(plainDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same shape as genMac under code 7, with outputData and outputDataLen refilled from
             * the reply.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptGenMac(int keyGroupId, int keyIndex, byte[] inputData, int inputLen, byte[] IV, int IVLen, int mode, byte[] outputData, int[] outputDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeByteArray(inputData);
                    obtain.writeInt(inputLen);
                    obtain.writeByteArray(IV);
                    obtain.writeInt(IVLen);
                    obtain.writeInt(mode);
                    obtain.writeInt(outputData == null ? -1 : outputData.length);
                    obtain.writeInt(outputDataLen == null ? -1 : outputDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptGenMac, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptGenMac(keyGroupId, keyIndex, inputData, inputLen, IV, IVLen, mode, outputData, outputDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(outputData);
                    obtain2.readIntArray(outputDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes four ints, the plaintext with its length, aad with its length, and tagLen,
             * then the two output sizes: eleven fields in the order the code-8 case reads them.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptEncryptData_X9_24_2017(int keyGroupId, int keyIndex, int encryptMode, int AEADAlgorithm, byte[] plainData, int plainDataLen, byte[] aad, int aadLen, int tagLen, byte[] cipherData, int[] cipherDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(encryptMode);
                    obtain.writeInt(AEADAlgorithm);
                    obtain.writeByteArray(plainData);
                    obtain.writeInt(plainDataLen);
                    obtain.writeByteArray(aad);
                    obtain.writeInt(aadLen);
                    obtain.writeInt(tagLen);
                    obtain.writeInt(cipherData == null ? -1 : cipherData.length);
                    obtain.writeInt(cipherDataLen == null ? -1 : cipherDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptEncryptData_X9_24_2017, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptEncryptData_X9_24_2017(keyGroupId, keyIndex, encryptMode, AEADAlgorithm, plainData, plainDataLen, aad, aadLen, tagLen, cipherData, cipherDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(cipherData);
                    obtain2.readIntArray(cipherDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Counterpart of dukptEncryptData_X9_24_2017 under code 9. The ciphertext and aad are
             * inputs, and plainData and plainDataLen are refilled from the reply.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptDecryptData_X9_24_2017(int keyGroupId, int keyIndex, int encryptMode, int AEADAlgorithm, byte[] cipherData, int cipherDataLen, byte[] aad, int aadLen, int tagLen, byte[] plainData, int[] plainDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(encryptMode);
                    obtain.writeInt(AEADAlgorithm);
                    obtain.writeByteArray(cipherData);
                    obtain.writeInt(cipherDataLen);
                    obtain.writeByteArray(aad);
                    obtain.writeInt(aadLen);
                    obtain.writeInt(tagLen);
                    obtain.writeInt(plainData == null ? -1 : plainData.length);
                    obtain.writeInt(plainDataLen == null ? -1 : plainDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptDecryptData_X9_24_2017, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptDecryptData_X9_24_2017(keyGroupId, keyIndex, encryptMode, AEADAlgorithm, cipherData, cipherDataLen, aad, aadLen, tagLen, plainData, plainDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(plainData);
                    obtain2.readIntArray(plainDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes three ints, the input and aad arrays each followed by its length, and tagLen,
             * then the sizes of outputData and outputDataLen.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptGenMac_X9_24_2017(int keyGroupId, int keyIndex, int algorithm, byte[] inputData, int inputLen, byte[] aad, int aadLen, int tagLen, byte[] outputData, int[] outputDataLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(algorithm);
                    obtain.writeByteArray(inputData);
                    obtain.writeInt(inputLen);
                    obtain.writeByteArray(aad);
                    obtain.writeInt(aadLen);
                    obtain.writeInt(tagLen);
                    obtain.writeInt(outputData == null ? -1 : outputData.length);
                    obtain.writeInt(outputDataLen == null ? -1 : outputDataLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptGenMac_X9_24_2017, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptGenMac_X9_24_2017(keyGroupId, keyIndex, algorithm, inputData, inputLen, aad, aadLen, tagLen, outputData, outputDataLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(outputData);
                    obtain2.readIntArray(outputDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends groupId and the lengths of both byte arrays. Both arrays are then refilled
             * from the reply, ksn first and ksnLen second, matching the order the code-11 case
             * writes them.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptGetKsn(int keyGroupId, byte[] ksn, byte[] ksnLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    // -1 marks a null array, and the Stub then hands null to the service in that
                    // position.
                    obtain.writeInt(ksn == null ? -1 : ksn.length);
                    obtain.writeInt(ksnLen == null ? -1 : ksnLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptGetKsn, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptGetKsn(keyGroupId, ksn, ksnLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(ksn);
                    obtain2.readByteArray(ksnLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Single-int request. The reply carries only the marker and the result.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int dukptIncreaseKsn(int keyGroupId) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyGroupId);
                    if (!this.mRemote.transact(Stub.TRANSACTION_dukptIncreaseKsn, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().dukptIncreaseKsn(keyGroupId);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends only the three ints; response's current contents are not transmitted. After
             * the result, a non-zero flag causes the reply's fields to be read into response, so
             * response must be non-null whenever the service answers normally.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int getKeyInfo(int keyType, int keyGroupId, int args, IKeyInfoResponse response) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyType);
                    obtain.writeInt(keyGroupId);
                    obtain.writeInt(args);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getKeyInfo, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getKeyInfo(keyType, keyGroupId, args, response);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    // The Stub writes 1 here, so on a normal reply readFromParcel always runs. If
                    // the default implementation answers instead, response is left untouched.
                    if (obtain2.readInt() != 0) {
                        response.readFromParcel(obtain2);
                    }
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes a presence flag, 1 followed by the object's parcel form or 0 for null,
             * matching the code-14 case, which reads the flag before choosing whether to use
             * CREATOR.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int injectPlainKey(IPlainKeyInfo args) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    // Passing 0 as the flags argument of writeToParcel writes the object as a
                    // plain call argument rather than a return value.
                    if (args != null) {
                        obtain.writeInt(1);
                        args.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.mRemote.transact(Stub.TRANSACTION_injectPlainKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().injectPlainKey(args);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same presence-flag marshalling as injectPlainKey, with ICipherKeyInfo, under code
             * 15.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int injectCipherKey(ICipherKeyInfo args) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (args != null) {
                        obtain.writeInt(1);
                        args.writeToParcel(obtain, 0);
                    } else {
                        obtain.writeInt(0);
                    }
                    if (!this.mRemote.transact(Stub.TRANSACTION_injectCipherKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().injectCipherKey(args);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Two ints in the order the code-16 case reads them. The reply is the marker and the
             * result.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int checkKeyExist(int keyType, int keyIndex) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyType);
                    obtain.writeInt(keyIndex);
                    if (!this.mRemote.transact(Stub.TRANSACTION_checkKeyExist, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkKeyExist(keyType, keyIndex);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same shape as checkKeyExist, under code 17.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int deleteKey(int keyType, int keyIndex) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyType);
                    obtain.writeInt(keyIndex);
                    if (!this.mRemote.transact(Stub.TRANSACTION_deleteKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteKey(keyType, keyIndex);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * The request holds only the token. The reply is the marker and the int.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int deleteAllSymKey() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_deleteAllSymKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteAllSymKey();
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Token-only request under code 19. The int is returned unchanged.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int deleteKeyGroup() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_deleteKeyGroup, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteKeyGroup();
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Token-only request under code 20.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int deleteAllAsymmetricKey() throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    if (!this.mRemote.transact(Stub.TRANSACTION_deleteAllAsymmetricKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().deleteAllAsymmetricKey();
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes keySrc, keyIndex, the input bytes and their length, the two output sizes, and
             * finally margin. The code-21 case reads margin last, so it must stay after the sizes
             * here.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int rsaEncryptByIndex(int keySrc, int keyIndex, byte[] plainData, int plainDataLen, byte[] cipherData, int[] cipherDataLen, int margin) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keySrc);
                    obtain.writeInt(keyIndex);
                    obtain.writeByteArray(plainData);
                    obtain.writeInt(plainDataLen);
                    obtain.writeInt(cipherData == null ? -1 : cipherData.length);
                    obtain.writeInt(cipherDataLen == null ? -1 : cipherDataLen.length);
                    // Moving margin before the sizes would make the service treat margin as an
                    // output length and take the output holder's size as margin.
                    obtain.writeInt(margin);
                    if (!this.mRemote.transact(Stub.TRANSACTION_rsaEncryptByIndex, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().rsaEncryptByIndex(keySrc, keyIndex, plainData, plainDataLen, cipherData, cipherDataLen, margin);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(cipherData);
                    obtain2.readIntArray(cipherDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Same order as rsaEncryptByIndex under code 22, with ciphertext in and plainData and
             * plainDataLen refilled from the reply.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int rsaDecryptByIndex(int keySrc, int keyIndex, byte[] cipherData, int cipherDataLen, byte[] plainData, int[] plainDataLen, int margin) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keySrc);
                    obtain.writeInt(keyIndex);
                    obtain.writeByteArray(cipherData);
                    obtain.writeInt(cipherDataLen);
                    obtain.writeInt(plainData == null ? -1 : plainData.length);
                    obtain.writeInt(plainDataLen == null ? -1 : plainDataLen.length);
                    obtain.writeInt(margin);
                    if (!this.mRemote.transact(Stub.TRANSACTION_rsaDecryptByIndex, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().rsaDecryptByIndex(keySrc, keyIndex, cipherData, cipherDataLen, plainData, plainDataLen, margin);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(plainData);
                    obtain2.readIntArray(plainDataLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes ten fields in declaration order: three ints, then three byte arrays, each
             * followed by an int, and keyUsage between the second and third. Nothing but the int
             * comes back.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int loadTr31KeyByIndex(int keyType, int keyIndex, int kbpkType, byte[] kbpk, int kbpkLen, byte[] tr31KeyBlock, int tr31KeyBlockLen, int keyUsage, byte[] targetKey, int targetKeyLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(keyType);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(kbpkType);
                    obtain.writeByteArray(kbpk);
                    obtain.writeInt(kbpkLen);
                    obtain.writeByteArray(tr31KeyBlock);
                    obtain.writeInt(tr31KeyBlockLen);
                    obtain.writeInt(keyUsage);
                    obtain.writeByteArray(targetKey);
                    obtain.writeInt(targetKeyLen);
                    if (!this.mRemote.transact(Stub.TRANSACTION_loadTr31KeyByIndex, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().loadTr31KeyByIndex(keyType, keyIndex, kbpkType, kbpk, kbpkLen, tr31KeyBlock, tr31KeyBlockLen, keyUsage, targetKey, targetKeyLen);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Writes three ints and the sizes of modulus and moduluslen, then refills both from
             * the reply in that order.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int genRsaKeyPair(int groupId, int keyIndex, int modulusLen, byte[] modulus, int[] moduluslen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(groupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(modulusLen);
                    obtain.writeInt(modulus == null ? -1 : modulus.length);
                    obtain.writeInt(moduluslen == null ? -1 : moduluslen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_genRsaKeyPair, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().genRsaKeyPair(groupId, keyIndex, modulusLen, modulus, moduluslen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(modulus);
                    obtain2.readIntArray(moduluslen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Input-only call: the key bytes go out between keyIndex and length, and only the int
             * returns.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int loadRsaPubKey(int groupId, int keyIndex, byte[] rsaPubKey, int length) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(groupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeByteArray(rsaPubKey);
                    obtain.writeInt(length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_loadRsaPubKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().loadRsaPubKey(groupId, keyIndex, rsaPubKey, length);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends the sizes of keyInfo and keyInfoLength after the two ints, then refills both
             * arrays from the reply.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int getRsaKeyInfoByIndex(int groupId, int keyIndex, byte[] keyInfo, int[] keyInfoLength) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(groupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(keyInfo == null ? -1 : keyInfo.length);
                    obtain.writeInt(keyInfoLength == null ? -1 : keyInfoLength.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getRsaKeyInfoByIndex, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRsaKeyInfoByIndex(groupId, keyIndex, keyInfo, keyInfoLength);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(keyInfo);
                    obtain2.readIntArray(keyInfoLength);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Three output sizes are sent, and three arrays are read back in the same order:
             * modulus, moduluslen, exponentLen. A caller wanting only the modulus can pass null
             * for either int array.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int getRsaPubKey(int groupId, int keyIndex, byte[] modulus, int[] moduluslen, int[] exponentLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(groupId);
                    obtain.writeInt(keyIndex);
                    obtain.writeInt(modulus == null ? -1 : modulus.length);
                    obtain.writeInt(moduluslen == null ? -1 : moduluslen.length);
                    obtain.writeInt(exponentLen == null ? -1 : exponentLen.length);
                    if (!this.mRemote.transact(Stub.TRANSACTION_getRsaPubKey, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().getRsaPubKey(groupId, keyIndex, modulus, moduluslen, exponentLen);
                    }
                    obtain2.readException();
                    int readInt = obtain2.readInt();
                    obtain2.readByteArray(modulus);
                    obtain2.readIntArray(moduluslen);
                    obtain2.readIntArray(exponentLen);
                    return readInt;
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends groupId, the KSN bytes and ksnLen, and returns the int. ksn is not copied
             * back.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int importKsn(int groupId, byte[] ksn, int ksnLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeInt(groupId);
                    obtain.writeByteArray(ksn);
                    obtain.writeInt(ksnLen);
                    if (!this.mRemote.transact(Stub.TRANSACTION_importKsn, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().importKsn(groupId, ksn, ksnLen);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends the input bytes and inLen. The reply holds only the result.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int keySystemOperation(byte[] inputData, int inLen) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeByteArray(inputData);
                    obtain.writeInt(inLen);
                    if (!this.mRemote.transact(Stub.TRANSACTION_keySystemOperation, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().keySystemOperation(inputData, inLen);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }

            /**
             * Sends the string first, then keyType and keyIndex, under code 30, which the code-30
             * case reads in the same order.
             */
            @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
            public int checkKeyExistEx(String groupIdentifier, int keyType, int keyIndex) throws RemoteException {
                Parcel obtain = Parcel.obtain();
                Parcel obtain2 = Parcel.obtain();
                try {
                    obtain.writeInterfaceToken(Stub.DESCRIPTOR);
                    obtain.writeString(groupIdentifier);
                    obtain.writeInt(keyType);
                    obtain.writeInt(keyIndex);
                    // The literal 30 must stay equal to the code the Stub matches for this method.
                    if (!this.mRemote.transact(30, obtain, obtain2, 0) && Stub.getDefaultImpl() != null) {
                        return Stub.getDefaultImpl().checkKeyExistEx(groupIdentifier, keyType, keyIndex);
                    }
                    obtain2.readException();
                    return obtain2.readInt();
                } finally {
                    obtain2.recycle();
                    obtain.recycle();
                }
            }
        }
    }

    /**
     * Fallback implementation in which every method returns 0 and leaves all arrays and response
     * objects unchanged. Installed through Stub.setDefaultImpl, it answers a Proxy call whenever
     * transact returns false, so such a call yields 0 while the caller's output buffers keep their
     * previous contents.
     */
    public static class Default implements IKeyManager {
        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int checkKeyExist(int keyGroupId, int keyIndex) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int checkKeyExistEx(String keyType, int keyGroupId, int keyIndex) throws RemoteException {
            return 0;
        }

        /**
         * Returns 0 without writing plainData or plainDataLen, so after a fallback call both hold
         * whatever the caller put there before the call.
         */
        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int decryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] cipherData, int cipherDataLen, byte[] IV, int IVLen, int flags, byte[] plainData, int[] plainDataLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int deleteAllAsymmetricKey() throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int deleteAllSymKey() throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int deleteKey(int keyType, int keyIndex) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int deleteKeyGroup() throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptDecryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] cipherData, int cipherDataLen, byte[] IV, int IVLen, int flags, byte[] plainData, int[] plainDataLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptDecryptData_X9_24_2017(int keyGroupId, int keyIndex, int encryptMode, int AEADAlgorithm, byte[] cipherData, int cipherDataLen, byte[] aad, int aadLen, int tagLen, byte[] plainData, int[] plainDataLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptEncryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int flags, byte[] cipherData, int[] cipherDataLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptEncryptData_X9_24_2017(int keyGroupId, int keyIndex, int encryptMode, int AEADAlgorithm, byte[] plainData, int plainDataLen, byte[] aad, int aadLen, int tagLen, byte[] cipherData, int[] cipherDataLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptGenMac(int keyGroupId, int keyIndex, byte[] inputData, int inputLen, byte[] IV, int IVLen, int mode, byte[] outputData, int[] outputDataLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptGenMac_X9_24_2017(int keyGroupId, int keyIndex, int algorithm, byte[] inputData, int inputLen, byte[] aad, int aadLen, int tagLen, byte[] outputData, int[] outputDataLen) throws RemoteException {
            return 0;
        }

        /**
         * Returns 0 and leaves both byte arrays unchanged.
         */
        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptGetKsn(int keyGroupId, byte[] ksn, byte[] keyHash) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int dukptIncreaseKsn(int keyGroupId) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int encryptData(int keyGroupId, int keyIndex, int cryptoAlg, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int flags, byte[] cipherData, int[] cipherDataLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int genMac(int keyGroupId, int keyIndex, byte[] plainData, int plainDataLen, byte[] IV, int IVLen, int algorithm, byte[] mac, int[] macLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int genRsaKeyPair(int groupId, int keyIndex, int modulusLen, byte[] modulus, int[] moduluslen) throws RemoteException {
            return 0;
        }

        /**
         * Returns 0 without reading into response, matching the Proxy's behaviour when no presence
         * flag arrives.
         */
        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int getKeyInfo(int keyType, int keyGroupId, int args, IKeyInfoResponse response) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int getRsaKeyInfoByIndex(int groupId, int keyIndex, byte[] keyInfo, int[] keyInfoLength) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int getRsaPubKey(int groupId, int keyIndex, byte[] modulus, int[] moduluslen, int[] exponentLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int importKsn(int groupId, byte[] ksn, int ksnLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int injectCipherKey(ICipherKeyInfo args) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int injectPlainKey(IPlainKeyInfo args) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int keySystemOperation(byte[] inputData, int inLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int loadRsaPubKey(int groupId, int keyIndex, byte[] rsaPubKey, int length) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int loadTr31KeyByIndex(int keyType, int keyIndex, int kbpkType, byte[] kbpk, int kbpkLen, byte[] tr31KeyBlock, int tr31KeyBlockLen, int keyUsage, byte[] targetKey, int targetKeyLen) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int rsaDecryptByIndex(int keySrc, int keyIndex, byte[] cipherData, int cipherDataLen, byte[] plainData, int[] plainDataLen, int margin) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int rsaEncryptByIndex(int keySrc, int keyIndex, byte[] plainData, int plainDataLen, byte[] cipherData, int[] cipherDataLen, int margin) throws RemoteException {
            return 0;
        }

        @Override // com.jaltedex.service.aidl.keymanager.IKeyManager
        public int setKeyGroupIdentifier(String groupIdentifier) throws RemoteException {
            return 0;
        }

        /**
         * Returns null because this object is not backed by any Binder. It cannot be passed to
         * another process or wrapped by asInterface.
         */
        @Override // android.os.IInterface
        public IBinder asBinder() {
            return null;
        }
    }
}
