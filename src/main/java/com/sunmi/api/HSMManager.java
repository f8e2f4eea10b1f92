/*
 * Wraps native key-management calls behind argument checks. Each public method checks its slot
 * indices with SecurityUtils and throws PedException -3004 when they fail, and throws -20003 for
 * empty byte input. It fills the remaining native arguments with zeros or empty arrays and calls a
 * native function, either directly or through a private helper that maps a KeyInfo or buffer onto
 * the native argument list. A nonzero native return becomes a PedException carrying that code, and
 * a missing native binding (UnsatisfiedLinkError) becomes -31001. Variable-length results come
 * back in 2048-byte buffers trimmed to the length the native side reports.
 */
package com.sunmi.api;

import com.sunmi.api.bean.ECCKey;
import com.sunmi.api.bean.EnumKeyAlgType;
import com.sunmi.api.bean.KeyInfo;
import com.sunmi.api.exception.PedException;
import com.sunmi.api.utils.CollectionUtil;
import com.sunmi.api.utils.SecurityUtils;

import java.util.Arrays;

/**
 * The HSMManager class provides interfaces related to the hardware security
 * module: storing and combining key shares, storing and exporting keys under
 * a key encryption key, generating and injecting symmetric keys, ECC key
 * exchange, destroying keys and asymmetric sign/verify and encrypt/decrypt.
 */
public class HSMManager extends BaseManager {

    private static final String TAG = "HSMManager";

    /**
     * Returns whatever BaseManager's class-keyed getInstance yields for HSMManager.
     */
    public static HSMManager getInstance() {
        return getInstance(HSMManager.class);
    }

    /**
     * Stores one key share in slot keyIdx and mutates the caller's KeyInfo. A null KCV becomes
     * empty, and the depend index, data mode, IV, RFU and IKSN are overwritten with zero or empty
     * values whatever the caller set. So only key type, algorithm, key data, KCV mode, KCV and
     * expkeyLen reach the native layer from the caller.
     */
    public void saveKeyShare(short keyIdx, KeyInfo info)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIdx)) {
            throw new PedException(-3004);
        }
        // Both checks run before any field is overwritten, so a rejected call leaves info
        // unchanged.
        if (CollectionUtil.isEmpty(info.getKeyData())) {
            throw new PedException(-20003);
        }

        if (info.getKcv() == null) {
            info.setKcv(new byte[0]);
        }
        info.setDependIndex((short) 0);
        info.setDataMode((byte) 0);
        info.setIv(new byte[0]);
        info.setRFU(new byte[0]);
        info.setIksn(new byte[0]);
        storeKeyShare(keyIdx, info);
    }

    /**
     * Combines the shares stored at the slots in keyIndex into slot keyIdx, passing the array
     * length as the share count; for example, {10, 11, 12} gives numShare 3. Only keyIdx is
     * range-checked here. On success the 4-byte buffer filled by the native call is returned as it
     * is.
     */
    public byte[] combineKeyShare(short keyIdx, short[] keyIndex)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIdx)) {
            throw new PedException(-3004);
        }
        if (CollectionUtil.isEmpty(keyIndex)) {
            throw new PedException(-20003);
        }
        byte[] result = new byte[4];
        int ret;
        try {
            ret = nativeCombineKeyShares(keyIdx, (short) keyIndex.length,
                keyIndex, result);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return result;
    }

    /**
     * Stores cipherKey at RSA slot rsaIdx with keyIdx as the KEK index. The symmetric-range check
     * is applied to info's depend index, while keyIdx goes to storeKey unchecked.
     */
    public void saveRSAEncByMKSK(short rsaIdx, int keyIdx, byte[] cipherKey,
        KeyInfo info) throws PedException {
        if (!SecurityUtils.isRSAKeyIndexValid(rsaIdx) ||
            !SecurityUtils.isKeyIndexValid(info.getDependIndex())) {
            throw new PedException(-3004);
        }
        if (CollectionUtil.isEmpty(cipherKey)) {
            throw new PedException(-20003);
        }
        storeKey(rsaIdx, keyIdx, cipherKey, info);
    }

    /**
     * Mirror of saveRSAEncByMKSK: the target is a symmetric slot, the depend index must be a valid
     * RSA index, and rsaKeyIdx is the KEK index.
     */
    public void saveKeyEncByRSA(short keyIdx, int rsaKeyIdx, byte[] cipherKey,
        KeyInfo info) throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIdx) ||
            !SecurityUtils.isRSAKeyIndexValid(info.getDependIndex())) {
            throw new PedException(-3004);
        }
        if (CollectionUtil.isEmpty(cipherKey)) {
            throw new PedException(-20003);
        }
        storeKey(keyIdx, rsaKeyIdx, cipherKey, info);
    }

    /**
     * Passes the symmetric slot keyIdx as the key to export and the RSA slot keyIndex as the KEK,
     * with mode fixed at 0.
     */
    public byte[] exportRSAEncByMKSK(short keyIdx, short keyIndex)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIdx) ||
            !SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        return exportKey(keyIdx, keyIndex, 0);
    }

    /**
     * Passes the RSA slot keyIndex as the key to export and the symmetric slot keyIdx as the KEK,
     * forwarding the caller's mode unchanged.
     */
    public byte[] exportKeyEncByRSA(short keyIndex, short keyIdx, int mode)
        throws PedException {
        if (!SecurityUtils.isRSAKeyIndexValid(keyIndex) ||
            !SecurityUtils.isKeyIndexValid(keyIdx)) {
            throw new PedException(-3004);
        }

        return exportKey(keyIndex, keyIdx, mode);
    }

    /**
     * Both indices must be symmetric slots; exports keyIdx under keyIndex with mode 0.
     */
    public byte[] exportCipherKey(short keyIdx, short keyIndex)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIdx) ||
            !SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }

        return exportKey(keyIdx, keyIndex, 0);
    }

    /**
     * Exports keyIdx under keyIndex as a TR-31 block built from the caller's algorithm-and-header
     * bytes, whose length is narrowed to a short.
     */
    public byte[] exportTR31Key(short keyIdx, short keyIndex, int mode,
        byte[] algAndHeaderV)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIdx) ||
            !SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }
        if (CollectionUtil.isEmpty(algAndHeaderV)) {
            throw new PedException(-20003);
        }
        // Unlike exportKey, the length slot starts at 0 rather than at the buffer capacity; the
        // native call writes the produced length into it.
        short[] outLen = new short[1];
        byte[] out = new byte[2048];
        int ret;
        try {
            ret = nativeExportTR31Key(keyIdx, keyIndex, mode,
                (short) algAndHeaderV.length, algAndHeaderV, outLen, out);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        // Trims to the reported length; for example, a reported 120 returns the first 120 bytes of
        // the 2048-byte buffer.
        return Arrays.copyOf(out, outLen[0]);
    }

    /**
     * Accepts an index from any of the five ranges (RSA, SM2, ECC, DUKPT or symmetric). The first
     * matching check short-circuits the rest, and every accepted index goes to the same native
     * destroy call.
     */
    public void destroyKey(short keyIdx) throws PedException {
        if (SecurityUtils.isRSAKeyIndexValid(keyIdx) ||
            SecurityUtils.isSM2KeyIndexValid(keyIdx) ||
            SecurityUtils.isECCKeyIndexValid(keyIdx) ||
            SecurityUtils.isDukptKeyIndexValid(keyIdx) ||
            SecurityUtils.isKeyIndexValid(keyIdx)) {
            int ret;
            try {
                ret = nativeDestroyKey(keyIdx);
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(-31001);
            }
            if (ret != 0) {
                throw new PedException(ret);
            }

            return;
        }
        throw new PedException(-3004);
    }

    /**
     * Sign and verify share this one entry point and one fixed usage constant; no parameter here
     * chooses between them. The key must sit in an ECC, SM2 or RSA slot.
     */
    public byte[] signVerifyAsym(short keyIndex, byte[] inData)
        throws PedException {
        if (SecurityUtils.isECCKeyIndexValid(keyIndex) ||
            SecurityUtils.isSM2KeyIndexValid(keyIndex) ||
            SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            // The index is checked first, so an invalid index with empty data fails with -3004,
            // not -20003.
            if (CollectionUtil.isEmpty(inData)) {
                throw new PedException(-20003);
            }

            return keyFun(keyIndex, 1397311310, inData);
        }
        throw new PedException(-3004);
    }

    /**
     * Same flow as signVerifyAsym, but with a different fixed usage constant passed to keyFun.
     */
    public byte[] encryptDecryptAsym(short keyIndex, byte[] inData)
        throws PedException {
        if (SecurityUtils.isECCKeyIndexValid(keyIndex) ||
            SecurityUtils.isSM2KeyIndexValid(keyIndex) ||
            SecurityUtils.isRSAKeyIndexValid(keyIndex)) {
            if (CollectionUtil.isEmpty(inData)) {
                throw new PedException(-20003);
            }

            return keyFun(keyIndex, 1145132080, inData);
        }
        throw new PedException(-3004);
    }

    /**
     * Asks the native side to create a new key in slot keyIndex using mode 1. Key type and
     * algorithm are converted to inner codes, and every usage, length and buffer argument is zero
     * or empty, so no key bytes pass from Java.
     */
    public void generateSymKey(short keyIndex, int keyType, int algType)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        } else {
            // Each buffer argument is an empty array rather than null.
            byte[] keyData = new byte[0];
            byte[] kcvData = new byte[0];
            byte[] iv = new byte[0];
            byte[] tr34 = new byte[0];
            byte[] tr31 = new byte[0];
            byte[] reserved1 = new byte[0];
            int ret;
            try {
                ret = nativeGenerateKey(keyIndex,
                    1,
                    0,
                    (short) SecurityUtils.outerKeyTypeToInner(keyType),
                    (short) 0,
                    (byte) SecurityUtils.outerEncryptTypeToInner(algType),
                    (byte) 0,
                    (byte) 0,
                    (byte) 0,
                    (byte) 0,
                    iv,
                    keyData,
                    tr34,
                    kcvData,
                    (byte) 0,
                    tr31,
                    reserved1);
            } catch (UnsatisfiedLinkError e) {
                throw new PedException(-31001);
            }
            if (ret != 0) {
                throw new PedException(ret);
            }

        }
    }

    /**
     * Loads caller-supplied key bytes into slot keyIndex through the same native generate call,
     * using mode 0. Usage, key length, KCV mode and KCV length are narrowed to bytes.
     */
    public void injectSymKey(short keyIndex, int keyType, int algType,
        byte[] keyData, byte[] kcvData, int kcvMode, int usage)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }
        if (CollectionUtil.isEmpty(keyData)) {
            throw new PedException(-20003);
        }
        byte kcvLen;
        byte[] kcv;
        // A missing KCV is allowed only with kcvMode 0; for example, kcvMode 1 with null kcvData
        // fails with -20003.
        if (CollectionUtil.isEmpty(kcvData)) {
            if (kcvMode != 0) {
                throw new PedException(-20003);
            }

            kcv = new byte[0];
            kcvLen = 0;
        } else {
            kcv = kcvData;
            kcvLen = (byte) kcvData.length;
        }
        // The key length is narrowed to a signed byte: a 16-byte key gives 16 and a 24-byte key
        // gives 24.
        byte keyLen = (byte) keyData.length;

        byte[] iv = new byte[0];
        byte[] tr34dat = new byte[0];
        byte[] tr31dat = new byte[0];
        byte[] reserved = new byte[0];
        int ret;
        try {
            ret = nativeGenerateKey(keyIndex,
                0,
                0,
                (short) SecurityUtils.outerKeyTypeToInner(keyType),
                (short) 0,
                (byte) SecurityUtils.outerEncryptTypeToInner(algType),
                (byte) usage,
                keyLen,
                (byte) kcvMode,
                kcvLen,
                iv,
                keyData,
                kcv,
                tr34dat,
                (byte) 0,
                tr31dat,
                reserved);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * First step of an ECC exchange for slot keyIndex. It builds an ECC key object sized to the
     * named curve, passes its encoding to the native call in mode 2, and returns that same blob
     * array after the call, minus its first 4 bytes.
     */
    public byte[] exchangeKeyEcc1(String curName, short keyIndex, int keyType,
        int algType, byte[] kcvData, int kcvMode, int usage)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }
        // Key length follows the inner algorithm code: 24 bytes for SEC_KA_TDEA and 16 for any
        // other algorithm.
        short keyLen = SecurityUtils.outerEncryptTypeToInner(algType) ==
            EnumKeyAlgType.SEC_KA_TDEA.getValue() ? (short) 24 : (short) 16;
        int eccCurve;
        // Only the three names shown map to a bit size; any other name, including "p-256" in lower
        // case, gives 0. A null curName throws NullPointerException from the string switch.
        switch (curName) {
            case "P-256":
                eccCurve = 256;
                break;
            case "P-384":
                eccCurve = 384;
                break;
            case "P-521":
                eccCurve = 521;
                break;
            default:
                eccCurve = 0;
                break;
        }
        // The KCV length is held in a one-element array but follows the same empty-KCV rule as
        // injectSymKey.
        byte[] kcvLen;
        byte[] kcv;
        if (CollectionUtil.isEmpty(kcvData)) {
            if (kcvMode != 0) {
                throw new PedException(-20003);
            }

            kcv = new byte[0];
            kcvLen = new byte[]{0};
        } else {
            kcv = kcvData;
            kcvLen = new byte[]{(byte) kcvData.length};
        }
        ECCKey wKey = new ECCKey.Builder()
            .keyType((short) 0)
            .keyBits((short) eccCurve)
            .build();

        byte[] keyData = new byte[0];
        byte[] iv = new byte[0];
        byte[] tr34Data = new byte[0];
        byte[] tr31Data = new byte[0];
        // The blob is encoded before the native call, and this same array is what gets returned.
        byte[] keyBlob = wKey.encode();

        int ret;
        try {
            ret = nativeGenerateKey(keyIndex,
                2,
                0,
                (short) SecurityUtils.outerKeyTypeToInner(keyType),
                (short) 0,
                (byte) SecurityUtils.outerEncryptTypeToInner(algType),
                (byte) usage,
                (byte) keyLen,
                (byte) kcvMode,
                kcvLen[0],
                keyData,
                tr31Data,
                kcv,
                iv,
                (byte) 0,
                tr34Data,
                keyBlob);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        // the first 4 bytes of the encoded key blob are skipped
        return Arrays.copyOfRange(keyBlob, 4, keyBlob.length);
    }

    /**
     * Second ECC step, using mode 3. inData must hold two equal halves of the curve's coordinate
     * length, which are placed into the ECC key buffer before encoding. Nothing is returned.
     */
    public void exchangeKeyEcc2(String curName, short keyIndex, int keyType,
        int algType, byte[] inData,
        byte[] kcvData, int kcvMode, int usage)
        throws PedException {
        if (!SecurityUtils.isKeyIndexValid(keyIndex)) {
            throw new PedException(-3004);
        }
        short keyLen = SecurityUtils.outerEncryptTypeToInner(algType) ==
            EnumKeyAlgType.SEC_KA_TDEA.getValue() ? (short) 24 : (short) 16;
        int eccCurve;
        int eccLen;
        // Coordinate lengths in bytes are 256/8 = 32, 384/8 = 48 and 521 rounded up to 66.
        switch (curName) {
            case "P-256":
                eccLen = 32;
                eccCurve = 256;
                break;
            case "P-384":
                eccLen = 48;
                eccCurve = 384;
                break;
            case "P-521":
                eccLen = 66;
                eccCurve = 521;
                break;
            default:
                eccLen = 0;
                eccCurve = 0;
                break;
        }
        byte[] kcv;
        byte[] kcvLen;
        if (CollectionUtil.isEmpty(kcvData)) {
            if (kcvMode != 0) {
                throw new PedException(-20003);
            }

            kcv = new byte[0];
            kcvLen = new byte[]{0};
        } else {
            kcv = kcvData;
            kcvLen = new byte[]{(byte) kcvData.length};
        }
        // Integer division decides this check: for P-256, inData of 64 or 65 bytes gives 32 and
        // passes, while 66 fails. With an unknown curve eccLen is 0, so only 0 or 1 bytes pass. A
        // null inData throws NullPointerException here.
        if (eccLen != inData.length / 2) {
            throw new PedException(-20003);
        }
        ECCKey wKey = new ECCKey.Builder()
            .keyType((short) 0)
            .keyBits((short) eccCurve)
            .build();
        // first half of inData goes to offset 0, second half to offset 68
        System.arraycopy(inData, 0, wKey.getKey(), 0, eccLen);
        // The second half starts at offset 68 for every curve; for P-521 the first half fills
        // offsets 0 to 65, so offsets 66 and 67 are not written.
        System.arraycopy(inData, eccLen, wKey.getKey(), 68, eccLen);

        byte[] keyData = new byte[0];
        byte[] iv = new byte[0];
        byte[] tr34Data = new byte[0];
        byte[] tr31Data = new byte[0];
        byte[] keyBlob = wKey.encode();

        int ret;
        try {
            ret = nativeGenerateKey(keyIndex,
                3,
                0,
                (short) SecurityUtils.outerKeyTypeToInner(keyType),
                (short) 0,
                (byte) SecurityUtils.outerEncryptTypeToInner(algType),
                (byte) usage,
                (byte) keyLen,
                (byte) kcvMode,
                kcvLen[0],
                keyData,
                tr31Data,
                kcv,
                iv,
                (byte) 0,
                tr34Data,
                keyBlob);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * Maps KeyInfo onto the native share-store call in mode 0. Key data and KCV lengths are read
     * from the arrays themselves, so saveKeyShare's replacement of a null KCV keeps
     * getKcv().length from throwing.
     */
    private void storeKeyShare(short keyIdx, KeyInfo info)
        throws PedException {
        int ret;
        try {
            ret = nativeStoreKeyShare(keyIdx,
                0,
                (short) SecurityUtils.outerKeyTypeToInner(info.getKeyType()),
                (short) info.getDependIndex(),
                (byte) SecurityUtils.outerEncryptTypeToInner(info.getKeyAlgtype()),
                (byte)info.getDataMode(),
                (byte)info.getKeyData().length,
                (byte)info.getKcvMode(),
                (byte)info.getKcv().length,
                info.getIv(),
                info.getKeyData(),
                info.getKcv(),
                info.getIksn(),
                info.getExpkeyLen(),
                info.getRFU());
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * Turns a null KCV, token or key data into an empty array so that its length can be read, and
     * clears RFU and IKSN on the caller's KeyInfo. IV and TLV are packed into one 32-byte buffer,
     * which is passed as the native initVector.
     */
    private void storeKey(short keyIndex, int kekIndex, byte[] token, KeyInfo info)
        throws PedException {
        if (info.getKcv() == null) {
            info.setKcv(new byte[0]);
        }
        if (token == null) {
            token = new byte[0];
        }
        if (info.getKeyData() == null) {
            info.setKeyData(new byte[0]);
        }
        info.setRFU(new byte[0]);
        info.setIksn(new byte[0]);
        // IV at offset 0, TLV at offset 16
        byte[] kek = new byte[32];
        byte[] iv = info.getIv();
        byte[] tl = info.getTlv();
        // Either part may be null and is then skipped. An IV longer than 32 bytes or a TLV longer
        // than 16 makes arraycopy throw ArrayIndexOutOfBoundsException.
        if (iv != null) {
            System.arraycopy(iv, 0, kek, 0 , iv.length);
        }
        if (tl != null) {
            System.arraycopy(tl, 0, kek, 16, tl.length);
        }
        // The KEK index is narrowed to a byte: 5 stays 5, and 300 becomes 44.
        byte kekIdx = (byte) kekIndex;
        int ret;
        try {
            // Mode and the usage byte are both fixed at 0; info's data mode is not read on this
            // path.
            ret = nativeStoreKeyUnderKEK(keyIndex,
                kekIdx,
                (short) token.length,
                token,
                0,
                (short) SecurityUtils.outerKeyTypeToInner(info.getKeyType()),
                (short) info.getDependIndex(),
                (byte) SecurityUtils.outerEncryptTypeToInner(info.getKeyAlgtype()),
                (byte) 0,
                (byte)info.getKeyData().length,
                (byte)info.getKcvMode(),
                (byte)info.getKcv().length,
                kek,
                info.getKeyData(),
                info.getKcv(),
                info.getIksn(),
                info.getExpkeyLen(),
                info.getRFU());
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }
    }

    /**
     * Shared by the three KEK exports. outLen is seeded with the buffer capacity, 2048, and the
     * native call replaces it with the produced length, which the copy then trims to.
     */
    private byte[] exportKey(short keyIndex, short kekIndex, int mode)
        throws PedException {
        short[] outLen = new short[]{2048};
        byte[] out = new byte[2048];
        int ret;
        try {
            ret = nativeExportKeyUnderKEK(keyIndex, kekIndex, mode, outLen, out);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return Arrays.copyOf(out, outLen[0]);
    }

    /**
     * Runs one operation, chosen by the usage code, over the whole of inData. outLen starts at 0,
     * and the result is the first outLen bytes of the buffer; for example, a reported 256 returns
     * 256 bytes.
     */
    private byte[] keyFun(short keyIndex, int usage, byte[] inData)
        throws PedException {
        int[] outLen = new int[1];
        byte[] out = new byte[2048];
        int ret;
        try {
            ret = nativeKeyFun(keyIndex, usage, inData.length, inData, outLen, out);
        } catch (UnsatisfiedLinkError e) {
            throw new PedException(-31001);
        }
        if (ret != 0) {
            throw new PedException(ret);
        }

        return Arrays.copyOf(out, outLen[0]);
    }

    /**
     * Native entry points. Callers treat a return of 0 as success and rethrow any other value as a
     * PedException.
     */
    private static native int nativeCombineKeyShares(short keyIndex, short numShare, short[] indexs, byte[] kcv);

    private static native int nativeDestroyKey(short keyIndex);

    private static native int nativeExportKeyUnderKEK(short keyIndex, short kekIndex, int mode, short[] outLen, byte[] out);

    private static native int nativeExportPvkUnderKEK(short keyIndex, short kekIndex, int pvki, byte[] out);

    private static native int nativeExportTR31Key(short keyIndex, short kekIndex, int mode, short scheme, byte[] inBuf, short[] outLen, byte[] out);

    /**
     * Shared by four callers, which tell it apart by mode: 1 from generateSymKey, 0 from
     * injectSymKey, and 2 and 3 from the two ECC exchange steps.
     */
    private static native int nativeGenerateKey(short keyIndex, int mode, int keyModel, short keyType, short symmetric, byte alg,
        byte usage, byte cryptLen, byte kcvType, byte kcvLen, byte[] iv, byte[] cryptData, byte[] kcvData, byte[] tr34Data,
        byte kekLen, byte[] tr31Data, byte[] keyBlob);

    private static native int nativeKeyFun(short keyIndex, int usage, int inLen, byte[] inBuf, int[] outLen, byte[] out);

    private static native int nativeStoreKeyShare(short keyIndex, int mode, short keyType, short keyAlgType, byte keyUsage, byte initVectorLen,
        byte lenKey, byte keyCryptType, byte kcvLen, byte[] initVector, byte[] keyData, byte[] kcvData, byte[] iksn1, byte iksn2, byte[] iksn);

    private static native int nativeStoreKeyUnderKEK(short keyIndex, int kekIndex, short headerLen, byte[] tr31files, int mode,
        short keyType, short dependIndex, byte keyCryptType, byte usage, byte length, byte kcvType,
        byte kcvLen, byte[] initVector, byte[] keyData, byte[] kcvData, byte[] iksn, byte expKeyLen, byte[] rfu);
}
