package com.pax.dal;

import android.os.IBinder;

import com.pax.dal.entity.ASCaller;
import com.pax.dal.entity.BaseInfo;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ENavigationKey;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.dal.entity.NtpServerParam;
import com.pax.dal.entity.PosMenu;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Stand-in for the PAX DAL SDK's ISys: the terminal's system service. */
public interface ISys {
    void setInfoCollect(boolean enable);

    int beep(String pattern);

    boolean beep(EBeepMode mode, int durationMs);

    Map<ETermInfoKey, String> getTermInfo();

    String getPN();

    String getCustomerResVer();

    String getInterceptorVersion();

    boolean isDebug();

    BaseInfo getBaseInfo();

    boolean isOnBase();

    byte[] getRandom(int len);

    int getPedMode();

    void addService(String name, IBinder service);

    boolean checkPermission(String permission, String packageName);

    boolean verifySign(int type, String path);

    void enableStatusBar(boolean enable);

    boolean isStatusBarEnabled();

    void showStatusBar(boolean show);

    boolean isStatusBarVisible();

    void enableNavigationBar(boolean enable);

    boolean isNavigationBarEnabled();

    void showNavigationBar(boolean show);

    boolean isNavigationBarVisible();

    void enableNavigationKey(ENavigationKey key, boolean enable);

    boolean isNavigationKeyEnabled(ENavigationKey key);

    boolean enableKeyEvent();

    boolean disableKeyEvent();

    void enablePowerKey(boolean enable);

    boolean isPowerKeyEnabled();

    void enableShortPressPowerKey(boolean enable);

    void enableVolumeKey(boolean enable);

    boolean isVolumeKeyEnable();

    void enableScreenshot(boolean enable);

    void enableScreenSaver(boolean enable);

    void setScreenSaver(String packageName, String className);

    String getScreenSaver();

    void setScreenSaverActivateType(int type);

    void setScreenSaverTime(int seconds);

    void setScreenBrightness(int level);

    void setScreenOffTime(int ms);

    int getScreenOffTime();

    void setDate(String date);

    String getDate();

    void setTimeZone(String timeZone);

    void enableAutoTime(boolean enable);

    boolean isAutoTime();

    void enableAutoTimeZone(boolean enable);

    boolean isAutoTimeZone();

    boolean set24Hour(boolean on);

    void setSystemLanguage(Locale locale);

    String getSystemLanguage();

    void enableLocation(boolean enable);

    boolean setLocationMode(int mode);

    void setUsbMode(int mode);

    int getUsbMode();

    void enableBaseUsb(boolean enable);

    void enableUsbPermissionDialog(boolean enable);

    boolean enableADBAndMTP(boolean enable);

    void enableEthernetTether(boolean enable);

    int installApp(String path);

    int uninstallApp(String packageName);

    void enableApplication(String packageName, boolean enable);

    void setLauncher(String packageName, String className, boolean launch);

    void setApplicationNeedPassword(String packageName, String password);

    void setAppsWhitelist(byte[] whitelist, byte[] signature, ASCaller caller);

    List<String> getAppsWhitelist(byte[] random, ASCaller caller);

    void removeRecentTasks(List<String> packageNames);

    void disablePosMenu(HashMap<PosMenu, Boolean> menus);

    void ledControl(byte led, byte mode);

    void lightControl(byte light, byte mode);

    void reboot();

    void shutdown();

    int updateFirmware(String path);

    boolean isSystemOTAEnable();

    void setBootAnimation(String path);

    void setBootLogo(String path);

    void setShortcutAction(String action);

    void setScanResultMode(int mode);

    void setChargeLimit(boolean limit);

    int getAppLogs(String startDate, String endDate, String outputPath);

    boolean setNTPServerParam(NtpServerParam param);

    NtpServerParam getNTPServerParam();

    boolean turnOnWiFiHotspot(String ssid, String password, int security);

    boolean turnOffWiFiHotspot();

    int getWiFiHotspotStatus();

    boolean enableWiFiDHCP();

    boolean setWifiStaticIp(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean apply);

    void resetNetworkSettings();

    boolean switchSimCard(int slot);
}
