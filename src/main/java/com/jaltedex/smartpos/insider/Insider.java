package com.jaltedex.smartpos.insider;

import com.jaltedex.service.aidl.insider.IPasswordInputListener;
import com.jaltedex.service.aidl.keymanager.ICipherKeyInfo;
import com.jaltedex.service.aidl.keymanager.IPlainKeyInfo;
import com.jaltedex.smartpos.JalteDexException;
import com.jaltedex.smartpos.bean.BacklightResponse;
import com.jaltedex.smartpos.cardreader.MagCardResponse;
import com.jaltedex.smartpos.pinpad.PinpadRegion;

/**
 * The interface to Insider
 */
public interface Insider {

    /**
     * Get backlight level of the keyboard
     */
    BacklightResponse getKbdBacklightLevel(String packageName);

    /**
     * Set backlight level of the keyboard
     */
    int setKbdBacklightLevel(String packageName, int backlightLevel);

    /**
     * Set on(1)/off(0) backlight state of the keyboard.
     */
    int setKbdBacklightState(String packageName, int backlightOnOff);

    /**
     * Query whether a hardware feature is supported or not.
     * @return the response, its errorCode is 0 if query success; otherwise failed.
     */
    FeatureResponse isFeatureSupported(String packageName, String featureType);

    /**
     * Load plain key without protection key.
     * @return 0 if inject key success, otherwise failed.
     */
    int injectPlainKey(String packageName, String pInputPkg, IPlainKeyInfo pPlainKeyInfo);

    /**
     * Load cipher key with protection key.
     * @return 0 if inject key success, otherwise failed.
     */
    int injectCipherKey(String packageName, String pInputPkg, ICipherKeyInfo pInCipherKeyInfo);

    /**
     * Check if key exists.
     * @return 0 if key exists, otherwise not exists or failed.
     */
    int checkKeyExist(String packageName, String pInputPkg, int keyType);

    /**
     * Delete a key of the designated key type.
     * @return 0 if key deleted, otherwise failed.
     */
    int deleteKey(String packageName, String pInputPkg, int keyType);

    /**
     * Use RSA private key to decrypt a buffer.
     * @return 0 if request success, otherwise failed.
     */
    int rsaDecryptByIndex(String packageName, int keyIndex, int keyType, byte[] in, int inLen, byte[] out, int[] outLen, int paddingMode);

    /**
     * Use RSA public key to encrypt a buffer.
     * @return 0 if request success, otherwise failed.
     */
    int rsaEncryptByIndex(String packageName, int keyIndex, int keyType, byte[] in, int inLen, byte[] out, int[] outLen, int paddingMode);

    /**
     * Start a customized password input in the given region; the result is delivered to the listener.
     */
    void startPassWordInput(String packageName, PinpadRegion region, IPasswordInputListener pwdInputListener) throws JalteDexException;

    /**
     * Send some APDU commands to IC card.
     * @return 0 if request success, otherwise failed.
     */
    int transmitCmd(String pkgName, byte[] apduInput, int apduInputLen, byte[] apduOutput, int[] apduOutputLen, int timeoutMs);

    /**
     * Enable SDK Log library at different level to track issues.
     * @return 0 if enable success, otherwise failed.
     */
    int enableLog(String pkgName, int logPriority, int duration);

    /**
     * Get logs of current APP.
     * @return 0 if get log success, otherwise failed.
     */
    int getLog(String pkgName, int fileNameIndex);

    /**
     * Print encrypted data.
     * @return 0 if success, otherwise failed.
     */
    int printData(String pkgName, byte[] encryptedData);

    /**
     * Set a test function on or off.
     * @return 0 if success, otherwise failed
     */
    int setTestFunction(String pkgName, int enable, int param, byte[] retBuff);

    /**
     * Generate an RSA key pair and return its public key modulus.
     * @return 0 if success, otherwise failed.
     */
    int genRsaKeyPairForWise(String pkgName, int keyIndex, int keyBits, int secLayer, byte[] publicKeyModulus, int[] bytesModuleLens);

    /**
     * Results come back in an object, so read its errCode before secStatus or secInfo.
     */
    SecurityStatus checkSecurityStatus(String pkgName);

    int initMSR(String pkgName);

    /**
     * Every buffer is followed by its own int length, so swapping two same-typed arguments still
     * compiles but changes their meaning.
     */
    int loadTr31KeyByPackageName(String pkgName, String inputPkgName, int keyType, String tr31Block_ASCII, byte[] kcv, int krndHeaderLen, byte[] tr34RKDBlockASCII, int tr34RKDBlockLen
            , int tr34RKDKeyLen, byte[] encryptedTr31_Header, int encryptedTr31HeaderLen);

    int getRunningStatus(String pkgName);

    /**
     * xLen is an int[] because Java passes int by value, and an array element is how a length gets
     * back to the caller.
     */
    int getEccPubKey(String pkgName, int keyType, int keyLen, byte[] x, int[] xLen);

    /**
     * The parameter list alternates between buffers and lengths. When editing a call, keep each
     * length next to the array it describes.
     */
    int loadEccEncryptedSymKey(String pkgName, int keyType, int keyIndex, int keyLen, int algMode, byte[] pubDeviceCert, int pubDeviceCertLen
            , byte[] pucPubDevice, int pubDeviceLen, byte[] encryptedKey, int encryptedKeyLen, int algType, byte[] inPubKeySignature, int inPubKeySignatureLen, int secLayer);

    /**
     * As above, each byte[] has its own length. Arguments of the same type can be reordered
     * without a compile error.
     */
    int loadRsaEncryptedSymKey(String pkgName, int symKeyType, int symKeyIndex, int symKeyLen, int symKeyAlgMode, byte[] encryptedSymKey, int inEncryptedSymKeyLen, byte[] symKeyCheckValue,
                               int symKeyCheckValueLen, int rsaPaddingMode, byte[] inRsaSignature, int inRsaSignatureLen, int secLayer);

    /**
     * lOutSizeofInfoList is an int[] so the callee can hand a count back to the caller.
     */
    int enumKey(String pkgName, int keyType, int nMaxNumofKey, byte[] outKeyMgrVersion, int[] lOutSizeofInfoList);

    int deleteRkiDeviceCert(String pkgName);

    int readMagCardAfterRfFail(String pkgName, MagCardResponse magCardResponse);

    /**
     * A callee cannot resize or replace the caller's arrays, only write into them. Each out array
     * must therefore be allocated large enough before the call.
     */
    int getRsaPairKey(String pkgName, int keyIndex, int[] keyLen, byte[] outMod, byte[] outE, int[] outMaxDLen, byte[] outD, byte[] outP, byte[] outQ, byte[] outDP, byte[] outDQ, byte[] outQInv);

    int testAllSpGpio(String pkgName);

    /**
     * spData is the caller's array, and with only an int return, read data can reach the caller
     * only by filling it in place.
     */
    int readSpFlash(String pkgName, int spAddr, byte[] spData, int spDataLen);

    int writeSpFlash(String pkgName, int spAddr, byte[] spData, int spDataLen);

    /**
     * Takes the same arguments as writeSpFlash and readSpFlash.
     */
    int writeSpFlashForDms(String pkgName, int spAddr, byte[] spData, int spDataLen);

    int readSpFlashForDms(String pkgName, int spAddr, byte[] spData, int spDataLen);
}
