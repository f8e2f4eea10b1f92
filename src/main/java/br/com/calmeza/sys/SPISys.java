/*
 * Declares, with no state and no method bodies, the system operations an implementation must
 * supply, ranging from power, display, keys and bars through apps, networking, time, beeps,
 * updates and screen savers. Callers depend only on these signatures, so adding an abstract method
 * here forces every implementation to change. Failures surface as SPSysException, which can be
 * built from an ESysReturnsSP constant, and the enums in sys.enums plus EBeepVolume fix the
 * allowed values of several parameters. Six methods are deprecated for removal, five since 1.7.0
 * and getTermInfoExtSP since 1.6.8, so calling them draws compiler warnings.
 */
package br.com.calmeza.sys;

import android.os.IBinder;

import br.com.calmeza.ped.enums.EBeepVolume;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ELocationModeSP;
import br.com.calmeza.sys.enums.ENavigationKeySP;
import br.com.calmeza.sys.enums.EPosMenuSP;
import br.com.calmeza.sys.enums.ERepeat;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Most methods list SPSysException in their throws clause; shutdownSP, rebootSP,
 * checkPermissionSP, getProhibitUninstallAppsSP, setWakeupModeSP and setBatteryOptimizationSP are
 * the six that do not, so their callers need no handler for it.
 */
public interface SPISys {
    /**
     * Returns void and declares no exception, so a caller gets no confirmation back from this call
     * itself.
     */
    void shutdownSP();

    void rebootSP();

    /**
     * @deprecated This method was deprecated in API level 1.7.0
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    void lightControlSP(byte light, byte state) throws SPSysException;

    void setBootLogoSP(String filepathPng) throws SPSysException;

    void setBootAnimationSP(String filepathZip) throws SPSysException;

    int getUsbModeSP() throws SPSysException;

    void setUsbModeSP(int modemode) throws SPSysException;

    void ledControlSP(int ledMode, int ledNo) throws SPSysException;

    void setScreenBrightnessSP(int brightness) throws SPSysException;

    void setAutomaticScreenBrightnessSP(boolean enable) throws SPSysException;

    void setScreenOffTimeSP(int time) throws SPSysException;

    int getScreenOffTimeSP() throws SPSysException;

    void enableShortPressPowerKeySP(boolean enable) throws SPSysException;

    /**
     * @deprecated This method was deprecated in API level 1.7.0
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    void enableScreenshotSP(boolean enable) throws SPSysException;

    int getOSVersion() throws SPSysException;

    /**
     * Returns a raw int, while setLocationModeSP below takes an ELocationModeSP, so a value read
     * here is not directly a constant that can be passed back.
     */
    int getLocationModeSP() throws SPSysException;

    boolean setLocationModeSP(ELocationModeSP loactionMode) throws SPSysException;

    byte[] getRandomSP(int lenght) throws SPSysException;

    boolean checkPermissionSP(String permission, String packageName);

    void addServiceSP(String name, IBinder service) throws SPSysException;

    boolean enableLocationSP(boolean enable) throws SPSysException;

    /**
     * Both whitelist calls take a signature byte array and an ASCallerSP; the setter takes the app
     * list as a byte array while this getter returns a List of strings, so the two forms are not
     * symmetric.
     */
    List<String> getAppsWhitelistSP(byte[] signature, ASCallerSP callerSP) throws SPSysException;

    void setAppsWhitelistSP(byte[] appListBase64, byte[] signature, ASCallerSP callerSP) throws SPSysException;

    void enablePowerKeySP(boolean enabled) throws SPSysException;

    boolean isPowerKeyEnabledSP() throws SPSysException;

    void enableVolumeKeySP(boolean enabled) throws SPSysException;

    boolean isVolumeKeyEnableSP() throws SPSysException;

    boolean enableKeyEventSP(boolean enabled) throws SPSysException;

    int installAppSP(String path) throws SPSysException;

    int uninstallAppSP(String pckName) throws SPSysException;

    void setLauncherSP(String pckName, String defaultLauncherClass, boolean showOthers) throws SPSysException;

    String getSystemLanguageSP() throws SPSysException;

    void setSystemLanguageSP(Locale locale) throws SPSysException;

    void enableApplicationSP(String pckName, boolean enable) throws SPSysException;

    void enableEthernetTetherSP(boolean enable) throws SPSysException;

    boolean enableWifiDHCPSP() throws SPSysException;

    boolean setWifiStaticIpSP(String ip, String mask, int prefixLength, String gateWay, String dns, boolean enabledDns2) throws SPSysException;

    /**
     * beepSP has three overloads: this one takes a String and returns void, while the two below
     * take an EBeepModeSP and a duration and return boolean, the last adding frequency and volume
     * as plain ints.
     */
    void beepSP(String frame) throws SPSysException;

    boolean beepSP(EBeepModeSP beepMode, int duration) throws SPSysException;

    boolean beepSP(EBeepModeSP beepMode, int duration, int frequency, int volume) throws SPSysException;

    /**
     * Returns boolean, as does its counterpart setScheduleRebootSP, which takes hour, minute,
     * second and millisecond.
     */
    boolean clearScheduleRebootSP() throws SPSysException;

    void setChargeLimitSP(boolean enable) throws SPSysException;

    void enableStatusBarSP(boolean enable) throws SPSysException;

    void showStatusBarSP(boolean visible) throws SPSysException;

    boolean isStatusBarVisibleSP() throws SPSysException;

    /**
     * @deprecated This method was deprecated in API level 1.7.0
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    void resetStatusBarSP() throws SPSysException;

    void enableNavigationBarSP(boolean enable) throws SPSysException;

    boolean isNavigationBarEnabledSP() throws SPSysException;

    void showNavigationBarSP(boolean visible) throws SPSysException;

    boolean isNavigationBarVisibleSP() throws SPSysException;

    void resetNetworkSettingsSP() throws SPSysException;

    int updateFirmwareSP(String filePath) throws SPSysException;

    /**
     * @deprecated This method was deprecated in API level 1.7.0
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    SPIStateLamp getStateLampSP() throws SPSysException;

    boolean isSystemOTAEnableSP() throws SPSysException;

    int updateCustomerResource(String filePath) throws SPSysException;

    void enableAutoTimeSP(boolean enable) throws SPSysException;

    boolean isAutoTimeSP() throws SPSysException;

    void enableAutoTimeZoneSP(boolean enable) throws SPSysException;

    boolean isAutoTimeZoneSP() throws SPSysException;

    boolean set24HourSP(boolean is24Hour) throws SPSysException;

    void enableBaseUsbSP(boolean enable) throws SPSysException;

    /**
     * Takes EBeepVolume from the ped package rather than a sys enum, and returns an int rather
     * than a boolean.
     */
    int setBeepVolume(EBeepVolume beepVolume) throws SPSysException;

    /**
     * @deprecated This method was deprecated in API level 1.6.8
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    byte[] getTermInfoExtSP() throws SPSysException;

    void enableShutdownConfirmSP(boolean enable) throws SPSysException;

    void setShortcutActionSP(String action) throws SPSysException;

    void enableUsbPermissionDialogSP(boolean enable) throws SPSysException;

    int getPedModeSP() throws SPSysException;

    String getDevInterfaceVerSP() throws SPSysException;

    /**
     * Each EPosMenuSP key in the map carries its own Boolean, so one call can configure several
     * menu entries at once.
     */
    void disablePosMenuSP(Map<EPosMenuSP,Boolean> posMenuConfig) throws SPSysException;

    void enableScreenSaverSP(boolean enable) throws SPSysException;

    String getScreenSaverSP() throws SPSysException;

    void setScreenSaverSP(String pckName, String className) throws SPSysException;

    void setScreenSaverActivateTypeSP(int activateScreenSaverType) throws SPSysException;

    void setScreenSaverTimeSP(int timeout) throws SPSysException;

    boolean turnOnWifiHotspotSP(String ssid, String password, int secutiry) throws SPSysException;

    boolean turnOffWifiHotspotSP() throws SPSysException;

    boolean getWifiHotspotStatusSP() throws SPSysException;

    boolean installCA(String certPath) throws SPSysException;

    boolean uninstallCA(String certPath) throws SPSysException;

    List<String> getProhibitUninstallAppsSP();

    void setPermissionDynamic(String permission) throws SPSysException;

    /**
     * Time is split into hour, minute and second ints, with enableHour as a separate flag for the
     * hour, plus an ERepeat and an int array named days.
     */
    void setSchedulePowerOnOff(int hour, boolean enableHour, int minute, int second, ERepeat repeat, int[] days) throws SPSysException;

    void setDateSP(String date) throws SPSysException;

    String getDateSP() throws SPSysException;

    void setProhibitUninstallSP(String pckName, boolean enable) throws SPSysException;

    boolean isStatusBarEnabledSP() throws SPSysException;

    /**
     * @deprecated This method was deprecated in API level 1.7.0
     */
    @Deprecated(forRemoval = true, since = "1.7.0")
    boolean verifySignSP(int flags, String sign) throws SPSysException;

    boolean setScheduleRebootSP(int hour, int minute, int second, int millisecond) throws SPSysException;

    boolean enableADBandMTPSP(boolean enabled) throws SPSysException;

    /**
     * Enable and query take the same ENavigationKeySP, so each key is set and read on its own.
     */
    void enableNavigationKeySP(ENavigationKeySP navigationKey, boolean enabled) throws SPSysException;

    boolean isNavigationKeyEnabledSP(ENavigationKeySP navigationKey) throws SPSysException;

    void setApplicationNeedPasswordSP(String packageName, String activtyFullPath) throws SPSysException;

    boolean getAppLogsSP(String sDate, String eDate, String outPutPath) throws SPSysException;

    void removeRecentTasksSP(List<String> whiteList) throws SPSysException;

    boolean isOnBaseSP() throws SPSysException;

    /**
     * The NTP settings are written and read as one SPNtpServerParam object; the setter returns
     * boolean while the getter returns the object.
     */
    boolean setNTPServerParamSP(SPNtpServerParam ntpServerParam) throws SPSysException;

    SPNtpServerParam getNTPServerParamSP() throws SPSysException;

    void setScanResultModeSP(int scanResultMode) throws SPSysException;

    boolean setWakeupModeSP(boolean mode);

    boolean switchSimCardSP(int simId) throws SPSysException;

    boolean setBatteryOptimizationSP(boolean isForce);

    void setTimeZoneSP(String timeZoneID) throws SPSysException;

    SPBaseInfo getBaseInfoSP() throws SPSysException;
}
