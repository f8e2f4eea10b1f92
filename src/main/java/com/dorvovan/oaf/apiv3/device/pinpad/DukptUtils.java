/*
 * Static helpers that drive the terminal's DUKPT key store through the GeneralDdi and Ddi calls:
 * key injection, KSN increment and read, data encryption and decryption, PIN block and MAC
 * calculation, and key deletion. Each method turns the caller's enums and a flat key index into
 * the numeric flags those calls take, makes one call and turns the status into a return value.
 * Every method except the P2PE PIN method opens a DUKPT session first and closes it afterwards.
 * Most methods split the index into a group and a slot: 0–9 is group 0, and 10 upward is group 1
 * at index minus 10. The 2TDEA and 3TDEA key types choose the DES path, and every other type
 * chooses AES. The class keeps no state apart from constants.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.GeneralDdi;

import java.util.Arrays;

/**
 * Package: com.dorvovan.oaf.apiv3.device.pinpad
 * ClassName: DukptUtils
 */

public class DukptUtils {

    /* Use DES algorithm (3DES) */
    private static final int DUKPT_ALGTYPE_DES = 0;
    /* Use AES algorithm with the normal ksn */
    private static final int DUKPT_ALGTYPE_AES_NORMAL = 1;
    /* Use AES algorithm. Using the compatibility ksn key */
    private static final int DUKPT_ALGTYPE_AES_COMPATIBILITY = 2;
    /* pin block calculation based on 8 PAN bytes */
    private static final int DUKPT_MODE_CARD_TYPE_PAN_8 = 0x00;
    /* pin block calculation based on 6 PAN digits */
    private static final int DUKPT_MODE_CARD_TYPE_PAN_6 = 0x40000000;
    /* card number of any length */
    static final int DUKPT_MODE_CARD_TYPE_PAN_ALL = 0x80000000;
    /* ISO-Format0 */
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK0 = 0x000;
    /* ISO-Format1 */
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK1 = 0x100;
    /* ISO-Format2 */
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK2 = 0x200;
    /* ISO-Format3 */
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK3 = 0x300;
    /* ISO-Format4 */
    static final int DUKPT_MODE_PIN_FORMAT_PINBLOCK4 = 0x400;

    /* des ksn length: 10 */
    private static final int DES_DUKPT_KSN_LEN = 10;
    /* aes dukpt normal ksn length: 12 */
    private static final int AES_DUKPT_NORMAL_KSN_LEN = 12;
    /* aes dukpt compatibility ksn length: 10 */
    private static final int AES_DUKPT_COMPATIBILITY_KSN_LEN = 10;

    private static final int BDK_TYPE = 2;
    private static final int IPEK_TYPE = 1;

    /**
     * DES key selectors, where 0 picks the request key and 1 the response key; the request value
     * also serves as the session mode for injection, KSN increment and KSN read.
     */
    private static final int DES_REQUEST_MODE = 0;
    private static final int DES_RESPONSE_MODE = 1;

    /**
     * AES key usage codes passed as the usage argument: the MAC method uses 0x02 to 0x04 and the
     * data methods use 0x05 or 0x07.
     */
    private static final byte AES_USAGE_MESS_AUTH_GENER = 0x02;
    private static final byte AES_USAGE_MESS_AUTH_VERIF = 0x03;
    private static final byte AES_USAGE_MESS_AUTH_BOTH_WAYS = 0x04;
    private static final byte AES_USAGE_DATA_ENC = 0x05;
    private static final byte AES_USAGE_DATA_BOTH = 0x07;

    /* ECB mode */
    private static final byte DUKPT_CALC_MODE_ECB = 0x00;
    /* CBC mode */
    private static final int DUKPT_CALC_MODE_CBC = 0x01;

    /* AES dukpt key types */
    private static final int AES_DUKPT_MODE_KEY_TYPE_2TDEA = 0; // 双倍长
    private static final int AES_DUKPT_MODE_KEY_TYPE_3TDEA = 1; // 三倍长
    private static final int AES_DUKPT_MODE_KEY_TYPE_AES128 = 2;
    private static final int AES_DUKPT_MODE_KEY_TYPE_AES192 = 3;
    private static final int AES_DUKPT_MODE_KEY_TYPE_AES256 = 4;

    /**
     * Algorithm IDs sent at injection time, 1 for an IPEK and 2 for a BDK.
     */
    private static final int DUKPT_ALGOID_TYPE_IPEK = 1;
    private static final int DUKPT_ALGOID_TYPE_BDK = 2;

    /** ECB模式*/
    private static final byte ECB1 = 0x00;
    /**
     * MAC algorithm flags; dukptCalculateMac sends ECB (3), CBC (4), X9_19 (5) or AES_CMAC (6).
     */
    private static final int ECB2 = 0x01;
    private static final int ECB3 = 0x02;
    private static final int ECB = 0x03;

    /** CBC模式*/
    private static final int CBC = 0x04;

    private static final int X9_19 = 0x05;

    /** CMAC模式*/
    private static final int AES_CMAC = 0x06;

    /**
     * Byte sent as the PIN algorithm argument by both PIN block methods.
     */
    static private final byte X98 = 0x00;
    static private final int OTHER_PIN = 0x01;

    /**
     * dukpt密钥注入
     */
    static int dukptKeyInject(int group, int index, DukptKeyTypeEnum keyType, byte[] key, int keyUsage, byte[] ksn,
                              DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        LogUtils.debug("AES dukpt key inject");
        // The -1 start value is always replaced by the injection call's status.
        int nRet = -1;
        int gnsAlgoId = 0;
        // Only BDK maps to algorithm ID 2; every other key type, IPEK included, is sent as 1.
        if (DukptKeyTypeEnum.BDK == keyType) {
            gnsAlgoId = DUKPT_ALGOID_TYPE_BDK;
        } else {
            gnsAlgoId = DUKPT_ALGOID_TYPE_IPEK;
        }

        // The generator key type's value goes to the device unchanged as the key mode byte.
        byte keyMode = (byte) generateKeyTypeEnum.getValue();
        int algTypeFlag = 0;

        // DES for 2TDEA and 3TDEA; otherwise the KSN length picks the AES variant: 12 bytes gives
        // AES normal (1), any other length, such as 10, gives AES compatibility (2). The ksn array
        // must be non-null because its length is read here.
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA
                || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algTypeFlag = DUKPT_ALGTYPE_DES;
        } else {
            if (ksn.length == AES_DUKPT_NORMAL_KSN_LEN) {
                algTypeFlag = DUKPT_ALGTYPE_AES_NORMAL;
            } else {
                algTypeFlag = DUKPT_ALGTYPE_AES_COMPATIBILITY;
            }
        }

        // Unlike the crypto methods, injection opens and closes the session with the request-mode
        // constant rather than the key type value.
        GeneralDdi.ddi_dukpt_open(DES_REQUEST_MODE);

        LogUtils.debug("mode:{} algtype:{} group:{} index:{} algoid:{} keytype:{}", DES_REQUEST_MODE, algTypeFlag, group, index,
                (byte) gnsAlgoId, keyMode);
        //注入密钥
        nRet = GeneralDdi.ddi_dukpt_inject_key(DES_REQUEST_MODE,
                algTypeFlag, // 0: DUKPT_ALGTYPE_DES, 1: DUKPT_ALGTYPE_AES_NORMAL, 2: DUKPT_ALGTYPE_AES_COMPATIBILITY
                (byte) group, // AESgroup 用于密钥总组号
                (byte) index, // index 范围是0到9
                (byte) gnsAlgoId, // IPEK（传入值为 1），BDK（传入值为 2）
                keyMode, // AESkeyMode
                (byte) keyUsage, // 密钥用法位的掩码
                (byte) ksn.length, // DES KSNLEN为10, AESKSNLEN为12 or 10
                key, ksn);

        GeneralDdi.ddi_dukpt_close(DES_REQUEST_MODE);
        return nRet;
    }

    /**
     * 在DUKPT中增加密钥计数值KSN
     *
     * @param index   密钥索引
     * @param generateKeyTypeEnum
     * @return 返回 0 表示成功，其它为错误码。
     */
    static int dukptKsnIncrease(int index, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        // Index split, e.g. index 7 becomes group 0, slot 7, and index 12 becomes group 1, slot 2.
        byte keyIdx;
        int group = 0;

        if (index < 10) {
            keyIdx = (byte) index;
            group = 0;
        } else {
            keyIdx = (byte) (index - 10);
            group = 1;
        }
        int nRet = -1;
        try {
            int modeFlag = 0;
            // Unlike injection, any non-DES key type is sent as AES normal here, so the
            // compatibility variant is never chosen.
            if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA
                    || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
                modeFlag = DUKPT_ALGTYPE_DES;
            } else {
                modeFlag = DUKPT_ALGTYPE_AES_NORMAL;
            }
            GeneralDdi.ddi_dukpt_open(DES_REQUEST_MODE);
            // The last argument asks for an increment of 1.
            nRet = GeneralDdi.ddi_dukpt_add_ksn(DES_REQUEST_MODE,
                    modeFlag, // algType DES为0， ase为1或2
                    (byte) group, // AESgroup 用于密钥总组
                    keyIdx,   // index 范围是0到9
                    1);
            GeneralDdi.ddi_dukpt_close(DES_REQUEST_MODE);
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            e.printStackTrace();
        }
        return nRet;
    }

    /**
     * 获取当前KSN
     *
     * @param index 密钥索引
     */
    static byte[] dukptCurrentKsn(int index, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        byte keyIdx;
        int group = 0;

        if (index < 10) {
            keyIdx = (byte) index;
            group = 0;
        } else {
            keyIdx = (byte) (index - 10);
            group = 1;
        }

        int nRet = -1;
        // A 16-byte buffer holds either a 10-byte or a 12-byte KSN; the device reports the real
        // length through the one-element ksnLen array.
        byte[] ksn = new byte[16];
        int[] ksnLen = new int[1];

        int modeFlag = 0;

        // As in the KSN increment, any non-DES key type is sent as AES normal.
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA
                || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            modeFlag = DUKPT_ALGTYPE_DES;
        } else {
            modeFlag = DUKPT_ALGTYPE_AES_NORMAL;
        }

        GeneralDdi.ddi_dukpt_open(DES_REQUEST_MODE);
        nRet = GeneralDdi.ddi_dukpt_get_ksn(DES_REQUEST_MODE,
                modeFlag, // algType DES为0， ase dukpt为1或2
                (byte) group, // AESgroup 用于密钥总组
                (byte) keyIdx, // 范围是0到9
                ksnLen,
                ksn);
        LogUtils.debug("ddi_dukpt_get_ksn result:{} ksnLen:{}", nRet, ksnLen[0]);
        GeneralDdi.ddi_dukpt_close(DES_REQUEST_MODE);
        // On success the KSN is trimmed to the reported length, e.g. 10 bytes for DES; any
        // non-zero status returns null.
        if (nRet == 0) {
            return Arrays.copyOfRange(ksn, 0, ksnLen[0]);
        } else {
            return null;
        }
    }

    /**
     * 加密数据
     *
     * @param index       密钥索引
     * @param keyMode          请求（加密）密钥或回应（解密）密钥
     * @param data        数据
     * @param dataLen     数据长度
     * @param algorithmMode ECB或CBC加密模式
     * @param generateKeyTypeEnum
     */
    static byte[] dukptEncrypt(int index, DukptKeyModeEnum keyMode, byte[] data, int dataLen, DesAlgorithmModeEnum algorithmMode,
                               byte[] iv, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        byte keyModeFlag;
        byte algFlag = ECB1;
        int mode = 0;

        byte keyIdx;
        int group = 0;

        if (index < 10) {
            keyIdx = (byte) index;
            group = 0;
        } else {
            keyIdx = (byte) (index - 10);
            group = 1;
        }

        // The session mode here is the key type enum's value, not the request-mode constant used
        // for injection.
        mode = generateKeyTypeEnum.getValue();

        LogUtils.debug("AES encrypt iv:{}", ByteUtils.byteArray2HexString(iv));

        // Any mode other than ECB, null included, selects CBC.
        byte calMode = DUKPT_CALC_MODE_ECB;
        if (!DesAlgorithmModeEnum.ECB.equals(algorithmMode)) {
            calMode = DUKPT_CALC_MODE_CBC;
        }
        // Rounds dataLen up to a whole 16-byte block, e.g. 20 becomes 32, 16 stays 16 and 0 stays
        // 0; the new array zero-fills the padding.
        int length = ((dataLen + 15) / 16) * 16;
        byte[] encryptedData = new byte[length];
        byte[] inData = new byte[length];
        int[] retLength = new int[1];
        // data must hold at least dataLen bytes, or arraycopy throws before any device call.
        System.arraycopy(data, 0, inData, 0, dataLen);
        int nRet = -1;
        // DES: 0 请求密钥 1回应密钥
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum ==
                DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            // DES: REQUEST sends key selector 0; any other key mode sends 1.
            algFlag = DUKPT_ALGTYPE_DES;
            keyModeFlag = (byte) (DukptKeyModeEnum.REQUEST.equals(keyMode) ? DES_REQUEST_MODE : DES_RESPONSE_MODE);
        } else {
            // AES: REQUEST sends the data-encryption usage 0x05; any other key mode sends 0x07.
            if (DukptKeyModeEnum.REQUEST.equals(keyMode)) {
                keyModeFlag = AES_USAGE_DATA_ENC;
            } else {
                keyModeFlag = AES_USAGE_DATA_BOTH;
            }
            algFlag = DUKPT_ALGTYPE_AES_NORMAL;
        }

        GeneralDdi.ddi_dukpt_open(mode);
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} request_mode:{} calc_mode:{}", mode, algFlag, (byte) group,
                keyIdx, keyModeFlag, calMode);
        // The padded length and buffer are passed, and the device writes its output into
        // encryptedData of the same size.
        nRet = GeneralDdi.ddi_dukpt_calculate_data(mode,
                algFlag, // algType DES为0， ase为1或2
                (byte) group, // AESgroup 用于密钥总组
                (byte) keyIdx,
                keyModeFlag,
                calMode,
                iv,
                length,
                inData,
                retLength,
                encryptedData);

        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_data result:{} outLen:{}", nRet, retLength[0]);
        // The whole padded buffer is returned; the length the device reports is only logged, not
        // used to trim.
        if (nRet == 0) {
            return encryptedData;
        } else {
            return null;
        }
    }

    /**
     * 解密数据
     *
     * @param index 密钥索引
     * @param algorithmMode      DesAlgorithmModeEnum ECB或CBC模式, 对input_data解密
     * @param keyMode 请求（加密）密钥或回应（解密）密钥
     * @param data  数据
     * @param dataLen 数据长度
     * @param generateKeyTypeEnum
     */
    static byte[] dukptDecrypt(int index, DesAlgorithmModeEnum algorithmMode, DukptKeyModeEnum keyMode, byte[] data, int dataLen,
                               byte[] iv, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        // ECB gives 0 and anything else gives 1; this one value is both the session mode and the
        // decrypt call's mode byte.
        boolean cal = DesAlgorithmModeEnum.ECB.equals(algorithmMode);
        int mode = cal ? 0 : 1;

        byte keyIdx;
        int group = 0;

        if (index < 10) {
            keyIdx = (byte) index;
            group = 0;
        } else {
            keyIdx = (byte) (index - 10);
            group = 1;
        }

        int ret = -1;
        byte reqMode;
        byte modeFlag;

        LogUtils.debug("dukptDecrypt iv:{}", ByteUtils.byteArray2HexString(iv));

        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA
                || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            modeFlag = DUKPT_ALGTYPE_DES;
            reqMode = (byte) (DukptKeyModeEnum.REQUEST.equals(keyMode) ? DES_REQUEST_MODE : DES_RESPONSE_MODE);

            // DES works in 8-byte blocks, e.g. dataLen 13 pads to 16.
            int length = ((dataLen + 7) / 8) * 8;
            byte[] inData = new byte[length];
            byte[] outData = new byte[length];
            // The ciphertext goes into outData, which is passed as the call's input, and the
            // decrypted result is written into inData, which is what gets returned.
            System.arraycopy(data, 0, outData, 0, dataLen);

            GeneralDdi.ddi_dukpt_open(mode);
            LogUtils.debug("mode:{} algtype:{} group:{} index:{} request_mode:{}", mode, modeFlag, (byte) group, keyIdx, reqMode);
            // Group is passed as an int here, while the slot index is passed as a byte.
            ret = GeneralDdi.ddi_dukpt_decrypt(group, keyIdx, (byte) mode, iv, reqMode, outData, outData.length, inData);
            GeneralDdi.ddi_dukpt_close(mode);
            LogUtils.debug("ddi_dukpt_decrypt result:{}", ret);
            if (ret == 0) {
                return inData;
            }
        } else {
            // AES uses the same usage mapping as encryption, REQUEST to 0x05 and anything else to
            // 0x07, with 16-byte padding.
            if (DukptKeyModeEnum.REQUEST.equals(keyMode)) {
                reqMode = AES_USAGE_DATA_ENC;
            } else {
                reqMode = AES_USAGE_DATA_BOTH;
            }
            modeFlag = DUKPT_ALGTYPE_AES_NORMAL;

            int length = ((dataLen + 15) / 16) * 16;
            byte[] inData = new byte[length];
            byte[] outData = new byte[length];
            System.arraycopy(data, 0, outData, 0, dataLen);

            GeneralDdi.ddi_dukpt_open(mode);
            LogUtils.debug("mode:{} algtype:{} group:{} index:{} request_mode:{}", mode, modeFlag, (byte) group, keyIdx, reqMode);
            ret = GeneralDdi.ddi_dukpt_decrypt(group, keyIdx, (byte) mode, iv, reqMode, outData, outData.length, inData);
            GeneralDdi.ddi_dukpt_close(mode);
            LogUtils.debug("ddi_dukpt_decrypt result:{}", ret);
            if (ret == 0) {
                return inData;
            }
        }

        // Reached when either branch gets a non-zero status, so any failure returns null.
        return null;
    }

    /**
     * Decrypts with the same flag setup as dukptEncrypt: session mode from the key type value, ECB
     * or CBC calculation mode, zero padding to 16 bytes, and DES key selector or AES usage from
     * keyMode. It then calls ddi_dukpt_decrypt2 and returns the full padded output buffer, or null
     * on a non-zero status.
     */
    static byte[] dukptDecrypt2(int index, DesAlgorithmModeEnum algorithmMode, DukptKeyModeEnum keyMode, byte[] data, int dataLen,
                                byte[] iv, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        byte keyModeFlag;
        byte algFlag = ECB1;
        int mode = 0;

        byte keyIdx;
        int group = 0;

        if (index < 10) {
            keyIdx = (byte) index;
            group = 0;
        } else {
            keyIdx = (byte) (index - 10);
            group = 1;
        }

        mode = generateKeyTypeEnum.getValue();

        LogUtils.debug("AES encrypt iv:{}", ByteUtils.byteArray2HexString(iv));

        byte calMode = DUKPT_CALC_MODE_ECB;
        if (!DesAlgorithmModeEnum.ECB.equals(algorithmMode)) {
            calMode = DUKPT_CALC_MODE_CBC;
        }
        // Padding is always to 16 bytes here, even on the DES path, e.g. dataLen 9 becomes 16.
        int length = ((dataLen + 15) / 16) * 16;
        byte[] encryptedData = new byte[length];
        byte[] inData = new byte[length];
        int[] retLength = new int[1];
        System.arraycopy(data, 0, inData, 0, dataLen);
        int nRet = -1;
        // DES: 0 请求密钥 1回应密钥
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum ==
                DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algFlag = DUKPT_ALGTYPE_DES;
            keyModeFlag = (byte) (DukptKeyModeEnum.REQUEST.equals(keyMode) ? DES_REQUEST_MODE : DES_RESPONSE_MODE);
        } else {
            if (DukptKeyModeEnum.REQUEST.equals(keyMode)) {
                keyModeFlag = AES_USAGE_DATA_ENC;
            } else {
                keyModeFlag = AES_USAGE_DATA_BOTH;
            }
            algFlag = DUKPT_ALGTYPE_AES_NORMAL;
        }

        GeneralDdi.ddi_dukpt_open(mode);
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} request_mode:{} calc_mode:{}", mode, algFlag, (byte) group,
                keyIdx, keyModeFlag, calMode);
        // Input and output buffers are both the padded length; retLength is only logged.
        nRet = GeneralDdi.ddi_dukpt_decrypt2(mode,
                algFlag, // algType DES为0， ase为1或2
                (byte) group, // AESgroup 用于密钥总组
                (byte) keyIdx,
                keyModeFlag,
                calMode,
                iv,
                length,
                inData,
                retLength,
                encryptedData);

        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_data result:{} outLen:{}", nRet, retLength[0]);
        if (nRet == 0) {
            return encryptedData;
        } else {
            return null;
        }
    }

    /**
     * @param group 密钥组号
     * @param index 密钥索引
     * @param pinAlgorithmModeEnum      PinAlgorithmModeEnum
     * @param generateKeyTypeEnum
     * @param algorithmMode   DukptAlgorithmModeEnum
     * @param cardNo   卡号数据
     * @param pinBlock 返回PIN block
     * @return 获取pinBlock返回 0表示成功，其它表示错误码
     */
    static int dukptCalculatePin(int group, int index, PinAlgorithmModeEnum pinAlgorithmModeEnum, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum,
                                 DukptAlgorithmModeEnum algorithmMode, byte[] cardNo, byte[] pinBlock) {

        // Builds the PIN block for the key at the given group and slot, which are used as given
        // rather than split from a flat index.
        LogUtils.debug("dukptCalculatePin PinAlgorithmModeEnum:{}", pinAlgorithmModeEnum);
        int pinAlgorithmMode = 0;
        // A null enum, ISO9564FMT0 or any value without a case leaves 0, which is the format-0 bit
        // pattern.
        if (pinAlgorithmModeEnum != null) {
            switch (pinAlgorithmModeEnum) {
                case ISO9564FMT1:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK1;
                    break;
                case ISO9564FMT2:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK2;
                    break;
                case ISO9564FMT3:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK3;
                    break;
                case ISO9564FMT4:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK4;
                    break;
            }
        }

        // The mode word ORs the PIN format bits (0x000–0x400) with the key type value; any card
        // number not 8 bytes long also sets 0x80000000 (PAN of any length). For example, a 16-byte
        // card with format 3 gives 0x80000300 ORed with the key type value. cardNo must be
        // non-null.
        int mode = pinAlgorithmMode;
        if (cardNo.length == 8) {
            mode |= generateKeyTypeEnum.getValue();
        } else {
            mode |= generateKeyTypeEnum.getValue();
            mode |= DUKPT_MODE_CARD_TYPE_PAN_ALL;
        }
        int nRet;
        int algFlag = DUKPT_ALGTYPE_DES;

        int[] pinblockHexLen = new int[1];

        byte mac_alg_flg = X98;

        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algFlag = DUKPT_ALGTYPE_DES;
        } else {
            algFlag = DUKPT_ALGTYPE_AES_NORMAL;
        }
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} pin_algorithm:{}", mode, algFlag, group, index, mac_alg_flg);
        LogUtils.debug("cardnolen:{}", cardNo.length);
        GeneralDdi.ddi_dukpt_open(mode);
        // pinBlock is a buffer supplied by the caller that the call fills; the block length comes
        // back through pinblockHexLen and is only logged.
        nRet = GeneralDdi.ddi_dukpt_calculate_pinblock(mode,
                algFlag, // algType DES为0， ase为1或2
                (byte) group,
                (byte) index,
                mac_alg_flg,
                cardNo.length,
                cardNo,
                pinblockHexLen,
                pinBlock);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_pinblock result:{} pinBlockLen:{}", nRet, pinblockHexLen[0]);
        return nRet;
    }

    /**
     * Same flag setup as dukptCalculatePin, but no card number is sent, so the mode word never
     * carries PAN bits. It calls Ddi rather than GeneralDdi, with card length 0 and a null card
     * array, and opens no session around the call.
     */
    static int dukptCalculatePinP2PE(int group, int index, PinAlgorithmModeEnum pinAlgorithmModeEnum, DukptAESGenerateKeyTypeEnum generateKeyTypeEnum,
                                     DukptAlgorithmModeEnum algorithmMode, byte[] pinBlock) {

        LogUtils.debug("dukptCalculatePin PinAlgorithmModeEnum:{}", pinAlgorithmModeEnum);
        int pinAlgorithmMode = 0;
        if (pinAlgorithmModeEnum != null) {
            switch (pinAlgorithmModeEnum) {
                case ISO9564FMT1:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK1;
                    break;
                case ISO9564FMT2:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK2;
                    break;
                case ISO9564FMT3:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK3;
                    break;
                case ISO9564FMT4:
                    pinAlgorithmMode = DUKPT_MODE_PIN_FORMAT_PINBLOCK4;
                    break;
            }
        }

        int mode = pinAlgorithmMode;
        mode |= generateKeyTypeEnum.getValue();
        int nRet;
        int algFlag = DUKPT_ALGTYPE_DES;

        int[] pinblockHexLen = new int[1];

        byte mac_alg_flg = X98;

        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            algFlag = DUKPT_ALGTYPE_DES;
        } else {
            algFlag = DUKPT_ALGTYPE_AES_NORMAL;
        }
        LogUtils.debug("mode:{} algtype:{} group:{} index:{} pin_algorithm:{}", mode, algFlag, group, index, mac_alg_flg);
        LogUtils.debug("==========SRED PINBLOCK==========");
        // A thrown exception or a missing library method becomes status -1.
        try {
            byte[]  cardnum = null;
            nRet = Ddi.ddi_dukpt_calculate_pinblock(mode,
                    algFlag, // algType DES为0， ase dukpt为1或2
                    (byte) group,
                    (byte) index,
                    mac_alg_flg,
                    0,
                    cardnum,
                    pinblockHexLen,
                    pinBlock);
        } catch (Exception | NoSuchMethodError e) {
            e.printStackTrace();
            nRet = -1;
        }
        LogUtils.debug("ddi_dukpt_calculate_pinblock result:{} pinBlockLen:{}", nRet, pinblockHexLen[0]);
        return nRet;
    }

    /**
     * 计算Mac
     *
     * @param index index
     * @param data  数据
     * @return 成功返回MAC，失败返回null
     */
    static byte[] dukptCalculateMac(int index, DukptKeyModeEnum keyMode, byte[] data, MacAlgorithmModeEnum macAlgorithmMode,
                                    DukptAESGenerateKeyTypeEnum generateKeyTypeEnum) {
        LogUtils.debug("dukptCalculateMac mKeyIdx:{} keyMode:{} macMode:{} generateKeyTypeEnum:{}", index, keyMode, macAlgorithmMode,
                generateKeyTypeEnum);

        // The session mode is the key type's value; the MAC type and key usage are separate
        // arguments.
        int mode = generateKeyTypeEnum.getValue();
        byte keyIdx;
        int group = 0;
        int nRet;
        byte keyMode2;
        int algFlag = DUKPT_ALGTYPE_DES;

        if (index < 10) {
            keyIdx = (byte) index;
            group = 0;
        } else {
            keyIdx = (byte) (index - 10);
            group = 1;
        }

        byte mac_algorithm_flag;
        // CBC maps to 4, X919 to 5 and AES_CMAC to 6, and any other value falls back to ECB (3); a
        // null mode throws from the switch.
        switch (macAlgorithmMode) {
            case CBC:
                mac_algorithm_flag = CBC;
                break;
            case X919:
                mac_algorithm_flag = X9_19;
                break;
            case AES_CMAC:
                mac_algorithm_flag = AES_CMAC;
                break;
            default:
                mac_algorithm_flag = ECB;
                break;
        }

        byte[] mac = null;

        // DES MACs get an 8-byte buffer and AES MACs a 16-byte one; the device fills it.
        if (generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_2TDEA || generateKeyTypeEnum == DukptAESGenerateKeyTypeEnum.DUKPT_MODE_KEY_TYPE_3TDEA) {
            mac = new byte[16 / 2];
            algFlag = DUKPT_ALGTYPE_DES;
            keyMode2 = (byte) (DukptKeyModeEnum.REQUEST.equals(keyMode) ? DES_REQUEST_MODE : DES_RESPONSE_MODE);
        } else {
            mac = new byte[16];

            // AES usage: REQUEST generates (0x02), RESPONSE verifies (0x03), and any other value
            // uses both-ways (0x04); a null keyMode throws here.
            switch (keyMode) {
                case REQUEST:
                    keyMode2 = AES_USAGE_MESS_AUTH_GENER;
                    algFlag = DUKPT_ALGTYPE_AES_NORMAL;
                    break;
                case RESPONSE:
                    keyMode2 = AES_USAGE_MESS_AUTH_VERIF;
                    algFlag = DUKPT_ALGTYPE_AES_NORMAL;
                    break;
                default:
                    keyMode2 = AES_USAGE_MESS_AUTH_BOTH_WAYS;
                    algFlag = DUKPT_ALGTYPE_AES_NORMAL;
                    break;
            }
        }

        GeneralDdi.ddi_dukpt_open(mode);
        LogUtils.debug("mode:{} algtype:{} keyIdx:{} mac_algorithm:{} request_mode:{}", mode, algFlag, keyIdx, mac_algorithm_flag,
                keyMode2);
        // The whole data array is sent, with its full length, and no padding is applied here.
        nRet = GeneralDdi.ddi_dukpt_calculate_mac(mode,
                algFlag, // algType DES为0，aes为1
                (byte) group,
                keyIdx,
                mac_algorithm_flag,
                keyMode2,  // usage
                data.length,
                data,
                mac);
        GeneralDdi.ddi_dukpt_close(mode);
        LogUtils.debug("ddi_dukpt_calculate_data result:{}", nRet);
        // On success the filled buffer is returned; otherwise null.
        if (nRet == 0) {
            return mac;
        } else {
            return null;
        }
    }

    /**
     * index < 10 时 group = 0，index = index
     * index >= 10 时 group = 1, index = index - 10
     * @param isDeleteAllKey  true-多组密钥,false-单组密钥
     * @param keyTableIndex index < 10 时 , 查询 isDeleteAllKey = false, 删除时 group = 0 , index = keyTableIndex;
     *                      isDeleteAllKey = true, 删除时 group = 0 , clear index
     *                      index >= 10 时, 查询 isDeleteAllKey = false, 删除时 group = 1 , index = keyTableIndex - 10;
     *                      isDeleteAllKey = true, 删除时 group = 1 , clear index
     */
    static int dukptDeleteKey(boolean isDeleteAllKey, int keyTableIndex){
        // Group and slot come from the same flat-index split as the other methods, e.g. 15 gives
        // group 1, slot 5.
        LogUtils.debug("dukptDeleteKey isDeleteAllKey:{} mKeyIdx:{} ", isDeleteAllKey, keyTableIndex);
        byte keyIdx;
        int group = 0;
        if (keyTableIndex < 10) {
            keyIdx = (byte) keyTableIndex;
            group = 0;
        } else {
            keyIdx = (byte) (keyTableIndex - 10);
            group = 1;
        }
        try {
            // The boolean becomes 1 or 0, and that same value is the session mode for open and
            // close and the delete call's first argument.
            GeneralDdi.ddi_dukpt_open(isDeleteAllKey ? 1 : 0);
            int ret = GeneralDdi.ddi_dukpt_delete_key(isDeleteAllKey ? 1 : 0, (byte) group, keyIdx);
            GeneralDdi.ddi_dukpt_close(isDeleteAllKey ? 1 : 0);
            LogUtils.debug("ddi_dukpt_delete_key result:{}", ret);
            return ret;
        } catch (Exception | NoSuchMethodError | UnsatisfiedLinkError e) {
            LogUtils.error("dukptDeleteKey error", e);
            return -1;
        }
    }
}
