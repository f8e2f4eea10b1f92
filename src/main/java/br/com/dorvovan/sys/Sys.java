/*
 * Adapts a fixed set of terminal system settings (apps, certificates, launcher, navigation and
 * status bars, keys, reboot schedule, time and language) onto the vendor device platform fetched
 * once in the constructor. Most methods encode their arguments into a byte array and pass it with
 * a command code from PssCmdUtil to Platform.executeGeneralMethod, then log the integer result.
 * Some of them report success as a zero result. A few use other paths: direct Platform button
 * calls, Android Settings, SystemServiceHelper, the Ddi native call or the beeper. The navigation
 * flags, the per-key map and the disabled-key mask are kept only in this object, so getters report
 * what was set through this instance, not what the device currently has.
 */
package br.com.dorvovan.sys;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Configuration;
import android.os.RemoteException;
import android.provider.Settings;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.dorvovan.common.PssCmdUtil;

import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.OnAppOperatListener;
import com.dorvovan.oaf.apiv3.SystemServiceHelper;
import com.dorvovan.oaf.apiv3.platform.Platform;
import com.xinguodu.ddiinterface.Ddi;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Sys {
    private final Context mContext;
    /**
     * Changed only by showNavigationBarSP; the bar show/hide done by enableNavigationKeySP for
     * BACK_HOME_RECENT does not update it.
     */
    private boolean showNavigationBarSP = false;
    /**
     * Last enable value per exact enum constant; combined constants are stored under their own
     * entry and do not update the single-key entries.
     */
    private HashMap<ENavigationKeySP, Boolean> navigationKey = new HashMap<>();
    /**
     * Accumulated bit mask of navigation keys currently disabled; it starts at 0 (nothing
     * disabled) and the whole mask is resent on every enableNavigationKeySP call.
     */
    private int disabledNavigationKeys = 0;
    /**
     * Set only by enableNavigationBarSP and read back by isNavigationBarEnabledSP.
     */
    private boolean enableNavigationBar = false;

    private DeviceEngine deviceEngine;
    private final Platform platform;

    /**
     * The platform is fetched once here and every later platform call goes through this cached
     * instance, so the device engine must be available from CalmezaAPIProxy before construction.
     */
    public Sys(Context context) {
        mContext = context;
        deviceEngine = CalmezaAPIProxy.getDeviceEngine();
        platform = deviceEngine.getPlatform();
    }

    /**
     * Returns the platform's immediate return code; the asynchronous result delivered to the
     * listener is only logged and never reaches the caller.
     */
    public int installAppSP(String appFullPath) {
        LogUtils.debug("installAppSP path:{}", appFullPath);
        return platform.installApp(appFullPath, new OnAppOperatListener() {
            @Override
            public void onOperatResult(int result) {
                LogUtils.debug("install onOperatResult:{}", result);
            }
        });
    }

    /**
     * Sends one CMD_REMOVE_RECENT_TASK command per package name in the list; a null list does
     * nothing and a failed return code only gets logged before the loop continues.
     */
    public void removeRecentTasksSP(List<String> excludePackages) {
        if (excludePackages != null) {
            LogUtils.debug("removeRecentTasksSP---excludePackageNames.size:{}", excludePackages.size());
            for (String pkgName : excludePackages) {
                LogUtils.debug("current pkgName:{}", pkgName);
                byte[] sendBytes = PssCmdUtil.assemble(pkgName);
                byte[] receiveBytes = new byte[0];
                byte[] outData = new byte[0];
                int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_REMOVE_RECENT_TASK, sendBytes, receiveBytes, outData);
                LogUtils.debug("executeGeneralMethod ret:{}", ret);
            }
        }
    }

    /**
     * Each returned map holds the keys "packageName" and "activityName" for one HOME activity; if
     * the query throws, the error is logged and the entries gathered so far (possibly none) are
     * returned.
     */
    private List<HashMap<String, String>> getAllLaunchersSP() {
        List<HashMap<String, String>> launcherPackages = new ArrayList<>();
        try {
            // Get the package manager
            PackageManager packageManager = mContext.getPackageManager();

            // Create intent for HOME category
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.addCategory(Intent.CATEGORY_DEFAULT);

            // Get all apps that can handle HOME intent
            List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_ALL);

            // Extract package names of HOME apps
            for (ResolveInfo info : resolveInfos) {
                HashMap<String, String> launcherInfo = new HashMap<>();
                launcherInfo.put("packageName", info.activityInfo.packageName);
                launcherInfo.put("activityName", info.activityInfo.name);
                launcherPackages.add(launcherInfo);
                LogUtils.debug("Found launcher: {} - {}", info.activityInfo.packageName, info.activityInfo.name);
            }
        } catch (Exception e) {
            LogUtils.error("getAllLaunchersSP error: {}", e.getMessage());
        }
        return launcherPackages;
    }

    /**
     * When on is false nothing is sent to the platform; only the log line records the call.
     */
    public void setLauncherSP(String packageName, String activityName, boolean on) {
        LogUtils.debug("setLauncherSP---packageName:{}  activityName:{} unconditional:{}", packageName, activityName, on);
        if (!on) {
            LogUtils.debug("don't support");
        } else {
            byte[] sendBytes = PssCmdUtil.assemble(packageName, activityName);
            byte[] receiveBytes = new byte[0];
            byte[] outData = new byte[0];
            int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_DEFAULT_LAUNCHER, sendBytes, receiveBytes, outData);
            LogUtils.debug("executeGeneralMethod ret:{}", ret);
        }
    }

    /**
     * Uses the private tag-and-length framing, so 128 becomes {0x01, 0x03, '1', '2', '8'}; an
     * 8-byte receive buffer is passed but its contents are not read afterwards.
     */
    public void setScreenBrightnessSP(int value) {
        LogUtils.debug("setScreenBrightnessSP level:{}", value);
        byte[] sendBytes = assemble(String.valueOf(value));
        byte[] receiveBytes = new byte[8];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SCREEN_BRIGHTNESS, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    /**
     * Always throws, so callers must not rely on automatic brightness through this class.
     */
    public void setAutomaticScreenBrightnessSP(boolean enable) {
        LogUtils.debug("setAutomaticScreenBrightnessSP-- enable:{}", enable);
        throw new RuntimeException("Not support automatic screen brightness");
    }

    public void setSettingsNeedPasswordSP(boolean need) {
        LogUtils.debug("setSettingsNeedPasswordSP enable:{}", need);
        // The flag is sent as the text "1" (password needed) or "0".
        String pwd = need ? "1" : "0";

        byte[] sendBytes = PssCmdUtil.assemble(pwd);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_FORCE_SETTINGS_PWD, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void setApplicationNeedPasswordSP(String appName, String pwd) {
        LogUtils.debug("setApplicationNeedPasswordSP packageName:{}", appName);

        // Package name and password go as two separate fields in one PssCmdUtil.assemble payload.
        byte[] sendBytes = PssCmdUtil.assemble(appName, pwd);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_APP_PASSWORD_VERIFY, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void setSystemLanguageSP(Locale lan) {
        LogUtils.debug("setSystemLanguageSP lan:{}", lan.getLanguage());

        // Only the language code is sent and the country is dropped, so Locale("pt", "BR") sends
        // "pt".
        byte[] sendBytes = PssCmdUtil.assemble(lan.getLanguage());
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SET_LAN, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void setTimeZoneSP(String name) {
        LogUtils.debug("setTimeZoneSP timeZone:{}", name);

        // Raw bytes in the platform default charset with no field framing, unlike the assembled
        // payloads used elsewhere.
        byte[] sendBytes = name.getBytes();
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SET_TIMEZONE, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void showNavigationBarSP(boolean show) {
        LogUtils.debug("showNavigationBarSP show:{}", show);
        showNavigationBarSP = show;
        if (show) {
            platform.showNavigationBar();
        } else {
            platform.hideNavigationBar();
        }
    }

    public boolean isNavigationBarVisibleSP() {
        LogUtils.debug("showNavigationBarSP:{}", showNavigationBarSP);
        return showNavigationBarSP;
    }

    public void setProhibitUninstallSP(String packageName, boolean prohibit) {
        LogUtils.debug("setProhibitUninstallSP pkgName:{} allowUninstall:{}", packageName, prohibit);
        // The text is inverted relative to the flag: prohibit=true sends "0" and prohibit=false
        // sends "1".
        String prohibitStr = (prohibit ? "0" : "1");

        byte[] sendBytes = PssCmdUtil.assemble(packageName, prohibitStr);
        byte[] outData = new byte[0];
        byte[] receiveBytes = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_REMOVE_SET_UNINSTALL_PKG, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public List<String> getProhibitUninstallAppsSP() {
        LogUtils.debug("getProhibitUninstallAppsSP");

        byte[] receiveBytes = new byte[0];
        // A 1024-byte output buffer receives the reply; new String(...).trim() then strips
        // trailing zero bytes, since trim removes all chars up to U+0020.
        byte[] outData = new byte[ 1024];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_GET_UNINSTALL_PKGS, receiveBytes, receiveBytes, outData);
        String val = new String(outData).trim();
        LogUtils.debug("executeGeneralMethod ret:{} outData:{}", ret, val);
        // TODO verify no proto implemented
        return null;
    }

    /**
     * Returns true only when the platform returns 0; any other code is treated as failure.
     */
    public boolean uninstallCA(String userCertName) {
        LogUtils.debug("uninstallCA fileName:{}", userCertName);

        byte[] sendBytes = PssCmdUtil.assemble(userCertName);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_UNINSTALL_CA_CERT, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
        return ret == 0;
    }

    /**
     * Same zero-means-success convention as uninstallCA, with the file path as the only assembled
     * field.
     */
    public boolean installCA(String filePath) {
        LogUtils.debug("installCA filePath:{}", filePath);

        byte[] sendBytes = PssCmdUtil.assemble(filePath);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_INSTALL_CA_CERT, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
        return ret == 0;
    }

    public boolean setWakeupModeSP(boolean wakeupWhenPinKey) {
        LogUtils.debug("setWakeupModeSP enable:{}", wakeupWhenPinKey);
        // The native call receives mask 0x07 when wake-up on PIN key is wanted and 0x00 otherwise;
        // success is a zero return.
        int wakeupmode = wakeupWhenPinKey ? 0x07 : 0x00;
        int ret = Ddi.ddi_set_secure_chip_wakeup_source(wakeupmode);
        LogUtils.debug("setWakeupModeSP ret:{}", ret);
        return ret == 0;
    }

    public boolean clearScheduleRebootSP() {
        LogUtils.debug("clearScheduleRebootSP----");

        byte[] sendBytes = new byte[0];
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        // Takes no arguments, so an empty payload is sent; true only on a zero return.
        int ret = this.platform.executeGeneralMethod(PssCmdUtil.CMD_CANCEL_REBOOT_TIME, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
        return ret == 0;
    }

    public boolean setScheduleRebootSP(int hour, int minute, int second, int millisecond) {
        LogUtils.debug("setScheduleRebootSP hour:{} minute:{} second:{} millisecond:{}", hour, minute, second, millisecond);

        // Fields are joined without zero padding, so 3, 5, 0 gives "3:5:0"; millisecond is only
        // logged and is not part of the payload.
        String time = hour + ":" + minute + ":" + second;

        byte[] sendBytes = time.getBytes();
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = this.platform.executeGeneralMethod(PssCmdUtil.CMD_SET_REBOOT_TIME, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
        return ret == 0;
    }

    public String getSystemLanguageSP() {
        LogUtils.debug("getSystemLanguageSP---");
        String lan = "";
        // Reads the first locale of the current configuration and returns "language-country", for
        // example "pt-BR"; a locale with no country yields "pt-".
        Configuration config = mContext.getResources().getConfiguration();
        Locale locale = config.getLocales().get(0);
        lan = locale.getLanguage() + "-" + locale.getCountry();
        LogUtils.debug("getSystemLanguageSP fullLanguage:{}", lan);
        return lan;
    }

    /**
     * Always throws, whatever the arguments.
     */
    public boolean getAppLogsSP(String startTime, String endTime, String fullPath) {
        throw new RuntimeException("Not support exception");
    }

    public void enableVolumeKeySP(boolean enable) {
        LogUtils.debug("enableVolumeKeySP enable:{}", enable);
        String enableStr = enable ? "1" : "0";

        // Enable is encoded as the text "1" or "0" in one assembled field.
        byte[] sendBytes = PssCmdUtil.assemble(enableStr);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SET_VOL_KEY_ENABLE, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void enableStatusBarSP(boolean enable) {
        LogUtils.debug("enableStatusBarSP enable:{}", enable);
        if (enable) {
            platform.enableControlBar();
        } else {
            platform.disableControlBar();
        }
    }

    public void enableShutdownConfirmSP(boolean need) {
        LogUtils.debug("enableShutdownConfirmSP enable:{}", need);

        // A single raw byte 1 or 0 is sent, without the tag-and-length framing used by other
        // commands.
        byte[] sendBytes = new byte[1];
        sendBytes[0] = (byte) (need ? 1 : 0);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SET_SHUTDOWN_SAFE, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void enableRebootConfirmSP(int enable) {
        LogUtils.debug("enableRebootConfirmSP enable:{}", enable);

        // The int is sent as decimal text in the private framing, so 1 becomes {0x01, 0x01, '1'}.
        byte[] sendBytes = assemble(String.valueOf(enable));
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SET_REBOOT_SAFE, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void enableShortPressPowerKeySP(boolean enable) {
        LogUtils.debug("enableShortPressPowerKeySP enable:{}", enable);
        if (enable) {
            platform.enablePowerButton();
        } else {
            platform.disablePowerButton();
        }
    }

    /**
     * Reads only the local map: a key never set through enableNavigationKeySP reports false even
     * though nothing was ever disabled on the device.
     */
    public boolean isNavigationKeyEnabledSP(ENavigationKeySP key) throws SPSysException {
        boolean enable = false;
        Boolean enable_se = navigationKey.get(key);
        if (enable_se != null && enable_se == true) {
            enable = true;
        }
        return enable;
    }

    public void enableNavigationKeySP(ENavigationKeySP key, boolean enable) {
        LogUtils.debug("enableNavigationKeySP key:{} enable:{}", key, enable);
        // Recorded before the switch, so an unsupported key is still stored in the map even though
        // the method then throws.
        navigationKey.put(key, enable);

        int value = 0;
        // HOME is bit 21, BACK bit 22 and RECENT bit 24, and combined keys OR these bits together.
        // The disabled bits are kept across calls, and each call sends the mask of all keys
        // still disabled.
        switch (key) {
            case HOME:
                value = 1 << 21;
                break;
            case RECENT:
                value = 1 << 24;
                break;
            case BACK:
                value = 1 << 22;
                break;

            case BACK_HOME:
                // BACK_HOME gives 1<<21 | 1<<22 = 0x600000 (6291456).
                value = 1 << 21 | 1 << 22;
                break;
            case BACK_RECENT:
                value = 1 << 22 | 1 << 24;
                break;
            case BACK_HOME_RECENT:
                value = 1 << 21 | 1 << 22 | 1 << 24;
                if (enable) {
                    platform.showNavigationBar();
                } else {
                    platform.hideNavigationBar();
                }
                break;
            default:
                throw new RuntimeException("NotSupportException");
        }

        // Enabling clears the key's bits and disabling sets them. Example: disable HOME
        // (0x200000), then disable BACK, gives mask 0x600000; enabling HOME afterwards leaves
        // 0x400000, so BACK stays disabled.
        disabledNavigationKeys = enable ? disabledNavigationKeys & ~value : disabledNavigationKeys | value;
        // The full mask, not just this key's bits, goes to the platform as a 4-byte integer
        // payload, so the command replaces the previous device state.
        byte[] sendBytes = PssCmdUtil.intToByteArray(disabledNavigationKeys);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        platform.executeGeneralMethod(PssCmdUtil.CMD_DISABLE_NAV_BUTTON, sendBytes, receiveBytes, outData);

    }

    /**
     * Uses direct home and task button calls, independent of the disabledNavigationKeys mask kept
     * by enableNavigationKeySP.
     */
    public void enableNavigationBarSP(boolean enable) {
        LogUtils.debug("enableNavigationBarSP enable:{}", enable);
        enableNavigationBar = enable;
        if (enable) {
            platform.enableHomeButton();
            platform.enableTaskButton();
        } else {
            platform.disableHomeButton();
            platform.disableTaskButton();
        }
    }

    public boolean enableLocationSP(boolean enable) {
        LogUtils.debug("enableLocationSP enable:{}", enable);
        boolean result = false;
        if (mContext != null) {
            // Writes Settings.Secure.LOCATION_MODE, where Android defines 3 as high accuracy and 0
            // as off; returns false without writing when there is no context, and otherwise
            // returns putInt's result.
            result = Settings.Secure.putInt(mContext.getContentResolver(), Settings.Secure.LOCATION_MODE, enable ? 3 : 0);
        }
        return result;
    }

    public void enableAutoTimeZoneSP(boolean enable) {
        LogUtils.debug("enableAutoTimeZoneSP enable:{}", enable);
        String enableStr = enable ? "1" : "0";

        byte[] sendBytes = PssCmdUtil.assemble(enableStr);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SET_AUTO_TIMEZONE, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void enableAutoTimeSP(boolean enable) {
        LogUtils.debug("enableAutoTimeSP enable:{}", enable);
        String enableStr = enable ? "1" : "0";

        byte[] sendBytes = PssCmdUtil.assemble(enableStr);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_SET_AUTO_TIME, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void enableApplicationSP(String packageName, boolean enable) {
        LogUtils.debug("enableApplicationSP name:{} enable:{}", packageName, enable);
        try {
            // The system manager takes 1 or 0 for enabled; a RemoteException becomes a
            // RuntimeException that does not carry the original exception.
            SystemServiceHelper.getInstance().getSystemManager().setAppEnabled(packageName, enable ? 1 : 0);
        } catch (RemoteException e) {
            throw new RuntimeException("enable application error");
        }
    }

    public void disablePosMenuSP(ESettingsMenu posMenu, boolean disable) {
        LogUtils.debug("disablePosMenuSP posMenu", "" + posMenu.getValue() + "===" + disable);

        // The menu's string value and "1" (hide) or "0" (restore) are sent as two assembled
        // fields.
        String menu = posMenu.getValue();
        String param = disable ? "1" : "0";

        byte[] sendBytes = PssCmdUtil.assemble(menu, param);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_RESTORE_OR_HIDE_SETTINGS_MENU, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    /**
     * Only onDuration reaches the beeper; mode, offDuration and times have no effect.
     */
    public void beepSP(EBeepModeSP mode, int onDuration, int offDuration, int times) {
        // TODO verify setup mode onDuration offDuration
        deviceEngine.getBeeper().beep(onDuration);
    }

    public void forgetSavedWifiSP() {
        LogUtils.debug("forgetSavedWifiSP ");

        // No parameters are needed, so an empty payload is sent.
        byte[] sendBytes = new byte[0];
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_FORGET_SAVE_WIFI, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public void enableADBandMTPSP(boolean enable) {
        LogUtils.debug("enableADBandMTPSP enable:{}", enable);
        // One command toggles both ADB and MTP, using the "1"/"0" text encoding.
        String enableStr = enable ? "1" : "0";

        byte[] sendBytes = PssCmdUtil.assemble(enableStr);
        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_ENBALE_MTP, sendBytes, receiveBytes, outData);
        LogUtils.debug("executeGeneralMethod ret:{}", ret);
    }

    public boolean isNavigationBarEnabledSP() throws SPSysException {
        return this.enableNavigationBar;
    }

    public void showStatusBarSP(boolean enable) {
        LogUtils.debug("showStatusBarSP show:{}", enable);
        // The byte is inverted: showing the bar sends 0 and hiding it sends 1.
        byte[] sendBytes = new byte[1];
        sendBytes[0] = (byte) (!enable ? 1 : 0);

        byte[] receiveBytes = new byte[0];
        byte[] outData = new byte[0];

        int ret = platform.executeGeneralMethod(PssCmdUtil.CMD_CONTROL_STATUS_BAR, sendBytes, receiveBytes, outData);
        LogUtils.debug("showStatusBarSP ret:{}", ret);
    }

    /**
     * Frames one string as a 0x01 field-count byte, a one-byte length and the default-charset
     * bytes; lengths over 255 do not fit, because the cast keeps only the low 8 bits.
     */
    private byte[] assemble(String data) {
        byte[] bytes1 = new byte[1];
        bytes1[0] = (byte) 0x01;
        byte[] dataBytes = data.getBytes();
        byte[] dataLen = new byte[1];
        dataLen[0] = (byte) dataBytes.length;
        return mergeBytes(bytes1, dataLen, dataBytes);
    }

    /**
     * Concatenates the arrays in argument order into one new array sized to their total length.
     */
    private static byte[] mergeBytes(byte[]... array) {
        int newLength = 0;
        for (byte[] bts : array) {
            newLength += bts.length;
        }

        byte[] newArray = new byte[newLength];
        int currentPos = 0;
        for (byte[] bts : array) {
            System.arraycopy(bts, 0, newArray, currentPos, bts.length);
            currentPos += bts.length;
        }
        return newArray;
    }

    /**
     * Two-field version of assemble: count byte 0x02, then length and bytes for each string, so
     * ("ab", "c") gives {0x02, 0x02, 'a', 'b', 0x01, 'c'}.
     */
    private byte[] assemble2(String param1, String param2) {
        byte[] bytes1 = new byte[1];
        bytes1[0] = (byte) 0x02;
        byte[] pkg = param1.getBytes();
        byte[] pkgLen = new byte[1];
        pkgLen[0] = (byte) pkg.length;

        byte[] action = param2.getBytes();
        byte[] actionLen = new byte[1];
        actionLen[0] = (byte) action.length;

        return mergeBytes(bytes1, pkgLen, pkg, actionLen, action);
    }


    //=================Not Support================

    public boolean enableKeyEventSP(boolean enable) throws SPSysException {
        // Returns false without touching the device.
        return false;
    }

    /**
     * Returns null without querying the device.
     */
    public byte[] getTermInfoExtSP() {
        return null;
    }
}
