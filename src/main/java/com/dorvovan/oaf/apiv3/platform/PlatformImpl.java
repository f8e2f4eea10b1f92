/*
 * Carries out device-management requests on a payment terminal by passing each one to a
 * system-service manager from the SystemServiceHelper singleton, to native Ddi/GeneralDdi calls,
 * to shell commands run by the system manager, to system properties or to broadcasts. Most methods
 * return an int where 0 is success, -2 is rejected input and -1 is failure. Raw codes from the
 * install, uninstall and TMS-update services are mapped into blocks starting at -20101, -20201 and
 * -20301. Installs and uninstalls finish asynchronously and report through an OnAppOperatListener.
 * The only instance state is the Context, which the asset copies, broadcasts, settings reads and
 * installs use.
 */
package com.dorvovan.oaf.apiv3.platform;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.common.LogUtils;
import com.dorvovan.oaf.apiv3.OnAppOperatListener;
import com.dorvovan.oaf.apiv3.PlatformGeneralCallback;
import com.dorvovan.oaf.apiv3.SystemServiceHelper;
import com.dorvovan.oaf.apiv3.Utils;
import com.dorvovan.oaf.apiv3.onMobileDataNetworkListener;
import com.xgd.smartpos.manager.IGeneralCallback;
import com.xgd.smartpos.manager.app.IAppDeleteObserver;
import com.xgd.smartpos.manager.app.IAppInstallObserver;
import com.xgd.smartpos.manager.system.ITeleListener;
import com.xinguodu.ddiinterface.Ddi;
import com.xinguodu.ddiinterface.GeneralDdi;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public class PlatformImpl implements Platform {

    /**
     * Passed as the second argument of updateSystem in updateFirmware, which is the only place it
     * is used.
     */
    private static final int UPDATE_OS = 1;

    /**
     * Raw result codes that the install service passes to onInstallFinished. installResultConvert
     * turns each one into the public code: success becomes 0 and -N becomes -20100 - N, so -4
     * becomes -20104.
     */
    private static final int SYSTEM_INSTALL_SUCCESS                = 1;
    private static final int SYSTEM_INSTALL_ALREADY_EXISTS         = -1;
    private static final int SYSTEM_INSTALL_INVALID_APK            = -2;
    private static final int SYSTEM_INSTALL_INVALID_URI            = -3;
    private static final int SYSTEM_INSTALL_INSUFFICIENT_STORAGE   = -4;
    private static final int SYSTEM_INSTALL_DUPLICATE_PACKAGE      = -5;
    private static final int SYSTEM_INSTALL_NO_SHARED_USER         = -6;
    private static final int SYSTEM_INSTALL_UPDATE_INCOMPATIBLE    = -7;
    private static final int SYSTEM_INSTALL_SHARED_USER_INCOMPATIBLE = -8;
    private static final int SYSTEM_INSTALL_MISSING_SHARED_LIBRARY = -9;
    private static final int SYSTEM_INSTALL_REPLACE_COULDNT_DELETE = -10;
    private static final int SYSTEM_INSTALL_DEXOPT                 = -11;

    /**
     * Raw result codes from the uninstall service. uninstallResultConvert maps success to 0 and -N
     * to -20200 - N, so -3 becomes -20203.
     */
    private static final int SYSTEM_UNINSTALL_SUCCESS               = 1;
    private static final int SYSTEM_UNINSTALL_INTERNAL_ERROR        = -1;
    private static final int SYSTEM_UNINSTALL_DEVICE_POLICY_MANAGER = -2;
    private static final int SYSTEM_UNINSTALL_USER_RESTRICTED       = -3;
    private static final int SYSTEM_UNINSTALL_OWNER_BLOCKED         = -4;
    private static final int SYSTEM_UNINSTALL_ABORTED               = -5;

    /**
     * Raw codes returned by updateTms. There is no -4 constant, so a -4 from the service goes to
     * the default branch of updateTmsResultConvert and becomes -1.
     */
    private static final int SYSTEM_UPDATETMS_SUCCESS               = 0;
    private static final int SYSTEM_UPDATETMS_PATH_NULL             = -1;
    private static final int SYSTEM_UPDATETMS_FILE_NOT_EXIST        = -2;
    private static final int SYSTEM_UPDATETMS_NO_MATCH              = -3;
    private static final int SYSTEM_UPDATETMS_UPDATE_FAILED         = -5;

    private static final int CMD_BASE = 50000000;

    /**
     * Per-model bases for general command IDs. shutDownDevice adds its command offset to one of
     * these, and getCMDBASE chooses among them from system properties. Two models can share a
     * base, as N86 and the P200 branch do.
     */
    private static final int CMD_N86_BASE = 50000000;
    private static final int CMD_N5_BASE = 10000000;
    private static final int CMD_N5S_BASE = 30000000; //n5s/n6
    private static final int CMD_N3_BASE = 20000000;
    private static final int CMD_N5P_BASE = 60000000;//N5p
    private static final int CMD_UN20_BASE = 70000000;
    private static final int CMD_N82_BASE = 80000000;

    /**
     * Set once in the constructor and never reassigned. The install, uninstall and airplane-mode
     * methods and the broadcast methods check it for null; the asset copies pass it along without
     * a check.
     */
    private Context mContext;

    /**
     * Package-private, so instances can only be created from inside this package.
     */
    PlatformImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void initPlatform(OnPlatformInitListener listener) {
        LogUtils.debug("initPlatform listener:{}", listener);
        // With a null listener the helper is never initialised; the method only logs and returns.
        if (listener == null) {
            LogUtils.error("OnPlatformInitListener is null");
            return;
        }
        SystemServiceHelper.getInstance().init(mContext, listener);
    }

    @Override
    public int installApp(String appPath, final OnAppOperatListener listener) {
        // Rejected input returns -2 at once, no observer is created and the listener is never
        // called.
        if (TextUtils.isEmpty(appPath) || listener == null || mContext == null) {
            return -2;
        }
        try {
            // Binder callback stub. The service calls it back when the install finishes, possibly
            // on a binder thread, so the listener may run off the caller's thread.
            IAppInstallObserver.Stub onAppInstallListener = new IAppInstallObserver.Stub() {
                @Override
                public void onInstallFinished(String packageName, int returnCode, String msg) throws RemoteException {
                    LogUtils.debug("installApp packageName = {}", packageName);
                    LogUtils.debug("installApp returnCode = {}", returnCode);
                    LogUtils.debug("installApp msg = {}", msg);
                    // The listener receives the converted public code, not the raw service code.
                    // For example, raw -2 (invalid APK) reaches it as -20102.
                    listener.onOperatResult(installResultConvert(returnCode));
                }

                // Progress updates are only logged and never forwarded to the listener.
                public void onProgressChanged(int sessionId, float progress) throws RemoteException {
                    LogUtils.debug("sessionId:{}  progress:{}", sessionId, progress);
                }
            };

            SystemServiceHelper.getInstance().getAppManager().installApp(appPath, onAppInstallListener, mContext.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("installApp service error");
            return -1;
        }
        // -1 is returned when the service call threw. Otherwise 0 only means the request was made,
        // and the result reaches the listener.
        return 0;
    }

    @Override
    public int uninstallApp(String appPackage, final OnAppOperatListener listener) {
        // Same precondition rule as installApp: an empty package, null listener or null context
        // returns -2 before any service call.
        if (TextUtils.isEmpty(appPackage) || listener == null || mContext == null) {
            return -2;
        }

        try {
            IAppDeleteObserver.Stub onAppUninstallListener = new IAppDeleteObserver.Stub() {
                @Override
                public void onDeleteFinished(String packageName, int returnCode, String msg) throws RemoteException {
                    LogUtils.debug("uninstallApp packageName = {}", packageName);
                    LogUtils.debug("uninstallApp returnCode = {}", returnCode);
                    LogUtils.debug("uninstallApp msg = {}", msg);
                    // Raw codes are mapped by uninstallResultConvert. For example, a
                    // blocked-by-owner -4 is delivered as -20204, and any code without a case is
                    // delivered as -1.
                    listener.onOperatResult(uninstallResultConvert(returnCode));
                }
            };

            SystemServiceHelper.getInstance().getAppManager().uninstallApp(appPackage, onAppUninstallListener);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("uninstallApp service error");
            return -1;
        }
        // -1 is returned when the service call threw.
        return 0;
    }

    @Override
    public int updateFirmware(String firmwareFilePath) {
        // An empty path and a path that does not exist on disk both return -2. The existence check
        // runs in the caller's process before the service is asked.
        if (TextUtils.isEmpty(firmwareFilePath)) {
            return -2;
        }
        try {
            File file = new File(firmwareFilePath);
            if (!file.exists()) {
                LogUtils.error("firmwareFilePath file not exist!");
                return -2;
            } else {
                SystemServiceHelper.getInstance().getSystemManager().updateSystem(firmwareFilePath, UPDATE_OS);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("updateFirmware service error");
        }
        return 0;
    }

    @Override
    public int updateBootLogo(String bootLogoFilePath) {
        if (TextUtils.isEmpty(bootLogoFilePath)) {
            return -2;
        }

        // Starts at -1 so that a thrown service call still has a value to convert.
        // updateTmsResultConvert maps -1 to -2, the same result as a null path.
        int ret = -1;
        try {
            // The boot logo goes through the generic TMS update call. The service, not this
            // method, decides what kind of file it is.
            ret = SystemServiceHelper.getInstance().getSystemManager().updateTms(bootLogoFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("updateBootLogo service error");
        }
        return updateTmsResultConvert(ret);
    }

    @Override
    public int updateBootAnimation(String animFilePath) {
        if(TextUtils.isEmpty(animFilePath)){
            return -2;
        }

        int ret = -1;
        try {
            // Same updateTms call as updateBootLogo, so logo and animation files follow one path
            // and one result mapping.
            ret = SystemServiceHelper.getInstance().getSystemManager().updateTms(animFilePath);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("updateBootLogo service error");
        }
        return updateTmsResultConvert(ret);
    }

    @Override
    public int shutDownDevice() {
        // getModel folds every model containing "N5" into "N5". An empty result gives -1 before
        // any command is sent.
        String model=getModel();
        if(TextUtils.isEmpty(model)){
            return -1;
        }
        LogUtils.debug("Build.VERSION.SDK_INT = {}", Build.VERSION.SDK_INT);
        boolean ret = false;
        try {
            // These two models are powered off by running a shell command through the system
            // manager. That command's boolean result is turned into 0 or -1 after the try block.
            if (model.equalsIgnoreCase("N3")
                    || model.equalsIgnoreCase("P100")) {
                ret = SystemServiceHelper.getInstance().getSystemManager().executeCmd("reboot -p");
            }else {
                int cmdBase;
                // The other models get a command base. The names matched here are resolved
                // directly, and every other model falls through to getCMDBASE.
                if(model.equalsIgnoreCase("N6")){
                    cmdBase = CMD_N5S_BASE;
                }else if(model.equalsIgnoreCase("P200") || model.equalsIgnoreCase("N86")){
                    cmdBase = CMD_N86_BASE;
                }else if(model.equalsIgnoreCase("UN20")){
                    cmdBase = CMD_UN20_BASE;
                }else if(model.equalsIgnoreCase("N82")){
                    cmdBase = CMD_N82_BASE;
                }else {
                    // getCMDBASE reads the properties again rather than using getModel's result,
                    // so a device that getModel reported as "N5" can still resolve to the N5s or
                    // N5PRO base.
                    cmdBase = getCMDBASE();
                }
                // Worked example: N6 uses base 30000000, and 0x03120a is 201226, so the command is
                // 30201226. If getCMDBASE finds no match it returns 0, and the command is 201226.
                int cmd_shutDown = cmdBase + 0x03120a;// shutDown
                LogUtils.debug("cmd_shutDown = {}", cmd_shutDown);
                // This branch returns the helper's code directly and never touches ret. The ret
                // check below therefore applies only to the shell-command branch or to an
                // exception thrown here.
                return SystemServiceHelper.getInstance().executeGeneralMethod(cmd_shutDown, new byte[128], new byte[128], new byte[128]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("shutDownDevice service error");
        }
        if (ret) {
            return 0;
        }
        return -1;
    }

    private String getModel(){
        // The vendor type property wins, and Build.MODEL is used only when that property is empty
        // or missing.
        String model = Utils.getProperty("ro.xgd.type");
        LogUtils.debug("getModel model = {}", model);
        if (TextUtils.isEmpty(model)) {
            LogUtils.debug("getModel ro.xgd.type == null");
            model = Build.MODEL;
        }

        // This is a case-insensitive substring test, so "N5S", "n5pro" and "N5" all become "N5".
        // Only the returned name changes; the properties are not touched.
        if (model.toUpperCase().contains("N5")) {
            model = "N5";
        }
        LogUtils.debug("getModel model = {}", model);
        return model;
    }

    @Override
    public int rebootDevice() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().reboot();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("rebootDevice service error");
        }
        return 0;
    }

    @Override
    public int setNtpServer(String ntpName) {
        // Null and empty names are both rejected with -2 before the character check.
        if(TextUtils.isEmpty(ntpName)){
            return -2;
        }
        // only host names and addresses may reach the shell command
        if(!ntpName.matches("[A-Za-z0-9.:\\-]+")){
            return -2;
        }
        boolean ret = false;
        try {
            // The server name is stored as a persistent system property through a setprop shell
            // command. The character check above stops a value containing spaces or semicolons
            // from adding extra command text.
            String cmd = "setprop persist.backup.ntpServer " + ntpName;
            LogUtils.error("cmd:" + cmd);
            // executeCmd returns a boolean, which becomes 0 when true. A false result or a thrown
            // call both end as -1.
            ret = SystemServiceHelper.getInstance().getSystemManager().executeCmd(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("setNtpServer service error");
        }
        if (ret) {
            return 0;
        }
        return -1;
    }

    @Override
    public int forceStopApp(String appPackage) {
        if(TextUtils.isEmpty(appPackage)){
            return -2;
        }
        // only package names may reach the shell command
        if(!appPackage.matches("[A-Za-z0-9_.]+")){
            return -2;
        }
        boolean ret = false;
        try {
            // Runs the activity-manager force-stop command. The result is 0 only when executeCmd
            // reports success.
            String cmd = "am force-stop " + appPackage;
            ret = SystemServiceHelper.getInstance().getSystemManager().executeCmd(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("forceStopApp service error");
        }
        if (ret) {
            return 0;
        }
        return -1;
    }

    @Override
    public int grantLogPermission(String appPackage) {
        if(TextUtils.isEmpty(appPackage)){
            return -2;
        }
        // only package names may reach the shell command
        if(!appPackage.matches("[A-Za-z0-9_.]+")){
            return -2;
        }
        boolean ret = false;
        try {
            // Grants READ_LOGS through the package-manager shell command. The package-name check
            // above limits the value to letters, digits, underscores and dots.
            String cmd = "pm grant " + appPackage + " android.permission.READ_LOGS";
            ret = SystemServiceHelper.getInstance().getSystemManager().executeCmd(cmd);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("grantLogPermission service error");
        }
        if (ret) {
            return 0;
        }
        return -1;
    }

    @Override
    public int enableUsbCdc() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().SetUsbCdcEnable(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enableUsbCdc service error");
        }
        return 0;
    }

    @Override
    public int disableUsbCdc() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().SetUsbCdcEnable(false);
        } catch (Exception e) {
            LogUtils.error("enableUsbCdc service error", e);
        }
        return 0;
    }

    @Override
    public boolean getUsbCdcStatus() {
        // The USB configuration property decides the status. A missing or empty value counts as
        // disabled, and the match below ignores case.
        String usbCdcStatus = Utils.getProperty("sys.usb.config");
        if (TextUtils.isEmpty(usbCdcStatus)) {
            return false;
        }
        LogUtils.debug("getUsbCdcStatus usbCdcStatus {}"+usbCdcStatus);
        return usbCdcStatus.toLowerCase().contains("only_acm_tty"); //包含就是开启
    }

    @Override
    public int enableMobileData() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enableMobileData service error");
        }
        return 0;
    }

    @Override
    public int disableMobileData() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("disableMobileData service error");
        }
        return 0;
    }

    @Override
    public int enableDataRoaming() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataRoamingEnabled(true);
        } catch (Exception e) {
            LogUtils.error("enableDataRoaming service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int disableDataRoaming() {
        try {
            SystemServiceHelper.getInstance().getNetworkManager().setDataRoamingEnabled(false);
        } catch (Exception e) {
            LogUtils.error("disableDataRoaming service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int enableAirplaneMode() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().setAirPlaneModeOn(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enableAirplaneMode service error");
        }
        return 0;
    }

    @Override
    public int disableAirplaneMode() {
        try {
            SystemServiceHelper.getInstance().getSystemManager().setAirPlaneModeOn(false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enableAirplaneMode service error");
        }
        return 0;
    }

    @Override
    public boolean getAirplaneModeStatus() {
        if (mContext == null) {
            return false;
        }
        // Reads the global airplane-mode setting. If the setting is absent it defaults to 0, which
        // reads as off.
        return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }

    @Override
    public int enableHomeButton() {
        try {
            // The boolean from the service is only logged. The method returns 0 unless the call
            // throws, in which case it returns -1.
            boolean ret = SystemServiceHelper.getInstance().getSystemUIManager().enableHome(false);
            LogUtils.debug("enableHome return:{}", ret);
        } catch (Exception e) {
            LogUtils.error("enableHomeButton service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int disableHomeButton() {
        try {
            // As in enableHomeButton, the result depends only on whether the service call throws;
            // the returned boolean is logged and ignored.
            boolean ret = SystemServiceHelper.getInstance().getSystemUIManager().enableHome(true);
            LogUtils.debug("enableHome return:{}", ret);
        } catch (Exception e) {
            LogUtils.error("enableHomeButton service error", e);
            return -1;
        }
        return 0;
    }

    @Override
    public int enableTaskButton() {
        boolean ret = false;
        try {
            // Unlike the home-button methods, the service's boolean decides the result. False, or
            // an exception that leaves ret false, gives -1.
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enableRecv(false);
            LogUtils.debug("enableTaskButton ret:{}", ret);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enableTaskButton service error");
        }
        if(ret){
            return 0;
        }
        return -1;
    }

    @Override
    public int disableTaskButton() {
        boolean ret = false;
        try {
            // Same mapping as enableTaskButton: 0 only when the service returns true.
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enableRecv(true);
            LogUtils.debug("disableTaskButton ret:{}", ret);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enableTaskButton service error");
        }
        if(ret){
            return 0;
        }
        return -1;
    }

    @Override
    public int enablePowerButton() {
        boolean ret = false;
        try {
            // Returns 0 only if the service reports true. An exception leaves ret false and gives
            // -1.
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enablePowerKey(false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enablePowerButton service error");
        }
        if(ret){
            return 0;
        }
        return -1;
    }

    @Override
    public int disablePowerButton() {
        boolean ret = false;
        try {
            // Same true-to-0 mapping as enablePowerButton.
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enablePowerKey(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enablePowerButton service error");
        }
        if(ret){
            return 0;
        }
        return -1;
    }

    @Override
    public int enableControlBar() {
        boolean ret = false;
        try {
            // The control-bar pair follows the same rule: the service's boolean decides between 0
            // and -1.
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enableControlBar(false);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("enableControlBar service error");
        }
        if(ret){
            return 0;
        }
        return -1;
    }

    @Override
    public int disableControlBar() {
        boolean ret = false;
        try {
            // Same true-to-0 mapping as enableControlBar.
            ret = SystemServiceHelper.getInstance().getSystemUIManager().enableControlBar(true);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("disableControlBar service error");
        }
        if(ret){
            return 0;
        }
        return -1;
    }

    @Override
    public int executeGeneralMethod(int cmdId, byte[] inData, byte[] reserveData, byte[] outData) {
        LogUtils.debug("executeGeneralMethod cmd = {}", cmdId);
        LogUtils.debug("executeGeneralMethod inParam = {}", ByteUtils.byteArray2HexString(inData));
        LogUtils.debug("executeGeneralMethod otherParam = {}", ByteUtils.byteArray2HexString(reserveData));

        // All four buffers are handed to the helper unchanged and its code is returned as is. Only
        // the input and reserve buffers are logged, both as hex.
        return SystemServiceHelper.getInstance().executeGeneralMethod(cmdId, inData, reserveData, outData);
    }

    @Override
    public int executeGeneralMethod(int cmdId, byte[] inData, byte[] reserveData, byte[] outData, PlatformGeneralCallback generalCallback) {
        LogUtils.debug("executeGeneralMethod cmd = {}", cmdId);
        LogUtils.debug("executeGeneralMethod inParam = {}", ByteUtils.byteArray2HexString(inData));
        LogUtils.debug("executeGeneralMethod otherParam = {}", ByteUtils.byteArray2HexString(reserveData));

        // With a null callback, -1 is returned and no service call is made, so the caller gets no
        // asynchronous result.
        if (generalCallback == null) {
            return -1;
        }
        return SystemServiceHelper.getInstance().executeGeneralMethodWithCallback(cmdId, inData, reserveData, outData, new IGeneralCallback.Stub() {
            @Override
            public int callbackMethod(byte[] data) throws RemoteException {
                LogUtils.debug("callbackMethod data:{}", ByteUtils.byteArray2HexString(data));
                LogUtils.debug("callbackMethod data:{}", new String(data));
                generalCallback.onCallbackMethod(data);
                return 0;
            }
        });
    }

    @Override
    public void setBeepMode(BeepVolumeModeEnum beepMode, int beepValue) {
        LogUtils.debug("BeepMode:{} volume:{}",beepMode,beepValue);
        try {
            // Modes map to the native selector 0, 1 or 2. Only the custom mode passes beepValue.
            // Every other mode, including null, falls to selector 2 with volume 0.
            if(beepMode== BeepVolumeModeEnum.BEEP_MODE_SYSTEM_DEFAULT){
                Ddi.ddi_write_custom_beep_volum(0,0);
            }else if(beepMode== BeepVolumeModeEnum.BEEP_MODE_CUSTOM){
                Ddi.ddi_write_custom_beep_volum(1,beepValue);
            }else {
                Ddi.ddi_write_custom_beep_volum(2,0);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showNavigationBar() {
        LogUtils.debug("---showNavigationBar---");
        // Sends an implicit broadcast with this action and no extras. With a null context nothing
        // is sent and the error is only logged.
        Intent intent = new Intent();
        //显示导航栏
        intent.setAction("android.intent.action.display_navigationbar");
        if(mContext != null){
            mContext.sendBroadcast(intent);
        }else{
            LogUtils.error("Context is null");
        }
    }

    @Override
    public void hideNavigationBar() {
        LogUtils.debug("---hideNavigationBar---");
        Intent intent = new Intent();
        //隐藏导航栏
        intent.setAction("android.intent.action.hide_navigationbar");
        // Only the hide request carries this extra, with value 1. The show broadcast sends the
        // action alone.
        intent.putExtra("disable_slide_out_navbar", 1);
        if(mContext != null){
            mContext.sendBroadcast(intent);
        }else{
            LogUtils.error("Context is null");
        }
    }

    @Override
    public void setNetworkStatusListener(final onMobileDataNetworkListener listener) {
        // A null listener registers nothing and leaves any earlier registration with the service
        // as it was.
        if(listener!=null){
            try {
                SystemServiceHelper.getInstance().getSystemManager().setTeleListener(new ITeleListener.Stub() {
                    @Override
                    public void onStateChanged(Map info) {
                        // Maps delivered as null are dropped here, so the listener never receives
                        // a null info map.
                        if(info!=null){
                            listener.onStatusChanged(info);
                        }
                    }

                    @Override
                    public void onStrengthChanged(Map info) {
                        if(info!=null){
                            listener.onStrengthChanged(info);
                        }
                    }

                    @Override
                    public void onServiceStateChanged(int serviceState, String info) {
                        // Service-state changes are forwarded without any null check; info may
                        // reach the listener as null.
                        listener.onServiceStatusChanged(serviceState,info);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.error("setNetworkStatusListener error");
            }
        }
    }

    @Override
    public int switchMobileDataNetwork(int mobileDataSlot) {
        try {
            LogUtils.debug("mobileDataSlot:{}{}",mobileDataSlot);
            // The service's code is returned as is. Only a thrown call is turned into -1.
            return SystemServiceHelper.getInstance().getSystemManager().switchDataNetwork(mobileDataSlot);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("switchMobileDataNetwork error");
        }
        return -1;
    }

    @Override
    public void stopNetworkStatusListener() {
        try {
            // Asks the system manager to stop delivering telephony callbacks. The listener passed
            // to setNetworkStatusListener is not kept here, so this class has nothing else to
            // clear.
            SystemServiceHelper.getInstance().getSystemManager().stopTeleListener();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.error("stopNetworkStatusListener error");
        }
    }

    @Override
    public boolean customBlindPinPadAudioFile(BlindPinPadAudioEntity entity) {
       // A null entity returns false at once, and the update flag property is not set.
       if(entity==null){
           return false;
       }
       // One flag per audio slot, in the order number 5, left, central, right, cancel, clear, OK.
       // A flag left false means that slot failed or had an unsupported extension.
       boolean bool1 = false,bool2=false,bool3=false,bool4=false,bool5=false,bool6=false,bool7=false;
        try {
            AssetsFileUtilsHelper assetsFileUtilsHelper = new AssetsFileUtilsHelper();
            // Each slot below follows this pattern: an empty name counts as success, and a name
            // ending in .mp3 or .wav is copied from the app's assets to that slot's fixed file
            // under /private/config, keeping the extension.
            if(!TextUtils.isEmpty(entity.getNumber5AudioName())){
                String number5AudioName = entity.getNumber5AudioName();
                // The extension check accepts only all-lowercase or all-uppercase suffixes. A name
                // such as "x.Mp3" matches neither branch, so its flag stays false.
                if(number5AudioName.endsWith(".mp3") || number5AudioName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))){
                    bool1 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,entity.getNumber5AudioName(),"/private/config/blind5pinbeep.mp3");
                } else if(number5AudioName.endsWith(".wav") || number5AudioName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool1 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,entity.getNumber5AudioName(),"/private/config/blind5pinbeep.wav");
                }else {
                    LogUtils.error("customBlindPinPadAudioFile number5AudioName error, no support format");
                }
            }else {
                // An empty name leaves that slot as it is on the device and does not make the
                // overall result fail.
                bool1 = true;
            }
            if(!TextUtils.isEmpty(entity.getLeftAreaAudioName())){
                String leftAreaAudioName = entity.getLeftAreaAudioName();
                if(leftAreaAudioName.endsWith(".mp3") || leftAreaAudioName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))){
                    bool2 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,leftAreaAudioName,"/private/config/left_area_keyboard_below.mp3");
                }else if(leftAreaAudioName.endsWith(".wav") || leftAreaAudioName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool2 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,leftAreaAudioName,"/private/config/left_area_keyboard_below.wav");
                }else {
                    LogUtils.error("customBlindPinPadAudioFile leftAreaAudioName error, no support format");
                }
            }else {
                bool2 = true;
            }
            if(!TextUtils.isEmpty(entity.getCentralAreaAudioName())){
                String centralAreaAudioName = entity.getCentralAreaAudioName();
                if(centralAreaAudioName.endsWith(".mp3") || centralAreaAudioName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))){
                    bool3 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,centralAreaAudioName,"/private/config/central_area_keyboard_below.mp3");
                }else if(centralAreaAudioName.endsWith(".wav") || centralAreaAudioName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool3 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,centralAreaAudioName,"/private/config/central_area_keyboard_below.wav");
                }else {
                    LogUtils.error("customBlindPinPadAudioFile centralAreaAudioName error, no support format");
                }
            }else {
                bool3 = true;
            }
            if(!TextUtils.isEmpty(entity.getRightAreaAudioName())){
                String rightAreaAudioName = entity.getRightAreaAudioName();
                if(rightAreaAudioName.endsWith(".mp3") || rightAreaAudioName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))){
                    bool4 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,rightAreaAudioName,"/private/config/right_area_keyboard_below.mp3");
                }else if(rightAreaAudioName.endsWith(".wav") || rightAreaAudioName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool4 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,rightAreaAudioName,"/private/config/right_area_keyboard_below.wav");
                }else {
                    LogUtils.error("customBlindPinPadAudioFile rightAreaAudioName error, no support format");
                }
            }else {
                bool4 = true;
            }
            if(!TextUtils.isEmpty(entity.getCancelAudioName())){
                String cancelAudioName = entity.getCancelAudioName();
                if(cancelAudioName.endsWith(".mp3") || cancelAudioName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))){
                    bool5 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,cancelAudioName,"/private/config/cancel_sound.mp3");
                }else if(cancelAudioName.endsWith(".wav") || cancelAudioName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool5 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,cancelAudioName,"/private/config/cancel_sound.wav");
                }else {
                    LogUtils.error("customBlindPinPadAudioFile cancelAudioName error, no support format");
                }
            }else {
                bool5 = true;
            }
            if(!TextUtils.isEmpty(entity.getClearAudioName())){
                String clearAudioName = entity.getClearAudioName();
                if(clearAudioName.endsWith(".mp3") || clearAudioName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))){
                    bool6 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,clearAudioName,"/private/config/clear_sound.mp3");
                }else if(clearAudioName.endsWith(".wav") || clearAudioName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool6 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,clearAudioName,"/private/config/clear_sound.wav");
                }else {
                    LogUtils.error("customBlindPinPadAudioFile clearAudioName error, no support format");
                }
            }else {
                bool6 = true;
            }
            if(!TextUtils.isEmpty(entity.getOkAudioName())){
                String okAudioName = entity.getOkAudioName();
                if(okAudioName.endsWith(".mp3") || okAudioName.endsWith(".mp3".toUpperCase(Locale.ENGLISH))){
                    bool7 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,okAudioName,"/private/config/ok_sound.mp3");
                }else if(okAudioName.endsWith(".wav") || okAudioName.endsWith(".wav".toUpperCase(Locale.ENGLISH))){
                    bool7 = assetsFileUtilsHelper.assetsFileToDesDir(mContext,okAudioName,"/private/config/ok_sound.wav");
                }else {
                    LogUtils.error("customBlindPinPadAudioFile okAudioName error, no support format");
                }
            }else {
                bool7 = true;
            }
            // The property is set after every copy has been tried, even when some failed.
            // removeAllBlindPinPadAudioFile sets the same flag.
            boolean bool = Utils.setProperty("sys.xgd.needUpdateAudioFile", "true");
            LogUtils.debug("bool1:{} bool2:{} bool3:{} bool4:{} bool5:{} bool6:{} bool7:{} bool:{}",bool1,bool2,bool3,bool4,bool5,bool6,bool7,bool);
            // True only if the property was set and all seven slots succeeded or were skipped. An
            // exception anywhere above returns false, and any copies already done are not undone.
            return bool && bool1 && bool2 && bool3 && bool4 && bool5 && bool6 && bool7;
        } catch (Exception e) {
            LogUtils.error("customBlindPinPadAudioFile error:{}",e.toString());
        }
        return false;
    }

    @Override
    public void removeAllBlindPinPadAudioFile() {
        // Deletes both the .mp3 and the .wav file for each of the seven slots, because
        // customBlindPinPadAudioFile may have written either one. An exception stops the remaining
        // deletes.
        AssetsFileUtilsHelper assetsFileUtilsHelper = new AssetsFileUtilsHelper();
        try {
            assetsFileUtilsHelper.deleteFile("/private/config/blind5pinbeep.mp3");
            assetsFileUtilsHelper.deleteFile("/private/config/left_area_keyboard_below.mp3");
            assetsFileUtilsHelper.deleteFile("/private/config/central_area_keyboard_below.mp3");
            assetsFileUtilsHelper.deleteFile("/private/config/right_area_keyboard_below.mp3");
            assetsFileUtilsHelper.deleteFile("/private/config/cancel_sound.mp3");
            assetsFileUtilsHelper.deleteFile("/private/config/clear_sound.mp3");
            assetsFileUtilsHelper.deleteFile("/private/config/ok_sound.mp3");
            assetsFileUtilsHelper.deleteFile("/private/config/blind5pinbeep.wav");
            assetsFileUtilsHelper.deleteFile("/private/config/left_area_keyboard_below.wav");
            assetsFileUtilsHelper.deleteFile("/private/config/central_area_keyboard_below.wav");
            assetsFileUtilsHelper.deleteFile("/private/config/right_area_keyboard_below.wav");
            assetsFileUtilsHelper.deleteFile("/private/config/cancel_sound.wav");
            assetsFileUtilsHelper.deleteFile("/private/config/clear_sound.wav");
            assetsFileUtilsHelper.deleteFile("/private/config/ok_sound.wav");
            // Setting the flag after the deletes mirrors customBlindPinPadAudioFile. Its result is
            // only logged, and the method returns nothing.
            boolean bool = Utils.setProperty("sys.xgd.needUpdateAudioFile", "true");
            LogUtils.debug("setProperty:{}",bool);
        } catch (Exception e) {
            LogUtils.error("removeAllBlindPinPadAudioFile error: {}",e.toString());
        }
    }

    /**
     * Enable tax usb.
     *
     * @return the int
     */
    @Override
    public int enableFiscalUsb(boolean enable) {
        // The 4-byte buffer carries the request: only its first byte is set. The 128-byte buffer
        // and the two one-element length arrays are passed to the native call along with it.
        byte[] outData = new byte[4];
        byte[] inData = new byte[128];
        int[] inLen = new int[1];
        int[] outLen = new int[1];
        // The first byte is 0x31 when enabling and 0x30 when disabling.
        if (!enable) {
            outData[0] = 0x30;
        } else {
            outData[0] = 0x31;
        }
        // Unlike the service calls, this native call is not wrapped in try/catch, so a native
        // failure propagates to the caller.
        int ret = Ddi.ddi_general_interface(0x15, 0x01, outData, inLen, inData, outLen);
        LogUtils.debug("enableTaxUsb ddi_general_interface return:{}",ret);
        // Any non-zero native code is collapsed to -1.
        if (ret == 0) {
            return 0;
        } else {
            return -1;
        }
    }


    /**
     * setTime
     *
     * @param time at least 14 characters long
     * @return 0 is success, -1 is failure, -2 is invalid input.
     */
    @Override
    public int setSystemClock(String time) {
        LogUtils.debug("setSystemClock datetime:{}",time);
        // The null test runs before length(), so a null time returns -2 instead of throwing. Only
        // the length is checked; the format is left to the service.
        if(time==null || time.length()<14){
            return -2;
        }
        try {
            // A false result from the service and a thrown call both end as -1.
            boolean ret = SystemServiceHelper.getInstance().getSystemManager().setSysTime(time);
            LogUtils.debug("setSysTime bool:{}", ret);
            if (ret) {
                return 0;
            }
        } catch (Exception e) {
            LogUtils.error("setSystemClock service error", e);
        }
        return -1;
    }

    @Override
    public boolean isSupportBlindPinPad() {
        LogUtils.debug("isSupportBlindPinPad");
        boolean bool = false;
        try {
            // Only a native result of exactly 1 means support. Any other value, or a failure,
            // leaves false.
            int ret = Ddi.ddi_sys_pin_blind_support();
            LogUtils.debug("ddi_sys_pin_blind_support----ret:{}",ret);
            bool =  (ret==1);
        } catch (Exception | Error e) {
            LogUtils.error("isSupportBlindPinPad error:{}",e.toString());
        }
        return bool;
    }

    @Override
    public boolean isSupportRkl() {
        LogUtils.debug("isSupportRkl");
        try {
            // Both properties default to "false", so a missing property counts as not set.
            final String apkEcc = Utils.getProperty("ro.xgd.support.apkecc", "false");
            final String safeEcc = Utils.getProperty("ro.xgd.safe.ecc", "false");
            LogUtils.debug("eccType:{} apkEcc:{}",safeEcc,apkEcc);
            // If either property is exactly "true", the certificate query below is skipped and the
            // method returns true.
            if (!"true".equals(safeEcc) && !"true".equals(apkEcc) ) {
                int[] outLen = new int[1];
                byte[] outData = new byte[2048];
                // Asks the native layer for certificate information into a 2048-byte buffer.
                // outLen[0] receives the number of bytes written.
                int ret = GeneralDdi.ddi_rkl_getcertinfo(0, 0, 1, outLen, outData);
                LogUtils.debug("ddi_rkl_getcertinfo ret:{} outLen:{}",ret,outLen[0]);
                if(ret != 0){
                    return false;
                }
                // A zero or negative length means no certificate data, so the answer is false even
                // when ret was 0.
                if (outLen[0] <= 0) {
                    return false;
                } else {
                    // The copy is made only to log the returned bytes as hex; the data is not
                    // checked further.
                    byte[] data = Arrays.copyOfRange(outData, 0, outLen[0]);
                    LogUtils.debug("ddi_rkl_getcertinfo outData:{}",ByteUtils.byteArray2HexString(data));
                }
            }
            // Reached when the property check short-circuits or when a non-empty certificate was
            // returned.
            return true;
        }catch (Exception | Error e){
            LogUtils.error("isSupportRkl error:{}",e.toString());
        }
        return false;
    }

    /**
     * Worked example: raw -7 (update incompatible) becomes -20107. Success, raw 1, becomes 0.
     */
    private int installResultConvert(int installResult) {
        LogUtils.debug("installResultConvert installResult = {}", installResult);
        int result;
        switch (installResult) {
            case SYSTEM_INSTALL_SUCCESS:
                result = 0;
                break;
            case SYSTEM_INSTALL_ALREADY_EXISTS:
                result = -20101;
                break;
            case SYSTEM_INSTALL_INVALID_APK:
                result = -20102;
                break;
            case SYSTEM_INSTALL_INVALID_URI:
                result = -20103;
                break;
            case SYSTEM_INSTALL_INSUFFICIENT_STORAGE:
                result = -20104;
                break;
            case SYSTEM_INSTALL_DUPLICATE_PACKAGE:
                result = -20105;
                break;
            case SYSTEM_INSTALL_NO_SHARED_USER:
                result = -20106;
                break;
            case SYSTEM_INSTALL_UPDATE_INCOMPATIBLE:
                result = -20107;
                break;
            case SYSTEM_INSTALL_SHARED_USER_INCOMPATIBLE:
                result = -20108;
                break;
            case SYSTEM_INSTALL_MISSING_SHARED_LIBRARY:
                result = -20109;
                break;
            case SYSTEM_INSTALL_REPLACE_COULDNT_DELETE:
                result = -20110;
                break;
            case SYSTEM_INSTALL_DEXOPT:
                result = -20111;
                break;
            // Every raw code without a case, including 0 and positive values other than 1, becomes
            // -1.
            default:
                result = -1;
                break;
        }

        LogUtils.debug("installResultConvert result = {}", result);
        return result;
    }

    /**
     * Worked example: raw -5 (aborted) becomes -20205. Any unlisted code becomes -1.
     */
    private int uninstallResultConvert(int uninstallResult) {
        LogUtils.debug("uninstallResultConvert uninstallResult = {}", uninstallResult);
        int result;
        switch (uninstallResult) {
            case SYSTEM_UNINSTALL_SUCCESS:
                result = 0;
                break;
            case SYSTEM_UNINSTALL_INTERNAL_ERROR:
                result = -20201;
                break;
            case SYSTEM_UNINSTALL_DEVICE_POLICY_MANAGER:
                result = -20202;
                break;
            case SYSTEM_UNINSTALL_USER_RESTRICTED:
                result = -20203;
                break;
            case SYSTEM_UNINSTALL_OWNER_BLOCKED:
                result = -20204;
                break;
            case SYSTEM_UNINSTALL_ABORTED:
                result = -20205;
                break;
            default:
                result = -1;
                break;
        }

        LogUtils.debug("uninstallResultConvert result = {}", result);
        return result;
    }

    /**
     * Worked example: 0 becomes 0, and -3 (no match) becomes -20301. Raw -4 has no case and
     * becomes -1.
     */
    private int updateTmsResultConvert(int updateTmsResult) {
        LogUtils.debug("updateTmsResultConvert updateTmsResult = {}", updateTmsResult);
        int result;

        switch (updateTmsResult) {
            case SYSTEM_UPDATETMS_SUCCESS:
                result = 0;
                break;
            case SYSTEM_UPDATETMS_PATH_NULL:
            // A null path and a missing file both become -2, the same code the callers return for
            // an empty path.
            case SYSTEM_UPDATETMS_FILE_NOT_EXIST:
                result = -2;
                break;
            case SYSTEM_UPDATETMS_NO_MATCH:
                result = -20301;
                break;
            case SYSTEM_UPDATETMS_UPDATE_FAILED:
                result = -20302;
                break;
            default:
                result = -1;
                break;
        }

        LogUtils.debug("updateTmsResultConvert result = {}", result);
        return result;
    }

    /**
     * Resolves the command base used by shutDownDevice. An explicit base property wins; otherwise
     * the device model picks a base, and 0 means no match.
     */
    private int getCMDBASE() {
        int cmdBase = Utils.getPropertyInt("ro.xgd.pss.basecmd");
        // Only a positive value counts as an override, so a missing property or a zero or negative
        // value falls through to the model lookup.
        if (cmdBase > 0) {
            return cmdBase;
        }
        // The vendor type property is read first, and the product model property is given as its
        // fallback, with an empty string as the last resort.
        String model = Utils.getProperty("ro.xgd.type", Utils.getProperty("ro.product.model", ""));
        // Only "N5s" is compared without regard to case. Every other name must match exactly, so
        // "n6" falls through and gets 0.
        if ("N5s".equalsIgnoreCase(model) || "N6".equals(model)) {
            return CMD_N5S_BASE;
        } else if ("N5".equals(model)) {
            return CMD_N5_BASE;
        } else if ("N86".equals(model)) {
            return CMD_N86_BASE;
        } else if ("N3".equals(model)) {
            return CMD_N3_BASE;
        } else if ("F900".equals(model)) {
            // This base has no named constant; F900 is the only model that gets it.
            return 40000000;
        } else if ("N5PRO".equals(model)) {
            return CMD_N5P_BASE;
        } else if ("UN20".equals(model)) {
            return CMD_UN20_BASE;
        } else if ("N82".equals(model) || "N6S".equals(model)) {
            return CMD_N82_BASE;
        }
        // With no match the base is 0, so shutDownDevice would send the bare offset 201226.
        return 0;
    }
}
