/*
 * Declares the terminal's system operations: device info, date and time, screen, bars and keys,
 * kiosk and password settings, app install and whitelists, Wi-Fi and network, reboot and shutdown,
 * beeps and lights. Most methods throw SPSysException. getBaseInfoSP, getCPUTemperatureSP,
 * getCPUUsageSP, rebootSP and shutdownSP declare no exception, while setProhibitUninstallSP and
 * setTimePower also declare RemoteException.
 */
package com.dorvafen.spiralis.sys;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;
import com.dorvafen.spiralis.sys.enums.EBeepModeSP;
import com.dorvafen.spiralis.sys.enums.ELocationModeSP;
import com.dorvafen.spiralis.sys.enums.ENavigationKeySP;
import com.dorvafen.spiralis.sys.enums.EPosMenuSP;
import com.dorvafen.spiralis.deviceinfo.enums.ETermInfoKeySP;
import com.dorvafen.spiralis.sys.enums.ETouchModeSP;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public interface SPISys {

    void addServiceSP(String name, IBinder iBinder) throws SPSysException;

    /**
     * Three beepSP overloads: mode and timeout; the same plus loop count and interval; and one
     * taking a string. Only the last returns nothing.
     */
    boolean beepSP(EBeepModeSP mode, int timeout) throws SPSysException;

    boolean checkPermissionSP(String packageName, String usesPermission) throws SPSysException;

    /**
     * Pairs with setScheduleRebootSP; both return a boolean.
     */
    boolean clearScheduleRebootSP() throws SPSysException;

    /**
     * enableKeyEventSP and disableKeyEventSP are separate calls with no argument, unlike the
     * enable methods that take a boolean.
     */
    boolean disableKeyEventSP() throws SPSysException;

    /**
     * Takes a map from menu to Boolean, so several menus are set in one call.
     */
    void disablePosMenuSP(Map<EPosMenuSP, Boolean> appsMap) throws SPSysException;

    boolean enableADBandMTPSP(boolean enable) throws SPSysException;

    void enableApplicationSP(String packageName, boolean enable) throws SPSysException;

    void enableAuthDownloadSP(boolean enable) throws SPSysException;

    void enableAutoTimeSP(boolean enable) throws SPSysException;

    void enableAutoTimeZoneSP(boolean enable) throws SPSysException;

    void enableBaseUsbSP(boolean enable) throws SPSysException;

    void enableEthernetTetherSP(boolean enable) throws SPSysException;

    boolean enableKeyEventSP() throws SPSysException;

    boolean enableLocationSP(boolean enable) throws SPSysException;

    /**
     * Enabled and visible are separate: enableNavigationBarSP pairs with isNavigationBarEnabledSP,
     * and showNavigationBarSP with isNavigationBarVisibleSP.
     */
    void enableNavigationBarSP(boolean enable) throws SPSysException;

    void enableNavigationKeySP(ENavigationKeySP navigationKey, boolean enable) throws SPSysException;

    void enablePowerKeySP(boolean enable) throws SPSysException;

    void enableScreenSaverSP(boolean enable) throws SPSysException;

    void enableShortPressPowerKeySP(boolean enable) throws SPSysException;

    void enableShutdownConfirmSP(boolean enable) throws SPSysException;

    /**
     * Same split as the navigation bar: enableStatusBarSP with isStatusBarEnabledSP,
     * showStatusBarSP with isStatusBarVisibleSP, and resetStatusBarSP besides.
     */
    void enableStatusBarSP(boolean enable) throws SPSysException;

    void enableSystemOTASP(boolean enable) throws SPSysException;

    void enableUsbPermissionDialogSP(boolean enable) throws SPSysException;

    void enableVolumeKeySP(boolean enable) throws SPSysException;

    boolean enableWifiDHCPSP() throws SPSysException;

    /**
     * Start and end times are passed as strings and an output path is given; the result is a
     * boolean.
     */
    boolean getAppLogsSP(String outputPath, String startTime, String endTime) throws SPSysException;

    /**
     * Takes an ASCallerSP, whose getEncryptData lets the app encrypt data for the call;
     * setAppsWhitelistSP, setSettingNeedPasswordSP and setSettingsPasswordSP take one too.
     */
    List<String> getAppsWhitelistSP(byte[] type, ASCallerSP caller) throws SPSysException;

    SPBaseInfo getBaseInfoSP();

    /**
     * These two return strings and, like getBaseInfoSP, declare no exception.
     */
    String getCPUTemperatureSP();

    String getCPUUsageSP();

    String getCustomerResVerSP() throws SPSysException;

    String getDateSP() throws SPSysException;

    String getDevInterfaceVerSP() throws SPSysException;

    String getInterceptorVersionSP() throws SPSysException;

    SPNtpServerParam getNTPServerParamSP() throws SPSysException;

    String getPNSP() throws SPSysException;

    int getPedModeSP() throws SPSysException;

    byte[] getRandomSP(int length) throws SPSysException;

    int getScreenOffTimeSP() throws SPSysException;

    String getScreenSaverSP() throws SPSysException;

    String getSystemLanguageSP() throws SPSysException;

    /**
     * getTermInfoSP returns terminal info as a map keyed by ETermInfoKeySP, while this returns raw
     * bytes.
     */
    byte[] getTermInfoExtSP() throws SPSysException;

    Map<ETermInfoKeySP, String> getTermInfoSP() throws SPSysException;

    int getUsbModeSP() throws SPSysException;

    boolean getWifiHotspotStatusSP() throws SPSysException;

    /**
     * installAppSP, uninstallAppSP and updateFirmwareSP return an int result, while installCA and
     * uninstallCA return a boolean.
     */
    int installAppSP(String filePath) throws SPSysException;

    boolean installCA(String fileName) throws SPSysException;

    boolean isAutoTimeSP() throws SPSysException;

    boolean isAutoTimeZoneSP() throws SPSysException;

    boolean isDebugSP() throws SPSysException;

    boolean isNavigationBarEnabledSP() throws SPSysException;

    boolean isNavigationBarVisibleSP() throws SPSysException;

    boolean isNavigationKeyEnabledSP(ENavigationKeySP navigationKey) throws SPSysException;

    boolean isOnBaseSP() throws SPSysException;

    boolean isPowerKeyEnabledSP() throws SPSysException;

    boolean isStatusBarEnabledSP() throws SPSysException;

    boolean isStatusBarVisibleSP() throws SPSysException;

    boolean isSystemOTAEnableSP() throws SPSysException;

    boolean isVolumeKeyEnableSP() throws SPSysException;

    void ledControlSP(int led, int status) throws SPSysException;

    void lightControlSP(byte lightIndex, byte mode) throws SPSysException;

    String readTUSNSP() throws SPSysException;

    void rebootSP();

    void removeRecentTasksSP(List<String> list) throws SPSysException;

    void resetNetworkSettingsSP() throws SPSysException;

    void resetStatusBarSP() throws SPSysException;

    boolean set24HourSP(boolean enable) throws SPSysException;

    /**
     * Airplane mode can also be set through SPIPhoneManager.enableAirplaneModeSP, which returns
     * nothing; this one returns a boolean.
     */
    boolean setAirplaneModeSP(boolean enable) throws SPSysException;

    int setApplicationNeedPasswordSP(String packageName, String password) throws SPSysException;

    void setAppsWhitelistSP(byte[] type, byte[] apps, ASCallerSP caller) throws SPSysException;

    void setAutomaticScreenBrightnessSP(boolean enable) throws SPSysException;

    void setBootAnimationSP(String path) throws SPSysException;

    void setBootLogoSP(String path) throws SPSysException;

    void setChargeLimitSP(boolean limit) throws SPSysException;

    void setDateSP(String date) throws SPSysException;

    void setKioskMode(boolean value, String packageName) throws SPSysException;

    void setKioskModePassWord(String packageName, String password) throws SPSysException;

    void setLauncherSP(String packageName, String classname, boolean b) throws SPSysException;

    boolean setLocationModeSP(ELocationModeSP eLocationModeSP) throws SPSysException;

    boolean setNTPServerParamSP(SPNtpServerParam spNtpServerParam) throws SPSysException;

    /**
     * One of two methods here that also declare RemoteException; setTimePower is the other.
     */
    int setProhibitUninstallSP(String packageName, boolean value) throws SPSysException, RemoteException;

    void setScanResultModeSP(int mode) throws SPSysException;

    boolean setScheduleRebootSP(int hour, int minute, int second, int fixedDays) throws SPSysException;

    void setScreenBrightnessSP(int brightness) throws SPSysException;

    /**
     * The parameter is named millisecond; getScreenOffTimeSP returns the value as an int.
     */
    void setScreenOffTimeSP(int millisecond) throws SPSysException;

    void setScreenSaverActivateTypeSP(int action) throws SPSysException;

    void setScreenSaverSP(String packageName, String componentName) throws SPSysException;

    void setScreenSaverTimeSP(int time) throws SPSysException;

    /**
     * Differs from setSettingsNeedPasswordSP by one letter: this takes a type, a flag and an
     * ASCallerSP, that takes only a boolean.
     */
    void setSettingNeedPasswordSP(byte[] type, boolean needed, ASCallerSP caller) throws SPSysException;

    void setSettingsNeedPasswordSP(boolean value) throws SPSysException;

    void setSettingsPasswordSP(byte[] type, String password, ASCallerSP caller) throws SPSysException;

    void setShortcutActionSP(String intentStr) throws SPSysException;

    /**
     * Takes a Locale, while getSystemLanguageSP returns a String.
     */
    void setSystemLanguageSP(Locale locale) throws SPSysException;

    /**
     * days is a boolean array and time a long; the call may also throw RemoteException.
     */
    void setTimePower(int fixeddays, long time, boolean power, boolean[] days) throws SPSysException, RemoteException;

    void setTimeZoneSP(String timeZone) throws SPSysException;

    void setUsbModeSP(int mode) throws SPSysException;

    /**
     * Addresses are passed as strings and the prefix length as an int.
     */
    boolean setWifiStaticIpSP(String ip, String gateway, int networkPrefixLength, String dns, String dn2, boolean netType) throws SPSysException;

    void showNavigationBarSP(boolean isShow) throws SPSysException;

    void showStatusBarSP(boolean show) throws SPSysException;

    void shutdownSP();

    /**
     * The only method here that takes a Context.
     */
    boolean switchPrintServiceSP(Context context, String packageName, String className, boolean enable) throws SPSysException;

    boolean switchSimCardSP(int slot) throws SPSysException;

    void switchTouchModeSP(ETouchModeSP touchMode) throws SPSysException;

    boolean turnOffWifiHotspotSP() throws SPSysException;

    /**
     * keyManagement is an int code; turnOffWifiHotspotSP and getWifiHotspotStatusSP cover the rest
     * of the hotspot.
     */
    boolean turnOnWifiHotspotSP(String ssid, String preSharedKey, int keyManagement) throws SPSysException;

    int uninstallAppSP(String packageName) throws SPSysException;

    boolean uninstallCA(String fileName) throws SPSysException;

    void updateCustomerResource(String filePath) throws SPSysException;

    int updateFirmwareSP(String filePath) throws SPSysException;

    boolean verifySignSP(int type, String filePath) throws SPSysException;

    void writeCSNSP(String csn) throws SPSysException;

    void writeCustomerResConfigSP(String filePath) throws SPSysException;

    boolean beepSP(EBeepModeSP mode, int timeout, int loopCount, int interval) throws SPSysException;

    void beepSP(String beepString) throws SPSysException;
}
