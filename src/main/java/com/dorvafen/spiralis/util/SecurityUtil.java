package com.dorvafen.spiralis.util;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Cryptographic helpers of the SDK.
 */
public class SecurityUtil {

    /**
     * Triple-DES (ECB, no padding) of data under a double-length (16-byte) or triple-length key.
     */
    public static byte[] doubleDes(byte[] key, byte[] data) throws Exception {
        byte[] k = new byte[24];
        System.arraycopy(key, 0, k, 0, 16);
        System.arraycopy(key, key.length >= 24 ? 16 : 0, k, 16, 8);
        Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(k, "DESede"));
        return cipher.doFinal(data);
    }
}
