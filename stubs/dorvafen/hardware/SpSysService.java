/*
 * Stand-in for the Dorvafen terminal's system settings service (ISpSys). Every setting is kept
 * under its name and read back by the matching getter, except the language, which goes to the
 * app's configuration; actions (installs, task removal, network reset) are recorded in order.
 */
package dorvafen.hardware;

import android.os.IBinder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Setters store values in the shared settings map and actions append text to the actions list,
 * both through synchronized helpers; getters read a key back with a fallback when it is absent, so
 * isAutoTime gives true until enableAutoTime(false) is called. enableWifiDHCP stores null under
 * the static IP key, which later reads treat as absent. isNavigationKeyEnabledSP turns BACK, HOME
 * and RECENT into 0, 1 and 2 to match the codes that enableNavigationKeySP stores; any other name
 * gives -1, which is read as enabled unless a -1 code was stored.
 */
public class SpSysService implements ISpSys {
    public final Map<String, Object> settings = new HashMap<>();
    public final List<String> actions = new ArrayList<>();
    public String cpuTemperature = "";
    public String cpuUsage = "";

    @Override
    public IBinder asBinder() {
        return null;
    }

    private synchronized void put(String key, Object value) {
        settings.put(key, value);
    }

    private synchronized boolean flag(String key, boolean byDefault) {
        Object v = settings.get(key);
        return v == null ? byDefault : (Boolean) v;
    }

    private synchronized Object get(String key, Object byDefault) {
        Object v = settings.get(key);
        return v == null ? byDefault : v;
    }

    private synchronized void act(String action) {
        actions.add(action);
    }

    @Override public void addServiceSP(String name, IBinder binder) { act("addService " + name); }
    @Override public boolean enableADBandMTP(boolean enable) { put("adb", enable); return true; }
    @Override public void enableApplicationSP(String packageName, boolean enable) { put("app " + packageName, enable); }
    @Override public void enableAutoTime(boolean enable) { put("autoTime", enable); }
    @Override public void enableAutoTimeZone(boolean enable) { put("autoTimeZone", enable); }
    @Override public boolean enableLocation(boolean enable) { put("location", enable); return true; }
    @Override public void enableNavigationBarSP(boolean enable) { put("navigationBar", enable); }
    @Override public void enableNavigationKeySP(int code, boolean enable) { put("navigationKey " + code, enable); }
    @Override public void enableScreenSaverSP(boolean enable) { put("screenSaver", enable); }
    @Override public boolean enableWifiDHCP() { put("wifiStaticIp", null); return true; }
    @Override public boolean getAppLogsSP(String outputPath, String startTime, String endTime) { act("appLogs " + outputPath); return true; }
    @Override public String getCPUTemperature() { return cpuTemperature; }
    @Override public String getCPUUsage() { return cpuUsage; }
    @Override public String getNTPServerName() { return (String) get("ntpServer", ""); }
    @Override public long getNTPServerTimeout() { return (Long) get("ntpTimeout", 0L); }
    @Override public int getScreenOffTime() { return (Integer) get("screenOffTime", 0); }
    @Override public String getScreenSaverSP() { return (String) get("screenSaverComponent", ""); }
    @Override public boolean getWifiHotspotStatus() { return flag("hotspot", false); }
    @Override public void installAppSP(String filePath) { act("install " + filePath); }
    @Override public void changeCApath() { act("changeCApath"); }
    @Override public boolean isAutoTime() { return flag("autoTime", true); }
    @Override public boolean isAutoTimeZone() { return flag("autoTimeZone", true); }
    @Override public boolean isNavigationBarEnabledSP() { return flag("navigationBar", true); }

    @Override
    public boolean isNavigationKeyEnabledSP(String key) {
        int code = Arrays.asList("BACK", "HOME", "RECENT").indexOf(key);
        return flag("navigationKey " + code, true);
    }

    @Override public void removeRecentTasks(List<String> packages) { act("removeRecentTasks " + packages); }
    @Override public void resetNetworkSettings() { act("resetNetworkSettings"); }
    @Override public void resetStatusBar() { act("resetStatusBar"); }
    @Override public boolean set24Hour(boolean enable) { put("24hour", enable); return true; }
    @Override public int setApplicationNeedPasswordSP(String packageName, String password) { put("password " + packageName, password); return 0; }
    @Override public void setAutomaticScreenBrightness(boolean enable) { put("autoBrightness", enable); }
    @Override public void setChargeLimitSP(boolean limit) { put("chargeLimit", limit); }
    @Override public void setDate(String date) { put("date", date); }
    @Override public boolean setLocationModeSP(String mode) { put("locationMode", mode); return true; }

    @Override
    public boolean setNTPServerParam(String server, long timeout) {
        put("ntpServer", server);
        put("ntpTimeout", timeout);
        return true;
    }

    @Override public int setProhibitUninstallSP(String packageName, boolean value) { put("prohibitUninstall " + packageName, value); return 0; }
    @Override public void setScheduleRebootSP(int hour, int minute, int second, int fixedDays) { put("scheduleReboot", hour + ":" + minute + ":" + second + "/" + fixedDays); }
    @Override public void setScreenBrightness(int brightness) { put("brightness", brightness); }
    @Override public void setScreenOffTime(int millisecond) { put("screenOffTime", millisecond); }
    @Override public void setScreenSaverActivateTypeSP(int action) { put("screenSaverActivateType", action); }
    @Override public void setScreenSaverSP(String packageName, String componentName) { put("screenSaverComponent", packageName + "/" + componentName); }
    @Override public void setScreenSaverTime(int time) { put("screenSaverTime", time); }
    @Override public void setShortcutActionSP(String intent) { put("shortcut", intent); }

    /** The system applies the language to the configuration every app reads. */
    @Override
    public void setSystemLanguageSP(String languageTag) {
        android.content.res.Resources resources = android.app.ActivityThread.currentApplication().getResources();
        android.content.res.Configuration configuration = new android.content.res.Configuration(resources.getConfiguration());
        configuration.setLocale(java.util.Locale.forLanguageTag(languageTag));
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    @Override public void setTimePower(int fixedDays, long time, boolean power, boolean[] days) { put(power ? "powerOn" : "powerOff", time + "/" + fixedDays + Arrays.toString(days)); }
    @Override public void setTimeZone(String timeZone) { put("timeZone", timeZone); }

    @Override
    public boolean setWifiStaticIp(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean netType) {
        put("wifiStaticIp", ip + "/" + prefixLength + " gw " + gateway + " dns " + dns1 + "," + dns2);
        return true;
    }

    @Override public boolean switchSimCard(int subId) { put("dataSim", subId); return true; }
    @Override public boolean turnOffWifiHotspot() { put("hotspot", false); return true; }

    @Override
    public boolean turnOnWifiHotspot(String ssid, String preSharedKey, int keyManagement) {
        put("hotspot", true);
        put("hotspotSsid", ssid);
        return true;
    }
}
