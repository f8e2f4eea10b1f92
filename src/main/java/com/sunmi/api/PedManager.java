/*
 * Wraps a native key-management layer for symmetric keys, DUKPT keys, RSA and SM2 key pairs,
 * device certificates, TR-31 key blocks and TUSN values. Each public method checks its key index
 * with a SecurityUtils range test and its inputs for emptiness, fills in or resets fields of the
 * caller's bean, and passes everything to one of the private static native functions, often
 * through a shared private helper such as saveKey, calcDataBlock, getMac, getKcv or
 * injectKeyByOWF. Every native call follows the same pattern: an UnsatisfiedLinkError becomes
 * PedException -31001 and any nonzero status becomes a PedException carrying that status. Results
 * come back through preallocated buffers plus one-element length arrays and are trimmed with
 * Arrays.copyOf. The class has no mutable fields, but it does change the KeyInfo, DataKeyInfo and
 * MacKeyInfo objects passed in, and those changes remain visible to the caller.
 */
package com.sunmi.api;

import android.text.TextUtils;

import com.sunmi.api.bean.DataKeyInfo;
import com.sunmi.api.bean.EnumTlvTag;
import com.sunmi.api.bean.KeyBlockInfo;
import com.sunmi.api.bean.KeyInfo;
import com.sunmi.api.bean.KeyTLV;
import com.sunmi.api.bean.MacKeyInfo;
import com.sunmi.api.bean.RSAKey;
import com.sunmi.api.bean.SM2Key;
import com.sunmi.api.exception.PedException;
import com.sunmi.api.utils.ByteUtil;
import com.sunmi.api.utils.CollectionUtil;
import com.sunmi.api.utils.SecurityUtils;

import java.util.Arrays;

/**
 * All native functions are static, so instances hold no per-object key state. Failures reach
 * callers only as PedException, whether they come from Java-side checks or from a native status.
 */
public class PedManager extends BaseManager {

    private static final String TAG = "PedManager";
    public PedManager() {

    }

    /**
     * Delegates to the class-keyed getInstance inherited from BaseManager, passing this class as
     * the key.
     */
    public static PedManager getInstance() {
        return PedManager.getInstance(PedManager.class);
    }

    /**
     * 保存空白密钥到指定密钥索引
     * <p>
     *
     * @param keyIndex 密钥索引
     * @throws PedException
     */
    public void saveBaseKey(short keyIndex, byte[] keyData) throws PedException {
        // The index is checked before the data, so an out-of-range index reports -3004 even when
        // keyData is also empty.
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(keyData)) {
            throw new PedException(-20003);
        }

        int ret;
        try {
            // The raw bytes go to the native layer unchanged; apart from being non-empty, their
            // length is not checked here.
            ret = nativeSaveBaseKey(keyIndex, keyData);
        } catch (UnsatisfiedLinkError e) {
            // When the native library is missing, the first call throws UnsatisfiedLinkError.
            // Mapping it to -31001 lets callers handle a single exception type, and every native
            // call in this class repeats this mapping.
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 写设备证书，证书的公钥要和指定的密钥索引里面的密钥一致
     * 设备证书是APK认证的内容之一
     * <p>
     *
     * @param certIndex  证书索引
     * @param certType
     * @param keyIndex   密钥索引
     * @param certificate 证书
     * @param privateKey 私钥
     * @throws PedException
     */
    public void storeDeviceCertPrivateKey(short certIndex, int certType, short keyIndex
            , byte[] certificate, byte[] privateKey) throws PedException {
        // The certificate slot and the key slot have separate range checks, and a failure in
        // either one gives -3004.
        if (!SecurityUtils.isCertKeyIndexValid(certIndex) || !SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(certificate) || CollectionUtil.isEmpty(privateKey)) {
            throw new PedException(-20003);
        }

        int ret;
        try {
            // Only certIndex, certType and keyIndex carry caller values. keyIndex goes in the
            // MKSKIndex slot, every other scalar is zero and every other array is empty. The
            // certificate and private key travel as two tag-length-value triples, tagged TAG_CERT
            // and TAG_RSA_PVK. Their lengths are narrowed to short, so each payload can describe
            // at most 32767 bytes.
            ret = nativeDevCertPrivateKeyWrite(certIndex, certType, 0, (short) 0, keyIndex, (byte) 0
                    , (byte) 0, (byte) 0, (byte) 0, (byte) 0
                    , new byte[0], new byte[0], new byte[0], new byte[0]
                    , (byte) 0, new byte[0]
                    , ((short) EnumTlvTag.TAG_CERT.getValue()), (short) certificate.length, certificate
                    , ((short) EnumTlvTag.TAG_RSA_PVK.getValue()), (short) privateKey.length, privateKey);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 读取设备证书
     * <p>
     *
     * @param certIndex 证书索引
     * @throws PedException
     */
    public KeyTLV getDevCert(short certIndex) throws PedException {

        if (!SecurityUtils.isCertKeyIndexValid(certIndex)) {
            throw new PedException(-3004);
        }

        // The single-element arrays act as out-parameters: the native call writes the tag and the
        // valid length into element 0.
        short[] tag = new short[1];
        short[] len = new short[1];
        // 1920 bytes is the largest certificate this method can receive. The returned KeyTLV wraps
        // the whole buffer untrimmed, so callers must use its len to find where the certificate
        // ends.
        byte[] value = new byte[1920];
        int ret;
        try {
            ret = nativeDevCertRead(certIndex, tag, len, value);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        return new KeyTLV.Builder()
                .tag(tag[0])
                .len(len[0])
                .value(value)
                .build();
    }

    /**
     * 设备私钥加密
     * RSA非对称加密
     * <p>
     *
     * @param certIndex 密钥索引
     * @param mod_len
     * @param data
     * @throws PedException
     */
    public byte[] devPrivateKeyEncrypt(short certIndex, int mod_len, byte[] data) throws PedException {
        // Mode 1 selects encryption in devPrivateKeyRecover, and the decrypt twin below passes 0.
        // mod_len goes to the native mod_len argument, and the input length is taken from data
        // separately.
        return devPrivateKeyRecover(certIndex, 1, mod_len, data);
    }

    /**
     * 设备私钥解密
     * RSA非对称加密
     * <p>
     *
     * @param certIndex 密钥索引
     * @param mod_len
     * @param data
     * @throws PedException
     */
    public byte[] devPrivateKeyDecrypt(short certIndex, int mod_len, byte[] data) throws PedException {
        // Same path as devPrivateKeyEncrypt, except that mode 0 selects decryption.
        return devPrivateKeyRecover(certIndex, 0, mod_len, data);
    }

    /**
     * RSA 密钥对生成并写入到指定密钥索引
     * RSA非对称加密
     * <p>
     *
     * @param keyIndex     密钥索引号
     * @param keyUsage     密钥用途
     * @param modulusLen   模数长度
     * @param exponent     指数
     * @return
     * @throws PedException
     */
    public byte[] generateRSAKeypair(short keyIndex, short keyUsage, int modulusLen, String exponent) throws PedException {

        // RSA slots use their own index range test, separate from the symmetric key slots checked
        // elsewhere.
        if (!SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // Only 1024- and 2048-bit moduli pass. For example, 1536 throws -3015 before the exponent
        // is even parsed.
        if (modulusLen != 1024 && modulusLen != 2048) {
            throw new PedException(-3015);
        }

        if (TextUtils.isEmpty(exponent)) {
            throw new PedException(-20003);
        }

        RSAKey.Builder builder = new RSAKey.Builder()
                .modulusLen(modulusLen);
        // A string that is not valid hex is rejected with -20003. For example, "10001" parses to
        // 65537 and "3" to 3.
        int exp = 0;
        try {
            exp = Integer.parseInt(exponent, 16);
        } catch (Exception e) {
            throw new PedException(-20003);
        }
        // Only exponents 3 and 65537 are mapped, to codes 0 and 1. Any other value leaves the
        // exponent length as the builder holds it by default.
        if (exp == 3) {
            builder.exponentLen(0); // 3
        } else if (exp == 65537) {
            builder.exponentLen(1); // 65537
        }
        // The caller's key-usage numbering is translated to the native numbering. rsaKeyPair later
        // copies it into the RFU bytes.
        builder.key_usage((short) SecurityUtils.outerKeyTypeToInner(keyUsage));

        // Mode 1 asks for generation, and rsaKeyPair then returns the modulus bytes: 128 bytes for
        // a 1024-bit key, 256 bytes for a 2048-bit key.
        return rsaKeyPair(keyIndex, 1, builder.build());
    }

    /**
     * 模数长度(MODULUS_LEN)为 1024,2048
     * <p>
     * 指数(EXPONENT)为 16 进制格式;前导 0 填充
     * 例如模数长度为 1024bit 的公钥
     * 模数(MODULUS)为128BYTE;左填充方式
     * 指数(EXPONENT)为 4BYTE;左填充方式
     * 密钥用途(KEY_USEAGE) : 2 字节
     * <p>
     * 例如：模数 modulus 为 256BYTE
     * （模数是一个RSA的密钥对所包含的N）
     * 00100011.01000101    ……
     * 指数 exponent 为 4BYTE
     * 00000000.00000000.0.00000000.01100100
     * 密钥用途为 0X20 0X30
     *
     * @param keyIndex    密钥索引
     * @param keyUsage    密钥用途
     * @param modulusLen  模数长度
     * @param modulus
     * @param exponent
     * @throws PedException
     */
    public void injectRSAPubKey(short keyIndex, short keyUsage, int modulusLen, String modulus, String exponent) throws PedException {
        if (!SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (modulusLen != 1024 && modulusLen != 2048) {
            throw new PedException(-3015);
        }

        if (TextUtils.isEmpty(modulus) || TextUtils.isEmpty(exponent)) {
            throw new PedException(-20003);
        }

        RSAKey.Builder builder = new RSAKey.Builder();
        // Both hex strings are converted to bytes before any length rule is applied.
        byte[] modulusByte = ByteUtil.hexString2Bytes(modulus);
        byte[] exponentByte = ByteUtil.hexString2Bytes(exponent);

        // The public-key rule is the opposite of injectRSAPvbKey's: here the modulus and exponent
        // must decode to different byte counts, and an empty modulus is also rejected with -3028.
        if (modulusByte.length <= 0 || modulusByte.length == exponentByte.length) {
            throw new PedException(-3028);
        }

        builder.modulusLen(modulusLen);
        builder.modulus(modulusByte);
        // The exponent length is fixed at 32 on this path, whereas the private-key path passes the
        // modulus bit length.
        builder.exponentLen(32);
        builder.key_usage((short) SecurityUtils.outerKeyTypeToInner(keyUsage));

        // Exponents shorter than 4 bytes are left-padded with zeros into a 4-byte array. For
        // example, "010001" decodes to 01 00 01 and becomes 00 01 00 01, and "03" becomes 00 00 00
        // 03. Exponents of 4 bytes or more are passed unchanged.
        if (exponentByte.length >= 4) {
            builder.exponent(exponentByte);
        } else {
            byte[] dataByteTemp = new byte[4];
            System.arraycopy(exponentByte, 0, dataByteTemp, 4 - exponentByte.length, exponentByte.length);
            builder.exponent(dataByteTemp);
        }
        // Mode 0 stores the supplied key. rsaKeyPair returns null in this mode, and the result is
        // discarded.
        rsaKeyPair(keyIndex, 0, builder.build());

    }

    /**
     * 模数长度(MODULUS_LEN)为 1024,2048
     * <p>
     * 指数(EXPONENT)为 16 进制格式;前导 0 填充
     * 例如模数长度为 1024bit 的公钥
     * 模数(MODULUS)为128BYTE;左填充方式
     * 指数(EXPONENT)为 128 字节
     * 密钥用途(KEY_USEAGE) : 2 字节
     * <p>
     * 例如：模数 modulus 为 256BYTE
     * 指数 exponent 为 128BYTE
     *
     * @param keyIndex    密钥索引
     * @param keyUsage    密钥用途
     * @param modulusLen  模数长度
     * @param modulus
     * @param exponent
     * @throws PedException
     */
    public void injectRSAPvbKey(short keyIndex, short keyUsage, int modulusLen, String modulus, String exponent) throws PedException {
        if (!SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (modulusLen != 1024 && modulusLen != 2048) {
            throw new PedException(-3015);
        }

        if (TextUtils.isEmpty(modulus) || TextUtils.isEmpty(exponent)) {
            throw new PedException(-20003);
        }

        RSAKey.Builder builder = new RSAKey.Builder();
        byte[] modulusByte = ByteUtil.hexString2Bytes(modulus);
        byte[] exponentByte = ByteUtil.hexString2Bytes(exponent);

        // The private exponent must decode to exactly the modulus byte count. For example, a
        // 1024-bit key needs 128 bytes for both strings; any other pairing gives -3028.
        if (modulusByte.length <= 0 || modulusByte.length != exponentByte.length) {
            throw new PedException(-3028);
        }
        builder.modulusLen(modulusLen);
        builder.modulus(modulusByte);
        // The exponent length passed is the modulus bit length itself, for example 2048, not a
        // byte count.
        builder.exponentLen(modulusLen);
        builder.exponent(exponentByte);
        builder.key_usage((short) SecurityUtils.outerKeyTypeToInner(keyUsage));

        rsaKeyPair(keyIndex, 0, builder.build());
    }

    /**
     * 只能为RSA加密设置的密钥加解密数据
     * 输入数据长度应小于keyIndex 索引对应的模数长度
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param type   加密模式
     * @param data     加解密数据
     * @return 加解密结果
     * @throws PedException
     */
    public byte[] rsaRecover(short keyIndex, int type, byte[] data) throws PedException {
        if (!SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // type is forwarded unchanged as the native mode argument, and the input length is taken
        // from the array.
        int dataLen = data.length;
        int[] outLen = new int[1];
        // 256 bytes is the output of a 2048-bit operation, the largest modulus that the generate
        // and inject methods accept. The result is trimmed to the length the native call reports
        // in outLen[0].
        byte[] outData = new byte[256];
        int ret;
        try {
            ret = nativeRSARecover(keyIndex, type, dataLen, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return Arrays.copyOf(outData, outLen[0]);
    }

    /**
     * SM2 密钥对生成
     *
     * @param keyIndex
     * @return
     * @throws PedException
     */
    public SM2Key generateSM2Keypair(short keyIndex) throws PedException {

        if (!SecurityUtils.isSM2KeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // dataLen is a one-byte out-parameter that reports how much of the 64-byte data buffer was
        // filled. kcv and RFU are fresh 5- and 10-byte buffers for the native side to fill.
        byte[] dataLen = new byte[1];
        byte[] data = new byte[64];
        byte[] kcv = new byte[5];
        byte[] RFU = new byte[10];

        int ret;
        try {
            // Type 1 generates a key pair. injectSM2Key calls the same native function with type 0
            // to store one.
            ret = nativeSM2KeyPair(keyIndex, 1, dataLen, data, kcv, RFU);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        SM2Key.Builder builder = new SM2Key.Builder();
        builder.kcv(kcv);
        builder.RFU(RFU);
        // Only the reported number of data bytes is kept. Arrays.copyOf pads with zeros if the
        // reported count is larger than the 64-byte buffer.
        builder.data(Arrays.copyOf(data, dataLen[0]));

        return builder.build();
    }

    /**
     * 注入SM2下载公钥
     * 密钥对导出 data 前64字节是ID&&X&&Y , 后64字节是坐标 x && y
     * 注入密钥需要将 ID & X & Y 导出后的密钥字串去掉ID的2个字节
     * <p>   注入密钥时的数据组成为X &&Y
     *
     * @param keyIndex
     * @param sm2Key
     * @throws PedException
     */
    public void injectSM2Key(short keyIndex, SM2Key sm2Key) throws PedException {
        if (!SecurityUtils.isSM2KeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (sm2Key == null || CollectionUtil.isEmpty(sm2Key.getData())) {
            throw new PedException(-20003);
        }

        // The data length travels in a single byte, matching the one-byte length that
        // generateSM2Keypair reads back.
        byte[] dataLen = new byte[]{(byte) sm2Key.getData().length};
        int ret;
        try {
            // The bean's KCV and RFU arrays are passed as they are. Unlike getData, they are not
            // checked for null or emptiness in this method.
            ret = nativeSM2KeyPair(keyIndex, 0, dataLen, sm2Key.getData(), sm2Key.getKcv(), sm2Key.getRFU());
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * SM2密钥加密， 输入发长度应小于 2048
     *
     * @param keyIndex 密钥索引号
     * @param data   加密数据
     * @return
     * @throws PedException
     */
    public byte[] sm2Encrypt(short keyIndex, byte[] data) throws PedException {
        // Mode 1 in sm2Recover encrypts, and the output is trimmed to the native length.
        return sm2Recover(keyIndex, 1, data);
    }

    /**
     * SM2密钥解密， 输入发长度应小于 2048
     *
     * @param keyIndex 密钥索引号
     * @param data   加密数据
     * @return
     * @throws PedException
     */
    public byte[] sm2Decrypt(short keyIndex, byte[] data) throws PedException {
        // Mode 0 in sm2Recover decrypts, with the same 2048-byte output cap as encryption.
        return sm2Recover(keyIndex, 0, data);
    }

    /**
     * SM2密钥签名
     *
     * @param keyIndex  签名密钥的索引号
     * @param signIndex 验签密钥的索引号
     * @param data      待签名的数据
     * @param id        验签方的ID
     * @return 签名结果
     * @throws PedException
     */
    public byte[] sm2Sign(short keyIndex, short signIndex, byte[] data, byte[] id) throws PedException {
        // Both the signing slot and the verifying slot must fall in the SM2 index range.
        if (!SecurityUtils.isSM2KeyIndexValid(signIndex) || !SecurityUtils.isSM2KeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data) || CollectionUtil.isEmpty(id)) {
            throw new PedException(-20003);
        }

        int dataLen = data.length;
        int idLen = id.length;
        // The limit applies to the combined length. For example, 2040 bytes of data with a 16-byte
        // ID totals 2056 and throws -3034, while 2032 + 16 = 2048 passes.
        if (dataLen + idLen > 2048) {
            throw new PedException(-3034);
        }

        // There is no out-length for the signature, so the full 64-byte buffer is returned as
        // written.
        byte[] result = new byte[64];
        int ret;
        try {
            ret = nativeSM2Sign(keyIndex, signIndex, dataLen, data, idLen, id, result);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return result;
    }


    /**
     * SM2密钥验签
     * data = msg 16 大段hsm数据
     *
     * @param keyIndex 密钥索引号
     * @param msg    消息
     * @param id     验签方id
     * @param sign   签名原文
     * @throws PedException
     */
    public void sm2Verify(short keyIndex, byte[] msg, byte[] id, byte[] sign) throws PedException {
        if (!SecurityUtils.isSM2KeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(msg) || CollectionUtil.isEmpty(id) || CollectionUtil.isEmpty(sign)) {
            throw new PedException(-20003);
        }

        int lenOfMsg = msg.length;
        int lenOfId = id.length;
        // The same combined 2048-byte limit as sm2Sign applies to message plus ID.
        if (lenOfMsg + lenOfId > 2048) {
            throw new PedException(-3034);
        }

        int ret;
        try {
            // The signature's length is not passed, only the array. A normal return means the
            // native status was 0; any other status arrives as a PedException.
            ret = nativeSM2Verify(keyIndex, lenOfMsg, msg, lenOfId, id, sign);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 保存明文密钥
     * <p>
     *   例如：
     *   A 密钥索引0，密钥KEK 16Byte，密钥用途 TPK
     *         密钥长度16字节，KCV三个字节
     *         获取KCV：输入8个字节 00 ，获取结果CE 2E 0A 则KCV为
     *   B 密钥索引17，密钥TPK 16Byte，密钥用途 PIN，密钥长度16字节，依赖KEK
     * </p>
     *
     * @param keyIndex 密钥索引号
     * @param keyInfo
     * @see KeyInfo
     * @throws PedException
     */
    public void savePlainKey(short keyIndex, KeyInfo keyInfo)
            throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(keyInfo.getKeyData())) {
            throw new PedException(-20003);
        }

        // Plain keys are always stored with dependency index 0, whatever the caller set, and this
        // change remains on the caller's KeyInfo.
        keyInfo.setDependIndex((short) 0);
        saveKey(keyIndex, keyInfo);
    }

    /**
     * 保存密文密钥
     *
     * @param keyIndex 密钥索引号
     * @param keyInfo
     * @see KeyInfo
     * @throws PedException
     */
    public void saveCipherKey(short keyIndex, KeyInfo keyInfo)
            throws PedException {
        // A cipher key's dependIndex must itself be a valid key slot, and it is kept as given
        // rather than reset.
        if (!SecurityUtils.isKeyIndexValid(keyIndex) || !SecurityUtils.isKeyIndexValid(keyInfo.getDependIndex())) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(keyInfo.getKeyData())) {
            throw new PedException(-20003);
        }

        saveKey(keyIndex, keyInfo);
    }

    /**
     * 数据加解密
     * 注意,如果是TDES算法加密, 用户数据必须8字节对齐, 如果是AES算法加密, 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param dataKeyInfo
     * @param data     加解密数据
     * @return 加解密结果
     * @throws PedException
     * @see DataKeyInfo
     */
    public byte[] dataEncrypt(short keyIndex, DataKeyInfo dataKeyInfo, byte[] data)
            throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        // These three fields are reset on the caller's DataKeyInfo, so any DUKPT key selection set
        // earlier is lost. The DUKPT variants below leave DukptKeySelect as the caller set it.
        dataKeyInfo.setDukptKeySelect((byte) 0);
        dataKeyInfo.setRes((byte) 0);
        dataKeyInfo.setRFU(new byte[0]);
        // opt 1 selects encryption in calcDataBlock, and dataDecrypt passes 0.
        return calcDataBlock(keyIndex, 1, dataKeyInfo, data);
    }

    /**
     * 数据加解密
     * 注意,如果是TDES算法加密, 用户数据必须8字节对齐, 如果是AES算法加密, 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param dataKeyInfo
     * @param data   加解密数据
     * @return 加解密结果
     * @throws PedException
     * @see DataKeyInfo
     */
    public byte[] dataDecrypt(short keyIndex, DataKeyInfo dataKeyInfo, byte[] data)
            throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        // Same reset as dataEncrypt, applied before the decrypt call with opt 0.
        dataKeyInfo.setDukptKeySelect((byte) 0);
        dataKeyInfo.setRes((byte) 0);
        dataKeyInfo.setRFU(new byte[0]);
        return calcDataBlock(keyIndex, 0, dataKeyInfo, data);
    }

    /**
     * mac计算
     * 注意,如果是TDES算法加密, 用户数据必须8字节对齐, 如果是AES算法加密, 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param macKeyInfo
     * @param data     计算mac的数据
     * @return 加解密结果
     * @throws PedException
     * @see MacKeyInfo
     */
    public byte[] calcMac(short keyIndex, MacKeyInfo macKeyInfo, byte[] data)
            throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        // Same reset on the MacKeyInfo: the DUKPT selection, the RFU and Res are cleared on the
        // caller's object.
        macKeyInfo.setDukptKeySelect((byte) 0);
        macKeyInfo.setRFU(new byte[0]);
        macKeyInfo.setRes((byte) 0);
        // opt 0 computes a MAC. The MAC argument is an empty array because nothing is being
        // checked.
        return getMac(keyIndex, 0, macKeyInfo, data, new byte[0]);
    }

    /**
     * mac校验
     * 注意,如果是TDES算法加密, 用户数据必须8字节对齐, 如果是AES算法加密, 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param macKeyInfo
     * @param data     校验数据
     * @return 加解密结果
     * @throws PedException
     * @see MacKeyInfo
     */
    public int verifyMac(short keyIndex, MacKeyInfo macKeyInfo, byte[] data, byte[] mac)
            throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data) || CollectionUtil.isEmpty(mac)) {
            throw new PedException(-20003);
        }

        macKeyInfo.setDukptKeySelect((byte) 0);
        macKeyInfo.setRFU(new byte[0]);
        macKeyInfo.setRes((byte) 0);
        // opt 1 verifies. getMac has already thrown for any nonzero native status, so the value
        // returned here is always 0.
        return getMac(keyIndex, 1, macKeyInfo, data, mac)[0];
    }

    /**
     * 获取密钥KCV，长度3个字节，原样数据加密后的前三位密文
     *
     * @param keyIndex 密钥索引号
     * @param mode
     * @return KCV
     * @throws PedException
     */
    public byte[] getKcv(short keyIndex, int mode) throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // The mode is narrowed to one byte and sent as the single input byte, with native opt 0;
        // for example, mode 300 becomes byte 44. The result is whatever length the native call
        // reports.
        return getKcv(keyIndex, 0, 1, new byte[]{(byte) mode});
    }

    /**
     * 保存DUKPT明文密钥
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param keyInfo
     * @throws PedException
     * @see KeyInfo
     */
    public void dukptSavePlainKey(short keyIndex, KeyInfo keyInfo, int mode) throws PedException {
        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // isDesDataValid is applied to the raw key bytes, before any derivation changes them.
        if (!SecurityUtils.isDesDataValid(new byte[][]{keyInfo.getKeyData()})) {
            throw new PedException(-20003);
        }

        int keyUsage = keyInfo.getKeyType();
        int keyAlg = keyInfo.getKeyAlgtype();
        byte[] dataByte = keyInfo.getKeyData();
        byte[] KCV = keyInfo.getKcv();
        byte[] KSN = keyInfo.getIksn();

        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // Derivation happens only for key type 7. The stored bytes are then not the input key but
        // a key derived from it and the IKSN: algorithm 1 uses getIPEKFromBDK, algorithm 2 uses
        // the AES variant together with mode. Any other type or algorithm stores the data and KCV
        // as given.
        if (keyUsage == 7) {
            if (keyAlg == 1) {
                // A null result from derivation is reported as -4000, and nothing is stored.
                if ((dataByte = SecurityUtils.getIPEKFromBDK(dataByte, KSN)) == null) {
                    throw new PedException(-4000);
                }
                // The KCV is recomputed by encrypting eight zero bytes under the derived key,
                // replacing any KCV the caller supplied.
                KCV = SecurityUtils.desEncryptData(dataByte, new byte[8]);
            } else if (keyAlg == 2) {
                if ((dataByte = SecurityUtils.getIPEKFromBDKForAES(mode, KSN, dataByte)) == null) {
                    throw new PedException(-4000);
                }
                // The AES path encrypts sixteen zero bytes instead, matching the AES block size.
                KCV = SecurityUtils.aseEncryptData(dataByte, new byte[16]);
            }
        }

        // Plain DUKPT keys are stored with data mode 0 and no dependency, overriding whatever the
        // caller set.
        keyInfo.setDataMode((byte) 0);
        keyInfo.setDependIndex((short) 0);
        keyInfo.setKeyData(dataByte);
        // A null KCV becomes an empty array; saveKey would apply the same default.
        if(KCV==null) {
            keyInfo.setKcv(new byte[0]);
        }else {
            keyInfo.setKcv(KCV);
        }
        saveKey(keyIndex, keyInfo);
    }

    /**
     * 保存DUKPT密文密钥
     *
     * @param keyIndex 密钥索引号
     * @param keyInfo
     * @throws PedException
     * @see KeyInfo
     */
    public void dukptSaveCipherKey(short keyIndex, KeyInfo keyInfo, int mode) throws PedException {
        // The key itself goes to a DUKPT slot, while its dependency must be an ordinary key slot.
        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex) || !SecurityUtils.isKeyIndexValid(keyInfo.getDependIndex())) {
            throw new PedException(-3004);
        }

        if (!SecurityUtils.isDesDataValid(new byte[][]{keyInfo.getKeyData()})) {
            throw new PedException(-20003);
        }

        int keyUsage = keyInfo.getKeyType();
        int keyAlg = keyInfo.getKeyAlgtype();
        short Dindex = keyInfo.getDependIndex();
        byte[] dataByte = keyInfo.getKeyData();
        byte[] KCV = keyInfo.getKcv();
        byte[] KSN = keyInfo.getIksn();

        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex) || !SecurityUtils.isKeyIndexValid(Dindex)) {
            throw new PedException(-3004);
        }

        // Same derivation as dukptSavePlainKey. Unlike that method, the data mode and dependency
        // index stay as the caller set them.
        if (keyUsage == 7) {
            if (keyAlg == 1) {
                if ((dataByte = SecurityUtils.getIPEKFromBDK(dataByte, KSN)) == null) {
                    throw new PedException(-4000);
                }
                KCV = SecurityUtils.desEncryptData(dataByte, new byte[8]);
            } else if (keyAlg == 2) {
                if ((dataByte = SecurityUtils.getIPEKFromBDKForAES(mode, KSN, dataByte)) == null) {
                    throw new PedException(-4000);
                }
                KCV = SecurityUtils.aseEncryptData(dataByte, new byte[16]);
            }
        }

        if(KCV==null) {
            keyInfo.setKcv(new byte[0]);
        }else {
            keyInfo.setKcv(KCV);
        }

        // The derived bytes replace the caller's key data on the KeyInfo before saving, so the
        // caller's object afterwards holds the derived key.
        keyInfo.setKeyData(dataByte);
        saveKey(keyIndex, keyInfo);
    }

    /**
     * DUKPT加密
     * 注意,如果是TDES算法加密, 用户数据必须8字节对齐
     * 如果是AES算法加密, 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param dataKeyInfo
     * @param data     加解密数据
     * @return 加解密结果
     * @throws PedException
     * @see DataKeyInfo
     */
    public byte[] dukptDataEncrypt(short keyIndex, DataKeyInfo dataKeyInfo, byte[] data)
            throws PedException {
        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        // Unlike dataEncrypt, DukptKeySelect is not reset, so the caller's choice reaches the
        // native call.
        dataKeyInfo.setRes((byte) 0);
        dataKeyInfo.setRFU(new byte[0]);
        return calcDataBlock(keyIndex, 1, dataKeyInfo, data);
    }

    /**
     * DUKPT解密
     * 注意,如果是TDES算法加密, 用户数据必须8字节对齐
     * 如果是AES算法加密, 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param dataKeyInfo
     * @param data     加解密数据
     * @return 加解密结果
     * @throws PedException
     * @see DataKeyInfo
     */
    public byte[] dukptDataDecrypt(short keyIndex, DataKeyInfo dataKeyInfo, byte[] data)
            throws PedException {
        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        // As in dukptDataEncrypt, only Res and RFU are reset before the decrypt call with opt 0.
        dataKeyInfo.setRes((byte) 0);
        dataKeyInfo.setRFU(new byte[0]);
        return calcDataBlock(keyIndex, 0, dataKeyInfo, data);
    }

    /**
     * DUKPT计算MAC,注意,如果是TDES算法加密,
     * 用户数据必须8字节对齐, 如果是AES算法加密,
     * 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param macKeyInfo
     * @param data     计算Mac的数据
     * @return Mac
     * @throws PedException
     * @see MacKeyInfo
     */
    public byte[] dukptCalcMac(short keyIndex, MacKeyInfo macKeyInfo, byte[] data)
            throws PedException {
        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        // The caller's DUKPT selection is kept; only RFU and Res are cleared before computing.
        macKeyInfo.setRFU(new byte[0]);
        macKeyInfo.setRes((byte) 0);
        return getMac(keyIndex, 0, macKeyInfo, data, new byte[0]);
    }

    /**
     * DUKPT校验Mac,注意,如果是TDES算法加密,
     * 用户数据必须8字节对齐, 如果是AES算法加密,
     * 用户数据16字节对齐
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param macKeyInfo
     * @param data     校验数据
     * @return 校验结果
     * @throws PedException
     * @see MacKeyInfo
     */
    public int dukptVerifyMac(short keyIndex, MacKeyInfo macKeyInfo, byte[] data, byte[] mac)
            throws PedException {
        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if (CollectionUtil.isEmpty(data) || CollectionUtil.isEmpty(mac)) {
            throw new PedException(-20003);
        }

        macKeyInfo.setRFU(new byte[0]);
        macKeyInfo.setRes((byte) 0);
        // As with verifyMac, a normal return yields 0, because a failing status has already
        // thrown.
        return getMac(keyIndex, 1, macKeyInfo, data, mac)[0];
    }

    /**
     * DUKPT获取密钥KCV,
     * 长度3个字节, 原样数据加密后的前三个字节
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @param mode
     * @return KCV
     * @throws PedException
     */
    public byte[] dukptGetKcv(short keyIndex, int mode) throws PedException {
        if (!SecurityUtils.isDukptKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // Same single-byte mode encoding as getKcv, after a DUKPT range check instead of an
        // ordinary key check.
        return getKcv(keyIndex, 0, 1, new byte[]{(byte) mode});
    }

    /**
     *  DUKPT KSN 增
     * @param keyIndex
     */
    public void dukptIncreaseKSN(short keyIndex) throws PedException {
        // Mode 1 of ksnHelper increments the KSN, and whatever bytes it returns are discarded.
        ksnHelper(keyIndex, 1);
    }

    /**
     *  DUKPT 获取当前KSN
     * @param keyIndex
     * @return
     * @throws PedException
     */
    public byte[] dukptCurrentKSN(short keyIndex) throws PedException {
        // Mode 2 reads the current KSN, which is trimmed to the reported length of at most 32
        // bytes.
        return ksnHelper(keyIndex, 2);
    }

    /**
     * 保存TR-31密钥
     * @param keyBlock
     * @param keyIndex
     * @param depend_index
     * @throws PedException
     */
    public void saveTR31Key(byte[] keyBlock, short keyIndex, short depend_index) throws PedException {
        // Because && binds tighter than ||, the test reads: (neither a key slot nor a DUKPT slot)
        // or (dependency not a key slot). For example, a valid DUKPT index with a valid ordinary
        // dependency passes.
        if ( !SecurityUtils.isKeyIndexValid(keyIndex) && !SecurityUtils.isDukptKeyIndexValid(keyIndex)
                || !SecurityUtils.isKeyIndexValid(depend_index) ) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(keyBlock)) {
            throw new PedException(-20003);
        }

        // The version is fixed at 0, and the block length is narrowed to short before encoding.
        KeyBlockInfo keyBlockInfo = new KeyBlockInfo.Builder()
                .version(0)
                .depend_index(depend_index)
                .keyblocklen((short)keyBlock.length)
                .keyblock(keyBlock)
                .build();

        // The 2048-byte output buffer is handed to the native call but not read afterwards.
        byte[] outData = new byte[2048];
        int[] outLen = new int[1];
        byte[] value = keyBlockInfo.encode();

        int ret;
        try {
            // opt 4 of nativeKeyIoctl takes the encoded key block as its input.
            ret = nativeKeyIoctl(keyIndex, 4, value.length, value, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 删除指定密钥索引的密钥
     * <p>
     *
     * @param keyIndex 密钥索引号
     * @throws PedException
     */
    public void deleteKey(short keyIndex) throws PedException {
        // There is no Java-side index check here: any index reaches the native call, and its
        // status alone decides the outcome.
        byte[] data = new byte[0];
        byte[] outData = new byte[0];
        int[] outLen = new int[]{0};

        int ret;
        try {
            // opt 3 with zero-length input and output performs the delete.
            ret = nativeKeyIoctl(keyIndex, 3, 0, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * @param data TUSN 密钥
     * @throws PedException
     */
    public void storeTusnKey(byte[] data) throws PedException {

        if(CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        int ret;
        try {
            // Apart from being non-empty, the data has no length rule here, unlike calcTusn.
            ret = nativeStoreTusnKey(data);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * @param data 0102030401020304 ——> TUSN_DATA
     * @return TUSN
     * @throws PedException
     */
    public byte[] calcTusn(byte[] data) throws PedException {

        if(CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        // Input must be exactly 16 bytes; for example, 15 or 17 bytes give -3034.
        if (data.length != 16) {
            throw new PedException(-3034);
        }

        // The output is also 16 bytes and is returned whole, with no out-length to trim by.
        byte[] tusn = new byte[16];

        int ret;
        try {
            ret = nativeCalcTusn(data, tusn);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        return tusn;
    }

    /**
     * 产生国密MAC KEK
     * @param keyIndex
     * @param macId
     * @param pinId
     * @param ba
     * @throws PedException
     */
    public void generateMacKey(short keyIndex, short macId, short pinId, byte[] ba) throws PedException {

        if(!SecurityUtils.isKeyIndexValid(keyIndex)){
            throw new PedException(-3004);
        }

        // The three inner TLVs are built separately, serialised, and then concatenated in order:
        // MAC id, PIN id, ba.
        byte[][] list = new byte[3][];
        // macId and pinId go through the two-byte helper, which matches the declared length of 2.
        KeyTLV w1 = new KeyTLV.Builder().tag(((short) EnumTlvTag.TAG_APACS_MACID.getValue())).len((short) 2)
                .value(ByteUtil.short2BytesLE(macId)).build();
        KeyTLV w2 = new KeyTLV.Builder().tag(((short) EnumTlvTag.TAG_APACS_PINID.getValue())).len((short) 2)
                .value(ByteUtil.short2BytesLE(pinId)).build();
        // The length of ba is narrowed to short, and ba itself is not checked for emptiness.
        KeyTLV w3 = new KeyTLV.Builder().tag(((short) EnumTlvTag.TAG_APACS_BA.getValue())).len((short) ba.length)
                .value(ba).build();
        list[0] = w1.toBytes();
        list[1] = w2.toBytes();
        list[2] = w3.toBytes();

        byte[] data = ByteUtil.concatByteArrays(list);
        // The outer TAG_APACS TLV wraps the concatenated children, and its length is the total
        // byte count of all three.
        KeyTLV parent = new KeyTLV.Builder().tag((short) EnumTlvTag.TAG_APACS.getValue()).len((short) data.length)
                .value(data).build();


        byte[] value = parent.toBytes();
        byte[] outData = new byte[0];
        int[] outLen = {0};

        int ret;
        try {
            // opt 65 with a zero-length output buffer, because no data is expected back.
            ret = nativeKeyIoctl(keyIndex, 65, value.length, value, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 产生国密PIN KEK
     * @param keyIndex
     * @param value
     * @return
     * @throws PedException
     */
    public byte[]  getAuthParam(short keyIndex,  byte[] value) throws PedException {

        if(!SecurityUtils.isKeyIndexValid(keyIndex)){
            throw new PedException(-3004);
        }

        // At most 8 bytes come back, trimmed to the length the native call reports.
        byte[] outData = new byte[8];
        int[] outLen = {0};

        int ret;
        try {
            // opt 66 sends value as given. value is not checked for emptiness.
            ret = nativeKeyIoctl(keyIndex, 66, value.length, value, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return  Arrays.copyOf(outData, outLen[0]);
    }

    /**
     * reset mac usge value
     *
     * @param keyIndex
     * @param value
     * @throws PedException
     */
    public void updateMacKeyRegister(short keyIndex, byte[] value) throws PedException {

        if(!SecurityUtils.isKeyIndexValid(keyIndex)){
            throw new PedException(-3004);
        }

        byte[] outData = new byte[0];
        int[] outLen = {0};
        int ret;
        try {
            // opt 67 sends value with no output expected. Only the index range is checked in Java.
            ret = nativeKeyIoctl(keyIndex, 67, value.length, value, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 名文明文注入
     * @param keyIndex
     * @param keyInfo
     * @throws PedException
     */
    public void injectSymKey(short keyIndex, KeyInfo keyInfo) throws PedException {

        if ( !SecurityUtils.isKeyIndexValid(keyIndex) ) {
            throw new PedException(-3004);
        }

        // Null arrays are replaced by empty arrays so the native call never receives null for
        // these fields. The replacements stay on the caller's KeyInfo.
        if(keyInfo.getIv()==null) {
            keyInfo.setIv(new byte[0]);
        }
        if(keyInfo.getTlv()==null) {
            keyInfo.setTlv(new byte[0]);
        }
        if(keyInfo.getKcv()==null) {
            keyInfo.setKcv(new byte[0]);
        }
        if(keyInfo.getKeyData()==null) {
            keyInfo.setKeyData(new byte[0]);
        }
        if(keyInfo.getIksn()==null) {
            keyInfo.setIksn(new byte[0]);
        }
        if(keyInfo.getRFU()==null) {
            keyInfo.setRFU(new byte[0]);
        }

        int ret;
        try {
            // opt 0 with an empty tag/len/value triple. The IV is passed directly, not packed with
            // TLV into 32 bytes as saveKey does.
            ret = nativeInjectKey(keyIndex, 0, 0, ((short) (SecurityUtils.outerKeyTypeToInner(keyInfo.getKeyType())))
                    , keyInfo.getDependIndex(), (byte) SecurityUtils.outerEncryptTypeToInner(keyInfo.getKeyAlgtype())
                    , keyInfo.getDataMode(), keyInfo.getKeyLen(), keyInfo.getKcvMode(), keyInfo.getKcvLen(), keyInfo.getIv()
                    , keyInfo.getKeyData(), keyInfo.getKcv(), keyInfo.getIksn(), keyInfo.getExpkeyLen(), keyInfo.getRFU()
                    , new short[0], new short[0], new byte[0]);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 产生普通
     * @param keyIndex
     * @param keyInfo
     * @throws PedException
     */
    public void generateSymKey(short keyIndex, KeyInfo keyInfo) throws PedException {

        if ( !SecurityUtils.isKeyIndexValid(keyIndex) ) {
            throw new PedException(-3004);
        }

        if(keyInfo.getIv()==null) {
            keyInfo.setIv(new byte[0]);
        }
        if(keyInfo.getTlv()==null) {
            keyInfo.setTlv(new byte[0]);
        }
        if(keyInfo.getKcv()==null) {
            keyInfo.setKcv(new byte[0]);
        }
        if(keyInfo.getKeyData()==null) {
            keyInfo.setKeyData(new byte[0]);
        }
        if(keyInfo.getIksn()==null) {
            keyInfo.setIksn(new byte[0]);
        }
        if(keyInfo.getRFU()==null) {
            keyInfo.setRFU(new byte[0]);
        }

        int ret;
        try {
            // Identical to injectSymKey except for opt 1.
            ret = nativeInjectKey(keyIndex, 1, 0, ((short) (SecurityUtils.outerKeyTypeToInner(keyInfo.getKeyType())))
                    , keyInfo.getDependIndex(), (byte) SecurityUtils.outerEncryptTypeToInner(keyInfo.getKeyAlgtype())
                    , keyInfo.getDataMode(), keyInfo.getKeyLen(), keyInfo.getKcvMode(), keyInfo.getKcvLen(), keyInfo.getIv()
                    , keyInfo.getKeyData(), keyInfo.getKcv(), keyInfo.getIksn(), keyInfo.getExpkeyLen(), keyInfo.getRFU()
                    , new short[0], new short[0], new byte[0]);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 密钥注入OAEP
     * @param keyIndex
     * @param keyInfo
     * @param ciphData
     * @throws PedException
     */
    public void injectKeyUnderRSAByOaep(short keyIndex, KeyInfo keyInfo, byte[] ciphData) throws PedException {

        // Unlike the other inject methods, the dependency here must be a certificate key slot, not
        // an ordinary key slot.
        if ( !SecurityUtils.isKeyIndexValid(keyIndex) ||
                !SecurityUtils.isCertKeyIndexValid(keyInfo.getDependIndex())) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(ciphData)) {
            throw new PedException(-20003);
        }

        if(keyInfo.getIv()==null) {
            keyInfo.setIv(new byte[0]);
        }
        if(keyInfo.getTlv()==null) {
            keyInfo.setTlv(new byte[0]);
        }
        if(keyInfo.getKcv()==null) {
            keyInfo.setKcv(new byte[0]);
        }
        if(keyInfo.getKeyData()==null) {
            keyInfo.setKeyData(new byte[0]);
        }
        if(keyInfo.getIksn()==null) {
            keyInfo.setIksn(new byte[0]);
        }
        if(keyInfo.getRFU()==null) {
            keyInfo.setRFU(new byte[0]);
        }

        // The ciphertext travels as a single TLV tagged TAG_CIPHER_PUB, with its length narrowed
        // to short.
        short[] tag = new short[]{ ((short) EnumTlvTag.TAG_CIPHER_PUB.getValue()) };
        short[] len = new short[]{ (short)ciphData.length };



        int ret;
        try {
            // opt 5. The exponent length is forced to 0 whatever the KeyInfo holds.
            ret = nativeInjectKey(keyIndex, 5, 0, ((short) (SecurityUtils.outerKeyTypeToInner(keyInfo.getKeyType())))
                    , keyInfo.getDependIndex(), (byte) SecurityUtils.outerEncryptTypeToInner(keyInfo.getKeyAlgtype())
                    , keyInfo.getDataMode(), keyInfo.getKeyLen(), keyInfo.getKcvMode(), keyInfo.getKcvLen(), keyInfo.getIv()
                    , keyInfo.getKeyData(), keyInfo.getKcv(), keyInfo.getIksn(), (byte)0, keyInfo.getRFU()
                    , tag, len, ciphData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 密钥注入到PKCS1
     * @param keyIndex
     * @param keyInfo
     * @param ciphData
     * @throws PedException
     */
    public void injectKeyUnderRSAByPKCS1(short keyIndex, KeyInfo keyInfo, byte[] ciphData) throws PedException {

        if ( !SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if(keyInfo.getIv()==null) {
            keyInfo.setIv(new byte[0]);
        }
        if(keyInfo.getTlv()==null) {
            keyInfo.setTlv(new byte[0]);
        }
        if(keyInfo.getKcv()==null) {
            keyInfo.setKcv(new byte[0]);
        }
        if(keyInfo.getKeyData()==null) {
            keyInfo.setKeyData(new byte[0]);
        }
        if(keyInfo.getIksn()==null) {
            keyInfo.setIksn(new byte[0]);
        }
        if(keyInfo.getRFU()==null) {
            keyInfo.setRFU(new byte[0]);
        }

        // The key length follows the algorithm type: 1 gives 24 bytes, 2 gives 16, and any other
        // type keeps the default of 16. The value is written back to the caller's KeyInfo.
        byte len = 16;
        switch (keyInfo.getKeyAlgtype()) {
            case 1:
                len = 24;
                break;
            case 2:
                len = 16;
                break;
        }
        keyInfo.setKeyLen((byte)len);

        short[] tag = new short[]{ ((short) EnumTlvTag.TAG_CIPHER_PUB.getValue()) };
        short[] lens = new short[]{ (short)ciphData.length };

        int ret;
        try {
            // opt 6. The caller's key data is not sent: the key value argument is an empty array,
            // and only ciphData carries payload.
            ret = nativeInjectKey(keyIndex, 6, 0, ((short) (SecurityUtils.outerKeyTypeToInner(keyInfo.getKeyType())))
                    , keyInfo.getDependIndex(), (byte) SecurityUtils.outerEncryptTypeToInner(keyInfo.getKeyAlgtype())
                    , keyInfo.getDataMode(), keyInfo.getKeyLen()
                    , keyInfo.getKcvMode(), keyInfo.getKcvLen(), keyInfo.getIv()
                    , new byte[0], keyInfo.getKcv(), keyInfo.getIksn(), keyInfo.getExpkeyLen(), keyInfo.getRFU()
                    , tag, lens, ciphData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * OWF 注入
     * @param keyIndex
     * @param keyInfo
     * @throws PedException
     */
    public void injectKeyByOWF2(short keyIndex, KeyInfo keyInfo) throws PedException {

        if ( !SecurityUtils.isKeyIndexValid(keyIndex) ||
                !SecurityUtils.isKeyIndexValid(keyInfo.getDependIndex())) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(keyInfo.getKeyData())) {
            throw new PedException(-20003);
        }

        if(keyInfo.getKcv()==null) {
            keyInfo.setKcv(new byte[0]);
        }
        // IV, TLV, data mode, IKSN, exponent length and RFU are overwritten on the caller's
        // KeyInfo. Only key type, algorithm, key length, KCV settings, dependency and key data
        // pass through.
        keyInfo.setIv(new byte[0]);
        keyInfo.setTlv(new byte[0]);
        keyInfo.setDataMode((byte)0);

        keyInfo.setIksn(new byte[0]);
        keyInfo.setExpkeyLen((byte)0);
        keyInfo.setRFU(new byte[0]);

        // opt 128 selects this injection type in injectKeyByOWF.
        injectKeyByOWF(keyIndex, keyInfo, 128);
    }

    /**
     * OWF 注入
     * @param keyIndex
     * @param keyInfo
     * @throws PedException
     */
    public void injectKeyByOWF3(short keyIndex, KeyInfo keyInfo) throws PedException {

        if ( !SecurityUtils.isKeyIndexValid(keyIndex) ||
                !SecurityUtils.isKeyIndexValid(keyInfo.getDependIndex()) ) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(keyInfo.getKeyData())) {
            throw new PedException(-20003);
        }

        if(keyInfo.getKcv()==null) {
            keyInfo.setKcv(new byte[0]);
        }
        keyInfo.setIv(new byte[0]);
        keyInfo.setTlv(new byte[0]);
        keyInfo.setDataMode((byte)0);

        keyInfo.setIksn(new byte[0]);
        keyInfo.setExpkeyLen((byte)0);
        keyInfo.setRFU(new byte[0]);

        // Identical to injectKeyByOWF2 apart from opt 129.
        injectKeyByOWF(keyIndex, keyInfo, 129);
    }

    /**
     *
     * @param keyIndex
     * @param keyInfo
     * @throws PedException
     */
    public void injectKeyByECBorCBC(short keyIndex, KeyInfo keyInfo) throws PedException {

        if ( !SecurityUtils.isKeyIndexValid(keyIndex) ||
                !SecurityUtils.isKeyIndexValid(keyInfo.getDependIndex()) ) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(keyInfo.getKeyData())) {
            throw new PedException(-20003);
        }

        if(keyInfo.getKcv() ==null) {
            keyInfo.setKcv(new byte[0]);
        }
        // The IV is cleared only for data mode 0. Any other mode keeps the caller's IV, which
        // injectKeyByOWF places in the first 16 bytes of IVTLV.
        if(keyInfo.getDataMode() ==0) {
            keyInfo.setIv(new byte[0]);
        }
        keyInfo.setTlv(new byte[0]);

        keyInfo.setIksn(new byte[0]);
        keyInfo.setExpkeyLen((byte)0);
        keyInfo.setRFU(new byte[0]);

        // opt 131 selects this injection type in injectKeyByOWF.
        injectKeyByOWF(keyIndex, keyInfo, 131);

    }

    /**
     *
     * @param keyIndex
     * @param keyInfo
     * @param Index
     * @throws PedException
     */
    public void injectKeyByGOWF(short keyIndex, KeyInfo keyInfo, short Index) throws PedException {

        // Three slots are validated: the target, the dependency, and Index, which is sent as
        // payload.
        if ( !SecurityUtils.isKeyIndexValid(keyIndex) ||
                !SecurityUtils.isKeyIndexValid(keyInfo.getDependIndex()) ||
                !SecurityUtils.isKeyIndexValid(Index) ) {
            throw new PedException(-3004);
        }

        if(keyInfo.getKcv() ==null) {
            keyInfo.setKcv(new byte[0]);
        }

        // The key data is emptied; the only payload is Index, encoded as a 2-byte TAG_INDEX TLV.
        keyInfo.setKeyData(new byte[0]);
        short[] tag = {(short) EnumTlvTag.TAG_INDEX.getValue()};
        short[] len = {2};
        byte[] value = ByteUtil.short2BytesLE(Index);
        keyInfo.setIv(new byte[0]);
        keyInfo.setTlv(new byte[0]);
        keyInfo.setDataMode((byte)0);

        keyInfo.setIksn(new byte[0]);
        keyInfo.setExpkeyLen((byte)0);
        keyInfo.setRFU(new byte[0]);

        int ret;
        try {
            // opt 130. The key length is fixed at 24 and the IV is passed empty, whatever the
            // KeyInfo holds.
            ret = nativeInjectKey(keyIndex, 130, 0, ((short) (SecurityUtils.outerKeyTypeToInner(keyInfo.getKeyType())))
                    , keyInfo.getDependIndex(), (byte) SecurityUtils.outerEncryptTypeToInner(keyInfo.getKeyAlgtype())
                    , keyInfo.getDataMode(), (byte)24, keyInfo.getKcvMode()
                    , keyInfo.getKcvLen(), new byte[0], keyInfo.getKeyData()
                    , keyInfo.getKcv(), keyInfo.getIksn(), keyInfo.getExpkeyLen(), keyInfo.getRFU()
                    , tag, len, value);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * RSA密钥对生成
     * @param keyIndex
     * @param mode
     * @param rsaKey
     * @return
     * @throws PedException
     */
    private byte[] rsaKeyPair(short keyIndex, int mode, RSAKey rsaKey) throws PedException {

        // The range check is repeated so this helper enforces the RSA slot range for every caller.
        if (!SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        // The lengths go in one-element arrays so the native call can write them back; the values
        // read after the call decide the returned size.
        int[] mod_len = new int[]{rsaKey.getModulusLen()};
        int[] exp_len = new int[]{rsaKey.getExponentLen()};
        // The key usage becomes two bytes copied into RFU positions 4 and 5, which changes the RFU
        // array held by the RSAKey. RFU must be at least 6 bytes long, or arraycopy throws
        // IndexOutOfBoundsException.
        byte[] key_usage = ByteUtil.short2BytesBE(rsaKey.getKey_usage());
        byte[] RFU = rsaKey.getRFU();
        System.arraycopy(key_usage, 0, RFU, 4, 2);

        int ret;
        try {
            ret = nativeRSAKeyPair(keyIndex, mode, mod_len, rsaKey.getModulus(), exp_len, rsaKey.getExponent(), RFU);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        // Only mode 1 returns data: the modulus array cut to mod_len[0] / 8 bytes, using the bit
        // length after the call. For example, 2048 / 8 = 256 bytes.
        if (mode == 0) {
            return null;
        } else if (mode == 1) {
            return Arrays.copyOf(rsaKey.getModulus(), mod_len[0] / 8);
        } else {
            return null;
        }
    }

    /**
     * SM2算法加解密
     * @param keyIndex
     * @param mode
     * @param data
     * @return
     * @throws PedException
     */
    private byte[] sm2Recover(short keyIndex, int mode, byte[] data) throws PedException {
        if (!SecurityUtils.isSM2KeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        if(CollectionUtil.isEmpty(data)) {
            throw new PedException(-20003);
        }

        int[] outLen = {0};
        // A 2048-byte buffer caps the output; the result is trimmed to outLen[0].
        byte[] outData = new byte[2048];

        int ret;
        try {
            ret = nativeSM2Recover(keyIndex, mode, data.length, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(outData, outLen[0]);
    }

    /**
     * 保存密钥
     * @param keyIndex
     * @param keyInfo
     * @throws PedException
     */
    private void saveKey(short keyIndex, KeyInfo keyInfo) throws PedException {


        // Null fields are normalised on the caller's KeyInfo before the native call.
        if(keyInfo.getKcv()==null) {
            keyInfo.setKcv(new byte[0]);
        }
        if(keyInfo.getKeyData()==null) {
            keyInfo.setKeyData(new byte[0]);
        }
        if(keyInfo.getIksn()==null) {
            keyInfo.setIksn(new byte[0]);
        }
        if(keyInfo.getRFU()==null) {
            keyInfo.setRFU(new byte[0]);
        }

        int ret;
        // IV 占前 16 字节，TLV 从第 16 字节开始
        byte[] IVTLV = new byte[32];
        // IV and TLV are copied at their own offsets, so either may be absent. An 8-byte IV fills
        // bytes 0-7 and leaves 8-15 zero. For the layout to hold, IV and TLV must each fit in 16
        // bytes.
        if (keyInfo.getIv() != null && keyInfo.getTlv() != null) {
            System.arraycopy(keyInfo.getIv(), 0, IVTLV, 0, keyInfo.getIv().length);
            System.arraycopy(keyInfo.getTlv(), 0, IVTLV, 16, keyInfo.getTlv().length);
        } else if(keyInfo.getIv() != null && keyInfo.getTlv() == null) {
            System.arraycopy(keyInfo.getIv(), 0, IVTLV, 0, keyInfo.getIv().length);
        } else if(keyInfo.getIv() == null && keyInfo.getTlv() != null) {
            System.arraycopy(keyInfo.getTlv(), 0, IVTLV, 16, keyInfo.getTlv().length);
        }
        try {
            // opt 0. Key type and algorithm are translated to the native numbering, and IVTLV
            // replaces the separate IV.
            ret = nativeSaveKey(keyIndex, 0, (short) SecurityUtils.outerKeyTypeToInner(keyInfo.getKeyType())
                    , keyInfo.getDependIndex(), (byte) SecurityUtils.outerEncryptTypeToInner(keyInfo.getKeyAlgtype())
                    , keyInfo.getDataMode(), keyInfo.getKeyLen(), keyInfo.getKcvMode(), keyInfo.getKcvLen(), IVTLV
                    , keyInfo.getKeyData(), keyInfo.getKcv(), keyInfo.getIksn(), keyInfo.getExpkeyLen(), keyInfo.getRFU());
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 加密数据
     * @param keyIndex
     * @param opt
     * @param dataKeyInfo
     * @param data
     * @return
     * @throws PedException
     */
    private byte[] calcDataBlock(short keyIndex, int opt, DataKeyInfo dataKeyInfo, byte[] data)
            throws PedException {

        // Data modes 0 and 1 require data that passes isDesDataValid, and a failure gives -3034.
        // Other modes skip the check and leave validation to the native side.
        if (((dataKeyInfo.getDataMode() == 0) || (dataKeyInfo.getDataMode() == 1))
                && !SecurityUtils.isDesDataValid(new byte[][]{data})) {
            throw new PedException(-3034);
        }

        int[] outLen = new int[1];
        // Output is capped at 2048 bytes and trimmed to the reported length on return.
        byte[] outData = new byte[2048];
        int ret;
        try {
            // The native type and txtlen are always 0. The opt byte carries the encrypt-or-decrypt
            // choice from the callers.
            ret = nativeCalcDataBlock(keyIndex, 0, dataKeyInfo.getExpKeyLen(), dataKeyInfo.getRes(), (byte) opt
                    , dataKeyInfo.getDataMode(), dataKeyInfo.getDukptKeySelect(), dataKeyInfo.getIv(), (byte) 0
                    , dataKeyInfo.getRFU(), data.length, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(outData, outLen[0]);
    }

    /**
     * 产生Mac
     * @param keyIndex
     * @param opt
     * @param macKeyInfo
     * @param data
     * @param mac
     * @return
     * @throws PedException
     */
    private byte[] getMac(short keyIndex, int opt, MacKeyInfo macKeyInfo, byte[] data, byte[] mac)
            throws PedException {
        int[] outLen = new int[1];
        // A 32-byte buffer holds the computed MAC; verification writes nothing the method reads
        // back.
        byte[] outData = new byte[32];

        int ret;
        try {
            ret = nativeGetMac(keyIndex, 0, macKeyInfo.getExpKeyLen(), macKeyInfo.getRes()
                    , (byte) opt, macKeyInfo.getMacAlg(), macKeyInfo.getMacPadding()
                    , macKeyInfo.getDukptKeySelect(), macKeyInfo.getMacIv()
                    , mac, (byte) 0, macKeyInfo.getRFU(), data.length, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        // The compute path returns the MAC trimmed to outLen[0]; the verify path falls through.
        if (opt == 0) {
            return Arrays.copyOf(outData, outLen[0]);
        }
        // Reaching this line means ret is 0, because any nonzero status has already thrown, so the
        // array always holds a single 0.
        return new byte[]{(byte) ret};
    }

    /**
     * 产生kcv
     * @param keyIndex
     * @param mode
     * @param datalen
     * @param data
     * @return
     * @throws PedException
     */
    private byte[] getKcv(short keyIndex, int mode, int datalen, byte[] data) throws PedException {

        int[] outLen = {0};
        byte[] outData = new byte[2048];

        int ret;
        try {
            // The mode parameter is used as the native opt; both public callers pass 0 and one
            // byte of data.
            ret = nativeKeyIoctl(keyIndex, mode, datalen, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return Arrays.copyOf(outData, outLen[0]);
    }

    /**
     * 对DUKPT进行增减操作，或者获取当前KSN
     * @param keyIndex
     * @param mode
     * @return
     * @throws PedException
     */
    private byte[] ksnHelper(short keyIndex, int mode) throws PedException {
        if ( !SecurityUtils.isDukptKeyIndexValid(keyIndex) ) {
            throw new PedException(-3004);
        }

        byte[] data = new byte[0];
        // KSN output is capped at 32 bytes, and the input is empty for both modes.
        byte[] outData = new byte[32];
        int[] outLen = new int[1];

        int ret;
        try {
            ret = nativeKeyIoctl(keyIndex, mode, 0, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(outData, outLen[0]);
    }

    /**
     * Packs IV and TLV into the same 32-byte layout as saveKey and calls nativeInjectKey with the
     * given opt. IKSN, exponent length, RFU and the tag/len/value triple are always sent as empty
     * or zero, whatever the KeyInfo holds.
     */
    private void injectKeyByOWF(short keyIndex, KeyInfo keyInfo, int mode) throws PedException {

        byte[] IVTLV = new byte[32];

        // Callers other than injectKeyByECBorCBC set both fields to empty arrays, so IVTLV stays
        // all zero for them.
        if (keyInfo.getIv() != null && keyInfo.getTlv() != null) {
            System.arraycopy(keyInfo.getIv(), 0, IVTLV, 0, keyInfo.getIv().length);
            System.arraycopy(keyInfo.getTlv(), 0, IVTLV, 16, keyInfo.getTlv().length);
        } else if(keyInfo.getIv() != null && keyInfo.getTlv() == null) {
            System.arraycopy(keyInfo.getIv(), 0, IVTLV, 0, keyInfo.getIv().length);
        } else if(keyInfo.getIv() == null && keyInfo.getTlv() != null) {
            System.arraycopy(keyInfo.getTlv(), 0, IVTLV, 16, keyInfo.getTlv().length);
        }

        int ret;
        try {
            ret = nativeInjectKey(keyIndex, mode, 0, ((short) (SecurityUtils.outerKeyTypeToInner(keyInfo.getKeyType())))
                    , keyInfo.getDependIndex(), (byte) SecurityUtils.outerEncryptTypeToInner(keyInfo.getKeyAlgtype())
                    , keyInfo.getDataMode(), keyInfo.getKeyLen(), keyInfo.getKcvMode()
                    , keyInfo.getKcvLen(), IVTLV, keyInfo.getKeyData()
                    , keyInfo.getKcv(), new byte[0], (byte) 0, new byte[0], new short[0]
                    , new short[0], new byte[0]);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }

        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * 加解密
     * @param keyIndex
     * @param mode
     * @param datalen
     * @param data
     * @return
     * @throws PedException
     */
    private byte[] devPrivateKeyRecover(int keyIndex, int mode, int datalen, byte[] data) throws PedException {

        // The short index arrives widened to int and is checked against the certificate slot
        // range.
        if (!SecurityUtils.isCertKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        int[] outLen = new int[1];
        // 256 bytes covers a 2048-bit result, and it is trimmed to the reported length.
        byte[] outData = new byte[256];
        int ret;
        try {
            ret = nativeDevPrivateKeyRecover(keyIndex, mode, datalen, data.length, data, outLen, outData);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
        return Arrays.copyOf(outData, outLen[0]);
    }

    private static native int nativeSaveBaseKey(short keyIndex, byte[] keyData);

    /**
     * In this class only certIndex, certType, MKSKIndex and the two TLV triples receive caller
     * values.
     */
    private static native int nativeDevCertPrivateKeyWrite(int certIndex, int certType, int keyId
            , short userIndex, short MKSKIndex, byte chMode, byte VType, byte ENCchMode, byte ENCIvLen
            , byte DEVParaLen, byte[] DEVPara, byte[] ENCIV, byte[] ENCDEVPara, byte[] Rz
            , byte exPublen, byte[] exPub
            , short tag1, short len1, byte[] value1
            , short tag2, short len2, byte[] value2);

    private static native int nativeDevCertRead(int certIndex, short[] tag, short[] len, byte[] value);

    private static native int nativeRSARecover(short keyIndex, int mode, int inLen, byte[] data, int[] outLen, byte[] outData);

    private static native int nativeRSAKeyPair(short keyIndex, int type, int[] modlen, byte[] modulus, int[] explen, byte[] exponent, byte[] RFU);

    private static native int nativeSM2Recover(short keyIndex, int mode, int inLen, byte[] data, int[] outLen, byte[] outData);

    private static native int nativeSM2KeyPair(short keyIndex, int type, byte[] datalen, byte[] data, byte[] KCV, byte[] RFU);

    private static native int nativeSM2Sign(short keyIndex, short signerIndex, int lendata, byte[] data, int lenid, byte[] ID, byte[] Signature);

    private static native int nativeSM2Verify(short keyIndex, int lendata, byte[] data, int lenid, byte[] ID, byte[] Signature);

    private static native int nativeSaveKey(short keyindex, int opt, short keyType, short dependKeyIndex
            , byte keyAlg, byte keyMode, byte keyLen, byte KCVMode, byte KCVLen, byte[] keyIV, byte[] keyValue
            , byte[] keyKcv, byte[] keyIksn, byte expoLen, byte[] RFU);

    /**
     * In this class, opt values used are 0 (getKcv), 1 and 2 (ksnHelper), 3 (deleteKey), 4
     * (saveTR31Key), and 65, 66 and 67 (generateMacKey, getAuthParam, updateMacKeyRegister).
     */
    private static native int nativeKeyIoctl(short keyIndex, int opt, int datalen, byte[] data, int[] outLen, byte[] outData);

    private static native int nativeCalcDataBlock(short keyIndex, int type, byte expolen, byte scheme, byte opt
            , byte algmode, byte dukptmode, byte[] IV, byte txtlen, byte[] RFU, int datalen, byte[] data
            , int[] outLen, byte[] outData);

    private static native int nativeGetMac(short keyIndex, int mode, byte expoLen, byte scheme, byte opt
            , byte macAlg, byte macpaddmode, byte dukptmode, byte[] IV
            , byte[] mac, byte maclen, byte[] RFU, int datalen, byte[] data, int[] macLen, byte[] outMac);

    /**
     * In this class, opt values used are 0 and 1 (injectSymKey, generateSymKey), 5 and 6 (the
     * RSA-wrapped injections), 128, 129 and 131 through injectKeyByOWF, and 130 (injectKeyByGOWF).
     */
    private static native int nativeInjectKey(short keyIndex, int opt, int rfu, short keyType, short dependKeyIndex
            , byte keyAlg, byte keyMode, byte keyLen, byte KCVMode, byte KCVLen, byte[] keyIV, byte[] keyValue
            , byte[] keyKcv, byte[] keyIksn, byte expo_len, byte[] RFU, short[] tag, short[] len, byte[] value);

    private static native int nativeDevPrivateKeyRecover(int keyIndex, int type, int mod_len, int inlen, byte[] data
            , int[] outLen, byte[] outData);

    private static native int nativeStoreTusnKey(byte[] data);

    private static native int nativeCalcTusn(byte[] data, byte[] dataOut);
}
