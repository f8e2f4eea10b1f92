/*
 * Declares the remote key injection calls: loading certificates and TR-31 or TR-34 keys,
 * generating a nonce, session key or signature, fetching the device certificate, CSR or trusted
 * certificate, and verifying data with the RKMS key. Loads and verifications return an int status.
 * The nonce, CSR and certificate calls return Parcelable responses that hold a payload plus their
 * own errorCode. Stub attaches DESCRIPTOR in its constructor so queryLocalInterface can find the
 * object under that name. asInterface returns null for a null binder or for a local interface that
 * does not match.
 */
package com.jaltedex.service.aidl.rki;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the POS service's remote key injection.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface IRKIManager extends IInterface {
    int loadDeviceCertificate(String certificate, int index) throws RemoteException;

    IDeviceNonceResponse genDeviceNonce(int rkiType) throws RemoteException;

    ISessionResponse genSessionKeyByTR34(int rkiType, String tr34Format, int keyIndex) throws RemoteException;

    ISignatureResponse genSignatureByDeviceKey(String signType, int index) throws RemoteException;

    ICertificateResponse getDeviceCertificate(int rkiType) throws RemoteException;

    ICsrResponse getDeviceCsr(String csrType, int type, int rkiType, String signCertificate) throws RemoteException;

    ICertificateResponse getTrustedCertificate(String transportKey, int index) throws RemoteException;

    /**
     * Each byte array is passed with its own length argument beside it, while data2 is a plain
     * int.
     */
    int loadTr31Key(int keySrc, int keyUsage, byte[] kekData, int kekDataLen, byte[] data1, int data1Len, int data2, byte[] data3, int data3Len) throws RemoteException;

    ITR34KeyResponse loadTr34Key(int keySrc, int keyUsage, int transportKeyIndex, byte[] data1, int data1Len, byte[] data2, int data2Len, int data3, byte[] data4, int data4Len, String data5) throws RemoteException;

    int loadTrustedCertificate(String certificate, int index) throws RemoteException;

    int setAndVerifyRkmsCertificate(int rkiType, String certificate, int certificateLen) throws RemoteException;

    int verifySignatureByRkmsKey(String rkiData, String signatureData, int keyIndex) throws RemoteException;

    abstract class Stub extends Binder implements IRKIManager {
        /**
         * The constructor attaches this name and asInterface looks up the same constant, so the
         * two match by construction.
         */
        private static final String DESCRIPTOR = "com.jaltedex.service.aidl.rki.IRKIManager";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IRKIManager asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof IRKIManager ? (IRKIManager) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
