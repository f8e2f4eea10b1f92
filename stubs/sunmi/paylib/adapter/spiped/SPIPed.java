package sunmi.paylib.adapter.spiped;

import android.os.RemoteException;

import com.sunmi.pay.hardware.PayHardwareService;
import com.sunmi.pay.hardware.SecurityDevice;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.RSAPublicKeySpec;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import sunmi.paylib.adapter.bean.EAesCheckModeSP;
import sunmi.paylib.adapter.bean.EAlgorithmTypeSP;
import sunmi.paylib.adapter.bean.EDUKPTDesModeSP;
import sunmi.paylib.adapter.bean.EPedKeyTypeSP;
import sunmi.paylib.adapter.bean.EPedMacModeSP;
import sunmi.paylib.adapter.bean.SPDUKPTResult;
import sunmi.paylib.adapter.bean.SPRSAKeyInfo;
import sunmi.paylib.adapter.exception.SPPedException;

/**
 * Stand-in for the pay library's PED adapter (vendor SDK, absent here). It works on the keys of the terminal's
 * key store ({@link SecurityDevice}): MACs, check values, HMACs and DUKPT results are computed with those keys,
 * and a missing key fails with the key store's error code. A PIN entry is handed to the PIN pad.
 */
public class SPIPed {
    private final PayHardwareService hardware;
    private final SecurityDevice keys;
    public boolean randomKeyboard;

    public SPIPed(PayHardwareService hardware) {
        this.hardware = hardware;
        this.keys = hardware.security;
    }

    /**
     * Does nothing in this stub, so no PED set-up happens before the other calls.
     */
    public void init() {
    }

    /**
     * In this stub only the arguments are checked and the PIN pad's entering flag is set. No
     * keypad is shown and no PIN block is produced, whereas the library runs a PIN entry on the
     * device.
     */
    public void inputPinSP(String expectedLengths, long timeoutMs, byte mode) throws SPPedException {
        if (expectedLengths == null || !expectedLengths.matches("\\d+(,\\d+)*") || timeoutMs <= 0) {
            throw new SPPedException(SecurityDevice.BAD_PARAM, "invalid PIN entry parameters");
        }
        hardware.pinPad.entering = true;
    }

    private byte[] key(int index) throws SPPedException {
        byte[] key = keys.key(index);
        if (key == null) {
            throw new SPPedException(SecurityDevice.NO_KEY, "no key at index " + index);
        }
        return key;
    }

    private SPDUKPTResult dukpt(int group, byte[] data, int mode, byte[] iv, boolean encrypt) throws SPPedException {
        byte[] key = keys.dukptKeys.get(group);
        byte[] ksn = keys.ksns.get(group);
        if (key == null || ksn == null) {
            throw new SPPedException(SecurityDevice.NO_KEY, "no DUKPT key in group " + group);
        }
        return new SPDUKPTResult(SecurityDevice.cipher(key, data, mode, iv, encrypt), ksn.clone());
    }

    private static byte[] cbcMac(byte[] key, byte[] data) {
        byte[] enciphered = SecurityDevice.cipher(key, data, 1, null, true);
        return Arrays.copyOfRange(enciphered, enciphered.length - 8, enciphered.length);
    }

    /**
     * srcKeyIndex and algorithm are ignored in this stub. Only group, data, iv and whether mode is
     * 0 have any effect.
     */
    public SPDUKPTResult calcAesDUKPTDataSP(byte group, byte srcKeyIndex, byte[] iv, byte[] data, EAlgorithmTypeSP algorithm,
                                            byte mode) throws SPPedException {
        return dukpt(group, data, mode == 0 ? 0 : 1, iv, true);
    }

    public SPDUKPTResult calcDUKPTDataSP(byte group, byte srcKeyIndex, byte[] iv, byte[] data, byte mode) throws SPPedException {
        return dukpt(group, data, mode == 0 ? 0 : 1, iv, true);
    }

    public SPDUKPTResult calcDUKPTDesSP(byte group, byte srcKeyIndex, byte[] ksn, byte[] data, EDUKPTDesModeSP mode)
            throws SPPedException {
        boolean encrypt = mode == EDUKPTDesModeSP.ECB_ENCRYPTION || mode == EDUKPTDesModeSP.CBC_ENCRYPTION;
        boolean cbc = mode == EDUKPTDesModeSP.CBC_ENCRYPTION || mode == EDUKPTDesModeSP.CBC_DECRYPTION;
        return dukpt(group, data, cbc ? 1 : 0, null, encrypt);
    }

    public SPDUKPTResult getDUKPTMacSP(byte group, byte[] data, byte mode) throws SPPedException {
        SPDUKPTResult enciphered = dukpt(group, data, 1, null, true);
        byte[] result = enciphered.getResultSP();
        return new SPDUKPTResult(Arrays.copyOfRange(result, result.length - 8, result.length), enciphered.getKsnSP());
    }

    /**
     * The mode is ignored in this stub, and every call gives the last 8 bytes of a CBC
     * encipherment, whereas the library's MAC modes choose the MAC algorithm.
     */
    public byte[] getMacSP(byte keyIndex, byte[] data, EPedMacModeSP mode) throws SPPedException {
        return cbcMac(key(keyIndex), data);
    }

    public byte[] calcHMACSP(int keyIndex, byte[] data, int mode) throws SPPedException {
        try {
            String algorithm = mode == 1 ? "HmacSHA1" : "HmacSHA256";
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key(keyIndex), algorithm));
            return mac.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new SPPedException(SecurityDevice.BAD_PARAM, e.getMessage());
        }
    }

    /**
     * Type, check type and initial vector are ignored here. The check value is always computed by
     * the key store from the key at keyIndex alone.
     */
    public byte[] getKcvSP(EPedKeyTypeSP type, byte keyIndex, byte checkType, byte[] initVector) throws SPPedException {
        return SecurityDevice.checkValue(key(keyIndex));
    }

    public int getKeyBoardTypeSP() {
        return randomKeyboard ? 1 : 0;
    }

    /**
     * A fixed string in this stub, not a version reported by the terminal's PED.
     */
    public String getVersionSP() throws SPPedException {
        return "PED 1.0";
    }

    public void setKeyboardRandomSP(boolean random) throws SPPedException {
        randomKeyboard = random;
    }

    /**
     * Empty in this stub, so the language argument has no effect.
     */
    public void setDoubleTapKeyboardLanguageSP(byte language) throws SPPedException {
    }

    /** A key under a source key (index other than 0) arrives enciphered with it; the key store unwraps it. */
    private void write(int keyType, int keyIndex, int srcKeyIndex, byte[] key, EAesCheckModeSP checkMode, byte[] checkValue)
            throws SPPedException {
        byte[] check = checkMode == EAesCheckModeSP.KCV_NONE ? null : checkValue;
        int result = keys.saveCiphertextKey(keyType, key, check, srcKeyIndex, 2, keyIndex);
        if (result != 0) {
            throw new SPPedException(result, "key not saved: " + result);
        }
    }

    public void writeAesKeySP(EPedKeyTypeSP type, byte srcKeyIndex, byte keyIndex, byte[] key, EAesCheckModeSP checkMode,
                              byte[] checkValue) throws SPPedException {
        write(type.ordinal(), keyIndex, srcKeyIndex, key, checkMode, checkValue);
    }

    public void writeAesKeySP(byte srcKeyIndex, byte keyIndex, byte destKeyType, byte destKeyIndex, byte[] key,
                              EAesCheckModeSP checkMode, byte[] checkValue) throws SPPedException {
        write(destKeyType, destKeyIndex, srcKeyIndex, key, checkMode, checkValue);
    }

    public void writeAesDUKPTTIKSP(byte group, byte srcKeyIndex, byte[] key, byte[] ksn, byte checkMode, byte[] checkValue)
            throws SPPedException, RemoteException {
        int result = keys.saveKeyDukpt(8, key, checkValue, ksn, 2, group);
        if (result != 0) {
            throw new SPPedException(result, "DUKPT key not saved: " + result);
        }
    }

    public void writeRSAKeySP(byte keyIndex, SPRSAKeyInfo info) throws SPPedException {
        try {
            RSAPublicKeySpec spec = new RSAPublicKeySpec(new BigInteger(1, info.getModulusSP()), new BigInteger(1, info.getExponentSP()));
            synchronized (keys) {
                keys.rsaKeys.put((int) keyIndex, new KeyPair(KeyFactory.getInstance("RSA").generatePublic(spec), null));
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            throw new SPPedException(SecurityDevice.BAD_PARAM, "invalid RSA key");
        }
    }

    public SPRSAKeyInfo readRSAKeySP(byte keyIndex) throws SPPedException {
        KeyPair pair;
        synchronized (keys) {
            pair = keys.rsaKeys.get((int) keyIndex);
        }
        if (pair == null) {
            throw new SPPedException(SecurityDevice.NO_KEY, "no RSA key at index " + keyIndex);
        }
        RSAPublicKey key = (RSAPublicKey) pair.getPublic();
        byte[] modulus = key.getModulus().toByteArray();
        byte[] exponent = key.getPublicExponent().toByteArray();
        SPRSAKeyInfo info = new SPRSAKeyInfo();
        info.setModulusSP(modulus);
        info.setModulusLenSP(modulus.length * 8);
        info.setExponentSP(exponent);
        info.setExponentLenSP(exponent.length * 8);
        info.setKeyInfoSP(new byte[0]);
        return info;
    }
}
