/*
 * Range checks for key indexes, key types and other numeric options, mappings from outer key-type
 * and algorithm codes to EnumKeyType and EnumKeyAlgType values, and derivation of an initial DUKPT
 * key from a base key and KSN for TDES and AES. The validators are independent predicates over
 * fixed numeric ranges. In the AES path, getIPEKFromBDKForAES has dukptGetDerivationData build a
 * 16-byte derivation block. It then has dukptDeriveKey encrypt that block under the base key, one
 * AES-ECB block per started 128 bits of output. In the TDES path, getIPEKFromBDK builds each
 * 8-byte half of the result with desEncryptData.
 */
package com.sunmi.api.utils;

import com.sunmi.api.bean.EnumKeyAlgType;
import com.sunmi.api.bean.EnumKeyType;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityUtils {

    // Symmetric key length verification
    public static boolean isKeyLenValid(int length) {
        // Only divisibility by 8 is checked, so 0 and negative multiples such as -8 also pass.
        return length % 8 == 0;
    }

    // Symmetric key index verification
    public static boolean isKeyIndexValid(short keyIndex) {
        return keyIndex >= 10001 && keyIndex <= 12000;
    }

    // Symmetric key type verification
    public static boolean isKeyTypeValid(int keyType) {
        return keyType >= 1 && keyType <= 10;
    }

    // DES data validity check: every block must be non-null and a multiple of 8 bytes
    public static boolean isDesDataValid(byte[]... data) {
        // With no arguments the loop never runs and the result is true; a zero-length array passes
        // because 0 % 8 is 0.
        for (byte[] d : data) {
            if (d == null || d.length % 8 != 0) return false;
        }
        return true;
    }

    // Data encryption/decryption mode verification
    public static boolean isDataModeValid(int dataMode) {
        return dataMode >= 0 && dataMode <= 3;
    }

    // Check the encryption algorithm
    public static boolean isEncryptTypeValid(int encryptType) {
        return encryptType >= 1 && encryptType <= 3;
    }

    // Filling mode verification
    public static boolean isPaddingValid(int padding) {
        return padding >= 0 && padding <= 2;
    }

    // MAC algorithm verification
    public static boolean isMacAlgValid(int macAlg) {
        return macAlg >= 0 && macAlg <= 6;
    }

    // KCV mode verification
    public static boolean isKCVModeValid(int kcvMode) {
        return kcvMode >= 0 && kcvMode <= 4;
    }

    // PIN block format verification
    public static boolean isPinBlockFormatValid(int format) {
        return format >= 0 && format <= 7;
    }

    // Certificate key index verification
    public static boolean isCertKeyIndexValid(int keyIndex) {
        return keyIndex >= 9001 && keyIndex <= 9008;
    }

    // DUKPT key index verification
    public static boolean isDukptKeyIndexValid(short keyIndex) {
        return (keyIndex >= 20001 && keyIndex <= 21000) ||
                (keyIndex >= 30001 && keyIndex <= 31000);
    }

    // RSA key index verification
    public static boolean isRSAKeyIndexValid(short keyIndex) {
        // The second range is negative because the parameter is a signed short; read as unsigned
        // 16-bit values, its bits cover 35001 to 35200.
        return (keyIndex >= 2001 && keyIndex <= 2020) ||
                (keyIndex >= -30535 && keyIndex <= -30336);
    }

    // ECC key index verification
    public static boolean isECCKeyIndexValid(short keyIndex) {
        return keyIndex >= 4001 && keyIndex <= 4010;
    }

    // SM2 key index verification
    public static boolean isSM2KeyIndexValid(short keyIndex) {
        return keyIndex >= 3001 && keyIndex <= 3010;
    }

    // DUKPT KSN verification
    public static boolean isKsnValid(byte[] ksn) {
        // If you need to limit the KSN length, you can check it here
        return true;
    }

    // DUKPT key select verification
    public static boolean isDukptKeySelectValid(int keySelect) {
        return keySelect >= 0 && keySelect <= 9;
    }

    /** Converts an outer key type to the inner key usage value */
    public static int outerKeyTypeToInner(int keyType) {
        // Unlisted codes, including 0 and anything above 12, leave the result at 0. Codes 11 and
        // 12 are mapped here although isKeyTypeValid only accepts 1 to 10.
        int innerKeyType = 0;
        switch (keyType) {
            // Codes 1 and 2 share one inner value, as do 5 and 6, and 7 and 8.
            case 2:
            case 1:
                innerKeyType = EnumKeyType.SEC_KU_MASTER_KEY.getValue();
                break;
            case 3:
                innerKeyType = EnumKeyType.SEC_KU_PIN_KEY.getValue();
                break;
            case 4:
                innerKeyType = EnumKeyType.SEC_KU_MAC_KEY.getValue();
                break;
            case 5:
            case 6:
                innerKeyType = EnumKeyType.SEC_KU_DATA_KEY.getValue();
                break;
            case 7:
            case 8:
                innerKeyType = EnumKeyType.SEC_KU_DUKPT_INIT_KEY.getValue();
                break;
            case 9:
                innerKeyType = EnumKeyType.SEC_KU_KBPK.getValue();
                break;
            case 10:
                innerKeyType = EnumKeyType.SEC_KU_DATA_ACCOUNT_KEY.getValue();
                break;
            case 11:
                innerKeyType = EnumKeyType.SEC_KU_RSA_KPK.getValue();
                break;
            case 12:
                innerKeyType = EnumKeyType.SEC_KU_RSA_KEK.getValue();
                break;
        }
        return innerKeyType;
    }

    /** Key algorithm conversion function */
    public static int outerEncryptTypeToInner(int encryptType) {
        // -1 marks a code outside 1..3, the same range isEncryptTypeValid accepts.
        int innerEncryptType = -1;
        switch (encryptType){
            case 1:
                innerEncryptType= EnumKeyAlgType.SEC_KA_TDEA.getValue();
                break;
            case 2:
                innerEncryptType= EnumKeyAlgType.SEC_KA_AES.getValue();
                break;
            case 3:
                innerEncryptType= EnumKeyAlgType.SEC_KA_SM4.getValue();
                break;
            default: break;
        }
        return innerEncryptType;
    }

    // ===================== The implementation of an AES DUKPT getIPEKFromBDK ============================
    public static byte[] getIPEKFromBDKForAES(int keyLen, byte[] ksn, byte[] bdk) {
        // Only the first 8 KSN bytes are used, and Arrays.copyOf pads a shorter KSN with zero
        // bytes. keyLen must be 1 to 5; otherwise the bit length is 0 and an empty key comes back.
        byte[] keydata = Arrays.copyOf(ksn, 8);
        byte[] iv = dukptGetDerivationData(keyLen, keydata);
        // bdk is the AES key, so a length AES rejects makes aes_ecb fail and the result is null.
        byte[] ipek = dukptDeriveKey(keyLen, bdk, iv);
        return ipek;
    }

    private static byte[] dukptGetDerivationData(int keyLen, byte[] date) {
        int keydataLenBits = dukpt_aes_key_bitlen(keyLen);
        byte[] iv = new byte[16];
        int flags;

        // dukptDeriveKey overwrites byte 1 with its block counter, whose first value is also 1.
        iv[0] = 0x01;
        iv[1] = 0x01;

        iv[2] = (byte) 0x80;
        iv[3] = 0x01;

        // keyLen 1 and 3 both give 128 bits and 2 and 4 both give 192, so only these flags differ
        // between the pairs; any other keyLen gets 0x8001.
        switch (keyLen) {
            case 1: flags = 0; break;
            case 2: flags = 1; break;
            case 3: flags = 2; break;
            case 4: flags = 3; break;
            case 5: flags = 4; break;
            default: flags = 0x8001; break;
        }

        // Bytes 4-5 hold the flags and bytes 6-7 the bit length, both big-endian; keyLen 5 gives
        // 00 04 01 00.
        iv[4] = (byte) (flags >> 8);
        iv[5] = (byte) flags;
        iv[6] = (byte) (keydataLenBits >> 8);
        iv[7] = (byte) keydataLenBits;
        // Bytes 8-15 are the 8 KSN bytes; date must hold at least 8 bytes or arraycopy throws.
        System.arraycopy(date, 0, iv, 8, 8);

        return iv;
    }

    private static byte[] dukptDeriveKey(int keyLen, byte[] keydata, byte[] iv) {
        int keydataLenBits = dukpt_aes_key_bitlen(keyLen);
        int i, remaining;
        // 256 bytes has room for 16 blocks, while bit lengths of 128 to 256 need at most 2.
        byte[] key = new byte[256];
        byte[] block;
        int offset = 0;

        // One block per started 128 bits. For 256 bits the loop runs i=0 and i=1 and yields 32
        // bytes. For 192 bits it also runs twice, and the final copy cuts the 32 bytes to 24.
        for (i = 0, remaining = keydataLenBits; remaining > 0; i++, remaining -= 128) {
            // The counter is written into the caller's iv array itself, so that block is modified
            // in place.
            iv[1] = (byte) (i + 1);
            block = aes_ecb(0, keydata, iv);
            // aes_ecb signals failure with an empty array, which becomes null here.
            if (block.length == 0) {
                return null;
            }
            System.arraycopy(block, 0, key, offset, block.length);
            offset += block.length;
        }

        return Arrays.copyOf(key, keydataLenBits / 8);
    }

    private static byte[] aes_ecb(int encrypt, byte[] kek, byte[] iv) {
        Cipher cipher = null;
        SecretKeySpec keySpec = null;
        byte[] out = new byte[0];
        try {
            keySpec = new SecretKeySpec(kek, "AES");
            cipher = Cipher.getInstance("AES/ECB/NoPadding");
            // 0 selects encryption and any other value decryption. Without padding the input must
            // be a multiple of 16 bytes, which the derivation block is.
            cipher.init(encrypt == 0 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec);
            out = cipher.doFinal(iv);
        } catch (Exception e) {
            // On any failure out stays the empty array set above.
            e.printStackTrace();
        }

        return out;
    }

    // ===================== End of the implementation of an AES DUKPT getIPEKFromBDK ============================


    // ===================== The implementation of a TDES DUKPT getIPEKFromBDK ============================
    public static byte[] getIPEKFromBDK(byte[] bdk, byte[] ksn) {


        byte[] ipek = new byte[16];
        byte[] ipek_key1_tmp = new byte[16];


        byte[] IPEK_Calc_Ctrl_Data_1 = {(byte) 0xC0, (byte) 0xC0, (byte) 0xC0, (byte) 0xC0, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0xC0, (byte) 0xC0, (byte) 0xC0, (byte) 0xC0, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

        // Only the first 8 KSN bytes take part, zero-padded if shorter.
        byte[] ksn_tmp = Arrays.copyOf(ksn, 8);

        // Masking with 0xE0 keeps the top 3 bits of the last byte and clears the low 5, e.g. 0x3F
        // becomes 0x20.
        ksn_tmp[7] = (byte) (ksn_tmp[7] & 0xE0);

        // The BDK itself keys the left half. A BDK shorter than 16 bytes makes the arraycopy in
        // desEncryptData throw, and that exception is not caught.
        byte[] dec_tmp = desEncryptData(bdk, ksn_tmp);

        if (dec_tmp == null) {
            return null;
        }

        // Left half of the IPEK
        System.arraycopy(dec_tmp, 0, ipek, 0, 8);

        // The second key is the first 16 BDK bytes XORed byte by byte with the constant above;
        // only the key differs from the left-half step.
        for (int i = 0; i < ipek_key1_tmp.length; i++) {
            ipek_key1_tmp[i] = (byte) (IPEK_Calc_Ctrl_Data_1[i] ^ bdk[i]);
        }

        dec_tmp = desEncryptData(ipek_key1_tmp, ksn_tmp);
        if (dec_tmp == null) {
            return null;
        }

        // Right half of the IPEK
        System.arraycopy(dec_tmp, 0, ipek, 8, 8);

        return ipek;
    }

    public static byte[] desEncryptData(byte[] pin_session_key, byte[] ksn) {
        try {
            byte[] keybyte = new byte[24];
            // The 24-byte DESede key is the 16 input bytes followed by the first 8 again (K1 K2
            // K1). Bytes beyond the 16th are ignored.
            System.arraycopy(pin_session_key, 0, keybyte, 0, 16);
            System.arraycopy(pin_session_key, 0, keybyte, 16, 8);

            SecretKeySpec key = new SecretKeySpec(keybyte, "DESede");
            Cipher MA = Cipher.getInstance("DESede/ECB/NoPadding");
            MA.init(Cipher.ENCRYPT_MODE, key);

            // With NoPadding the data length must be a multiple of 8; otherwise
            // IllegalBlockSizeException is caught and null is returned.
            byte[] block_buf = MA.doFinal(ksn);

            return block_buf;
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (NoSuchPaddingException e) {
            e.printStackTrace();
        } catch (BadPaddingException e) {
            e.printStackTrace();
        } catch (IllegalBlockSizeException e) {
            e.printStackTrace();
        }
        return null;
    }
    // ===================== End of TDES DUKPT getIPEKFromBDK ============================

    private static int dukpt_aes_key_bitlen(int keyLen) {
        // Any keyLen outside 1..5 keeps 0, which makes dukptDeriveKey return an empty array.
        int initialKeyBitLen = 0;
        switch (keyLen) {
            case 1:
                initialKeyBitLen = 16 * 8;
                break;
            case 2:
                initialKeyBitLen = 24 * 8;
                break;
            case 3:
                initialKeyBitLen = 16 * 8;
                break;
            case 4:
                initialKeyBitLen = 24 * 8;
                break;
            case 5:
                initialKeyBitLen = 32 * 8;
                break;
        }
        return initialKeyBitLen;
    }

    /**
     * This performs the same AES-ECB encryption as aes_ecb with mode 0, but a failure returns null
     * instead of an empty array.
     */
    public static byte[] aseEncryptData(byte[] bdk, byte[] iv) {
        try {
            SecretKeySpec key = new SecretKeySpec(bdk, "AES");
            Cipher MA = Cipher.getInstance("AES/ECB/NoPadding");
            MA.init(Cipher.ENCRYPT_MODE, key);
            byte[] block_buf = MA.doFinal(iv);
            return block_buf;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
