/*
 * Declares the PIN pad calls: writing, erasing and querying keys; DES, AES, HMAC and RSA
 * operations; DUKPT data, MACs and key serial numbers; and serial number and version queries.
 * Calls typed as String report a status, while others hand back result objects such as
 * ISPDUKPTResult or ISPRespData. Stub attaches each implementation under DESCRIPTOR, so
 * asInterface only finds an object that registered itself that way.
 */
package com.br.calmeza.aidl.ped;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * AIDL interface of the POS service's PIN pad (key store and cryptography). Most calls answer the name of an EPedReturnsSP constant, "SUCCESS" on success.
 * Stub.asInterface hands back the service object bound in this process; a binder of another
 * process is not served (null).
 */
public interface ISPIPed extends IInterface {
    /**
     * Answers with a result object instead of a status string, as the DUKPT calculations and the
     * info getters do.
     */
    ISPRSARecoverInfo RSARecoverSP(byte keyIndex, byte[] encData) throws RemoteException;

    ISPDUKPTResult calcAesDUKPTDataSP(byte keyId, byte cryptFlag, byte[] data, byte[] iv, String aesMode, byte outLen) throws RemoteException;

    /**
     * asInterface only returns an object from this process, so outData and outLen are the caller's
     * own arrays, passed directly with no binder copy.
     */
    String calcAesSP(byte keyIndex, byte[] data, byte[] iv, byte cryptOperate, byte cryptOpt, byte[] outData, int[] outLen) throws RemoteException;

    ISPDUKPTResult calcDUKPTDataSP(byte keyId, byte cryptFlag, byte[] data, byte[] ksn, byte keyFormat) throws RemoteException;

    ISPDUKPTResult calcDUKPTDesSP(byte keyId, byte mode, byte[] data, byte[] ksn, String desMode) throws RemoteException;

    /**
     * Two DES variants: this one takes an IV, while calcDesSP2 has no IV parameter.
     */
    String calcDesSP(byte keyIndex, byte[] iv, byte[] data, byte mode, byte[] outData, int[] outLen) throws RemoteException;

    String calcDesSP2(byte keyIndex, byte[] data, byte mode, byte[] outData, int[] outLen) throws RemoteException;

    String calcHMACSP(int algorithm, byte[] data, int keyIndex, byte[] outData, int[] outLen) throws RemoteException;

    String cancelInputSP() throws RemoteException;

    /**
     * Three erase calls differ by argument: a group index here, usage and index in eraseKeySP, and
     * none in eraseSP.
     */
    String eraseKeyExSP(byte groupIndex) throws RemoteException;

    String eraseKeySP(String keyUsage, byte index) throws RemoteException;

    String eraseSP() throws RemoteException;

    String genRSAKeySP(byte keyIndex, byte algorithmUsage, short keyLength, byte maximumNumber) throws RemoteException;

    /**
     * ksn and len are caller arrays handed to the implementation as they are, like the other array
     * arguments.
     */
    String getAesDUKPTKsnSP(byte groupIndex, byte[] ksn, int[] len) throws RemoteException;

    ISPDUKPTResult getAesDUKPTMacSP(byte keyId, byte[] data, String macMode, byte cmacKeyLength) throws RemoteException;

    String getDUKPTKsnSP(byte groupIndex, byte[] ksn, int[] len) throws RemoteException;

    ISPDUKPTResult getDUKPTMacSP(byte keyGroup, byte[] data, byte keyFormat) throws RemoteException;

    ISPDUKPTResult getDUKPTMacSP2(byte keyGroup, byte[] data, String macMode) throws RemoteException;

    String getKcvSP(String keyUsage, byte keyIndex, byte keyLen, byte[] algorithm, byte[] kcv, int[] len) throws RemoteException;

    ISPRespData getSnSP() throws RemoteException;

    ISPRespData getVersionSP() throws RemoteException;

    String incAesDUKPTKsnSP(byte groupIndex) throws RemoteException;

    String incDUKPTKsnSP(byte groupIndex) throws RemoteException;

    ISPKeyInfo querySPKeyInfoSP(byte keyIndex, byte keyType) throws RemoteException;

    ISPRSAKeyInfo readRSAKeySP(byte keyIndex) throws RemoteException;

    /**
     * This is the only boolean call, so its answer is not the name of a status constant.
     */
    boolean setKeyboardLightSP(boolean on) throws RemoteException;

    String writeAesDUKPTTIKSP(byte keyId, byte cryptFlag, byte[] keyValue, byte[] checkData, byte tikKeyLen, byte[] iv) throws RemoteException;

    String writeAesKeySP(byte keyIndex, byte keyLen, byte algorithm, byte keyValueType, byte[] input, String checkMode, byte[] kcv) throws RemoteException;

    String writeCipherKeySP(byte keyIndex, byte algorithmUsage, byte[] certificate, byte[] signData, byte maximumNumber) throws RemoteException;

    /**
     * The Ex variant adds info and infoLen to the arguments of writeKeySP.
     */
    String writeKeyExSP(String srcKeyUsage, byte srcIndex, String dstKeyUsage, byte dstIndex, byte[] keyData, String checkMode, byte[] checkData, byte[] info, byte infoLen) throws RemoteException;

    String writeKeySP(String srcKeyUsage, byte srcIndex, String dstKeyUsage, byte dstIndex, byte[] keyBlock, String checkMode, byte[] checkData) throws RemoteException;

    String writeTIKSP(byte keyId, byte ksnProcessMode, byte[] tikKeyValue, byte[] tikCheckData, String checkMode, byte[] iv) throws RemoteException;

    String writeTIKWithTR31SP(byte keyId, byte ksnProcessMode, byte tikKeyLen, byte[] tikKeyValue) throws RemoteException;

    String writeTR31keySP(byte keyId, byte keyLen, byte ksnProcessMode, byte[] tr31KeyBlock) throws RemoteException;

    /**
     * Subclasses are the implementations. The constructor registers this object under DESCRIPTOR
     * so queryLocalInterface can find it.
     */
    abstract class Stub extends Binder implements ISPIPed {
        private static final String DESCRIPTOR = "com.br.calmeza.aidl.ped.ISPIPed";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder, or one whose local interface is absent or not an ISPIPed, gives null; no
         * proxy is built.
         */
        public static ISPIPed asInterface(IBinder obj) {
            IInterface iin = obj == null ? null : obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof ISPIPed ? (ISPIPed) iin : null;
        }

        @Override
        public IBinder asBinder() {
            // The stub is its own binder.
            return this;
        }
    }
}
