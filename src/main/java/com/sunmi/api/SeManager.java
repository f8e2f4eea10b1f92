package com.sunmi.api;

import android.text.TextUtils;
import android.util.Log;

import com.sunmi.api.bean.AuthInfo;
import com.sunmi.api.exception.BaseSysException;
import com.sunmi.api.exception.SeException;

/**
 * Wraps the native secure-element calls: wakeup sources, power management, authorization,
 * certificate storage and tamper state. A missing native binding surfaces as -31001 and a bad
 * argument as -20003.
 */
public class SeManager extends BaseManager {

    private static final String TAG = "SeManager";

    /**
     * 获取实例
     *
     * @return SeManager 实例
     */
    public static SeManager getInstance() {
        return SeManager.getInstance(SeManager.class);
    }

    /**
     * Sets the wakeup status of a wakeup source
     * @param src wake up setting source, 1~3
     * @param enable 1:enable 0:disable
     */
    public void setWakeup(int src, int enable, Object param) throws SeException {
        int code;
        // The source must lie in 1..3, the *_WAKE values below, and enable must be 0 or 1. Any
        // nonzero native code is an error.
        if (src < 1 || src > 3) {
            throw new SeException(-20003);
        }
        if (enable != 0 && enable != 1) {
            throw new SeException(-20003);
        }
        try {
            code = nativeSetWakeup(src, enable, null);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code != 0) {
            throw new SeException(code);
        }
    }

    /**
     * Application access to system power management
     * @param type 1:sleep 2:reboot 3:shutdown 4:wakeup
     */
    public void powerManager(int type, Object param) throws SeException {
        int code;
        // The type must lie in 1..4, the PM_* values below. Only negative native codes are errors
        // here.
        if (type < 1 || type > 4) {
            throw new SeException(-20003);
        }
        try {
            code = nativePowerManage(type, null);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code < 0) {
            throw new SeException(code);
        }
    }

    /**
     * Generate column setting data (including rebuild 、close firmware debug、delete apk certificate)
     * @param authCmd one of the AUTH_* commands
     * @param arg command argument
     * @param appName application name, must not be empty
     * @return the auth data (512 bytes)
     * @throws SeException Catch the SDK thrown exception
     */
    public byte[] requestAuth(int authCmd, int arg, String appName) throws SeException {
        int code;
        // The name is sent as getBytes() output, which uses the platform default charset (UTF-8 on
        // Android).
        if (TextUtils.isEmpty(appName)) {
            throw new SeException(-20003);
        }
        // The output buffer is fixed at 512 bytes and returned whole. authCmd itself is not
        // checked on the Java side.
        byte[] authData = new byte[512];
        try {
            code = nativeRequestAuth(authCmd, arg, appName.getBytes(), authData);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code < 0) {
            throw new SeException(code);
        }
        return authData;
    }

    /**
     * Confirm column operation
     * @param authData Column certificate
     * @throws SeException Catch the SDK thrown exception
     */
    public void confirmAuth(byte[] authData) throws SeException {
        int code;
        // The data must be exactly 512 bytes, the same size requestAuth returns.
        if (authData == null || authData.length != 512) {
            throw new SeException(-20003);
        }
        try {
            code = nativeConfirmAuth(authData);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code != 0) {
            throw new SeException(code);
        }
    }

    /**
     * Generate and save the certificate
     * @param cert Certificate Information
     * @param key  Private key
     * @throws SeException Catch the SDK thrown exception
     */
    public void storeCertKey(byte[] cert, byte[] key) throws SeException {
        int code;
        // The certificate must be exactly 512 bytes and the key exactly 256; any other size fails
        // before the native call.
        if (cert == null || key == null || cert.length != 512 || key.length !=
                256) {
            throw new SeException(-20003);
        }
        try {
            code = nativeStoreCertKey(cert, key);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code != 0) {
            throw new SeException(code);
        }
    }

    /**
     * Get the public key of the certificate
     * @return 公钥
     * @throws SeException Catch the SDK thrown exception
     */
    public byte[] getCertPuk() throws SeException {
        byte[] certOut = new byte[512];
        int code;
        try {
            code = nativeGetCertPuk(certOut);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code != 0) {
            throw new SeException(code);
        }
        return certOut;
    }

    /**
     * Both the input and the output are exactly 256 bytes.
     */
    public byte[] getCertData(byte[] cert) throws SeException {
        int code;
        if (cert == null || cert.length != 256) throw new
                SeException(-20003);
        byte[] certData = new byte[256];
        try {
            code = nativeGetCertData(cert, certData);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code != 0) {
            throw new SeException(code);
        }
        return certData;
    }

    /**
     * Query machine safety information
     * @return the safety information
     * @throws SeException Catch the SDK thrown exception
     */
    public AuthInfo getAuthInfo() throws SeException {
        int[] dSecStatus = new int[1];
        byte[] dAppDebugStatus = new byte[1];
        byte[] dSysDebugStatus = new byte[1];
        byte[] dSeclevel = new byte[1];
        byte[] reserved = new byte[5];
        int code;
        try {
            code = nativeGetAuthInfo(dSecStatus, dAppDebugStatus, dSysDebugStatus, dSeclevel,
                    reserved);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code != 0) {
            throw new SeException(code);
        }
        AuthInfo.Builder builder = new AuthInfo.Builder();
        builder.SecStatus(dSecStatus[0]);
        builder.APPDebugStatus(dAppDebugStatus[0]);
        builder.FWDebugStatus(dSysDebugStatus[0]);
        builder.Seclevel(dSeclevel[0]);
        builder.reserved(reserved);
        return builder.build();
    }

    /**
     * The native code is returned to the caller, not thrown; only -1015 becomes an exception,
     * reported as -31001.
     */
    public int sysTamperClear() throws SeException {
        int code = -1;
        try {
            code = nativeSysTamperClear();
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (code == -1015) {
            throw new SeException(-31001);
        }
        return code;
    }


    /**
     * The SecStatus parameter is parsed as hex through Long and then cast, so values up to
     * 0xFFFFFFFF fit. "80000000" gives -2147483648. An empty or missing value gives -1, and a
     * parse failure gives -31001.
     */
    public int getSecStatus() throws SeException {
        BaseSystemManager baseSystemManager = new BaseSystemManager();
        String secStatus;
        try {
            secStatus = baseSystemManager.getParam("SecStatus");
            if (!TextUtils.isEmpty(secStatus)) {
                return (int) Long.parseLong(secStatus, 16);
            }
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        } catch (BaseSysException e) {
            throw new SeException(e.getErrorCode());
        } catch (Exception e) {
            throw new SeException(-31001);
        }
        return -1;
    }

    public String getTamperLog() throws SeException {
        BaseSystemManager baseSystemManager = new BaseSystemManager();
        String tamperLog = "";
        try {
            tamperLog = baseSystemManager.getParam("TamperLog");
            Log.w(TAG, "++tamperLog ====" + tamperLog);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        } catch (BaseSysException e) {
            // A BaseSysException with code 0 is not an error; the log is then returned as an empty
            // string.
            if (e.getErrorCode() != 0) {
                throw new SeException(e.getErrorCode());
            }
        } catch (Exception e) {
            throw new SeException(-31001);
        }
        if (tamperLog == null) {
            tamperLog = "";
        }
        return tamperLog;
    }

    /**
     * Only negative results throw; the arguments are not checked here.
     */
    public void setWorkMode(int m, int s) throws SeException {

        int resp;
        try {
            resp = nativeBaseSetWorkMode(m, s);
        } catch (UnsatisfiedLinkError e) {
            throw new SeException(-31001);
        }
        if (resp < 0) {
            throw new SeException(resp);
        }
    }


    /** 系统防拆状态清除
     *
     */
    private static native int nativeSysTamperClear();

    /** 设置工作模式
     *
     */
    private static native int nativeBaseSetWorkMode(int m, int s);

    /** 设置唤醒源
     *
     * @param type : 唤醒源
     * @param status : 1.开启 0.关闭
     * @param data : 附加数据
     */
    private static native int nativeSetWakeup(int type, int status, byte[] data);


    /** 电源管理
     *
     * @param type : 1.休眠 2.重启 3.关机 4.唤醒
     * @param params : 附加参数
     */
    private static native int nativePowerManage(int type, byte[] params);

    /** 认证请求
     *
     * @param state 认证指令
     * @param data 指令参数
     * @param appId : 应用名称
     * @param auth : 输出的认证数据
     */
    private static native int nativeRequestAuth(int state, int data, byte[] appId, byte[] auth);

    /** 认证确认
     *
     * @param auth 认证数据
     */
    private static native int nativeConfirmAuth(byte[] auth);

    /**
     * 应用证书生成
     *
     * @param cert 应用证书
     * @param key  应用证书密钥
     **/
    private static native int nativeStoreCertKey(byte[] cert, byte[] key);

    /**
     * 应用原始公钥获取
     *
     * @param cert 输出的公钥
     **/
    private static native int nativeGetCertPuk(byte[] cert);

    private static native int nativeGetCertData(byte[] incert, byte[] outcert);

    /**
     * 获取认证信息
     *
     * @param secStatus 安全启动状态
     * @param appDebug 应用调试状态
     * @param fwDebug 固件调试状态
     * @param seclevel 安全等级
     * @param reserved 预留
     */
    private static native int nativeGetAuthInfo(int[] secStatus, byte[] appDebug, byte[] fwDebug, byte[] seclevel, byte[] reserved);

    /**
     * The AUTH_* values are used as authCmd in requestAuth.
     */
    public static final int AUTH_SWITCH_DEBUG = 0x01;// 开启关闭调试
    public static final int AUTH_CLS_TEMPER = 0x02;// 温感清除
    public static final int AUTH_REWRITE_SN = 0x03;// 重新获取 SN
    public static final int AUTH_DELET_APPCERT = 0x04;// 删除证书

    /**
     * These are the wakeup sources that setWakeup accepts as src, 1..3.
     */
    public static final int IC_CARD_WAKE = 0x01; // IC卡
    public static final int MGR_CARD_WAKE = 0x02; // 管理员卡
    public static final int KEY_STROKE_WAKE = 0x03; // 键盘

    /**
     * These are the types that powerManager accepts, 1..4.
     */
    public static final int PM_SLEEP = 0x01; //系统休眠
    public static final int PM_REBOOT = 0x02; //系统重启
    public static final int PM_SHUTDOWN = 0x03; //关机
    public static final int PM_WAKEUP = 0x04; //唤醒关机


}
