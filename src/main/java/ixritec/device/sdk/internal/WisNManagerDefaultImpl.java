/*
 * Implements the NManager device-policy interface so that every call only writes a debug log line
 * under the "PolicyDefault" tag and then returns a fixed value. Setters and actions such as
 * reboot, shutdown, key locks or bar visibility change nothing on the device. Queries return
 * false, 0, null or a fixed code, so a later getter never reflects an earlier setter: for example,
 * enableAutoTime(true) followed by isAutoTime() still yields false. The methods share no fields,
 * so call order has no effect.
 */
package ixritec.device.sdk.internal;

import android.util.Log;

import java.util.List;

import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.core.NtpServerParam;
import ixritec.device.sdk.wisnmanager.NManager;
import ixritec.device.sdk.wisnmanager.ResultCallback;

public class WisNManagerDefaultImpl implements NManager {

    @Override
    public boolean uninstallCA(String fileName) {
        Log.d("PolicyDefault", "uninstallCA fileName="+fileName);
        // False for any file name, because no certificate store is touched.
        return false;
    }

    @Override
    public void showNavigationBar(boolean show) {
        Log.d("PolicyDefault", "showNavigationBar show="+show);
    }

    @Override
    public void reboot() {
        // Only logs; the device does not restart and the method returns normally.
        Log.d("PolicyDefault", "reboot");
    }

    @Override
    public boolean installCA(String filePath) {
        Log.d("PolicyDefault", "installCA filePath="+filePath);
        return false;
    }

    @Override
    public String getSystemLanguage() {
        Log.d("PolicyDefault", "getSystemLanguage");
        // Null rather than a locale string, so callers must null-check before using it.
        return null;
    }

    @Override
    public void enableNavigationKey(NManagerEnum.ENavigationKey key, boolean enable) {
        Log.d("PolicyDefault", "enableNavigationKey: key="+key+",enable="+enable);
    }

    @Override
    public boolean isNavigationKeyEnabled(NManagerEnum.ENavigationKey key) {
        Log.d("PolicyDefault", "isNavigationKeyEnabled: key = "+key);
        // False for every key, regardless of any earlier enableNavigationKey call.
        return false;
    }

    @Override
    public void enableNavigationBar(boolean enable) {
        Log.d("PolicyDefault", "enableNavigationBar: enable="+enable);
    }

    @Override
    public void enableFactoryReset(boolean enable) {
        Log.d("PolicyDefault", "enableFactoryReset: enable="+enable);
    }


    @Override
    public void grantRuntimePermission(String packageName, boolean grant) {
        Log.d("PolicyDefault", "grantRuntimePermission: packageName="+packageName+",grant="+grant);
    }

    @Override
    public void setScheduleReboot(int hour, int minute) {
        // Hour and minute are only logged, not range-checked, so values such as 25 or -1 are
        // accepted silently.
        Log.d("PolicyDefault", "setScheduleReboot: hour="+hour+",minute="+minute);
    }

    @Override
    public void shutdown() {
        Log.d("PolicyDefault", "shutdown");
    }

    @Override
    public void showStatusBar(boolean show) {
        Log.d("PolicyDefault", "showStatusBar show="+show);
    }


   

    @Override
    public boolean clearScheduleReboot() {
        Log.d("PolicyDefault", "clearScheduleReboot");
        // False even if setScheduleReboot was called first, since no schedule is stored.
        return false;
    }

    @Override
    public void setBootAnimation(String filePath) {
        Log.d("PolicyDefault", "setBootAnimation filePath="+filePath);
    }

    @Override
    public boolean turnOffWifiHotspot() {
        Log.d("PolicyDefault", "turnOffWifiHotspot");
        return false;
    }

    @Override
    public boolean isAutoTimeZone() {
        Log.d("PolicyDefault", "isAutoTimeZone");
        return false;
    }

    @Override
    public boolean isAutoTime() {
        Log.d("PolicyDefault", "isAutoTime");
        return false;
    }

    @Override
    public boolean getWifiHotspotStatus() {
        Log.d("PolicyDefault", "getWifiHotspotStatus");
        return false;
    }

    @Override
    public int getScreenOffTime() {
        Log.d("PolicyDefault", "getScreenOffTime");
        // 0 for the screen-off time, independent of any brightness or timeout settings.
        return 0;
    }

    @Override
    public boolean isStatusBarVisible() {
        Log.d("PolicyDefault", "isStatusBarVisible");
        return false;
    }

    @Override
    public boolean isPowerKeyEnabled() {
        Log.d("PolicyDefault", "isPowerKeyEnabled");
        return false;
    }

    @Override
    public void enablePowerKey(boolean enable) {
        Log.d("PolicyDefault", "enablePowerKey enable="+enable);
    }

    @Override
    public boolean enableLocation(boolean enable) {
        Log.d("PolicyDefault", "enableLocation enable="+enable);
        return false;
    }

    @Override
    public void enableAutoTimeZone(boolean enable) {
        Log.d("PolicyDefault", "enableAutoTimeZone enable="+enable);
    }

    @Override
    public void enableAutoTime(boolean enable) {
        Log.d("PolicyDefault", "enableAutoTime enable="+enable);
    }

    @Override
    public boolean isNavigationBarEnabled() {
        Log.d("PolicyDefault", "isNavigationBarEnabled");
        return false;
    }

    @Override
    public boolean isNavigationBarVisible() {
        Log.d("PolicyDefault", "isNavigationBarVisible");
        return false;
    }


    @Override
    public String getOSVersion() {
        Log.d("PolicyDefault", "getOSVersion");
        return null;
    }

    @Override
    public boolean enableADBandMTP(boolean enable) {
        // Unlike the other setters, the log line omits the enable flag.
        Log.d("PolicyDefault", "enableADBandMTP");
        return false;
    }

    @Override
    public void setDate(String date) {
        Log.d("PolicyDefault", "setDate date="+date);
    }

    @Override
    public String getDate() {
        Log.d("PolicyDefault", "getDate");
        // Null, matching getSystemLanguage and getOSVersion, so none of the string getters returns
        // a usable value.
        return null;
    }

    @Override
    public int installApp(String apkPath) {
        Log.d("PolicyDefault", "installApp");
        // Returns the constant 9001 for any path; the same constant comes back from uninstallApp.
        return 9001;
    }

    @Override
    public int uninstallApp(String packageName) {
        Log.d("PolicyDefault", "uninstallApp");
        return 9001;
    }

    @Override
    public void setBootLogo(String filePath) {
        Log.d("PolicyDefault", "setBootLogo");
    }

    @Override
    public void resetNetworkSettings() {
        Log.d("PolicyDefault", "resetNetworkSettings");
    }

    @Override
    public void cleanAppCache(String packageName, ResultCallback resultCallback) {
        // The callback is never invoked, so callers that wait for it receive no result.
        Log.d("PolicyDefault", "cleanAppCache");
    }

    @Override
    public boolean setBatteryOptimization(boolean enable) {
        Log.d("PolicyDefault", "setBatteryOptimization = "+enable);
        return false;
    }

    @Override
    public void setLauncher(String packageName, String activityName, boolean enable) {
        Log.d("PolicyDefault", "setLauncher");
    }

    /**
     * Credentials and security type are neither logged nor used, so the password does not reach
     * the log.
     */
    @Override
    public boolean turnOnWifiHotspot(String ssid, String password, int securityType) {
        Log.d("PolicyDefault", "turnOnWifiHotspot");
        return false;
    }

    @Override
    public void enableEthernetTether(boolean enable) {
        Log.d("PolicyDefault", "enableEthernetTether");
    }

    @Override
    public void enableVolumeKey(boolean enable) {
        Log.d("PolicyDefault", "enableVolumeKey = "+enable);
    }

    @Override
    public boolean isVolumeKeyEnable() {
        Log.d("PolicyDefault", "isVolumeKeyEnable : false");
        return false;
    }

    @Override
    public void setScreenBrightness(int value) {
        Log.d("PolicyDefault", "setScreenBrightness = "+value);
    }

    @Override
    public void setSchedulePowerOnOff(int action, boolean powerOn, int hour, int minute, NManagerEnum.ERepeat every, int[] days) {
        // None of the arguments is read, so a null days array or null repeat value is accepted
        // without error.
        Log.d("PolicyDefault", "setSchedulePowerOnOff defaultimpl");
    }

    @Override
    public int getLocationMode() {
        Log.d("PolicyDefault", "getLocationMode defaultimpl");
        return 0;
    }

    @Override
    public boolean setNTPServerParam(NtpServerParam ntpServerParam) {
        Log.d("PolicyDefault", "setNTPServerParam false");
        // False for any parameter, and getNTPServerParam afterwards still returns null.
        return false;
    }

    @Override
    public NtpServerParam getNTPServerParam() {
        Log.d("PolicyDefault", "getNTPServerParam");
        return null;
    }

    @Override
    public void resetStatusBar() {
        Log.d("PolicyDefault", "resetStatusBar defaultimpl");
    }

    @Override
    public List<String> getProhibitUninstallApps() {
        Log.d("PolicyDefault", "getProhibitUninstallApps defaultimpl");
        // Null rather than an empty list, so callers must null-check before iterating.
        return null;
    }
}
