/*
 * Wraps the terminal's native system functions as instance methods that throw BaseSysException on
 * failure: beeper, real-time clock, named parameters, random bytes, key injection, shared-library
 * install and removal, and AP configuration updates. Every public method follows the same shape.
 * It validates its arguments, calls one private static native function, turns an
 * UnsatisfiedLinkError into error code -31001, and turns a failing native status into an exception
 * carrying that status. The named getters and setters at the end only feed fixed parameter names
 * into getParam and setParam, so all parameter traffic goes through those two methods.
 */
package com.sunmi.api;

import android.text.TextUtils;
import android.util.Log;

import com.sunmi.api.bean.SystemTime;
import com.sunmi.api.exception.BaseSysException;
import com.sunmi.api.utils.ByteUtil;

import java.util.Arrays;

public class BaseSystemManager extends BaseManager
{
    /**
     * Used only by the log line in getTime.
     */
    private static final String TAG = "BaseSystemManager";
    /**
     * Parameter names that the named getters and setters at the end of the class pass verbatim to
     * getParam and setParam.
     */
    private static final String SN = "SN";
    private static final String CSN = "CSN";
    private static final String TUSN = "TUSN";
    private static final String SDKVersion = "SDKVersion";
    private static final String SecMode = "SecMode";
    private static final String PCD_PARAM_A = "PCD_PARAM_A";
    private static final String PCD_PARAM_B = "PCD_PARAM_B";
    private static final String PCD_PARAM_C = "PCD_PARAM_C";

    /**
     * Delegates to the inherited generic getInstance, passing this class as the type to obtain.
     */
    public static BaseSystemManager getInstance(){
        return getInstance(BaseSystemManager.class);
    }

    /**
     * Each native call returns an int status. Most callers treat 0 as success, getTime treats any
     * non-negative value as success, and getParam treats a positive value as the byte length of
     * the result.
     */
    private static native int nativeBeep(int duration, int freq);

    private static native int nativeSetTime(short y, short m, short d, short h, short min, short s);

    /**
     * Each one-element array is an out-parameter that the native side fills with one clock field.
     */
    private static native int nativeGetTime(short[] y, short[] m, short[] d, short[] h, short[] min, short[] s);

    private static native int nativeSetParam(byte[] name, byte[] value);

    /**
     * Writes the parameter value into the caller's buffer, whose capacity is passed as len, and
     * returns the number of bytes written.
     */
    private static native int nativeGetParam(byte[] name, byte[] value, int len);

    private static native int nativeGetRandom(byte[] data, int len);

    private static native int nativeSysPutKey(byte key);

    private static native int nativeSysInstallShareLib(byte[] name);

    private static native int nativeSysDeleteShareLib(byte[] name);

    private static native int nativeSysUpdateAPCfg(byte[] name);

    /**
     * 蜂鸣器蜂鸣
     *
     * @param duration 音频持续时间
     * @param freq     音频频率
     * @throws BaseSysException
     */
    public void beep(int duration, int freq) throws BaseSysException
    {
        int ret;
        try
        {
            ret = nativeBeep(duration, freq);
        }
        catch (UnsatisfiedLinkError e)
        {
            // A missing native library surfaces as UnsatisfiedLinkError on the call. It is mapped
            // to -31001 here and in every other wrapper in this class.
            throw new BaseSysException(-31001);
        }
        // Any nonzero native status is forwarded unchanged as the exception's error code.
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }
    }

    /**
     * 设置系统时间
     *
     * @param time
     * @throws BaseSysException
     */
    public void setTime(SystemTime time) throws BaseSysException
    {
        // A null time and every out-of-range field all raise the same -20003, so the caller cannot
        // tell which field was rejected.
        if (time == null)
        {
            throw new BaseSysException(-20003);
        }
        // The accepted year range is 1990 to 2099 inclusive, so 1989 and 2100 are both rejected.
        if (time.getYear() < 1990 || time.getYear() > 2099)
        {
            throw new BaseSysException(-20003);
        }
        if (time.getMon() < 1 || time.getMon() > 12)
        {
            throw new BaseSysException(-20003);
        }
        // Each field is checked on its own, so month 2 with day 31 passes these checks.
        if (time.getDay() < 1 || time.getDay() > 31)
        {
            throw new BaseSysException(-20003);
        }
        if (time.getHour() < 0 || time.getHour() > 23)
        {
            throw new BaseSysException(-20003);
        }
        if (time.getMin() < 0 || time.getMin() > 59)
        {
            throw new BaseSysException(-20003);
        }
        if (time.getSec() < 0 || time.getSec() > 59)
        {
            throw new BaseSysException(-20003);
        }

        int ret;

        try
        {
            // Narrowing to short cannot overflow here, because the checks above cap every field at
            // 2099 or below.
            ret = nativeSetTime((short) time.getYear(), (short) time.getMon(), (short) time.getDay(),
                    (short) time.getHour(), (short) time.getMin(), (short) time.getSec());
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }
    }

    /**
     * 获取系统时间
     *
     * @return 系统时间
     * @throws BaseSysException
     */
    public SystemTime getTime() throws BaseSysException
    {
        // One-element arrays serve as out-parameters, because Java cannot pass primitives by
        // reference to the native call.
        short y[] = new short[1], m[] = new short[1], d[] = new short[1], h[] = new short[1], min[] = new short[1], s[] = new short[1];

        long ret;
        try
        {
            ret = nativeGetTime(y, m, d, h, min, s);
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        // Logs the raw native status at warning level on every call, including successful ones.
        Log.w(TAG, " time = " + ret);

        // Only a negative status counts as failure, and it is reported as -20003 rather than the
        // native code. Zero or any positive value proceeds to build the result.
        if (ret < 0)
        {
            throw new BaseSysException(-20003);
        }
        // Each short read from the arrays is widened and copied into a fresh SystemTime, so the
        // caller gets its own object.
        SystemTime systemTime = new SystemTime();
        systemTime.setYear(y[0]);
        systemTime.setMon(m[0]);
        systemTime.setDay(d[0]);
        systemTime.setHour(h[0]);
        systemTime.setMin(min[0]);
        systemTime.setSec(s[0]);

        return systemTime;
    }

    /**
     * 设置参数
     *
     * @param name 参数名
     * @param value 参数值
     * @throws BaseSysException
     */
    public void setParam(String name, String value) throws BaseSysException
    {
        // TextUtils.isEmpty treats null as empty, so a null or "" name or value raises -20003
        // before any native call.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(value))
        {
            throw new BaseSysException(-20003);
        }
        int ret;

        try
        {
            ret = nativeSetParam(ByteUtil.string2SPBytes(name), ByteUtil.string2SPBytes(value));
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }
    }

    /**
     * 获取参数
     *
     * @param name 参数名
     * @return 参数值
     * @throws BaseSysException
     */
    public String getParam(String name) throws BaseSysException
    {
        if (TextUtils.isEmpty(name))
        {
            throw new BaseSysException(-20003);
        }
        int ret;
        // A fixed 2048-byte buffer caps the longest value that can be returned. Its length is
        // passed so the native side knows the capacity.
        byte[] value = new byte[2048];

        try
        {
            ret = nativeGetParam(ByteUtil.string2SPBytes(name), value, value.length);
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        // ret is the byte count written. Zero also throws, with error code 0, so an empty stored
        // value cannot be read back. Negative native codes are forwarded as-is.
        if (ret <= 0)
        {
            throw new BaseSysException(ret);
        }

        // Trims the buffer to the reported length before decoding with the platform default
        // charset. For example, ret 12 decodes exactly the first 12 bytes.
        return new String(Arrays.copyOf(value, ret));
    }

    /**
     * 获取随机数
     *
     * @param len 获取的随机数长度
     * @return 随机数
     * @throws BaseSysException
     */
    public byte[] getRandom(int len) throws BaseSysException
    {
        // Only 1 to 256 bytes may be requested, so len 0 or 257 raises -20003.
        if (len < 1 || len > 256)
        {
            throw new BaseSysException(-20003);
        }
        int ret;
        // The buffer is sized exactly to len and returned as-is when the native call reports 0.
        byte[] data = new byte[len];

        try
        {
            ret = nativeGetRandom(data, len);
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }

        return data;
    }

    /**
     * 重定义系统按键值
     *
     * @param keyValue 系统按键值
     * @throws BaseSysException
     */
    public void sysPutKey(byte keyValue) throws BaseSysException
    {
        int ret;
        try
        {
            ret = nativeSysPutKey(keyValue);
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }
    }

    /**
     * 安装so库
     *
     * @param path so库路径
     * @throws BaseSysException
     */
    public void installShareLib(String path) throws BaseSysException
    {
        int ret;

        try
        {
            ret = nativeSysInstallShareLib(ByteUtil.string2SPBytes(path));
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }
    }

    /**
     * 删除so库
     *
     * @param name so库文件名
     * @throws BaseSysException
     */
    public void deleteShareLib(String name) throws BaseSysException
    {
        int ret;

        try
        {
            ret = nativeSysDeleteShareLib(ByteUtil.string2SPBytes(name));
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }
    }

    /**
     * 更新AP配置文件
     *
     * @param path 配置文件路径
     * @throws BaseSysException
     */
    public void updateAPCfg(String path) throws BaseSysException
    {
        int ret;

        try
        {
            ret = nativeSysUpdateAPCfg(ByteUtil.string2SPBytes(path));
        }
        catch (UnsatisfiedLinkError e)
        {
            throw new BaseSysException(-31001);
        }
        if (ret != 0)
        {
            throw new BaseSysException(ret);
        }
    }

    /**
     * 获得SN
     *
     * @return sn值
     * @throws BaseSysException
     */
    public String getSN() throws BaseSysException
    {
        // Each getter below reads one fixed-name parameter through getParam. It therefore inherits
        // the 2048-byte limit and the exception raised when the value is empty.
        return getParam(SN);
    }

    /**
     * 获得CSN
     *
     * @return csn值
     * @throws BaseSysException
     */
    public String getCSN() throws BaseSysException
    {
        return getParam(CSN);
    }

    /**
     * 获得TUSN
     *
     * @return tusn值
     * @throws BaseSysException
     */
    public String getTUSN() throws BaseSysException
    {
        return getParam(TUSN);
    }

    /**
     * 获得SDK版本号
     *
     * @return SDK版本号
     * @throws BaseSysException
     */
    public String getSDKVersion() throws BaseSysException
    {
        return getParam(SDKVersion);
    }

    /**
     * 获得安全模式配置参数值
     *
     * @return 安全模式
     * @throws BaseSysException
     */
    public String getSecMode() throws BaseSysException
    {
        return getParam(SecMode);
    }

    /**
     * 获取PCD_PARAM_A参数值
     *
     * @return PCD_PARAM_A 参数值
     * @throws BaseSysException 异常
     */
    public String getPCDParamA() throws BaseSysException
    {
        return getParam(PCD_PARAM_A);
    }

    /**
     * 获取PCD_PARAM_B参数值
     *
     * @return PCD_PARAM_B 参数值
     * @throws BaseSysException 异常
     */
    public String getPCDParamB() throws BaseSysException
    {
        return getParam(PCD_PARAM_B);
    }

    /**
     * 获取PCD_PARAM_C参数值
     *
     * @return PCD_PARAM_C 参数值
     * @throws BaseSysException 异常
     */
    public String getPCDParamC() throws BaseSysException
    {
        return getParam(PCD_PARAM_C);
    }

    /**
     * 设置安全模式配置参数
     *
     * @param mode 安全模式
     * @throws BaseSysException 异常
     */
    public void setSecMode(String mode) throws BaseSysException
    {
        // Each setter below passes through setParam, so an empty or null value raises -20003
        // before reaching the native side.
        setParam(SecMode, mode);
    }

    /**
     * 设置PCD_PARAM_A配置参数
     *
     * @param value 参数值
     * @throws BaseSysException 异常
     */
    public void setPCDParamA(String value) throws BaseSysException
    {
        setParam(PCD_PARAM_A, value);
    }

    /**
     * 设置PCD_PARAM_B配置参数
     *
     * @param value 参数值
     * @throws BaseSysException 异常
     */
    public void setPCDParamB(String value) throws BaseSysException
    {
        setParam(PCD_PARAM_B, value);
    }

    /**
     * 设置PCD_PARAM_C配置参数
     *
     * @param value 参数值
     * @throws BaseSysException 异常
     */
    public void setPCDParamC(String value) throws BaseSysException
    {
        setParam(PCD_PARAM_C, value);
    }
}
