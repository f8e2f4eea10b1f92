/*
 * Declares the whole system-control surface as one interface with no state of its own, so every
 * behaviour lies in the implementing class. Most settings come in pairs, an enable or set call
 * next to an is or get query, such as enableStatusBar with isStatusBarEnabled or setScreenOffTime
 * with getScreenOffTime. Results come back three ways: void calls report failure only through the
 * exception, boolean calls add a result flag, and installApp, uninstallApp and updateFirmware
 * return an int. Bulk switches, disablePosMenu and prohibitUninstall, take a map from a key to a
 * Boolean.
 */
package br.com.brariren.sys;

import android.os.IBinder;

import br.com.brariren.sys.enums.EBeepMode;
import br.com.brariren.sys.enums.EBeepVolume;
import br.com.brariren.sys.enums.ECustResReturns;
import br.com.brariren.sys.enums.ENavigationKey;
import br.com.brariren.sys.enums.EPosMenu;
import br.com.brariren.sys.enums.ETermInfoKey;

import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The terminal's system settings and services: beeper, lights, bars and keys, screen, date and
 * time, language, apps, certificates, firmware, USB, Wi-Fi and the POS quick-settings menus.
 * Each call throws SysException with an ESysReturns code when the terminal refuses it.
 */
public interface ISys {
    void addService(String serviceName, IBinder binder) throws SysException;

    /**
     * Single tone of the given mode and duration; the boolean result is separate from the
     * exception path.
     */
    boolean beep(EBeepMode mode, int durationMs) throws SysException;

    /**
     * Takes the whole tone sequence as one string; its format is set by the implementation.
     */
    void beep(String soundsWithPause) throws SysException;

    /**
     * Adds a count and a pause to the single beep; if pauses fall only between tones, 3 beeps of
     * 200 ms with 100 ms pauses span 3*200 + 2*100 = 800 ms.
     */
    boolean beep(EBeepMode mode, int durationMs, int quantity, int pauseMs) throws SysException;

    boolean checkPermission(String permission, String packageName) throws SysException;

    boolean clearScheduleReboot() throws SysException;

    /**
     * disableKeyEvent and enableKeyEvent form a pair with no matching query, so the caller must
     * track the current state itself.
     */
    boolean disableKeyEvent() throws SysException;

    boolean enableKeyEvent() throws SysException;

    /**
     * Switches many POS menus in one call, keyed by EPosMenu; menus missing from the map are not
     * passed at all.
     */
    void disablePosMenu(Map<EPosMenu, Boolean> menus) throws SysException;

    /**
     * Per-key switch paired with isNavigationKeyEnabled below; the name enablENavigationKey is
     * declared with that spelling, so callers must use it.
     */
    void enablENavigationKey(ENavigationKey key, boolean enable) throws SysException;

    boolean isNavigationKeyEnabled(ENavigationKey key) throws SysException;

    /**
     * One flag covers both ADB and MTP; no call here switches them separately.
     */
    boolean enableADBandMTP(boolean enable) throws SysException;

    void enableApplication(String packageName, boolean enable) throws SysException;

    void enableAutoTime(boolean enable) throws SysException;

    boolean isAutoTime() throws SysException;

    void enableAutoTimeZone(boolean enable) throws SysException;

    boolean isAutoTimeZone() throws SysException;

    void enableBaseUsb(boolean enable) throws SysException;

    void enableEthernetTether(boolean enable) throws SysException;

    boolean enableLocation(boolean enable) throws SysException;

    /**
     * Enabling and showing are separate switches, each with its own query: isNavigationBarEnabled
     * and isNavigationBarVisible.
     */
    void enableNavigationBar(boolean enable) throws SysException;

    boolean isNavigationBarEnabled() throws SysException;

    void showNavigationBar(boolean show) throws SysException;

    boolean isNavigationBarVisible() throws SysException;

    void enablePowerKey(boolean enable) throws SysException;

    boolean isPowerKeyEnabled() throws SysException;

    void enableScreenSaver(boolean enable) throws SysException;

    void enableShortPressPowerKey(boolean enable) throws SysException;

    void enableShutdownConfirm(boolean enable) throws SysException;

    /**
     * Same enable/show split as the navigation bar, plus resetStatusBar, which takes no argument.
     */
    void enableStatusBar(boolean enable) throws SysException;

    boolean isStatusBarEnabled() throws SysException;

    void showStatusBar(boolean show) throws SysException;

    boolean isStatusBarVisible() throws SysException;

    void resetStatusBar() throws SysException;

    void enableUsbPermissionDialog(boolean enable) throws SysException;

    void enableVolumeKey(boolean enable) throws SysException;

    boolean isVolumeKeyEnable() throws SysException;

    /**
     * Takes no parameters, unlike setWifiStaticIp, which carries the address, gateway, prefix
     * length and two DNS servers.
     */
    boolean enableWifiDHCP() throws SysException;

    /**
     * Returns a float array whose length and axis order are set by the implementation.
     */
    float[] getAccelerometerValues() throws SysException;

    AppNetworkStats getAppNetworkStats(String packageName) throws SysException;

    /**
     * Start and end dates are passed as Strings; this interface does not fix their format.
     */
    boolean getAppLogs(String packageName, String startDate, String endDate) throws SysException;

    BaseInfo getBaseInfo() throws SysException;

    String getCPUTemperature() throws SysException;

    String getCPUUsage() throws SysException;

    String getCustomerResName() throws SysException;

    String getCustomerResVer() throws SysException;

    /**
     * Reports the outcome as an ECustResReturns value, CR_SUCCESS or one of the failure constants,
     * besides the exception path.
     */
    ECustResReturns installCustRes(String path) throws SysException;

    /**
     * The date is read and written as a String, so feeding getDate output into setDate relies on
     * both using the same format.
     */
    String getDate() throws SysException;

    void setDate(String date) throws SysException;

    String getInterceptorVersion() throws SysException;

    /**
     * NtpServerParam wraps a single server string; the setter adds a boolean result.
     */
    NtpServerParam getNTPServerParam() throws SysException;

    boolean setNTPServerParam(NtpServerParam param) throws SysException;

    int getOSVersion() throws SysException;

    int getPedMode() throws SysException;

    String getPN() throws SysException;

    byte[] getRandom(int length) throws SysException;

    /**
     * Screen-off time is an int both ways, with the parameter named in milliseconds; under that
     * naming 30000 means thirty seconds.
     */
    int getScreenOffTime() throws SysException;

    void setScreenOffTime(int timeMillis) throws SysException;

    String getScreenSaver() throws SysException;

    void setScreenSaver(String packageName, String component) throws SysException;

    void setScreenSaverActivateType(int type) throws SysException;

    void setScreenSaverTime(int timeMillis) throws SysException;

    /**
     * This and switchSimCard take a SIM slot index whose base, 0 or 1, is not fixed by the
     * interface.
     */
    String getSimSerialNumber(int slot) throws SysException;

    boolean switchSimCard(int slot) throws SysException;

    String getSystemLanguage() throws SysException;

    void setSystemLanguage(Locale locale) throws SysException;

    /**
     * Returns named fields keyed by ETermInfoKey, while getTermInfoExt returns raw bytes with no
     * key.
     */
    Map<ETermInfoKey, String> getTermInfo() throws SysException;

    byte[] getTermInfoExt() throws SysException;

    int getUsbMode() throws SysException;

    void setUsbMode(int mode) throws SysException;

    boolean getWifiHotspotStatus() throws SysException;

    boolean turnOffWifiHotspot() throws SysException;

    /**
     * installApp takes an APK path while uninstallApp takes a package name; both return an int
     * result code.
     */
    int installApp(String apkPath) throws SysException;

    int uninstallApp(String packageName) throws SysException;

    /**
     * Maps package name to a Boolean, so one call sets the uninstall ban for several packages.
     */
    void prohibitUninstall(Map<String, Boolean> packages) throws SysException;

    void setLauncher(String packageName, String activityName, boolean autoStart) throws SysException;

    void setApplicationNeedPasswordSP(String packageName, String password) throws SysException;

    void setBatteryOptimizationExclude(String packageName) throws SysException;

    boolean installCAAsSystem(String caPath) throws SysException;

    /**
     * Removal names the certificate by file path, as installCAAsSystem does.
     */
    boolean uninstallSystemCAbyPath(String caPath) throws SysException;

    boolean isDebug() throws SysException;

    boolean isOnBase() throws SysException;

    boolean isSystemOTAEnable() throws SysException;

    /**
     * ledControl takes int index and mode, while lightControl takes byte type and mode, so their
     * values are not interchangeable without a cast.
     */
    void ledControl(int ledIndex, int mode) throws SysException;

    void lightControl(byte type, byte mode) throws SysException;

    void setKeyboardLight(boolean on) throws SysException;

    void reboot() throws SysException;

    void shutdown() throws SysException;

    /**
     * Hour, minute and second give the time of day plus a separate millisecond value;
     * clearScheduleReboot is the counterpart call.
     */
    boolean setScheduleReboot(int hour, int minute, int second, int timeMillis) throws SysException;

    void removeRecentTasks(List<String> packages) throws SysException;

    void resetNetworkSettings() throws SysException;

    boolean set24Hour(boolean enable) throws SysException;

    /**
     * Returns an int rather than a boolean, unlike set24Hour just above.
     */
    int setBeepVolume(EBeepVolume volume) throws SysException;

    void setBootAnimation(String filePath) throws SysException;

    void setBootLogo(String filePath) throws SysException;

    void setChargeLimit(boolean enable) throws SysException;

    void setScreenBrightness(int brightness) throws SysException;

    void setShortcutAction(String action) throws SysException;

    void setTimeZone(String timeZone) throws SysException;

    void setWakeupModeEnable(boolean enable) throws SysException;

    boolean setWifiStaticIp(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean reconnect) throws SysException;

    int updateFirmware(String path) throws SysException;

    /**
     * pukType is a plain int chosen by the caller; the boolean carries the verification result.
     */
    boolean verifySign(int pukType, String filePath) throws SysException;
}
