/*
 * Implements the SPISys system-control interface by sending each call to one of three back ends:
 * TLV commands through one static MFManager shared by every caller, remote calls on the system or
 * phone-manager service returned by ServiceHelper, or Android framework calls and broadcasts made
 * with the stored Context. Instances come only from getInstance, which also stores the Context
 * that the receiver, package, resource and broadcast paths read; each call replaces the Context
 * stored before it. Most methods log their inputs, catch the back end's exception, print it and
 * return a fallback such as false, -1, null or "-1". A group of unsupported methods instead throws
 * SPSysException with the METHOD_UNAVAILABLE code. String arguments sent over TLV are written as a
 * one-byte length followed by the bytes, and several fields are joined with merage or
 * BytesUtil.merage.
 */
package com.dorvafen.spiralis.sys;

import app.manager.MFManager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.RemoteException;
import android.telephony.euicc.EuiccManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dorvafen.spiralis.EGenericsReturnsSP;
import com.dorvafen.spiralis.sys.enums.EBeepModeSP;
import com.dorvafen.spiralis.sys.enums.ELocationModeSP;
import com.dorvafen.spiralis.sys.enums.ENavigationKeySP;
import com.dorvafen.spiralis.sys.enums.EPosMenuSP;
import com.dorvafen.spiralis.deviceinfo.enums.ETermInfoKeySP;
import com.dorvafen.spiralis.sys.enums.ETouchModeSP;
import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.DeviceUtil;
import com.dorvafen.spiralis.util.Hardware;
import com.dorvafen.spiralis.util.Log;
import com.dorvafen.spiralis.util.Misc;
import com.dorvafen.spiralis.util.ServiceHelper;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import dorvafen.hardware.MFLLstr;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Singleton: the constructor is private and getInstance creates the only instance on first use.
 * The hardware channel, Context and receiver are static, so every caller shares them, and only the
 * LED array belongs to the instance.
 */
public class SysImpl implements SPISys{
    /**
     * TAG
     */
    private static final String TAG = "SysImpl";

    /**
     * 自定义广播ACTION
     */
    private static final String ACTION_MF_KEYCODE = "com.dorvafen.keycode";

    /**
     * Created on the first getInstance call and never cleared, so the same object is returned for
     * the life of the process.
     */
    private static SysImpl sysImpl;
    /**
     * Set on every getInstance call. Receiver registration, package lookups, broadcasts, resources
     * and system-service lookups all read it, so a null here makes those paths throw
     * NullPointerException.
     */
    private static Context mContext;
    private static Activity mActivity;
    /**
     * Single hardware command channel, created when the class loads and shared by the static
     * helpers and the instance. Each command passes its own fresh receive buffer, so no reply data
     * carries over between calls.
     */
    private static MFManager mfManager = new MFManager();
    /**
     * Holds the key-code receiver that is currently registered, or null when none is. The register
     * and unregister methods keep this field in step with the Context, so at most one receiver
     * from this class is registered at a time.
     */
    private static KeyCodeGetReceiver keyCodeGetReceiver;
    /**
     * On/off flags for four LEDs, indexed 0 to 3. ledControlSP changes one slot and then sends all
     * four flags, so the other slots keep the values from earlier calls.
     */
    public boolean[] led = new boolean[4];

    /**
     * Sets all four LED flags to off. A new boolean array already starts false, so the loop only
     * writes the start state explicitly.
     */
    private SysImpl() {
        for (int i = 0; i < 4; i++) {
            led[i] = false;
        }
    }

    /**
     * Sends command "000045" with payload 0x00; enableFullKeyboard sends the same command with
     * 0x01. If tlvCmd reports a positive result, the method returns the start of the reply decoded
     * by Misc.bytes2int. Otherwise it returns -1, and it also returns -1 when tlvCmd throws.
     */
    private static int disableFullKeyboard() {
        int ret = -1;
        try {
            byte[] recvData = new byte[64];
            byte[] data = { 0x00 };

            // Only a positive tlvCmd result counts as a reply. Zero or a negative value leaves ret
            // at -1 and the 64-byte buffer is not read.
            if (mfManager.tlvCmd(recvData, "000045", data, data.length) > 0) {
                ret = Misc.bytes2int(recvData, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Sends command "000048" with 0x01 to block key events. The byte sense is the reverse of the
     * full-keyboard pair, where 0x00 is the disabling value. Results are handled as in
     * disableFullKeyboard.
     */
    private static int disableKeyEvent() {
        int ret = -1;
        try {
            byte[] recvData = new byte[64];
            byte[] data = { 0x01 };

            if (mfManager.tlvCmd(recvData, "000048", data, data.length) > 0) {
                ret = Misc.bytes2int(recvData, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Counterpart of disableFullKeyboard: same command "000045", payload 0x01, and the same -1
     * fallback.
     */
    private static int enableFullKeyboard() {
        int ret = -1;
        try {
            byte[] recvData = new byte[64];
            byte[] data = { 0x01 };

            if (mfManager.tlvCmd(recvData, "000045", data, data.length) > 0) {
                ret = Misc.bytes2int(recvData, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Counterpart of disableKeyEvent: same command "000048" with payload 0x00. enableKeyEventSP
     * calls it right after enableFullKeyboard.
     */
    private static int enableKeyEvent() {
        int ret = -1;
        try {
            byte[] recvData = new byte[64];
            byte[] data = { 0x00 };

            if (mfManager.tlvCmd(recvData, "000048", data, data.length) > 0) {
                ret = Misc.bytes2int(recvData, 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    /**
     * Synchronized so two threads cannot both see null and build two instances. The Context is
     * replaced on every call, even when the instance already exists. Later methods therefore use
     * the Context from the most recent call.
     */
    public static synchronized SysImpl getInstance(Context context) {
        if (sysImpl == null) {
            sysImpl = new SysImpl();
        }
        mContext = context;
        return sysImpl;
    }

    /**
     * 将设备返回的USB功能位转换为USB模式值
     * @param usbMode
     * @return
     */
    private int mapUSBModeToInt(int usbMode) {
        // Inverse of mapIntToUSBFunction: takes the single function bit reported by the device and
        // returns its mode index 0 to 5. For example, 0x10 gives 2 and 0x80 gives 4. A combination
        // of bits such as 0x14, or any other unlisted value, gives -1.
        Log.d(TAG, "usbMode :" + usbMode);
        switch (usbMode) {
            case 0:
                return 0;
            case 0x4:
                return 1;
            case 0x10:
                return 2;
            case 0x8:
                return 3;
            case 0x80:
                return 4;
            case 0x20:
                return 5;
            default:
                return -1; // 未知模式
        }
    }

    /**
     * 拼接多个字节数组
     * @param byteArray
     * @return
     */
    private static byte[] merage(byte[][] byteArray) {
        // Joins the arrays in order, and an empty outer array gives an empty result. A null entry
        // throws IllegalArgumentException, which the IOException handler does not catch, so it
        // reaches the caller. The result is null only if a write fails with IOException.
        byte[] mergedByte = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            for (byte[] bytes : byteArray) {
                if (bytes != null) {
                    out.write(bytes);
                } else {
                    // A null part is rejected rather than skipped, so the joined payload never
                    // silently loses a field.
                    throw new IllegalArgumentException("");
                }
            }
            mergedByte = out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Closing a ByteArrayOutputStream has no effect, so this finally block never
                // changes the returned bytes.
                out.close();
                out = null;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return mergedByte;
    }

    // 假设 JSON 对象中键对应的值是布尔类型
    private HashMap<String, Boolean> parseJSONObjectBoolean(JSONObject jsonObject) throws JSONException {
        // Copies every top-level key with its boolean value. A value that getBoolean cannot read
        // throws JSONException. That ends the parse and passes up to updateCustomerResource, which
        // stops applying its remaining sections.
        HashMap<String, Boolean> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            boolean value = jsonObject.getBoolean(key);
            map.put(key, value);
        }
        return map;
    }

    // 如果 EPosMenuSP 是一个枚举，假设 JSON 对象中的键与枚举的名字对应
    private HashMap<EPosMenuSP, Boolean> parseJSONObjectPosMenuMap(JSONObject jsonObject) throws JSONException {
        // Each key must exactly match an EPosMenuSP constant name, including case. An unknown name
        // makes valueOf throw IllegalArgumentException, which ends the parse the same way as a bad
        // value.
        HashMap<EPosMenuSP, Boolean> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            EPosMenuSP enumKey = EPosMenuSP.valueOf(key); // 假设 key 对应枚举的名字
            boolean value = jsonObject.getBoolean(key);
            map.put(enumKey, value);
        }
        return map;
    }

    // 假设 JSON 对象中键对应的值是字符串
    private HashMap<String, String> parseJSONObjectString(JSONObject jsonObject) throws JSONException {
        // Copies every key with its value read through getString. updateCustomerResource uses the
        // keys as package names and the values as passwords.
        HashMap<String, String> map = new HashMap<>();
        Iterator<String> keys = jsonObject.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            String value = jsonObject.getString(key);
            map.put(key, value);
        }
        return map;
    }

    /**
     * Reads the file line by line and joins the lines with no separator. This keeps JSON text
     * parseable but drops the line breaks inside the content. A missing file throws
     * FileNotFoundException to the caller.
     */
    private String readFile(String filePath) throws IOException {
        File file = new File(filePath);
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader bufferedReader = new BufferedReader(new FileReader(file));
        String line;

        while ((line = bufferedReader.readLine()) != null) {
            stringBuilder.append(line);
        }

        bufferedReader.close();
        return stringBuilder.toString();
    }

    /**
     * Needs the Context stored by getInstance. Any failure, including a null Context, is only
     * logged at info level, and in that case the field may hold a receiver that was never
     * registered.
     */
    public static void registerKeyCodeGetReceiver() {
        try {
            Log.i(TAG, "registerKeyCodeGetReceiver");

            // Each call first unregisters any earlier receiver, then builds and registers a new
            // one and keeps its reference.
            unregisterKeyCodeGetReceiver();
            keyCodeGetReceiver = new KeyCodeGetReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ACTION_MF_KEYCODE);
            // The filter matches only the custom key-code action, so no other broadcast reaches
            // this receiver.
            mContext.registerReceiver(keyCodeGetReceiver, intentFilter);
        } catch (Exception e) {
            Log.i(TAG, e.getMessage());
        }
    }

    /**
     * 序列化 Map<ETermInfoKeySP, String>
     * @param settings
     * @return
     */
    private static byte[] serializeMap(Map<ETermInfoKeySP, String> settings) {
        // Writes the map with standard Java object serialization. The bytes can be read back only
        // with ObjectInputStream and a compatible EPosMenuSP-style key class, here ETermInfoKeySP.
        // An IOException is printed and the method returns null.
        try {
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(settings);
            objOut.close();
            return byteOut.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Does nothing but log when no receiver is registered. If unregistering throws, for example
     * IllegalArgumentException for a receiver the Context does not know, the error is logged as a
     * warning. The field is cleared in every case, so the next register starts from nothing.
     */
    public static void unregisterKeyCodeGetReceiver() {
        Log.i(TAG, "unregisterKeyCodeGetReceiver");
        if (keyCodeGetReceiver != null) {
            try {
                mContext.unregisterReceiver(keyCodeGetReceiver);
            } catch (Exception e) {
                Log.w(TAG, e.getMessage());
            }
        }
        keyCodeGetReceiver = null;
    }

    /**
     * add new IServiceSP service
     *
     * @param name    service name
     * @param iBinder binder iBinder
     * @throws SPSysException
     */
    @Override
    public void addServiceSP(String name, IBinder iBinder) throws SPSysException {
        // Passes the name and binder unchanged to the system service. Every exception is printed
        // and swallowed, so the caller gets no sign of a failure.
        Log.d(TAG, "######addServiceSP######");
        Log.d(TAG, "name:" + name);
        Log.d(TAG, "iBinder:" + iBinder);
        try {
            ServiceHelper.getSpSys().addServiceSP(name, iBinder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param mode    SPISys.EBeepModeSP
     * @param timeout in millisecond
     * @return bool
     */
    @Override
    public boolean beepSP(EBeepModeSP mode, int timeout) throws SPSysException {
        // Converts the mode to a frequency in hertz and plays one tone of timeout milliseconds
        // through beep2; for example, FREQUENCE_3 plays 1501 Hz. A constant not listed keeps the
        // 1000 Hz default. A null mode makes the enum switch throw NullPointerException. The
        // method returns true whatever beep2 does.
        Log.d(TAG, "######beepSP######");
        Log.d(TAG, "mode:" + mode);
        Log.d(TAG, "timeMs:" + timeout);
        int frequency = 1000;
        switch (mode) {
            case FREQUENCE_0:
                frequency = 750;
                break;
            case FREQUENCE_1:
                frequency = 751;
                break;
            case FREQUENCE_2:
                frequency = 1001;
                break;
            case FREQUENCE_3:
                frequency = 1501;
                break;
            case FREQUENCE_4:
                frequency = 1751;
                break;
            case FREQUENCE_5:
                frequency = 2501;
                break;
            case FREQUENCE_6:
                frequency = 2751;
                break;
            case FREQUENCE_7:
                frequency = 3250;
                break;
        }

        mfManager.beep2(frequency, timeout);

        return true;
    }

    /**
     * 检查packageName所指定的应用是否拥有某权限
     *
     * @param packageName 应用包名
     * @param usesPermission 要验证的权限
     * @return 应用拥有该权限时，返回true；否则返回false
     * @throws SPSysException
     */
    @Override
    public boolean checkPermissionSP(String packageName, String usesPermission) throws SPSysException {
        // Checks only the permissions the package requests in its manifest, so true means
        // requested, not granted at runtime. An unknown package is caught and gives false. A
        // package that requests no permissions has a null array, which also gives false.
        Log.d(TAG, "######checkPermissionSP######");
        Log.d(TAG, "######packageName:" + packageName);
        Log.d(TAG, "######usesPermission:" + usesPermission);
        boolean ret = false;
        try {
            PackageManager manager = mContext.getPackageManager();
            PackageInfo packageInfo = manager.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            String[] requestedPermissions = packageInfo.requestedPermissions;//获取到application中所有的权限
            ret = requestedPermissions != null && Arrays.asList(requestedPermissions).contains(usesPermission);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * @return @see boolean
     */
    @Override
    public boolean clearScheduleRebootSP() throws SPSysException {
        // Unsupported here: after logging, the method throws SPSysException with the
        // METHOD_UNAVAILABLE code.
        Log.d(TAG, "######clearScheduleRebootSP######");
        /** {@link SPISys#clearScheduleRebootSP()} */
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 禁止应用退键、Home键、按键监听、下拉系统菜单
     *
     * @return @see boolean
     * @throws SPSysException
     */
    @Override
    public boolean disableKeyEventSP() throws SPSysException {
        // Runs three steps in order: block the full keyboard, block key events, then register the
        // key-code receiver. Both hardware results are ignored and the method returns true.
        // enableKeyEventSP undoes the same three steps.
        Log.d(TAG, "######disableKeyEventSP######");
        disableFullKeyboard();
        disableKeyEvent();
        registerKeyCodeGetReceiver();
        return true;
    }

    /**
     * disable pos apps menu
     *
     * @param appsMap <菜单项, 禁用true /允许false>
     * @throws SPSysException
     */
    @Override
    public void disablePosMenuSP(Map<EPosMenuSP, Boolean> appsMap) throws SPSysException {
        // Converts the enum keys to their toString names, Java-serializes the resulting HashMap,
        // and sends those bytes as the payload of command "000046". The device reply is only
        // logged. A null appsMap throws NullPointerException in the loop, which sits outside the
        // try block; later failures are printed and swallowed.
        Log.d(TAG, "######disablePosMenuSP######");
        // 使用新的 HashMap 来存储转换后的数据
        Map<String, Boolean> transformedMap = new HashMap<>();
        // 遍历原始 Map，将每个 EPosMenuSP 转换为 String
        for (Map.Entry<EPosMenuSP, Boolean> entry : appsMap.entrySet()) {
            // 将 EPosMenuSP 转换为 String
            String key = entry.getKey().toString();
            Boolean value = entry.getValue();
            // 将转换后的键值对存入新 Map
            transformedMap.put(key, value);
        }
        try {
            byte[][] byteArray;
            ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

            ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
            objOut.writeObject(transformedMap); // Java 序列化
            objOut.flush();
            // Wraps the serialized bytes in a one-element array for merage, which with a single
            // element returns a copy of the same content.
            byteArray = new byte[][] { byteOut.toByteArray() };

            byte[] mergedByte = merage(byteArray);
            byte[] recvData = new byte[16];

            int ret = mfManager.tlvCmd(recvData, "000046", mergedByte, mergedByte.length);
            Log.d(TAG, "ret :" + ret);
            if (ret > 0) {
                Log.d(TAG, "value : " +BytesUtil.bytes2HexString(recvData));
            }
            Log.d(TAG, "mergedByte : "+ BytesUtil.bytes2HexString(mergedByte));
            for (byte b : mergedByte) {
                System.out.print(b + " ");
            }
            // 将 byte[] 反序列化为 Map<String, Object>
            ByteArrayInputStream byteIn = new ByteArrayInputStream(mergedByte);
            ObjectInputStream objIn = new ObjectInputStream(byteIn);
            @SuppressWarnings("unchecked")
            Map<String, Boolean> deserializedMap = (Map<String, Boolean>) objIn.readObject();
            objIn.close();
            byteIn.close();

            // 使用反序列化后的数据
            Log.d(TAG, "byteMap : " + deserializedMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * enable or disable ADB and MTP
     * 使能或者禁止ADB调试工具
     *
     * @param enable if true can use, else can not use
     */
    @Override
    public boolean enableADBandMTPSP(boolean enable) throws SPSysException {
        // Returns the service's answer, or false when the remote call throws RemoteException.
        // Other runtime exceptions are not caught and reach the caller.
        Log.d(TAG, "######enableADBandMTPSP#####");
        Log.d(TAG, "######enable: " + enable);
        try {
            return ServiceHelper.getSpSys().enableADBandMTP(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @param packageName package name
     * @param enable      if true can use, else can not use
     */
    @Override
    public void enableApplicationSP(String packageName, boolean enable) throws SPSysException {
        // Passes the package name and flag through to the service. Every exception is swallowed,
        // so a failure shows only in the log.
        Log.d(TAG, "#####enableApplicationSP#####");
        Log.d(TAG, "#####applicationName: " + packageName);
        Log.d(TAG, "#####enable: " + enable);
        try {
            ServiceHelper.getSpSys().enableApplicationSP(packageName, enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 允许/禁止配件的AUTH_DOWNLOAD权限
     *
     * @param enable true:允许；false:禁止
     */
    @Override
    public void enableAuthDownloadSP(boolean enable) throws SPSysException {
        // Unsupported: after logging, the method throws SPSysException with the METHOD_UNAVAILABLE
        // code.
        Log.d(TAG, "#####enableAuthDownloadSP#####");
        Log.d(TAG, "#####enadle: " + enable);
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 是否允许从网络获取日期和时间
     *
     * @param enable boolean
     */
    @Override
    public void enableAutoTimeSP(boolean enable) throws SPSysException {
        // Only RemoteException is caught. The method returns nothing, so the caller cannot tell
        // whether the setting changed.
        Log.d(TAG, "#####enableAutoTimeSP#####");
        Log.d(TAG, "#####enadle: " + enable);
        try {
            ServiceHelper.getSpSys().enableAutoTime(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 从网络获取时区还是不采用
     *
     * @param enable boolean
     */
    @Override
    public void enableAutoTimeZoneSP(boolean enable) throws SPSysException {
        // Same pattern as enableAutoTimeSP. isAutoTimeZoneSP reads the setting back.
        Log.d(TAG, "#####enableAutoTimeZoneSP#####");
        Log.d(TAG, "#####enadle: " + enable);
        try {
            ServiceHelper.getSpSys().enableAutoTimeZone(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * enable or disable base usb channel
     *
     * @param enable if true can use, else can not use
     */
    @Override
    public void enableBaseUsbSP(boolean enable) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "#####enableBaseUsbSP#####");
        Log.d(TAG, "#####enadle: " + enable);
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 允许/禁止以太网共享
     *
     * @param enable true:允许；false:禁止
     */
    @Override
    public void enableEthernetTetherSP(boolean enable) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "#####enableEthernetTetherSP#####");
        Log.d(TAG, "#####enadle: " + enable);
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 开启按键事件接收
     *
     * @return boolean
     */
    @Override
    public boolean enableKeyEventSP() throws SPSysException {
        // Reverse of disableKeyEventSP: re-enable the full keyboard, re-enable key events, then
        // unregister the receiver. Hardware results are ignored and the method returns true.
        Log.d(TAG, "#####enableKeyEventSP#####");
        enableFullKeyboard();
        enableKeyEvent();
        unregisterKeyCodeGetReceiver();
        return true;
    }

    /**
     * 允许使用位置服务
     *
     * @param enable if true can use, else can not use
     * @return bool
     */
    @Override
    public boolean enableLocationSP(boolean enable) throws SPSysException {
        // Returns the service result. False can mean the service refused or that the remote call
        // failed.
        Log.d(TAG, "#####enableLocationSP#####");
        Log.d(TAG, "#####enadle: " + enable);
        try {
            return ServiceHelper.getSpSys().enableLocation(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * if true can use, else can not use
     *
     * @param enable bool
     */
    @Override
    public void enableNavigationBarSP(boolean enable) throws SPSysException {
        // Every exception is swallowed. isNavigationBarEnabledSP reads the state back from the
        // same service.
        Log.d(TAG, "#####enableNavigationBarSP#####");
        Log.d(TAG, "#####enadle: " + enable);
        try {
            ServiceHelper.getSpSys().enableNavigationBarSP(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使能导航键
     *
     * @param navigationKey 键值
     * @param enable        true:开启，false：关闭
     */
    @Override
    public void enableNavigationKeySP(ENavigationKeySP navigationKey, boolean enable) throws SPSysException {
        // Combination values are first expanded into recursive calls, one for each single key. A
        // single key matches no case and goes straight to the code check. The value's own code is
        // then sent to the service only if it is at most 2, so a constant with a larger code acts
        // only through its expansion. For example, BACK_HOME with false makes one call for BACK
        // and one for HOME, and each is then checked against the same code limit.
        Log.d(TAG, "#####enableNavigationKeySP#####");
        Log.d(TAG, "#####eNavigationKeySP: " + navigationKey);
        Log.d(TAG, "enable :"+enable);

        // A null key throws NullPointerException here, before any service call is made.
        switch(navigationKey){
            case BACK_HOME:
                enableNavigationKeySP(ENavigationKeySP.BACK, enable);
                enableNavigationKeySP(ENavigationKeySP.HOME, enable);
                break;
            case RECENT_HOME:
                enableNavigationKeySP(ENavigationKeySP.HOME, enable);
                enableNavigationKeySP(ENavigationKeySP.RECENT, enable);
                break;
            case BACK_RECENT:
                enableNavigationKeySP(ENavigationKeySP.RECENT, enable);
                enableNavigationKeySP(ENavigationKeySP.BACK, enable);
                break;
            case BACK_HOME_RECENT:
                enableNavigationKeySP(ENavigationKeySP.HOME, enable);
                enableNavigationKeySP(ENavigationKeySP.RECENT, enable);
                enableNavigationKeySP(ENavigationKeySP.BACK, enable);
                break;
        }

        int code = navigationKey.getCode();

        // Codes above 2 stop here and are never forwarded.
        if (code <= 2) {
            Log.d(TAG, "code :"+code);
            try {
                ServiceHelper.getSpSys().enableNavigationKeySP(code, enable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 开机键
     *
     * @param enable boolean
     */
    @Override
    public void enablePowerKeySP(boolean enable) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "#####enablePowerKeySP#####");
        /**{@link SPISys#enablePowerKeySP(boolean)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * @param enable bool
     */
    @Override
    public void enableScreenSaverSP(boolean enable) throws SPSysException {
        // Every exception is swallowed. getScreenSaverSP and the other screen-saver setters use
        // the same service.
        Log.d(TAG, "#####enableScreenSaverSP#####");
        Log.d(TAG,"enable :"+enable);
        try {
            ServiceHelper.getSpSys().enableScreenSaverSP(enable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short press power key switch
     *
     * @param enable
     */
    @Override
    public void enableShortPressPowerKeySP(boolean enable) throws SPSysException {
        // The payload sense is inverted: enable sends 0 and disable sends 1 with command "000067".
        // The reply is only logged and failures are swallowed.
        Log.d(TAG, "#####enableShortPressPowerKeySP#####");
        try {
            byte[] recvData = new byte[16];
            byte[] data = new byte[1];
            if (enable) {
                data[0] = 0;
            } else {
                data[0] = 1;
            }

            int ret = mfManager.tlvCmd(recvData, "000067", data, data.length);
            Log.d(TAG, "ret :" + ret);
            if (ret > 0) {
                Log.d(TAG, "result :" + BytesUtil.bytes2HexString(recvData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Long press power key shutdown needed to verify the password
     *
     * @param enable
     */
    @Override
    public void enableShutdownConfirmSP(boolean enable) throws SPSysException {
        // Unlike the short-press command, this command "000062" takes 1 for enable and 0 for
        // disable.
        Log.d(TAG, "#####enableShutdownConfirmSP#####");
        Log.d(TAG,"enable :"+enable);
        try {
            byte[] recvData = new byte[16];
            byte[] data = new byte[1];
            if (enable) {
                data[0] = 1; // 使能为1
            } else {
                data[0] = 0;
            }

            Log.d(TAG, "data :" + data[0]);
            int ret = mfManager.tlvCmd(recvData, "000062", data, data.length);
            if (ret > 0) {
                Log.d(TAG, "value :" + BytesUtil.bytes2HexString(recvData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 使能状态栏
     *
     * @param enable true: enable, false: disable
     */
    @Override
    public void enableStatusBarSP(boolean enable) throws SPSysException {
        // Sends 0 to enable and 1 to disable with command "000064". showStatusBarSP uses the same
        // command and the same encoding, so for the same boolean the two methods send identical
        // bytes.
        Log.d(TAG, "#####enableStatusBarSP#####");
        Log.d(TAG,"#####enable: "+enable);
        try {
            byte[] recvData = new byte[16];
            byte[] data = new byte[1];

            if (enable) {
                data[0] = 0;
            } else {
                data[0] = 1;
            }

            int ret = mfManager.tlvCmd(recvData, "000064", data, data.length);
            Log.d(TAG, "ret :" + ret);
            if (ret > 0) {
                Log.d(TAG, "value :" + BytesUtil.bytes2HexString(recvData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否允许系统进行OTA固件升级
     *
     * @param enable boolean
     */
    @Override
    public void enableSystemOTASP(boolean enable) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "#####enableSystemOTASP#####");
        Log.d(TAG,"#####enable: "+enable);
        /**{@link SPISys#enableSystemOTASP(boolean)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 是否允许USB权限确认对话框弹出
     *
     * @param enable boolean
     */
    @Override
    public void enableUsbPermissionDialogSP(boolean enable) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "#####enableUsbPermissionDialogSP#####");
        Log.d(TAG,"#####enable: "+enable);
        /**{@link SPISys#enableUsbPermissionDialogSP(boolean)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 音量键功能开启，系统才会传递音量键消息到APP（音量加和音量减键）
     */
    @Override
    public void enableVolumeKeySP(boolean enable) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "#####enableVolumeKeySP#####");
        Log.d(TAG,"#####enable: "+enable);
        /**{@link SPISys#enableVolumeKeySP(boolean)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 设置wifi设置为动态ip
     */
    @Override
    public boolean enableWifiDHCPSP() throws SPSysException {
        // Returns the service result, or false when the remote call fails.
        Log.d(TAG, "#####enableWifiDHCPSP#####");
        try {
            return ServiceHelper.getSpSys().enableWifiDHCP();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 一键收集日志
     * true:执行打包命令成功， false:执行打包命令失败
     *
     * @param outputPath 导出日志的输出路径
     * @param startTime  导出日志的开始时间
     * @param endTime    导出日志的结束时间
     * @return bool
     */
    @Override
    public boolean getAppLogsSP(String outputPath, String startTime, String endTime) throws SPSysException {
        // The time strings pass to the service unchanged, and the service decides their format.
        // Any exception gives false.
        Log.d(TAG, "#####getAppLogsSP#####");
        try {
            boolean ret = ServiceHelper.getSpSys().getAppLogsSP(outputPath,
                    startTime, endTime);
            Log.d(TAG,"getAppLogsSP ret :"+ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 获取白名单应用列表
     *
     * @param type   名单类型
     * @param caller 身份标识
     * @return 应用列表
     */
    @Override
    public List<String> getAppsWhitelistSP(byte[] type, ASCallerSP caller) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "#####getAppsWhitelistSP#####");
        /**{@link SPISys#getAppsWhitelistSP(byte[], ASCallerSP)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 获取配件基础信息（MAC、PN、SN）
     */
    @Override
    public SPBaseInfo getBaseInfoSP() {
        // First clears any process network binding with bindProcessToNetwork(null), so the process
        // uses the default network after this call. The MAC is set on the result only if reading
        // it succeeds. PN is always the fixed value "01", and SN is read from the device on every
        // call.
        Log.d(TAG, "######getBaseInfoSP######");
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        cm.bindProcessToNetwork(null);
        String mac = "0";
        SPBaseInfo baseInfo = new SPBaseInfo();
        try {
            mac = DeviceUtil.getLocalMacAddressFromWifiInfo();
            baseInfo.setMacSP(mac);
        } catch (SocketException e) {
            e.printStackTrace();
        }
        baseInfo.setPnSP("01");
        baseInfo.setSnSP(mfManager.getSn());
        Log.d(TAG, "getBaseInfoSP:" + new Gson().toJson(baseInfo));
        return baseInfo;
    }

    /**
     * 读取 CPU 温度 root
     * @return see {@link String}
     */
    @Override
    public String getCPUTemperatureSP() {
        // Returns the service's string, or "-1" when the remote call fails. Callers should check
        // for that string before parsing it as a number.
        Log.d(TAG, "######getCPUTemperatureSP######");
        try {
            return ServiceHelper.getSpSys().getCPUTemperature();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "-1";
    }

    /**
     * CPU usage rate
     *
     * @return see {@link String}
     */
    @Override
    public String getCPUUsageSP() {
        // Same fallback as getCPUTemperatureSP: "-1" when the remote call fails.
        Log.d(TAG, "######getCPUUsageSP######");
        try {
            return ServiceHelper.getSpSys().getCPUUsage();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return "-1";
    }

    /**
     * 获取配件资源的版本
     *
     * @return see {@link String}
     */
    @Override
    public String getCustomerResVerSP() throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######getCustomerResVerSP######");
        /**{@link SPISys#getCustomerResVerSP()}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 获取时间和日期
     *
     * @return see {@link String}
     */
    @Override
    public String getDateSP() throws SPSysException {
        // Formats the current time as four-digit year, month, day, 24-hour hour, minute and
        // second, then the abbreviated day of the week. The day name follows the device's default
        // locale, so the suffix text changes with the language. A new formatter is built on each
        // call, so no SimpleDateFormat instance, a class that is not thread-safe, is shared.
        Log.d(TAG, "######getDateSP######");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssEE");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        return formatter.format(curDate);
    }

    /**
     * 返回配件接口的相关版本
     */
    @Override
    public String getDevInterfaceVerSP() throws SPSysException {
        // Appends the current two-digit year, month, day and hour to a fixed prefix. The returned
        // string therefore changes every hour.
        Log.d(TAG, "######getDevInterfaceVerSP######");
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHH");
        Date curDate =  new Date(System.currentTimeMillis());//获取当前时间
        return "mf-spiralis-sdk-V1.0.2_".concat(formatter.format(curDate));
    }

    /**
     * 取得配件提供的PPAPI/ICAPI版本信息，供监控软件上送。
     */
    @Override
    public String getInterceptorVersionSP() throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######getInterceptorVersionSP######");
        /**{@link SPISys#getInterceptorVersionSP()}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * Asks the service for the server name. A null name falls back to the framework's
     * config_ntpServer string and config_ntpTimeout integer. A non-null name, even an empty one,
     * is used as given together with the service's timeout. On RemoteException the object is
     * returned with whatever fields were set before the failure.
     */
    @Override
    public SPNtpServerParam getNTPServerParamSP() throws SPSysException {
        Log.d(TAG, "######getNTPServerParamSP######");
        SPNtpServerParam spNtpServerParam = new SPNtpServerParam();
        String ntp = "";
        try {
            // 从服务获取NTP服务器地址，为空时使用系统默认配置
            ntp = ServiceHelper.getSpSys().getNTPServerName();

            if (ntp == null) {
                // Resources are looked up by name in the android package. If the lookup returns id
                // 0, getString throws Resources.NotFoundException, which is not caught here.
                int ntpDefaultStringId = Resources.getSystem().getIdentifier("config_ntpServer", "string", "android");
                //获取默认的网络时间服务器
                String ntpServer = Resources.getSystem().getString(ntpDefaultStringId);
                int ntpDefaultTimeoutId = Resources.getSystem().getIdentifier("config_ntpTimeout", "integer", "android");
                //读取系统默认的超时毫秒数
                int timeout = Resources.getSystem().getInteger(ntpDefaultTimeoutId);
                spNtpServerParam.setNtpServer(ntpServer);
                spNtpServerParam.setTimeout(timeout);
            } else {
                spNtpServerParam.setNtpServer(ntp);
                spNtpServerParam.setTimeout(ServiceHelper.getSpSys().getNTPServerTimeout());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return spNtpServerParam;
    }

    /**
     * 获取PN
     *
     * @return see {@link String}
     */
    @Override
    public String getPNSP() throws SPSysException {
        // Builds a full base-info object, including the MAC lookup and the SN read, and returns
        // only its fixed PN.
        Log.d(TAG, "######getPNSP######");
        return getBaseInfoSP().getPnSP();
    }

    /**
     * //0 normal, 1 blind
     */
    @Override
    public int getPedModeSP() throws SPSysException {
        // Returns the constant 1 whatever the device state.
        Log.d(TAG, "######getPedModeSP######");
        return 1;
    }

    /**
     * @param length 随机数长度
     * @return 随机数
     */
    @Override
    public byte[] getRandomSP(int length) throws SPSysException {
        // Asks the device for length random bytes, returned in an MFLLstr. The method returns null
        // when getRandom reports failure, so callers must check before using the result.
        Log.d(TAG, "######getRandomSP######");
        MFLLstr lstr = new MFLLstr();
        if (mfManager.getRandom(lstr, length)) {
            return lstr.getData();
        }
        return null;
    }

    /**
     * Returns 0 when the remote call fails. That cannot be told apart from a service that really
     * reports 0.
     */
    @Override
    public int getScreenOffTimeSP() throws SPSysException {
        Log.d(TAG, "######getScreenOffTimeSP######");
        try {
            return ServiceHelper.getSpSys().getScreenOffTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns null on any exception, including a failed remote call.
     */
    @Override
    public String getScreenSaverSP() throws SPSysException {
        Log.d(TAG, "######getScreenSaverSP######");
        try {
            return ServiceHelper.getSpSys().getScreenSaverSP();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the BCP 47 tag of the first configured locale, for example "en-US". getLocales needs
     * API level 24 or later.
     */
    @Override
    public String getSystemLanguageSP() throws SPSysException {
        Log.d(TAG, "######getSystemLanguageSP######");
        Configuration cfn = mContext.getResources().getConfiguration();
        String sysLanguage = cfn.getLocales().get(0).toLanguageTag();
        return sysLanguage;
    }

    /**
     * 获取序列化后的终端信息
     *
     * @return
     * @throws SPSysException
     */
    @Override
    public byte[] getTermInfoExtSP() throws SPSysException {
        // Builds the same nine entries as getTermInfoSP and returns them Java-serialized through
        // serializeMap. The two lists are written separately, so a change to one must be copied to
        // the other. Returns null if serialization fails or a device read throws.
        Log.d(TAG, "######getTermInfoExtSP######");
        try {
            Log.d(TAG, "######getTermInfoSP######");
            Map<ETermInfoKeySP, String> mapTermInfo = new HashMap<>();
            mapTermInfo.put(ETermInfoKeySP.SN, mfManager.getSn());
            mapTermInfo.put(ETermInfoKeySP.AP_VER, Build.VERSION.RELEASE);
            mapTermInfo.put(ETermInfoKeySP.BIOS_VER, mfManager.getUbootVer2());
            mapTermInfo.put(ETermInfoKeySP.RF_TYPE, "FM17550");
            mapTermInfo.put(ETermInfoKeySP.MODEL, "MF960");
            mapTermInfo.put(ETermInfoKeySP.SP_VER, "1cd st7701 boe397 hc_mipi");
            mapTermInfo.put(ETermInfoKeySP.MODEL_ORIG, "mf960");
            mapTermInfo.put(ETermInfoKeySP.MON_VER, "1cd st7701 boe397 hc_mipi");
            mapTermInfo.put(ETermInfoKeySP.RPC_VER, "v1.0");

            byte[] spTermInfo = serializeMap(mapTermInfo);
            // Prints the serialized bytes to standard output as a decimal list.
            System.out.println(Arrays.toString(spTermInfo));
            return spTermInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 获取某个配件的参数信息列表
     *
     * @return 需要获取的参数信息
     */
    @Override
    public Map<ETermInfoKeySP, String> getTermInfoSP() throws SPSysException {
        // SN and BIOS version are read from the device on every call, and AP version is the
        // Android release string. The remaining six entries are fixed strings. Any exception
        // returns null rather than a partial map.
        try {
            Log.d(TAG, "######getTermInfoSP######");
            Map<ETermInfoKeySP, String> mapTermInfo = new HashMap<>();
            mapTermInfo.put(ETermInfoKeySP.SN, mfManager.getSn());
            mapTermInfo.put(ETermInfoKeySP.AP_VER, Build.VERSION.RELEASE);
            mapTermInfo.put(ETermInfoKeySP.BIOS_VER, mfManager.getUbootVer2());
            mapTermInfo.put(ETermInfoKeySP.RF_TYPE, "FM17550");
            mapTermInfo.put(ETermInfoKeySP.MODEL, "MF960");
            mapTermInfo.put(ETermInfoKeySP.SP_VER, "1cd st7701 boe397 hc_mipi");
            mapTermInfo.put(ETermInfoKeySP.MODEL_ORIG, "mf960");
            mapTermInfo.put(ETermInfoKeySP.MON_VER, "1cd st7701 boe397 hc_mipi");
            mapTermInfo.put(ETermInfoKeySP.RPC_VER, "v1.0");

            return mapTermInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Sends command "000060" with payload length 0 and decodes the 4-byte reply with bytesToInt.
     * It then maps the function bit to a mode 0 to 5; for example, a reply of 0x08 gives mode 3. A
     * tlvCmd result of 0 or less is returned unchanged, and an exception gives -1.
     */
    @Override
    public int getUsbModeSP() throws SPSysException {
        Log.d(TAG, "######getUsbModeSP######");
        try {
            byte[] recvData = new byte[4];
            byte[] data = new byte[4];
            int ret = mfManager.tlvCmd(recvData, "000060", data, 0);
            Log.d(TAG, "ret :" + ret);
            if (ret > 0) {
                Log.d(TAG, "value :" + BytesUtil.bytes2HexString(recvData));
                int output = BytesUtil.bytesToInt(recvData);
                Log.d(TAG, "before To Int ret :" + output);
                ret = mapUSBModeToInt(output);
                Log.d(TAG, "result :" + ret);
            }
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * (车载)获取WiFi热点开启状态
     *
     * @return true表示wifi处于开启状态
     */
    @Override
    public boolean getWifiHotspotStatusSP() throws SPSysException {
        // Returns the service result, or false when the remote call fails. False can mean the
        // hotspot is off or that the query failed.
        Log.d(TAG, "######getWifiHotspotStatusSP######");
        try {
            return ServiceHelper.getSpSys().getWifiHotspotStatus();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * install app
     *
     * @param filePath 安装包路径
     * @return int
     * ret==0, 已提交安装
     * ret=-1,传入参数为空或调用服务失败
     */
    @Override
    public int installAppSP(String filePath) throws SPSysException {
        Log.d(TAG, "######installAppSP######");
        Log.d(TAG,">>>installApp filePath: "+filePath);
        int ret = 0;
        // 0 only means the request was passed on. Errors from the service are logged and return
        // -1.
        if (TextUtils.isEmpty(filePath)) {
            // Also reached for a null path, because TextUtils.isEmpty treats null as empty, so the
            // service is never called in that case.
            ret = -1;
            return ret;
        }
        try {
            ServiceHelper.getSpSys().installAppSP(filePath);
        } catch (Exception e) {
            e.printStackTrace();
            ret = -1;
        }
        return ret;
    }

    /**
     * install ca cert
     *
     * @param fileName 证书名称
     * @return bool
     */
    @Override
    public boolean installCA(String fileName) throws SPSysException {
        // First asks the service to change the CA path and ignores any failure. It then sends the
        // file name as a one-byte length followed by its bytes with command "000052". For example,
        // a 6-byte name gives a 7-byte payload starting with 0x06. The result is true only when
        // all 16 reply bytes are zero, and a null name throws NullPointerException to the caller.
        Log.d(TAG, "######installCA######");
        Log.d(TAG,"filePath :"+fileName);
        try {
            ServiceHelper.getSpSys().changeCApath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] recvData = new byte[16];
        // getBytes uses the platform default charset, and the length prefix counts bytes, not
        // characters. The cast to byte keeps only the low eight bits, so a name longer than 255
        // bytes gets a length prefix that does not match the data.
        byte[] fileBytes = fileName.getBytes();
        byte[] data = BytesUtil.merage(
                new byte[] {(byte) fileBytes.length},
                fileBytes);

        int ret = mfManager.tlvCmd(recvData, "000052", data, data.length);
        Log.d(TAG,"installCA ret :"+ret);
        if (ret > 0) {
            String value = BytesUtil.bytes2HexString(recvData);
            Log.d(TAG,"value :"+value);
            // Thirty-two hex zeros means every byte of the 16-byte buffer is zero. A reply shorter
            // than the buffer leaves its unused bytes at their initial zero.
            return (value.equals("00000000000000000000000000000000"));
        }
        return false;
    }

    /**
     * @return boolean
     */
    @Override
    public boolean isAutoTimeSP() throws SPSysException {
        // Returns false both when the setting is off and when the remote call fails.
        Log.d(TAG, "######isAutoTimeSP######");
        try {
            return ServiceHelper.getSpSys().isAutoTime();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 自动时区是否开启，即通过网络自动获取时区信息
     *
     * @return true表示开启，false表示关闭
     */
    @Override
    public boolean isAutoTimeZoneSP() throws SPSysException {
        // Same fallback as isAutoTimeSP: false also stands for a failed remote call.
        Log.d(TAG, "######isAutoTimeZoneSP######");
        try {
            return ServiceHelper.getSpSys().isAutoTimeZone();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Checks FLAG_DEBUGGABLE on the ApplicationInfo of the stored Context. The answer is about the
     * app that supplied that Context, not the device build. Any exception leaves the result false.
     */
    @Override
    public boolean isDebugSP() throws SPSysException {
        Log.d(TAG, "######isDebugSP######");
        boolean ret = false;
        try {
            ApplicationInfo info = mContext.getApplicationInfo();
            ret = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return ret;
    }

    /**
     * 导航栏是否启用
     */
    @Override
    public boolean isNavigationBarEnabledSP() throws SPSysException {
        // Returns false on any exception, so a failed query reads as disabled.
        Log.d(TAG, "######isNavigationBarEnabledSP######");
        try {
            return ServiceHelper.getSpSys().isNavigationBarEnabledSP();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 判断导航条是否可见 true:可见 false:不可见
     */
    @Override
    public boolean isNavigationBarVisibleSP() throws SPSysException {
        // Sends query "000066" with no payload. A reply of 0 means hidden and any other value
        // means visible. A failed query sets -1, and an exception falls through to the last
        // return, so both cases report true.
        Log.d(TAG, "######isNavigationBarVisibleSP######");
        try {
            byte[] recvData = new byte[4];
            byte[] data = new byte[4];
            int ret = mfManager.tlvCmd(recvData, "000066", data, 0);
            Log.d(TAG, "ret :" + ret);
            if (ret > 0) {
                ret = BytesUtil.bytesToInt(recvData);
                Log.d(TAG, "result :" + ret);
            }else {
                ret = -1;
            }

            return ret != 0 ;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 获取导航键状态
     *
     * @param navigationKey 键值
     * @return true:开启，false：关闭
     */
    @Override
    public boolean isNavigationKeyEnabledSP(ENavigationKeySP navigationKey) throws SPSysException {
        // Combination values query each single key through recursion and join the answers with the
        // non-short-circuit &, so every key is queried even after one returns false. Single keys
        // fall to default and start as true. If the value's code is at most 2, the service's
        // answer, looked up by the enum name, replaces that result. If the service throws, the
        // earlier value stands.
        Log.d(TAG, "######isNavigationKeyEnabledSP######");
        boolean enabled = false;
        // 组合键逐个查询每个键的状态
        switch(navigationKey){
            case BACK_HOME:
                enabled = isNavigationKeyEnabledSP(ENavigationKeySP.BACK) & isNavigationKeyEnabledSP(ENavigationKeySP.HOME);
                break;
            case RECENT_HOME:
                enabled = isNavigationKeyEnabledSP(ENavigationKeySP.RECENT) & isNavigationKeyEnabledSP(ENavigationKeySP.HOME);
                break;
            case BACK_RECENT:
                enabled = isNavigationKeyEnabledSP(ENavigationKeySP.BACK) & isNavigationKeyEnabledSP(ENavigationKeySP.RECENT);
                break;
            case BACK_HOME_RECENT:
                enabled = isNavigationKeyEnabledSP(ENavigationKeySP.BACK) & isNavigationKeyEnabledSP(ENavigationKeySP.HOME) & isNavigationKeyEnabledSP(ENavigationKeySP.RECENT);
                break;
            default:
                enabled = true;
                break;
        }

        int code = navigationKey.getCode();
        if (code <= 2) {
            try {
                enabled = ServiceHelper.getSpSys().isNavigationKeyEnabledSP(navigationKey.name());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return enabled;
    }

    /**
     * 确认设备是否在底座上
     *
     * @return true在底座上，false未在底座上
     */
    @Override
    public boolean isOnBaseSP() throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######isOnBaseSP######");
        /**{@link SPISys#isOnBaseSP()}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * @return bool
     */
    @Override
    public boolean isPowerKeyEnabledSP() throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######isPowerKeyEnabledSP######");
        /**{@link SPISys#isPowerKeyEnabledSP()}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * is status bar enabled
     *
     * @return true启用，false禁用
     * @throws SPSysException
     */
    @Override
    public boolean isStatusBarEnabledSP() throws SPSysException {
        // Reads query "000063" with no payload. Reply 0 means enabled and 1 means disabled, which
        // matches the inverted values enableStatusBarSP sends. Any other reply and any failed
        // query give false. tlvCmd exceptions are not caught here.
        Log.d(TAG, "######isStatusBarEnabledSP######");
        byte[] recvData = new byte[4];
        byte[] data = new byte[4];
        int ret = mfManager.tlvCmd(recvData, "000063", data, 0);
        Log.d(TAG, "ret :" + ret);
        if (ret > 0) {
            ret = BytesUtil.bytesToInt(recvData);
            Log.d(TAG, "value :" + ret);
            if(ret == 0){
                return true;
            } else if(ret == 1){
                return false;
            } else {
                Log.e(TAG, "isStatusBarEnabledSP");
            }
        }
        return false;
    }

    /**
     * @return bool
     */
    @Override
    public boolean isStatusBarVisibleSP() throws SPSysException {
        // Sends the same query and decodes it the same way as isStatusBarEnabledSP, so the two
        // methods return the same value for the same device state.
        Log.d(TAG, "######isStatusBarVisibleSP######");
        byte[] recvData = new byte[4];
        byte[] data = new byte[4];

        int ret = mfManager.tlvCmd(recvData, "000063", data, 0);
        Log.d(TAG, "ret :" + ret);
        if (ret > 0) {
            ret = BytesUtil.bytesToInt(recvData);
            Log.d(TAG, "value :" + ret);
            if(ret == 0){
                return true;
            } else if(ret == 1){
                return false;
            } else {
                Log.e(TAG, "isStatusBarVisibleSP");
            }
        }
        return false;
    }

    /**
     * @return 系统是否允许OTA固件升级
     */
    @Override
    public boolean isSystemOTAEnableSP() throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######isSystemOTAEnableSP######");
        /**{@link SPISys#isSystemOTAEnableSP()}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 检测音量键是否开启 （音量加和音量减键）
     */
    @Override
    public boolean isVolumeKeyEnableSP() throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######isVolumeKeyEnableSP######");
        /**{@link SPISys#isVolumeKeyEnableSP()}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * LED numbers are 1-based, and numbers 2 and 4 are swapped before indexing. Caller LED 2
     * therefore becomes the fourth setLed argument and caller LED 4 the second. For example, led 2
     * with status 1 sets slot 3 to on and sends all four flags. A status of 1 means on and any
     * other value means off.
     */
    @Override
    public void ledControlSP(int led, int status) throws SPSysException {
        Log.d(TAG, "######ledControlSP######");
        Log.d(TAG,"######ledIndex: "+ led);
        Log.d(TAG,"######mode: "+ status);

        // The swap happens before the range is used, so only 1 to 4 are valid. Any other number
        // throws ArrayIndexOutOfBoundsException to the caller before setLed is called.
        if (led == 2) {
            led = 4;
        } else if (led == 4) {
            led = 2;
        }
        // The parameter led hides the field, so this.led is needed to reach the stored array.
        this.led[led - 1] = status == 1;
        Hardware.setLed(this.led[0], this.led[1], this.led[2], this.led[3]);
    }

    /**
     * 指示灯状态设置
     *
     * @param lightIndex 灯序号
     * @param mode       闪烁模式
     */
    @Override
    public void lightControlSP(byte lightIndex, byte mode) throws SPSysException {
        // Gets a flag array for the mode from SysUtils.getLightMode and passes its elements 1, 2
        // and 0 to setLed, with the second LED always off. Indices 1, 2 and 4 to 10 all make the
        // same call; 3 and any other index do nothing. The local array hides the led field, so
        // this method neither reads nor updates the state ledControlSP keeps.
        Log.d(TAG, "######ledControlSP######");
        Log.d(TAG,"######type: "+ lightIndex);
        Log.d(TAG,"######mode: "+ mode);
        boolean[] led = SysUtils.getLightMode(mode);
        switch (lightIndex) {
            case 1:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 2:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 4:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 5:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 6:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 7:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 8:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 9:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            case 10:
                Hardware.setLed(led[1], false, led[2], led[0]);
                break;
            default:
                break;
        }
    }

    /**
     * Read the SN number of the accessory device
     *
     * @return
     * @throws SPSysException
     */
    @Override
    public String readTUSNSP() throws SPSysException {
        // Reads the serial number directly from the device. getTermInfoSP stores the same value
        // under SN.
        Log.d(TAG, "######readTUSNSP######");
        return mfManager.getSn();
    }

    /**
     * reboot the device
     */
    @Override
    public void rebootSP() {
        // Only sends a broadcast with a custom action and no extras, then returns at once. Whether
        // the device reboots depends on the receiver that handles the action.
        Log.d(TAG, "######rebootSP######");
        Intent shutDown = new Intent("com.dorvafen.reboot");
        mContext.sendBroadcast(shutDown);
    }

    /**
     * remove from recent task
     *
     * @param list
     */
    @Override
    public void removeRecentTasksSP(List<String> list) throws SPSysException {
        // The list passes unchanged to the service, and only RemoteException is caught.
        try{
            ServiceHelper.getSpSys().removeRecentTasks(list);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * reset network settings
     *
     * @throws SPSysException
     */
    @Override
    public void resetNetworkSettingsSP() throws SPSysException {
        // Every exception is swallowed, so the caller gets no sign of a failed reset.
        Log.d(TAG, "######resetNetworkSettingsSP######");
        try {
            ServiceHelper.getSpSys().resetNetworkSettings();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * restore status bar
     */
    @Override
    public void resetStatusBarSP() throws SPSysException {
        // Only RemoteException is caught. Status-bar show and enable state set through TLV
        // commands elsewhere are not part of this call.
        Log.d(TAG, "######resetStatusBarSP######");
        try {
            ServiceHelper.getSpSys().resetStatusBar();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 24Hour System
     */
    @Override
    public boolean set24HourSP(boolean enable) throws SPSysException {
        // Returns the service result, or false when the remote call fails.
        Log.d(TAG, "######set24HourSP######");
        Log.d(TAG,"#####enable: "+enable);
        try {
            return ServiceHelper.getSpSys().set24Hour(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * set device airplane mode
     * <p>
     * if true enable airplane mode, else disable airplane mode.
     */
    @Override
    public boolean setAirplaneModeSP(boolean enable) throws SPSysException {
        // Uses the phone-manager service rather than the system service. True means only that the
        // remote call did not throw; it does not confirm the new mode.
        Log.d(TAG, "######setAirplaneModeSP######");
        Log.d(TAG,"######enable: "+enable);
        try {
            ServiceHelper.getSpPhonemanager().enableAirplaneMode(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * @param packageName package name
     * @param password    password
     */
    @Override
    public int setApplicationNeedPasswordSP(String packageName, String password) throws SPSysException {
        // Returns the service's code, or -1 on a remote failure. updateCustomerResource calls this
        // once for each entry of its setapppassword section.
        try {
            return ServiceHelper.getSpSys().setApplicationNeedPasswordSP(packageName, password);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * 设置应用白名单，黑名单
     *
     * @param type   名单类型
     * @param apps   需要修改的app
     * @param caller 身份标识
     */
    @Override
    public void setAppsWhitelistSP(byte[] type, byte[] apps, ASCallerSP caller) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######setAppsWhitelistSP######");
        /**{@link SPISys#setAppsWhitelistSP(byte[], byte[], ASCallerSP)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * automatic adjustment of screen backlight brightness
     *
     * @param enable if true enable, else disable.
     */
    @Override
    public void setAutomaticScreenBrightnessSP(boolean enable) throws SPSysException {
        // Only RemoteException is caught. setScreenBrightnessSP sets a fixed level through the
        // same service.
        Log.d(TAG, "######setAutomaticScreenBrightnessSP######");
        Log.d(TAG,"#####enable: "+enable);
        try {
            ServiceHelper.getSpSys().setAutomaticScreenBrightness(enable);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * set device boot animation
     *
     * @param path device boot animation
     */
    @Override
    public void setBootAnimationSP(String path) throws SPSysException {
        // Sends the path as a one-byte length followed by its bytes with command "000057". The
        // reply is only logged, and all exceptions, including one from a null path, are swallowed.
        Log.d(TAG, "######setBootAnimationSP######");
        try {
            byte[] recvData = new byte[16];
            byte[] fileBytes = path.getBytes();
            byte[] data = BytesUtil.merage(
                    new byte[]{(byte) fileBytes.length},
                    fileBytes);

            int ret = mfManager.tlvCmd(recvData, "000057", data, data.length);
            Log.d(TAG,"setBootAnimationSP ret :"+ret);

            if (ret > 0) {
                String value = BytesUtil.bytes2HexString(recvData);
                Log.d(TAG,"value :"+value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set device boot logo
     *
     * @param path device boot logo path
     */
    @Override
    public void setBootLogoSP(String path) throws SPSysException {
        // Uses the same length-prefixed payload as setBootAnimationSP, sent with command "000058".
        Log.d(TAG, "######setBootLogoSP######");
        try {
            byte[] recvData = new byte[16];
            byte[] fileBytes = path.getBytes();
            byte[] data = BytesUtil.merage(
                    new byte[]{(byte) fileBytes.length},
                    fileBytes);

            int ret = mfManager.tlvCmd(recvData, "000058", data, data.length);
            Log.d(TAG,"setBootLogoSP ret :"+ret);
            if (ret > 0) {
                String value = BytesUtil.bytes2HexString(recvData);
                Log.d(TAG,"value :"+value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置充电电池充电容量限制
     * @param limit
     * 开启：true, 关闭 ： false;
     */
    @Override
    public void setChargeLimitSP(boolean limit) throws SPSysException {
        // The flag passes to the service unchanged, and every exception is swallowed.
        Log.d(TAG, "######setChargeLimitSP######");
        Log.d(TAG,"limit :"+limit);
        try {
            ServiceHelper.getSpSys().setChargeLimitSP(limit);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * setDate
     *
     * @param date date string
     */
    @Override
    public void setDateSP(String date) throws SPSysException {
        // The string passes unchanged, and its format is parsed by the service. getDateSP returns
        // a different, fixed format.
        Log.d(TAG, "######setDateSP######");
        Log.d(TAG,"######date: "+ date);
        try {
            ServiceHelper.getSpSys().setDate(date);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set kiosk mode
     * <p>
     * Kiosk mode on: after setting up, only the application corresponding to package name provided by parameter can be used.
     *
     * @param packageName app package name
     */
    @Override
    public void setKioskMode(boolean value, String packageName) throws SPSysException {
        // Both branches use command "000051". Enabling sends the length-prefixed package name
        // followed by a fixed password with its own length prefix. Disabling sends only the
        // length-prefixed package name; for example, "a.b" gives 0x03 followed by its three bytes.
        // The reply is only logged, and a null package name is caught and printed.
        Log.d(TAG, "######setKioskMode######");
        Log.d(TAG,"value :"+value);
        Log.d(TAG,"packageName :"+packageName);
        if (value) {
            try {
                byte[] recvData = new byte[16];
                byte[] pWordName = packageName.getBytes();
                byte[] pWord = "123456".getBytes();
                byte[] data = merage(new byte[][]{
                        new byte[]{(byte) pWordName.length},
                        pWordName,
                        new byte[]{(byte) pWord.length},
                        pWord});
                int ret = mfManager.tlvCmd(recvData, "000051", data, data.length);
                Log.d(TAG,"ret1 :"+ret);
                if (ret > 0) {
                    String strValue = BytesUtil.bytes2HexString(recvData);
                    Log.d(TAG,"value :"+strValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                byte[] recvData = new byte[16];
                byte[] pWordName = packageName.getBytes();
                byte[] data = merage(new byte[][]{
                        new byte[]{(byte) pWordName.length},
                        pWordName});

                int ret = mfManager.tlvCmd(recvData, "000051", data, data.length);
                Log.d(TAG,"ret2 :"+ret);

                if (ret > 0) {
                    String strValue = BytesUtil.bytes2HexString(recvData);
                    Log.d(TAG,"value :"+strValue);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the same layout as setKioskMode but with the caller's password. An empty password
     * drops the password field, which produces exactly the bytes setKioskMode sends to disable. A
     * null name or password is caught and printed.
     */
    @Override
    public void setKioskModePassWord(String packageName, String password) throws SPSysException {
        Log.d(TAG, "######setKioskModePassWord######");
        Log.d(TAG,"packagename :"+packageName);
        Log.d(TAG,"password :******");
        try {
            byte[] recvData = new byte[16];

            byte[] pWordName = packageName.getBytes();
            byte[] packageLength =new byte[]{(byte) pWordName.length};
            byte[] pWord = password.getBytes();

            byte[][] byteArray;
            if (password.equals("")) {
                byteArray = new byte[][]{packageLength, pWordName};
            } else {
                byteArray = new byte[][]{
                        packageLength,
                        pWordName,
                        new byte[]{(byte) pWord.length},
                        pWord
                };
            }

            byte[]data = merage(byteArray);
            int ret = mfManager.tlvCmd(recvData, "000051", data, data.length);
            Log.d(TAG,"ret :"+ret);
            if (ret > 0) {
                String strValue = BytesUtil.bytes2HexString(recvData);
                Log.d(TAG,"value :"+strValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The payload is: package length, package bytes, class-name length, class-name bytes, then one
     * flag byte, 0x01 for true and 0x00 for false, sent with command "000059". For example,
     * package "p", class "c" and true give the five bytes 0x01, 'p', 0x01, 'c', 0x01. The reply is
     * only logged, and every exception is swallowed.
     */
    @Override
    public void setLauncherSP(String packageName, String classname, boolean b) throws SPSysException {
        try {
            byte[] recvData = new byte[16];
            byte[] pWordName = packageName.getBytes();
            byte[] pWord = classname.getBytes();
            byte[] activityLength = new byte[]{(byte) pWord.length};
            byte[] packageLength = new byte[]{(byte) pWordName.length};

            byte[] flag = new byte[1];
            if (b)
                flag[0] = 0x01;
            else
                flag[0] = 0x00;
            byte[] data = BytesUtil.merage(packageLength, pWordName, activityLength, pWord, flag);

            int ret = mfManager.tlvCmd(recvData, "000059", data, data.length);
            Log.d(TAG, "setLauncherSP ret :" + ret);
            if (ret > 0) {
                String strValue = BytesUtil.bytes2HexString(recvData);
                Log.d(TAG, "value :" + strValue);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                EuiccManager euiccManager = (EuiccManager) mContext.getSystemService(Context.EUICC_SERVICE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    euiccManager.createForCardId(2);
                }
                euiccManager.getEuiccInfo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set location mode
     * @return
     */
    @Override
    public boolean setLocationModeSP(ELocationModeSP eLocationModeSP) throws SPSysException {
        // Sends the enum's toString rather than its ordinal, so the service must accept those
        // exact names. A null mode throws NullPointerException, which is caught and gives false.
        Log.d(TAG, "######setLocationModeSP######");
        Log.d(TAG,"eLocationModeSP :"+eLocationModeSP);
        try {
            boolean ret = ServiceHelper.getSpSys().setLocationModeSP(eLocationModeSP.toString());
            Log.d(TAG,"ret :"+ret);
            return ret;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 设置NTP服务器参数（地址、超时）
     *
     * @param spNtpServerParam SPNtpServerParam
     */
    @Override
    public boolean setNTPServerParamSP(SPNtpServerParam spNtpServerParam) throws SPSysException {
        // A null parameter object throws NullPointerException in the first log line, outside the
        // try block, so it reaches the caller. The server and timeout pass unchecked.
        Log.d(TAG, "######setNTPServerParamSP######");
        Log.d(TAG, "######NtpServer: " + spNtpServerParam.getNtpServer());
        Log.d(TAG,"######Timeout: "+spNtpServerParam.getTimeout());
        try {
            return ServiceHelper.getSpSys().setNTPServerParam(spNtpServerParam.getNtpServer(), spNtpServerParam.getTimeout());
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * prohibit uninstall
     *
     * @param packageName package name
     * @param value       if true prohibit uninstall, else allow.
     */
    @Override
    public int setProhibitUninstallSP(String packageName, boolean value) throws SPSysException, RemoteException {
        // Returns the service's code, or -1 on a remote failure, even though RemoteException is
        // also declared.
        try{
            return ServiceHelper.getSpSys().setProhibitUninstallSP(packageName, value);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Scan result broadcast mode
     *
     * @param mode scan result mode
     * @throws SPSysException see {@link SPSysException}
     */
    @Override
    public void setScanResultModeSP(int mode) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######setScanResultModeSP######");
        /**{@link SPISys#setScanResultModeSP(int)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 设置定时重启参数
     * @return true or false
     * hour:0--23; minute: 0--59; second: 0--59; fixeddays: 0-无效,  1--非周期性（一次性）,  7 --每星期循环
     */
    @Override
    public boolean setScheduleRebootSP(int hour, int minute, int second, int fixedDays) throws SPSysException {
        // The values pass unchecked to the service, so range checks happen there. True means only
        // that no exception was thrown.
        Log.d(TAG, "######setScheduleRebootSP######");
        try {
            ServiceHelper.getSpSys().setScheduleRebootSP(hour, minute, second, fixedDays);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * The level passes unchecked, and the service decides its range.
     */
    @Override
    public void setScreenBrightnessSP(int brightness) throws SPSysException {
        Log.d(TAG, "######setScreenBrightnessSP######");
        Log.d(TAG,"######level:"+brightness);
        try {
            ServiceHelper.getSpSys().setScreenBrightness(brightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * set screen off time when idle
     *
     * @param millisecond in millisecond
     */
    @Override
    public void setScreenOffTimeSP(int millisecond) throws SPSysException {
        // The value is treated as milliseconds, and only RemoteException is caught.
        // getScreenOffTimeSP reads it back.
        Log.d(TAG, "######setScreenOffTimeSP######");
        Log.d(TAG,"######millisecond: "+ millisecond);
        try {
            ServiceHelper.getSpSys().setScreenOffTime(millisecond);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The activation type passes through unchanged, and every exception is swallowed.
     */
    @Override
    public void setScreenSaverActivateTypeSP(int action) throws SPSysException {
        Log.d(TAG, "######setScreenSaverActivateTypeSP######");
        Log.d(TAG,"type :"+action);
        try {
            ServiceHelper.getSpSys().setScreenSaverActivateTypeSP(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The package and component names pass unchanged. getScreenSaverSP reads the setting back.
     */
    @Override
    public void setScreenSaverSP(String packageName, String componentName) throws SPSysException {
        Log.d(TAG, "######setScreenSaverSP######");
        Log.d(TAG,"packageName :"+packageName);
        Log.d(TAG,"component :"+componentName);
        try {
            ServiceHelper.getSpSys().setScreenSaverSP(packageName,componentName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置无操作屏保时间
     *
     * @param time 无操作屏保时间
     */
    @Override
    public void setScreenSaverTimeSP(int time) throws SPSysException {
        // The time passes unchanged to the service, and every exception is swallowed.
        Log.d(TAG, "######setScreenSaverTimeSP######");
        try {
            ServiceHelper.getSpSys().setScreenSaverTime(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 配置设置项是否需要密码
     *
     * @param type   名单类型
     * @param needed true需要密码，false不需要密码
     * @param caller 身份标识
     */
    @Override
    public void setSettingNeedPasswordSP(byte[] type, boolean needed, ASCallerSP caller) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######setSettingNeedPasswordSP######");
        /**{@link SPISys#setSettingNeedPasswordSP(byte[], boolean, ASCallerSP)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 设置是否需要密码
     *
     * @param value true:需要；false:不需要
     */
    @Override
    public void setSettingsNeedPasswordSP(boolean value) throws SPSysException {
        // Sends command "000065" with 0x01 for true and 0x00 for false. This encoding is not
        // inverted, unlike the status-bar commands.
        Log.d(TAG, "######setSettingsNeedPasswordSP######");
        Log.d(TAG,"enable :"+value);
        try {
            byte[] recvData = new byte[16];
            byte[] data = new byte[1];
            if (value) {
                data[0] = 0x01;
            } else {
                data[0] = 0x00;
            }

            int ret = mfManager.tlvCmd(recvData, "000065", data, data.length);
            Log.d(TAG,"ret :"+ret);
            if (ret > 0) {
                String strValue = BytesUtil.bytes2HexString(recvData);
                Log.d(TAG,"value :"+strValue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置设置密码
     *
     * @param password 密码
     */
    @Override
    public void setSettingsPasswordSP(byte[] type, String password, ASCallerSP caller) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######setSettingsPasswordSP######");
        /**{@link SPISys#setSettingsPasswordSP(byte[], String, ASCallerSP)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * @param intentStr @see Intent
     */
    @Override
    public void setShortcutActionSP(String intentStr) throws SPSysException {
        // The intent passes as a string for the service to parse, and failures are only printed.
        try {
            ServiceHelper.getSpSys().setShortcutActionSP(intentStr);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置系统语言
     *
     * @param locale 语言
     */
    @Override
    public void setSystemLanguageSP(Locale locale) throws SPSysException {
        // Converts the Locale to a BCP 47 tag before sending; for example,
        // Locale.SIMPLIFIED_CHINESE becomes "zh-CN". A null locale throws NullPointerException to
        // the caller.
        Log.d(TAG, "######setSystemLanguageSP######");
        String sysLanguageTag = locale.toLanguageTag();
        try {
            ServiceHelper.getSpSys().setSystemLanguageSP(sysLanguageTag);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 设置定时开关机
     *
     * @param time 开关机时间，采用毫秒值
     * @param power 开机还是关机，true开机，false关机
     * @param fixeddays 0-无效,  1--一次性,  7 --每星期循环
     * @param days 当fixeddays为7时解析此数组,index = 0,星期日,以后依次递增。false表示不包含，true包含
     */
    @Override
    public void setTimePower(int fixeddays, long time, boolean power, boolean[] days) throws SPSysException, RemoteException {
        // RemoteException is declared but caught inside, so callers never receive it from here.
        // The days array passes unchanged.
        try {
            ServiceHelper.getSpSys().setTimePower(fixeddays, time, power, days);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * setTimeZone
     *
     * @param timeZone 时区（“GMT+8:00”）
     */
    @Override
    public void setTimeZoneSP(String timeZone) throws SPSysException {
        // The zone string passes unchanged, and only RemoteException is caught.
        Log.d(TAG, "######setTimeZoneSP######");
        Log.d(TAG,"timeZone:" +timeZone);
        try {
            ServiceHelper.getSpSys().setTimeZone(timeZone);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * USB功能设置
     *
     * @param mode USB模式(0-5)
     */
    @Override
    public void setUsbModeSP(int mode) throws SPSysException {
        // Maps the mode 0 to 5 to its function bit with mapIntToUSBFunction, encodes that int as
        // four bytes with BytesUtil.intToBytes, and sends them with command "000061". For example,
        // mode 3 becomes 0x08. A mode outside 0 to 5 becomes -1, which is still encoded and sent.
        // No exceptions are caught, so tlvCmd failures reach the caller.
        Log.d(TAG, "######setUsbModeSP######");
        Log.d(TAG,"input mode :"+mode);
        mode = mapIntToUSBFunction(mode);
        Log.d(TAG,"mode :"+mode);
        byte[] recvData = new byte[16];
        byte[] modeByte = BytesUtil.intToBytes(mode);
        Log.d(TAG,"mode : " + Arrays.toString(modeByte));
        // Copies exactly four bytes, so the payload length is 4 whatever array intToBytes returns,
        // provided it has at least four bytes.
        byte[] data = new byte[]{modeByte[0], modeByte[1], modeByte[2], modeByte[3]};
        int ret = mfManager.tlvCmd(recvData, "000061", data, data.length);
        Log.d(TAG,"ret :"+ret);
        if (ret > 0) {
            String strValue = BytesUtil.bytes2HexString(recvData);
            Log.d(TAG,"value :"+strValue);
        }
    }

    /**
     * 设置wifi设置为静态ip
     *
     * @param ip                 IP地址
     * @param gateway            默认网关
     * @param networkPrefixLength 子网掩码长度（例如：255.255.255.0则 networkPrefixLength=24）
     * @param dns                dns
     * @param dn2                dn
     * @param netType             网络类型
     * @return true设置成功，false设置失败或参数不正确
     */
    @Override
    public boolean setWifiStaticIpSP(String ip, String gateway, int networkPrefixLength, String dns, String dn2, boolean netType) throws SPSysException {
        // All six arguments pass unchanged to the service. False can mean the service refused the
        // values or that the remote call failed.
        Log.d(TAG, "######setWifiStaticIpSP######");
        Log.d(TAG,"######ip: "+ip);
        Log.d(TAG,"######gateway: "+gateway);
        Log.d(TAG,"######networkPrefixLength: "+networkPrefixLength);
        Log.d(TAG,"######dns: "+dns);
        Log.d(TAG,"######dn2: "+dn2);
        try {
            return ServiceHelper.getSpSys().setWifiStaticIp(ip, gateway, networkPrefixLength, dns, dn2, netType);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * if true display，else undisplay
     *
     * @param isShow bool
     */
    @Override
    public void showNavigationBarSP(boolean isShow) throws SPSysException {
        // Sends 0x01 to show and 0x00 to hide with command "000049". merage on a single array only
        // copies it. The tlvCmd result is ignored, and exceptions are not caught.
        Log.d(TAG, "######showNavigationBarSP######");
        Log.d(TAG,"show :"+isShow);

        byte[] recvData = new byte[16];
        byte[] data = new byte[1];
        if (isShow) {
            data[0] = 0x01;
        } else {
            data[0] = 0x00;
        }
        byte[] dat = merage(new byte[][] { data });
        mfManager.tlvCmd(recvData, "000049", dat, dat.length);
    }

    /**
     * 显示/隐藏状态栏
     *
     * @param show if true enable, else disable.
     */
    @Override
    public void showStatusBarSP(boolean show) throws SPSysException {
        // Shares command "000064" and its inverted encoding with enableStatusBarSP: show sends
        // 0x00 and hide sends 0x01.
        Log.d(TAG, "######showStatusBarSP######");
        Log.d(TAG,"show : "+show);
        try {
            byte[] recvData = new byte[16];
            byte[] data = new byte[1];
            if (show) {
                data[0] = 0x00;
            } else {
                data[0] = 0x01;
            }

            int ret = mfManager.tlvCmd(recvData, "000064", data, data.length);
            Log.d(TAG,"ret :"+ret);
            if (ret > 0) {
                String strValue = BytesUtil.bytes2HexString(recvData);
                Log.d(TAG,"value :"+strValue);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * android shutdown
     */
    @Override
    public void shutdownSP() {
        // Like rebootSP, this only sends a broadcast with a custom action and returns at once.
        Log.d(TAG,"------shutdownSP------");
        Intent shutDown = new Intent("com.dorvafen.shutdown");
        mContext.sendBroadcast(shutDown);
    }

    /**
     * Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code, whatever
     * arguments are passed.
     */
    @Override
    public boolean switchPrintServiceSP(Context context, String packageName, String className, boolean enable) throws SPSysException {
        /**{@link SPISys#switchPrintServiceSP(Context, String, String, boolean)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 增加双卡切换功能
     *
     * @param slot 切换到卡槽x（从1开始）中的卡
     * @return ture切换成功，false切换失败
     */
    @Override
    public boolean switchSimCardSP(int slot) throws SPSysException {
        // Slot numbers start at 1 and are shifted to the 0-based index the phone manager expects.
        // The first subscription id in that slot is passed to the system service. An empty id
        // array throws ArrayIndexOutOfBoundsException and a null array throws
        // NullPointerException. Only RemoteException is caught, so both of those reach the caller.
        Log.d(TAG, "######switchSimCardSP######");
        Log.d(TAG,"######slot: "+slot);
        try {
            int [] subIds = ServiceHelper.getSpPhonemanager().getSubId(slot-1);
            return ServiceHelper.getSpSys().switchSimCard(subIds[0]);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
     */
    @Override
    public void switchTouchModeSP(ETouchModeSP touchMode) throws SPSysException {
        /**{@link SPISys#switchTouchModeSP(ETouchModeSP)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 关闭wifi热点
     *
     * @return ture成功，false失败
     */
    @Override
    public boolean turnOffWifiHotspotSP() throws SPSysException {
        // Returns the service result, or false when the remote call fails.
        Log.d(TAG, "######turnOffWifiHotspotSP######");
        try {
            return ServiceHelper.getSpSys().turnOffWifiHotspot();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 开启wifi热点
     *
     * @param ssid               wifi热点名称
     * @param preSharedKey       连接密码
     * @param keyManagement      密钥管理类型
     * @return ture成功，false失败
     */
    @Override
    public boolean turnOnWifiHotspotSP(String ssid, String preSharedKey, int keyManagement) throws SPSysException {
        // The pre-shared key is masked in the log, and all three arguments pass unchanged to the
        // service. False can mean the service refused or that the remote call failed.
        Log.d(TAG, "######turnOnWifiHotspotSP######");
        Log.d(TAG,"######ssid: "+ssid);
        Log.d(TAG,"######preShareKey: ******");
        Log.d(TAG,"######keyManagementType: "+keyManagement);
        try {
            return ServiceHelper.getSpSys().turnOnWifiHotspot(ssid, preSharedKey, keyManagement);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * uninstall app
     *
     * @param packageName package name
     * @return 0
     */
    @Override
    public int uninstallAppSP(String packageName) throws SPSysException {
        // Starts an activity with the custom delete action on the package URI and returns 0 once
        // the activity has been started, not once the app is removed. If nothing handles the
        // action, startActivity throws ActivityNotFoundException to the caller. A null name makes
        // concat throw NullPointerException.
        Log.d(TAG,"--------unInstallApp--------");
        Log.d(TAG,"packageName:"+packageName);
        Intent localIntent = new Intent("android.intent.action.DELETE.HIDE");
        Uri packageUri = null;
        packageUri = Uri.parse("package:".concat(packageName));
        localIntent.setData(packageUri);
        localIntent.setFlags(268435456);
        mContext.startActivity(localIntent);
        return 0;
    }

    /**
     * uninstall ca cert
     *
     * @param fileName cert file name
     * @return bool
     */
    @Override
    public boolean uninstallCA(String fileName) throws SPSysException {
        // Uses the same payload and success rule as installCA, sent with command "000053", but
        // without the CA-path service call. A null name throws to the caller.
        Log.d(TAG, "######uninstallCA######");
        Log.d(TAG,"fileName :"+fileName);
        byte[] recvData = new byte[16];
        byte[] fileBytes = fileName.getBytes();
        byte[] data = BytesUtil.merage(
                new byte[] {(byte) fileBytes.length},
                fileBytes);
        int ret = mfManager.tlvCmd(recvData, "000053", data, data.length);
        Log.d(TAG,"uninstallCA ret :"+ret);

        if (ret > 0) {
            String value = BytesUtil.bytes2HexString(recvData);
            Log.d(TAG,"value :"+value);
            return (value.equals("00000000000000000000000000000000"));
        }

        return false;
    }

    /**
     * 配件定制化
     *
     * @param filePath 配置文件路径
     */
    @Override
    public void updateCustomerResource(String filePath) throws SPSysException {
        // Reads a JSON file and applies each known top-level section in a fixed order: kiosk
        // modes, app passwords, navigation keys, kiosk passwords, POS menu, navigation bar. Absent
        // sections are skipped. All sections share one try block, so the first exception stops
        // every section after it while the earlier ones stay applied.
        try {
            String jsonStr = readFile(filePath);
            JSONObject jsonTVAL = new JSONObject(jsonStr);

            JSONObject kioskmodeObj = jsonTVAL.optJSONObject("kioskmode");
            if (kioskmodeObj != null) {
                // Each key is a package name, and its boolean turns kiosk mode on or off for that
                // package. Because HashMap has no set order, several packages are applied in no
                // fixed sequence.
                HashMap<String, Boolean> map = parseJSONObjectBoolean(kioskmodeObj);

                for (Map.Entry<String, Boolean> entry : map.entrySet()) {
                    setKioskMode(entry.getValue(), entry.getKey());
                }
            }

            JSONObject setapppasswordObj = jsonTVAL.optJSONObject("setapppassword");
            if (setapppasswordObj != null) {
                HashMap<String, String> map = parseJSONObjectString(setapppasswordObj);

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    setApplicationNeedPasswordSP( entry.getKey(), entry.getValue());
                }
            }

            JSONObject navigationkeyObj = jsonTVAL.optJSONObject("enablenavigationkey");
            if (navigationkeyObj != null) {
                // Missing keys default to true. For example, a section of {"back":false} enables
                // home and recent and disables back.
                boolean back = navigationkeyObj.optBoolean("back", true);
                boolean recent = navigationkeyObj.optBoolean("recent", true);
                boolean home = navigationkeyObj.optBoolean("home", true);

                // Only single keys are sent here, so the combination branches of
                // enableNavigationKeySP are not used by this section.
                enableNavigationKeySP(ENavigationKeySP.HOME, home);
                enableNavigationKeySP(ENavigationKeySP.RECENT, recent);
                enableNavigationKeySP(ENavigationKeySP.BACK, back);
            }

            // Runs after the kioskmode section, so a password entry resends command "000051" for
            // its package after that package's mode has been set.
            JSONObject kioskModePwdObj = jsonTVAL.optJSONObject("kioskmodepassword");
            if (kioskModePwdObj != null) {
                HashMap<String, String> map = parseJSONObjectString(kioskModePwdObj);

                for (Map.Entry<String, String> entry : map.entrySet()) {
                    setKioskModePassWord( entry.getKey(), entry.getValue());
                }
            }

            JSONObject disableposmenuObj = jsonTVAL.optJSONObject("disableposmenu");
            if (disableposmenuObj != null) {
                // An unknown menu name makes valueOf throw, which skips this section and the
                // navigation-bar section after it.
                HashMap<EPosMenuSP, Boolean> map = parseJSONObjectPosMenuMap(disableposmenuObj);
                disablePosMenuSP(map);
            }

            // has checks only that the key exists. getBoolean then throws for a value it cannot
            // read as a boolean, and that failure is printed.
            if (jsonTVAL.has("enablenavigationBar")) {
                boolean enable = jsonTVAL.getBoolean("enablenavigationBar");
                enableNavigationBarSP(enable);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param filePath 固件升级包的路径
     * @return see {@link int}
     */
    @Override
    public int updateFirmwareSP(String filePath) throws SPSysException {
        // Hands the path to a broadcast receiver under the extra "filepath". A result of 0 means
        // the broadcast was sent, not that the upgrade ran. A null or empty path returns -1.
        Log.d(TAG, "------updateFirmwareSP------");
        Log.d(TAG, "path:" + filePath);
        try {
            if (filePath != null && !filePath.isEmpty()) {
                Log.d(TAG,"updateFirmwareSP path:"+filePath);
                Intent intent = new Intent("com.dorvafen.upgrade");
                intent.putExtra("filepath",filePath);
                mContext.sendBroadcast(intent);
                return 0;
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        return -1;
    }


    /**
     * Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
     */
    @Override
    public boolean verifySignSP(int type, String filePath) throws SPSysException {
        Log.d(TAG, "######verifySignSP######");
        /**{@link SPISys#verifySignSP(int, String)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 配件写csn
     *
     * @param csn
     */
    @Override
    public void writeCSNSP(String csn) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######writeCSNSP######");
        /**{@link SPISys#writeCSNSP(String)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * 写入定制化配置文件
     *
     * @param filePath
     */
    @Override
    public void writeCustomerResConfigSP(String filePath) throws SPSysException {
        // Unsupported: the method throws SPSysException with the METHOD_UNAVAILABLE code.
        Log.d(TAG, "######writeCustomerResConfigSP######");
        /**{@link SPISys#writeCustomerResConfigSP(String)}*/
        throw new SPSysException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /**
     * @param mode
     * @param timeout
     * @param loopCount
     * @return see {@link boolean}
     */
    @Override
    public boolean beepSP(EBeepModeSP mode, int timeout, int loopCount, int interval) throws SPSysException {
        // Uses the same mode-to-frequency table as the single-tone beepSP and plays the tone
        // loopCount times, sleeping interval milliseconds after each tone, including the last. For
        // example, 3 loops with interval 200 give three tones and 600 ms of sleep. A loopCount of
        // 0 or less plays nothing. An interruption or other exception stops the loop early, and
        // the method returns true in every case.
        Log.d(TAG, "######beepSP######");
        Log.d(TAG,"mode:"+mode);
        Log.d(TAG,"timeMs:"+ timeout);
        Log.d(TAG,"countBeeps:"+ loopCount);
        Log.d(TAG,"interval:"+ interval);
        int frequency = 1000;
        switch (mode) {
            case FREQUENCE_0:
                frequency = 750;
                break;
            case FREQUENCE_1:
                frequency = 751;
                break;
            case FREQUENCE_2:
                frequency = 1001;
                break;
            case FREQUENCE_3:
                frequency = 1501;
                break;
            case FREQUENCE_4:
                frequency = 1751;
                break;
            case FREQUENCE_5:
                frequency = 2501;
                break;
            case FREQUENCE_6:
                frequency = 2751;
                break;
            case FREQUENCE_7:
                frequency = 3250;
                break;
        }
        for (int i = 0; i < loopCount; i++) {
            try {
                mfManager.beep2(frequency, timeout);
                Thread.sleep(interval);
            } catch (Exception e) {
                e.printStackTrace();
                break;
            }
        }

        return true;
    }

    /**
     * beep
     * @Param:用";"分开的beep字符串, 如"750:50;
     *                              751:1000;
     *                              1001:1000;
     *                              1501:1000;
     *                              1751:1000;
     *                              2501:1000;
     *                              2751:1000;
     *                              3250:1000"
     * frequency: 蜂鸣音频率。 timeMs:毫秒。 beepStr字符串格式(前为频率HZ，后为毫秒ms) 750:50;751:1000;1001:1000;1501:1000;1751:1000;2501:1000;2751:1000;3250:1000;"
     * @param beepString
     */
    @Override
    public void beepSP(String beepString) throws SPSysException {
        // Parses frequency:milliseconds pairs separated by semicolons and plays them in order,
        // sleeping for each pair's duration after its tone. For example, "750:50;1001:1000" plays
        // 750 Hz, waits 50 ms, plays 1001 Hz and waits 1000 ms. parseInt does not trim, so spaces
        // or line breaks around a number raise NumberFormatException. A trailing ';' adds no empty
        // pair, because split drops trailing empty strings.
        Log.d(TAG, "######beepSP######");
        Log.d(TAG,"params:"+beepString);
        try {
            String[] split = beepString.split(";");
            Log.d(TAG,"split :"+ Arrays.toString(split));

            if (split != null) {
                for (String str : split) {
                    String[] parts = str.split(":");
                    Log.d(TAG,"str :"+str);
                    if (parts.length == 2) {
                        int frequency = Integer.parseInt(parts[0]);
                        int timeMs = Integer.parseInt(parts[1]);
                        Log.d(TAG,"frequency :"+frequency);
                        Log.d(TAG,"timeMs :"+timeMs);
                        mfManager.beep2(frequency, timeMs);
                        Thread.sleep(timeMs);
                    } else {
                        // A malformed pair stops the rest of the string, but the tones before it
                        // have already played. The exception is caught and printed below.
                        throw new IllegalArgumentException("Invalid parameter format: " + str);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receiver created and registered by registerKeyCodeGetReceiver. Its private constructor means
     * only code in this class can create it.
     */
    public static class KeyCodeGetReceiver extends BroadcastReceiver {
        private KeyCodeGetReceiver() {

        }

        /**
         * Ignores every action except the custom key-code one. A broadcast without extras throws
         * NullPointerException inside the try block, and it is printed.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                Log.i(TAG, "onReceive:" + intent.getAction());
                if (intent.getAction().equals(ACTION_MF_KEYCODE)) {
                    intent.getExtras().getInt("keyCode");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Inverse of mapUSBModeToInt for indices 0 to 5, turning each index into the single function
     * bit the device uses. Any other index returns -1, which setUsbModeSP still encodes and sends.
     */
    private int mapIntToUSBFunction(int mode) {
        switch (mode) {
            case 0:
                return 0x00;
            case 1:
                return 0x04;
            case 2:
                return 0x10;
            case 3:
                return 0x08;
            case 4:
                return 0x80;
            case 5:
                return 0x20;
            default:
                return -1; // 未知模式
        }
    }

}
