/*
 * Holds keys in maps keyed by type and index, and DUKPT groups as key and KSN pairs, all computed
 * in software. Each PIN method takes the next entry that test code queued in keypad. A real PIN
 * pad instead waits for the customer to press keys on its own keypad.
 */
package com.pax.neptunelite.device;

import com.pax.dal.IPed;
import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.EAesCheckMode;
import com.pax.dal.entity.EAlgorithmType;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.entity.ECryptOperate;
import com.pax.dal.entity.ECryptOpt;
import com.pax.dal.entity.EDUKPTDesMode;
import com.pax.dal.entity.EDUKPTMacMode;
import com.pax.dal.entity.EDUKPTPinMode;
import com.pax.dal.entity.EFuncKeyMode;
import com.pax.dal.entity.EKeyCode;
import com.pax.dal.entity.EPedDesMode;
import com.pax.dal.entity.EPedKeyType;
import com.pax.dal.entity.EPedMacMode;
import com.pax.dal.entity.EPinBlockMode;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.KeyInfo;
import com.pax.dal.entity.RSAKeyInfo;
import com.pax.dal.entity.RSAPinKey;
import com.pax.dal.entity.RSARecoverInfo;
import com.pax.dal.exceptions.PedDevException;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.security.interfaces.RSAPrivateCrtKey;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for a PAX terminal's PIN pad. It keeps keys by type and index (DES/3DES keys, AES
 * keys, DUKPT initial keys with their KSN, RSA keys) and computes with them through javax.crypto:
 * key loading under a master key with KCV checks, DES/AES/HMAC/MAC, PIN blocks (ISO 9564 formats
 * 0, 1 and 3) and DUKPT. The customer's typing is queued in {@link #keypad}, one entry per input
 * (a PIN, or "CANCEL"); each digit and the final key reach the input listener. Offline PINs go to
 * the card in the contact reader. DUKPT keys here derive from the initial key and the KSN by a
 * plain encryption of the KSN, not by the ANSI X9.24 tree. Codes: 1 no key, 2 bad index, 5 input
 * cancelled, 10 PIN length not allowed, 13 bad key length, 14 input timeout (nothing typed), 15
 * no card, 23 DUKPT counter overflow, 24 KCV check failed, 26 unsupported.
 */
public class PedDevice implements IPed {
    /** What the customer will type, one entry per input. */
    public final Deque<String> keypad = new ArrayDeque<>();
    /**
     * Every key press that takePin() reports, kept for tests to inspect. This record is not part
     * of IPed.
     */
    public final List<EKeyCode> keyEvents = new ArrayList<>();
    public IccDevice icc;
    public int keyBoardType;
    public boolean keyboardRandom;

    private final Map<Integer, byte[]> keys = new HashMap<>();
    private final Map<Integer, byte[][]> dukpt = new HashMap<>();
    private final Map<Integer, byte[][]> aesDukpt = new HashMap<>();
    private final Map<Integer, RSAKeyInfo> rsaKeys = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private IPinInputListener listener;
    private String heldPin;

    private static int slot(byte type, byte index) {
        return ((type & 0xFF) << 8) | (index & 0xFF);
    }

    private static PedDevException error(int code, String message) {
        return new PedDevException(code, message);
    }

    private byte[] key(byte type, byte index) {
        byte[] key = keys.get(slot(type, index));
        if (key == null) {
            throw error(1, "no key of type " + type + " at " + index);
        }
        return key;
    }

    // ---- crypto ----

    static byte[] des(byte[] key, byte[] data, boolean encrypt, byte[] iv) {
        if (data.length % 8 != 0) {
            throw error(10, "data not a multiple of 8 bytes");
        }
        try {
            boolean single = key.length == 8;
            byte[] k = single ? key : Arrays.copyOf(key, 24);
            if (key.length == 16) {
                System.arraycopy(key, 0, k, 16, 8);
            }
            String algorithm = single ? "DES" : "DESede";
            Cipher cipher = Cipher.getInstance(algorithm + (iv == null ? "/ECB/NoPadding" : "/CBC/NoPadding"));
            SecretKeySpec spec = new SecretKeySpec(k, algorithm);
            if (iv == null) {
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec);
            } else {
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw error(13, e.getMessage());
        }
    }

    static byte[] aes(byte[] key, byte[] iv, byte[] data, boolean encrypt, String mode) {
        try {
            Cipher cipher = Cipher.getInstance("AES/" + mode + "/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(key, "AES");
            if ("ECB".equals(mode)) {
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec);
            } else {
                cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, spec, new IvParameterSpec(iv == null ? new byte[16] : iv));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw error(13, e.getMessage());
        }
    }

    private static byte[] pad(byte[] data, int block) {
        return Arrays.copyOf(data, Math.max(block, (data.length + block - 1) / block * block));
    }

    /** CBC-MAC with zero padding: the last block of the CBC encryption. */
    static byte[] cbcMac(byte[] key, byte[] data) {
        byte[] out = des(key, pad(data, 8), true, new byte[8]);
        return Arrays.copyOfRange(out, out.length - 8, out.length);
    }

    /** The key types that hold AES keys (TAESK and the AES_ types). */
    private static boolean isAes(byte type) {
        return type >= EPedKeyType.TAESK.getPedkeyType() && type <= EPedKeyType.AES_TCHDK.getPedkeyType();
    }

    /** The check value: a zero block enciphered with the key, by AES for an AES key, else by DES. */
    private static byte[] kcv(byte[] key, boolean aesKey) {
        return !aesKey && (key.length == 8 || key.length == 16 || key.length == 24)
                ? des(key, new byte[8], true, null) : aes(key, null, new byte[16], true, "ECB");
    }

    private static void checkKcv(byte[] key, boolean aesKey, boolean check, byte[] kcv) {
        if (check && (kcv == null || kcv.length == 0 || !Arrays.equals(Arrays.copyOf(kcv(key, aesKey), Math.min(kcv.length, 8)), Arrays.copyOf(kcv, Math.min(kcv.length, 8))))) {
            throw error(24, "KCV check failed");
        }
    }

    private static void checkLength(byte[] key, boolean aes) {
        int n = key == null ? 0 : key.length;
        if (aes ? n != 16 && n != 24 && n != 32 : n != 8 && n != 16 && n != 24) {
            throw error(13, "bad key length " + n);
        }
    }

    private static void checkIndex(byte index) {
        if (index < 1 || index > 100) {
            throw error(2, "bad key index " + index);
        }
    }

    /** The key in clear: as given when the source index is 0, else decrypted under the source key. */
    private byte[] clear(byte srcType, byte srcIndex, byte[] key, boolean aesKey) {
        if (srcIndex == 0) {
            return key.clone();
        }
        byte[] master = key(srcType, srcIndex);
        return aesKey ? aes(master, null, key, false, "ECB") : des(master, key, false, null);
    }

    // ---- key loading ----

    @Override
    public void writeKey(EPedKeyType srcType, byte srcIndex, EPedKeyType dstType, byte dstIndex, byte[] key, ECheckMode checkMode, byte[] kcv) {
        checkLength(key, false);
        checkIndex(dstIndex);
        byte[] clear = clear(srcType == null ? EPedKeyType.TMK.getPedkeyType() : srcType.getPedkeyType(), srcIndex, key, false);
        checkKcv(clear, isAes(dstType.getPedkeyType()), checkMode == ECheckMode.KCV_ENCRYPT_0 || checkMode == ECheckMode.KCV_ENCRYPT_FIX_DATA, kcv);
        keys.put(slot(dstType.getPedkeyType(), dstIndex), clear);
    }

    @Override
    public void writeKeyEx(EPedKeyType srcType, byte srcIndex, EPedKeyType dstType, byte dstIndex, byte[] key, ECheckMode checkMode, byte[] kcv, byte[] extraData, byte mode) {
        writeKey(srcType, srcIndex, dstType, dstIndex, key, checkMode, kcv);
    }

    /** The new key is the source key XORed with the variant. */
    @Override
    public void writeKeyVar(EPedKeyType keyType, byte srcIndex, byte dstIndex, byte[] xorVar, ECheckMode checkMode, byte[] kcv) {
        checkIndex(dstIndex);
        byte[] source = key(keyType.getPedkeyType(), srcIndex);
        if (xorVar == null || xorVar.length != source.length) {
            throw error(13, "variant length differs from the key");
        }
        byte[] clear = new byte[source.length];
        for (int i = 0; i < clear.length; i++) {
            clear[i] = (byte) (source[i] ^ xorVar[i]);
        }
        checkKcv(clear, isAes(keyType.getPedkeyType()), checkMode == ECheckMode.KCV_ENCRYPT_0, kcv);
        keys.put(slot(keyType.getPedkeyType(), dstIndex), clear);
    }

    /** A working key (TPK) enciphered under the TMK at the source index. */
    @Override
    public void writeCipherKey(byte srcIndex, byte dstIndex, byte[] key, byte[] kcv, byte mode) {
        writeKey(EPedKeyType.TMK, srcIndex, EPedKeyType.TPK, dstIndex, key, kcv == null || kcv.length == 0 ? ECheckMode.KCV_NONE : ECheckMode.KCV_ENCRYPT_0, kcv);
    }

    @Override
    public void writeAesKey(EPedKeyType keyType, byte srcIndex, byte dstIndex, byte[] key, EAesCheckMode checkMode, byte[] kcv) {
        writeAesKey(EPedKeyType.AES_TMK.getPedkeyType(), srcIndex, keyType.getPedkeyType(), dstIndex, key, checkMode, kcv);
    }

    @Override
    public void writeAesKey(byte srcType, byte srcIndex, byte dstType, byte dstIndex, byte[] key, EAesCheckMode checkMode, byte[] kcv) {
        checkLength(key, true);
        checkIndex(dstIndex);
        byte[] clear = clear(srcType, srcIndex, key, true);
        checkKcv(clear, true, checkMode == EAesCheckMode.KCV_ENCRYPT_0 || checkMode == EAesCheckMode.KCV_ENCRYPT_FIX_DATA, kcv);
        keys.put(slot(dstType, dstIndex), clear);
    }

    @Override
    public void writeTIK(byte groupIndex, byte srcIndex, byte[] key, byte[] ksn, ECheckMode checkMode, byte[] kcv) {
        checkLength(key, false);
        checkIndex(groupIndex);
        if (ksn == null || ksn.length != 10) {
            throw error(13, "a KSN has 10 bytes");
        }
        byte[] clear = clear(EPedKeyType.TLK.getPedkeyType(), srcIndex, key, false);
        checkKcv(clear, false, checkMode == ECheckMode.KCV_ENCRYPT_0, kcv);
        dukpt.put((int) groupIndex, new byte[][]{clear, ksn.clone()});
    }

    /** data holds the 16-byte initial key followed by the 10-byte KSN. */
    @Override
    public void writeTIK(byte groupIndex, byte srcIndex, byte keyType, byte[] data) {
        if (data == null || data.length != 26) {
            throw error(13, "expected the key and the KSN");
        }
        writeTIK(groupIndex, srcIndex, Arrays.copyOf(data, 16), Arrays.copyOfRange(data, 16, 26), ECheckMode.KCV_NONE, null);
    }

    @Override
    public void writeAesDUKPTTIK(byte groupIndex, byte srcIndex, byte[] key, byte[] ksn, byte keyType, byte[] kcv) {
        checkLength(key, true);
        checkIndex(groupIndex);
        if (ksn == null || ksn.length != 12) {
            throw error(13, "an AES DUKPT KSN has 12 bytes");
        }
        byte[] clear = clear(EPedKeyType.AES_TMK.getPedkeyType(), srcIndex, key, true);
        checkKcv(clear, true, kcv != null && kcv.length > 0, kcv);
        aesDukpt.put((int) groupIndex, new byte[][]{clear, ksn.clone()});
    }

    @Override
    public void writeTR31Key(byte srcIndex, byte dstIndex, byte dstKeyType, byte[] keyBlock) {
        // Always fails with code 26; TR-31 key blocks cannot be loaded into this stub.
        throw error(26, "TR-31 key blocks are not supported by this PIN pad");
    }

    @Override
    public void writeRSAKey(byte index, RSAKeyInfo key) {
        if (key.getModulus() == null || key.getExponent() == null) {
            throw error(13, "RSA key without modulus or exponent");
        }
        rsaKeys.put((int) index, key);
    }

    @Override
    public RSAKeyInfo readRSAKey(byte index) {
        RSAKeyInfo key = rsaKeys.get((int) index);
        if (key == null) {
            throw error(1, "no RSA key at " + index);
        }
        return key;
    }

    /** data raised to the key's exponent modulo its modulus. */
    @Override
    public RSARecoverInfo RSARecover(byte index, byte[] data) {
        RSAKeyInfo key = readRSAKey(index);
        BigInteger modulus = new BigInteger(1, key.getModulus());
        byte[] result = new BigInteger(1, data).modPow(new BigInteger(1, key.getExponent()), modulus).toByteArray();
        int len = (modulus.bitLength() + 7) / 8;
        byte[] out = new byte[len];
        int copy = Math.min(len, result.length);
        System.arraycopy(result, result.length - copy, out, len - copy, copy);
        return new RSARecoverInfo(out, key.getKeyInfo());
    }

    /** Generates a key pair and keeps its private key at index (and the public key at index + 1). */
    @Override
    public void genRSAKey(byte index, byte type, short bits, byte exponent) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(bits);
            RSAPrivateCrtKey key = (RSAPrivateCrtKey) generator.generateKeyPair().getPrivate();
            rsaKeys.put((int) index, rsaKey(key.getModulus(), key.getPrivateExponent()));
            rsaKeys.put(index + 1, rsaKey(key.getModulus(), key.getPublicExponent()));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw error(13, e.getMessage());
        }
    }

    private static RSAKeyInfo rsaKey(BigInteger modulus, BigInteger exponent) {
        RSAKeyInfo info = new RSAKeyInfo();
        info.setModulus(modulus.toByteArray());
        info.setModulusLen(modulus.bitLength());
        info.setExponent(exponent.toByteArray());
        info.setExponentLen(exponent.bitLength());
        info.setKeyInfo(new byte[0]);
        return info;
    }

    @Override
    public boolean erase() {
        keys.clear();
        dukpt.clear();
        aesDukpt.clear();
        rsaKeys.clear();
        return true;
    }

    @Override
    public void eraseKey(byte keyType, byte index) {
        if (keys.remove(slot(keyType, index)) == null) {
            throw error(1, "no key to erase");
        }
    }

    @Override
    public void eraseKeyEx(byte index) {
        keys.keySet().removeIf(slot -> (slot & 0xFF) == (index & 0xFF));
        dukpt.remove((int) index);
        aesDukpt.remove((int) index);
    }

    @Override
    public KeyInfo queryKeyInfo(byte keyType, byte index) {
        byte[] key = key(keyType, index);
        return new KeyInfo(keyType, index, (short) key.length, Arrays.copyOf(kcv(key, isAes(keyType)), 3), null);
    }

    /** Info type 0 is the KCV, 1 the key length. */
    @Override
    public byte[] readKeyInfo(byte keyType, byte index, byte infoType) {
        byte[] key = key(keyType, index);
        return infoType == 1 ? new byte[]{(byte) key.length} : Arrays.copyOf(kcv(key, isAes(keyType)), 3);
    }

    @Override
    public byte[] getKCV(EPedKeyType keyType, byte index, byte mode, byte[] data) {
        byte[] key = key(keyType.getPedkeyType(), index);
        if (data == null || data.length == 0) {
            return Arrays.copyOf(kcv(key, isAes(keyType.getPedkeyType())), 3);
        }
        return key.length == 32 || isAes(keyType.getPedkeyType())
                ? aes(key, null, pad(data, 16), true, "ECB") : des(key, pad(data, 8), true, null);
    }

    // ---- computing with keys ----

    @Override
    public byte[] calcDes(byte index, byte[] data, EPedDesMode mode) {
        return des(key(EPedKeyType.TDK.getPedkeyType(), index), data, mode == EPedDesMode.ENCRYPT, null);
    }

    /** Mode 0 ECB decrypt, 1 ECB encrypt, 2 CBC decrypt, 3 CBC encrypt. */
    @Override
    public byte[] calcDes(byte index, byte[] initVector, byte[] data, byte mode) {
        return des(key(EPedKeyType.TDK.getPedkeyType(), index), data, (mode & 1) == 1, mode >= 2 ? iv(initVector, 8) : null);
    }

    private static byte[] iv(byte[] iv, int size) {
        return iv == null ? new byte[size] : iv;
    }

    @Override
    public byte[] calcAes(byte index, byte[] initVector, byte[] data, ECryptOperate operate, ECryptOpt opt) {
        byte[] key = key(EPedKeyType.TAESK.getPedkeyType(), index);
        if (data == null || data.length % 16 != 0) {
            throw error(10, "data not a multiple of 16 bytes");
        }
        return aes(key, iv(initVector, 16), data, operate == ECryptOperate.ENCRYPT, opt.name());
    }

    /** Mode 0 HMAC-SHA1, 1 SHA-256, 2 SHA-384, other SHA-512, with the AES key at index. */
    @Override
    public byte[] calcHMAC(int index, byte[] data, int mode) {
        byte[] key = key(EPedKeyType.TAESK.getPedkeyType(), (byte) index);
        String algorithm = mode == 0 ? "HmacSHA1" : mode == 1 ? "HmacSHA256" : mode == 2 ? "HmacSHA384" : "HmacSHA512";
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key, algorithm));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw error(13, e.getMessage());
        }
    }

    /** MODE_00 encrypts the XOR of all blocks; MODE_02 is the ANSI X9.19 retail MAC; the others a 3DES CBC-MAC. */
    @Override
    public byte[] getMac(byte index, byte[] data, EPedMacMode mode) {
        return mac(key(EPedKeyType.TAK.getPedkeyType(), index), data, mode.ordinal());
    }

    private static byte[] mac(byte[] key, byte[] data, int mode) {
        byte[] padded = pad(data, 8);
        if (mode == 0) {
            byte[] xor = new byte[8];
            for (int i = 0; i < padded.length; i++) {
                xor[i % 8] ^= padded[i];
            }
            return des(key, xor, true, null);
        }
        if (mode == 2 && key.length >= 16) {
            byte[] left = Arrays.copyOf(key, 8);
            byte[] chained = cbcMac(left, data);
            return des(Arrays.copyOf(key, 16), chained, true, null);
        }
        return cbcMac(key, data);
    }

    @Override
    public byte[] keyCalcMac(byte keyType, byte index, byte[] data, byte mode) {
        return mac(key(keyType, index), data, mode);
    }

    @Override
    public byte[] calcDesfireAuth(byte keyType, byte index, byte[] rndB, byte[] rndA, byte[] initVector, byte mode) {
        // Always fails with code 26; no DESFire authentication is computed.
        throw error(26, "DESFire authentication is not supported by this PIN pad");
    }

    // ---- DUKPT ----

    private byte[][] group(Map<Integer, byte[][]> groups, byte groupIndex) {
        byte[][] group = groups.get((int) groupIndex);
        if (group == null) {
            throw error(1, "no DUKPT key in group " + groupIndex);
        }
        return group;
    }

    /** Adds one to the transaction counter, the low 21 bits of the KSN. */
    private static void increment(byte[] ksn) {
        int n = ksn.length;
        int counter = ((ksn[n - 3] & 0x1F) << 16) | ((ksn[n - 2] & 0xFF) << 8) | (ksn[n - 1] & 0xFF);
        if (counter >= 0x1FFFFF) {
            throw error(23, "DUKPT counter exhausted");
        }
        counter++;
        ksn[n - 3] = (byte) ((ksn[n - 3] & 0xE0) | (counter >> 16));
        ksn[n - 2] = (byte) (counter >> 8);
        ksn[n - 1] = (byte) counter;
    }

    private static byte[] sessionKey(byte[][] group) {
        byte[] right = Arrays.copyOfRange(group[1], group[1].length - 8, group[1].length);
        byte[] inverted = right.clone();
        for (int i = 0; i < 8; i++) {
            inverted[i] ^= (byte) 0xFF;
        }
        byte[] key = new byte[16];
        System.arraycopy(des(group[0], right, true, null), 0, key, 0, 8);
        System.arraycopy(des(group[0], inverted, true, null), 0, key, 8, 8);
        return key;
    }

    private static byte[] aesSessionKey(byte[][] group) {
        return aes(group[0], null, pad(group[1], 16), true, "ECB");
    }

    @Override
    public byte[] getDUKPTKsn(byte groupIndex) {
        return group(dukpt, groupIndex)[1].clone();
    }

    @Override
    public void incDUKPTKsn(byte groupIndex) {
        increment(group(dukpt, groupIndex)[1]);
    }

    private DUKPTResult dukptPin(byte groupIndex, String pin, byte[] pan, boolean inc) {
        byte[][] group = group(dukpt, groupIndex);
        if (inc) {
            increment(group[1]);
        }
        return new DUKPTResult(des(sessionKey(group), pinBlock(pin, pan, 0), true, null), group[1].clone());
    }

    @Override
    public DUKPTResult getDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, EDUKPTPinMode mode, int timeoutMs) {
        group(dukpt, groupIndex);
        // Only the "_INC" suffix of the mode is read. dukptPin() always builds a format 0 block,
        // whatever ISO 9564 format the mode names.
        return dukptPin(groupIndex, takePin(expPinLen), dataIn, mode.name().endsWith("_INC"));
    }

    @Override
    public DUKPTResult getDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, boolean incKsn, String pinMode, String tipText, int timeoutMs) {
        group(dukpt, groupIndex);
        return dukptPin(groupIndex, takePin(expPinLen), dataIn, incKsn);
    }

    @Override
    public DUKPTResult getDUKPTMac(byte groupIndex, byte[] data, EDUKPTMacMode mode) {
        return getDUKPTMac(groupIndex, data, (byte) mode.ordinal());
    }

    @Override
    public DUKPTResult getDUKPTMac(byte groupIndex, byte[] data, byte mode) {
        byte[][] group = group(dukpt, groupIndex);
        // The mode is folded into 0 to 2 for mac(). For example, mode 4 computes as mode 1, a
        // plain CBC-MAC.
        return new DUKPTResult(mac(sessionKey(group), data, mode % 3), group[1].clone());
    }

    @Override
    public DUKPTResult calcDUKPTDes(byte groupIndex, byte keyVarType, byte[] initVector, byte[] data, EDUKPTDesMode mode) {
        byte[][] group = group(dukpt, groupIndex);
        boolean encrypt = mode == EDUKPTDesMode.ECB_ENCRYPTION || mode == EDUKPTDesMode.CBC_ENCRYPTION;
        boolean cbc = mode == EDUKPTDesMode.CBC_DECRYPTION || mode == EDUKPTDesMode.CBC_ENCRYPTION;
        return new DUKPTResult(des(sessionKey(group), data, encrypt, cbc ? iv(initVector, 8) : null), group[1].clone());
    }

    /** Mode 0 ECB decrypt, 1 ECB encrypt, 2 CBC decrypt, 3 CBC encrypt. */
    @Override
    public DUKPTResult calcDUKPTData(byte groupIndex, byte keyVarType, byte[] initVector, byte[] data, byte mode) {
        byte[][] group = group(dukpt, groupIndex);
        return new DUKPTResult(des(sessionKey(group), data, (mode & 1) == 1, mode >= 2 ? iv(initVector, 8) : null), group[1].clone());
    }

    @Override
    public byte[] getAesDUKPTKsn(byte groupIndex) {
        return group(aesDukpt, groupIndex)[1].clone();
    }

    @Override
    public void incAesDUKPTKsn(byte groupIndex) {
        increment(group(aesDukpt, groupIndex)[1]);
    }

    private DUKPTResult aesDukptPin(byte groupIndex, String pin, byte[] pan) {
        byte[][] group = group(aesDukpt, groupIndex);
        return new DUKPTResult(aes(aesSessionKey(group), null, pad(pinBlock(pin, pan, 0), 16), true, "ECB"), group[1].clone());
    }

    @Override
    public DUKPTResult getAesDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, EAlgorithmType type, byte mode, long timeoutMs) {
        group(aesDukpt, groupIndex);
        return aesDukptPin(groupIndex, takePin(expPinLen), dataIn);
    }

    /** AES CBC-MAC: the last block of the AES CBC encryption. */
    @Override
    public DUKPTResult getAesDUKPTMac(byte groupIndex, byte[] data, EAlgorithmType type, byte mode) {
        byte[][] group = group(aesDukpt, groupIndex);
        byte[] out = aes(aesSessionKey(group), new byte[16], pad(data, 16), true, "CBC");
        return new DUKPTResult(Arrays.copyOfRange(out, out.length - 16, out.length), group[1].clone());
    }

    /** Mode 0 ECB decrypt, 1 ECB encrypt, 2 CBC decrypt, 3 CBC encrypt. */
    @Override
    public DUKPTResult calcAesDUKPTData(byte groupIndex, byte keyUsage, byte[] initVector, byte[] data, EAlgorithmType type, byte mode) {
        byte[][] group = group(aesDukpt, groupIndex);
        return new DUKPTResult(aes(aesSessionKey(group), iv(initVector, 16), data, (mode & 1) == 1, mode >= 2 ? "CBC" : "ECB"), group[1].clone());
    }

    // ---- PIN entry ----

    /**
     * Takes the customer's next input, telling the listener of each key. expPinLen lists the
     * allowed lengths ("0,4,5,6"); an input of another length is refused.
     */
    private String takePin(String expPinLen) {
        // An empty queue fails at once with code 14. The timeoutMs of any caller never reaches
        // here, unlike a real pad that waits up to the timeout for keys.
        String pin = keypad.poll();
        if (pin == null) {
            throw error(14, "no PIN entered before the timeout");
        }
        // Each queued digit must have a matching KEY_ constant in EKeyCode, or valueOf() throws.
        // The length is checked only after the key events have been sent, so the listener sees a
        // refused PIN's keys too.
        if ("CANCEL".equals(pin)) {
            press(EKeyCode.KEY_CANCEL);
            throw error(5, "PIN entry cancelled");
        }
        for (char digit : pin.toCharArray()) {
            press(EKeyCode.valueOf("KEY_" + digit));
        }
        press(EKeyCode.KEY_ENTER);
        if (expPinLen == null || !Arrays.asList(expPinLen.replace(" ", "").split(",")).contains(String.valueOf(pin.length()))) {
            throw error(10, "PIN length " + pin.length() + " not allowed");
        }
        return pin;
    }

    private void press(EKeyCode key) {
        keyEvents.add(key);
        if (listener != null) {
            listener.onKeyEvent(key);
        }
    }

    /**
     * The ISO 9564 PIN block: format 0 (PIN field XOR PAN field), 1 (random fill, no PAN) or 3
     * (random A-F fill XOR PAN field). The PAN field uses the 12 rightmost PAN digits before the
     * check digit.
     */
    static byte[] pinBlock(String pin, byte[] pan, int format) {
        StringBuilder field = new StringBuilder().append(format).append(Integer.toHexString(pin.length()).toUpperCase()).append(pin);
        SecureRandom random = new SecureRandom();
        while (field.length() < 16) {
            field.append(format == 0 ? 'F' : Integer.toHexString(format == 1 ? random.nextInt(16) : 10 + random.nextInt(6)).toUpperCase());
        }
        byte[] block = SmartCard.hex(field.toString());
        if (format != 1) {
            String digits = pan == null ? "" : new String(pan).replaceAll("\\D", "");
            String account = digits.length() > 12 ? digits.substring(digits.length() - 13, digits.length() - 1) : String.format("%12s", digits).replace(' ', '0');
            byte[] panField = SmartCard.hex("0000" + account);
            for (int i = 0; i < 8; i++) {
                block[i] ^= panField[i];
            }
        }
        return block;
    }

    private static int format(EPinBlockMode mode) {
        return mode == EPinBlockMode.ISO9564_1 ? 1 : mode == EPinBlockMode.ISO9564_3 ? 3 : 0;
    }

    private byte[] encryptedPinBlock(byte index, String pin, byte[] pan, int format) {
        return des(key(EPedKeyType.TPK.getPedkeyType(), index), pinBlock(pin, pan, format), true, null);
    }

    @Override
    public byte[] getPinBlock(byte index, String expPinLen, byte[] dataIn, EPinBlockMode mode, int timeoutMs) {
        key(EPedKeyType.TPK.getPedkeyType(), index);
        return encryptedPinBlock(index, takePin(expPinLen), dataIn, format(mode));
    }

    /** Mode 0, 1 or 3: the ISO 9564 format. */
    @Override
    public byte[] getPinBlock(byte index, String expPinLen, byte[] dataIn, byte mode, int timeoutMs) {
        key(EPedKeyType.TPK.getPedkeyType(), index);
        return encryptedPinBlock(index, takePin(expPinLen), dataIn, mode);
    }

    @Override
    public byte[] getPinBlock(byte index, String expPinLen, byte[] dataIn, byte mode, int timeoutMs, int flags) {
        return getPinBlock(index, expPinLen, dataIn, mode, timeoutMs);
    }

    /** Sends the PIN as a format 2 block in a VERIFY command to the card; returns the card's SW1 SW2. */
    private byte[] verifyOnCard(byte slot, String pin) {
        if (icc == null || !icc.detect(slot)) {
            throw error(15, "no card in slot " + slot);
        }
        // Builds a plaintext offline PIN block: control nibble 2, the length, the digits, then F
        // filler. For example, PIN "1234" gives 241234FFFFFFFFFF.
        byte[] block = SmartCard.hex(("2" + Integer.toHexString(pin.length()) + pin + "FFFFFFFFFFFFFF").substring(0, 16));
        byte[] apdu = new byte[13];
        apdu[1] = 0x20;
        // P2 is 0x80, the EMV plaintext PIN qualifier, for both verifyPlainPin() and
        // verifyCipherPin(). EMV sends an RSA-enciphered PIN with P2 0x88, and nothing here
        // enciphers the PIN with the card's key.
        apdu[3] = (byte) 0x80;
        apdu[4] = 8;
        System.arraycopy(block, 0, apdu, 5, 8);
        byte[] response = icc.isoCommand(slot, apdu);
        return Arrays.copyOfRange(response, response.length - 2, response.length);
    }

    @Override
    public byte[] verifyPlainPin(byte slot, String expPinLen, byte mode, int timeoutMs) {
        // The mode argument is ignored.
        return verifyOnCard(slot, takePin(expPinLen));
    }

    @Override
    public byte[] verifyPlainPin(byte slot, String expPinLen, byte mode, int timeoutMs, int flags) {
        return verifyPlainPin(slot, expPinLen, mode, timeoutMs);
    }

    /** The card's RSA key must be given; the card here checks the PIN as it would after deciphering it. */
    @Override
    public byte[] verifyCipherPin(byte slot, String expPinLen, RSAPinKey key, byte mode, int timeoutMs) {
        // The RSA key is only checked for presence; its modulus and exponent are never used to
        // encipher the PIN.
        if (key == null || key.getModulus() == null || key.getExponent() == null) {
            throw error(1, "no card RSA key");
        }
        return verifyOnCard(slot, takePin(expPinLen));
    }

    @Override
    public byte[] verifyCipherPin(byte slot, String expPinLen, RSAPinKey key, byte mode, int timeoutMs, int flags) {
        return verifyCipherPin(slot, expPinLen, key, mode, timeoutMs);
    }

    /** Takes the PIN and holds it for one of the pinEnd calls. */
    @Override
    public void inputPin(String expPinLen, long timeoutMs, byte mode) {
        heldPin = takePin(expPinLen);
    }

    private String heldPin() {
        String pin = heldPin;
        heldPin = null;
        if (pin == null) {
            throw error(14, "no PIN held");
        }
        return pin;
    }

    @Override
    public byte[] pinEndGetPinBlock(byte index, byte[] dataIn, byte mode) {
        key(EPedKeyType.TPK.getPedkeyType(), index);
        return encryptedPinBlock(index, heldPin(), dataIn, mode);
    }

    @Override
    public DUKPTResult pinEndGetDukptPin(byte groupIndex, byte[] dataIn, byte mode) {
        group(dukpt, groupIndex);
        return dukptPin(groupIndex, heldPin(), dataIn, false);
    }

    @Override
    public DUKPTResult pinEndGetAesDukptPin(byte groupIndex, byte[] dataIn, EAlgorithmType type, byte mode) {
        group(aesDukpt, groupIndex);
        return aesDukptPin(groupIndex, heldPin(), dataIn);
    }

    @Override
    public byte[] pinEndVerifyPlainPin(byte slot, byte mode) {
        return verifyOnCard(slot, heldPin());
    }

    @Override
    public byte[] pinEndVerifyCipherPin(byte slot, RSAPinKey key, byte mode) {
        if (key == null || key.getModulus() == null) {
            throw error(1, "no card RSA key");
        }
        return verifyOnCard(slot, heldPin());
    }

    @Override
    public String inputStr(byte mode, byte minLen, byte maxLen, int timeoutMs) {
        String text = keypad.poll();
        if (text == null) {
            throw error(14, "nothing typed before the timeout");
        }
        if ("CANCEL".equals(text)) {
            throw error(5, "input cancelled");
        }
        if (text.length() < minLen || text.length() > maxLen) {
            throw error(10, "input length " + text.length() + " not allowed");
        }
        return text;
    }

    @Override
    public void cancelInput() {
        // Clears every queued input, including ones a test meant for later calls, as well as any
        // PIN held for a pinEnd call.
        keypad.clear();
        heldPin = null;
    }

    @Override
    public void setInputPinListener(IPinInputListener listener) {
        this.listener = listener;
    }

    // ---- keypad settings ----

    @Override
    public void setAmount(String amount) {
    }

    @Override
    public void setIntervalTime(int firstMs, int secondMs) {
        if (firstMs < 0 || secondMs < 0) {
            throw error(6, "negative interval");
        }
    }

    /**
     * This and the other keypad settings with empty bodies have no effect on takePin() or
     * inputStr() in this stub.
     */
    @Override
    public void setFunctionKey(EFuncKeyMode mode) {
    }

    @Override
    public void setFunctionKey(byte mode) {
    }

    @Override
    public void setKeyboard(byte mode) {
    }

    @Override
    public int getKeyBoardType() {
        return keyBoardType;
    }

    @Override
    public void setKeyBoardType(int type) {
        keyBoardType = type;
    }

    /** Lays out the ten digits, shuffled when the keyboard is random; returns them in key order. */
    @Override
    public byte[] setKeyBoardLayout(boolean isOnce, LinkedHashMap layout) {
        return layout();
    }

    @Override
    public byte[] setKeyBoardLayout(boolean isOnce, String layout) {
        return layout();
    }

    private byte[] layout() {
        List<Byte> digits = new ArrayList<>();
        for (char c : "1234567890".toCharArray()) {
            digits.add((byte) c);
        }
        if (keyboardRandom) {
            Collections.shuffle(digits, random);
        }
        byte[] out = new byte[digits.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = digits.get(i);
        }
        return out;
    }

    @Override
    public void setKeyboardLayoutLandscape(boolean landscape) {
    }

    @Override
    public void setKeyboardRandom(boolean random) {
        keyboardRandom = random;
    }

    @Override
    public void setDoubleTapKeyboardLanguage(byte language) {
    }

    @Override
    public void showInputBox(boolean show, String title) {
    }

    @Override
    public void setPort(EUartPort port) {
    }

    /**
     * Always fails with code 26; no certificate request is generated.
     */
    @Override
    public String genCSR(byte keyIndex, byte type, String subject) {
        throw error(26, "certificate requests are not supported by this PIN pad");
    }

    @Override
    public byte[] readPaxCA(byte index) {
        throw error(26, "no maker certificate in this PIN pad");
    }

    @Override
    public byte[] paxCARecover(byte index, byte type, byte[] data) {
        throw error(26, "no maker certificate in this PIN pad");
    }

    @Override
    public String getSN() {
        // A fixed serial number, the same for every instance, where a real pad reports its own.
        return "0820000001";
    }

    @Override
    public String getVersion() {
        // A fixed version string, not one read from any hardware.
        return "1.00";
    }
}
