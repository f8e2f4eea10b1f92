/*
 * Implements the SPISys system-control interface for the payment terminal by forwarding each call
 * to one of the injected remote managers, the BasicOptV2 handle, the custom API, or the
 * SunmiPayKernel singleton. Most methods follow one shape: write a start entry to the shared file
 * logger, read the SunmiServices availability flag, check parameters, make the remote call, then
 * turn a nonzero code, a false reply or a RemoteException into an SPSysException. Interface
 * methods with no backing call throw METHOD_UNAVAILABLE at once. Install, uninstall and firmware
 * update block the caller while polling static result slots that their listeners fill, so two
 * overlapping calls of the same kind would read one shared slot.
 */
package br.com.priritix.tectoysallmodules;

import android.app.sunmi.NTPServerParam;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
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
import br.com.calmeza.sys.enums.ERepeat;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.certificatemanager.ICertificateManager;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.devicemanager.IDeviceManager;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;
import com.sunmi.tmsmaster.aidl.systemmanager.ISystemManager;
import com.sunmi.tmsmaster.aidl.systemuimanager.ISystemUIManager;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Pattern;

import lombok.SneakyThrows;
import sunmi.paylib.SunmiCustomApi;
import sunmi.paylib.SunmiPayKernel;
import sunmi.paylib.adapter.bean.ResultInfo;

public class SunmiSystemService implements SPISys {

    // Navigation bar item flags used by setHideNavigationBarItems
    private static final int ENAVIGATION_BAR_HOME = 2097152;
    /**
     * Each flag is a distinct power of two, so the flags combine with bitwise OR without
     * overlapping. All three together give 2097152 + 4194304 + 16777216 = 23068672, the mask
     * enableNavigationBarSP sends to hide every key.
     */
    private static final int ENAVIGATION_BAR_BACK = 4194304;
    private static final int ENAVIGATION_BAR_RECENT = 16777216;

    /**
     * The only slot indexes switchSimCardSP accepts; any other value makes it return false without
     * a remote call.
     */
    private static final int SIM_CARD_SOLT_1 = 0;
    private static final int SIM_CARD_SOLT_2 = 1;

    /**
     * Every handle is set once by the constructor and never reassigned. Most methods copy the one
     * they need into a local before use. The constructor does not check for null, so a missing
     * handle shows up as a NullPointerException at the first call that uses it, not at
     * construction.
     */
    public final Context context;
    public final ISystemManager systemManager;
    public final ISystemUIManager systemUiManager;
    public final IDeviceInfo deviceInfo;
    public final ISoftwareManager softwareManager;
    /**
     * Backs the buzzer, LED, navigation-bar masks, scheduled reboot, random bytes, wakeup sources
     * and function keys. The non-P3 branch of enableStatusBarSP does not use this field; it goes
     * through SunmiPayKernel.getInstance().mBasicOptV2 instead.
     */
    public final BasicOptV2 basicOpt;
    public final IDeviceManager deviceManager;
    public final INetworkManager networkManager;
    public final ICertificateManager certificateManager;
    public final IServicePreference servicePreference;
    /**
     * Calls on this handle are wrapped in catch (Exception) rather than catch (RemoteException),
     * so runtime failures are caught as well. Most of them are reported as SERVICE_UNAVAILABLE;
     * addServiceSP reports GENERIC_ERROR instead. The language fallback in setSystemLanguageSP
     * uses the payment kernel's own custom API, not this field.
     */
    public final SunmiCustomApi customApi;

    /**
     * Only stores the references and makes no remote call, so construction cannot fail because of
     * service state. Availability is checked on each call through SunmiServices, never here.
     */
    public SunmiSystemService(
            Context context,
            SunmiCustomApi customApi,
            BasicOptV2 basicOpt,
            IDeviceInfo deviceInfo,
            ISoftwareManager softwareManager,
            IDeviceManager deviceManager,
            ISystemUIManager systemUiManager,
            ISystemManager systemManager,
            INetworkManager networkManager,
            ICertificateManager certificateManager,
            IServicePreference servicePreference
    ) {
        this.context = context;
        this.basicOpt = basicOpt;
        this.deviceManager = deviceManager;
        this.networkManager = networkManager;
        this.certificateManager = certificateManager;
        this.servicePreference = servicePreference;
        this.customApi = customApi;
        this.softwareManager = softwareManager;
        this.deviceInfo = deviceInfo;
        this.systemUiManager = systemUiManager;
        this.systemManager = systemManager;
    }

    @Override
    @SneakyThrows
    public final void addServiceSP(
            String service,
            IBinder binder
    ) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "AddService started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(service)) {
                StringLogHelper.log("AddService Param sent by user: service: ", service, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                try {
                    // Step 3: Receive return from the manufacturer's method
                    customApi.addService(service,binder);
                } catch (Exception e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "AddService",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(
                            EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                            ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                            new Exception(e.getMessage())
                    );
                }
            } else {
                // The empty-name branch logs with RESULT_IS_NULL wording but throws with the
                // GENERIC_ERROR code, and wraps that same wording as the cause.
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "AddService - " + ESysReturnsSP.RESULT_IS_NULL.getRetString(),
                        new SPSysException(ESysReturnsSP.GENERIC_ERROR)
                );
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception(ESysReturnsSP.RESULT_IS_NULL.getRetString())
                );
            }
        } else {
            // PosLogHelper decides how an unavailable service is reported. The return after it is
            // what the caller gets if that helper comes back normally. Every method that calls
            // this helper has the same structure, with a return value of false, -1, null, a
            // generic error code or nothing.
            PosLogHelper.throwServiceUnavailable("AddService");
            return;
        }
    }

    /**
     * Sounds one buzzer tone at the mode's frequency for playDelayMs. The first and last argument
     * positions get 1; the four-argument overload fills those same positions from its number and
     * volume parameters. A null mode fails with a NullPointerException at the log line, outside
     * the try, so it is not turned into an SPSysException.
     */
    @Override
    @SneakyThrows
    public final boolean beepSP(EBeepModeSP eBeerStatus, int playDelayMs) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "beep started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "beep Param sent by user: EBeepModeSP: " + eBeerStatus.name() + "\ntimeMs: " + playDelayMs,
                    null
            );
            try {
                // Step 2: Receive return from the manufacturer's method
                basicOpt.buzzerOnDevice(1, eBeerStatus.getFreq(), playDelayMs, 1);
                // True means only that buzzerOnDevice did not throw RemoteException; no result
                // from the device is examined.
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "beep",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("beep");
            return false;
        }
    }

    /**
     * Pure delegation to PermissionChecker with the stored context. Unlike most methods it neither
     * logs nor checks service availability, so it answers even when the remote services are down.
     */
    @Override
    public final boolean checkPermissionSP(String method, String param) {
        return PermissionChecker.hasPermission(method, param, context);
    }

    /**
     * Cancels a scheduled reboot through basicOpt. Zero from the device means success. Any other
     * code is logged and thrown as the SPSysException that SpReturnCodes.sysResult maps it to, so
     * callers see the device's specific reason rather than a generic failure.
     */
    @Override
    @SneakyThrows
    public final boolean clearScheduleRebootSP() {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "ClearScheduleReboot started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = basicOpt.clearScheduleReboot();
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return true;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "ClearScheduleReboot",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    // sysResult is called twice, once for the log text and once for the thrown
                    // exception. Both calls get the same code, so the logged text and the thrown
                    // result agree. The same pairing appears wherever a nonzero code is reported.
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "ClearScheduleReboot",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("ClearScheduleReboot");
            return false;
        }
    }

    /**
     * Delegates to PosMenuDisabler with no availability check and no logging.
     */
    @Override
    public final void disablePosMenuSP(Map appInfo) throws SPSysException {
        // A new PosMenuDisabler is built on each call with the stored context. appInfo is passed
        // on exactly as received, with no check here, so a null map reaches the disabler.
        new PosMenuDisabler(context).disablePosMenus(appInfo);
    }

    /**
     * No backing call on this device: throws METHOD_UNAVAILABLE for either value of enable,
     * without logging and without touching any service.
     */
    @Override
    public final boolean enableADBandMTPSP (boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Enables or disables an installed package through the software manager. A null or empty
     * package name is rejected with GENERIC_ERROR before any remote call. A false reply from
     * switchAppEnable becomes OPERATION_FAILED, and a RemoteException becomes SERVICE_UNAVAILABLE,
     * so each failure kind has its own code.
     */
    @Override
    @SneakyThrows
    public final void enableApplicationSP(String namePackage, boolean enable) {
        ISoftwareManager softwareManager = this.softwareManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableApplication started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(namePackage)) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableApplication Param sent by user: name: " + namePackage + "\nenable: " + enable,
                        null
                );
                try {
                    // Step 3: Receive return from the manufacturer's method
                    boolean retOper = softwareManager.switchAppEnable(namePackage,enable);
                    // Step 4: Validate result from manufacturer's method
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "EnableApplication Value sent by manufacturer: \n switchAppEnable: " + retOper,
                            new SPSysException(ESysReturnsSP.OPERATION_FAILED)
                    );
                    if (retOper) {
                        return;
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "EnableApplication",
                                new Exception("The manufacturer's method had an unexpected return: " + false)
                        );
                        throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "EnableApplication",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableApplication - " + "The parameter sent is null",
                        null
                );
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableApplication");
            return;
        }
    }

    /**
     * Switches automatic network time on or off through the device manager; a false reply is
     * reported as OPERATION_FAILED. isAutoTimeSP reads the setting back locally through
     * AutoTimeChecker and the context, not through this manager.
     */
    @Override
    @SneakyThrows
    public final void enableAutoTimeSP(boolean enable) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableAutoTime started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableAutoTime Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper =deviceManager.enableAutoTime(enable);
                // Step 3: Validate result from manufacturer's method
                if (retOper) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "EnableApplication",
                            new Exception("The manufacturer's method had an unexpected return: " + false)
                    );
                    throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableAutoTime",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableAutoTime");
            return;
        }
    }

    /**
     * Same flow as enableAutoTimeSP but for the time zone. A false reply from enableAutoTimeZone
     * becomes OPERATION_FAILED. The read-back partner, isAutoTimeZoneSP, uses TimeZoneChecker with
     * the context rather than the device manager.
     */
    @Override
    @SneakyThrows
    public final void enableAutoTimeZoneSP(boolean enable) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableAutoTimeZone started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableAutoTimeZone Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper =deviceManager.enableAutoTimeZone(enable);
                // Step 3: Validate result from manufacturer's method
                if (retOper) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "EnableAutoTimeZone",
                            new Exception("The manufacturer's method had an unexpected return: False")
                    );
                    throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableAutoTimeZone",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableAutoTimeZone");
            return;
        }
    }

    /**
     * Not supported here; throws METHOD_UNAVAILABLE at once for either value of enable, with no
     * log entry.
     */
    @Override
    public final void enableBaseUsbSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The custom API call returns nothing that is checked, so success means only that it did not
     * throw. Any exception, not only RemoteException, becomes SERVICE_UNAVAILABLE.
     */
    @Override
    @SneakyThrows
    public final void enableEthernetTetherSP(boolean isEnable) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableEthernetTether started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableEthernetTether Param sent by user: enable: ", isEnable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                customApi.enableEthernetTether(isEnable);
                return;
            }catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableEthernetTether",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableEthernetTether");
            return;
        }
    }

    /**
     * Returns true whenever enableKeyEvent completes, since no status is read from it. The false
     * return belongs to the unavailable path; a RemoteException throws SERVICE_UNAVAILABLE instead
     * of returning false.
     */
    @Override
    @SneakyThrows
    public final boolean enableKeyEventSP(boolean isEnable) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableKeyEvent started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableKeyEvent Param sent by user: enable: ", isEnable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.enableKeyEvent(isEnable);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableKeyEvent",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableKeyEvent");
            return false;
        }
    }

    /**
     * Toggles location through the device manager. As in enableKeyEventSP, true reflects only that
     * the call did not throw. getLocationModeSP reads the mode back through LocationModeReader,
     * while setLocationModeSP is not supported at all.
     */
    @Override
    @SneakyThrows
    public final boolean enableLocationSP(boolean isEnable) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableLocation started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableLocation Param sent by user: enable: ", isEnable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.enableLocation(isEnable);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableLocation",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableLocation");
            return false;
        }
    }

    /**
     * Shows or hides the navigation keys through the hide mask, not through the bar-visibility
     * call that showNavigationBarSP uses. Enabling sends 0 and disabling sends BACK | HOME |
     * RECENT = 23068672. Each call sends a whole mask, so this replaces any single-key state left
     * by enableNavigationKeySP. Zero is success; any other code is mapped and thrown.
     */
    @Override
    @SneakyThrows
    public final void enableNavigationBarSP(boolean enable) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableNavigationBar started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableNavigationBar Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret;
                // A mask of 0 names no key to hide.
                if (enable) {
                    ret = basicOpt.setHideNavigationBarItems(0);
                } else {
                    ret = basicOpt.setHideNavigationBarItems(
                            ENAVIGATION_BAR_BACK |
                                    ENAVIGATION_BAR_HOME |
                                    ENAVIGATION_BAR_RECENT
                    );
                }
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "EnableNavigationBar",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableNavigationBar",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableNavigationBar");
            return;
        }
    }

    /**
     * Hides a chosen set of navigation keys, or shows them all again. The enum is turned into a
     * mask with the flag constants; for example BACK_RECENT gives 4194304 | 16777216 = 20971520,
     * and BACK_HOME_RECENT gives 23068672. A null navigationKeyStatus fails with a
     * NullPointerException at the log line, before the switch.
     */
    @Override
    @SneakyThrows
    public final void enableNavigationKeySP(ENavigationKeySP navigationKeyStatus, boolean enable) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableNavigationKey started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "EnableNavigationKey Param sent by user: ENavigationKeySP: " + navigationKeyStatus.name() + "\nenable: " + enable,
                    null
            );
            // Starts at 0 so that, if no case matches, a disable request sends an empty mask.
            int placeKey = 0;
            switch (navigationKeyStatus) {
                case BACK:
                    placeKey = ENAVIGATION_BAR_BACK;
                    break;
                case HOME:
                    placeKey = ENAVIGATION_BAR_HOME;
                    break;
                case RECENT:
                    placeKey = ENAVIGATION_BAR_RECENT;
                    break;
                case BACK_HOME:
                    placeKey = ENAVIGATION_BAR_HOME | ENAVIGATION_BAR_BACK;
                    break;
                case BACK_RECENT:
                    placeKey = ENAVIGATION_BAR_BACK | ENAVIGATION_BAR_RECENT;
                    break;
                case RECENT_HOME:
                    placeKey = ENAVIGATION_BAR_RECENT | ENAVIGATION_BAR_HOME;
                    break;
                case BACK_HOME_RECENT:
                    placeKey = ENAVIGATION_BAR_RECENT | ENAVIGATION_BAR_HOME | ENAVIGATION_BAR_BACK;
                    break;
            }
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret;
                // Disabling sends only the chosen keys' mask and never merges it with an earlier
                // one: hiding HOME after hiding BACK sends HOME's flag alone, 2097152.
                if (!enable) {
                    ret = basicOpt.setHideNavigationBarItems(placeKey);
                    if (ret != 0) {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "EnableNavigationKey",
                                new Exception(SpReturnCodes.sysResult(ret).getRetString())
                        );
                        throw new SPSysException(SpReturnCodes.sysResult(ret));
                    }
                } else {
                    // Enabling ignores which key was named and sends 0, the same mask
                    // enableNavigationBarSP uses to show every key. Enabling just BACK therefore
                    // also brings back any other key that was hidden.
                    ret = basicOpt.setHideNavigationBarItems(0);
                    if (ret != 0) {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "EnableNavigationKey",
                                new Exception(SpReturnCodes.sysResult(ret).getRetString())
                        );
                        throw new SPSysException(SpReturnCodes.sysResult(ret));
                    }
                }
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableNavigationKey",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableNavigationKey");
            return;
        }
    }

    /**
     * Turns the power key on or off through the device manager; isPowerKeyEnabledSP reads the
     * state back through the same manager. No result is checked, so only a RemoteException counts
     * as failure.
     */
    @Override
    @SneakyThrows
    public final void enablePowerKeySP(boolean enable) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnablePowerKey started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnablePowerKey Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.enablePowerKey(enable);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnablePowerKey",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnablePowerKey");
            return;
        }
    }

    /**
     * Screen-saver switching has no backing call; throws METHOD_UNAVAILABLE without logging.
     */
    @Override
    public final void enableScreenSaverSP(boolean enable) throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Screenshot control is not supported; throws METHOD_UNAVAILABLE immediately.
     */
    @Override
    public final void enableScreenshotSP(boolean enable) throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Same structure as enablePowerKeySP but for short presses, through enableShortPressPowerKey.
     * Nothing is returned or checked, so a RemoteException is the only failure reported.
     */
    @Override
    @SneakyThrows
    public final void enableShortPressPowerKeySP(boolean enable) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableShortPressPowerKey started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableShortPressPowerKey Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.enableShortPressPowerKey(enable);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableShortPressPowerKey",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableShortPressPowerKey");
            return;
        }
    }

    /**
     * Forwards the flag to the custom API. The call's outcome is not read, and any exception it
     * throws, checked or runtime, becomes SERVICE_UNAVAILABLE.
     */
    @Override
    @SneakyThrows
    public final void enableShutdownConfirmSP(boolean isEnable) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableShutdownConfirm started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableShutdownConfirm Param sent by user: enable: ", isEnable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                customApi.enableShutdownConfirm(isEnable);
                return;
            }catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableShutdownConfirm",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableShutdownConfirm");
            return;
        }

    }

    /**
     * Allows or blocks the status bar. On P3 models other than MIX it calls
     * setStatusBarAndQsPanelVisible, whose first argument pairs with
     * getStatusBarAndQsPanelVisible(1) and whose second pairs with
     * getStatusBarAndQsPanelVisible(2). Other models set the drop-down mode through the
     * SunmiPayKernel singleton: 0 to allow, 1 to block. Build.MODEL needs at least two characters,
     * or substring throws StringIndexOutOfBoundsException, which the RemoteException catch does
     * not handle.
     */
    @Override
    @SneakyThrows
    public final void enableStatusBarSP(boolean enable) {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableStatusBar started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableStatusBar Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // P3 models (except MIX) use the system UI manager; the others use the payment kernel
                if (Build.MODEL.substring(0, 2).contains("P3") && !Build.MODEL.contains("MIX")) {
                    // Reading query 1 first and passing it back unchanged means only the second
                    // argument moves. showStatusBarSP does the reverse: it reads query 2 back and
                    // changes only the first argument.
                    boolean statusBarVisible = systemUiManager.getStatusBarAndQsPanelVisible(1);
                    // Step 2: Receive return from the manufacturer's method
                    boolean status = systemUiManager.setStatusBarAndQsPanelVisible(statusBarVisible, enable);
                    // Step 3: Validate result from manufacturer's method
                    if (status) {
                        return;
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "EnableStatusBar",
                                new Exception("The manufacturer's method had an unexpected return: " + false)
                        );
                        throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
                    }
                } else {
                    // Step 2: Receive return from the manufacturer's method
                    int ret = SunmiPayKernel.getInstance().mBasicOptV2.setStatusBarDropDownMode(enable ? 0 : 1);
                    // Step 3: Validate result from manufacturer's method
                    if (ret == 0) {
                        return;
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "EnableStatusBar",
                                new Exception("The manufacturer's method had an unexpected return: " + false)
                        );
                        // The thrown exception carries the drop-down call's own code mapped
                        // through sysResult, not OPERATION_FAILED.
                        throw new SPSysException(SpReturnCodes.sysResult(ret));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableStatusBar",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableStatusBar");
            return;
        }
    }

    /**
     * Turns the USB permission dialog on or off through the device manager. The outcome of
     * enableUsbPermissionDialog is not read, so only a RemoteException counts as failure.
     */
    @Override
    @SneakyThrows
    public final void enableUsbPermissionDialogSP(boolean enable) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableShutdownConfirm started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableUsbPermissionDialog Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.enableUsbPermissionDialog(enable);
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableUsbPermissionDialog",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableShutdownConfirm");
            return;
        }
    }

    /**
     * Enables or disables the volume keys by customising function keys with bundles from
     * BundleFactory. The model is read from deviceInfo on every call, so a RemoteException there
     * also ends as SERVICE_UNAVAILABLE. A null model would throw a NullPointerException at equals,
     * which the RemoteException catch does not cover.
     */
    @Override
    @SneakyThrows
    public final void enableVolumeKeySP( boolean enable) {
        IDeviceInfo deviceInfo = this.deviceInfo;
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableVolumeKey started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("EnableVolumeKey Param sent by user: enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the POS model
                String modelo = deviceInfo.getModel();
                // On the P2-B only volume_2 is customised, and it always receives false regardless
                // of the enable argument.
                if (modelo.equals("P2-B")) {
                    // Step 3: Receive return from the manufacturer's method
                    int ret = basicOpt.customizeFunctionKey(BundleFactory.createBundle(false, "volume_2"));
                    // Step 4: Validate result from manufacturer's method
                    if (ret == 0) {
                        return;
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "EnableVolumeKey",
                                new Exception(SpReturnCodes.sysResult(ret).getRetString())
                        );
                        throw new SPSysException(SpReturnCodes.sysResult(ret));
                    }
                } else {
                    // Step 3: Receive return from the manufacturer's method
                    int ret = basicOpt.customizeFunctionKey(BundleFactory.createBundle(enable, "volume_1"));
                    // volume_2 is tried only when volume_1 returned 0, so a failure on the first
                    // key leaves the second untouched, and the first key's code is the one that
                    // gets mapped and thrown.
                    if (ret == 0) {
                        ret = basicOpt.customizeFunctionKey(BundleFactory.createBundle(enable, "volume_2"));
                    }
                    // Step 4: Validate result from manufacturer's method
                    if (ret == 0) {
                        return;
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "EnableVolumeKey",
                                new Exception(SpReturnCodes.sysResult(ret).getRetString())
                        );
                        throw new SPSysException(SpReturnCodes.sysResult(ret));
                    }
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableVolumeKey",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableVolumeKey");
            return;
        }
    }

    /**
     * Takes no argument and always passes true to enableWifiDHCP. Returns true when the call does
     * not throw; any exception becomes SERVICE_UNAVAILABLE.
     */
    @Override
    @SneakyThrows
    public final boolean enableWifiDHCPSP() {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "EnableWifiDHCP started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive manufacturer's return
                customApi.enableWifiDHCP(true);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "EnableWifiDHCP",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("EnableWifiDHCP");
            return false;
        }
    }

    /**
     * Log export is not supported; throws METHOD_UNAVAILABLE without looking at the path or the
     * time range.
     */
    @Override
    public final boolean getAppLogsSP(
            String savePath,
            String startTime,
            String endTime
    ) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Whitelist reading is not supported; neither pwd nor caller is used before METHOD_UNAVAILABLE
     * is thrown.
     */
    @Override
    public final List getAppsWhitelistSP(
        byte[] pwd,
        ASCallerSP caller
    ) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Base-station info is not available here; throws METHOD_UNAVAILABLE.
     */
    @Override
    public final SPBaseInfo getBaseInfoSP() throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Formats the current device time as 14 digits, yyyyMMddHHmmss, the same layout setDateSP
     * accepts. No remote service is involved, so it works even when SunmiServices reports
     * unavailable. The formatter uses the default locale, unlike the Locale.US parser in
     * setDateSP.
     */
    @Override
    public final String getDateSP() {
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetDate started",
                null
        );
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        return sdf.format(calendar.getTime());
    }

    /**
     * Returns a version string fixed in code; nothing is read from the device.
     */
    @Override
    public final String getDevInterfaceVerSP() {
        String ret = "1.7.1";
        return ret;
    }

    /**
     * Delegates to LocationModeReader with no availability check or logging.
     */
    @Override
    public final int getLocationModeSP() throws SPSysException {
        // A new LocationModeReader is created on each call, so no state is kept between reads, and
        // it runs even when SunmiServices reports unavailable.
        return new LocationModeReader(context).getLocationMode();
    }

    /**
     * Reads the NTP server from the custom API and copies it into the interface's
     * SPNtpServerParam. A null reply is logged and returned as null rather than thrown, so callers
     * must handle null on that path.
     */
    @Override
    @SneakyThrows
    public final SPNtpServerParam getNTPServerParamSP() {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetNTPServerParam started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                NTPServerParam objReturn = customApi.getNTPServerParam();
                // Step 3: Validate result from manufacturer's method
                if (objReturn == null) {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "GetNTPServerParam - " + ESysReturnsSP.RESULT_IS_NULL.getRetString(),
                            null
                    );
                    return null;
                }
                // Step 4: Return parameter conversion
                SPNtpServerParam ret = new SPNtpServerParam();
                ret.setNtpServer(objReturn.getNtpServer());
                // Only the server is copied from the platform object; the timeout is always
                // reported as 0.
                ret.setTimeout(0L);
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "GetNTPServerParam",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("GetNTPServerParam");
            return null;
        }
    }

    /**
     * Turns the ROM version string into an int by deleting every dot, so a ROM version 1.2.3
     * becomes 123. If anything other than digits remains, Integer.parseInt throws
     * NumberFormatException, which the RemoteException catch does not handle, so it reaches the
     * caller unchanged. A null version throws NullPointerException at replace.
     */
    @Override
    @SneakyThrows
    public final int getOSVersion() {
        IDeviceInfo deviceInfo = this.deviceInfo;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetOSVersion started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                String ret = deviceInfo.getROMVersion();
                // replace removes every dot, not only the first one, so all version components are
                // joined into one number.
                ret = ret.replace(".", "");
                // Step 2: Return the version without decimal point
                return Integer.parseInt(ret);
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "GetOSVersion",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("GetOSVersion");
            return -1;
        }
    }

    /**
     * Returns the PED mode code exactly as basicOpt reports it, without passing it through
     * SpReturnCodes.
     */
    @Override
    @SneakyThrows
    public final int getPedModeSP() {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetPedMode started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = basicOpt.getPedMode();
                return ret;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "GetPedMode",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("GetPedMode");
            return -1;
        }
    }

    /**
     * Unlike most methods here, failures never throw. A RemoteException and an unavailable service
     * both log and return null, so callers must check for null as well as for an empty list. The
     * list is read from the same software manager that setProhibitUninstallSP writes to.
     */
    @Override
    public final List getProhibitUninstallAppsSP() {
        ISoftwareManager softwareManager = this.softwareManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "getProhibitUninstallAppsSP started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                List<String> params = softwareManager.getUndeletableAppList();
                return params;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "getProhibitUninstallAppsSP",
                        new Exception(e.getMessage())
                );
                return null;
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "getProhibitUninstallAppsSP - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            return null;
        }
    }

    /**
     * Fills a new buffer with random bytes from the device. Zero from sysGetRandom returns the
     * buffer; any other code is mapped and thrown.
     */
    @Override
    @SneakyThrows
    public final byte[] getRandomSP( int lenRandom) {
        byte[] result ;
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetRandom started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            LogHelper.log("GetRandom Param sent by user:  len: ", lenRandom, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            // The requested length is clamped to 0..256 before allocation: -5 gives an empty array
            // and 300 gives 256 bytes. A caller asking for more than 256 must not assume the
            // returned array has the requested length.
            if (lenRandom < 0) {
                lenRandom = 0;
            }
            if (lenRandom > 256) {
                lenRandom = 256;
            }
            // The array length and the count passed to sysGetRandom are the same clamped value, so
            // the two always agree.
            result = new byte[lenRandom];
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = basicOpt.sysGetRandom(result, lenRandom);
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return result;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "GetRandom",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "GetRandom",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("GetRandom");
            return null;
        }
    }

    /**
     * Returns getScreenTimeout's value unchanged, with no unit conversion.
     */
    @Override
    @SneakyThrows
    public final int getScreenOffTimeSP() {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetScreenOffTime started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = deviceManager.getScreenTimeout();
                return ret;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "GetScreenOffTime",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("GetScreenOffTime");
            return -1;
        }
    }

    /**
     * No screen-saver query exists here; throws METHOD_UNAVAILABLE.
     */
    @Override
    public final String getScreenSaverSP() throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * State lamps are not supported; throws METHOD_UNAVAILABLE without creating an SPIStateLamp.
     */
    @Override
    public final SPIStateLamp getStateLampSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns the JVM default Locale's toString, e.g. en_US, language and country joined by an
     * underscore. This is not the value setSystemLanguageSP sent, which goes through
     * LanguageResolver first. No availability check is done.
     */
    @Override
    public final String getSystemLanguageSP() {
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetSystemLanguage started",
                null
        );
        Locale currentLocale = Locale.getDefault();
        return currentLocale.toString();
    }

    /**
     * Extended terminal info is not supported; throws METHOD_UNAVAILABLE.
     */
    @Override
    public final byte[] getTermInfoExtSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * USB mode reading is not supported; setUsbModeSP is equally unsupported.
     */
    @Override
    public final int getUsbModeSP() throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns isWifiHotspotEnable's boolean as is. Any exception from the custom API becomes
     * SERVICE_UNAVAILABLE, so false always means the hotspot was reported off, or the unavailable
     * path was taken.
     */
    @Override
    @SneakyThrows
    public final boolean getWifiHotspotStatusSP() {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "GetWifiHotspotStatus started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean ret = customApi.isWifiHotspotEnable();
                return ret;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "GetWifiHotspotStatus",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("GetWifiHotspotStatus");
            return false;
        }
    }

    /**
     * Installs an APK and blocks until InstallAppListener stores a result in the static
     * PedErrorCodes.defaultErrorCode. The slot holds -10000 while pending; the loop polls every
     * 200 ms with no timeout, so if the listener never writes, the call never returns. The path is
     * only logged, not checked for emptiness or existence.
     */
    @Override
    @SneakyThrows
    public final int installAppSP(String pathApk) {
        ISoftwareManager softwareManager = this.softwareManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "InstallApp started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            StringLogHelper.log("InstallApp Param sent by user: path: ", pathApk, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            // Step 2: Definition of success/failure codes
            int success = EGenericsReturnsSP.GENERIC_ERROR.getCode();
            try {
                // Step 3: Receive return from the manufacturer's method
                softwareManager.installApp(pathApk, new InstallAppListener());
                // Wait until the listener publishes a result (-10000 means pending)
                while ((success = PedErrorCodes.defaultErrorCode) == -10000) {
                    ThreadSleeper.sleepMillis(200);
                }
                // Sets the shared slot back to -10000 before returning, so the next install waits
                // for its own result instead of reading this one. Skipping this would make the
                // next call return immediately with a stale code.
                PedErrorCodes.defaultErrorCode = -10000;
                // The raw listener code is passed through SpReturnCodes.sysResult and its getCod
                // is returned, so the caller gets the interface's code rather than the device's.
                return SpReturnCodes.sysResult(success).getCod();
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "InstallApp",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("InstallApp");
            return EGenericsReturnsSP.GENERIC_ERROR.getCode();
        }
    }

    /**
     * Installs a system CA certificate from a file whose extension must be 0. The extension is
     * whatever follows the last dot: for abc.0 it is 0. A name with no dot gives lastIndexOf -1,
     * so substring(0) returns the whole name, and only a file named exactly 0 passes.
     * installSystemCA's boolean is returned as is, so a false does not throw.
     */
    @Override
    @SneakyThrows
    public final boolean installCA(String caFileFullPath) {
        ICertificateManager certificateManager = this.certificateManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "installCA started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(caFileFullPath)) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "installCA Param sent by user: caFileFullPath: " + caFileFullPath,
                        null
                );
                // exists and isFile are checked first, so a missing path or a directory fails with
                // INVALID_PARAMETER before any remote call.
                File certFile = new File(caFileFullPath);
                // Step 3.1: The file exists?
                if (certFile.exists()
                        && certFile.isFile()) {
                    String extensao = certFile.getName();
                    int pos = extensao.lastIndexOf(".");
                    String formatoArquivo = extensao.substring(pos + 1);
                    // Step 3.2: The file extension is it correct?
                    if (formatoArquivo.equalsIgnoreCase("0")) {
                        try {
                            // Step 4: Receive return from the manufacturer's method
                            boolean retOper =certificateManager.installSystemCA(caFileFullPath);
                            return retOper;
                        } catch (RemoteException e) {
                            e.printStackTrace();
                            CalmezaFileLogger.getInstance().writeLog(
                                    EModuleLogger.SPSys,
                                    "installCA",
                                    new Exception(e.getMessage())
                            );
                            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                        }
                    } else {
                        // Step 3.3: A extensão do arquivo não é a correta, mas é um arquivo
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "installCA",
                                new Exception("A extensão do arquivo não é a correta, mas é um arquivo.")
                        );
                        throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
                    }
                } else {
                    // Step 3.4: The path does not exist or is not a file
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "installCA",
                            new Exception("O caminho não existe ou não é um arquivo.")
                    );
                    throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "installCA - " + "The parameter sent is null",
                        null
                );
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("installCA");
            return false;
        }
    }

    /**
     * Read locally through AutoTimeChecker with the stored context, with no availability check,
     * logging or remote call. It pairs with enableAutoTimeSP, which writes through the device
     * manager.
     */
    @Override
    public final boolean isAutoTimeSP() throws SPSysException {
        return new AutoTimeChecker(context).isAutoTimeEnabled();
    }

    /**
     * Same local read as isAutoTimeSP, through TimeZoneChecker; it runs even when SunmiServices
     * reports unavailable.
     */
    @Override
    public final boolean isAutoTimeZoneSP() throws SPSysException {
        return new TimeZoneChecker(context).isAutoTimeZone();
    }

    /**
     * Returns the system UI manager's isNavigationBarEnabled as is. The hide masks sent by
     * enableNavigationBarSP and enableNavigationKeySP go through basicOpt, not through this
     * manager.
     */
    @Override
    @SneakyThrows
    public final boolean isNavigationBarEnabledSP() {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsNavigationBarEnabled started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper =systemUiManager.isNavigationBarEnabled();
                return retOper;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "IsNavigationBarEnabled",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("IsNavigationBarEnabled");
            return false;
        }
    }

    /**
     * Returns isNavigationBarVisible from the system UI manager. showNavigationBarSP changes
     * visibility through basicOpt.setNavigationBarVisibility.
     */
    @Override
    @SneakyThrows
    public final boolean isNavigationBarVisibleSP() {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsNavigationBarVisible started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper =systemUiManager.isNavigationBarVisible();
                return retOper;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "IsNavigationBarVisible",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("IsNavigationBarVisible");
            return false;
        }
    }

    /**
     * Builds a NavigationKeyChecker over the systemUiManager field before the availability check,
     * then answers for the named keys. Combined values need every key enabled; && stops at the
     * first disabled key, so later keys are not queried. A null eKeySps fails with a
     * NullPointerException at name().
     */
    @Override
    public final boolean isNavigationKeyEnabledSP(ENavigationKeySP eKeySps) throws SPSysException {
        NavigationKeyChecker navKeyChecker =
                new NavigationKeyChecker(systemUiManager);
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsNavigationKeyEnabled started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "IsNavigationKeyEnabled Param sent by user: ENavigationKeySP: " + eKeySps.name(),
                    null
            );
            // Key ids: 1 = back, 2 = home, 3 = recent
            switch (eKeySps) {
                case BACK:
                    return navKeyChecker.checkNavigationKey(1);
                case HOME:
                    return navKeyChecker.checkNavigationKey(2);
                case RECENT:
                    return navKeyChecker.checkNavigationKey(3);
                case BACK_HOME:
                    return navKeyChecker.checkNavigationKey(1) &&
                            navKeyChecker.checkNavigationKey(2);
                case BACK_RECENT:
                    return navKeyChecker.checkNavigationKey(1) &&
                            navKeyChecker.checkNavigationKey(3);
                case RECENT_HOME:
                    return navKeyChecker.checkNavigationKey(2) &&
                            navKeyChecker.checkNavigationKey(3);
                case BACK_HOME_RECENT:
                    return navKeyChecker.checkNavigationKey(1) &&
                            navKeyChecker.checkNavigationKey(2) &&
                            navKeyChecker.checkNavigationKey(3);
                // Reached only by an enum value not listed above, which reports the key as
                // disabled rather than throwing.
                default:
                    return false;
            }
        } else {
            PosLogHelper.throwServiceUnavailable("IsNavigationKeyEnabled");
            return false;
        }
    }

    /**
     * Base detection is not supported; throws METHOD_UNAVAILABLE.
     */
    @Override
    public final boolean isOnBaseSP() throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns the device manager's isPowerKeyEnabled as is, the state enablePowerKeySP writes.
     */
    @Override
    @SneakyThrows
    public final boolean isPowerKeyEnabledSP() {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsPowerKeyEnabled started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper =deviceManager.isPowerKeyEnabled();
                return retOper;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "IsPowerKeyEnabled",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("IsPowerKeyEnabled");
            return false;
        }
    }

    /**
     * Returns getStatusBarAndQsPanelVisible(2), the half that the P3 branch of enableStatusBarSP
     * sets through the second argument. It does not read the payment kernel's drop-down mode used
     * by the other branch.
     */
    @Override
    @SneakyThrows
    public final boolean isStatusBarEnabledSP() {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsStatusBarEnabled started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                return systemUiManager.getStatusBarAndQsPanelVisible(2);
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "IsStatusBarEnabled",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("IsStatusBarEnabled");
            return false;
        }
    }

    /**
     * Returns getStatusBarAndQsPanelVisible(1), the half that the P3 branch of showStatusBarSP
     * sets through the first argument.
     */
    @Override
    @SneakyThrows
    public final boolean isStatusBarVisibleSP() {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsStatusBarVisible started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper =systemUiManager.getStatusBarAndQsPanelVisible(1);
                return retOper;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "IsStatusBarVisible",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("IsStatusBarVisible");
            return false;
        }
    }

    /**
     * Returns the system manager's OTA flag as is. A RemoteException becomes SERVICE_UNAVAILABLE
     * rather than false.
     */
    @Override
    @SneakyThrows
    public final boolean isSystemOTAEnableSP() {
        ISystemManager systemManager = this.systemManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsSystemOTAEnable started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper =systemManager.isSystemOTAEnable();
                return retOper;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "IsSystemOTAEnable",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }


        } else {
            PosLogHelper.throwServiceUnavailable("IsSystemOTAEnable");
            return false;
        }
    }

    /**
     * Reads the volume key state from the custom API, not from the function-key bundles that
     * enableVolumeKeySP writes through basicOpt.
     */
    @Override
    @SneakyThrows
    public final boolean isVolumeKeyEnableSP() {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "IsVolumeKeyEnable started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean retOper = customApi.isVolumeKeyEnabled();
                return retOper;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "IsVolumeKeyEnable",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("IsVolumeKeyEnable");
            return false;
        }
    }

    /**
     * Switches one LED through basicOpt. The led index is passed unchecked; zero from the device
     * is success, and any other code is mapped and thrown.
     */
    @Override
    @SneakyThrows
    public final void ledControlSP(int led, int onOff) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "LedControl started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    MessageFormatter.format("LedControl Param sent by user: ledIndex: ", led, "\nmode: ", onOff),
                    null
            );
            // The device uses the inverted on/off convention
            if (onOff == 0 || onOff == 1 ) {
                // Worked values: 1 is sent as 0 and 0 is sent as 1; any other mode, such as 2, is
                // passed unchanged.
                onOff = onOff == 1 ? 0 : 1;
            }
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = basicOpt.ledStatusOnDevice(led, onOff);
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "LedControl",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "LedControl",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("LedControl");
            return;
        }
    }

    /**
     * Indexed light control is not supported; ledControlSP is the supported LED path.
     */
    @Override
    public final void lightControlSP(byte index, byte mode) throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Asks the device manager to reboot. Failures never reach the caller: a RemoteException and an
     * unavailable service are both logged, and the method returns normally, so a normal return
     * does not prove the request was sent.
     */
    @Override
    public final void rebootSP() {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "rebootSP started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.powerReboot();
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "rebootSP",
                        new Exception(e.getMessage())
                );
                return;
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "rebootSP - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            return;
        }
    }

    /**
     * Passes protectorApps to the custom API's removeRecentTasks as given; PosLogHelper logs the
     * list first. Unlike most methods, an unavailable service throws SERVICE_UNAVAILABLE directly
     * here instead of going through PosLogHelper.throwServiceUnavailable.
     */
    @Override
    public final void removeRecentTasksSP(List protectorApps) throws SPSysException {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "RemoveRecentTasks started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            PosLogHelper.logRemoveRecentTasks(protectorApps);
            try {
                // Step 2: Receive return from the manufacturer's method
                customApi.removeRecentTasks(protectorApps);
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "RemoveRecentTasks",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "RemoveRecentTasks - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * A RemoteException is thrown as SERVICE_UNAVAILABLE, but an unavailable service is only
     * logged, and the method returns normally, so callers cannot tell that case from success.
     */
    @Override
    public final void resetNetworkSettingsSP() throws SPSysException {
        INetworkManager networkManager = this.networkManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "ResetNetworkSettings started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                networkManager.resetNetworkSettings();
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "ResetNetworkSettings",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "ResetNetworkSettings - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            return;
        }
    }

    /**
     * Calls resetStatusBar on the system UI manager; nothing is returned or checked, so only a
     * RemoteException counts as failure.
     */
    @Override
    @SneakyThrows
    public final void resetStatusBarSP() {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys, "ResetStatusBar started", null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                systemUiManager.resetStatusBar();
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "ResetStatusBar",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("ResetStatusBar");
            return;
        }
    }

    /**
     * Returns true when set24Hour completes, and false, after logging, when the service is
     * unavailable; a RemoteException still throws SERVICE_UNAVAILABLE.
     */
    @Override
    public final boolean set24HourSP(boolean set24H) throws SPSysException{
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "set24HourSP started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("set24HourSP Param sent by user: enable: ", set24H, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.set24Hour(set24H);
                return true;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "Set24Hour",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "set24HourSP - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            return false;
        }
    }

    /**
     * Asks the custom API to require a password for packageName. The password is masked in the log
     * and passed on unchecked, so a null or empty password reaches the API. Only the package name
     * is validated, and that happens after the log line.
     */
    @Override
    @SneakyThrows
    public final void setApplicationNeedPasswordSP(String packageName, String password) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys, "SetApplicationNeedPassword started", null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "Param sent by user: packageName: " + packageName + "\npassword: ****",
                    null
            );
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(packageName)) {
                try {
                    // Step 3: Receive return from the manufacturer's method
                    customApi.setSettingsNeedPassword(packageName, password);
                } catch (Exception e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetApplicationNeedPassword",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetApplicationNeedPassword",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetApplicationNeedPassword");
            return;
        }
    }

    /**
     * Whitelist writing is not supported; the signature buffer, extra data and caller are not
     * used.
     */
    @Override
    public final void setAppsWhitelistSP(
            byte[] sigBuff,
            byte[] extData ,
            ASCallerSP caller
    ) throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Sends the automatic flag through the same setScreenBrightness call that
     * setScreenBrightnessSP uses, with a fixed level of 50 instead of a scaled one.
     * setScreenBrightnessSP always passes false for that flag.
     */
    @Override
    @SneakyThrows
    public final void setAutomaticScreenBrightnessSP(boolean isAutomaticBrightness) {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetAutomaticScreenBrightness started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("SetApplicationNeedPassword Param sent by user: enable: ", isAutomaticBrightness, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                systemUiManager.setScreenBrightness(isAutomaticBrightness,50);
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetAutomaticScreenBrightness",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetAutomaticScreenBrightness");
            return;
        }
    }

    /**
     * Adds this app's own package to the LMK list when setState is true and removes it when false;
     * the package is always context.getPackageName(). Failures show only in the boolean: a nonzero
     * code, a RemoteException and an unavailable service all log and return false, with nothing
     * thrown.
     */
    @Override
    public final boolean setBatteryOptimizationSP(boolean setState) {
        BasicOptV2 basicOpt = this.basicOpt;
        Context context = this.context;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetBatteryOptimization started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("SetBatteryOptimization Param sent by user: enable: ", setState, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                if (setState) {
                    // Step 2: Receive return from the manufacturer's method
                    int ret = basicOpt.setLMKPackage(context.getPackageName());
                    if (ret == 0) {
                        return true;
                    }
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetBatteryOptimization",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                } else {
                    // Step 2: Receive return from the manufacturer's method
                    int ret = basicOpt.removeLMKPackage(context.getPackageName());
                    if (ret == 0) {
                        return true;
                    }
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetBatteryOptimization",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                }
                // Reached only when the chosen call returned nonzero, after its mapped text was
                // logged.
                return false;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetBatteryOptimization",
                        new Exception(e.getMessage())
                );
                return false;
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "SetBatteryOptimization - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            return false;
        }
    }

    /**
     * Beep volume is not adjustable here; the four-argument beepSP takes a volume per call
     * instead.
     */
    @Override
    public final int setBeepVolume(EBeepVolume beepVolume) throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Passes the file path to the device manager without checking that the file exists. Only null
     * or empty paths are rejected, and with GENERIC_ERROR rather than INVALID_PARAMETER.
     */
    @Override
    @SneakyThrows
    public final void setBootAnimationSP(String filePath) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetBootAnimation started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(filePath)) {
                StringLogHelper.log("SetBootAnimation Param sent by user: filePath: ", filePath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                try {
                    // Step 3: Receive return from the manufacturer's method
                    deviceManager.setBootAnimation(filePath);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetBootAnimation",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetBootAnimation",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetBootAnimation");
            return;
        }
    }

    /**
     * Same checks as setBootAnimationSP, but through the custom API, so any exception from the
     * call, not only RemoteException, becomes SERVICE_UNAVAILABLE.
     */
    @Override
    @SneakyThrows
    public final void setBootLogoSP(String filePath) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetBootLogo started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(filePath)) {
                StringLogHelper.log("SetBootLogo Param sent by user: filePath: ", filePath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                try {
                    // Step 3: Receive return from the manufacturer's method
                    customApi.setBootLogo(filePath);
                } catch (Exception e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetBootLogo",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetBootLogo",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetBootLogo");
            return;
        }
    }

    /**
     * Forwards the limit flag to the custom API; no result is read, so only an exception counts as
     * failure.
     */
    @Override
    @SneakyThrows
    public final void setChargeLimitSP(boolean isChargeLimit) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetChargeLimit started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("SetChargeLimit Param sent by user: limit: ", isChargeLimit, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                customApi.setChargeLimit(isChargeLimit);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetChargeLimit",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetChargeLimit");
            return;
        }
    }

    /**
     * Sets the system clock from a 14-digit yyyyMMddHHmmss string. Checks run in order: non-empty,
     * digits only, length 14, then a strict parse. Each failure throws INVALID_PARAMETER, so 12ab
     * fails at the digit check and 123 at the length check. Only a failure in the remote step is
     * reported as SERVICE_UNAVAILABLE.
     */
    @Override
    @SneakyThrows
    public final void setDateSP(String date) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetDate started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(date)) {
                StringLogHelper.log("SetDate Param sent by user: date: ", date, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                // Step 3: Only digits, in the yyyyMMddHHmmss layout
                if (date.matches("[0-9]+")) {
                    if (date.length() == 14) {
                        // Lenient parsing is turned off, so out-of-range fields, such as a month
                        // field of 13, fail with a ParseException instead of rolling over.
                        // Locale.US keeps parsing independent of the device locale.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);
                        sdf.setLenient(false);
                        Date dateObj;
                        try {
                            dateObj = sdf.parse(date);
                        }catch (ParseException e){
                            CalmezaFileLogger.getInstance().writeLog(
                                    EModuleLogger.SPSys,
                                    "SetDate",
                                    new Exception(e.getMessage())
                            );
                            // The parse error is rethrown with INVALID_PARAMETER's generic code
                            // and message, keeping the parser's message as the cause.
                            throw new SPSysException(
                                    EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                                    ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                                    new Exception(e.getMessage())
                            );
                        }
                        try {
                            if (dateObj != null) {
                                // Formatting the parsed date loads it into the formatter's own
                                // calendar, so the fields read from getCalendar below are exactly
                                // the parsed ones, in the default time zone.
                                sdf.format(dateObj);
                                Calendar cal = sdf.getCalendar();
                                // Arguments go from the smallest unit to the largest.
                                // Calendar.MONTH counts from 0, so January is read as 0 and sent
                                // as 1 after the +1.
                                deviceManager.setSystemTime(
                                        cal.get(Calendar.SECOND),
                                        cal.get(Calendar.MINUTE),
                                        cal.get(Calendar.HOUR_OF_DAY),
                                        cal.get(Calendar.DAY_OF_MONTH),
                                        cal.get(Calendar.MONTH) + 1,
                                        cal.get(Calendar.YEAR)
                                );
                                return;
                            } else {
                                CalmezaFileLogger.getInstance().writeLog(
                                        EModuleLogger.SPSys,
                                        "SetDate",
                                        new Exception()
                                );
                                // Caught just below and reported as SERVICE_UNAVAILABLE, the same
                                // way as a RemoteException from setSystemTime.
                                throw new Exception("The parameter sent is null");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CalmezaFileLogger.getInstance().writeLog(
                                    EModuleLogger.SPSys,
                                    "SetDate",
                                    new Exception(e.getMessage())
                            );
                            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                        }
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "SetDate",
                                new Exception("Param is different of 14")
                        );
                        throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
                    }
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetDate",
                            new SPSysException(ESysReturnsSP.INVALID_PARAMETER)
                    );
                    throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetDate",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetDate");
            return;
        }
    }

    /**
     * Sets the launcher activity through the software manager. The manufacturer's code is logged
     * before it is checked; zero means success, and any other code is mapped and thrown.
     */
    @Override
    @SneakyThrows
    public final void setLauncherSP(
            String packageName,
            String className,
            boolean removeOtherLauncher
    ) {
        ISoftwareManager softwareManager = this.softwareManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "setLauncher started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "setLauncher Param sent by user: packageName: " + packageName + "\nactivityName: " + className
                            + "unconditional: " + removeOtherLauncher,
                    null
            );
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = softwareManager.setLauncherApp(packageName, className);
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "setLauncher Value sent by manufacturer:  setLauncherApp: " + ret,
                        null
                );
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "setLauncher",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "setLauncher",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("setLauncher");
            return;
        }
    }

    /**
     * Location mode cannot be written here, though getLocationModeSP can read it.
     */
    @Override
    public final boolean setLocationModeSP(ELocationModeSP locationMode) throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Only param.getNtpServer is carried into the platform NTPServerParam, so the interface
     * object's timeout is not sent. A null param is rejected with INVALID_PARAMETER; a null server
     * inside a non-null param is passed through. Returns true when the custom API call does not
     * throw.
     */
    @Override
    @SneakyThrows
    public final boolean setNTPServerParamSP(SPNtpServerParam param) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetNTPServerParam started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (param != null) {
                PosLogHelper.logSetNtpServerParam(param);
                try {
                    NTPServerParam param2 = new NTPServerParam(param.getNtpServer());
                    customApi.setNTPServerParam(param2);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetNTPServerParam",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetNTPServerParam",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetNTPServerParam");
            return false;
        }
    }

    /**
     * Grants dynamic permissions for packageName through basicOpt; zero is success, and any other
     * code is mapped and thrown. An empty name is rejected with INVALID_PARAMETER's code, with
     * RESULT_IS_NULL's text as the cause.
     */
    @Override
    @SneakyThrows
    public final void setPermissionDynamic(String packageName) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetPermissionDynamic started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(packageName)) {
                StringLogHelper.log("SetPermissionDynamic Param sent by user: packageName: ", packageName, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                try {
                    // Step 3: Receive return from the manufacturer's method
                    int ret = basicOpt.allowDynamicPermission(packageName);
                    // Step 4: Validate result from manufacturer's method
                    if (ret == 0) {
                        return;
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "SetPermissionDynamic",
                                new Exception(SpReturnCodes.sysResult(ret).getRetString())
                        );
                        throw new SPSysException(SpReturnCodes.sysResult(ret));
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetPermissionDynamic",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetPermissionDynamic",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                        ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                        new Exception(EGenericsReturnsSP.RESULT_IS_NULL.getRetString())
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetPermissionDynamic");
            return;
        }
    }

    /**
     * Passes ban straight to prohibitUninstall. Nothing is read back, so
     * getProhibitUninstallAppsSP is the way to confirm the change.
     */
    @Override
    @SneakyThrows
    public final void setProhibitUninstallSP(String packageName, boolean ban) {
        ISoftwareManager softwareManager = this.softwareManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetProhibitUninstall started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(packageName)) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetProhibitUninstall Param sent by user: packageName: " + packageName + "\nallow: " + ban,
                        null
                );
                try {
                    // Step 3: Receive return from the manufacturer's method
                    softwareManager.prohibitUninstall(packageName, ban);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetProhibitUninstall",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetProhibitUninstall",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetProhibitUninstall");
            return;
        }
    }

    /**
     * Scanner result mode is not supported; throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void setScanResultModeSP(int scanner) throws SPSysException  {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Scheduled power on or off is not supported; setScheduleRebootSP is the only schedule backed
     * by a device call.
     */
    @Override
    public final void setSchedulePowerOnOff(
            int mode,
            boolean enable,
            int hour,
            int minute,
            ERepeat repeat,
            int[] days
    ) throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Passes hour, minute, second and weekDays unchanged to basicOpt, with no range checks here; a
     * nonzero code from the device is mapped and thrown. An unavailable service throws
     * SERVICE_UNAVAILABLE directly rather than through PosLogHelper.
     */
    @Override
    public final boolean setScheduleRebootSP (
            int hour ,
            int minute,
            int second,
            int weekDays
    ) throws SPSysException {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetScheduleReboot started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // ConcatHelper.concatenate returns a builder, and the remaining fields are appended to
            // it before toString.
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    ConcatHelper.concatenate("SetScheduleReboot Param sent by user: hour: ", hour, "\nminute: ", minute, "\nsecond: ")
                            .append(second).append("\nmillisecond: ").append(weekDays).toString(),
                    null
            );
            try {
                int ret;
                // Step 2: Receive return from the manufacturer's method
                ret = basicOpt.setScheduleReboot(hour,minute,second,weekDays);
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return true;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetScheduleReboot",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetScheduleReboot",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "SetScheduleReboot - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
    }

    /**
     * Sets a manual brightness through the system UI manager, always passing false for the
     * automatic flag that setAutomaticScreenBrightnessSP controls.
     */
    @Override
    @SneakyThrows
    public final void setScreenBrightnessSP(int screenBrightness) {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetScreenBrightness started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            LogHelper.log("SetScreenBrightness Param sent by user: level: ", screenBrightness, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            // Clamp the 0-100 level and scale it to the 0-255 range
            if (screenBrightness > 100) {
                screenBrightness = 100;
            }
            if (screenBrightness < 0) {
                screenBrightness = 0;
            }
            // Worked values: 50 gives 255 * 0.5 = 127.5, truncated to 127; 100 gives 255; 1 gives
            // 2.55, truncated to 2; 150 is clamped to 100 first and gives 255.
            screenBrightness = (int) (255 * (screenBrightness / 100f));
            try {
                // Step 2: Receive return from the manufacturer's method
                systemUiManager.setScreenBrightness(false, screenBrightness);
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetScreenBrightness",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetScreenBrightness");
            return;
        }

    }

    /**
     * Passes milliseconds to setScreenTimeout unchanged, with no range check. A false reply
     * becomes OPERATION_FAILED, and a RemoteException becomes SERVICE_UNAVAILABLE.
     */
    @Override
    @SneakyThrows
    public final void setScreenOffTimeSP(int milliseconds) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetScreenOffTime started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            LogHelper.log("SetScreenOffTime Param sent by user: millisecond: ", milliseconds, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean ret = deviceManager.setScreenTimeout(milliseconds);
                if (ret) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetScreenOffTime",
                            new Exception("The manufacturer's method had an unexpected return: " + false)
                    );
                    throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetScreenOffTime",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetScreenOffTime");
            return;
        }

    }

    /**
     * Screen-saver activation type is not supported; throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void setScreenSaverActivateTypeSP(int type) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Screen-saver images are not supported; neither path is looked at.
     */
    @Override
    public final void setScreenSaverSP(String gifPath, String swfPath) throws SPSysException  {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unlike setScreenOffTimeSP, the device returns an int code here: zero is success, and any
     * other code is mapped through sysResult and thrown.
     */
    @Override
    @SneakyThrows
    public final void setScreenSaverTimeSP(int milliseconds) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetScreenSaverTime started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            LogHelper.log("SetScreenSaverTime Param sent by user: millisecond: ", milliseconds, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = deviceManager.setScreenSaverTime(milliseconds);
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetScreenSaverTime",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetScreenSaverTime",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetScreenSaverTime");
            return;
        }
    }

    /**
     * Maps one of three action strings onto a bundle for the volume_2 key: ptt with type native,
     * volume_up and volume_down with type function. Any other string leaves the bundle empty, and
     * the empty bundle is still sent, so the device's code decides the result. A null action
     * throws NullPointerException at the switch, outside the try.
     */
    @Override
    @SneakyThrows
    public final void setShortcutActionSP(String action) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetShortcutAction started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "SetShortcutAction Param sent by user: option: " + action,
                    null
            );
            // A new Bundle on each call, so no key set by an earlier call carries over.
            Bundle bundle = new Bundle();
            switch (action) {
                case "ptt":
                    bundle.putString("key", "volume_2");
                    bundle.putString("type", "native");
                    bundle.putString("value", "ptt");
                    break;
                case "volume_up":
                    bundle.putString("key", "volume_2");
                    bundle.putString("type", "function");
                    bundle.putString("value", "volume_up");
                    break;
                case "volume_down":
                    bundle.putString("key", "volume_2");
                    bundle.putString("type", "function");
                    bundle.putString("value", "volume_down");
                    break;
            }
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = basicOpt.customizeFunctionKey(bundle);
                // Step 3: Validate result from manufacturer's method
                if (ret == 0) {
                    return;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetShortcutAction",
                            new Exception("The manufacturer's method had an unexpected return: " + " Code: " + ret)
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetShortcutAction",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetShortcutAction");
            return;
        }
    }

    /**
     * Tries the device manager first and falls back to the payment kernel's SETTING_LANGUAGE
     * update in two cases: when setSystemLanguage returns false, and when it throws
     * RemoteException. After a false reply, a nonzero resultCode from the fallback throws
     * OPERATION_FAILED. A null systemLanguage fails at getLanguage in the log line.
     */
    @Override
    @SneakyThrows
    public final void setSystemLanguageSP(Locale systemLanguage) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetSystemLanguage started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "SetSystemLanguage Param sent by user: locale: " + systemLanguage.getLanguage(),
                    null
            );
            // LanguageResolver turns the Locale into the value that both the primary call and each
            // fallback receive, so all paths send the same language value.
            try {
                // Step 2: Receive return from the manufacturer's method
                boolean ret2 = deviceManager.setSystemLanguage(LanguageResolver.getFinalLanguage(systemLanguage));
                if (!ret2) {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetSystemLanguage",
                            new Exception("The manufacturer's method had an unexpected return: " + " Status: " + false)
                    );
                    try {
                        // Fall back to the payment kernel language setting
                        ResultInfo resultInfo = SunmiPayKernel.getInstance().mSunmiCustomApi.updateSetting(
                                "SETTING_LANGUAGE",
                                LanguageResolver.getFinalLanguage(systemLanguage)
                        );
                        if (resultInfo.resultCode != 0) {
                            CalmezaFileLogger.getInstance().writeLog(
                                    EModuleLogger.SPSys,
                                    "SetSystemLanguage",
                                    new Exception("The manufacturer's method had an unexpected return: " + resultInfo.message)
                            );
                            throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
                        }
                        return;
                    } catch (RemoteException e) {
                        e.printStackTrace();
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "SetSystemLanguage",
                                new Exception(e.getMessage())
                        );
                        throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                    }
                } else {
                    return;
                }
            } catch (RemoteException e) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetSystemLanguage started",
                        null
                );
                // Fall back to the payment kernel language setting
                try {
                    // The ResultInfo from this fallback is not kept, so on this path only a
                    // RemoteException from the fallback itself is reported as failure; otherwise
                    // the method returns normally.
                    SunmiPayKernel.getInstance().mSunmiCustomApi.updateSetting(
                            "SETTING_LANGUAGE",
                            LanguageResolver.getFinalLanguage(systemLanguage)
                    );
                } catch (RemoteException e2) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetSystemLanguage",
                            new Exception(e2.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetSystemLanguage");
            return;
        }

    }

    /**
     * Passes the zone string to the device manager as given. Only null or empty values are
     * rejected, with INVALID_PARAMETER; the format is not checked here.
     */
    @Override
    @SneakyThrows
    public final void setTimeZoneSP(String timeZoneCity) {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetTimeZone started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(timeZoneCity)) {
                StringLogHelper.log("SetTimeZone Param sent by user: timeZone: ", timeZoneCity, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                try {
                    // Step 3: Receive return from the manufacturer's method
                    deviceManager.setTimeZone(timeZoneCity);
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetTimeZone",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetTimeZone",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetTimeZone");
            return;
        }
    }

    /**
     * USB mode cannot be set here; throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void setUsbModeSP(int mode) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Applies the same on/off value, 1 or 0, to wakeup sources 1, 2 and 3 in that order, stopping
     * at the first nonzero code, so sources after a failure are not touched. The result shows only
     * in the boolean: nonzero codes, a RemoteException and an unavailable service all log and
     * return false without throwing.
     */
    @Override
    public final boolean setWakeupModeSP (boolean enable) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "setWakeupModeSP started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("setWakeupModeSP Param sent by user:  - enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method for wakeup sources 1, 2 and 3
                int ret = basicOpt.sysSetWakeup(1, (enable ? 1 : 0), null);
                if (ret == 0) {
                    ret = basicOpt.sysSetWakeup(2, (enable ? 1 : 0), null);
                    if (ret == 0) {
                        ret = basicOpt.sysSetWakeup(3, (enable ? 1 : 0), null);
                        // The third result is logged even when it is 0, before the final check.
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "setWakeupMode",
                                new Exception(SpReturnCodes.sysResult(ret).getRetString())
                        );
                        if (ret == 0) {
                            return true;
                        } else {
                            return false;
                        }
                    } else {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "setWakeupMode",
                                new Exception(SpReturnCodes.sysResult(ret).getRetString())
                        );
                        return false;
                    }
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "setWakeupMode",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    return false;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetWakeupMode",
                        new Exception(e.getMessage())
                );
                return false;
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "setWakeupModeSP - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            return false;
        }
    }

    /**
     * Sets a static Wi-Fi configuration through the custom API, passing the six arguments in the
     * order received. The four strings must be non-empty; prefixDns and refresh are not checked.
     * Returns true when the call does not throw; any exception becomes SERVICE_UNAVAILABLE.
     */
    @Override
    @SneakyThrows
    public final boolean setWifiStaticIpSP(
            String ip,
            String subnetMask,
            int prefixDns,
            String gateway,
            String dns,
            boolean refresh
    ) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SetWifiStaticIp started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(ip)
                    && !TextUtils.isEmpty(subnetMask)
                    && !TextUtils.isEmpty(gateway)
                    && !TextUtils.isEmpty(dns)) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetWifiStaticIp Param sent by user: ip: " + ip + "\ngateway: " + subnetMask
                                + "\nnetworkPrefixLength: " + prefixDns + "\ndns: " + gateway + "\ndn2: " + dns
                                + "\nreconnect: " + refresh,
                        null
                );
                try {
                    // Step 3: Receive return from the manufacturer's method
                    customApi.setWifiStaticIp(
                            ip,
                            subnetMask,
                            prefixDns,
                            gateway,
                            dns,
                            refresh
                    );
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SetWifiStaticIp",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // Step 2.1 : The parameters are valid?
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "SetWifiStaticIp",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SetWifiStaticIp");
            return false;
        }
    }

    /**
     * Changes the visibility of the whole bar, sending 1 to show and 0 to hide. This is separate
     * from the hide mask used by enableNavigationBarSP and enableNavigationKeySP. A nonzero code
     * is mapped and thrown.
     */
    @Override
    @SneakyThrows
    public final void showNavigationBarSP(boolean show) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "ShowNavigationBar started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("ShowNavigationBar Param sent by user: show: ", show, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // Step 2: Receive return from the manufacturer's method
                int ret = basicOpt.setNavigationBarVisibility((show ? 1 : 0));
                if (ret != 0) {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "ShowNavigationBar",
                            new Exception(SpReturnCodes.sysResult(ret).getRetString())
                    );
                    throw new SPSysException(SpReturnCodes.sysResult(ret));
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "ShowNavigationBar",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("ShowNavigationBar");
            return;
        }
        // Reached only after a successful call, since every failure path has already thrown or
        // returned, so the 100 ms pause happens only on success.
        ThreadSleeper.sleepMillis(100);
    }

    /**
     * On P3 models other than MIX, sets the first argument of setStatusBarAndQsPanelVisible and
     * keeps the second by reading getStatusBarAndQsPanelVisible(2) back. Other models call
     * showStatusBar directly, and its outcome is not checked. A false reply on the P3 branch
     * becomes OPERATION_FAILED.
     */
    @Override
    @SneakyThrows
    public final void showStatusBarSP(boolean show) {
        ISystemUIManager systemUiManager = this.systemUiManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "ShowStatusBar started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            BooleanLogHelper.logMessage("ShowStatusBar Param sent by user: show: ", show, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            try {
                // P3 models (except MIX) set visibility together with the quick settings panel state
                if (Build.MODEL.substring(0, 2).contains("P3") &&
                        !Build.MODEL.contains("MIX")) {
                    boolean retStatusBarQsPanelVisible = systemUiManager.getStatusBarAndQsPanelVisible(2);
                    // Step 2: Receive return from the manufacturer's method
                    boolean retOper =systemUiManager.setStatusBarAndQsPanelVisible(show, retStatusBarQsPanelVisible);
                    // Step 3: Validate result from manufacturer's method
                    if (!retOper) {
                        CalmezaFileLogger.getInstance().writeLog(
                                EModuleLogger.SPSys,
                                "ShowStatusBar",
                                new Exception("The manufacturer's method had an unexpected return: " + false)
                        );
                        throw new SPSysException(ESysReturnsSP.OPERATION_FAILED);
                    }
                } else {
                    systemUiManager.showStatusBar(show);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "ShowStatusBar",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("ShowStatusBar");
            return;
        }
        // As in showNavigationBarSP, the 100 ms pause runs only after the call succeeded.
        ThreadSleeper.sleepMillis(100);
    }

    /**
     * Same error handling as rebootSP: a RemoteException and an unavailable service are both
     * logged, and the method returns normally, so callers get no failure signal.
     */
    @Override
    public final void shutdownSP() {
        IDeviceManager deviceManager = this.deviceManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "Shutdown started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                deviceManager.shutdown();
                return;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "Shutdown",
                        new Exception(e.getMessage())
                );
                return;
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "Shutdown - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            return;
        }
    }

    /**
     * Enables the mobile network on the chosen slot, then disables the other: slot 0 enables 0 and
     * disables 1, and slot 1 enables 1 and disables 0. Because enabling comes first, if the second
     * call throws, the chosen slot stays enabled, the other is not disabled, and
     * SERVICE_UNAVAILABLE is thrown. Other slot values return false with no remote call.
     */
    @Override
    @SneakyThrows
    public final boolean switchSimCardSP(int slot) {
        INetworkManager networkManager = this.networkManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "SwitchSimCard started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            LogHelper.log("SwitchSimCard Param sent by user: slot: ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
            // Step 2: Parameters are valids
            if (slot == SIM_CARD_SOLT_1 || slot == SIM_CARD_SOLT_2) {
                try {
                    // Step 3: Enable the chosen slot and disable the other one
                    networkManager.enableMobileNetwork(slot, true);
                    if (slot == SIM_CARD_SOLT_1){
                        networkManager.enableMobileNetwork(SIM_CARD_SOLT_2, false);
                        return true;
                    }
                    if (slot == SIM_CARD_SOLT_2){
                        networkManager.enableMobileNetwork(SIM_CARD_SOLT_1, false);
                        return true;
                    }
                    return false;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "SwitchSimCard",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                return false;
            }
        } else {
            PosLogHelper.throwServiceUnavailable("SwitchSimCard");
            return false;
        }
    }

    /**
     * Calls turnOffWifiHotspot and returns true if it does not throw. getWifiHotspotStatusSP can
     * confirm the new state.
     */
    @Override
    @SneakyThrows
    public final boolean turnOffWifiHotspotSP() {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "TurnOffWifiHotspot started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Receive return from the manufacturer's method
                customApi.turnOffWifiHotspot();
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "TurnOffWifiHotspot",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("TurnOffWifiHotspot");
            return false;
        }
    }

    /**
     * ssid and password must be non-empty, or INVALID_PARAMETER is thrown before any remote call;
     * apBand is passed unchecked. The password is masked in the log. Returns true when the custom
     * API call does not throw.
     */
    @Override
    @SneakyThrows
    public final boolean turnOnWifiHotspotSP(
            String ssid,
            String password,
            int apBand
    ) {
        SunmiCustomApi customApi = this.customApi;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "TurnOnWifiHotspot started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(ssid) &&
                    !TextUtils.isEmpty(password)) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "TurnOnWifiHotspot Param sent by user: ssid: " + ssid + "\npreShareKey: ****"
                                + "\nkeyManagement: " + apBand,
                        null
                );
                try {
                    // Step 3: Receive return from the manufacturer's method
                    customApi.turnOnWifiHotspot(
                            ssid,
                            password,
                            apBand
                    );
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "TurnOnWifiHotspot",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // Step 2.1 : The parameters are valid?
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "TurnOnWifiHotspot",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                        ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("TurnOnWifiHotspot");
            return false;
        }
    }

    /**
     * Blocks until UninstallCallback stores a result in the static ErrorConstants.defaultError,
     * polling every 200 ms with no timeout. A null or empty package name is rejected before any
     * remote call. The code is mapped through SpReturnCodes.sysResult only after the wait ends
     * normally.
     */
    @Override
    @SneakyThrows
    public final int uninstallAppSP(String namePackage) {
        ISoftwareManager softwareManager = this.softwareManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "UninstallApp started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(namePackage)) {
                StringLogHelper.log("UninstallApp Param sent by user: packageName: ", namePackage, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                int success;
                try {
                    // Step 3: Receive return from the manufacturer's method
                    softwareManager.uninstallApp(namePackage,new UninstallCallback());
                    // Wait until the callback publishes a result (-10000 means pending)
                    while ((success = ErrorConstants.defaultError) == -10000) {
                        ThreadSleeper.sleepMillis(200);
                    }
                    // Puts -10000 back so that the next uninstall waits for its own callback
                    // rather than reading this result.
                    ErrorConstants.defaultError = -10000;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "UninstallApp",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
                return SpReturnCodes.sysResult(success).getCod();
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "UninstallApp",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                        ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("UninstallApp");
            return EGenericsReturnsSP.GENERIC_ERROR.getCode();
        }
    }

    /**
     * Appends .0 to the given name before removal, so callers pass the name without an extension:
     * abc becomes abc.0, the extension installCA requires. uninstallSystemCAbyPath's boolean is
     * returned as is, so a false does not throw.
     */
    @Override
    @SneakyThrows
    public final boolean uninstallCA(String filename) {
        ICertificateManager certificateManager = this.certificateManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "UninstallCA started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(filename)) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "UninstallCA Param sent by user: fileName: " + filename,
                        null
                );
                // Step 3: Installed system certificates carry the ".0" extension
                filename = filename + ".0";
                try {
                    // Step 4: Receive return from the manufacturer's method
                    boolean retOper =certificateManager.uninstallSystemCAbyPath(filename);
                    return retOper;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "UninstallCA",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // Step 2.1 : The parameters are valid?
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "UninstallCA",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                        ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("UninstallCA");
            return false;
        }

    }

    /**
     * Sends a resource pack path to the service preference manager and returns its code mapped
     * through sysResult. A nonzero code is returned, not thrown, and the path is not checked for
     * existence.
     */
    @Override
    @SneakyThrows
    public final int updateCustomerResource(String filePathResc) {
        IServicePreference servicePreference = this.servicePreference;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "UpdateCustomerResource started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(filePathResc)) {
                StringLogHelper.log("UpdateCustomerResource Param sent by user: filePathResc: ", filePathResc, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                try {
                    // Step 3: Receive return from the manufacturer's method
                    int retOper =servicePreference.updateResPack(filePathResc);
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "UpdateCustomerResource",
                            new Exception("The manufacturer's method had an unexpected return: " + retOper)
                    );
                    return SpReturnCodes.sysResult(retOper).getCod();
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "UpdateCustomerResource",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // Step 2.1 : The parameters are valid?
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "UpdateCustomerResource",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                        ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("UpdateCustomerResource");
            return EGenericsReturnsSP.GENERIC_ERROR.getCode();
        }
    }

    /**
     * Starts a system update and blocks, polling the static UpdateResult.lastResult every 200 ms
     * until FirmwareUpdateListener replaces the -10000 pending value; there is no timeout. Unlike
     * installAppSP and uninstallAppSP, the listener's value is returned raw, without SpReturnCodes
     * mapping.
     */
    @Override
    @SneakyThrows
    public final int updateFirmwareSP (String firmwarePath ) {
        ISystemManager systemManager = this.systemManager;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "UpdateFirmware started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            // Step 2: Parameters are valid
            if (!TextUtils.isEmpty(firmwarePath)) {
                StringLogHelper.log("UpdateFirmware Param sent by user: path: ", firmwarePath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);
                int success;
                try {
                    // Step 3: Receive return from the manufacturer's method
                    systemManager.updateSystem(firmwarePath,new FirmwareUpdateListener());
                    // Wait until the listener publishes a result (-10000 means pending)
                    while ((success = UpdateResult.lastResult) == -10000) {
                        ThreadSleeper.sleepMillis(200);
                    }
                    // Resetting the slot before returning keeps a later update from reading this
                    // result.
                    UpdateResult.lastResult = -10000;
                    return success;
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "UpdateFirmware",
                            new Exception(e.getMessage())
                    );
                    throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
                }
            } else {
                // Step 2.1 : The parameters are valid?
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "UpdateFirmware",
                        new Exception("The parameter sent is null")
                );
                throw new SPSysException(
                        EGenericsReturnsSP.INVALID_PARAMETER.getCode(),
                        ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(),
                        new Exception("The parameter sent is null")
                );
            }
        } else {
            PosLogHelper.throwServiceUnavailable("UpdateFirmware");
            return EGenericsReturnsSP.GENERIC_ERROR.getCode();
        }

    }

    /**
     * Signature checking is not supported; neither type nor data is used.
     */
    @Override
    public final boolean verifySignSP(int type, String data)  throws SPSysException{
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Checks its arguments before calling: a null mode or a number below 1 throws
     * INVALID_PARAMETER. That SPSysException is thrown inside the try, but the catch only takes
     * RemoteException, so it reaches the caller unchanged. playDelayMs and volume are passed
     * unchecked.
     */
    @Override
    @SneakyThrows
    public final boolean beepSP(
            EBeepModeSP eBeerStatus,
            int playDelayMs,
            int number,
            int volume
    ) {
        BasicOptV2 basicOpt = this.basicOpt;
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPSys,
                "beep started",
                null
        );
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Step 2: Parameters are valid
                if ( eBeerStatus != null && number >= 1) {
                    // Step 3: Receive return from the manufacturer's method
                    basicOpt.buzzerOnDevice(number, eBeerStatus.getFreq(), playDelayMs, volume);
                    return true;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPSys,
                            "beep",
                            new Exception("The parameter sent is null")
                    );
                    throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "beep",
                        new Exception(e.getMessage())
                );
                throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
            }
        } else {
            PosLogHelper.throwServiceUnavailable("beep");
            return false;
        }
    }

    /**
     * Plays a script of tones one after another. Spaces are removed, then the script is split on
     * semicolons and each segment on a colon: 1000:200; 500:100 becomes two buzzer calls, 1000 Hz
     * for 200 ms and then 500 Hz for 100 ms. A trailing semicolon adds no segment, because
     * String.split drops trailing empty strings. Unlike the other overloads it writes no start
     * log.
     */
    @Override
    public final void beepSP(String beepString)  throws SPSysException {
        BasicOptV2 basicOpt = this.basicOpt;
        String tag = "String: ";
        // Step 1: Service availability
        if (SunmiServices.getInstance().available) {
            try {
                // Script format: "hz:ms;hz:ms;..."
                beepString = beepString.replaceAll(" ", "");
                String[] scripeSounds = beepString.split(Pattern.quote(";"));
                for (String beeps : scripeSounds) {
                    // A segment without a colon makes scriptSure[1] throw
                    // ArrayIndexOutOfBoundsException, and a non-number throws
                    // NumberFormatException. Both land in the catch below as GENERIC_ERROR, after
                    // the earlier segments have already sounded. An empty script fails the same
                    // way, since splitting it yields one empty segment.
                    String[] scriptSure = beeps.split(Pattern.quote(":"));
                    int hz = Integer.parseInt(scriptSure[0]);
                    int ms = Integer.parseInt(scriptSure[1]);
                    Log.d(tag, hz + "  " + ms);
                    String repeat = "1";
                    String loop = "1";
                    // The count and volume positions get 1, parsed from fixed strings, matching
                    // the first beepSP overload.
                    basicOpt.buzzerOnDevice(Integer.parseInt(repeat), hz, ms, Integer.parseInt(loop));
                    // Sleeping for the segment's duration delays the next buzzer call by that many
                    // milliseconds. An InterruptedException here is caught below and reported as
                    // GENERIC_ERROR.
                    Thread.sleep(ms);
                }
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPSys,
                        "beep",
                        new Exception(e.getMessage())
                );
                // A null script also ends here, because the NullPointerException from replaceAll
                // is caught by the general catch.
                throw new SPSysException(
                        EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                        ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception(e.getMessage())
                );
            }
        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPSys,
                    "beep - " + ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString(),
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE)
            );
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
    }
}
