/*
 * Wraps the remote key service's IKeyManager binder for key injection, lookup and deletion, DUKPT
 * KSN handling, and symmetric encryption, decryption and MAC generation. Each key operation takes
 * the same path: it fetches the service manager from JalteDexSdk, converts its key-manager binder
 * into an IKeyManager proxy with asInterface, makes one service call, then translates the result.
 * Calls that produce data give the service a scratch buffer and a one-element length array. They
 * then copy out only as many bytes as the service reports. The binder is looked up again on every
 * call rather than cached, and getInstance only ensures that callers share one object.
 */
package com.jaltedex.smartpos.Impl;

import android.os.RemoteException;

import com.jaltedex.service.aidl.IServiceManager;
import com.jaltedex.service.aidl.keymanager.ICipherKeyInfo;
import com.jaltedex.service.aidl.keymanager.IKeyInfoResponse;
import com.jaltedex.service.aidl.keymanager.IKeyManager;
import com.jaltedex.service.aidl.keymanager.IPlainKeyInfo;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.JalteDexSdk;
import com.jaltedex.smartpos.errorcode.JalteDexErrorCode;
import com.jaltedex.smartpos.keymanager.CipherKeyInfo;
import com.jaltedex.smartpos.keymanager.KeyInfoResponse;
import com.jaltedex.smartpos.keymanager.KeyManager;
import com.jaltedex.smartpos.keymanager.PlainKeyInfo;

/**
 * Each call goes back to the remote key service through JalteDexSdk.getServiceManager().
 * Service-side failures follow two conventions. Methods that return data throw JalteDexException
 * carrying the service's nonzero code. Methods returning int pass that code back instead. 7102
 * means the service manager or the key manager binder could not be obtained.
 */
public class KeyManagerImpl implements KeyManager {

    private static IServiceManager iServiceManager = null;
    private static KeyManagerImpl instance = null;

    /**
     * Creates the single instance lazily while holding the class lock, so concurrent first calls
     * still share one object. It also refreshes the static service-manager reference on every
     * call, not just the first.
     */
    static public KeyManagerImpl getInstance() {
        synchronized (KeyManagerImpl.class) {
            if (instance == null) {
                instance = new KeyManagerImpl();
            }
            iServiceManager = JalteDexSdk.getServiceManager();
            return instance;
        }
    }

    @Override
    public void setKeySetIdentifier(String identifier) throws JalteDexException {
        try {
            // Looked up on each call rather than read from the static field, so whatever
            // JalteDexSdk holds at this moment is used.
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }

            // asInterface wraps the raw binder returned by getKeyManager. A null result here is
            // reported with the same not-connected code as a missing service manager.
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }

            // Any nonzero result from the service becomes a JalteDexException with that same code.
            // 0 is the only success value.
            int ret = iKeyManager.setKeyGroupIdentifier(identifier);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            // A transport failure is folded into code -1, so this method reports every failure
            // through JalteDexException and never returns normally after one.
            throw new JalteDexException(-1);
        }
    }

    @Override
    public byte[] encryptData(int keyType, int keyIndex, int algorithm, byte[] plainData, int plainDataLen, byte[] iv, int ivLen, int mode) throws JalteDexException {
        // The output buffer is 16 bytes larger than the input, so 32 bytes of plaintext gives a
        // 48-byte buffer. The service writes into it and stores the real output length in
        // retLen[0].
        byte[] retBuf = new byte[plainDataLen + 16];
        int[] retLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }

            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }

            int ret = iKeyManager.encryptData(keyType, keyIndex, algorithm, plainData, plainDataLen, iv, ivLen, mode, retBuf, retLen);

            if (ret != 0) {
                throw new JalteDexException(ret);
            }

            // Only the first retLen[0] bytes are returned. If the service reports 32, the last 16
            // bytes of the 48-byte buffer are dropped. A reported length above the buffer size
            // makes arraycopy throw IndexOutOfBoundsException.
            byte[] encResult = new byte[retLen[0]];
            System.arraycopy(retBuf, 0, encResult, 0, retLen[0]);

            return encResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // This is reached only after a RemoteException, so callers must handle a null result as
        // well as JalteDexException.
        return null;
    }

    @Override
    public byte[] decryptData(int keyType, int keyIndex, int algorithm, byte[] cipherData, int cipherDataLen, byte[] iv, int ivLen, int mode) throws JalteDexException {
        // Sized from cipherDataLen in the same way encryptData sizes from plainDataLen, and
        // trimmed the same way after the call. A RemoteException again ends in a null return.
        byte[] retBuf = new byte[cipherDataLen + 16];
        int[] retLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }

            int ret = iKeyManager.decryptData(keyType, keyIndex, algorithm, cipherData,
                    cipherDataLen, iv, ivLen, mode, retBuf, retLen);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
            byte[] encResult = new byte[retLen[0]];
            System.arraycopy(retBuf, 0, encResult, 0, retLen[0]);
            return encResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] dukptEncryptData_X9_24_2017(int keyGroup, int keyIndex, int algorithm, int mode, byte[] plainData, int plainDataLen, byte[] iv, int ivLen, int keyVarType) throws JalteDexException {
        // Same buffer sizing and trimming as encryptData. The key is selected by keyGroup and
        // keyIndex, and those values, along with algorithm, mode and keyVarType, are forwarded
        // unchanged to the service's X9.24-2017 routine.
        byte[] retBuf = new byte[plainDataLen + 16];
        int[] retLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iKeyManager.dukptEncryptData_X9_24_2017(keyGroup, keyIndex, algorithm, mode, plainData, plainDataLen,
                    iv, ivLen, keyVarType, retBuf, retLen);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
            byte[] encResult = new byte[retLen[0]];
            System.arraycopy(retBuf, 0, encResult, 0, retLen[0]);
            return encResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] dukptDecryptData_X9_24_2017(int keyGroup, int keyIndex, int algorithm, int mode, byte[] cipherData, int cipherDataLen, byte[] iv, int ivLen, int keyVarType) throws JalteDexException {
        // Mirrors dukptEncryptData_X9_24_2017 for the decrypt direction, with the buffer sized
        // from cipherDataLen plus 16.
        byte[] retBuf = new byte[cipherDataLen + 16];
        int[] retLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iKeyManager.dukptDecryptData_X9_24_2017(keyGroup, keyIndex, algorithm, mode, cipherData, cipherDataLen, iv, ivLen, keyVarType, retBuf, retLen);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
            byte[] encResult = new byte[retLen[0]];
            System.arraycopy(retBuf, 0, encResult, 0, retLen[0]);
            return encResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] genMac(int keyType, int keyIndex, byte[] message, int messageLen, byte[] iv, int ivLen, int mode) throws JalteDexException {
        // The MAC buffer is a fixed 16 bytes whatever the message length. The returned array is
        // cut to retLen[0], so an 8-byte MAC comes back as 8 bytes.
        byte[] retBuf = new byte[16];
        int[] retLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iKeyManager.genMac(keyType, keyIndex, message, messageLen, iv, ivLen, mode, retBuf, retLen);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
            byte[] encResult = new byte[retLen[0]];
            System.arraycopy(retBuf, 0, encResult, 0, retLen[0]);
            return encResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] dukptGenMac_X9_24_2017(int keyGroup, int keyIndex, int algorithm, byte[] message, int messageLen, byte[] iv, int ivLen, int keyVarType) throws JalteDexException {
        // Same fixed 16-byte buffer and trimming as genMac, with the algorithm argument passed to
        // the service's X9.24-2017 MAC call.
        byte[] retBuf = new byte[16];
        int[] retLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iKeyManager.dukptGenMac_X9_24_2017(keyGroup, keyIndex, algorithm, message, messageLen, iv, ivLen, keyVarType, retBuf, retLen);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
            byte[] encResult = new byte[retLen[0]];
            System.arraycopy(retBuf, 0, encResult, 0, retLen[0]);
            return encResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public byte[] dukptGenMac(int keyGroup, int keyIndex, byte[] message, int messageLen, byte[] iv, int ivLen, int keyVarType) throws JalteDexException {
        // Like dukptGenMac_X9_24_2017 but without an algorithm argument, calling the service's
        // dukptGenMac instead.
        byte[] retBuf = new byte[16];
        int[] retLen = new int[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iKeyManager.dukptGenMac(keyGroup, keyIndex, message, messageLen, iv, ivLen, keyVarType, retBuf, retLen);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }
            byte[] encResult = new byte[retLen[0]];
            System.arraycopy(retBuf, 0, encResult, 0, retLen[0]);
            return encResult;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public String dukptGetKsn(int keyGroup) throws JalteDexException {
        byte[] retBuf = new byte[16];
        // Unlike the other methods, the KSN length comes back in a byte array rather than an int
        // array, so byte2HexStr receives a signed byte. A reported length of 10 gives a
        // 20-character hex string.
        byte[] retLen = new byte[1];
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                throw new JalteDexException(JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED);
            }
            int ret = iKeyManager.dukptGetKsn(keyGroup, retBuf, retLen);
            if (ret != 0) {
                throw new JalteDexException(ret);
            }

            // byte2HexStr caps the count at the 16-byte buffer, and a count of zero or less yields
            // an empty string rather than null.
            return byte2HexStr(retBuf, retLen[0]);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public int dukptIncreaseKsn(int keyGroup) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            // The service's return code is passed back unchanged. A RemoteException is only logged
            // and ends in -1 below.
            return iKeyManager.dukptIncreaseKsn(keyGroup);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int importKsn(int keyGroup, byte[] ksn, int ksnLen) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            // ksn and ksnLen reach the service unchanged, with no length check on this side.
            return iKeyManager.importKsn(keyGroup, ksn, ksnLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int injectPlainKey(PlainKeyInfo keyInfo) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            // The SDK-side PlainKeyInfo is copied field by field into the IPlainKeyInfo that the
            // binder call takes. A field added to both classes also needs a line here, or it will
            // not reach the service. keyInfo must be non-null, because a NullPointerException here
            // is not caught.
            IPlainKeyInfo plainKeyInfo = new IPlainKeyInfo();
            plainKeyInfo.setIksn(keyInfo.getIksn());
            plainKeyInfo.setKeyType(keyInfo.getKeyType());
            plainKeyInfo.setKcvType(keyInfo.getKcvType());
            plainKeyInfo.setKeyAlg(keyInfo.getKeyAlg());
            plainKeyInfo.setKeyIndex(keyInfo.getKeyIndex());
            plainKeyInfo.setKeyValue(keyInfo.getKeyValue());
            plainKeyInfo.setKcv(keyInfo.getKcv());

            return iKeyManager.injectPlainKey(plainKeyInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int injectCipherKey(CipherKeyInfo keyInfo) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            // Same copy step as injectPlainKey, but the plain key value is replaced by the
            // encrypted key value plus the index and type of the protection key.
            ICipherKeyInfo cipherKeyInfo = new ICipherKeyInfo();
            cipherKeyInfo.setIksn(keyInfo.getIksn());
            cipherKeyInfo.setKeyType(keyInfo.getKeyType());
            cipherKeyInfo.setKcvType(keyInfo.getKcvType());
            cipherKeyInfo.setKeyAlg(keyInfo.getKeyAlg());
            cipherKeyInfo.setKeyIndex(keyInfo.getKeyIndex());
            cipherKeyInfo.setKcv(keyInfo.getKcv());
            cipherKeyInfo.setCipherKeyValue(keyInfo.getCipherKeyValue());
            cipherKeyInfo.setIndexProtectionKey(keyInfo.getIndexProtectionKey());
            cipherKeyInfo.setTypeProtectionKey(keyInfo.getTypeProtectionKey());

            return iKeyManager.injectCipherKey(cipherKeyInfo);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int loadTr31KeyByIndex(int keyGroup, int transportKeyGroup, int transportKeyIndex, byte[] encKeyData, int encKeyDataLen, byte[] encKeyMeta, int encKeyMetaLen, int protectType, byte[] backupKeyData, int backupKeyDataLen) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            // All ten arguments, including the backup key data and its length, go to the service
            // unchanged.
            return iKeyManager.loadTr31KeyByIndex(keyGroup, transportKeyGroup, transportKeyIndex, encKeyData, encKeyDataLen, encKeyMeta, encKeyMetaLen, protectType, backupKeyData, backupKeyDataLen);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int getKeyInfo(int keyGroup, int keyIndex, int keyVarType, KeyInfoResponse keyInfoResponse) {
        // Starts at -1 so that a RemoteException, which is only logged, returns -1 and leaves
        // keyInfoResponse untouched. When the service or binder is missing, the method returns
        // before touching the response at all.
        int ret = -1;
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            // The service fills this temporary parcel, and its fields are copied into the caller's
            // object only when the call returns 0.
            IKeyInfoResponse temp = new IKeyInfoResponse();
            ret = iKeyManager.getKeyInfo(keyGroup, keyIndex, keyVarType, temp);
            if (ret == 0) {
                keyInfoResponse.setAlgType(temp.getAlgType());
                keyInfoResponse.setKeyLen(temp.getKeyLen());
                keyInfoResponse.setKcv(temp.getKcv());
                keyInfoResponse.setExist(true);
            } else {
                // On any nonzero code only the exist flag is set, to false. The algorithm, length
                // and KCV keep whatever the caller's object held before. keyInfoResponse must be
                // non-null once the binder is reached.
                keyInfoResponse.setExist(false);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return ret;
    }

    @Override
    public int checkKeyExist(int keyGroup, int keyIndex) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            return iKeyManager.checkKeyExist(keyGroup, keyIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int checkKeyExist(String identify, int keyGroup, int keyIndex) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }

            // This overload adds the identifier string and routes to the service's checkKeyExistEx
            // rather than checkKeyExist.
            return iKeyManager.checkKeyExistEx(identify, keyGroup, keyIndex);

        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int deleteKey(int keyGroup, int keyIndex) {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager iKeyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (iKeyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            return iKeyManager.deleteKey(keyGroup, keyIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    @Override
    public int deleteAllSymKey() {
        try {
            IServiceManager iServiceManager = JalteDexSdk.getServiceManager();
            if (iServiceManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            IKeyManager keyManager = IKeyManager.Stub.asInterface(iServiceManager.getKeyManager());
            if (keyManager == null) {
                return JalteDexErrorCode.ERR_SDK_SERVICE_NOT_CONNECTED;
            }
            // Calls the service's deleteKeyGroup with no arguments, so which keys are cleared is
            // decided entirely on the service side.
            return keyManager.deleteKeyGroup();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /*
     * Convert the first count bytes of b to an upper-case hex string.
     * @param b byte[] data
     * @param count number of bytes to convert
     * @return hex string, or null if b is null or empty
     */
    private static String byte2HexStr(byte[] b, int count) {
        String stmp = "";
        StringBuilder sb = new StringBuilder("");
        if (b != null && b.length > 0) {
            // The count is capped at the array length, so a count of 20 on a 16-byte array
            // converts 16 bytes. A count of zero or less skips the loop and returns an empty
            // string.
            if (count > b.length) {
                count = b.length;
            }
            for (int n = 0; n < count; n++) {
                // Masking with 0xFF maps the signed byte into 0..255 before formatting. Without
                // it, byte -1 would format as ffffffff instead of FF.
                stmp = Integer.toHexString(b[n] & 0xFF);
                // Values below 16 format as a single hex digit, so a leading 0 is added first:
                // byte 10 becomes 0A, not A.
                if (stmp.length() < 2)
                    sb.append(0);
                sb.append(stmp.toUpperCase());
            }
            return sb.toString();
        } else {
            return null;
        }
    }

}
