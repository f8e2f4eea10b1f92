/*
 * Imitates the terminal's system service with process-wide static state. Setters and put() write a
 * shared settings map that the getters read back, falling back to fixed defaults when a key is
 * absent or holds another type. Device actions such as beeps, lights, installs and reboots are
 * only appended to the events list. Most calls begin with check(), which throws SysException with
 * the code that refuse() registered for that method name. reset() clears all of it, including the
 * date offset.
 */
package br.com.brariren.sys.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;

import br.com.brariren.sys.AppNetworkStats;
import br.com.brariren.sys.BaseInfo;
import br.com.brariren.sys.ISys;
import br.com.brariren.sys.NtpServerParam;
import br.com.brariren.sys.SysException;
import br.com.brariren.sys.enums.EBeepMode;
import br.com.brariren.sys.enums.EBeepVolume;
import br.com.brariren.sys.enums.ECustResReturns;
import br.com.brariren.sys.enums.ENavigationKey;
import br.com.brariren.sys.enums.EPosMenu;
import br.com.brariren.sys.enums.ESysReturns;
import br.com.brariren.sys.enums.ETermInfoKey;

import java.io.File;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the terminal's system service behind the Matriz SDK's Sys (a device). It keeps
 * the terminal's settings, so each setter is read back by its getter, records what the device
 * did (beeps, lights, installs, reboots) and refuses a call with SysException(code) when told
 * to. The state is process-wide, like the terminal's.
 */
public class Sys implements ISys {
    private static final Map<String, Object> settings = new HashMap<>();
    private static final Map<String, Integer> refusals = new HashMap<>();
    private static final Map<String, IBinder> services = new HashMap<>();
    private static final Map<String, long[]> traffic = new HashMap<>();
    private static final Set<String> installed = new HashSet<>();
    private static final Set<String> certificates = new HashSet<>();
    private static final List<String> events = new ArrayList<>();
    private static long dateOffset;
    private static final SecureRandom random = new SecureRandom();

    private final Context context;

    public Sys(Context context) {
        this.context = context;
    }

    // ---- device state (set by the launcher and the tests) ----

    public static synchronized void put(String key, Object value) {
        settings.put(key, value);
    }

    public static synchronized Object get(String key) {
        return settings.get(key);
    }

    /** Makes the named method throw SysException(code) until reset. */
    public static synchronized void refuse(String method, int code) {
        refusals.put(method, code);
    }

    public static synchronized void setTraffic(String packageName, long mobileRx, long mobileTx, long wifiRx, long wifiTx) {
        traffic.put(packageName, new long[]{mobileRx, mobileTx, wifiRx, wifiTx});
    }

    public static synchronized List<String> events() {
        return new ArrayList<>(events);
    }

    public static synchronized void reset() {
        settings.clear();
        refusals.clear();
        services.clear();
        traffic.clear();
        installed.clear();
        certificates.clear();
        events.clear();
        dateOffset = 0;
    }

    private static void check(String method) throws SysException {
        Integer code = refusals.get(method);
        if (code != null) {
            throw new SysException(code, method + " refused");
        }
    }

    private static boolean flag(String key, boolean def) {
        Object value = settings.get(key);
        return value instanceof Boolean ? (Boolean) value : def;
    }

    private static int number(String key, int def) {
        Object value = settings.get(key);
        return value instanceof Integer ? (Integer) value : def;
    }

    private static String text(String key, String def) {
        Object value = settings.get(key);
        return value == null ? def : value.toString();
    }

    @Override
    public void addService(String serviceName, IBinder binder) throws SysException {
        check("addService");
        services.put(serviceName, binder);
    }

    @Override
    public boolean beep(EBeepMode mode, int durationMs) throws SysException {
        check("beep");
        if (durationMs <= 0) {
            return false;
        }
        // The terminal sounds its buzzer; here the beep is only recorded in events with the mode's
        // frequency and the duration.
        events.add("beep " + mode.getBeepFrequency(mode) + "Hz " + durationMs + "ms");
        return true;
    }

    /**
     * Plays "durationMs,pauseMs;durationMs,pauseMs;..." beeps.
     */
    @Override
    public void beep(String soundsWithPause) throws SysException {
        check("beep");
        // Each ';'-separated part adds only its duration, and the pause after the comma is never
        // parsed or waited for. So "200,x" is accepted while "x,100" throws INVALID_PARAMETER, and
        // beeps recorded before a bad part stay in events.
        for (String sound : soundsWithPause.split(";")) {
            String[] parts = sound.split(",");
            try {
                events.add("beep " + Integer.parseInt(parts[0].trim()) + "ms");
            } catch (NumberFormatException e) {
                throw new SysException(ESysReturns.INVALID_PARAMETER.getCode(), "bad beep " + sound);
            }
        }
    }

    @Override
    public boolean beep(EBeepMode mode, int durationMs, int quantity, int pauseMs) throws SysException {
        // pauseMs is ignored, so no gap is kept between the recorded beeps.
        if (quantity <= 0) {
            return false;
        }
        for (int i = 0; i < quantity; i++) {
            if (!beep(mode, durationMs)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean checkPermission(String permission, String packageName) throws SysException {
        check("checkPermission");
        return context.getPackageManager().checkPermission(permission, packageName) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public boolean clearScheduleReboot() throws SysException {
        check("clearScheduleReboot");
        return settings.remove("scheduleReboot") != null;
    }

    @Override
    public boolean disableKeyEvent() throws SysException {
        check("disableKeyEvent");
        settings.put("keyEvent", false);
        return true;
    }

    @Override
    public boolean enableKeyEvent() throws SysException {
        check("enableKeyEvent");
        settings.put("keyEvent", true);
        return true;
    }

    @Override
    public void disablePosMenu(Map<EPosMenu, Boolean> menus) throws SysException {
        check("disablePosMenu");
        for (Map.Entry<EPosMenu, Boolean> entry : menus.entrySet()) {
            settings.put("posMenu." + entry.getKey().name(), !entry.getValue());
        }
    }

    @Override
    public void enablENavigationKey(ENavigationKey key, boolean enable) throws SysException {
        check("enablENavigationKey");
        settings.put("navKey." + key.name(), enable);
    }

    @Override
    public boolean isNavigationKeyEnabled(ENavigationKey key) throws SysException {
        check("isNavigationKeyEnabled");
        return flag("navKey." + key.name(), true);
    }

    @Override
    public boolean enableADBandMTP(boolean enable) throws SysException {
        check("enableADBandMTP");
        settings.put("adb", enable);
        return true;
    }

    @Override
    public void enableApplication(String packageName, boolean enable) throws SysException {
        check("enableApplication");
        settings.put("app." + packageName, enable);
    }

    @Override
    public void enableAutoTime(boolean enable) throws SysException {
        check("enableAutoTime");
        settings.put("autoTime", enable);
    }

    @Override
    public boolean isAutoTime() throws SysException {
        check("isAutoTime");
        return flag("autoTime", true);
    }

    @Override
    public void enableAutoTimeZone(boolean enable) throws SysException {
        check("enableAutoTimeZone");
        settings.put("autoTimeZone", enable);
    }

    @Override
    public boolean isAutoTimeZone() throws SysException {
        check("isAutoTimeZone");
        return flag("autoTimeZone", true);
    }

    @Override
    public void enableBaseUsb(boolean enable) throws SysException {
        check("enableBaseUsb");
        settings.put("baseUsb", enable);
    }

    @Override
    public void enableEthernetTether(boolean enable) throws SysException {
        check("enableEthernetTether");
        settings.put("ethernetTether", enable);
    }

    @Override
    public boolean enableLocation(boolean enable) throws SysException {
        check("enableLocation");
        settings.put("location", enable);
        return true;
    }

    @Override
    public void enableNavigationBar(boolean enable) throws SysException {
        check("enableNavigationBar");
        settings.put("navigationBar", enable);
    }

    @Override
    public boolean isNavigationBarEnabled() throws SysException {
        check("isNavigationBarEnabled");
        return flag("navigationBar", true);
    }

    @Override
    public void showNavigationBar(boolean show) throws SysException {
        check("showNavigationBar");
        settings.put("navigationBarVisible", show);
    }

    @Override
    public boolean isNavigationBarVisible() throws SysException {
        check("isNavigationBarVisible");
        return flag("navigationBarVisible", true);
    }

    @Override
    public void enablePowerKey(boolean enable) throws SysException {
        check("enablePowerKey");
        settings.put("powerKey", enable);
    }

    @Override
    public boolean isPowerKeyEnabled() throws SysException {
        check("isPowerKeyEnabled");
        return flag("powerKey", true);
    }

    @Override
    public void enableScreenSaver(boolean enable) throws SysException {
        check("enableScreenSaver");
        settings.put("screenSaverEnabled", enable);
    }

    @Override
    public void enableShortPressPowerKey(boolean enable) throws SysException {
        check("enableShortPressPowerKey");
        settings.put("shortPressPowerKey", enable);
    }

    @Override
    public void enableShutdownConfirm(boolean enable) throws SysException {
        check("enableShutdownConfirm");
        settings.put("shutdownConfirm", enable);
    }

    @Override
    public void enableStatusBar(boolean enable) throws SysException {
        check("enableStatusBar");
        settings.put("statusBar", enable);
    }

    @Override
    public boolean isStatusBarEnabled() throws SysException {
        check("isStatusBarEnabled");
        return flag("statusBar", true);
    }

    @Override
    public void showStatusBar(boolean show) throws SysException {
        check("showStatusBar");
        settings.put("statusBarVisible", show);
    }

    @Override
    public boolean isStatusBarVisible() throws SysException {
        check("isStatusBarVisible");
        return flag("statusBarVisible", true);
    }

    @Override
    public void resetStatusBar() throws SysException {
        check("resetStatusBar");
        settings.remove("statusBar");
        settings.remove("statusBarVisible");
    }

    @Override
    public void enableUsbPermissionDialog(boolean enable) throws SysException {
        check("enableUsbPermissionDialog");
        settings.put("usbPermissionDialog", enable);
    }

    @Override
    public void enableVolumeKey(boolean enable) throws SysException {
        check("enableVolumeKey");
        settings.put("volumeKey", enable);
    }

    @Override
    public boolean isVolumeKeyEnable() throws SysException {
        check("isVolumeKeyEnable");
        return flag("volumeKey", true);
    }

    @Override
    public boolean enableWifiDHCP() throws SysException {
        check("enableWifiDHCP");
        settings.remove("wifiStaticIp");
        return true;
    }

    @Override
    public float[] getAccelerometerValues() throws SysException {
        check("getAccelerometerValues");
        // A fixed reading with 9.81 on the z axis; no sensor is read.
        return new float[]{0f, 0f, 9.81f};
    }

    @Override
    public AppNetworkStats getAppNetworkStats(String packageName) throws SysException {
        check("getAppNetworkStats");
        AppNetworkStats stats = new AppNetworkStats();
        stats.setPackageName(packageName);
        long[] bytes = traffic.getOrDefault(packageName, new long[4]);
        stats.setMobileRX(bytes[0]);
        stats.setMobileTX(bytes[1]);
        stats.setWifiRX(bytes[2]);
        stats.setWifiTX(bytes[3]);
        stats.setTotalRX(bytes[0] + bytes[2]);
        stats.setTotalTX(bytes[1] + bytes[3]);
        return stats;
    }

    @Override
    public boolean getAppLogs(String packageName, String startDate, String endDate) throws SysException {
        check("getAppLogs");
        // No logs are collected: the result is true only when the package has a launch intent or
        // was recorded by installApp.
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null || installed.contains(packageName);
    }

    @Override
    public BaseInfo getBaseInfo() throws SysException {
        check("getBaseInfo");
        if (!flag("onBase", false)) {
            throw new SysException(ESysReturns.SERVICE_UNAVAILABLE.getCode(), "not on base");
        }
        BaseInfo info = new BaseInfo();
        info.setMac(text("base.mac", "00:11:22:33:44:55"));
        info.setPn(text("base.pn", "BASE-PN"));
        info.setSn(text("base.sn", "BASE-SN"));
        return info;
    }

    @Override
    public String getCPUTemperature() throws SysException {
        check("getCPUTemperature");
        return text("cpuTemperature", "45");
    }

    @Override
    public String getCPUUsage() throws SysException {
        check("getCPUUsage");
        Runtime runtime = Runtime.getRuntime();
        // Not a measured load but five per available processor, capped at 100. So 8 processors
        // give "40", and 20 or more give "100".
        return String.valueOf(Math.min(100, runtime.availableProcessors() * 5));
    }

    @Override
    public String getCustomerResName() throws SysException {
        check("getCustomerResName");
        return text("custRes.name", null);
    }

    @Override
    public String getCustomerResVer() throws SysException {
        check("getCustomerResVer");
        return text("custRes.ver", null);
    }

    @Override
    public ECustResReturns installCustRes(String path) throws SysException {
        check("installCustRes");
        File file = new File(path);
        if (!file.isFile()) {
            return ECustResReturns.CR_ERR_FILE_OPERATE;
        }
        if (!file.getName().endsWith(".zip")) {
            return ECustResReturns.CR_ERR_FILE_TYPE;
        }
        // Nothing is unpacked; the name and version come from the file name, split at the last
        // underscore. "logo_2.zip" gives name "logo" and version "2", "a_b_3.zip" gives "a_b" and
        // "3", and "_2.zip" or "logo.zip" give CR_ERR_NAME_ILLEGAL.
        String name = file.getName().substring(0, file.getName().length() - 4);
        int dash = name.lastIndexOf('_');
        if (dash <= 0) {
            return ECustResReturns.CR_ERR_NAME_ILLEGAL;
        }
        settings.put("custRes.name", name.substring(0, dash));
        settings.put("custRes.ver", name.substring(dash + 1));
        return ECustResReturns.CR_SUCCESS;
    }

    @Override
    public String getDate() throws SysException {
        check("getDate");
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date(System.currentTimeMillis() + dateOffset));
    }

    @Override
    public void setDate(String date) throws SysException {
        check("setDate");
        try {
            Date target = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(date);
            // The system clock is left alone: only the difference from it is kept, and getDate
            // adds it back, so the set time keeps running from the moment it was set.
            dateOffset = target.getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            throw new SysException(ESysReturns.INVALID_PARAMETER.getCode(), e.getMessage());
        }
    }

    @Override
    public String getInterceptorVersion() throws SysException {
        check("getInterceptorVersion");
        return text("interceptorVersion", "1.0");
    }

    @Override
    public NtpServerParam getNTPServerParam() throws SysException {
        check("getNTPServerParam");
        NtpServerParam param = new NtpServerParam();
        param.setNtpServer(text("ntpServer", "pool.ntp.org"));
        return param;
    }

    @Override
    public boolean setNTPServerParam(NtpServerParam param) throws SysException {
        check("setNTPServerParam");
        if (param.getNtpServer() == null || param.getNtpServer().isEmpty()) {
            return false;
        }
        settings.put("ntpServer", param.getNtpServer());
        return true;
    }

    @Override
    public int getOSVersion() throws SysException {
        check("getOSVersion");
        return Build.VERSION.SDK_INT;
    }

    @Override
    public int getPedMode() throws SysException {
        check("getPedMode");
        return number("pedMode", 0);
    }

    @Override
    public String getPN() throws SysException {
        check("getPN");
        return text("pn", Build.MODEL + "-PN");
    }

    @Override
    public byte[] getRandom(int length) throws SysException {
        check("getRandom");
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }

    @Override
    public int getScreenOffTime() throws SysException {
        check("getScreenOffTime");
        return number("screenOffTime", 60000);
    }

    @Override
    public void setScreenOffTime(int timeMillis) throws SysException {
        check("setScreenOffTime");
        settings.put("screenOffTime", timeMillis);
    }

    @Override
    public String getScreenSaver() throws SysException {
        check("getScreenSaver");
        return text("screenSaver", null);
    }

    @Override
    public void setScreenSaver(String packageName, String component) throws SysException {
        check("setScreenSaver");
        settings.put("screenSaver", packageName + "/" + component);
    }

    @Override
    public void setScreenSaverActivateType(int type) throws SysException {
        check("setScreenSaverActivateType");
        settings.put("screenSaverActivateType", type);
    }

    @Override
    public void setScreenSaverTime(int timeMillis) throws SysException {
        check("setScreenSaverTime");
        settings.put("screenSaverTime", timeMillis);
    }

    @Override
    public String getSimSerialNumber(int slot) throws SysException {
        check("getSimSerialNumber");
        return text("sim." + slot, null);
    }

    @Override
    public boolean switchSimCard(int slot) throws SysException {
        check("switchSimCard");
        if (text("sim." + slot, null) == null) {
            return false;
        }
        settings.put("simSlot", slot);
        return true;
    }

    @Override
    public String getSystemLanguage() throws SysException {
        check("getSystemLanguage");
        return Locale.getDefault().toLanguageTag();
    }

    @Override
    public void setSystemLanguage(Locale locale) throws SysException {
        check("setSystemLanguage");
        // Changes the default Locale of the whole JVM running the tests rather than a device
        // setting, and reset() does not restore it.
        Locale.setDefault(locale);
    }

    @Override
    public Map<ETermInfoKey, String> getTermInfo() throws SysException {
        check("getTermInfo");
        Map<ETermInfoKey, String> info = new EnumMap<>(ETermInfoKey.class);
        info.put(ETermInfoKey.MODEL, Build.MODEL);
        info.put(ETermInfoKey.MODEL_ORIG, Build.DEVICE);
        info.put(ETermInfoKey.SN, Build.SERIAL);
        info.put(ETermInfoKey.AP_VER, Build.DISPLAY);
        info.put(ETermInfoKey.SP_VER, text("spVersion", "1.0"));
        info.put(ETermInfoKey.BIOS_VER, Build.BOOTLOADER);
        info.put(ETermInfoKey.MAINB_VER, Build.HARDWARE);
        return info;
    }

    @Override
    public byte[] getTermInfoExt() throws SysException {
        check("getTermInfoExt");
        return getTermInfo().toString().getBytes();
    }

    @Override
    public int getUsbMode() throws SysException {
        check("getUsbMode");
        return number("usbMode", 0);
    }

    @Override
    public void setUsbMode(int mode) throws SysException {
        check("setUsbMode");
        settings.put("usbMode", mode);
    }

    @Override
    public boolean getWifiHotspotStatus() throws SysException {
        check("getWifiHotspotStatus");
        return flag("wifiHotspot", false);
    }

    @Override
    public boolean turnOffWifiHotspot() throws SysException {
        check("turnOffWifiHotspot");
        settings.put("wifiHotspot", false);
        return true;
    }

    @Override
    public int installApp(String apkPath) throws SysException {
        check("installApp");
        File apk = new File(apkPath);
        if (!apk.isFile() || !apkPath.endsWith(".apk")) {
            throw new SysException(ESysReturns.FILE_NOT_READ_EXIST.getCode(), "no apk at " + apkPath);
        }
        String name = apk.getName();
        // The APK is neither parsed nor installed: the file name minus ".apk" is taken as the
        // package, so "dir/app.apk" records "app", and 1 is returned.
        installed.add(name.substring(0, name.length() - 4));
        events.add("install " + name);
        return 1;
    }

    @Override
    public int uninstallApp(String packageName) throws SysException {
        check("uninstallApp");
        if (Boolean.TRUE.equals(settings.get("prohibitUninstall." + packageName))) {
            return 0;
        }
        return installed.remove(packageName) ? 1 : 0;
    }

    @Override
    public void prohibitUninstall(Map<String, Boolean> packages) throws SysException {
        check("prohibitUninstall");
        for (Map.Entry<String, Boolean> entry : packages.entrySet()) {
            settings.put("prohibitUninstall." + entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void setLauncher(String packageName, String activityName, boolean autoStart) throws SysException {
        check("setLauncher");
        settings.put("launcher", packageName + "/" + activityName);
        settings.put("launcherAutoStart", autoStart);
    }

    @Override
    public void setApplicationNeedPasswordSP(String packageName, String password) throws SysException {
        check("setApplicationNeedPasswordSP");
        settings.put("appPassword." + packageName, password);
    }

    @Override
    public void setBatteryOptimizationExclude(String packageName) throws SysException {
        check("setBatteryOptimizationExclude");
        settings.put("batteryOptimizationExclude." + packageName, true);
    }

    @Override
    public boolean installCAAsSystem(String caPath) throws SysException {
        check("installCAAsSystem");
        if (!new File(caPath).isFile()) {
            return false;
        }
        certificates.add(new File(caPath).getName());
        return true;
    }

    @Override
    public boolean uninstallSystemCAbyPath(String caPath) throws SysException {
        check("uninstallSystemCAbyPath");
        return certificates.remove(new File(caPath).getName());
    }

    @Override
    public boolean isDebug() throws SysException {
        check("isDebug");
        return flag("debug", false);
    }

    @Override
    public boolean isOnBase() throws SysException {
        check("isOnBase");
        return flag("onBase", false);
    }

    @Override
    public boolean isSystemOTAEnable() throws SysException {
        check("isSystemOTAEnable");
        return flag("systemOta", true);
    }

    @Override
    public void ledControl(int ledIndex, int mode) throws SysException {
        check("ledControl");
        settings.put("led." + ledIndex, mode);
        events.add("led " + ledIndex + " " + mode);
    }

    @Override
    public void lightControl(byte type, byte mode) throws SysException {
        check("lightControl");
        settings.put("light." + type, (int) mode);
        events.add("light " + type + " " + mode);
    }

    @Override
    public void setKeyboardLight(boolean on) throws SysException {
        check("setKeyboardLight");
        settings.put("keyboardLight", on);
        events.add("keyboard light " + (on ? "on" : "off"));
    }

    @Override
    public void reboot() throws SysException {
        check("reboot");
        // Only recorded in events; unlike on the terminal, nothing restarts.
        events.add("reboot");
    }

    @Override
    public void shutdown() throws SysException {
        check("shutdown");
        events.add("shutdown");
    }

    @Override
    public boolean setScheduleReboot(int hour, int minute, int second, int timeMillis) throws SysException {
        check("setScheduleReboot");
        if (hour < 0 || hour > 23 || minute < 0 || minute > 59 || second < 0 || second > 59) {
            return false;
        }
        // timeMillis is ignored, and nothing reboots: only a valid hour, minute and second are
        // stored, so 3, 5, 0 becomes "03:05:00".
        settings.put("scheduleReboot", String.format(Locale.US, "%02d:%02d:%02d", hour, minute, second));
        return true;
    }

    @Override
    public void removeRecentTasks(List<String> packages) throws SysException {
        check("removeRecentTasks");
        events.add("remove recent tasks " + packages);
    }

    @Override
    public void resetNetworkSettings() throws SysException {
        check("resetNetworkSettings");
        settings.remove("wifiStaticIp");
        events.add("reset network settings");
    }

    @Override
    public boolean set24Hour(boolean enable) throws SysException {
        check("set24Hour");
        settings.put("24hour", enable);
        return true;
    }

    @Override
    public int setBeepVolume(EBeepVolume volume) throws SysException {
        check("setBeepVolume");
        settings.put("beepVolume", volume.ordinal());
        return 0;
    }

    @Override
    public void setBootAnimation(String filePath) throws SysException {
        check("setBootAnimation");
        settings.put("bootAnimation", filePath);
    }

    @Override
    public void setBootLogo(String filePath) throws SysException {
        check("setBootLogo");
        settings.put("bootLogo", filePath);
    }

    @Override
    public void setChargeLimit(boolean enable) throws SysException {
        check("setChargeLimit");
        settings.put("chargeLimit", enable);
    }

    @Override
    public void setScreenBrightness(int brightness) throws SysException {
        check("setScreenBrightness");
        if (brightness < 0 || brightness > 255) {
            throw new SysException(ESysReturns.INVALID_PARAMETER.getCode(), "brightness " + brightness);
        }
        settings.put("screenBrightness", brightness);
    }

    @Override
    public void setShortcutAction(String action) throws SysException {
        check("setShortcutAction");
        settings.put("shortcutAction", action);
    }

    @Override
    public void setTimeZone(String timeZone) throws SysException {
        check("setTimeZone");
        settings.put("timeZone", timeZone);
    }

    @Override
    public void setWakeupModeEnable(boolean enable) throws SysException {
        check("setWakeupModeEnable");
        settings.put("wakeupMode", enable);
    }

    @Override
    public boolean setWifiStaticIp(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean reconnect) throws SysException {
        check("setWifiStaticIp");
        if (ip == null || gateway == null || prefixLength < 0 || prefixLength > 32) {
            return false;
        }
        settings.put("wifiStaticIp", ip + "/" + prefixLength + " gw " + gateway + " dns " + dns1 + "," + dns2);
        return true;
    }

    @Override
    public int updateFirmware(String path) throws SysException {
        check("updateFirmware");
        if (!new File(path).isFile()) {
            throw new SysException(ESysReturns.FILE_NOT_READ_EXIST.getCode(), "no firmware at " + path);
        }
        // The file is not flashed; only its name is recorded, and 1 is returned.
        events.add("firmware " + new File(path).getName());
        return 1;
    }

    @Override
    public boolean verifySign(int pukType, String filePath) throws SysException {
        check("verifySign");
        return new File(filePath).isFile() && pukType >= 0 && flag("signed." + new File(filePath).getName(), false);
    }
}
