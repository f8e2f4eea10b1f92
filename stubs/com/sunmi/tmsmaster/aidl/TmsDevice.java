package com.sunmi.tmsmaster.aidl;

import android.content.ContentResolver;
import android.os.IBinder;
import android.os.RemoteException;
import android.provider.Settings;

import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.devicemanager.listener.OnResetAppsListener;
import com.sunmi.tmsmaster.aidl.networkmanager.APNConfigInfo;
import com.sunmi.tmsmaster.aidl.networkmanager.ApnModel;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.softwaremanager.AppNetworkStats;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the terminal management service (a device service, absent here): device information, settings,
 * APNs, applications, certificates, system UI and updates. Every call reads or changes the state below: a setting
 * is kept under the call's name and read back by the matching getter; APNs, installed apps, protected apps,
 * certificates and traffic counters are kept as lists.
 */
public class TmsDevice implements IDeviceInfo, IDeviceManager, INetworkManager, ISoftwareManager, ISystemManager,
        ISystemUIManager, ICertificateManager, IServicePreference {
    /**
     * Most calls below only record their arguments here and change nothing on the terminal, where
     * the real service applies them; a getter reads its key back and gives 0, true or null when
     * the key is absent.
     */
    public final Map<String, Object> settings = new HashMap<>();
    public final List<APNConfigInfo> apns = new ArrayList<>();
    public final Set<String> installedApps = new LinkedHashSet<>();
    public final Set<String> undeletableApps = new LinkedHashSet<>();
    public final Set<String> certificates = new LinkedHashSet<>();
    public final Map<String, long[]> traffic = new HashMap<>();
    public String serialNo = "SN0000001", model = "P2", imei = "860000000000001", romVersion = "1.0.0",
            firmwareVersion = "1.0.0", hardwareVersion = "1.0", resVersion = "1";
    public int networkSlot;
    public String currentApn;
    private int nextApnId = 1;
    /** The bound context's settings, which automatic time and time zone are written to as the service writes them. */
    public ContentResolver resolver;
    /** The hide flags of navigation keys 1 (back), 2 (home) and 3 (recent). */
    private static final int[] KEY_BITS = {0x00400000, 0x00200000, 0x01000000};

    @Override
    public IBinder asBinder() {
        // No binder is given here, while the real service hands out its binder.
        return null;
    }

    private APNConfigInfo apnNamed(String name) {
        for (APNConfigInfo apn : apns) {
            if (apn.getName() != null && apn.getName().equals(name)) {
                return apn;
            }
        }
        return null;
    }

    @Override
    public String getSerialNo() {
        return serialNo;
    }

    @Override
    public String getModel() {
        return model;
    }

    @Override
    public String getIMEI() {
        return imei;
    }

    @Override
    public String getROMVersion() {
        return romVersion;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    @Override
    public synchronized void setSystemTime(int year, int month, int day, int hour, int minute, int second) {
        // Only recorded: the clock is not set, unlike the real call, which changes the system
        // time.
        settings.put("SystemTime", java.util.Arrays.asList(year, month, day, hour, minute, second));
    }

    @Override
    public synchronized void powerReboot() {
        // Only a flag is recorded and the terminal does not reboot, unlike the real call;
        // shutdown, factoryReset, toSleep and toWakeUp below likewise only set flags.
        settings.put("powerReboot", true);
    }

    @Override
    public synchronized void shutdown() {
        settings.put("shutdown", true);
    }

    @Override
    public synchronized void setTimeZone(String timeZone) {
        // Only recorded; the system time zone stays as it is, unlike the real call.
        settings.put("TimeZone", timeZone);
    }

    @Override
    public synchronized void factoryReset() {
        settings.put("factoryReset", true);
    }

    @Override
    public synchronized void resetApps(OnResetAppsListener listener) {
        // The listener is stored and never called, and no app is reset, unlike the real service.
        settings.put("resetApps", listener);
    }

    @Override
    public synchronized void toSleep() {
        settings.put("toSleep", true);
    }

    @Override
    public synchronized void toWakeUp() {
        settings.put("toWakeUp", true);
    }

    @Override
    public synchronized boolean switchDeviceEnable(boolean enable) {
        settings.put("Device enabled", enable);
        return true;
    }

    @Override
    public synchronized boolean isDeviceEnabled() {
        return !Boolean.FALSE.equals(settings.get("Device enabled"));
    }

    @Override
    public synchronized boolean switchBTModuleEnable(boolean enable) {
        settings.put("BTModule enabled", enable);
        return true;
    }

    @Override
    public synchronized boolean isBTModuleEnabled() {
        return !Boolean.FALSE.equals(settings.get("BTModule enabled"));
    }

    @Override
    public synchronized boolean setBrightness(int value) {
        settings.put("Brightness", value);
        return true;
    }

    @Override
    public synchronized int getScreenTimeout() {
        Object value = settings.get("ScreenTimeout");
        // 0 until setScreenTimeout has stored a value, not the device's actual timeout.
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public synchronized boolean setScreenTimeout(int value) {
        settings.put("ScreenTimeout", value);
        return true;
    }

    @Override
    public synchronized int setScreenSaverTime(int value) {
        settings.put("ScreenSaverTime", value);
        return 0;
    }

    @Override
    public synchronized void setAutoTimeType(int type) {
        settings.put("AutoTimeType", type);
    }

    @Override
    public synchronized boolean setSystemLanguage(String language) {
        settings.put("SystemLanguage", language);
        return true;
    }

    @Override
    public synchronized boolean enableAutoTime(boolean auto) {
        settings.put("AutoTime enabled", auto);
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME, auto ? 1 : 0);
        return true;
    }

    @Override
    public synchronized boolean enableAutoTimeZone(boolean auto) {
        settings.put("AutoTimeZone enabled", auto);
        Settings.Global.putInt(resolver, Settings.Global.AUTO_TIME_ZONE, auto ? 1 : 0);
        return true;
    }

    @Override
    public synchronized void enableKeyEvent(boolean enable) {
        settings.put("KeyEvent enabled", enable);
    }

    @Override
    public synchronized void enableLocation(boolean enable) {
        settings.put("Location enabled", enable);
    }

    @Override
    public synchronized void set24Hour(boolean enable) {
        settings.put("24Hour", enable);
    }

    @Override
    public synchronized void enablePowerKey(boolean enable) {
        settings.put("PowerKey enabled", enable);
    }

    @Override
    public synchronized boolean isPowerKeyEnabled() {
        return !Boolean.FALSE.equals(settings.get("PowerKey enabled"));
    }

    @Override
    public synchronized void enableShortPressPowerKey(boolean enable) {
        settings.put("ShortPressPowerKey enabled", enable);
    }

    @Override
    public synchronized void setBootAnimation(String path) {
        settings.put("BootAnimation", path);
    }

    @Override
    public synchronized boolean setBatteryWorkMode(int mode) {
        settings.put("BatteryWorkMode", mode);
        return true;
    }

    @Override
    public synchronized int getBatteryWorkMode() {
        Object value = settings.get("BatteryWorkMode");
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public synchronized boolean setAirplaneMode(boolean enable) {
        settings.put("AirplaneMode", enable);
        return true;
    }

    @Override
    public synchronized boolean enableTalkback(boolean enable) {
        settings.put("Talkback enabled", enable);
        return true;
    }

    @Override
    public synchronized void enableUsbPermissionDialog(boolean enable) {
        settings.put("UsbPermissionDialog enabled", enable);
    }

    @Override
    public synchronized boolean setDeviceOwner(String packageName, String receiverName) {
        settings.put("DeviceOwner", java.util.Arrays.asList(packageName, receiverName));
        return true;
    }

    @Override
    public synchronized boolean enableBootOrShutdownRegularly(int hour, int minute, int second, int type) {
        settings.put("BootOrShutdownRegularly enabled", java.util.Arrays.asList(hour, minute, second, type));
        return true;
    }

    @Override
    public synchronized boolean disableBootOrShutdownRegularly(int type) {
        settings.put("disableBootOrShutdownRegularly", type);
        return true;
    }

    @Override
    public synchronized boolean disableNitzTimeZone(boolean disable) {
        settings.put("disableNitzTimeZone", disable);
        return true;
    }

    @Override
    public synchronized boolean clearDeviceOwner() {
        settings.put("clearDeviceOwner", true);
        return true;
    }

    @Override
    public synchronized boolean enableQSPanelIcon(String icon, boolean enable) {
        settings.put("QSPanelIcon enabled", java.util.Arrays.asList(icon, enable));
        return true;
    }

    @Override
    public synchronized String exeTopCmd(int count) {
        // Gives whatever string was put under "exeTopCmd", or null; the count is ignored and no
        // top command runs, unlike the real service.
        return (String) settings.get("exeTopCmd");
    }

    @Override
    public synchronized void enableMobileNetwork(int index, boolean enable) {
        settings.put("mobileData" + index, enable);
    }

    @Override
    public synchronized boolean checkAPN(String apn) {
        for (APNConfigInfo info : apns) {
            if (apn != null && apn.equals(info.getApn())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized boolean setAPN(int apnId) {
        for (APNConfigInfo info : apns) {
            // Ids are those that addAPN handed out, so only APNs added to this object can be
            // selected, and selecting one only sets currentApn.
            if (String.valueOf(apnId).equals(info.get_id())) {
                currentApn = info.getName();
                return true;
            }
        }
        return false;
    }

    /** An APN whose name is already listed is not added again. */
    @Override
    public synchronized boolean addAPN(APNConfigInfo info) {
        if (info == null || info.getName() == null || apnNamed(info.getName()) != null) {
            return false;
        }
        // The id comes from a counter starting at 1 and replaces any id the caller set; it is not
        // a row of the system APN table.
        info.set_id(String.valueOf(nextApnId++));
        apns.add(info);
        return true;
    }

    @Override
    public synchronized String getAPNList(java.lang.String[] projection, java.lang.String selection, java.lang.String[] selectionArgs, java.lang.String sortOrder) {
        // Gives whatever was put under "APNList" in settings, or null; the query arguments are
        // ignored, and APNs added here show only in getApnList and getApnList_V2.
        return (String) settings.get("APNList");
    }

    /** The selected APN as a JSON object, or null when none is selected. */
    @Override
    public synchronized String getCurrentAPN(int simNo) throws RemoteException {
        APNConfigInfo current = apnNamed(currentApn);
        // The SIM number is ignored: there is one current APN for all slots.
        return current == null ? null : json(current).toString();
    }

    @Override
    public synchronized List<ApnModel> getApnList() {
        List<ApnModel> list = new ArrayList<>();
        for (APNConfigInfo info : apns) {
            ApnModel model = new ApnModel();
            model.id = info.get_id();
            model.name = info.getName();
            model.apn = info.getApn();
            list.add(model);
        }
        return list;
    }

    @Override
    public synchronized void forgetSavedWifi() {
        settings.remove("savedWifi");
        settings.put("wifiForgotten", true);
    }

    @Override
    public synchronized int getActiveSimCardCount() {
        Object value = settings.get("ActiveSimCardCount");
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** The APNs as a JSON array of objects with the terminal's column names. */
    @Override
    public synchronized String getApnList_V2(int slot) throws RemoteException {
        // The slot is ignored, and only APNs added to this object are listed, not those configured
        // on the terminal.
        JSONArray array = new JSONArray();
        for (APNConfigInfo info : apns) {
            array.put(json(info));
        }
        return array.toString();
    }

    private static JSONObject json(APNConfigInfo info) throws RemoteException {
        try {
            return new JSONObject().put("_id", info.get_id()).put("name", info.getName()).put("apn", info.getApn())
                    .put("proxy", text(info.getProxy())).put("port", text(info.getPort()))
                    .put("user", text(info.getUser())).put("password", text(info.getPassword()))
                    .put("server", text(info.getServer())).put("mmsc", text(info.getMmsc()))
                    .put("mmsproxy", text(info.getMmsproxy())).put("mmsport", text(info.getMmsport()))
                    .put("mcc", text(info.getMcc())).put("mnc", text(info.getMnc()))
                    .put("type", text(info.getType())).put("protocol", text(info.getProtocol()))
                    .put("roaming_protocol", text(info.getRoaming_protocol()))
                    .put("authtype", info.getAuthtype() == null ? "0" : info.getAuthtype());
        } catch (org.json.JSONException e) {
            throw new RemoteException(e.getMessage());
        }
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    @Override
    public synchronized long getTrafficTotal(int wifiOrMobile, long start, long end) {
        Object value = settings.get("TrafficTotal");
        // The network type and time range are ignored and no traffic is measured: the stored
        // total, or 0, is returned for any query.
        return value instanceof Long ? (Long) value : 0L;
    }

    @Override
    public synchronized java.util.Map getTrafficOfEachApp(int wifiOrMobile, long start, long end) {
        return (java.util.Map) settings.get("TrafficOfEachApp");
    }

    @Override
    public int getCurrentNetworkSlot() {
        return networkSlot;
    }

    @Override
    public synchronized boolean switchPortableHotspot(boolean isActive) {
        settings.put("PortableHotspot enabled", isActive);
        return true;
    }

    @Override
    public synchronized boolean deny(java.lang.String packageName) {
        // Only the latest package is kept, under "deny", and no network access is denied, unlike
        // the real call.
        settings.put("deny", packageName);
        return true;
    }

    @Override
    public synchronized boolean clearDenial(java.lang.String package_name) {
        settings.put("clearDenial", package_name);
        return true;
    }

    @Override
    public synchronized boolean clearAllDenial() {
        settings.put("clearAllDenial", true);
        return true;
    }

    @Override
    public synchronized java.util.List<java.lang.String> getDenialList() {
        return (java.util.List<java.lang.String>) settings.get("DenialList");
    }

    @Override
    public synchronized boolean addToWhiteList(java.lang.String packageName) {
        settings.put("addToWhiteList", packageName);
        return true;
    }

    @Override
    public synchronized boolean removeFromWhiteList(java.lang.String packageName) {
        settings.put("removeFromWhiteList", packageName);
        return true;
    }

    @Override
    public synchronized java.util.List<java.lang.String> getWhiteList() {
        return (java.util.List<java.lang.String>) settings.get("WhiteList");
    }

    @Override
    public synchronized boolean clearDnsCache() {
        settings.put("clearDnsCache", true);
        return true;
    }

    @Override
    public synchronized boolean setDataWarningPolicy(java.lang.String policy) {
        settings.put("DataWarningPolicy", policy);
        return true;
    }

    @Override
    public synchronized void resetNetworkSettings() {
        settings.put("resetNetworkSettings", true);
    }

    @Override
    public synchronized boolean removeAPN(String apnName) {
        APNConfigInfo info = apnNamed(apnName);
        if (info != null && info.getName().equals(currentApn)) {
            currentApn = null;
        }
        return info != null && apns.remove(info);
    }

    @Override
    public synchronized boolean updateAPN(APNConfigInfo info) {
        for (int i = 0; i < apns.size(); i++) {
            if (apns.get(i).get_id().equals(info.get_id())) {
                apns.set(i, info);
                return true;
            }
        }
        return false;
    }

    @Override
    public synchronized void setDnsWhiteName(java.lang.String whiteName) {
        settings.put("DnsWhiteName", whiteName);
    }

    @Override
    public synchronized void clearDnsWhiteNameList() {
        settings.put("clearDnsWhiteNameList", true);
    }

    @Override
    public synchronized void setDnsWhiteNameEnable(boolean enable) {
        settings.put("DnsWhiteNameEnable", enable);
    }

    @Override
    public synchronized boolean installWlanCertificate(java.lang.String alias, byte[] caData, java.lang.String caPwd) {
        settings.put("installWlanCertificate", java.util.Arrays.asList(alias, caData, caPwd));
        return true;
    }

    @Override
    public synchronized boolean enableWifi(boolean isEnable) {
        settings.put("Wifi enabled", isEnable);
        return true;
    }

    @Override
    public synchronized boolean setAppRestrictMobile(boolean isRestrict, java.lang.String packageName) {
        settings.put("AppRestrictMobile", java.util.Arrays.asList(isRestrict, packageName));
        return true;
    }

    @Override
    public synchronized boolean setAppRestrictWlan(boolean enable, java.lang.String packageName) {
        settings.put("AppRestrictWlan", java.util.Arrays.asList(enable, packageName));
        return true;
    }

    @Override
    public synchronized java.util.List<java.lang.String> getAppRestrictMobile() {
        return (java.util.List<java.lang.String>) settings.get("AppRestrictMobile");
    }

    @Override
    public synchronized java.util.List<java.lang.String> getAppRestrictWlan() {
        return (java.util.List<java.lang.String>) settings.get("AppRestrictWlan");
    }

    @Override
    public synchronized int getPackageRestrictStatus(java.lang.String packageName) {
        Object value = settings.get("PackageRestrictStatus");
        // The package is ignored: every package gets the one stored status, or 0.
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public synchronized void addWifiSsid(java.lang.String ssid, java.lang.String pwd, int type, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) {
        // The Wi-Fi calls here store their arguments, callback included, and never call the
        // callback; no network is added, joined or removed, unlike the real service.
        settings.put("addWifiSsid", java.util.Arrays.asList(ssid, pwd, type, callback));
    }

    @Override
    public synchronized void connectWifiSsid(java.lang.String ssid, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) {
        settings.put("connectWifiSsid", java.util.Arrays.asList(ssid, callback));
    }

    @Override
    public synchronized void removeWifiSsid(java.lang.String ssid, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) {
        settings.put("removeWifiSsid", java.util.Arrays.asList(ssid, callback));
    }

    @Override
    public synchronized boolean enableWebsiteWhiteOrBlackList(int status) {
        settings.put("WebsiteWhiteOrBlackList enabled", status);
        return true;
    }

    @Override
    public synchronized int getWebsiteWhiteOrBlackListStatus() {
        Object value = settings.get("WebsiteWhiteOrBlackListStatus");
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public synchronized boolean addWebsiteToBlackList(java.util.List<java.lang.String> urlList) {
        settings.put("addWebsiteToBlackList", urlList);
        return true;
    }

    @Override
    public synchronized java.util.List<java.lang.String> getWebsiteBlackList() {
        return (java.util.List<java.lang.String>) settings.get("WebsiteBlackList");
    }

    @Override
    public synchronized boolean removeWebsiteFromBlackList(java.util.List<java.lang.String> urlList) {
        settings.put("removeWebsiteFromBlackList", urlList);
        return true;
    }

    @Override
    public synchronized boolean clearWebsiteBlackList() {
        settings.put("clearWebsiteBlackList", true);
        return true;
    }

    /** A file that exists and ends in .apk installs; anything else fails with -11017 (file not read). */
    @Override
    public void installApp(String apkPath, com.sunmi.tmsmaster.aidl.softwaremanager.OnInstallAppListener listener) throws RemoteException {
        File apk = apkPath == null ? null : new File(apkPath);
        // The package name is the file name less ".apk" (shop.apk gives shop), not the one in the
        // APK's manifest, and nothing is installed on the terminal.
        if (apk == null || !apk.isFile() || !apkPath.endsWith(".apk")) {
            listener.onInstallFail(apkPath, -11017);
            return;
        }
        synchronized (this) {
            installedApps.add(apk.getName().replace(".apk", ""));
        }
        listener.onInstallSuccess(apkPath);
        listener.onInstallFinished();
    }

    /** Only an installed, not protected application can be removed; otherwise -50027 (operation failed). */
    @Override
    public void uninstallApp(String packageName, com.sunmi.tmsmaster.aidl.softwaremanager.OnUninstallAppListener listener) throws RemoteException {
        boolean removed;
        synchronized (this) {
            // Only packages recorded by installApp can be removed; apps already on the terminal
            // are unknown here.
            removed = !undeletableApps.contains(packageName) && installedApps.remove(packageName);
        }
        if (removed) {
            listener.onUnInstallSuccess(packageName);
        } else {
            listener.onUnInstallFail(packageName, -50027);
        }
        listener.onUnInstallFinished();
    }

    @Override
    public synchronized boolean switchAppEnable(String packageName, boolean enable) {
        // False for any package not recorded by installApp; otherwise only a flag is stored and
        // the app is neither enabled nor disabled.
        if (!installedApps.contains(packageName)) {
            return false;
        }
        settings.put("enabled:" + packageName, enable);
        return true;
    }

    @Override
    public synchronized void prohibitUninstall(String packageName, boolean prohibit) {
        if (prohibit) {
            undeletableApps.add(packageName);
        } else {
            undeletableApps.remove(packageName);
        }
    }

    @Override
    public synchronized List<String> getUndeletableAppList() {
        return new ArrayList<>(undeletableApps);
    }

    @Override
    public synchronized int setLauncherApp(String packageName, String className) {
        if (packageName == null || className == null) {
            return -20003;
        }
        // Only recorded; the home app on the terminal does not change.
        settings.put("launcher", packageName + "/" + className);
        return 0;
    }

    @Override
    public void deleteApplicationCacheFiles(String packageName, com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) throws RemoteException {
        boolean known;
        synchronized (this) {
            known = installedApps.contains(packageName);
        }
        // No cache is deleted; the result code is 0 for a package recorded by installApp and -1
        // for any other.
        callback.onCall("{\"resultCode\":" + (known ? 0 : -1) + ",\"message\":{\"package\":\"" + packageName + "\"}}");
    }

    @Override
    public synchronized AppNetworkStats getAppNetworkStats(String packageName) {
        long[] bytes = traffic.get(packageName);
        // Counts come only from the public traffic map, filled by whoever uses this object; with
        // no entry the result is null.
        return bytes == null ? null : new AppNetworkStats(packageName, bytes[0], bytes[1], bytes[2], bytes[3]);
    }

    /** A package that does not exist fails verification; an existing one reports its progress and installs. */
    @Override
    public void updateSystem(String packagePath, com.sunmi.tmsmaster.aidl.systemmanager.listener.OnSystemUpdateListener listener) throws RemoteException {
        if (packagePath == null || !new File(packagePath).isFile()) {
            listener.verifyPackageFail("package not found: " + packagePath);
            return;
        }
        // Progress is reported as 0, 50 and 100 with no install behind it, and no finish callback
        // follows, unlike a real update.
        for (int percent = 0; percent <= 100; percent += 50) {
            listener.progress(percent);
        }
        synchronized (this) {
            // The firmware version becomes the package's file name, for example ota.zip, rather
            // than a version read from the package.
            firmwareVersion = new File(packagePath).getName();
        }
    }

    @Override
    public synchronized void enableGoogleMobileServices(boolean enable) {
        settings.put("GoogleMobileServices enabled", enable);
    }

    @Override
    public synchronized java.util.Map getBatteryUsageOfEachApp() {
        return (java.util.Map) settings.get("BatteryUsageOfEachApp");
    }

    @Override
    public synchronized java.util.List<android.app.usage.UsageStats> queryAppUsageStats(int simNo, long startTime, long endTime) {
        // The SIM number and time range are ignored; the stored list, or null, is returned.
        return (java.util.List<android.app.usage.UsageStats>) settings.get("queryAppUsageStats");
    }

    @Override
    public synchronized void enableSystemOTA(boolean enable) {
        settings.put("SystemOTA enabled", enable);
    }

    @Override
    public synchronized boolean isSystemOTAEnable() {
        return !Boolean.FALSE.equals(settings.get("SystemOTA enabled"));
    }

    @Override
    public synchronized void enableGPSLocation(boolean enable) {
        settings.put("GPSLocation enabled", enable);
    }

    @Override
    public synchronized void setGooglePlayEnabled(boolean enable) {
        settings.put("GooglePlayEnabled", enable);
    }

    @Override
    public synchronized void setGoogleMapEnabled(boolean enable) {
        settings.put("GoogleMapEnabled", enable);
    }

    @Override
    public synchronized void setGMSEnabled(boolean enable) {
        settings.put("GMSEnabled", enable);
    }

    @Override
    public synchronized void setGmailEnabled(boolean enable) {
        settings.put("GmailEnabled", enable);
    }

    @Override
    public synchronized java.util.Map getGmsAppEnabled() {
        return (java.util.Map) settings.get("GmsAppEnabled");
    }

    @Override
    public synchronized void setSettingsNeedPassword(java.lang.String pwd, java.lang.String setting) {
        settings.put("SettingsNeedPassword", java.util.Arrays.asList(pwd, setting));
    }

    @Override
    public synchronized void getLogcatPath(com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) {
        // The callback is only stored and never answered with a log path, unlike the real service;
        // packSyslog below does the same.
        settings.put("LogcatPath", callback);
    }

    @Override
    public synchronized boolean enableCommonAppLock(boolean enable) {
        settings.put("CommonAppLock enabled", enable);
        return true;
    }

    @Override
    public synchronized boolean isCommonAppLockEnabled() {
        return !Boolean.FALSE.equals(settings.get("CommonAppLock enabled"));
    }

    @Override
    public synchronized void packSyslog(com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback callback) {
        settings.put("packSyslog", callback);
    }

    @Override
    public synchronized boolean setLocationMode(int mode) {
        settings.put("LocationMode", mode);
        return true;
    }

    @Override
    public synchronized int getLocationMode() {
        Object value = settings.get("LocationMode");
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public synchronized com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo getAppUsageStatistics(java.lang.String packageName, long startTime, long endTime) {
        return (com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo) settings.get("AppUsageStatistics");
    }

    @Override
    public synchronized java.util.List<com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo> getAllAppUsageStatistics(long startTime, long endTime) {
        return (java.util.List<com.sunmi.tmsmaster.aidl.systemmanager.AppUsageInfo>) settings.get("AllAppUsageStatistics");
    }

    @Override
    public synchronized void enableStatusBar(boolean enable) {
        settings.put("StatusBar enabled", enable);
    }

    @Override
    public synchronized void enableNavigationBar(byte flags) {
        settings.put("NavigationBar enabled", flags);
    }

    @Override
    public synchronized void enableLockScreen(boolean enable) {
        settings.put("LockScreen enabled", enable);
    }

    @Override
    public synchronized void enableNotification(java.lang.String pkgName, boolean enable) {
        settings.put("Notification enabled", java.util.Arrays.asList(pkgName, enable));
    }

    @Override
    public synchronized void enablePoweLockScreen(boolean enable) {
        settings.put("PoweLockScreen enabled", enable);
    }

    @Override
    public synchronized void setScreenBrightness(boolean auto, int brightness) {
        settings.put("ScreenBrightness", java.util.Arrays.asList(auto, brightness));
    }

    @Override
    public synchronized void showBatteryPercent(boolean show) {
        settings.put("BatteryPercent visible", show);
    }

    @Override
    public synchronized void showStatusBar(boolean show) {
        settings.put("StatusBar visible", show);
    }

    @Override
    public synchronized boolean isNavigationBarEnabled() {
        int all = KEY_BITS[0] | KEY_BITS[1] | KEY_BITS[2];
        return (hiddenKeys() & all) != all;
    }

    @Override
    public synchronized boolean isNavigationKeyEnabled(int keyItem) {
        return keyItem >= 1 && keyItem <= 3 && (hiddenKeys() & KEY_BITS[keyItem - 1]) == 0;
    }

    /** The navigation keys that the pay service's basic settings hid; bits of back, home and recent in KEY_BITS. */
    private int hiddenKeys() {
        Object flags = settings.get("hiddenNavigationItems");
        return flags instanceof Integer ? (Integer) flags : 0;
    }

    @Override
    public synchronized void resetStatusBar() {
        settings.put("resetStatusBar", true);
    }

    @Override
    public synchronized boolean isStatusBarEnabled() {
        return !Boolean.FALSE.equals(settings.get("StatusBar enabled"));
    }

    @Override
    public synchronized boolean isStatusBarVisible() {
        return !Boolean.FALSE.equals(settings.get("StatusBar visible"));
    }

    @Override
    public synchronized boolean isNavigationBarVisible() {
        return !Boolean.FALSE.equals(settings.get("NavigationBar visible"));
    }

    @Override
    public synchronized boolean setAPNVisible(boolean visible) {
        settings.put("APNVisible", visible);
        return true;
    }

    @Override
    public synchronized boolean setNavigationBarButtonLocation(int type, int x, int y) {
        settings.put("NavigationBarButtonLocation", java.util.Arrays.asList(type, x, y));
        return true;
    }

    @Override
    public synchronized boolean setSettingsUiInstallWifiCertificate(int i) {
        settings.put("SettingsUiInstallWifiCertificate", i);
        return true;
    }

    @Override
    public synchronized int getSettingsUiInstallWifiCertificate() {
        Object value = settings.get("SettingsUiInstallWifiCertificate");
        return value instanceof Integer ? (Integer) value : 0;
    }

    @Override
    public synchronized boolean setStatusBarAndQsPanelVisible(boolean statusBar, boolean qsPanel) {
        settings.put("StatusBar visible", statusBar);
        settings.put("QsPanel visible", qsPanel);
        return true;
    }

    /** mode 1: whether the status bar shows, 2: whether its quick settings panel drops down. */
    @Override
    public synchronized boolean getStatusBarAndQsPanelVisible(int mode) {
        return !Boolean.FALSE.equals(settings.get(mode == 2 ? "QsPanel visible" : "StatusBar visible"));
    }

    @Override
    public synchronized boolean installSystemCA(String path) {
        // Only the path is recorded and no certificate enters the system store, unlike the real
        // call; installing the same path again gives false.
        return path != null && new File(path).isFile() && certificates.add(path);
    }

    @Override
    public synchronized boolean uninstallSystemCAbyPath(String path) {
        return certificates.remove(path);
    }

    @Override
    public synchronized String getResVer() {
        return resVersion;
    }

    @Override
    public synchronized int updateResPack(String path) {
        if (path == null || !new File(path).isFile()) {
            return -11017;
        }
        // The resource version becomes the file name, for example res.zip, and no resources are
        // installed.
        resVersion = new File(path).getName();
        return 0;
    }
}
