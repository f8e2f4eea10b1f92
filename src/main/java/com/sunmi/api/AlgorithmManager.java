/*
 * Wraps native cryptographic routines: RSA key generation and raw RSA operations, symmetric
 * encryption and decryption, hashing, and SM2 encryption, decryption, signing and verification.
 * Public methods check their inputs and throw PedException(-20003) before any native call. They
 * then turn a failing native result into a PedException that carries that result. Outputs land in
 * buffers sized here, which most methods then trim: to a length the native call returns, to a
 * length written into a one-element int array, or, for symmetric operations, to the input length.
 */
package com.sunmi.api;

import android.util.Log;

import com.sunmi.api.bean.AlgSymmetricMode;
import com.sunmi.api.bean.RSAKey2;
import com.sunmi.api.exception.PedException;
import com.sunmi.api.utils.SecurityUtils;

import java.util.Arrays;

public class AlgorithmManager extends BaseManager {

    private static final String TAG = "AlgorithmManager";

    /**
     * 获取实例化对象，请使用该函数初始化
     *
     * @return 实例化对象
     */
    public static AlgorithmManager getInstance() {
        // Obtains the instance through BaseManager.getInstance with this class.
        return getInstance(AlgorithmManager.class);
    }

    /**
     * RSA密钥对产生
     *
     * @param keySet 密钥组号，取值0或1
     * @param bits   密钥模长(bit 为单位)。只支持1024和2048两种模长
     * @return RSA密钥: mod, pri
     */
    public RSAKey2 algRsaKeyGen(int keySet, int bits) throws PedException {
        if (bits != 1024 && bits != 2048) {
            throw new PedException(-20003);
        }
        if (keySet < 0 || keySet > 1) {
            throw new PedException(-20003);
        }
        // The modulus and the private exponent each take bits/8 bytes, so 1024 bits gives 128-byte
        // buffers and 2048 bits gives 256-byte ones. The native call fills them in place, and they
        // are returned untrimmed.
        byte[] modulus = new byte[bits / 8];
        byte[] priKey = new byte[bits / 8];
        // keySet is passed as the native keyIndex, and any nonzero result is thrown as the
        // exception's code.
        int ret = nativeAlgRsaKeyGen(keySet, modulus, bits, priKey);
        if (ret != 0) {
            throw new PedException(ret);
        }
        RSAKey2 RSAKey2 = new RSAKey2();
        RSAKey2.setMod(modulus);
        RSAKey2.setPriExp(priKey);
        return RSAKey2;
    }

    /**
     * 密钥数据进行RSA运算, 只支持1024和2048 位的密钥算法
     *
     * @param modData 模数
     * @param expData 指数
     * @param indata  数据
     * @return 运算后数据
     */
    public byte[] algRsa(byte[] modData, byte[] expData, byte[] indata) throws PedException {
        // Only 128- or 256-byte moduli are accepted, and the input must be exactly as long as the
        // modulus. The exponent is checked only for null, so any length, including empty, passes.
        if (modData == null || (modData.length != 128 && modData.length != 256)) {
            throw new PedException(-20003);
        }
        if (indata == null || indata.length != modData.length) {
            throw new PedException(-20003);
        }
        if (expData == null) {
            throw new PedException(-20003);
        }
        // The native call returns the output length. Zero or a negative value is thrown as
        // PedException with that value, and a positive length n yields the first n bytes of the
        // 2048-byte buffer.
        byte[] out = new byte[2048];
        int lenoutdata = nativeAlgRsa(modData.length, indata, out, modData, expData.length, expData);
        if (lenoutdata <= 0) {
            throw new PedException(lenoutdata);
        }
        return Arrays.copyOf(out, lenoutdata);
    }

    /**
     * 软件加解密算法
     *
     * @param algSymmetricMode 运算参数
     * @param key              密钥
     * @param indata           输入数据
     */
    public byte[] algSymmetry(AlgSymmetricMode algSymmetricMode, byte[] key, byte[] indata) throws PedException {
        if (algSymmetricMode == null) {
            throw new PedException(-20003);
        }
        // SecurityUtils.isDataModeValid decides whether the data mode is valid, and decEnc must be
        // 0x00 or 0x01. The key type and the key length are passed on unchecked.
        if (!SecurityUtils.isDataModeValid(algSymmetricMode.getDataMode())) {
            throw new PedException(-20003);
        }
        if (algSymmetricMode.getDecEnc() != 0x00 && algSymmetricMode.getDecEnc() != 0x01) {
            throw new PedException(-20003);
        }
        if (key == null || indata == null || indata.length > 2048) {
            throw new PedException(-20003);
        }
        // A missing IV or RFU is replaced by an empty array, written back into the caller's
        // AlgSymmetricMode, so the native call never receives null for them.
        if (algSymmetricMode.getIv() == null) {
            algSymmetricMode.setIv(new byte[0]);
        }
        if (algSymmetricMode.getRFU() == null) {
            algSymmetricMode.setRFU(new byte[0]);
        }
        // The result is cut to indata.length, so the caller gets exactly as many bytes as it
        // supplied. The 2048-byte cap on the input matches this buffer.
        byte[] outdata = new byte[2048];
        int ret = nativeAlgSymmetry(algSymmetricMode.getKeyType(),
                algSymmetricMode.getDataMode(), algSymmetricMode.getDecEnc(),
                algSymmetricMode.getIv(), algSymmetricMode.getRFU(), indata,
                outdata, indata.length, key, key.length);
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(outdata, indata.length);
    }

    /**
     * 软件HASH算法
     *
     * @param alg     算法
     * @param initLen 初始长度
     * @param indata  输入的数据
     * @return HASH结果数据
     */
    public byte[] algHash(int alg, int initLen, byte[] indata) throws PedException {
        if (indata == null) {
            throw new PedException(-20003);
        }
        // hashLen starts at the buffer capacity, 2048, and the native call updates it to the
        // digest length, which sizes the returned copy. The length is logged before ret is
        // checked, and alg and initLen pass through unchecked.
        byte[] outhash = new byte[2048];
        int[] hashLen = new int[]{2048};
        int ret = nativeAlgHash(alg, hashLen, outhash, initLen, indata.length, indata);
        Log.w(TAG, "hashLen = " + hashLen[0]);
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(outhash, hashLen[0]);
    }

    /**
     * 加密算法
     *
     * @param key    公钥 (64byte)
     * @param indata 数据
     * @return 加密的数据
     */
    public byte[] algSM2Encrypt(byte[] key, byte[] indata) throws PedException {
        // Encryption calls nativeAlgSM2Recover with type 1 and a 64-byte public key. The input is
        // limited to 1024 bytes, and outLen, preset to 2048, is replaced by the output length.
        if (key == null || key.length != 64) {
            throw new PedException(-20003);
        }
        if (indata == null || indata.length > 1024) {
            throw new PedException(-20003);
        }
        byte[] out = new byte[2048];
        int[] outLen = new int[]{2048};
        int ret = nativeAlgSM2Recover(1, key, indata.length, indata, outLen, out);
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(out, outLen[0]);
    }

    /**
     * 解密算法
     *
     * @param key    私钥
     * @param indata 数据
     * @return 解密的数据
     */
    public byte[] algSM2Decrypt(byte[] key, byte[] indata) throws PedException {
        // Decryption calls the same native routine with type 0 and a 32-byte private key. The
        // input must be 96 to 1120 bytes long; 1120 is algSM2Encrypt's 1024-byte input limit plus
        // 96.
        if (key == null || key.length != 32) {
            throw new PedException(-20003);
        }
        if (indata == null || indata.length < 96 || indata.length > 1120) {
            throw new PedException(-20003);
        }
        byte[] out = new byte[2048];
        int[] outLen = new int[]{2048};
        int ret = nativeAlgSM2Recover(0, key, indata.length, indata, outLen, out);
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(out, outLen[0]);
    }

    /**
     * 对数据/消息进行签名
     *
     * @param signInputData 待签名数据
     * @param publicKey     公钥 (64byte)
     * @param privateKey    私钥
     * @param userId        用户ID
     * @return 签名结果--signature[64]
     */
    public byte[] algSM2Sign(byte[] signInputData, byte[] publicKey, byte[] privateKey, byte[] userId) throws PedException {
        // The message may be at most 512 bytes, and the message plus the user id at most 2048
        // bytes. For example, 512 + 1536 passes and 512 + 1537 is rejected.
        if (signInputData == null || signInputData.length > 512) {
            throw new PedException(-20003);
        }
        if (publicKey == null || publicKey.length != 64 || privateKey == null || privateKey.length != 32) {
            throw new PedException(-20003);
        }
        if (userId == null || signInputData.length + userId.length > 2048) {
            throw new PedException(-20003);
        }

        // The native call fills a fixed 64-byte signature buffer, which is returned untrimmed.
        byte[] signature = new byte[64];
        int ret = nativeAlgSM2Sign(signInputData.length, signInputData, publicKey, privateKey, userId.length, userId, signature);
        if (ret != 0) {
            throw new PedException(ret);
        }
        return signature;
    }

    /**
     * 校验签名
     *
     * @param indata    待验证数据
     * @param publicKey 公钥 (64byte)
     * @param userid    用户ID userid
     * @param signature 签名结果
     */
    public void algSM2Verify(byte[] indata, byte[] publicKey, byte[] userid, byte[] signature) throws PedException {
        // The same size limits apply as in algSM2Sign, and the signature must be exactly 64 bytes.
        // Success is reported by returning normally, and any nonzero result is thrown.
        if (indata == null || indata.length > 512) {
            throw new PedException(-20003);
        }
        if (publicKey == null || publicKey.length != 64 || signature == null || signature.length != 64) {
            throw new PedException(-20003);
        }
        if (userid == null || indata.length + userid.length > 2048) {
            throw new PedException(-20003);
        }
        int ret = nativeAlgSM2Verify(indata.length, indata, publicKey, userid.length, userid, signature);
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /* Native Call */
    private static native int nativeAlgRsaKeyGen(int keyIndex, byte[] modulus, int bits, byte[] priKey);
    /**
     * These static native methods bind against the libraries that BaseManager's static initializer
     * loads. A superclass is initialized before its subclass, so that loading runs before any of
     * these can be called.
     */
    private static native int nativeAlgRsa(int modLen, byte[] indata, byte[] out, byte[] modData, int expLen, byte[] expData);
    private static native int nativeAlgSymmetry(int keyType, int dataMode, int decEnc, byte[] iv, byte[] rfu, byte[] indata, byte[] outdata, int inlen, byte[] key, int keylen);
    private static native int nativeAlgHash(int algHash, int[] hashLen, byte[] hashOut, int initLen, int iNdata, byte[] inputdata);
    private static native int nativeAlgSM2Recover(int type, byte[] inputkey, int indatalen, byte[] indata, int[] outdatalen, byte[] outdata);
    private static native int nativeAlgSM2Sign(int datalen, byte[] indata, byte[] pub, byte[] priv, int useridlen, byte[] userid, byte[] out);
    private static native int nativeAlgSM2Verify(int indatalen, byte[] indata, byte[] pub, int useridlen, byte[] userid, byte[] out);

}
