/*
 * Stand-in for the Ixritec terminal's system manager service: it keeps the terminal's settings
 * (keys, bars, time, hotspot, screen), its installed apps and CA certificates, its schedules and
 * the power events it was asked for, and answers from them.
 */
package com.jaltedex.posservice;

import android.os.Build;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import ixritec.device.sdk.core.ESysReturns;
import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.core.NtpServerParam;
import ixritec.device.sdk.core.SysException;
import ixritec.device.sdk.wisnmanager.NManager;
import ixritec.device.sdk.wisnmanager.ResultCallback;

public class SystemManager implements NManager {
    public boolean powerKey = true, volumeKey = true, navigationBar = true, navigationBarVisible = true;
    public boolean statusBarVisible = true, autoTime = true, autoTimeZone = true, location;
    public final Set<NManagerEnum.ENavigationKey> navigationKeys = EnumSet.allOf(NManagerEnum.ENavigationKey.class);
    public NtpServerParam ntpServer;
    public String hotspotSsid;
    public int screenOffTime = 60000;
    public String date;
    public String language = Locale.getDefault().toLanguageTag();
    public String scheduledReboot;
    public final Set<String> caAliases = new LinkedHashSet<>();
    public final Set<String> apps = new LinkedHashSet<>();
    public final List<String> prohibitUninstallApps = new ArrayList<>();
    /** reboot, shutdown and network reset requests, in order. */
    public final List<String> events = new ArrayList<>();

    @Override
    public boolean enableADBandMTP(boolean enable) {
        return true;
    }

    @Override
    public void enablePowerKey(boolean enable) {
        powerKey = enable;
    }

    @Override
    public boolean isPowerKeyEnabled() {
        return powerKey;
    }

    @Override
    public void enableVolumeKey(boolean enable) {
        volumeKey = enable;
    }

    @Override
    public boolean isVolumeKeyEnable() {
        return volumeKey;
    }

    @Override
    public void enableNavigationKey(NManagerEnum.ENavigationKey naviKey, boolean enable) throws SysException {
        if (naviKey == null) {
            throw new SysException(ESysReturns.INVALID_PARAMETER);
        }
        if (enable) {
            navigationKeys.add(naviKey);
        } else {
            navigationKeys.remove(naviKey);
        }
    }

    @Override
    public boolean isNavigationKeyEnabled(NManagerEnum.ENavigationKey naviKey) {
        return navigationKeys.contains(naviKey);
    }

    @Override
    public void enableNavigationBar(boolean enable) {
        navigationBar = enable;
    }

    @Override
    public boolean isNavigationBarEnabled() {
        return navigationBar;
    }

    @Override
    public void showNavigationBar(boolean visible) {
        navigationBarVisible = visible;
    }

    @Override
    public boolean isNavigationBarVisible() {
        return navigationBarVisible;
    }

    @Override
    public void showStatusBar(boolean visible) {
        statusBarVisible = visible;
    }

    @Override
    public boolean isStatusBarVisible() {
        return statusBarVisible;
    }

    @Override
    public void resetStatusBar() {
        statusBarVisible = true;
    }

    @Override
    public void enableAutoTime(boolean enable) {
        autoTime = enable;
    }

    @Override
    public boolean isAutoTime() {
        return autoTime;
    }

    @Override
    public boolean setNTPServerParam(NtpServerParam param) {
        if (param == null || param.getNtpServer() == null || param.getNtpServer().isEmpty()) {
            return false;
        }
        ntpServer = param;
        return true;
    }

    @Override
    public NtpServerParam getNTPServerParam() {
        return ntpServer;
    }

    @Override
    public void enableAutoTimeZone(boolean enable) {
        autoTimeZone = enable;
    }

    @Override
    public boolean isAutoTimeZone() {
        return autoTimeZone;
    }

    @Override
    public boolean enableLocation(boolean enable) {
        location = enable;
        return true;
    }

    /** 3 (high accuracy) while location is on, 0 (off) otherwise, as Android's location modes. */
    @Override
    public int getLocationMode() {
        return location ? 3 : 0;
    }

    @Override
    public void setSchedulePowerOnOff(int timerId, boolean enable, int hour, int min, NManagerEnum.ERepeat repeat, int[] dates) throws SysException {
        if (hour < 0 || hour > 23 || min < 0 || min > 59) {
            throw new SysException(ESysReturns.INVALID_PARAMETER);
        }
    }

    @Override
    public void setScheduleReboot(int hour, int min) throws SysException {
        if (hour < 0 || hour > 23 || min < 0 || min > 59) {
            throw new SysException(ESysReturns.INVALID_PARAMETER);
        }
        scheduledReboot = hour + ":" + min;
    }

    @Override
    public boolean clearScheduleReboot() {
        boolean had = scheduledReboot != null;
        scheduledReboot = null;
        return had;
    }

    @Override
    public void enableEthernetTether(boolean enable) {
    }

    @Override
    public boolean getWifiHotspotStatus() {
        return hotspotSsid != null;
    }

    /** A WPA2 password has at least 8 characters. */
    @Override
    public boolean turnOnWifiHotspot(String ssid, String password, int apBand) {
        if (ssid == null || ssid.isEmpty() || password == null || password.length() < 8) {
            return false;
        }
        hotspotSsid = ssid;
        return true;
    }

    @Override
    public boolean turnOffWifiHotspot() {
        boolean on = hotspotSsid != null;
        hotspotSsid = null;
        return on;
    }

    @Override
    public String getSystemLanguage() {
        return language;
    }

    @Override
    public void setScreenBrightness(int brightness) throws SysException {
        if (brightness < 0 || brightness > 255) {
            throw new SysException(ESysReturns.INVALID_PARAMETER);
        }
    }

    @Override
    public int getScreenOffTime() {
        return screenOffTime;
    }

    @Override
    public String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public void setDate(String datetime) throws SysException {
        try {
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(datetime);
        } catch (Exception e) {
            throw new SysException(ESysReturns.INVALID_PARAMETER);
        }
        date = datetime;
    }

    @Override
    public String getDate() {
        return date != null ? date : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** The certificate is installed under its file name. */
    @Override
    public boolean installCA(String caPath) throws SysException {
        File file = new File(caPath);
        if (!file.isFile()) {
            throw new SysException(ESysReturns.FILE_NOT_READ_EXIST);
        }
        return caAliases.add(file.getName());
    }

    @Override
    public boolean uninstallCA(String alias) {
        return caAliases.remove(alias);
    }

    @Override
    public void setLauncher(String packageName, String className, boolean disableKeyguard) throws SysException {
        if (!apps.contains(packageName)) {
            throw new SysException(ESysReturns.PKG_OR_CLASS_NAME_ERROR);
        }
    }

    @Override
    public void grantRuntimePermission(String packageName, boolean grant) {
    }

    /** An .apk file installs as the package named after the file. */
    @Override
    public int installApp(String filePath) {
        File file = new File(filePath);
        if (!file.isFile() || !file.getName().endsWith(".apk")) {
            return ESysReturns.FILE_NOT_READ_EXIST.getCod();
        }
        apps.add(file.getName().substring(0, file.getName().length() - 4));
        return ESysReturns.SUCCESS.getCod();
    }

    @Override
    public int uninstallApp(String packageName) {
        if (prohibitUninstallApps.contains(packageName)) {
            return ESysReturns.UNINSTALL_FAILED_NO_PERMISSION.getCod();
        }
        return apps.remove(packageName) ? ESysReturns.SUCCESS.getCod() : ESysReturns.UNINSTALL_FAILED_APP_NOT_FOUND.getCod();
    }

    @Override
    public void setBootLogo(String logoPath) throws SysException {
        if (!new File(logoPath).isFile()) {
            throw new SysException(ESysReturns.FILE_NOT_READ_EXIST);
        }
    }

    @Override
    public void setBootAnimation(String animationPath) throws SysException {
        if (!new File(animationPath).isFile()) {
            throw new SysException(ESysReturns.FILE_NOT_READ_EXIST);
        }
    }

    /** Answers at once: cleared when the app is installed. */
    @Override
    public void cleanAppCache(String packageName, ResultCallback callback) {
        callback.onCompleted(packageName, apps.contains(packageName));
    }

    @Override
    public List<String> getProhibitUninstallApps() {
        return new ArrayList<>(prohibitUninstallApps);
    }

    @Override
    public boolean setBatteryOptimization(boolean enable) {
        return true;
    }

    @Override
    public void enableFactoryReset(boolean enable) {
    }

    @Override
    public void reboot() {
        events.add("reboot");
    }

    @Override
    public void shutdown() {
        events.add("shutdown");
    }

    @Override
    public void resetNetworkSettings() {
        events.add("network reset");
    }
}
