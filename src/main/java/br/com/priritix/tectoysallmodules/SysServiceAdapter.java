/*
 * Implements the SPISys system interface on top of a device ISys service, so callers work with SP
 * enums and SPSysException while ISys does the work. Most methods follow one path: log the start,
 * check that sys is present, log the arguments, validate them, call the matching ISys method and
 * turn its failures into SPSysException codes. Enum arguments such as beep levels, navigation keys
 * and settings menus are translated case by case into the device's own enums, and some results are
 * converted (return codes, base info, NTP parameters, dates). Several methods have no device
 * counterpart and throw METHOD_UNAVAILABLE or return a fixed value.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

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

import com.pax.dal.ISys;
import com.pax.dal.entity.BaseInfo;
import com.pax.dal.entity.EBeepMode;
import com.pax.dal.entity.ENavigationKey;
import com.pax.dal.entity.NtpServerParam;
import com.pax.dal.entity.PosMenu;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Holds no state besides the two final fields set in the constructor, so no setup call is needed
 * and methods can be called in any order. Methods fall into two groups: guarded ones, which copy
 * sys into a local, log and report a missing service, and direct ones, which call this.sys with no
 * check or logging and therefore throw NullPointerException if the service was null.
 */
public final class SysServiceAdapter implements SPISys {
    /**
     * Device system service that the operations delegate to. It may be null; guarded methods check
     * it and report SERVICE_UNAVAILABLE, either through PosLogHelper.throwServiceUnavailable or by
     * logging and returning a fallback value such as false, -1 or an empty string.
     */
    public final ISys sys;

    /**
     * Android context, read only by getLocationModeSP, which passes it to LocationModeReader
     * instead of going through sys.
     */
    public final Context context;

    /**
     * Stores both references as given with no null checks; a null sys is accepted here and only
     * shows up later, method by method.
     */
    public SysServiceAdapter(Context context, ISys sys) {
        this.context = context;
        this.sys = sys;
    }

    @Override
    public final void addServiceSP(String name, IBinder service) throws SPSysException {
        // The field is read once into a local, so the null check and the device call below use the
        // same reference.
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "AddService started", null);
        // The return after the helper only runs if PosLogHelper.throwServiceUnavailable returns
        // normally; it keeps the method from reaching iSys with a null reference. The same pairing
        // appears in every guarded method that declares SPSysException.
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("AddService");
            return;
        }

        // StringLogHelper receives the label and the raw argument separately, so a null name is
        // handed to the helper rather than concatenated here.
        StringLogHelper.log("AddService Param sent by user: name:", name,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        // A null or empty name is rejected before the device is called, with GENERIC_ERROR rather
        // than INVALID_PARAMETER; the service binder is not checked and is passed on as given,
        // null included.
        if (TextUtils.isEmpty(name)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "AddService", new Exception("The parameter sent is null"));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The parameter sent is null"));
        }

        // Any exception from the device is printed, logged and rethrown as SPSysException with
        // GENERIC_ERROR. Only the original message travels into the new cause; the original
        // exception object and its type are not attached. Most guarded methods below wrap failures
        // in this same way.
        try {
            iSys.addService(name, service);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "AddService", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Plays a tone of the chosen level for timeMs milliseconds and returns the result of ISys.beep
     * unchanged. eBeepModeSP must be non-null, because name() is called while logging, before the
     * switch; timeMs is passed on without any range check.
     */
    @Override
    public final boolean beepSP(EBeepModeSP eBeepModeSP, int timeMs) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Beep started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("Beep");
            return false;
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Beep Param sent by user: eBeepModeSP: " + eBeepModeSP.name() + " timeMs: " + timeMs, null);

        // Each SP frequency constant is translated to a device EBeepMode level; for example
        // FREQUENCE_2 with timeMs 200 becomes beep(FREQUENCE_LEVEL_2, 200). A constant without a
        // case here ends in INVALID_PARAMETER and the device is not called.
        switch (eBeepModeSP) {
            case FREQUENCE_0:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_0, timeMs);
            case FREQUENCE_1:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_1, timeMs);
            case FREQUENCE_2:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_2, timeMs);
            case FREQUENCE_3:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_3, timeMs);
            case FREQUENCE_4:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_4, timeMs);
            case FREQUENCE_5:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_5, timeMs);
            case FREQUENCE_6:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_6, timeMs);
            case FREQUENCE_7:
                return iSys.beep(EBeepMode.FREQUENCE_LEVEL_6, timeMs);
            default:
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }
    }

    /**
     * String variant: params is handed to ISys.beep(String) unchanged, and the device's int result
     * is checked here instead of being returned to the caller.
     */
    @Override
    public final void beepSP(String params) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Beep started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("Beep");
            return;
        }

        StringLogHelper.log("Beep Param sent by user: params: ", params,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        // Null or empty params fail with INVALID_PARAMETER before the device is called.
        if(TextUtils.isEmpty(params)){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Beep", new Exception(("The parameter sent is null")));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        int response = iSys.beep(params);

        // Zero is the only accepted result; any other value, for example -1, is logged and
        // rethrown as GENERIC_ERROR with the value in the cause message. Exceptions thrown by
        // ISys.beep itself are not caught here and reach the caller as they are.
        if (0 != response) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Beep", new Exception("The manufacturer's method had an unexpected return: " + response));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return: " + response));
        }
    }

    /**
     * Never throws: a missing service and an empty permission name both log and return false, so
     * false can mean "not granted" or "not checked". Only the permission (second argument) is
     * tested for emptiness; the package name goes to ISys.checkPermission as given, and its
     * boolean is returned unchanged.
     */
    @Override
    public final boolean checkPermissionSP(String str, String str1) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon Param sent by user: packageName: " + str + " usesPermission: " + str1, null);

        if (TextUtils.isEmpty(str1)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon", new Exception("The parameter sent is null"));
            return false;
        }

        return iSys.checkPermission(str, str1);
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE without touching sys.
     */
    @Override
    public final boolean clearScheduleRebootSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Builds a device PosMenu map from the caller's map and passes it to ISys.disablePosMenu in
     * one call. A missing service is logged and the method returns without throwing. The caller's
     * raw Map is read only through get with EPosMenuSP keys, so entries under any other key type
     * are ignored.
     */
    @Override
    public final void disablePosMenuSP(Map map) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "DisablePosMenu started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "DisablePosMenu", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return;
        }

        PosMenu ePosMenu;
        // Filled by walking EPosMenuSP.values() rather than the caller's keys, so it gets one
        // entry per handled constant even when the caller left that constant out; map.get then
        // yields null and a null Boolean is stored. Example: a map holding only BT=true gives BT
        // -> true and null for each other handled menu.
        HashMap<PosMenu, Boolean> hashMap = new HashMap<>();
        for (EPosMenuSP ePosMenuSP : EPosMenuSP.values()) {
            // Logs each enum constant on every call, not only the ones present in the caller's
            // map.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "DisablePosMenu Param sent by user: " + ePosMenuSP.name(), null);

            switch (ePosMenuSP) {
                case ABOUT:
                    ePosMenu = PosMenu.ABOUT;
                    // The cast expects Boolean values; a value of another type makes it throw
                    // ClassCastException before the device is reached. A null caller map fails
                    // here too, at the first get.
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case ACCESSIBILITY:
                    ePosMenu = PosMenu.ACCESSIBILITY;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case ACCOUNTS:
                    ePosMenu = PosMenu.ACCOUNTS;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case APPS:
                    ePosMenu = PosMenu.APPS;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case BATTERY:
                    ePosMenu = PosMenu.BATTERY;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case BT:
                    ePosMenu = PosMenu.BT;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case DATA_USAGE:
                    ePosMenu = PosMenu.DATA_USAGE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case DATE:
                    ePosMenu = PosMenu.DATE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case DISPLAY:
                    ePosMenu = PosMenu.DISPLAY;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case GOOGLE:
                    ePosMenu = PosMenu.GOOGLE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case LANGUAGE:
                    ePosMenu = PosMenu.LANGUAGE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case LOCATION:
                    ePosMenu = PosMenu.LOCATION;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case MEMORY:
                    ePosMenu = PosMenu.MEMORY;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case MORE:
                    ePosMenu = PosMenu.MORE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case NOTIFICATION:
                    ePosMenu = PosMenu.NOTIFICATION;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case PASSWORD:
                    ePosMenu = PosMenu.PASSWORD;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case PRINTING:
                    ePosMenu = PosMenu.PRINTING;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case PRIVACY:
                    ePosMenu = PosMenu.PRIVACY;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_BATTERY:
                    ePosMenu = PosMenu.QS_BATTERY;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_BT:
                    ePosMenu = PosMenu.QS_BT;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_CAST:
                    ePosMenu = PosMenu.QS_CAST;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_DATA:
                    ePosMenu = PosMenu.QS_DATA;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_DND:
                    ePosMenu = PosMenu.QS_DND;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_EDIT:
                    ePosMenu = PosMenu.QS_EDIT;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_HOTSPOT:
                    ePosMenu = PosMenu.QS_HOTSPOT;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_LTE:
                    ePosMenu = PosMenu.QS_LTE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_SAVER:
                    ePosMenu = PosMenu.QS_SAVER;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_SETTING:
                    ePosMenu = PosMenu.QS_SETTING;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_WIFI:
                    ePosMenu = PosMenu.QS_WIFI;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case RKI_DOWNLOAD:
                    ePosMenu = PosMenu.RKI_DOWNLOAD;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case SECURITY:
                    ePosMenu = PosMenu.SECURITY;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case SIM:
                    ePosMenu = PosMenu.SIM;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case STORAGE:
                    ePosMenu = PosMenu.STORAGE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case UPDATES:
                    ePosMenu = PosMenu.UPDATES;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case WIFI:
                    ePosMenu = PosMenu.WIFI;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case GL_AIRPLANE:
                    ePosMenu = PosMenu.GL_AIRPLANE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_AIRPLANE:
                    ePosMenu = PosMenu.QS_AIRPLANE;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_LOCATION:
                    ePosMenu = PosMenu.QS_LOCATION;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_ROTATION:
                    ePosMenu = PosMenu.QS_ROTATION;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case BT_TETHER:
                    ePosMenu = PosMenu.BT_TETHER;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_FLASHLIGHT:
                    ePosMenu = PosMenu.QS_FLASHLIGHT;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                case QS_INVERSION:
                    ePosMenu = PosMenu.QS_INVERSION;
                    hashMap.put(ePosMenu, (Boolean) map.get(ePosMenuSP));
                    break;
                // Constants without a case are skipped and get no entry in hashMap.
                default:
                    break;
            }
        }
        // Called once after the loop with the complete translated map, so the device sees all
        // handled menus in a single update.
        iSys.disablePosMenu(hashMap);
    }

    /**
     * Direct pass-through with no null guard or logging; returns the device's boolean unchanged.
     */
    @Override
    public final boolean enableADBandMTPSP(boolean enabled) {
        return this.sys.enableADBAndMTP(enabled);
    }

    /**
     * Unlike most guarded methods, both the empty-name check and device failures map to
     * INVALID_PARAMETER rather than GENERIC_ERROR, so the code alone does not tell a rejected name
     * from a failed device call; only the cause message differs.
     */
    @Override
    public final void enableApplicationSP(String packageName, boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableApplication");
            return;
        }

        // enable is concatenated into the log line, so both true and false appear in the text.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication Param sent by user: packagename:" +
                        packageName + " enable:" +
                        enable
                , null);

        if (TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication", new Exception("The parameter sent is null"));
            throw new SPSysException(EGenericsReturnsSP.INVALID_PARAMETER.getCode(), EGenericsReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
        }

        // Device exceptions are wrapped here with INVALID_PARAMETER, keeping only their message.
        try {
            iSys.enableApplication(packageName, enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.INVALID_PARAMETER.getCode(), EGenericsReturnsSP.INVALID_PARAMETER.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * enableAutoTimeSP and enableAutoTimeZoneSP are plain pass-throughs: no logging and no null
     * guard, so a null sys gives NullPointerException.
     */
    @Override
    public final void enableAutoTimeSP(boolean enable) {
        this.sys.enableAutoTime(enable);
    }

    @Override
    public final void enableAutoTimeZoneSP(boolean enable) {
        this.sys.enableAutoTimeZone(enable);
    }


    /**
     * Guard, log through BooleanLogHelper, delegate, and wrap device exceptions as GENERIC_ERROR;
     * enable needs no validation since both values are legal.
     */
    @Override
    public final void enableBaseUsbSP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableBaseUsb started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableBaseUsb");
            return;
        }

        BooleanLogHelper.logMessage("EnableBaseUsb Param sent by user: enable:", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.enableBaseUsb(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableBaseUsb", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Same guard, log and wrap sequence as enableBaseUsbSP, applied to ISys.enableEthernetTether.
     */
    @Override
    public final void enableEthernetTetherSP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableEthernetTether started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableEthernetTether");
            return;
        }

        BooleanLogHelper.logMessage("EnableEthernetTether Param sent by user: enable:", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.enableEthernetTether(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys,"EnableEthernetTether", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Returns false when the service is missing, without throwing, so false may mean either a
     * device refusal or no service.
     */
    @Override
    public final boolean enableKeyEventSP(boolean enable) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableKeyEvent started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys,"EnableKeyEvent", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));

            return false;
        }

        BooleanLogHelper.logMessage("EnableKeyEvent Param sent by user: enable:", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        // The boolean chooses between two separate device calls, enableKeyEvent and
        // disableKeyEvent; the chosen call's result is returned and its exceptions are not caught.
        if (enable) {
            return iSys.enableKeyEvent();
        }
        return iSys.disableKeyEvent();
    }

    /**
     * Returns true whenever ISys.enableLocation completes without throwing; a missing service is
     * reported through the helper, and device exceptions become GENERIC_ERROR.
     */
    @Override
    public final boolean enableLocationSP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableLocation started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableLocation");
            return false;
        }

        BooleanLogHelper.logMessage("EnableLocation Param sent by user: enable:", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.enableLocation(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableLocation", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
        return true;
    }

    /**
     * No null guard or logging; enablePowerKeySP, enableStatusBarSP and
     * enableUsbPermissionDialogSP below work the same way.
     */
    @Override
    public final void enableNavigationBarSP(boolean enable) {
        this.sys.enableNavigationBar(enable);
    }

    /**
     * Sets all three navigation keys on each call, so the outcome depends only on the arguments
     * and not on earlier calls. With enable true the nav value is ignored and BACK, HOME and
     * RECENT are all switched on; with enable false the keys named by nav are switched off and the
     * rest on. A missing service is logged and the method returns; nav must be non-null because
     * its name is logged first.
     */
    @Override
    public final void enableNavigationKeySP(ENavigationKeySP nav, boolean enable) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationKey started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationKey", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationKey Param sent by user: option:" + enable + " eNavigationKeySP: " + nav.name(), null);
        if (enable) {
            iSys.enableNavigationKey(ENavigationKey.BACK, true);
            iSys.enableNavigationKey(ENavigationKey.HOME, true);
            iSys.enableNavigationKey(ENavigationKey.RECENT, true);
        } else {
            // Example: nav BACK_RECENT with enable false gives BACK off, RECENT off, HOME on. The
            // call order differs per case, but each case ends with all three keys set explicitly.
            switch (nav) {
                case BACK:
                    iSys.enableNavigationKey(ENavigationKey.BACK, false);
                    iSys.enableNavigationKey(ENavigationKey.HOME, true);
                    iSys.enableNavigationKey(ENavigationKey.RECENT, true);
                    return;
                case HOME:
                    iSys.enableNavigationKey(ENavigationKey.HOME, false);
                    iSys.enableNavigationKey(ENavigationKey.BACK, true);
                    iSys.enableNavigationKey(ENavigationKey.RECENT, true);
                    return;
                case RECENT:
                    iSys.enableNavigationKey(ENavigationKey.RECENT, false);
                    iSys.enableNavigationKey(ENavigationKey.HOME, true);
                    iSys.enableNavigationKey(ENavigationKey.BACK, true);
                    return;
                case BACK_HOME:
                    iSys.enableNavigationKey(ENavigationKey.HOME, false);
                    iSys.enableNavigationKey(ENavigationKey.BACK, false);
                    iSys.enableNavigationKey(ENavigationKey.RECENT, true);
                    return;
                case BACK_RECENT:
                    iSys.enableNavigationKey(ENavigationKey.BACK, false);
                    iSys.enableNavigationKey(ENavigationKey.RECENT, false);
                    iSys.enableNavigationKey(ENavigationKey.HOME, true);
                    return;
                case RECENT_HOME:
                    iSys.enableNavigationKey(ENavigationKey.RECENT, false);
                    iSys.enableNavigationKey(ENavigationKey.HOME, false);
                    iSys.enableNavigationKey(ENavigationKey.BACK, true);
                    return;
                case BACK_HOME_RECENT:
                    iSys.enableNavigationKey(ENavigationKey.BACK, false);
                    iSys.enableNavigationKey(ENavigationKey.HOME, false);
                    iSys.enableNavigationKey(ENavigationKey.RECENT, false);
                    return;
                // A constant without a case changes no key and returns quietly.
                default:
                    return;
            }
        }
    }

    @Override
    public final void enablePowerKeySP(boolean enable) {
        this.sys.enablePowerKey(enable);
    }

    /**
     * Guard, log, delegate and wrap device exceptions as GENERIC_ERROR; enableScreenshotSP,
     * enableShortPressPowerKeySP and enableVolumeKeySP below follow the same sequence with their
     * own ISys call.
     */
    @Override
    public final void enableScreenSaverSP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableScreenSaver started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableScreenSaver");
            return;
        }

        BooleanLogHelper.logMessage("EnableScreenSaver Param sent by user: enable:", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.enableScreenSaver(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableScreenSaver", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final void enableScreenshotSP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableScreenshot started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableScreenshot");
            return;
        }

        BooleanLogHelper.logMessage("EnableScreenshot Param sent by user: enable: ", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.enableScreenshot(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableScreenshot", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public final void enableShortPressPowerKeySP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableShortPressPowerKey started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableShortPressPowerKey");
            return;
        }

        BooleanLogHelper.logMessage("EnableShortPressPowerKey Param sent by user: enable: ", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);


        try {
            iSys.enableShortPressPowerKey(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableShortPressPowerKey", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void enableShutdownConfirmSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void enableStatusBarSP(boolean enable) {
        this.sys.enableStatusBar(enable);
    }

    @Override
    public final void enableUsbPermissionDialogSP(boolean enable) {
        this.sys.enableUsbPermissionDialog(enable);
    }

    @Override
    public final void enableVolumeKeySP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableVolumeKey started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableVolumeKey");
            return;
        }

        BooleanLogHelper.logMessage("EnableVolumeKey Param sent by user: enable: ", enable,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.enableVolumeKey(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableVolumeKey", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Takes no argument, so there is no parameter log; returns the device's boolean, and device
     * exceptions become GENERIC_ERROR. The false after the helper only runs if the helper returns
     * normally.
     */
    @Override
    public final boolean enableWifiDHCPSP() throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableWifiDHCP started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("EnableWifiDHCP");
            return false;
        }

        try {
            return iSys.enableWiFiDHCP();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableWifiDHCP", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Turns the device's int result into a boolean: 0 gives true and any other value false. No
     * null guard or logging; the three strings are passed on as given.
     */
    @Override
    public final boolean getAppLogsSP(String str, String str1, String str2) {
        return this.sys.getAppLogs(str, str1, str2) == 0;
    }

    /**
     * Returns the device's list unchanged. A missing service is reported through the helper; the
     * null after it only runs if the helper returns normally.
     */
    @Override
    public final List getAppsWhitelistSP(byte[] signature, ASCallerSP aSCallerSP) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetAppsWhitelist started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("GetAppsWhitelist");
            return null;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetAppsWhitelist Param sent by user: pubKey: " + signature, null);

        // aSCallerSP is wrapped in SpCallerAdapter, and that adapter, not the SP caller, is what
        // ISys.getAppsWhitelist receives.
        SpCallerAdapter spCallerAdapter = new SpCallerAdapter(aSCallerSP);

        try {
            return iSys.getAppsWhitelist(signature, spCallerAdapter);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetAppsWhitelist", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Reports a missing service through the helper; the null after it only runs if the helper
     * returns normally.
     */
    @Override
    public final SPBaseInfo getBaseInfoSP() throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetBaseInfo started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("GetBaseInfo");
            return null;
        }

        SPBaseInfo info = new SPBaseInfo();
        BaseInfo baseInfo = iSys.getBaseInfo();

        // A null BaseInfo is reported as RESULT_IS_NULL; exceptions thrown by getBaseInfo itself
        // are not caught.
        if(baseInfo == null){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetBaseInfo", null);
            throw new SPSysException(EGenericsReturnsSP.RESULT_IS_NULL.getCode(), EGenericsReturnsSP.RESULT_IS_NULL.getRetString(), new Exception(EGenericsReturnsSP.RESULT_IS_NULL.getRetString()));
        }

        // Only pn, sn and mac are copied into the SP object; no other BaseInfo values are carried
        // over.
        info.setPnSP(baseInfo.getPn());
        info.setSnSP(baseInfo.getSn());
        info.setMacSP(baseInfo.getMac());

        return info;
    }

    /**
     * Never throws for a missing service or an empty device date: both cases log and return an
     * empty string, which callers must treat as the failure result.
     */
    @Override
    public final String getDateSP() {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetDate started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetDate", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }

        String date = iSys.getDate();
        if(TextUtils.isEmpty(date)){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetDate", new Exception(EGenericsReturnsSP.RESULT_IS_NULL.getRetString()));
            return "";
        }

        // drops the last two characters of the device date
        return date.substring(0, date.length() - 2);
    }

    /**
     * Returns a fixed string literal; nothing is read from the device, so this works even when sys
     * is null.
     */
    @Override
    public final String getDevInterfaceVerSP() {
        return "1.7.1";
    }

    /**
     * Reads the mode through LocationModeReader built on context rather than through sys, so this
     * method does not use the device service field at all.
     */
    @Override
    public final int getLocationModeSP() throws SPSysException {
        return new LocationModeReader(this.context).getLocationMode();
    }

    /**
     * Converts the device NtpServerParam into an SPNtpServerParam, copying only the server and
     * timeout values.
     */
    @Override
    public final SPNtpServerParam getNTPServerParamSP() throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetNTPServerParam started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("GetNTPServerParam");
            return null;
        }

        try {
            NtpServerParam ntp = iSys.getNTPServerParam();

            // A null result from the device is reported as RESULT_IS_NULL instead of returning an
            // empty SP object.
            if(ntp == null){
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetNTPServerParam", new Exception(EGenericsReturnsSP.RESULT_IS_NULL.getRetString()));
                throw new SPSysException(EGenericsReturnsSP.RESULT_IS_NULL.getCode(), EGenericsReturnsSP.RESULT_IS_NULL.getRetString(), new Exception(EGenericsReturnsSP.RESULT_IS_NULL.getRetString()));
            }

            SPNtpServerParam spNtp = new SPNtpServerParam();
            spNtp.setNtpServer(ntp.getNtp_server());
            spNtp.setTimeout(ntp.getNtp_timeout());

            return spNtp;
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetNTPServerParam", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final int getOSVersion() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Direct pass-through with no guard; returns the device's int unchanged.
     */
    @Override
    public final int getPedModeSP() {
        return this.sys.getPedMode();
    }

    /**
     * rndLength goes to the device unchecked, and the bytes come back exactly as the device
     * returns them.
     */
    @Override
    public final byte[] getRandomSP(int rndLength) {
        return this.sys.getRandom(rndLength);
    }

    /**
     * Returns the device value unchanged; the 0 after the helper only runs if the helper returns
     * normally, and device exceptions become GENERIC_ERROR.
     */
    @Override
    public final int getScreenOffTimeSP() throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenOffTime started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("GetScreenOffTime");
            return 0;
        }

        try {
            return iSys.getScreenOffTime();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenOffTime", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Returns the device's screen saver string unchanged; device exceptions become GENERIC_ERROR.
     */
    @Override
    public final String getScreenSaverSP() throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenSaver started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("GetScreenSaver");
            return "";
        }

        try {
            return iSys.getScreenSaver();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenSaver", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE, as does getTermInfoExtSP below.
     */
    @Override
    public final SPIStateLamp getStateLampSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Direct pass-through with no guard or logging.
     */
    @Override
    public final String getSystemLanguageSP() {
        return this.sys.getSystemLanguage();
    }

    @Override
    public final byte[] getTermInfoExtSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Does not throw: a missing service gives -1 and a device exception gives the GENERIC_ERROR
     * code, both on the same int channel as a real mode, so callers must compare the result
     * against those values before using it as a mode.
     */
    @Override
    public final int getUsbModeSP() {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetUsbMode started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetUsbMode", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return -1;
        }

        try {
            return iSys.getUsbMode();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenSaver", new Exception(e.getMessage()));
            return EGenericsReturnsSP.GENERIC_ERROR.getCode();
        }
    }

    /**
     * True only when the device reports exactly 1; 0 or any other value, such as an error code,
     * reads as false.
     */
    @Override
    public final boolean getWifiHotspotStatusSP() {
        return this.sys.getWiFiHotspotStatus() == 1;
    }

    /**
     * Translates the device result through SysReturnCodes.fromSysCode, so callers see the SP code
     * set rather than the device's own. No logging, null guard or path check.
     */
    @Override
    public final int installAppSP(String apkPath) {
        return SysReturnCodes.fromSysCode(this.sys.installApp(apkPath));
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final boolean installCA(String caPath) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * isAutoTimeSP through isNavigationBarVisibleSP are direct reads with no guard or logging;
     * each returns the device boolean unchanged.
     */
    @Override
    public final boolean isAutoTimeSP() {
        return this.sys.isAutoTime();
    }

    @Override
    public final boolean isAutoTimeZoneSP() {
        return this.sys.isAutoTimeZone();
    }

    @Override
    public final boolean isNavigationBarEnabledSP() {
        return this.sys.isNavigationBarEnabled();
    }

    @Override
    public final boolean isNavigationBarVisibleSP() {
        return this.sys.isNavigationBarVisible();
    }

    /**
     * Combined constants are true only when every named key is enabled; && stops at the first
     * disabled key, so later keys are not queried. Example: BACK_HOME with BACK disabled returns
     * false after one device call. A missing service logs and returns false; sp must be non-null
     * because its name is logged first.
     */
    @Override
    public final boolean isNavigationKeyEnabledSP(ENavigationKeySP sp) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled Param sent by user: " + sp.name(), null);
        boolean z = false;
        switch (sp) {
            case BACK:
                return iSys.isNavigationKeyEnabled(ENavigationKey.BACK);
            case HOME:
                return iSys.isNavigationKeyEnabled(ENavigationKey.HOME);
            case RECENT:
                return iSys.isNavigationKeyEnabled(ENavigationKey.RECENT);
            case BACK_HOME:
                if (iSys.isNavigationKeyEnabled(ENavigationKey.BACK) && iSys.isNavigationKeyEnabled(ENavigationKey.HOME)) {
                    z = true;
                }
                return z;
            case BACK_RECENT:
                if (iSys.isNavigationKeyEnabled(ENavigationKey.BACK) && iSys.isNavigationKeyEnabled(ENavigationKey.RECENT)) {
                    z = true;
                }
                return z;
            case RECENT_HOME:
                if (iSys.isNavigationKeyEnabled(ENavigationKey.HOME) && iSys.isNavigationKeyEnabled(ENavigationKey.RECENT)) {
                    z = true;
                }
                return z;
            // BACK and HOME are tested first, and RECENT is queried only if both are on.
            case BACK_HOME_RECENT:
                if (iSys.isNavigationKeyEnabled(ENavigationKey.BACK) && iSys.isNavigationKeyEnabled(ENavigationKey.HOME)) {
                    if (iSys.isNavigationKeyEnabled(ENavigationKey.RECENT)) {
                        z = true;
                    }
                }
                return z;
            // A constant without a case reports false without querying the device.
            default:
                return false;
        }
    }

    /**
     * isOnBaseSP through isStatusBarVisibleSP are direct reads with no guard or logging.
     */
    @Override
    public final boolean isOnBaseSP() {
        return this.sys.isOnBase();
    }

    @Override
    public final boolean isPowerKeyEnabledSP() {
        return this.sys.isPowerKeyEnabled();
    }

    @Override
    public final boolean isStatusBarEnabledSP() {
        return this.sys.isStatusBarEnabled();
    }

    @Override
    public final boolean isStatusBarVisibleSP() {
        return this.sys.isStatusBarVisible();
    }

    /**
     * Folds both a missing service and device exceptions into false, so false also means the state
     * could not be read.
     */
    @Override
    public final boolean isSystemOTAEnableSP() {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsSystemOTAEnable started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsSystemOTAEnable", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        try {
            return iSys.isSystemOTAEnable();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsSystemOTAEnable", new Exception(e.getMessage()));
            return false;
        }
    }

    /**
     * Unlike isSystemOTAEnableSP, device failures here are rethrown as GENERIC_ERROR rather than
     * folded into false.
     */
    @Override
    public final boolean isVolumeKeyEnableSP() throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsVolumeKeyEnable started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("IsVolumeKeyEnable");
            return false;
        }

        try {
            return iSys.isVolumeKeyEnable();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsVolumeKeyEnable", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Switches one of four LEDs on or off. Mode is checked before the index, so a call with both
     * out of range fails on the mode. Example: ledIndex 3 with mode 1 passes and becomes
     * ledControl(2, 1); ledIndex 5 or mode 2 throws INVALID_PARAMETER with no log entry for the
     * rejection.
     */
    @Override
    public final void ledControlSP(int ledIndex, int mode) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LedControl started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("LedControl");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, MessageFormatter.format("LedControl Param sent by user: ledIndex: ", ledIndex, " mode: ", mode), null);

        // Only 0 and 1 pass; because narrowing to byte happens after this check, the casts below
        // never change the mode's value.
        if(mode < 0 || mode > 1){
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        // LED indexes 1..4 map to the device's 0-based indexes
        switch (ledIndex){
            case 1:
                iSys.ledControl((byte) 0, (byte)mode);
                break;
            case 2:
                iSys.ledControl((byte) 1, (byte)mode);
                break;
            case 3:
                iSys.ledControl((byte) 2, (byte)mode);
                break;
            case 4:
                iSys.ledControl((byte) 3, (byte)mode);
                break;
            default:
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }
    }

    /**
     * Forwards type and mode as bytes to ISys.lightControl after checking type only.
     */
    @Override
    public final void lightControlSP(byte type, byte mode) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LightControl started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("LedControl");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, MessageFormatter.format("LightControl Param sent by user: type: ", type, " mode: ", mode), null);


        // type must be 0..10 inclusive. byte is signed, so a value such as (byte) 200 arrives as
        // -56 and is rejected; mode is not checked at all.
        if(type <0 || type > 10){
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        iSys.lightControl(type, mode);
    }

    /**
     * Direct pass-through with no guard or logging.
     */
    @Override
    public final void rebootSP() {
        this.sys.reboot();
    }

    /**
     * The list is logged through PosLogHelper.logRemoveRecentTasks and passed to the device as
     * given; there is no null or emptiness check here.
     */
    @Override
    public final void removeRecentTasksSP(List list) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "RemoveRecentTasks started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("RemoveRecentTasks");
            return;
        }

        PosLogHelper.logRemoveRecentTasks(list);

        try {
            iSys.removeRecentTasks(list);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsVolumeKeyEnable", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Takes no argument; guard, delegate and wrap device exceptions as GENERIC_ERROR.
     */
    @Override
    public final void resetNetworkSettingsSP() throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ResetNetworkSettings started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("ResetNetworkSettings");
            return;
        }

        try {
            iSys.resetNetworkSettings();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ResetNetworkSettings", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void resetStatusBarSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Direct pass-through returning the device boolean, with no guard.
     */
    @Override
    public final boolean set24HourSP(boolean is24hour) {
        return this.sys.set24Hour(is24hour);
    }

    /**
     * The password is masked as **** in the log line, so its value is not written by this method.
     * An empty package name logs and returns without throwing, so the caller gets no signal; the
     * password itself is not checked and may be null or empty.
     */
    @Override
    public final void setApplicationNeedPasswordSP(String packageName, String password) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetApplicationNeedPassword");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword Param sent by user: " +
                " packagename: " + packageName + " password: ****", null);

        if (TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword", new Exception("The parameter sent is null"));
            return;
        }

        try {
            iSys.setApplicationNeedPassword(packageName, password);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * infohead is logged with Arrays.toString, which lists its byte values. Device exceptions
     * become GENERIC_ERROR.
     */
    @Override
    public final void setAppsWhitelistSP(byte[] keyType, byte[] infohead, ASCallerSP presentation) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetAppsWhitelist started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetAppsWhitelist");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetAppsWhitelist Param sent by user: " +
                " pubKey: " + keyType + " whiteList: " + Arrays.toString(infohead), null);

        // presentation is wrapped in EncryptCallerAdapter, and that adapter is what the device
        // receives as the caller.
        EncryptCallerAdapter encryptCaller = new EncryptCallerAdapter(presentation);

        try {
            iSys.setAppsWhitelist(keyType, infohead, encryptCaller);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetAppsWhitelist", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE, as does setBeepVolume below.
     */
    @Override
    public final void setAutomaticScreenBrightnessSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final int setBeepVolume(EBeepVolume volumeLevel) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * An empty path logs and returns without throwing, unlike setDateSP or setTimeZoneSP, which
     * throw INVALID_PARAMETER for empty input.
     */
    @Override
    public final void setBootAnimationSP(String nasPath) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootAnimation started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetBootAnimation");
            return;
        }

        StringLogHelper.log("SetBootAnimation Param sent by user: " +
                " filePath: ", nasPath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        if (TextUtils.isEmpty(nasPath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootAnimation", new Exception("The parameter sent is null"));
            return;
        }

        try {
            iSys.setBootAnimation(nasPath);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootAnimation", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Same handling as setBootAnimationSP: an empty path returns silently, and device exceptions
     * become GENERIC_ERROR.
     */
    @Override
    public final void setBootLogoSP(String nasPath) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootLogo started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetBootLogo");
            return;
        }

        StringLogHelper.log("SetBootLogo Param sent by user: " +
                " filePath: ", nasPath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        if (TextUtils.isEmpty(nasPath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootLogo", new Exception("The parameter sent is null"));
            return;
        }

        try {
            iSys.setBootLogo(nasPath);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootLogo", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Guard, log, delegate and wrap device exceptions as GENERIC_ERROR.
     */
    @Override
    public final void setChargeLimitSP(boolean enable) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetChargeLimit started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetChargeLimit");
            return;
        }

        BooleanLogHelper.logMessage("SetChargeLimit Param sent by user: " +
                " enable: ", enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.setChargeLimit(enable);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetChargeLimit", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Takes a 14-digit yyyyMMddHHmmss string and sends the device a 12-digit yyMMddHHmmss string,
     * so the first two digits of the year are dropped on the way.
     */
    @Override
    public final void setDateSP(String dateTime) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetDate");
            return;
        }

        StringLogHelper.log("SetDate Param sent by user: " +
                " date: ", dateTime, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        // Rejects null or empty input, any non-digit character and any length other than 14; a
        // 12-digit string, for instance, fails here with INVALID_PARAMETER before parsing starts.
        if (TextUtils.isEmpty(dateTime) || !dateTime.matches("[0-9]+") || dateTime.length() != 14) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        // Both formatters are created per call because SimpleDateFormat instances are not
        // thread-safe. Parsing is not lenient, so an out-of-range field such as month 13 raises
        // ParseException instead of rolling over.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault());
        simpleDateFormat.setLenient(false);
        // Used only to format the parsed Date, so its own leniency does not matter; formatting
        // keeps month, day and time and shortens the year to its last two digits.
        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("yyMMddHHmmss", Locale.getDefault());

        // Only ParseException is caught; an exception from iSys.setDate propagates unwrapped.
        try {
            Date parse = simpleDateFormat.parse(dateTime);
            iSys.setDate(simpleDateFormat2.format(parse));
        } catch (ParseException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Both names are required; if either is empty the method logs and returns without throwing. z
     * is passed on and appears in the log as unconditional.
     */
    @Override
    public final void setLauncherSP(String packageName, String activityName, boolean z) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetLauncher");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher Param sent by user:" +
                " packageName: " + packageName + " activityName: " + activityName + " unconditional: " + z, null);

        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(activityName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher", new Exception("The parameter sent is null"));
            return;
        }
        try {
            iSys.setLauncher(packageName, activityName, z);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * A null mode throws INVALID_PARAMETER; otherwise the enum's getMode() value goes to the
     * device and its boolean result is returned, with device exceptions wrapped as GENERIC_ERROR.
     */
    @Override
    public final boolean setLocationModeSP(ELocationModeSP eLocationModeSP) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLocationMode started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetLocationMode");
            return false;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLocationMode Param sent by user: " +
                " eLocationModeSP: " + eLocationModeSP, null);

        if (eLocationModeSP == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLocationMode", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        try {
            return iSys.setLocationMode(eLocationModeSP.getMode());
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLocationMode", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Copies server and timeout from the SP object into a new device NtpServerParam and returns
     * the device's boolean.
     */
    @Override
    public final boolean setNTPServerParamSP(SPNtpServerParam ntpServerParam) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetNTPServerParam");
            return false;
        }

        PosLogHelper.logSetNtpServerParam(ntpServerParam);

        // ntpServerParam is read here, outside the try, so a null argument is not turned into
        // SPSysException by this method.
        NtpServerParam ntp = new NtpServerParam();
        ntp.setNtp_server(ntpServerParam.getNtpServer());
        ntp.setNtp_timeout(ntpServerParam.getTimeout());

        try {
            return iSys.setNTPServerParam(ntp);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void setPermissionDynamic(String permission) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns null without consulting the device; callers must handle a null list.
     */
    @Override
    public final List getProhibitUninstallAppsSP() {
        return null;
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void setProhibitUninstallSP(String packageName, boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Accepts 0, 1 or 2 for mode; anything else is logged and rejected as INVALID_PARAMETER before
     * the device is called.
     */
    @Override
    public final void setScanResultModeSP(int mode) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScanResultMode started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetScanResultMode");
            return;
        }

        LogHelper.log("SetScanResultMode Param sent by user:" +
                " mode: ", mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        if (mode < 0 || mode > 2) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScanResultMode", new Exception(ESysReturnsSP.INVALID_PARAMETER.getRetString()));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        try {
            iSys.setScanResultMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScanResultMode", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * No device counterpart: each call throws METHOD_UNAVAILABLE, as does setScheduleRebootSP
     * below.
     */
    @Override
    public final void setSchedulePowerOnOff(int index, boolean isOpen, int hour, int minute, ERepeat eRepeat, int[] isWeedk) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final boolean setScheduleRebootSP(int hour, int minute, int second, int millisecond) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Never throws for a missing service: it logs and returns.
     */
    @Override
    public final void setScreenBrightnessSP(int level) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenBrightness started", null);
        if (iSys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenBrightness", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return;
        }

        LogHelper.log("SetScreenBrightness The parameter sent is null level: ", level,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        // Clamps instead of rejecting: 150 becomes 100 and -5 becomes 0, so the device only
        // receives values in 0..100.
        if (level > 100) {
            level = 100;
        }
        if (level < 0) {
            level = 0;
        }
        iSys.setScreenBrightness(level);
    }

    /**
     * timeMillis is passed with no range check; any bounds are left to the device.
     */
    @Override
    public final void setScreenOffTimeSP(int timeMillis) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenOffTime started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenOffTime");
            return;
        }

        LogHelper.log("SetScreenOffTime Param sent by user: millisecond: ", timeMillis,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.setScreenOffTime(timeMillis);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenOffTime", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * type is not range-checked here, unlike setScanResultModeSP or setUsbModeSP; device
     * exceptions become GENERIC_ERROR.
     */
    @Override
    public final void setScreenSaverActivateTypeSP(int type) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverActivateType started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenSaverActivateType");
            return;
        }

        LogHelper.log("SetScreenSaverActivateType Param sent by user: type: ", type,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.setScreenSaverActivateType(type);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverActivateType", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Both packageName and path are required, and empty values throw INVALID_PARAMETER.
     */
    @Override
    public final void setScreenSaverSP(String packageName, String path) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenSaver");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver Param sent by user: packageName: " + packageName + " component: " + path, null);

        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(path)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        // The device call is outside any try, so its exceptions reach the caller unwrapped rather
        // than as GENERIC_ERROR.
        iSys.setScreenSaver(packageName, path);
    }

    /**
     * timeMillis is passed with no range check; device exceptions become GENERIC_ERROR.
     */
    @Override
    public final void setScreenSaverTimeSP(int timeMillis) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverTime started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenSaverTime");
            return;
        }

        LogHelper.log("SetScreenSaverTime Param sent by user: millisecond: ", timeMillis,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            iSys.setScreenSaverTime(timeMillis);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverTime", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * An empty action throws INVALID_PARAMETER; otherwise the string goes to the device unchanged
     * and device exceptions become GENERIC_ERROR.
     */
    @Override
    public final void setShortcutActionSP(String action) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetShortcutAction started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetShortcutAction");
            return;
        }

        StringLogHelper.log("SetShortcutAction Param sent by user: action: ", action,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        if (TextUtils.isEmpty(action)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetShortcutAction", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        try {
            iSys.setShortcutAction(action);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * language must be non-null, since getLanguage() is called for the log before the device call;
     * only the language code is logged, while the full Locale is passed on.
     */
    @Override
    public final void setSystemLanguageSP(Locale language) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetSystemLanguage started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetSystemLanguage");
            return;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetSystemLanguage Param sent by user: locale: " + language.getLanguage(), null);

        iSys.setSystemLanguage(language);
    }

    /**
     * The id is checked only for emptiness, not for naming a known zone; the device call is not
     * wrapped, so its exceptions reach the caller as they are.
     */
    @Override
    public final void setTimeZoneSP(String id) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetTimeZone started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetTimeZone");
            return;
        }

        StringLogHelper.log("SetTimeZone Param sent by user: timeZone: ", id,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        if (TextUtils.isEmpty(id)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetTimeZone", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        iSys.setTimeZone(id);
    }

    /**
     * Accepts mode values 0..6 inclusive; 7 or -1 is logged and rejected with INVALID_PARAMETER.
     */
    @Override
    public final void setUsbModeSP(int mode) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetUsbMode started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetUsbMode");
            return;
        }

        LogHelper.log("SetUsbMode Param sent by user: mode: ", mode,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);


        if (mode < 0 || mode > 6) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetUsbMode", new Exception(ESysReturnsSP.INVALID_PARAMETER.getRetString()));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        try {
            iSys.setUsbMode(mode);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverTime", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Passes all six arguments to the device without validation and returns its boolean; the false
     * after the helper only runs if the helper returns normally.
     */
    @Override
    public final boolean setWifiStaticIpSP(String ip, String gateway, int prefixLength, String dns1, String dns2, boolean reconnect) {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWifiStaticIp started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("SetWifiStaticIp");
            return false;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWifiStaticIp Param sent by user: ip: " +
                ip + " gateway: " + gateway + " networkPrefixLength: " + prefixLength
                + " dns: " + dns1 + " dns2: " + dns2 + " reconnect:" + reconnect, null);

        return iSys.setWifiStaticIp(ip, gateway, prefixLength, dns1, dns2, reconnect);
    }

    /**
     * showNavigationBarSP through turnOffWifiHotspotSP are direct pass-throughs with no guard or
     * logging, each returning the device result where there is one.
     */
    @Override
    public final void showNavigationBarSP(boolean show) {
        this.sys.showNavigationBar(show);
    }

    @Override
    public final void showStatusBarSP(boolean show) {
        this.sys.showStatusBar(show);
    }

    @Override
    public final void shutdownSP() {
        this.sys.shutdown();
    }

    @Override
    public final boolean switchSimCardSP(int simNo) {
        return this.sys.switchSimCard(simNo);
    }

    @Override
    public final boolean turnOffWifiHotspotSP() {
        return this.sys.turnOffWiFiHotspot();
    }

    /**
     * Only ssid is required; the password is masked in the log and not checked, and type is passed
     * without validation. The device boolean is returned and its exceptions are not caught.
     */
    @Override
    public final boolean turnOnWifiHotspotSP(String ssid, String password, int type) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "TurnOnWifiHotspot started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("TurnOnWifiHotspot");
            return false;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "TurnOnWifiHotspot Param sent by user: " +
                " ssid: " + ssid + " preShareKey: ****" + " keyManagement: " + type, null);

        if(TextUtils.isEmpty(ssid)){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "TurnOnWifiHotspot", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        return iSys.turnOnWiFiHotspot(ssid, password, type);
    }

    /**
     * An empty package name throws INVALID_PARAMETER; the device code is translated by
     * SysReturnCodes.fromSysCode as in installAppSP. Exceptions from the device call are not
     * caught.
     */
    @Override
    public final int uninstallAppSP(String packageName) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallApp started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("UninstallApp");
            return -1;
        }

        StringLogHelper.log("UninstallApp Param sent by user: packageName: ", packageName,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        if (TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallApp", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        return SysReturnCodes.fromSysCode(iSys.uninstallApp(packageName));
    }

    @Override
    public final boolean uninstallCA(String alias) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Rejects an empty path with INVALID_PARAMETER; the -1 after the helper only runs if the
     * helper returns normally.
     */
    @Override
    public final int updateCustomerResource(String filePath) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateCustomerResource started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("UpdateCustomerResource");
            return -1;
        }

        StringLogHelper.log("UpdateCustomerResource Param sent by user: path: ", filePath,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);


        if (TextUtils.isEmpty(filePath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateCustomerResource", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        return iSys.updateFirmware(filePath);
    }

    /**
     * Returns the device code translated through SysReturnCodes.fromSysCode; an empty path throws
     * INVALID_PARAMETER and device exceptions are not caught.
     */
    @Override
    public final int updateFirmwareSP(String filePath) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateFirmware started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("UpdateFirmware");
            return -1;
        }

        StringLogHelper.log("UpdateFirmware Param sent by user: path: ", filePath,
                CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        if (TextUtils.isEmpty(filePath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateFirmware", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        return SysReturnCodes.fromSysCode(iSys.updateFirmware(filePath));
    }

    /**
     * type is passed unchecked and only absolutePath must be non-empty. The device's boolean is
     * returned, and device exceptions become GENERIC_ERROR.
     */
    @Override
    public final boolean verifySignSP(int type, String absolutePath) throws SPSysException {
        ISys iSys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign started", null);
        if (iSys == null) {
            PosLogHelper.throwServiceUnavailable("UpdateCustomerResource");
            return false;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign Param sent by user: pukType: " + type + " fileAbsPath: " + absolutePath, null);


        if (TextUtils.isEmpty(absolutePath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign started", new Exception());
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        try {
            return iSys.verifySign(type, absolutePath);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign", new Exception(e.getMessage()));
            throw new SPSysException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * This overload has no device counterpart and throws METHOD_UNAVAILABLE, while the
     * two-argument beepSP does call the device.
     */
    @Override
    public final boolean beepSP(EBeepModeSP eBeepModeSP, int duration, int frequency, int volume) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns false without calling the device, whatever isForce is; setWakeupModeSP below does
     * the same for any mode.
     */
    @Override
    public final boolean setBatteryOptimizationSP(boolean isForce) {
        return false;
    }

    @Override
    public final boolean setWakeupModeSP(boolean mode) {
        return false;
    }
}
