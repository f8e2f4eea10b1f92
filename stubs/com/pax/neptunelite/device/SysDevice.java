/*
 * Imitates the PAX system service with a map of settings and a list of events; apart from the two
 * location calls, which write Android's secure setting, the setters only change this object, so
 * brightness, keys, bars, network and the like stay as they are on the device.
 */
package com.pax.neptunelite.device;

import android.content.Context;
import android.os.IBinder;
import android.provider.Settings;

import com.pax.dal.ISys;
import com.pax.dal.entity.ASCaller;
import com.pax.dal.entity.BaseInfo;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ENavigationKey;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.NtpServerParam;
import com.pax.dal.entity.PosMenu;

import java.io.File;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

/**
 * Stand-in for a PAX terminal's system service. Every setting is kept and read back; the location
 * mode is written to Android's setting, where the SDK reads it; apps are "installed" from existing
 * .apk files under their file name; beeps, LEDs and reboots are recorded in {@link #events}.
 */
public class SysDevice implements ISys {
    public final List<String> events = new ArrayList<>();
    public final Set<String> installedApps = new HashSet<>();
    public final Map<PosMenu, Boolean> disabledMenus = new EnumMap<>(PosMenu.class);

    private final Context context;
    private final Map<String, Object> settings = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private List<String> appsWhitelist = new ArrayList<>();
    private NtpServerParam ntpServerParam;
    private long clockOffsetMs;

    public SysDevice(Context context) {
        this.context = context;
    }

    private boolean flag(String name, boolean byDefault) {
        Object value = settings.get(name);
        return value == null ? byDefault : (Boolean) value;
    }

    private int number(String name, int byDefault) {
        Object value = settings.get(name);
        return value == null ? byDefault : (Integer) value;
    }

    private String text(String name) {
        return (String) settings.get(name);
    }

    @Override
    public void setInfoCollect(boolean enable) {
        settings.put("infoCollect", enable);
    }

    @Override
    public int beep(String pattern) {
        if (!pattern.matches("\\d+(,\\d+)*")) {
            return -1;
        }
        events.add("beep " + pattern);
        return 0;
    }

    @Override
    public boolean beep(EBeepMode mode, int durationMs) {
        if (durationMs <= 0) {
            return false;
        }
        events.add("beep " + mode.name() + " " + durationMs + "ms");
        return true;
    }

    @Override
    public Map<ETermInfoKey, String> getTermInfo() {
        Map<ETermInfoKey, String> info = new LinkedHashMap<>();
        for (ETermInfoKey key : ETermInfoKey.values()) {
            info.put(key, termInfo(key));
        }
        return info;
    }

    private String termInfo(ETermInfoKey key) {
        switch (key) {
            case MODEL:
            case MODEL_ORIG:
                return android.os.Build.MODEL;
            // Serial numbers, RF type and the other terminal info are fixed strings, the same for
            // every instance, where a real terminal reports its own values.
            case SN:
                return "0820000001";
            case CSN:
                return "C0820000001";
            case RF_TYPE:
                return "PN512";
            case MAGB_CFG:
            case PORTB_CFG:
            case EXTB_CFG:
                return "1";
            default:
                return "1.00.0000";
        }
    }

    @Override
    public String getPN() {
        return android.os.Build.MODEL + "-0AW-RD5-01EA";
    }

    @Override
    public String getCustomerResVer() {
        return "1.0";
    }

    @Override
    public String getInterceptorVersion() {
        return "1.0";
    }

    @Override
    public boolean isDebug() {
        return flag("debug", false);
    }

    @Override
    public BaseInfo getBaseInfo() {
        return isOnBase() ? new BaseInfo("0820000001B", "BASE-01", "00:11:22:33:44:55") : null;
    }

    @Override
    public boolean isOnBase() {
        return flag("onBase", false);
    }

    @Override
    public byte[] getRandom(int len) {
        byte[] bytes = new byte[len];
        random.nextBytes(bytes);
        return bytes;
    }

    @Override
    public int getPedMode() {
        return number("pedMode", 0);
    }

    @Override
    public void addService(String name, IBinder service) {
        events.add("addService " + name);
    }

    @Override
    public boolean checkPermission(String permission, String packageName) {
        return flag("app.enabled." + packageName, true);
    }

    /**
     * Only checks that the file exists; the type is ignored and no signature is checked, unlike a
     * real terminal.
     */
    @Override
    public boolean verifySign(int type, String path) {
        return new File(path).isFile();
    }

    @Override
    public void enableStatusBar(boolean enable) {
        settings.put("statusBar", enable);
    }

    @Override
    public boolean isStatusBarEnabled() {
        return flag("statusBar", true);
    }

    @Override
    public void showStatusBar(boolean show) {
        settings.put("statusBarVisible", show);
    }

    @Override
    public boolean isStatusBarVisible() {
        return flag("statusBarVisible", true);
    }

    @Override
    public void enableNavigationBar(boolean enable) {
        settings.put("navigationBar", enable);
    }

    @Override
    public boolean isNavigationBarEnabled() {
        return flag("navigationBar", true);
    }

    @Override
    public void showNavigationBar(boolean show) {
        settings.put("navigationBarVisible", show);
    }

    @Override
    public boolean isNavigationBarVisible() {
        return flag("navigationBarVisible", true);
    }

    @Override
    public void enableNavigationKey(ENavigationKey key, boolean enable) {
        settings.put("navigationKey." + key.name(), enable);
    }

    @Override
    public boolean isNavigationKeyEnabled(ENavigationKey key) {
        return flag("navigationKey." + key.name(), true);
    }

    @Override
    public boolean enableKeyEvent() {
        settings.put("keyEvent", true);
        return true;
    }

    @Override
    public boolean disableKeyEvent() {
        settings.put("keyEvent", false);
        return true;
    }

    @Override
    public void enablePowerKey(boolean enable) {
        settings.put("powerKey", enable);
    }

    @Override
    public boolean isPowerKeyEnabled() {
        return flag("powerKey", true);
    }

    @Override
    public void enableShortPressPowerKey(boolean enable) {
        settings.put("shortPressPowerKey", enable);
    }

    @Override
    public void enableVolumeKey(boolean enable) {
        settings.put("volumeKey", enable);
    }

    @Override
    public boolean isVolumeKeyEnable() {
        return flag("volumeKey", true);
    }

    @Override
    public void enableScreenshot(boolean enable) {
        settings.put("screenshot", enable);
    }

    @Override
    public void enableScreenSaver(boolean enable) {
        settings.put("screenSaverOn", enable);
    }

    @Override
    public void setScreenSaver(String packageName, String className) {
        settings.put("screenSaver", packageName + "/" + className);
    }

    @Override
    public String getScreenSaver() {
        return text("screenSaver");
    }

    @Override
    public void setScreenSaverActivateType(int type) {
        settings.put("screenSaverType", type);
    }

    @Override
    public void setScreenSaverTime(int seconds) {
        settings.put("screenSaverTime", seconds);
    }

    @Override
    public void setScreenBrightness(int level) {
        settings.put("brightness", level);
    }

    @Override
    public void setScreenOffTime(int ms) {
        settings.put("screenOffTime", ms);
    }

    @Override
    public int getScreenOffTime() {
        return number("screenOffTime", 60000);
    }

    /** Takes "yyMMddHHmmss" and moves the terminal's clock to it. */
    @Override
    public void setDate(String date) {
        // Only the offset kept in this object moves, so getDate reflects it but the device's
        // system clock and other apps' time stay unchanged, unlike the terminal's setDate, which
        // sets the clock.
        try {
            clockOffsetMs = dateFormat("yyMMddHHmmss").parse(date).getTime() - System.currentTimeMillis();
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("bad date " + date, e);
        }
    }

    /** The clock as "yyyyMMddHHmmss" followed by the day of the week, 01 for Sunday. */
    @Override
    public String getDate() {
        Date now = new Date(System.currentTimeMillis() + clockOffsetMs);
        java.util.Calendar calendar = java.util.Calendar.getInstance(dateFormat("yyyy").getTimeZone());
        calendar.setTime(now);
        return dateFormat("yyyyMMddHHmmss").format(now) + String.format(Locale.US, "%02d", calendar.get(java.util.Calendar.DAY_OF_WEEK));
    }

    private SimpleDateFormat dateFormat(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        String zone = text("timeZone");
        if (zone != null) {
            format.setTimeZone(TimeZone.getTimeZone(zone));
        }
        return format;
    }

    @Override
    public void setTimeZone(String timeZone) {
        settings.put("timeZone", timeZone);
    }

    @Override
    public void enableAutoTime(boolean enable) {
        settings.put("autoTime", enable);
    }

    @Override
    public boolean isAutoTime() {
        return flag("autoTime", true);
    }

    @Override
    public void enableAutoTimeZone(boolean enable) {
        settings.put("autoTimeZone", enable);
    }

    @Override
    public boolean isAutoTimeZone() {
        return flag("autoTimeZone", true);
    }

    @Override
    public boolean set24Hour(boolean on) {
        settings.put("24hour", on);
        return true;
    }

    @Override
    public void setSystemLanguage(Locale locale) {
        settings.put("language", locale.toLanguageTag());
    }

    @Override
    public String getSystemLanguage() {
        String language = text("language");
        return language == null ? Locale.getDefault().toLanguageTag() : language;
    }

    /** Android's location mode: off when disabled, else the last mode set on (high accuracy at first). */
    @Override
    public void enableLocation(boolean enable) {
        Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, enable ? number("locationMode", 3) : 0);
    }

    @Override
    public boolean setLocationMode(int mode) {
        if (mode < 0 || mode > 3) {
            return false;
        }
        if (mode > 0) {
            settings.put("locationMode", mode);
        }
        return Settings.Secure.putInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE, mode);
    }

    @Override
    public void setUsbMode(int mode) {
        settings.put("usbMode", mode);
    }

    @Override
    public int getUsbMode() {
        return number("usbMode", 0);
    }

    @Override
    public void enableBaseUsb(boolean enable) {
        settings.put("baseUsb", enable);
    }

    @Override
    public void enableUsbPermissionDialog(boolean enable) {
        settings.put("usbPermissionDialog", enable);
    }

    @Override
    public boolean enableADBAndMTP(boolean enable) {
        settings.put("adb", enable);
        return true;
    }

    @Override
    public void enableEthernetTether(boolean enable) {
        settings.put("ethernetTether", enable);
    }

    /** 0 installed, -21 no such file, 2 not an APK. */
    @Override
    public int installApp(String path) {
        File file = new File(path);
        if (!file.isFile()) {
            return -21;
        }
        if (!file.getName().endsWith(".apk")) {
            return 2;
        }
        // The package name is taken from the file name rather than read from the APK, and nothing
        // is installed on the device.
        installedApps.add(file.getName().substring(0, file.getName().length() - 4));
        return 0;
    }

    /** 0 removed, -50 no such package. */
    @Override
    public int uninstallApp(String packageName) {
        return installedApps.remove(packageName) ? 0 : -50;
    }

    @Override
    public void enableApplication(String packageName, boolean enable) {
        settings.put("app.enabled." + packageName, enable);
    }

    @Override
    public void setLauncher(String packageName, String className, boolean launch) {
        settings.put("launcher", packageName + "/" + className);
    }

    @Override
    public void setApplicationNeedPassword(String packageName, String password) {
        settings.put("app.password." + packageName, password);
    }

    /** The whitelist is kept only when the caller enciphers it to the given signature. */
    @Override
    public void setAppsWhitelist(byte[] whitelist, byte[] signature, ASCaller caller) {
        if (!Arrays.equals(caller.getEncryptData(whitelist), signature)) {
            throw new SecurityException("whitelist signature mismatch");
        }
        appsWhitelist = new ArrayList<>(Arrays.asList(new String(whitelist).split(",")));
    }

    /** The caller must encipher the given random data; the list is returned only to it. */
    @Override
    public List<String> getAppsWhitelist(byte[] randomData, ASCaller caller) {
        byte[] answer = caller.getEncryptData(randomData);
        if (answer == null || answer.length == 0) {
            throw new SecurityException("caller refused to encipher");
        }
        return new ArrayList<>(appsWhitelist);
    }

    @Override
    public void removeRecentTasks(List<String> packageNames) {
        events.add("removeRecentTasks " + packageNames);
    }

    @Override
    public void disablePosMenu(HashMap<PosMenu, Boolean> menus) {
        menus.forEach((menu, disabled) -> {
            if (disabled != null) {
                disabledMenus.put(menu, disabled);
            }
        });
    }

    @Override
    public void ledControl(byte led, byte mode) {
        events.add("led " + led + " " + mode);
    }

    @Override
    public void lightControl(byte light, byte mode) {
        events.add("light " + light + " " + mode);
    }

    /**
     * Reboot and shutdown only add an event; the device keeps running.
     */
    @Override
    public void reboot() {
        events.add("reboot");
    }

    @Override
    public void shutdown() {
        events.add("shutdown");
    }

    /** 0 when the firmware file exists, -21 when it does not. */
    @Override
    public int updateFirmware(String path) {
        // Only checks that the file exists; no firmware is flashed.
        if (!new File(path).isFile()) {
            return -21;
        }
        events.add("updateFirmware " + path);
        return 0;
    }

    @Override
    public boolean isSystemOTAEnable() {
        return flag("ota", true);
    }

    @Override
    public void setBootAnimation(String path) {
        settings.put("bootAnimation", path);
    }

    @Override
    public void setBootLogo(String path) {
        settings.put("bootLogo", path);
    }

    @Override
    public void setShortcutAction(String action) {
        settings.put("shortcutAction", action);
    }

    @Override
    public void setScanResultMode(int mode) {
        settings.put("scanResultMode", mode);
    }

    @Override
    public void setChargeLimit(boolean limit) {
        settings.put("chargeLimit", limit);
    }

    /** Writes what the terminal logged into the file at outputPath; 0 on success. */
    @Override
    public int getAppLogs(String startDate, String endDate, String outputPath) {
        try (java.io.FileWriter writer = new java.io.FileWriter(outputPath)) {
            for (String event : events) {
                writer.write(event + "\n");
            }
            return 0;
        } catch (java.io.IOException e) {
            return -21;
        }
    }

    @Override
    public boolean setNTPServerParam(NtpServerParam param) {
        if (param.getNtp_server() == null || param.getNtp_server().isEmpty()) {
            return false;
        }
        ntpServerParam = param;
        return true;
    }

    @Override
    public NtpServerParam getNTPServerParam() {
        return ntpServerParam;
    }

    @Override
    public boolean turnOnWiFiHotspot(String ssid, String password, int security) {
        if (ssid == null || ssid.isEmpty() || (security != 0 && (password == null || password.length() < 8))) {
            return false;
        }
        settings.put("hotspot", ssid);
        return true;
    }

    @Override
    public boolean turnOffWiFiHotspot() {
        return settings.remove("hotspot") != null;
    }

    /** 1 when the hotspot is on, 0 when off. */
    @Override
    public int getWiFiHotspotStatus() {
        return settings.containsKey("hotspot") ? 1 : 0;
    }

    @Override
    public boolean enableWiFiDHCP() {
        settings.remove("wifiStaticIp");
        return true;
    }

    @Override
    public boolean setWifiStaticIp(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean apply) {
        if (ip == null || !ip.matches("\\d{1,3}(\\.\\d{1,3}){3}") || prefixLength < 0 || prefixLength > 32) {
            return false;
        }
        settings.put("wifiStaticIp", ip + "/" + prefixLength);
        return true;
    }

    @Override
    public void resetNetworkSettings() {
        settings.remove("wifiStaticIp");
        settings.remove("hotspot");
    }

    @Override
    public boolean switchSimCard(int slot) {
        if (slot < 0 || slot > 1) {
            return false;
        }
        settings.put("simSlot", slot);
        return true;
    }
}
