/*
 * Adapts the SPISys system-service contract to the terminal platform reached through the static
 * CalmezaAPIProxy. Most supported calls go to its sys object, while beeper, LED, power button,
 * clock, reboot, shutdown, install, uninstall and firmware calls go to the device engine and its
 * platform. Most wrapped calls write START and then END or ERROR entries to CalmezaFileLogger
 * under the SPSys module. Install and uninstall make the platform's listener-based result blocking
 * by waiting on a one-shot latch, then map the status to ESysReturnsSP codes. The instance holds
 * only its final context, so calls share nothing beyond the static proxy and logger.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.enums.EBeepVolume;
import br.com.calmeza.sys.ASCallerSP;
import br.com.calmeza.sys.SPBaseInfo;
import br.com.calmeza.sys.SPIStateLamp;
import br.com.calmeza.sys.SPISys;
import br.com.calmeza.sys.SPNtpServerParam;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.EBeepModeSP;
import br.com.calmeza.sys.enums.ELocationModeSP;
import br.com.calmeza.sys.enums.ENavigationKeySP;
import br.com.calmeza.sys.enums.EPosMenuSP;
import br.com.calmeza.sys.enums.ERepeat;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import com.dorvovan.oaf.apiv3.device.led.LightModeEnum;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * Implements SPISys by forwarding to CalmezaAPIProxy, either through its sys object or through the
 * device engine. Methods with no platform counterpart always throw METHOD_UNAVAILABLE. Failures
 * are rethrown as SPSysException with GENERIC_ERROR. The new cause carries only the original
 * message, so the original type and stack trace are kept only in the printStackTrace output.
 */
public final class SysImpl implements SPISys {

    /**
     * Only checkPermissionSP reads this context. The other calls go through CalmezaAPIProxy
     * statics.
     */
    public final Context context;

    /**
     * The context is stored without a check; checkPermissionSP later hands it to
     * PermissionChecker, and no other method here reads it.
     */
    public SysImpl(Context context) {
        this.context = context;
    }

    @Override
    public void addServiceSP(String name, IBinder iBinder) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Sounds the beeper once through the device engine; mode is not read, so every mode sounds
     * alike. Whenever the method returns, the result is true, because any failure from the beeper
     * can only leave as an unchecked exception.
     */
    @Override
    public boolean beepSP(EBeepModeSP mode, int frequency) {
        // The narrowing cast keeps only the low 16 bits: 4000 passes unchanged, while 70000
        // becomes 4464, which is 70000 minus 65536.
        CalmezaAPIProxy.getDeviceEngine().getBeeper().beep((short) frequency);
        return true;
    }

    @Override
    public boolean beepSP(EBeepModeSP mode, int frequency, int onTime, int offTime) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void beepSP(String frame) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Logs a START entry only, then leaves the whole check to PermissionChecker with this
     * instance's context; the boolean comes straight from that helper, with no wrapping of its
     * exceptions.
     */
    @Override
    public boolean checkPermissionSP(String permission, String pkg) {
        final Context context = this.context;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Check Permission", null);
        return PermissionChecker.hasPermission(permission, pkg, context);
    }

    /**
     * Returns the boolean from the platform sys object unchanged; no local state records whether a
     * schedule was set.
     */
    @Override
    public boolean clearScheduleRebootSP() throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Clear ScheduleReboot", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Clear ScheduleReboot", null);
            return CalmezaAPIProxy.getSys().clearScheduleRebootSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Clear ScheduleReboot", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void disablePosMenuSP(Map<EPosMenuSP, Boolean> option) {

    }

    /**
     * The terminal's system service has no battery optimization setting, so nothing is changed.
     */
    @Override
    public boolean setBatteryOptimizationSP(boolean enable) {
        return false;
    }

    @Override
    public boolean enableADBandMTPSP(boolean isEnabled) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * packageName and enable go to the platform with no check here, so a null or empty name
     * reaches the caller as GENERIC_ERROR only if the platform rejects it by throwing.
     */
    @Override
    public void enableApplicationSP(String packageName, boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Enable Application", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Enable Application", null);
            CalmezaAPIProxy.getSys().enableApplicationSP(packageName, enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - Enable Application", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Forwards the flag only. The matching query isAutoTimeSP always throws METHOD_UNAVAILABLE, so
     * the setting cannot be read back through this class.
     */
    @Override
    public void enableAutoTimeSP(boolean isEnabled) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Enable AutoTime", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Enable AutoTime", null);
            CalmezaAPIProxy.getSys().enableAutoTimeSP(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - Enable AutoTime", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }


    /**
     * Forwards the flag only. isAutoTimeZoneSP always throws METHOD_UNAVAILABLE, so callers cannot
     * confirm the new state here.
     */
    @Override
    public void enableAutoTimeZoneSP(boolean isEnabled) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Enable AutoTimeZone", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Enable AutoTimeZone", null);
            CalmezaAPIProxy.getSys().enableAutoTimeZoneSP(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - Enable AutoTimeZone", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void enableBaseUsbSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void enableEthernetTetherSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean enableKeyEventSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns the platform's boolean as is. The related getLocationModeSP and setLocationModeSP
     * both throw METHOD_UNAVAILABLE, so only the on/off switch is reachable.
     */
    @Override
    public boolean enableLocationSP(boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Enable Location", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Enable Location", null);
            return CalmezaAPIProxy.getSys().enableLocationSP(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - Enable Location", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Pairs with isNavigationBarEnabledSP, which reads the same platform sys object. It is
     * separate from showNavigationBarSP, which forwards a visibility flag instead.
     */
    @Override
    public void enableNavigationBarSP(boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - EnableNavigation", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - EnableNavigation", null);
            CalmezaAPIProxy.getSys().enableNavigationBarSP(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - EnableNavigation", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Unlike its neighbours, writes no log entries and adds no wrapping: whatever
     * NavigationKeyHelper throws reaches the caller as is. The per-key query
     * isNavigationKeyEnabledSP always throws METHOD_UNAVAILABLE.
     */
    @Override
    public void enableNavigationKeySP(ENavigationKeySP keyCode, boolean enable) throws SPSysException {
        NavigationKeyHelper.enableNavigationKey(keyCode, enable);
    }



    /**
     * Picks one of two separate platform calls rather than passing the flag through. It goes
     * through the device engine's platform, not the sys object that enableShortPressPowerKeySP
     * uses.
     */
    @Override
    public void enablePowerKeySP(boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - EnablePowerKey", null);
        try {
            if (enable) {
                CalmezaAPIProxy.getDeviceEngine().getPlatform().enablePowerButton();
            } else {
                CalmezaAPIProxy.getDeviceEngine().getPlatform().disablePowerButton();
            }
            // END is written only after the platform call returns, so its presence in the log
            // marks a completed switch.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - EnablePowerKey", null);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - EnablePowerKey", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    @Override
    public void enableScreenSaverSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void enableScreenshotSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Forwards to the sys object and is independent of enablePowerKeySP, which drives the power
     * button through the device engine; the two settings are not linked here.
     */
    @Override
    public void enableShortPressPowerKeySP(boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - EnableShortPressPowerKey", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - EnableShortPressPowerKey", null);
            CalmezaAPIProxy.getSys().enableShortPressPowerKeySP(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - EnableShortPressPowerKey", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void enableShutdownConfirmSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Only enabling is forwarded. showStatusBarSP, isStatusBarEnabledSP and isStatusBarVisibleSP
     * all throw METHOD_UNAVAILABLE, so status-bar state cannot be read back or toggled for
     * visibility here.
     */
    @Override
    public void enableStatusBarSP(boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - EnableStatusBar", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - EnableStatusBar", null);
            CalmezaAPIProxy.getSys().enableStatusBarSP(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - EnableStatusBar", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void enableUsbPermissionDialogSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void enableVolumeKeySP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean enableWifiDHCPSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }



    /**
     * All three arguments pass through untouched. dateFormat is neither parsed nor checked here,
     * so a malformed pattern fails only if the platform throws. The boolean returned is the
     * platform's.
     */
    @Override
    public boolean getAppLogsSP(String packageName, String logsPath, String dateFormat) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - GetAppLogs", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - GetAppLogs", null);
            return CalmezaAPIProxy.getSys().getAppLogsSP(packageName, logsPath, dateFormat);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - GetAppLogs", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public List getAppsWhitelistSP(byte[] data, ASCallerSP caller) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPBaseInfo getBaseInfoSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Reads the clock locally with java.util.Date instead of asking the platform, using the
     * default locale and time zone. The pattern yields fourteen digits: four of year, then two
     * each for month, day, hour on a 24-hour clock, minute and second.
     */
    @Override
    public String getDateSP() throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - GetDate", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - GetDate", null);
            final Date date = new Date();
            // A new formatter for each call keeps SimpleDateFormat, which is not thread-safe, from
            // being shared between concurrent callers.
            final SimpleDateFormat outputFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
            return outputFormat.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - GetDate", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * A fixed string is returned with no platform query, so it does not change with the device it
     * runs on.
     */
    @Override
    public String getDevInterfaceVerSP() {
        return "1.7.1";
    }

    @Override
    public int getLocationModeSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPNtpServerParam getNTPServerParamSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getOSVersion() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getPedModeSP() {
        return 1;
    }

    /**
     * Unlike most forwarders, failures are swallowed. After logging, the method falls through to
     * return null, so callers must handle null as well as whatever list the platform returns.
     */
    @Override
    public List getProhibitUninstallAppsSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - GetProhibitUninstallApps", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - GetProhibitUninstallApps", null);
            return CalmezaAPIProxy.getSys().getProhibitUninstallAppsSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - GetProhibitUninstallApps", null);
        }
        return null;
    }

    @Override
    public byte[] getRandomSP(int length) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getScreenOffTimeSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public String getScreenSaverSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPIStateLamp getStateLampSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public String getSystemLanguageSP() throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - GetSystemLanguage", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - GetSystemLanguage", null);
            return CalmezaAPIProxy.getSys().getSystemLanguageSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - GetSystemLanguage", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public byte[] getTermInfoExtSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public int getUsbModeSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean getWifiHotspotStatusSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Turns the platform's listener-based install into a blocking call. The listener is built
     * around the same one-element results array and latch that this method reads after the wait. A
     * nonzero return from installApp is fed to the listener by hand, so refused and accepted
     * requests leave through the same path.
     */
    @Override
    public int installAppSP(String filePath) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - InstallApp", null);

        // A count of one means the wait below ends at the first countDown; a second result cannot
        // be waited for on this latch.
        CountDownLatch latch = new CountDownLatch(1);
        // A one-element array lets the listener store the status where this method can read it,
        // since a local int cannot be changed from another object.
        int[] results = new int[1];
        InstallResultListener installListener = new InstallResultListener(results, latch);
        int refused = CalmezaAPIProxy.getDeviceEngine().getPlatform().installApp(filePath, installListener);
        // A refused call (-2 for an empty path) reports nothing later, so its code is the result.
        if (refused != 0) {
            installListener.onOperatResult(refused);
        }
        // await has no timeout, so the calling thread stays blocked until the latch is counted
        // down. Keep this call off the UI thread.
        try {
            // Wait for the platform callback to report the result
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // An interrupt during the wait ends the call with GENERIC_ERROR before any status is
            // read.
            throw new SPSysException(ESysReturnsSP.GENERIC_ERROR.getCod(), ESysReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - InstallApp", null);

        int result;
        // Read only after the wait. If the listener stores the status before counting down, the
        // latch guarantees that the write is visible to this thread.
        int status = results[0];
        // Maps platform statuses to ESysReturnsSP codes: 0 to SUCCESS, -1 to INSTALL_FAIL, -2 to
        // INVALID_PARAMETER, and any other value, for example -5, to GENERIC_ERROR.
        if (status == 0) {
            result = ESysReturnsSP.SUCCESS.getCod();
        } else if (status == -1) {
            result = ESysReturnsSP.INSTALL_FAIL.getCod();
        } else if (status == -2) {
            result = ESysReturnsSP.INVALID_PARAMETER.getCod();
        } else {
            result = ESysReturnsSP.GENERIC_ERROR.getCod();
        }

        return result;
    }

    /**
     * Delegates straight to CertInstaller with no logging or wrapping; its boolean and any
     * unchecked exception reach the caller unchanged.
     */
    @Override
    public boolean installCA(String certPath) throws SPSysException {
        return CertInstaller.installCA2(certPath);
    }

    @Override
    public boolean isAutoTimeSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isAutoTimeZoneSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Only the platform's own checked SPSysException is converted here. A runtime exception from
     * the platform reaches the caller unwrapped, unlike in the catch-all forwarders around it.
     */
    @Override
    public boolean isNavigationBarEnabledSP() throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - IsNavigationBarEnabled", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - IsNavigationBarEnabled", null);
            return CalmezaAPIProxy.getSys().isNavigationBarEnabledSP();
        } catch (br.com.dorvovan.sys.SPSysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - IsNavigationBarEnabled", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Counterpart query to showNavigationBarSP; both use the platform sys object, and the boolean
     * is returned as is.
     */
    @Override
    public boolean isNavigationBarVisibleSP() throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - IsNavigationBarVisible", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - IsNavigationBarVisible", null);
            return CalmezaAPIProxy.getSys().isNavigationBarVisibleSP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - IsNavigationBarVisible", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public boolean isNavigationKeyEnabledSP(ENavigationKeySP key) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isOnBaseSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isPowerKeyEnabledSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isStatusBarEnabledSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isStatusBarVisibleSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isSystemOTAEnableSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean isVolumeKeyEnableSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Maps led numbers to colours: 1 red, 2 green, 3 yellow, 4 blue. Only state 1 turns a light
     * on; any other value, such as 0 or 2, turns it off. A led number outside 1 to 5 matches no
     * branch, changes nothing and still logs END.
     */
    @Override
    public void ledControlSP(int led, int state) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - LedControl", null);
        try {
            if (led == 1) {
                CalmezaAPIProxy.getDeviceEngine().getLEDDriver().setLed(LightModeEnum.RED, state == 1);
            } else if (led == 2) {
                CalmezaAPIProxy.getDeviceEngine().getLEDDriver().setLed(LightModeEnum.GREEN, state == 1);
            } else if (led == 3) {
                CalmezaAPIProxy.getDeviceEngine().getLEDDriver().setLed(LightModeEnum.YELLOW, state == 1);
            } else if (led == 4) {
                CalmezaAPIProxy.getDeviceEngine().getLEDDriver().setLed(LightModeEnum.BLUE, state == 1);
            } else if (led == 5) {
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - LedControl", null);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - LedControl", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    @Override
    public void lightControlSP(byte light, byte mode) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The signature declares no checked exception, so a failure is logged with its message and
     * swallowed; callers cannot tell from the method whether the reboot began.
     */
    @Override
    public void rebootSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Reboot", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Reboot", null);
            CalmezaAPIProxy.getDeviceEngine().getPlatform().rebootDevice();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - Reboot", new Exception(e.getMessage()));
        }
    }

    /**
     * The raw List is passed through as given; its element type and any null or empty list are
     * left to the platform.
     */
    @Override
    public void removeRecentTasksSP(List packages) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - RemoveRecentTasks", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - RemoveRecentTasks", null);
            CalmezaAPIProxy.getSys().removeRecentTasksSP(packages);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - RemoveRecentTasks", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void resetNetworkSettingsSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void resetStatusBarSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean set24HourSP(boolean enabled) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * data goes to the platform unchanged; its format is neither checked nor transformed here.
     * From here on, most ERROR entries carry a new exception holding the failure message.
     */
    @Override
    public void setApplicationNeedPasswordSP(String packageName, String data) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetApplicationNeedPassword", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetApplicationNeedPassword", null);
            CalmezaAPIProxy.getSys().setApplicationNeedPasswordSP(packageName, data);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetApplicationNeedPassword", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void setAppsWhitelistSP(byte[] data, byte[] signature, ASCallerSP caller) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Toggles automatic brightness only; a manual level goes through setScreenBrightnessSP, which
     * forwards to a different platform method.
     */
    @Override
    public void setAutomaticScreenBrightnessSP(boolean isEnabled) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetAutomaticScreenBrightness", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetAutomaticScreenBrightness", null);
            CalmezaAPIProxy.getSys().setAutomaticScreenBrightnessSP(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetAutomaticScreenBrightness", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public int setBeepVolume(EBeepVolume eBeepVolume) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setBootAnimationSP(String filePath) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setBootLogoSP(String filePath) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setChargeLimitSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Passes the string to the device engine's setSystemClock unparsed, so no format is enforced
     * here. getDateSP reads the clock with java.util.Date, not through this platform path.
     */
    @Override
    public void setDateSP(String date) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetDate", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetDate", null);
            CalmezaAPIProxy.getDeviceEngine().getPlatform().setSystemClock(date);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetDate", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * All three arguments are forwarded together. This catch block prints no stack trace, so the
     * exception handed to the logger is the only record of the failure message.
     */
    @Override
    public void setLauncherSP(String packageName, String activityName, boolean enable) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetLauncher", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetLauncher", null);
            CalmezaAPIProxy.getSys().setLauncherSP(packageName, activityName, enable);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetLauncher", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public boolean setLocationModeSP(ELocationModeSP mode) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean setNTPServerParamSP(SPNtpServerParam ntpServerParam) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setPermissionDynamic(String permission) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * TextUtils.isEmpty rejects both null and "" before any platform call, while a name of one
     * space passes because only the length is checked. This INVALID_PARAMETER is thrown outside
     * the try, so it reaches the caller as is rather than as GENERIC_ERROR.
     */
    @Override
    public void setProhibitUninstallSP(String packageName, boolean isProhibit) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetProhibitUninstall", null);
        if (TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetProhibitUninstall", new SPSysException(ESysReturnsSP.INVALID_PARAMETER));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        } else {
            try {
                CalmezaAPIProxy.getSys().setProhibitUninstallSP(packageName, isProhibit);
                // END follows the platform call, so it appears only when the call returned
                // normally.
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetProhibitUninstall", null);
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetProhibitUninstall", new Exception(e.getMessage()));
                throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        }
    }

    @Override
    public void setScanResultModeSP(int mode) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }


    @Override
    public void setSchedulePowerOnOff(int type, boolean enable, int hour, int minute, ERepeat repeat, int[] days) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * hour, minute, second and millisecond are forwarded as given, with no range check here.
     * Values the platform rejects surface as GENERIC_ERROR.
     */
    @Override
    public boolean setScheduleRebootSP(int hour, int minute, int second, int millisecond) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetScheduleReboot", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetScheduleReboot", null);
            return CalmezaAPIProxy.getSys().setScheduleRebootSP(hour, minute, second, millisecond);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetScheduleReboot", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * brightness is forwarded without a range check, so whatever scale the platform uses applies.
     * END follows the call, so it appears only when the platform accepted the value.
     */
    @Override
    public void setScreenBrightnessSP(int brightness) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetScreenBrightness", null);
        try {
            CalmezaAPIProxy.getSys().setScreenBrightnessSP(brightness);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetScreenBrightness", null);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetScreenBrightness", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    @Override
    public void setScreenOffTimeSP(int time) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setScreenSaverActivateTypeSP(int activateScreenSaverType) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setScreenSaverSP(String pckName, String className) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setScreenSaverTimeSP(int time) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setShortcutActionSP(String action) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The Locale goes to the platform as is. END is written after the call returns, so a failure
     * logs ERROR without a preceding END.
     */
    @Override
    public void setSystemLanguageSP(Locale locale) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetSystemLanguage", null);
        try {
            CalmezaAPIProxy.getSys().setSystemLanguageSP(locale);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetSystemLanguage", null);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetSystemLanguage", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    /**
     * Same emptiness rule as setProhibitUninstallSP: null or "" is refused with INVALID_PARAMETER
     * before the platform is reached. A non-empty but unknown zone id, such as a misspelling, is
     * passed on and fails only if the platform throws.
     */
    @Override
    public void setTimeZoneSP(String timeZone) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetTimeZone", null);
        if (TextUtils.isEmpty(timeZone)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetTimeZone", new SPSysException(ESysReturnsSP.INVALID_PARAMETER));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        } else {
            try {
                CalmezaAPIProxy.getSys().setTimeZoneSP(timeZone);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetTimeZone", null);
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetTimeZone", new Exception(e.getMessage()));
                throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        }
    }

    @Override
    public void setUsbModeSP(int mode) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns false both when the platform reports false and when it throws, so a false result
     * does not tell the caller which of the two happened.
     */
    @Override
    public boolean setWakeupModeSP(boolean isEnabled) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - SetWakeupMode", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - SetWakeupMode", null);
            return CalmezaAPIProxy.getSys().setWakeupModeSP(isEnabled);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - SetWakeupMode", new Exception(e.getMessage()));
        }

        return false;
    }

    @Override
    public boolean setWifiStaticIpSP(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Visibility is forwarded to the sys object; isNavigationBarVisibleSP is the matching query,
     * and enableNavigationBarSP controls a separate setting.
     */
    @Override
    public void showNavigationBarSP(boolean show) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - ShowNavigationBar", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - ShowNavigationBar", null);
            CalmezaAPIProxy.getSys().showNavigationBarSP(show);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - ShowNavigationBar", null);
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    @Override
    public void showStatusBarSP(boolean show) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Like rebootSP, failures are logged and swallowed. The ERROR entry here carries no exception,
     * so only the printed stack trace records the cause.
     */
    @Override
    public void shutdownSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - Shutdown", null);
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - Shutdown", null);
            CalmezaAPIProxy.getDeviceEngine().getPlatform().shutDownDevice();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[ERROR] - Shutdown", null);
        }
    }

    @Override
    public boolean switchSimCardSP(int sim) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean turnOffWifiHotspotSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public boolean turnOnWifiHotspotSP(String ssid, String password, int mode) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Follows the same latch and one-element array pattern as installAppSP, with
     * OperationResultListener as the callback. Statuses map to codes the same way as in
     * installAppSP.
     */
    @Override
    public int uninstallAppSP(String packageName) throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] - UninstallApp", null);
        final CountDownLatch latch = new CountDownLatch(1);
        final int[] results = new int[1];
        OperationResultListener uninstallListener = new OperationResultListener(results, latch);
        int refused = CalmezaAPIProxy.getDeviceEngine().getPlatform().uninstallApp(packageName, uninstallListener);
        // A nonzero return from uninstallApp is fed to the listener directly, so refused and
        // accepted requests reach the wait below through the same listener.
        if (refused != 0) {
            uninstallListener.onOperatResult(refused);
        }
        // The wait has no timeout; an interrupt ends it with GENERIC_ERROR and no status is read.
        try {
            // Wait for the platform callback to report the result
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
            throw new SPSysException(ESysReturnsSP.GENERIC_ERROR.getCod(), ESysReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] - UninstallApp", null);
        int result;
        int status = results[0];
        if (status == 0) {
            result = ESysReturnsSP.SUCCESS.getCod();
        } else if (status == -1) {
            result = ESysReturnsSP.INSTALL_FAIL.getCod();
        } else if (status == -2) {
            result = ESysReturnsSP.INVALID_PARAMETER.getCod();
        } else {
            result = ESysReturnsSP.GENERIC_ERROR.getCod();
        }

        return result;
    }

    /**
     * Delegates straight to CaUninstaller with no logging or wrapping; its boolean and any
     * unchecked exception reach the caller unchanged.
     */
    @Override
    public boolean uninstallCA(String certName) throws SPSysException {
        return CaUninstaller.uninstallCA2(certName);
    }

    @Override
    public int updateCustomerResource(String filePath) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unlike install and uninstall, the platform's status comes back directly, with no listener or
     * latch. 0 maps to SUCCESS, -2 to INVALID_PARAMETER, and every other value, including -1, to
     * GENERIC_ERROR. No exception is caught, so one from the platform reaches the caller
     * unwrapped.
     */
    @Override
    public int updateFirmwareSP(String file) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[START] -  UpdateFirmware", null);
        int result;
        int status = CalmezaAPIProxy.getDeviceEngine().getPlatform().updateFirmware(file);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "[END] -  UpdateFirmware", null);
        if (status == 0) {
            result = ESysReturnsSP.SUCCESS.getCod();
        } else if (status == -2) {
            result = ESysReturnsSP.INVALID_PARAMETER.getCod();
        } else {
            result = ESysReturnsSP.GENERIC_ERROR.getCod();
        }
        return result;
    }

    @Override
    public boolean verifySignSP(int type, String filePath) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }
}
