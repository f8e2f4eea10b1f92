package ixritec.device.sdk.wisnmanager;

import java.util.List;

import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.core.NtpServerParam;
import ixritec.device.sdk.core.SysException;

/**
 * In every enable or is-enabled pair, true means the key or feature is usable and false means it
 * is locked. A method documented as "Lock" therefore locks when passed false, and the matching
 * query returns true while unlocked.
 */
public interface NManager {
    /**
     * Enable ADB and MTP through USB only in debug mode. MTP is disabled by default after shipment.
     * MTP will be disabled automatically each time the terminal restarts.
     * @param enable true|fasle  false is disable, true is enable
     * @return true = success, false = fail
     * @throws SysException SysException
     */
    boolean enableADBandMTP(boolean enable) throws SysException;

    /**
     * Lock the power key.
     * @param enable true|fasle  false is disable, true is enable
     * @throws SysException SysException
     */
    void enablePowerKey(boolean enable) throws SysException;

    /**
     * Determines whether the power key is locked.
     *
     * @return true is enable, false is disable
     * @throws SysException SysException
     */
    boolean isPowerKeyEnabled() throws SysException;

    /**
     * Lock the Volume key.
     * @param enable true|fasle  false is disable, true is enable
     * @throws SysException SysException
     */
    void enableVolumeKey(boolean enable) throws SysException;

    /**
     * Determines whether the Volume key is locked.
     *
     * @return true is enable, false is disable
     * @throws SysException SysException
     */
    boolean isVolumeKeyEnable() throws SysException;

    /**
     * Lock any navigation key.
     * @param naviKey ENavigationKey {@link NManagerEnum.ENavigationKey}
     * @param enable true|fasle  false is disable, true is enable
     * @throws SysException SysException
     */
    void enableNavigationKey(NManagerEnum.ENavigationKey naviKey, boolean enable) throws SysException;

    /**
     * Checking whether any navigation key is locked.
     * @param naviKey ENavigationKey {@link NManagerEnum.ENavigationKey}
     * @return true is enable, false is disable
     * @throws SysException SysException
     */
    boolean isNavigationKeyEnabled(NManagerEnum.ENavigationKey naviKey) throws SysException;

    /**
     * Lock the navigation bar.
     *
     * @param enable true|fasle  false is disable, true is enable
     * @throws SysException SysException
     */
    void enableNavigationBar(boolean enable) throws SysException;

    /**
     * Determines whether the navigation bar is locked.
     *
     * @return true is enable, false is disable
     * @throws SysException SysException
     */
    boolean isNavigationBarEnabled() throws SysException;

    /**
     * Hide or display the navigation bar.
     *
     * @param visible true|fasle  false is hide, true is display
     * @throws SysException SysException
     */
    void showNavigationBar(boolean visible) throws SysException;

    /**
     * Determine whether the navigation bar is displayed.
     *
     * @return true is display, false is hide
     * @throws SysException SysException
     */
    boolean isNavigationBarVisible() throws SysException;

    /**
     * Show or hide status bar.
     *
     * @param visible true|fasle  false is hide, true is display
     * @throws SysException SysException
     */
    void showStatusBar(boolean visible) throws SysException;

    /**
     * Determines whether the status bar is displayed.
     *
     * @return true is display, false is hide
     * @throws SysException if any error, exception code will be defined; otherwise, Null is returned.
     */
    boolean isStatusBarVisible() throws SysException;

    /**
     * reset status bar.
     * @throws SysException if any error, exception code will be defined; otherwise, Null is returned.
     */
    void resetStatusBar() throws SysException;


    /**
     * Enable or disable auto-time
     * @param enable true|fasle  false is disable, true is enable
     * @throws SysException SysException if any error, exception code will be defined; otherwise, Null is returned.
     */
    void enableAutoTime(boolean enable) throws SysException;

    /**
     * auto-time is enable or disable
     * @return false is disable, true is enable
     * @throws SysException SysException if any error, exception code will be defined; otherwise, Null is returned.
     */
    boolean isAutoTime() throws SysException;

    /**
     * Set system default NTP server And time synchronization
     * @param param if param = null, It sets the default NTP server address.
     * @return  true is success, false is fail
     * @throws SysException SysException if any error, exception code will be defined; otherwise, Null is returned.
     */
    boolean setNTPServerParam(NtpServerParam param) throws SysException;

    /**
     * Get NTP Server Param
     * @return ntpServer param
     * @throws SysException SysException if any error, exception code will be defined; otherwise, Null is returned.
     */
    NtpServerParam getNTPServerParam() throws SysException;

    /**
     * Open or turn off automatic time zone update.
     */
    void enableAutoTimeZone(boolean enable) throws SysException;

    /**
     * Query the soft key status of the automatic time zone.
     * @return true is enable, false is disable
     * @throws SysException SysException
     */
    boolean isAutoTimeZone() throws SysException;

    /**
     * Start the location service. Changes take effect immediately without requiring a device restart
     * @return true is success, false is fail
     * @throws SysException SysException
     */
    boolean enableLocation(boolean enable) throws SysException;

    /**
     * Get current location mode.
     * @return Int value of location mode
     * @throws SysException SysException
     */
    int getLocationMode() throws SysException;

    /**
     * Set the power on and off time. The changes take effect immediately.
     * If settings_id already exists, its value is overwritten. If settings_id does not exist, a new one is created.
     *
     * @param timerId It is an integer ranging from 0 to 9. Currently, up to 10 groups have set the power on and off time.
     * @param enable  If enable is true, the setting takes effect. If enable is false, the setting does not take effect. Default: false.
     * @param hour    hour in 24-hour format
     * @param min     minute
     * @param repeat  ERepeat {@link NManagerEnum.ERepeat}
     * @param dates   1-7 day of the week, the first day of the week is Monday
     * @throws SysException SysException
     */
    void setSchedulePowerOnOff(int timerId, boolean enable, int hour, int min, NManagerEnum.ERepeat repeat, int[] dates) throws SysException;

    /**
     * Set the schedule reboot to take effect immediately.
     * @param hour 0-23
     * @param min 0-59
     * @throws SysException SysException
     */
    void setScheduleReboot(int hour, int min) throws SysException;

    /**
     * Delete the scheduled restart that are not triggered.
     * @return true is success, false is fail
     */
    boolean clearScheduleReboot() throws SysException;

    /**
     * Enable or disable tethering.
     * @param enable true|fasle
     * @throws SysException SysException
     */
    void enableEthernetTether(boolean enable)  throws SysException;

    /**
     * Obtain the hot dot status.
     * @return true is open，false is not open
     * @throws SysException SysException
     */
    boolean getWifiHotspotStatus()  throws SysException;

    /**
     * Open hotspot.
     * @param ssid hotspot name
     * @param password hotspot password
     * @param apBand wifi AP band 2.4g and 5g, see: WifiConfiguration.AP_BAND_2GHZ and etc.
     * @return true is success, false is fail
     * @throws SysException SysException
     */
    boolean turnOnWifiHotspot(String ssid, String password, int apBand)  throws SysException;

    /**
     * Close hotspot.
     * @return true is success, false is fail
     * @throws SysException SysException
     */
    boolean turnOffWifiHotspot()  throws SysException;

    /**
     * Get current language.
     *
     * @return The string format is the language code, country code. e.g. zh_Hans_CN
     * @throws SysException SysException
     */
    String getSystemLanguage() throws SysException;

    /**
     * Set the brightness of the screen.
     * @param brightness 0-255
     * @throws SysException SysException
     */
    void setScreenBrightness(int brightness)  throws SysException;

    /**
     * Gets the time that the current screen will remain on before going off in milliseconds.
     * @return Timeout in milliseconds.
     * @throws SysException SysException
     */
    int getScreenOffTime() throws SysException;

    /**
     * Returns system android OS version
     * @throws SysException SysException
     */
    String getOSVersion()  throws SysException;

    /**
     * Sets the system date and time.
     * @param datetime 20150326.073000 for 3/26/2015 7:30:00AM.
     * @throws SysException SysException
     */
    void setDate(String datetime)  throws SysException;

    /**
     * Get system date and time
     * @return 20150326.073000 for 3/26/2015 7:30:00AM.
     * @throws SysException SysException
     */
    String getDate() throws SysException;

    /**
     * imports the CA certificate
     * @param caPath The CA certificate file path.
     * @return true is success, false is fail
     * @throws SysException SysException
     */
    boolean installCA(String caPath)  throws SysException;

    /**
     * uninstalls the CA certificate
     * @param alias CA certificate name
     * @return true is success, false is fail
     * @throws SysException SysException
     */
    boolean uninstallCA(String alias)  throws SysException;

    /**
     * Set default launcher.
     *
     * @param packageName package
     * @param className class
     * @param disableKeyguard whether to disable Keyguard
     * @throws SysException SysException
     */
    void setLauncher(String packageName, String className, boolean disableKeyguard) throws SysException;

    /**
     * Grants the specified application its runtime permissions.
     *
     * @param packageName the app package name
     * @param grant true to grant, false otherwise
     */
    void grantRuntimePermission(String packageName, boolean grant);

    /**
     * Install APK
     * @param filePath The full path of application
     * @return 0 is success, -1 is file not exist, 2 is installation failed, 3 is network is abnormal, 4 is not have enough space, 5 is can't find apk file.
     * @throws SysException SysException
     */
    int installApp(String filePath) throws SysException;

    /**
     * uninstall application
     * @param packageName The package name of APP
     * @return 0 is success, -1 is not find APP need uninstall, 2 is uninstall failure
     * @throws SysException SysException
     */
    int uninstallApp(String packageName) throws SysException;

    /**
     * Set boot logo
     * @param logoPath this Path->SD card:/sdcard/log.png. [width x height = 480*800 or 720*1280]
     * @throws SysException SysException
     */
    void setBootLogo(String logoPath)  throws SysException;

    /**
     * Set boot animation
     * @param animationPath The Path->SD card:/sdcard/bootanimation.zip or /sdcard/animation.zip
     * @throws SysException SysException
     */
    void setBootAnimation(String animationPath)  throws SysException;

    /**
     * clean application data.
     *
     * @param packageName package name
     * @param callback Application cleaning result {@link ResultCallback}
     * @throws SysException SysException
     */
    void cleanAppCache(String packageName, ResultCallback callback) throws SysException;

    /**
     * Get a white list of Android apps that cannot be uninstalled.
     * Note that these apps are not prohibited from uninstalling.
     * Instead, other methods should be used to block their uninstallation.
     *
     * @return a list of package names
     */
    List<String> getProhibitUninstallApps();

    /**
     * Disable battery optimizations for whitelisted app.
     * {@link #getProhibitUninstallApps()} Note that the system will prevent non white list applications from calling this API.
     *
     * @param enable true|fasle  false is disable, true is enable
     * @return true is success, false is fail
     */
    boolean setBatteryOptimization(boolean enable);

    /**
     * Cancel the factory reset function.
     * Note that the system will prohibit non white list applications from calling this API.
     * {@link #getProhibitUninstallApps()} This method requires a reboot to take effect.
     * @param enable true|fasle  false is disable, true is enable
     */
    void enableFactoryReset(boolean enable);
    /**
     * Reboot system
     */
    void reboot();

    /**
     * Shutdown
     */
    void shutdown();

    /**
     * Reset network settings
     * @throws SysException SysException
     */
    void resetNetworkSettings() throws SysException;

}
