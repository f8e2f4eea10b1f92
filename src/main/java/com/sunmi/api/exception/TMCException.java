/*
 * Maps the CMC status codes, which reuse the generic -1000 to -1015 numbers and extend them down
 * to -1040, onto English texts held in a static CODE_MAP. The map is filled once when the class is
 * initialised, and each instance stores only its code. getMessage looks that code up on every call
 * and returns null for codes that fall in the gaps.
 */
package com.sunmi.api.exception;

import java.util.HashMap;

/**
 * @hide
 */
public class TMCException extends BaseException {

    /**
     * These constants overlap the generic numbers that other exception classes register, but the
     * texts stored for them here differ: for example, -1001 reads "hardware error" rather than
     * "I/O error".
     */
    public static final int CMC_ENOENT = -1000;           /**<  文件不存在 */
    public static final int CMC_EIO = -1001;              /**<  硬件错误 */
    public static final int CMC_ENXIO = -1002;            /**<  设备或地址错误 */
    public static final int CMC_ENOMEM = -1003;           /**<  内存错误 */
    public static final int CMC_EACCES = -1004;           /**<  权限不足 */
    public static final int CMC_EBUSY = -1005;            /**<  设备正忙 */
    public static final int CMC_EEXIST = -1006;           /**<  文件已存在 */
    public static final int CMC_ENODEV = -1007;           /**<  设备不存在 */
    public static final int CMC_EINVAL = -1008;           /**<  参数不合法 */
    public static final int CMC_EINTR = -1009;            /**<  信号中断 */
    public static final int CMC_EAGAIN = -1010;           /**<  重试 */
    /**
     * No constant exists for -1011, and mappingErrorCode adds no entry for it either. So new
     * TMCException(-1011).getMessage() returns null, although the other exception classes map that
     * code.
     */
    public static final int CMC_ECONNRESET = -1012;       /**< 网络断开 */
    public static final int CMC_ENOSPC = -1013;           /**<  Flash满 */
    public static final int CMC_ECERT = -1014;            /**<  证书错误 */
    public static final int CMC_EUNSUPPORT = -1015;       /**<  不支持的功能 */
    public static final int CMC_ECERT_FMT = -1016;        /**< 证书格式错误 */
    public static final int CMC_ECERT_VERIFY = -1017;     /**< 证书校验错误 */
    public static final int CMC_ECONNECT = -1018;         /**< 链接错误 */
    public static final int CMC_EREINIT = -1019;          /**< 重复初始化 */
    public static final int CMC_ENO_CERT = -1020;         /**< 无可获取的证书 */
    public static final int CMC_ERE_CERT = -1021;         /**< 已存在的证书,不支持重复安装 */
    public static final int CMC_EHASH = -1022;            /**< HASH错误 */
    public static final int CMC_ECERT_EXPIRED = -1023;    /**< 证书过期 */
    public static final int CMC_ECERT_REVOKED = -1024;    /**< 证书已吊销 */
    /**
     * The sequence jumps from -1024 to -1030, and again from -1032 to -1040; codes in between have
     * no text.
     */
    public static final int CMC_ERNG = -1030;             /**< 随机数长度错误或者随机数重复 */
    public static final int CMC_ESN = -1031;              /**< SN错误 */
    public static final int CMC_EPK = -1032;              /**< 有效证书中没有找到模块数据 */
    public static final int CMC_ERSA_RECOVERY = -1040;             /**< RSA参数错误 */

    /**
     * Written only by mappingErrorCode through the static block below. That block runs after this
     * field is created because static initialisers execute in source order.
     */
    public static final HashMap<Integer, String> CODE_MAP = new HashMap<>();
    private int mErrorCode = 0;
    static {
        mappingErrorCode();
    }

    /**
     * Accepts any int without checking it against CODE_MAP.
     */
    public TMCException(int errorCode) {
        mErrorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return mErrorCode;
    }

    /**
     * For example, -1023 resolves to "certificate expiration date error", while a code with no
     * put, such as -1025, gives null.
     */
    @Override
    public String getMessage() {
        return CODE_MAP.get(mErrorCode);
    }

    /**
     * The five non-CMC codes are registered first. The rest use the constants, so each key equals
     * its constant's value and no two puts share a key.
     */
    private static void mappingErrorCode() {
        CODE_MAP.put(-1, "unknow error");
        CODE_MAP.put(-20003, "Invalid params");
        CODE_MAP.put(-21000, "sunmiserver error");
        CODE_MAP.put(-22000, "libsunmibase api null");
        CODE_MAP.put(-31001, "unsupport error");
        CODE_MAP.put(CMC_ENOENT, "file not exist");
        CODE_MAP.put(CMC_EIO, "hardware error");
        CODE_MAP.put(CMC_ENXIO, "device or address error");
        CODE_MAP.put(CMC_ENOMEM, "oom error");
        CODE_MAP.put(CMC_EACCES, "permission deny");
        CODE_MAP.put(CMC_EBUSY, "device busy");
        CODE_MAP.put(CMC_EEXIST, "file already exists");
        CODE_MAP.put(CMC_ENODEV, "device not exist");
        CODE_MAP.put(CMC_EINVAL, "parameter error");
        CODE_MAP.put(CMC_EINTR, "signal interruption");
        CODE_MAP.put(CMC_EAGAIN, "retry");
        CODE_MAP.put(CMC_ECONNRESET, "net disconnect");
        CODE_MAP.put(CMC_ENOSPC, "flash full");
        CODE_MAP.put(CMC_ECERT, "certificate detection failed");
        CODE_MAP.put(CMC_EUNSUPPORT, "unsupport");
        CODE_MAP.put(CMC_ECERT_FMT, "certificate format error");
        CODE_MAP.put(CMC_ECERT_VERIFY, "certificate verify error");
        CODE_MAP.put(CMC_ECONNECT, "link error");
        CODE_MAP.put(CMC_EREINIT, "repeat initialization");
        CODE_MAP.put(CMC_ENO_CERT, "no verified certificate");
        CODE_MAP.put(CMC_ERE_CERT, "certificate already exist, unsupport duplicate installations ");
        CODE_MAP.put(CMC_EHASH, "hash error");
        CODE_MAP.put(CMC_ECERT_EXPIRED, "certificate expiration date error");
        CODE_MAP.put(CMC_ECERT_REVOKED, "certificate revoked");
        CODE_MAP.put(CMC_ERNG, "random numbers lenght error or duplicate random numbers");
        CODE_MAP.put(CMC_ESN, "SN error");
        CODE_MAP.put(CMC_EPK, "module data not found in valid certificate");
        CODE_MAP.put(CMC_ERSA_RECOVERY, "RSA parameter error");
    }

}
