/*
 * Holds keys in in-memory maps by type and index and enciphers with the platform's javax.crypto in
 * this process, not inside a secure module. Encrypted keys are unwrapped with a stored key and
 * checked against their check value before they are stored.
 */
package com.sunmi.pay.hardware;

import android.os.Bundle;
import android.os.IBinder;

import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;

import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.RSAKeyGenParameterSpec;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the terminal's secure key store (a device, absent here). Keys are kept by type and index (deleting
 * an empty slot succeeds); a key that arrives encrypted is unwrapped with its
 * key-encryption key, check values are verified, DUKPT groups keep their KSN, and data is enciphered with
 * javax.crypto (DES for 8-byte keys, 3DES for 16 and 24 bytes, AES for 32 bytes).
 */
public class SecurityDevice implements SecurityOptV2 {
    public static final int NO_KEY = -3001, CHECK_VALUE_ERROR = -3003, BAD_PARAM = -3026;

    /** keyType to (index to key). */
    public final Map<Integer, Map<Integer, byte[]>> keys = new TreeMap<>();
    public final Map<Integer, byte[]> dukptKeys = new HashMap<>();
    public final Map<Integer, byte[]> ksns = new HashMap<>();
    public final Map<Integer, KeyPair> rsaKeys = new HashMap<>();

    @Override
    public IBinder asBinder() {
        // Gives null, unlike an AIDL-generated implementation, which returns its binder.
        return null;
    }

    /** The key at an index, whatever its type; data keys (type 6) first. */
    public synchronized byte[] key(int index) {
        Map<Integer, byte[]> dataKeys = keys.get(6);
        if (dataKeys != null && dataKeys.containsKey(index)) {
            return dataKeys.get(index);
        }
        for (Map<Integer, byte[]> byIndex : keys.values()) {
            if (byIndex.containsKey(index)) {
                return byIndex.get(index);
            }
        }
        return null;
    }

    private synchronized int store(int keyType, int keyIndex, byte[] value, int encryptIndex, boolean encrypted, byte[] checkValue) {
        if (value == null || value.length % 8 != 0 || value.length == 0) {
            return BAD_PARAM;
        }
        byte[] plain = value;
        if (encrypted) {
            byte[] kek = key(encryptIndex);
            if (kek == null) {
                return NO_KEY;
            }
            plain = cipher(kek, value, 0, null, false);
        }
        if (!matches(plain, checkValue)) {
            return CHECK_VALUE_ERROR;
        }
        keys.computeIfAbsent(keyType, t -> new TreeMap<>()).put(keyIndex, plain);
        return 0;
    }

    /** True when no check value is given, or when it is the key's check value (or its first bytes). */
    private static boolean matches(byte[] key, byte[] checkValue) {
        if (checkValue == null || checkValue.length == 0) {
            return true;
        }
        byte[] kcv = checkValue(key);
        int n = Math.min(checkValue.length, kcv.length);
        return Arrays.equals(Arrays.copyOf(kcv, n), Arrays.copyOf(checkValue, n));
    }

    @Override
    public int saveKeyEx(Bundle bundle) {
        return store(bundle.getInt("keyType"), bundle.getInt("keyIndex"), bundle.getByteArray("keyValue"),
                bundle.getInt("encryptIndex"), bundle.getBoolean("isEncrypt"), bundle.getByteArray("checkValue"));
    }

    @Override
    public int saveCiphertextKey(int keyType, byte[] key, byte[] checkValue, int encryptIndex, int keyAlgType, int keyIndex) {
        return store(keyType, keyIndex, key, encryptIndex, encryptIndex != 0, checkValue);
    }

    @Override
    public synchronized int saveKeyDukpt(int keyType, byte[] key, byte[] checkValue, byte[] ksn, int keyAlgType, int keyIndex) {
        if (key == null || ksn == null || ksn.length != 10) {
            return BAD_PARAM;
        }
        if (!matches(key, checkValue)) {
            return CHECK_VALUE_ERROR;
        }
        dukptKeys.put(keyIndex, key.clone());
        ksns.put(keyIndex, ksn.clone());
        return 0;
    }

    /** keyType here is the store: 0 master and session keys, 1 DUKPT groups, 2 RSA keys, 3 SM2 keys. */
    @Override
    public synchronized int deleteKey(int keyType, int keyIndex) {
        if (keyType == 0) {
            for (Map<Integer, byte[]> byIndex : keys.values()) {
                byIndex.remove(keyIndex);
            }
        } else if (keyType == 1) {
            dukptKeys.remove(keyIndex);
            ksns.remove(keyIndex);
        } else if (keyType == 2) {
            rsaKeys.remove(keyIndex);
        }
        // keyType 3 and any other unlisted value remove nothing here, yet the call still returns
        // 0.
        return 0;
    }

    @Override
    public synchronized int removeRSAKey(int keyIndex) {
        rsaKeys.remove(keyIndex);
        return 0;
    }

    @Override
    public synchronized int generateRSAKeys(int privateIndex, int publicIndex, int modulusBits, String exponent) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(new RSAKeyGenParameterSpec(modulusBits, new BigInteger(exponent)));
            KeyPair pair = generator.generateKeyPair();
            rsaKeys.put(privateIndex, pair);
            rsaKeys.put(publicIndex, pair);
            return 0;
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return BAD_PARAM;
        }
    }

    private int crypt(byte[] key, byte[] data, int mode, byte[] iv, byte[] out, boolean encrypt) {
        if (key == null) {
            return NO_KEY;
        }
        byte[] result = cipher(key, data, mode, iv, encrypt);
        if (result == null) {
            return BAD_PARAM;
        }
        System.arraycopy(result, 0, out, 0, Math.min(result.length, out.length));
        return 0;
    }

    @Override
    public int dataEncrypt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) {
        return crypt(key(keyIndex), data, mode, iv, out, true);
    }

    @Override
    public int dataDecrypt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) {
        return crypt(key(keyIndex), data, mode, iv, out, false);
    }

    @Override
    public synchronized int dataEncryptDukpt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) {
        return crypt(dukptKeys.get(keyIndex), data, mode, iv, out, true);
    }

    @Override
    public synchronized int dataDecryptDukpt(int keyIndex, byte[] data, int mode, byte[] iv, byte[] out) {
        return crypt(dukptKeys.get(keyIndex), data, mode, iv, out, false);
    }

    @Override
    public synchronized int dukptCurrentKSN(int keyIndex, byte[] out) {
        byte[] ksn = ksns.get(keyIndex);
        if (ksn == null) {
            return NO_KEY;
        }
        System.arraycopy(ksn, 0, out, 0, Math.min(ksn.length, out.length));
        return 0;
    }

    /** Adds one to the 21-bit transaction counter at the end of the KSN. */
    @Override
    public synchronized int dukptIncreaseKSN(int keyIndex) {
        byte[] ksn = ksns.get(keyIndex);
        if (ksn == null) {
            return NO_KEY;
        }
        int counter = ((ksn[7] & 0x1f) << 16 | (ksn[8] & 0xff) << 8 | (ksn[9] & 0xff)) + 1;
        ksn[7] = (byte) ((ksn[7] & 0xe0) | (counter >> 16 & 0x1f));
        ksn[8] = (byte) (counter >> 8);
        ksn[9] = (byte) counter;
        return 0;
    }

    /** keyType 0: the master or session key at that index. */
    @Override
    public synchronized int getKeyCheckValue(int keyType, int keyIndex, byte[] out) {
        byte[] key = key(keyIndex);
        if (key == null) {
            return NO_KEY;
        }
        byte[] kcv = checkValue(key);
        System.arraycopy(kcv, 0, out, 0, Math.min(kcv.length, out.length));
        return 0;
    }

    /** The key's check value: the first 4 bytes of a block of zeros enciphered with it. */
    public static byte[] checkValue(byte[] key) {
        return Arrays.copyOf(cipher(key, new byte[key.length % 16 == 0 && key.length != 16 ? 16 : 8], 0, null, true), 4);
    }

    /** mode 0: ECB, 1: CBC, 2: OFB, 3: CFB. DES for 8-byte keys, 3DES for 16 and 24 bytes, AES for 32 bytes. */
    public static byte[] cipher(byte[] key, byte[] data, int mode, byte[] iv, boolean encrypt) {
        try {
            boolean aes = key.length == 32;
            String algorithm = aes ? "AES" : key.length == 8 ? "DES" : "DESede";
            byte[] k = key.length == 16 && !aes ? Arrays.copyOf(key, 24) : key;
            if (key.length == 16 && !aes) {
                System.arraycopy(key, 0, k, 16, 8);
            }
            int block = aes ? 16 : 8;
            byte[] padded = Arrays.copyOf(data, (data.length + block - 1) / block * block);
            String chain = mode == 1 ? "CBC" : mode == 2 ? "OFB" : mode == 3 ? "CFB" : "ECB";
            Cipher cipher = Cipher.getInstance(algorithm + "/" + chain + "/NoPadding");
            int op = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (chain.equals("ECB")) {
                cipher.init(op, new SecretKeySpec(k, algorithm));
            } else {
                cipher.init(op, new SecretKeySpec(k, algorithm), new IvParameterSpec(iv == null ? new byte[block] : Arrays.copyOf(iv, block)));
            }
            return cipher.doFinal(padded);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }
}
