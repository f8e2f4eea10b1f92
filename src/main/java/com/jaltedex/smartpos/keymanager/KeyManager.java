package com.jaltedex.smartpos.keymanager;

import com.jaltedex.smartpos.JalteDexException;

/**
 * The Class of key management.
 */
public interface KeyManager {
    /**
     * Failure is reported two ways: int methods return 0 on success, while byte[] and String
     * methods throw JalteDexException.
     */
    @Deprecated
    int checkKeyExist(int keyType, int keyIndex);

    /**
     * @return 0 if key exists, otherwise not exists or failed.
     */
    int checkKeyExist(String pPackageName, int keyType, int keyIndex);

    /**
     * The Method to inject a plain key.
     * @return 0 if success, otherwise failed.
     */
    int injectPlainKey(PlainKeyInfo in);

    /**
     * The Method to inject a cipher key.
     * @return 0 if success, otherwise failed.
     */
    int injectCipherKey(CipherKeyInfo pInCipherKeyInfo);

    /**
     * The Method to delete key.
     * @return 0 if key deleted, otherwise failed.
     */
    int deleteKey(int keyType, int keyIndex);

    /**
     * The Method to delete all the symmetric keys.
     * This method only delete all the keys of the applications depending on current package name that
     * you create in method setKeySetIdentifier().
     * @return 0 if keys deleted, otherwise failed.
     */
    int deleteAllSymKey();

    /**
     * The Method to set valid keySetIdentifier in any index.
     * The keySetIdentifier should be set via invoking setKeySetIdentifier() before invoking any other key APIs. e.g.
     * dukptEncryptData*() or injectPlainKey(); the APP's own package name is suggested as the keySetIdentifier.
     */
    void setKeySetIdentifier(String pPackageName) throws JalteDexException;

    /**
     * The Method to get key information in designated index.
     * @return 0 if get success, otherwise not exists or failed.
     */
    int getKeyInfo(int nKeyType, int nKeyIndex, int nKeyAlg, KeyInfoResponse response);

    /**
     * The Method to inject key through TR-31 key block deployment.
     * @return 0 if load success, otherwise failed.
     */
    int loadTr31KeyByIndex(int wKeyuType, int outKeyIdx, int inKeyldx, byte[] TR31_KeyBlock_input, int TR31_KeyBlock_Len
            , byte[] kcv, int krndHeaderLen, int kcvType, byte[] out, int outLen);

    /**
     * The Method to decrypt data with the designated key.
     * @return the decrypted data.
     */
    byte[] decryptData(int keyType, int keyIndex, int algMode, byte[] data, int feedBit, byte[] out, int outLen, int padMode) throws JalteDexException;

    /**
     * The Method to encrypt data with the designated key.
     * @return the encrypted data.
     */
    byte[] encryptData(int keyType, int keyIndex, int algMode, byte[] data, int feedBit, byte[] out, int outLen, int padMode) throws JalteDexException;

    /**
     * The Method to generate key mac
     * block.
     * @return the mac.
     */
    byte[] genMac(int keyType, int keyIndex, byte[] data, int dataLen, byte[] out, int outLen, int macMode) throws JalteDexException;

    /**
     * The Method to increase DUKPT key ksn.
     * @return 0 if success, otherwise failed.
     */
    int dukptIncreaseKsn(int keyIndex);

    /**
     * The Method to import DUKPT key ksn.
     * @return 0 if success, otherwise failed.
     */
    int importKsn(int keyIndex, byte[] ksn, int keyLen);

    /**
     * The Method to get current key serial id.
     * @return the current ksn.
     */
    String dukptGetKsn(int keyIndex) throws JalteDexException;

    /**
     * The Method to encrypt data using the DUKPT scheme.
     * @return the encrypted data.
     */
    byte[] dukptEncryptData_X9_24_2017(int keyIndex, int keyVarNo, int keyUsage, int encryMode, byte[] data, int dataLen, byte[] out, int outLen, int padMode) throws JalteDexException;

    /**
     * The Method to decrypt data using the DUKPT scheme.
     * @return the decrypted data.
     */
    byte[] dukptDecryptData_X9_24_2017(int keyIndex, int keyVarNo, int keyUsage, int encryMode, byte[] data, int dataLen, byte[] out, int outLen, int depadMode) throws JalteDexException;

    /**
     * The Method to generate mac using the DUKPT scheme.
     * @return the mac.
     */
    byte[] dukptGenMac_X9_24_2017(int keyIndex, int keyVarNo, int keyUsage, byte[] data, int dataLen, byte[] out, int outLen, int macMode) throws JalteDexException;

    /**
     * The Method to generate mac with a DUKPT key.
     * @return the mac.
     */
    byte[] dukptGenMac(int keyIndex, int keyVarNo, byte[] data, int dataLen, byte[] out, int outLen, int macMode) throws JalteDexException;
}
