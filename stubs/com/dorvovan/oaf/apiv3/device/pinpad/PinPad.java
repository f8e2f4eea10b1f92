/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the secure PIN
 * pad. It keeps its key table (work keys per algorithm, index and type; DUKPT initial keys with their
 * KSN per group; RSA keys) and does the cryptography with javax.crypto. A DUKPT transaction key here
 * is the initial key encrypting the current KSN (a simplified derivation), and MACs are CBC-MACs.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import java.math.BigInteger;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class PinPad {
    public static final int SUCCESS = 0;
    public static final int ERR_PARAM = -2;
    public static final int ERR_NO_KEY = -7001;
    public static final int ERR_KEY_INDEX = -7002;
    public static final int ERR_KEY_LEN = -7008;
    public static final int MAX_KEY_INDEX = 255;

    private final Map<String, byte[]> workKeys = new HashMap<>();
    private final Map<Integer, byte[]> dukptKeys = new HashMap<>();
    private final Map<Integer, byte[]> dukptKsn = new HashMap<>();
    private final Map<String, byte[]> rsaKeys = new HashMap<>();
    private AlgorithmModeEnum algorithmMode = AlgorithmModeEnum.DES;
    private CipherModeEnum cipherMode = CipherModeEnum.ECB;
    private DukptAlgorithmModeEnum dukptAlgorithmMode = DukptAlgorithmModeEnum.DES;
    private DukptAESGenerateKeyTypeEnum dukptAesKeyType = DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_AES128;
    private byte[] iv;

    public synchronized void setAlgorithmMode(AlgorithmModeEnum mode) {
        algorithmMode = mode;
    }

    public synchronized void setCipherMode(CipherModeEnum mode) {
        cipherMode = mode;
    }

    public synchronized void setCipherInitializationVector(byte[] iv) {
        this.iv = iv == null ? null : iv.clone();
    }

    public synchronized void setDukptAlgorithmMode(DukptAlgorithmModeEnum mode) {
        dukptAlgorithmMode = mode;
    }

    public synchronized void setDukptAESGenerateKeyType(DukptAESGenerateKeyTypeEnum type) {
        dukptAesKeyType = type;
    }

    public synchronized void setPinKeyboardMode(PinKeyboardModeEnum mode) {
    }

    private static String slot(AlgorithmModeEnum alg, int index, WorkKeyTypeEnum type) {
        return alg + "/" + index + "/" + type;
    }

    public synchronized int writeWKey(int index, WorkKeyTypeEnum type, byte[] key, int len) {
        if (index < 0 || index > MAX_KEY_INDEX) {
            return ERR_KEY_INDEX;
        }
        if (key == null || type == null || len > key.length) {
            return ERR_PARAM;
        }
        if (len != 8 && len != 16 && len != 24) {
            return ERR_KEY_LEN;
        }
        workKeys.put(slot(AlgorithmModeEnum.DES, index, type), Arrays.copyOf(key, len));
        return SUCCESS;
    }

    public synchronized int writeAesWkey(int index, WorkKeyTypeEnum type, byte[] key, int len) {
        if (index < 0 || index > MAX_KEY_INDEX) {
            return ERR_KEY_INDEX;
        }
        if (key == null || type == null || len > key.length) {
            return ERR_PARAM;
        }
        if (len != 16 && len != 24 && len != 32) {
            return ERR_KEY_LEN;
        }
        workKeys.put(slot(AlgorithmModeEnum.AES, index, type), Arrays.copyOf(key, len));
        return SUCCESS;
    }

    /** A work key of the current algorithm; a null type takes the data key, else any key at that index. */
    private byte[] workKey(int index, WorkKeyTypeEnum type) {
        AlgorithmModeEnum alg = algorithmMode == AlgorithmModeEnum.AES ? AlgorithmModeEnum.AES : AlgorithmModeEnum.DES;
        if (type != null) {
            return workKeys.get(slot(alg, index, type));
        }
        for (WorkKeyTypeEnum t : new WorkKeyTypeEnum[]{WorkKeyTypeEnum.TDKEY, WorkKeyTypeEnum.ENCRYPTIONKEY,
                WorkKeyTypeEnum.PINKEY, WorkKeyTypeEnum.MACKEY}) {
            byte[] key = workKeys.get(slot(alg, index, t));
            if (key != null) {
                return key;
            }
        }
        return null;
    }

    public synchronized byte[] calcByWKey(int index, WorkKeyTypeEnum type, byte[] data, int len, CalcModeEnum mode) {
        byte[] key = workKey(index, type);
        if (key == null || data == null) {
            return null;
        }
        return crypt(key, cipherMode == CipherModeEnum.CBC, iv, Arrays.copyOf(data, len), mode == CalcModeEnum.ENCRYPT);
    }

    public synchronized byte[] desByWKey(int index, WorkKeyTypeEnum type, byte[] data, int len, DesKeyModeEnum keyMode,
                                         CalcModeEnum mode) {
        byte[] key = workKeys.get(slot(AlgorithmModeEnum.DES, index, type));
        if (key == null || data == null) {
            return null;
        }
        return crypt(key, cipherMode == CipherModeEnum.CBC, iv, Arrays.copyOf(data, len), mode == CalcModeEnum.ENCRYPT);
    }

    /** Key check value: the key encrypting a block of zeros, first three bytes. */
    public synchronized byte[] calcWKeyKCV(int index, WorkKeyTypeEnum type) {
        byte[] key = workKey(index, type);
        if (key == null) {
            return null;
        }
        byte[] zeros = new byte[key.length == 8 || key.length == 24 || algorithmMode != AlgorithmModeEnum.AES ? 8 : 16];
        return Arrays.copyOf(crypt(key, false, null, zeros, true), 3);
    }

    /** Whether the pad holds a key at index: a DUKPT initial key of that group or a work key. */
    public synchronized boolean isKeyExist(int index) {
        return dukptKeys.containsKey(index) || workKey(index, null) != null;
    }

    /** Encrypts data under the key at index: its DUKPT transaction key in DUKPT mode, else the work key there. */
    public synchronized byte[] encryptByMKey(int index, byte[] data, int len) {
        if (algorithmMode == AlgorithmModeEnum.DUKPT) {
            return dukptEncrypt(index, DukptKeyModeEnum.REQUEST, data, len);
        }
        byte[] key = workKey(index, null);
        return key == null || data == null ? null : crypt(key, false, null, Arrays.copyOf(data, len), true);
    }

    public synchronized boolean format() {
        workKeys.clear();
        dukptKeys.clear();
        dukptKsn.clear();
        rsaKeys.clear();
        return true;
    }

    public synchronized boolean cancelInput() {
        return true;
    }

    public synchronized int rsaLoadKey(int index, RSAKeyTypeEnum type, RSAKeyLenEnum len, byte[] key) {
        if (index < 0 || index > MAX_KEY_INDEX) {
            return ERR_KEY_INDEX;
        }
        if (key == null || type == null || len == null) {
            return ERR_PARAM;
        }
        rsaKeys.put(index + "/" + type, key.clone());
        return SUCCESS;
    }

    /** Removes the DES and AES work keys at index of the given type (all types when type is null). */
    public synchronized boolean eraseKey(int index, WorkKeyTypeEnum type) {
        boolean removed = false;
        for (AlgorithmModeEnum alg : new AlgorithmModeEnum[]{AlgorithmModeEnum.DES, AlgorithmModeEnum.AES}) {
            for (WorkKeyTypeEnum t : WorkKeyTypeEnum.values()) {
                if (type == null || type == t) {
                    removed |= workKeys.remove(slot(alg, index, t)) != null;
                }
            }
        }
        return removed;
    }

    /** Generates an RSA pair inside the pad: the public key (modulus, exponent) at pubIndex, the private at pvtIndex. */
    public synchronized int rsaGenerate(int pvtIndex, int pubIndex, int bits, int publicExponent) {
        try {
            java.security.KeyPairGenerator gen = java.security.KeyPairGenerator.getInstance("RSA");
            gen.initialize(new java.security.spec.RSAKeyGenParameterSpec(bits, BigInteger.valueOf(publicExponent)));
            java.security.KeyPair pair = gen.generateKeyPair();
            java.security.interfaces.RSAPublicKey pub = (java.security.interfaces.RSAPublicKey) pair.getPublic();
            rsaKeys.put(pubIndex + "/" + RSAKeyTypeEnum.RSA_PUBLIC, pub.getModulus().toByteArray());
            rsaKeys.put(pubIndex + "/exponent", pub.getPublicExponent().toByteArray());
            rsaKeys.put(pvtIndex + "/" + RSAKeyTypeEnum.RSA_PRIVATE, pair.getPrivate().getEncoded());
            return SUCCESS;
        } catch (Exception e) {
            return ERR_PARAM;
        }
    }

    /** The stored RSA key at index: {modulus, exponent} of a generated public key, else the loaded key and null. */
    public synchronized byte[][] rsaKey(int index) {
        byte[] modulus = rsaKeys.get(index + "/" + RSAKeyTypeEnum.RSA_PUBLIC);
        if (modulus == null) {
            modulus = rsaKeys.get(index + "/" + RSAKeyTypeEnum.RSA_PRIVATE);
        }
        return modulus == null ? null : new byte[][]{modulus, rsaKeys.get(index + "/exponent")};
    }

    // ---- DUKPT ----

    public synchronized int dukptKeyInject(int group, DukptKeyTypeEnum type, byte[] key, int len, byte[] ksn) {
        if (group < 0 || group > MAX_KEY_INDEX) {
            return ERR_KEY_INDEX;
        }
        if (key == null || ksn == null || len > key.length) {
            return ERR_PARAM;
        }
        if (len != 16 && len != 24 && len != 32) {
            return ERR_KEY_LEN;
        }
        dukptKeys.put(group, Arrays.copyOf(key, len));
        dukptKsn.put(group, ksn.clone());
        return SUCCESS;
    }

    public synchronized byte[] dukptCurrentKsn(int group) {
        byte[] ksn = dukptKsn.get(group);
        return ksn == null ? null : ksn.clone();
    }

    /** Adds one to the KSN's transaction counter (its last 21 bits). */
    public synchronized int dukptKsnIncrease(int group) {
        byte[] ksn = dukptKsn.get(group);
        if (ksn == null) {
            return ERR_NO_KEY;
        }
        BigInteger value = new BigInteger(1, ksn).add(BigInteger.ONE);
        byte[] raw = value.toByteArray();
        byte[] next = new byte[ksn.length];
        int n = Math.min(raw.length, next.length);
        System.arraycopy(raw, raw.length - n, next, next.length - n, n);
        dukptKsn.put(group, next);
        return SUCCESS;
    }

    private byte[] sessionKey(int group, DukptKeyModeEnum mode) {
        byte[] initial = dukptKeys.get(group);
        if (initial == null) {
            return null;
        }
        int block = dukptAlgorithmMode == DukptAlgorithmModeEnum.AES && initial.length != 24 ? 16 : 8;
        byte[] in = new byte[block];
        byte[] ksn = dukptKsn.get(group);
        System.arraycopy(ksn, Math.max(0, ksn.length - block), in, Math.max(0, block - ksn.length), Math.min(block, ksn.length));
        if (mode == DukptKeyModeEnum.RESPONSE) {
            in[0] ^= (byte) 0xFF;
        }
        byte[] half = crypt(initial, false, null, in, true);
        byte[] key = Arrays.copyOf(half, initial.length);
        if (initial.length > half.length) {
            in[block - 1] ^= 0x01;
            byte[] second = crypt(initial, false, null, in, true);
            System.arraycopy(second, 0, key, half.length, initial.length - half.length);
        }
        return key;
    }

    public synchronized byte[] dukptEncrypt(int group, DukptKeyModeEnum mode, byte[] data, int len) {
        return dukptEncrypt(group, mode, data, len, DesAlgorithmModeEnum.ECB, null);
    }

    public synchronized byte[] dukptEncrypt(int group, DukptKeyModeEnum mode, byte[] data, int len,
                                            DesAlgorithmModeEnum alg, byte[] iv) {
        byte[] key = sessionKey(group, mode);
        if (key == null || data == null) {
            return null;
        }
        return crypt(key, alg == DesAlgorithmModeEnum.CBC, iv, Arrays.copyOf(data, len), true);
    }

    public synchronized byte[] dukptDecryptV2(int group, DesAlgorithmModeEnum alg, DukptKeyModeEnum mode, byte[] data,
                                              int len, byte[] iv) {
        byte[] key = sessionKey(group, mode);
        if (key == null || data == null) {
            return null;
        }
        return crypt(key, alg == DesAlgorithmModeEnum.CBC, iv, Arrays.copyOf(data, len), false);
    }

    /** CBC-MAC of data under the transaction key: the last cipher block. */
    public synchronized byte[] calcMac(int group, MacAlgorithmModeEnum alg, DukptKeyModeEnum mode, byte[] data) {
        byte[] key = sessionKey(group, mode);
        if (key == null || data == null) {
            return null;
        }
        // The alg argument is ignored here, so MAC9606, CBC, X919 and AES_CMAC all give this same
        // plain CBC-MAC under the full key. A retail MAC as ANSI X9.19 defines it and AES-CMAC as
        // standardised are computed differently and give other values.
        byte[] out = crypt(key, true, null, data, true);
        int block = blockSize(key);
        return Arrays.copyOfRange(out, out.length - block, out.length);
    }

    // ---- cryptography ----

    private boolean aes(byte[] key) {
        return algorithmMode == AlgorithmModeEnum.AES
                || (algorithmMode == AlgorithmModeEnum.DUKPT && dukptAlgorithmMode == DukptAlgorithmModeEnum.AES
                && dukptAesKeyType != DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA
                && dukptAesKeyType != DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA)
                || key.length == 32;
    }

    private int blockSize(byte[] key) {
        return aes(key) ? 16 : 8;
    }

    /** Block cipher with zero padding to a whole block; null on a key the algorithm refuses. */
    private byte[] crypt(byte[] key, boolean cbc, byte[] iv, byte[] data, boolean encrypt) {
        try {
            boolean aes = aes(key);
            int block = aes ? 16 : 8;
            String alg = aes ? "AES" : key.length == 8 ? "DES" : "DESede";
            byte[] k = key;
            if (!aes && key.length == 16) {
                k = Arrays.copyOf(key, 24);
                System.arraycopy(key, 0, k, 16, 8);
            }
            Cipher cipher = Cipher.getInstance(alg + (cbc ? "/CBC" : "/ECB") + "/NoPadding");
            SecretKeySpec spec = new SecretKeySpec(k, alg);
            int mode = encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE;
            if (cbc) {
                cipher.init(mode, spec, new IvParameterSpec(iv != null && iv.length == block ? iv : new byte[block]));
            } else {
                cipher.init(mode, spec);
            }
            int padded = (data.length + block - 1) / block * block;
            return cipher.doFinal(Arrays.copyOf(data, Math.max(padded, block)));
        } catch (Exception e) {
            return null;
        }
    }

    // ---- PIN entry ----

    public static final int PIN_TIMEOUT = -7009;
    public static final int PIN_CANCEL = -7004;
    /** Key codes sent to onSendKey: digits as '0'-'9', and these. */
    public static final byte KEY_ENTER = 0x0D;
    public static final byte KEY_CANCEL = 0x1B;
    public static final byte KEY_CLEAR = 0x08;

    private final StringBuilder pressed = new StringBuilder();

    /** Selects the pad; the keys the cardholder has pressed stay queued for the next entry. */
    public synchronized void initPinPad(PinPadTypeEnum type) {
    }

    /**
     * Takes the keys the cardholder pressed: digits, then Enter (the PIN is accepted when its length is
     * one of supportPinLen, 0 meaning no PIN), Cancel, or Clear. No key before the end of the queue is a
     * timeout; a failed entry gives a block of zeros. The accepted PIN comes back as an ISO 9564 block (format 0 with the PAN, format 1
     * without) encrypted under the PIN key at keyIndex (a DUKPT group in DUKPT mode).
     */
    public int inputOnlinePin(int[] supportPinLen, long timeout, byte[] pan, int keyIndex, PinAlgorithmModeEnum format,
                              OnPinPadInputListener listener) {
        StringBuilder pin = new StringBuilder();
        while (true) {
            char key;
            synchronized (this) {
                if (pressed.length() == 0) {
                    break;
                }
                key = pressed.charAt(0);
                pressed.deleteCharAt(0);
            }
            if (Character.isDigit(key)) {
                pin.append(key);
                listener.onSendKey((byte) key);
            } else if (key == 'C') {
                listener.onSendKey(KEY_CANCEL);
                listener.onInputResult(PIN_CANCEL, new byte[8]);
                return 0;
            } else if (key == '<') {
                pin.setLength(0);
                listener.onSendKey(KEY_CLEAR);
            } else if (key == 'E') {
                listener.onSendKey(KEY_ENTER);
                boolean allowed = false;
                for (int len : supportPinLen) {
                    allowed |= len == pin.length();
                }
                if (!allowed) {
                    continue;
                }
                byte[] block = pin.length() == 0 ? new byte[0] : pan != null && keyIndex < 0 ? null
                        : encryptPinBlock(pinBlock(pin.toString(), pan), keyIndex);
                listener.onInputResult(block == null ? ERR_NO_KEY : SUCCESS, block == null ? new byte[8] : block);
                return 0;
            }
        }
        listener.onInputResult(PIN_TIMEOUT, new byte[8]);
        return 0;
    }

    public int inputOfflinePin(int[] supportPinLen, long timeout, OnPinPadInputListener listener) {
        return inputOnlinePin(supportPinLen, timeout, null, -1, PinAlgorithmModeEnum.ISO9564FMT1, listener);
    }

    private static byte[] pinBlock(String pin, byte[] pan) {
        StringBuilder field = new StringBuilder(pan == null ? "1" : "0").append(Integer.toHexString(pin.length()))
                .append(pin);
        while (field.length() < 16) {
            field.append(pan == null ? 'A' : 'F');
        }
        byte[] block = new byte[8];
        for (int i = 0; i < 8; i++) {
            block[i] = (byte) Integer.parseInt(field.substring(i * 2, i * 2 + 2), 16);
        }
        if (pan != null) {
            String digits = new String(pan, java.nio.charset.StandardCharsets.US_ASCII).replaceAll("[^0-9]", "");
            String panField = "0000" + digits.substring(Math.max(0, digits.length() - 13), Math.max(0, digits.length() - 1));
            while (panField.length() < 16) {
                panField = "0" + panField;
            }
            for (int i = 0; i < 8; i++) {
                block[i] ^= (byte) Integer.parseInt(panField.substring(i * 2, i * 2 + 2), 16);
            }
        }
        return block;
    }

    private synchronized byte[] encryptPinBlock(byte[] block, int keyIndex) {
        if (keyIndex < 0) {
            return block;
        }
        if (algorithmMode == AlgorithmModeEnum.DUKPT) {
            return dukptEncrypt(keyIndex, DukptKeyModeEnum.REQUEST, block, block.length);
        }
        byte[] key = workKey(keyIndex, WorkKeyTypeEnum.PINKEY);
        return key == null ? null : crypt(key, false, null, block, true);
    }

    // ---- stand-in only ----

    /** The keys the cardholder presses: digits, E (enter), C (cancel), &lt; (clear). */
    public synchronized void press(String keys) {
        pressed.append(keys);
    }
}
