/*
 * Manages device certificates and their private keys through native calls, raising PedException on
 * failure. Each public method first validates the index with SecurityUtils, raising -3004 when it
 * is invalid. The store and save operations also reject empty data with -20003. Then one native
 * function is called, with UnsatisfiedLinkError mapped to -31001 and any nonzero status thrown as
 * its own code. Certificates are passed as TLV data tagged with EnumTlvTag.TAG_CERT, and both
 * private-key encryption and decryption go through devPrivateKeyRecover.
 */
package com.sunmi.api;

import com.sunmi.api.bean.EnumTlvTag;
import com.sunmi.api.bean.KeyTLV;
import com.sunmi.api.exception.PedException;
import com.sunmi.api.utils.CollectionUtil;
import com.sunmi.api.utils.SecurityUtils;

import java.util.Arrays;

public class DevCertManager extends BaseManager
{
    private static final String TAG = "DevCertManager";
    /**
     * 8 × 240 = 1920 bytes, the read buffer size for certificates and generated keys.
     */
    private final static int MAX_CERT_BYTE_LEN = 8 * 240;

    public static DevCertManager getInstance(){
        return getInstance(DevCertManager.class);
    }

    private native static int nativeDevCertPrivateKeyWrite(int certIndex, int extensionAlgorithm, int padding, short pvkMaxLen, short devCertKeyIndex, byte oldRsaPvkIndex,
                                                           byte rsaPvkTransKeyType, byte rsaPvkTransAlgorithmMode, byte rsaPvkTransKeyIndex, byte rsaPvkTransKeyPvkAlgorithm, byte[] iv, byte[] zeroMacKey, byte[] zeroMacData, byte[] inJaneMcu,
                                                           byte inJaneKeyAlgorithm,
                                                           byte[] rsaPvkTransPub, short certTag, short certLen, byte[] cert,
                                                           short pvkTlvTag, short pvkTlvLen, byte[] pvk);

    private native int nativeGenDevKey(short pvkIndex, int algorithmFlag, short[] pbKeyNode, short[] pwLen, byte[] pbNodeValue);

    private native int nativeSaveDevCert(short nodeBufferIndex, short bTag, short bLEnByte, byte[] pbLVData);

    private static native int nativeDevCertRead(int index, short[] key_tag, short[] key_len, byte[] key_v);

    private static native int nativeDevPrivateKeyRecover(
            int decryptAlgorithm, int type, int padding, int inLen, byte[] inData, int[] outLen, byte[] outData);

    private native int nativeGetDevKeyState(short pvkIndex);

    private native int nativeDeleteKey(short Index);

    public void storeDeviceCertPrivateKey(short index, int extensionAlgorithm, short pvkIndex, byte[] certData, byte[] pvkData) throws PedException {
        // The certificate index and the private-key index are checked by different SecurityUtils
        // rules, yet both failures raise -3004.
        if (!SecurityUtils.isCertKeyIndexValid(index) || !SecurityUtils.isKeyIndexValid(pvkIndex)){
            throw new PedException(-3004);
        }
        if (CollectionUtil.isEmpty(certData) || CollectionUtil.isEmpty(pvkData)){
            throw new PedException(-20003);
        }
        int ret;
        try{
            // Only the certificate and private-key TLVs carry data. Padding, transport-key fields,
            // IV, MAC buffers and the other arguments are passed as zeros or empty arrays. Lengths
            // are narrowed to short, so data over 32767 bytes would arrive with a negative length.
            ret = nativeDevCertPrivateKeyWrite(index, extensionAlgorithm, 0, (short) 0, pvkIndex,
                    (byte) 0, (byte) 0,
                    (byte) 0, (byte) 0, (byte) 0,
                    new byte[0], new byte[0], new byte[0], new byte[0], (byte) 0x0,
                    new byte[0],
                    (short)EnumTlvTag.TAG_CERT.getValue(), (short) certData.length, certData,
                    (short)EnumTlvTag.TAG_RSA_PVK.getValue(), (short) pvkData.length, pvkData);
        }catch (UnsatisfiedLinkError e){
            throw new PedException(-31001);
        }
        if (ret != 0){
            throw new PedException(ret);
        }
    }

    public KeyTLV getDevCert(short index) throws PedException {
        if (!SecurityUtils.isCertKeyIndexValid(index)){
            throw new PedException(-3004);
        }
        int ret;
        short[] tag = new short[1];
        short[] length = new short[1];
        // The native side fills tag and length through the one-element arrays and the value into
        // this 1920-byte buffer.
        byte[] value = new byte[MAX_CERT_BYTE_LEN];
        try{
            ret = nativeDevCertRead(index, tag, length, value);
        }catch (UnsatisfiedLinkError e){
            throw new PedException(-31001);
        }
        if (ret != 0){
            throw new PedException(ret);
        }
        // The KeyTLV receives the full 1920-byte buffer untrimmed, and length[0] tells how many
        // bytes are meaningful.
        return new KeyTLV.Builder().tag(tag[0]).len(length[0]).value(value).build();
    }

    public byte[] devPrivateKeyEncrypt(short index, int padding, byte[] dataToEncrypt) throws PedException {
        // Encryption and decryption share one native call. They differ only in the mode value
        // passed: 1 here, 0 in devPrivateKeyDecrypt.
        return devPrivateKeyRecover(index, 1, padding, dataToEncrypt);
    }

    public byte[] devPrivateKeyDecrypt(short index, int padding, byte[] dataToDecrypt) throws PedException {
        return devPrivateKeyRecover(index, 0, padding, dataToDecrypt);
    }

    public int getDevKeyState(short index) throws PedException{
        if (!SecurityUtils.isCertKeyIndexValid(index)){
            throw new PedException(-3004);
        }
        int ret;
        try{
            ret = nativeGetDevKeyState(index);
        }catch (UnsatisfiedLinkError e){
            throw new PedException(-31001);
        }

        // Any nonzero state is thrown, so a normal return always yields 0.
        if (ret != 0){
            throw new PedException(ret);
        }

        return ret;
    }

    public byte[] genDevKey(short index, int extensionAlgorithm) throws PedException {
        if (!SecurityUtils.isCertKeyIndexValid(index)){
            throw new PedException(-3004);
        }

        int ret;
        short[] pbKeyNode = new short[1];
        short[] pwLen = new short[1];
        byte[] pbValue = new byte[MAX_CERT_BYTE_LEN];
        try{
            ret = nativeGenDevKey(index, extensionAlgorithm, pbKeyNode, pwLen, pbValue);
        }catch (UnsatisfiedLinkError e){
            throw new PedException(-31001);
        }

        if (ret != 0){
            throw new PedException(ret);
        }

        // Trims to the reported length, capped at the buffer size. For example, pwLen 294 returns
        // 294 bytes, while 2000 returns 1920.
        return Arrays.copyOf(pbValue, Math.min(MAX_CERT_BYTE_LEN, pwLen[0]));
    }

    public void saveDevCert(short index, byte[] certData) throws PedException {
        if (!SecurityUtils.isCertKeyIndexValid(index)){
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(certData)){
            throw new PedException(-20003);
        }
        int ret;
        // The certificate is saved under the TAG_CERT tag with its length narrowed to short.
        short bTag = (short) EnumTlvTag.TAG_CERT.getValue();
        short bLEnByte = (short) certData.length;
        try{
            ret = nativeSaveDevCert(index, bTag, bLEnByte, certData);
        }catch (UnsatisfiedLinkError e){
            throw new PedException(-31001);
        }

        if (ret != 0){
            throw new PedException(ret);
        }
    }

    public void deleteKey(short index) throws PedException {
        if (!SecurityUtils.isCertKeyIndexValid(index)){
            throw new PedException(-3004);
        }

        int ret;
        try{
            ret = nativeDeleteKey(index);
        }catch (UnsatisfiedLinkError e){
            throw new PedException(-31001);
        }

        if (ret != 0){
            throw new PedException(ret);
        }
    }

    /**
     * The index arrives as an int but is validated by the same certificate-index rule as the
     * short-index methods.
     */
    private byte[] devPrivateKeyRecover(int index, int extensionAlgorithm, int padding, byte[] data) throws PedException {
        if (!SecurityUtils.isCertKeyIndexValid(index)){
            throw new PedException(-3004);
        }

        int ret;
        int[] lenOut = new int[1];
        // Output is limited to 256 bytes and trimmed to lenOut[0] after a successful call.
        byte[] valueOut = new byte[256];
        try{
            ret = nativeDevPrivateKeyRecover(index, extensionAlgorithm, padding, data.length, data, lenOut, valueOut);
        }catch (UnsatisfiedLinkError e){
            throw new PedException(-31001);
        }
        if (ret != 0){
            throw new PedException(ret);
        }

        return Arrays.copyOf(valueOut, lenOut[0]);
    }

}
