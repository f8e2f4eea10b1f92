/*
 * Adapts a vendor system service (Sys, used through ISys) to the SPISys interface. Most methods
 * follow one path: log a start line through CalmezaFileLogger, check that the wrapped service
 * exists, validate and log the caller's arguments, convert SP enums and value objects to their
 * vendor counterparts, make one vendor call and map the result back. A vendor SysException is
 * printed, logged and rethrown as SPSysException carrying a code from
 * SysReturnsConverter.fromCode, except in a few methods that swallow it and return false or
 * nothing. Several operations are unsupported and throw METHOD_UNAVAILABLE at once. Location-mode
 * and POS-menu work go to SysAdapter and PosMenuManager, built from the same sys and context.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.IBinder;
import android.text.TextUtils;

import br.com.brariren.sys.BaseInfo;
import br.com.brariren.sys.ISys;
import br.com.brariren.sys.NtpServerParam;
import br.com.brariren.sys.SysException;
import br.com.brariren.sys.enums.EBeepMode;
import br.com.brariren.sys.enums.ECustResReturns;
import br.com.brariren.sys.enums.ENavigationKey;
import br.com.brariren.sys.impl.Sys;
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
import br.com.calmeza.sys.enums.ERepeat;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The class keeps no mutable state beyond its two final fields. Each method copies sys into a
 * local and works only on that local, and nothing in this class requires one method to be called
 * before another. Only SysException is caught around vendor calls, so any other exception from the
 * vendor reaches the caller unchanged. In the catch blocks the logger gets a new Exception built
 * from the message alone, so the original stack trace appears only through printStackTrace.
 */
public final class SPSysAdapter implements SPISys {

    /**
     * This is the vendor service that every supported operation calls. Being final, it is fixed at
     * construction. The constructor does not reject null, so each guarded method tests it before
     * use and takes the service-unavailable path when it is missing.
     */
    public final Sys sys;
    /**
     * This context is used only where an operation needs platform information. It supplies the
     * package name in setBatteryOptimizationSP and is passed to SysAdapter.getLocationMode and to
     * PosMenuManager. Methods that never touch it work even if it is null.
     */
    public final Context context;

    /**
     * Both references are stored exactly as given. Because nothing is checked here, a null sys
     * does not fail at construction; it shows up later, in each method, as the logged
     * service-unavailable branch.
     */
    public SPSysAdapter(Sys sys, Context context) {
        this.sys = sys;
        this.context = context;
    }

    /**
     * Registers a binder under a service name with the vendor. An empty or null name, or a null
     * binder, is rejected with INVALID_PARAMETER before anything is sent, and the rejection is
     * logged as a plain Exception holding that code's text. For example, addServiceSP("", b) never
     * reaches service.addService. A successful call returns nothing, so success is signalled only
     * by the absence of an exception.
     */
    @Override
    public void addServiceSP(String serviceName, IBinder binder) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "AddService started", null);
        // Guarded methods make this check right after the start log. The helper receives the same
        // operation name used in the log lines, here "AddService", so log entries for one call can
        // be matched up.
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("AddService");
        }
        if (TextUtils.isEmpty(serviceName) || binder == null) {
            ESysReturnsSP code = ESysReturnsSP.INVALID_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "AddService", new Exception(code.getRetString()));
            throw new SPSysException(code);
        }

        // The binder is concatenated into the message, so its toString output is what appears in
        // the log. The service name is logged as the caller gave it.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "AddService Param sent by user: " + serviceName + " service - " + binder, null);

        try {
            // This single vendor call is the only place the registration takes effect. Any
            // SysException from it is converted in the catch below, so a caller never sees the
            // vendor exception type.
            service.addService(serviceName, binder);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "AddService", new Exception(e.getMessage()));
            // The vendor's numeric error code, read through getCodeError, is translated by
            // SysReturnsConverter.fromCode into the code the SPSysException carries. Every
            // wrapping method in this class ends with this same translation.
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Plays one beep of the chosen mode for durationMs and returns the vendor's boolean unchanged.
     * The duration is not range-checked here: any int, including zero or a negative value, goes to
     * the vendor as given, and the vendor decides what it means.
     */
    @Override
    public boolean beepSP(EBeepModeSP eBeep, int durationMs) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("beep");
        }
        // The null test must come before the switch, because a Java switch over a null enum
        // reference throws NullPointerException. With the test first, a null mode becomes a logged
        // INVALID_PARAMETER instead.
        if (eBeep == null) {
            ESysReturnsSP code = ESysReturnsSP.INVALID_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep", new SPSysException(code));
            throw new SPSysException(code);
        }
        // FREQUENCE_0 is assigned first, so a constant missing from the switch still yields a
        // defined mode. For example, FREQUENCE_3 maps by name to EBeepMode.FREQUENCE_3, while an
        // EBeepModeSP constant not listed below would be sent as FREQUENCE_0.
        EBeepMode newEBeep = EBeepMode.FREQUENCE_0;
        switch (eBeep) {
            case FREQUENCE_0: newEBeep = EBeepMode.FREQUENCE_0; break;
            case FREQUENCE_1: newEBeep = EBeepMode.FREQUENCE_1; break;
            case FREQUENCE_2: newEBeep = EBeepMode.FREQUENCE_2; break;
            case FREQUENCE_3: newEBeep = EBeepMode.FREQUENCE_3; break;
            case FREQUENCE_4: newEBeep = EBeepMode.FREQUENCE_4; break;
            case FREQUENCE_5: newEBeep = EBeepMode.FREQUENCE_5; break;
            case FREQUENCE_6: newEBeep = EBeepMode.FREQUENCE_6; break;
            case FREQUENCE_7: newEBeep = EBeepMode.FREQUENCE_7; break;
        }

        // The log uses eBeep.name(), the SP constant's name, not the converted vendor value. The
        // two match for the eight listed constants.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep Param sent by user: " + eBeep.name() + " timeMs - " + durationMs,null);

        try {
            return service.beep(newEBeep, durationMs);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Sends one string that describes sounds and pauses. Nothing here parses its format; the only
     * check is that it is neither null nor empty. The vendor call returns nothing, so this
     * overload, unlike the two others, reports no result.
     */
    @Override
    public void beepSP(String soundsWithPause) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("beep");
        }
        if (TextUtils.isEmpty(soundsWithPause)) {
            ESysReturnsSP code = ESysReturnsSP.INVALID_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep", new SPSysException(code));
            throw new SPSysException(code);
        }

        // The string is logged through StringLogHelper rather than by direct concatenation. How
        // long or odd strings appear in the log depends on that helper.
        StringLogHelper.log("beep Param sent by user: params - ", soundsWithPause, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.beep(soundsWithPause);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Uses the same mode mapping as the two-argument overload and adds a repeat count and a gap in
     * milliseconds. quantity, timeMs and timeMsBetween are all forwarded unchecked; for example, a
     * quantity of 0 or a negative gap is left for the vendor to accept or reject.
     */
    @Override
    public boolean beepSP(EBeepModeSP eBeep, int timeMs, int quantity, int timeMsBetween) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("beep");
        }
        if (eBeep == null) {
            ESysReturnsSP code = ESysReturnsSP.INVALID_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep", new SPSysException(code));
            throw new SPSysException(code);
        }
        // This mapping repeats the one in the duration-only overload. If EBeepModeSP gains
        // constants, both switches need the same new cases, or the new constants fall back to
        // FREQUENCE_0 in whichever one is left unchanged.
        EBeepMode newEBeep = EBeepMode.FREQUENCE_0;
        switch (eBeep) {
            case FREQUENCE_0: newEBeep = EBeepMode.FREQUENCE_0; break;
            case FREQUENCE_1: newEBeep = EBeepMode.FREQUENCE_1; break;
            case FREQUENCE_2: newEBeep = EBeepMode.FREQUENCE_2; break;
            case FREQUENCE_3: newEBeep = EBeepMode.FREQUENCE_3; break;
            case FREQUENCE_4: newEBeep = EBeepMode.FREQUENCE_4; break;
            case FREQUENCE_5: newEBeep = EBeepMode.FREQUENCE_5; break;
            case FREQUENCE_6: newEBeep = EBeepMode.FREQUENCE_6; break;
            case FREQUENCE_7: newEBeep = EBeepMode.FREQUENCE_7; break;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep Param sent by user: " + eBeep.name() + " timeMs - " + timeMs + " countBeeps - " + quantity + " interval - " + timeMsBetween,null);

        try {
            return service.beep(newEBeep, timeMs, quantity, timeMsBetween);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "beep", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unlike most methods here, this one never throws. A missing service, an empty package name or
     * a vendor SysException all give false, the same value as a real denial. The permission string
     * is not checked for emptiness and is forwarded as given.
     */
    @Override
    public boolean checkPermissionSP(String permission, String packageName) {
        ISys isys = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon started", null);
        if (isys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        // Only packageName is validated. For example, checkPermissionSP(null, "a.b") still reaches
        // the vendor with a null permission, while checkPermissionSP("p", "") returns false
        // without a vendor call.
        if(TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon The parameter sent is null",null);
            return false;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon Param sent by user: packageName - " + permission +" usesPermission -" + packageName,null);

        try {
            // When the vendor call returns normally, its boolean is returned unchanged.
            return isys.checkPermission(permission, packageName);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "CheckPermissionCommon", new Exception(e.getMessage()));
            // The failure is logged but not rethrown, which keeps the method's signature free of
            // SPSysException.
            return false;
        }
    }

    /**
     * Takes no arguments, so nothing is validated between the service check and the vendor call.
     * The vendor's boolean is returned unchanged.
     */
    @Override
    public boolean clearScheduleRebootSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ClearScheduleReboot started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("ClearScheduleReboot");
        }
        try {
            return service.clearScheduleReboot();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ClearScheduleReboot", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * This method writes no start log and does no null check of its own. Whatever PosMenuManager
     * does with a null sys, context or map decides the outcome. The raw Map type means no key or
     * value types are enforced here.
     */
    @Override
    public void disablePosMenuSP(Map map) {
        // A new PosMenuManager is built on every call from the same sys and context. The map is
        // handed over without any check here.
        new PosMenuManager(sys, context).disablePosMenu(map);
    }

    /**
     * Turns a package on or off by name, forwarding enable unchanged. An empty or null name is
     * rejected with INVALID_PARAMETER, logged as a plain message with no exception object, unlike
     * the addService path.
     */
    @Override
    public void enableApplicationSP(String packageName, boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableApplication");
        }
        if(TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication Param sent by user: packagename - " + packageName + " enable - " + enable,null);

        try {
            service.enableApplication(packageName, enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableApplication", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Passes the flag to the vendor and returns its boolean. Since the only input is a boolean,
     * there is no validation step; the flag is logged through BooleanLogHelper before the call.
     */
    @Override
    public boolean enableADBandMTPSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableADBandMTP started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableADBandMTP");
        }

        BooleanLogHelper.logMessage("EnableADBandMTP Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            return service.enableADBandMTP(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableADBandMTP", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag, and the vendor returns nothing, so success shows only as the absence of
     * an exception. isAutoTimeSP reads the same setting back from the vendor.
     */
    @Override
    public void enableAutoTimeSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableAutoTime started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableAutoTime");
        }

        BooleanLogHelper.logMessage("EnableAutoTime Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableAutoTime(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableAutoTime", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Same pattern as enableAutoTimeSP, applied to the automatic time zone. isAutoTimeZoneSP reads
     * this value back from the vendor.
     */
    @Override
    public void enableAutoTimeZoneSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableAutoTimeZone started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableAutoTimeZone");
        }

        BooleanLogHelper.logMessage("EnableAutoTimeZone Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableAutoTimeZone(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableAutoTimeZone", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag to the vendor's base USB switch. With a void vendor method, a vendor
     * failure is reported only through the converted SPSysException.
     */
    @Override
    public void enableBaseUsbSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableBaseUsb started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableBaseUsb");
        }

        BooleanLogHelper.logMessage("EnableBaseUsb Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableBaseUsb(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableBaseUsb", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag to the vendor's Ethernet tether switch. There are no other inputs to
     * validate, and the call returns nothing.
     */
    @Override
    public void enableEthernetTetherSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableEthernetTether started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableEthernetTether");
        }

        BooleanLogHelper.logMessage("EnableEthernetTether Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableEthernetTether(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableEthernetTether", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The flag chooses between two separate vendor calls: enableKeyEvent for true and
     * disableKeyEvent for false. The boolean from whichever runs is returned, and both share one
     * catch, so the error log is the same for either direction.
     */
    @Override
    public boolean enableKeyEventSP(boolean args) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableKeyEvent started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableKeyEvent");
        }

        BooleanLogHelper.logMessage("EnableKeyEvent Param sent by user: active - ",
                args, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            // There is no call that takes the flag directly; the two directions go to different
            // vendor methods.
            if (args)
                return service.enableKeyEvent();
            else
                return service.disableKeyEvent();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableKeyEvent", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag and returns the vendor's boolean. Reading the current mode goes through
     * getLocationModeSP, while setting a mode through setLocationModeSP is unsupported.
     */
    @Override
    public boolean enableLocationSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableLocation started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableLocation");
        }

        BooleanLogHelper.logMessage("EnableLocation Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            return service.enableLocation(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableLocation", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Controls whether the navigation bar is enabled; showing or hiding it is a separate vendor
     * call in showNavigationBarSP. The two states are read back by isNavigationBarEnabledSP and
     * isNavigationBarVisibleSP.
     */
    @Override
    public void enableNavigationBarSP(boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationBar started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableNavigationBar");
        }

        BooleanLogHelper.logMessage("EnableNavigationBar Param sent by user: enable - ",
                mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableNavigationBar(mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationBar", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Enables or disables one navigation key. After the null check, the SP key is mapped by name
     * to the vendor key. Unlike the other setters, this method writes no parameter log before the
     * vendor call, so only the start line and any error are logged.
     */
    @Override
    public void enableNavigationKeySP(ENavigationKeySP eNavigationKey, boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationKey started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableNavigationKey");
        }

        if(eNavigationKey == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationKey The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        // The variable starts as null and only HOME, RECENT and BACK assign it. Any other key
        // value would be forwarded to the vendor as null.
        ENavigationKey newENavigationKey = null;
        switch (eNavigationKey) {
            case HOME: newENavigationKey = ENavigationKey.HOME; break;
            case RECENT: newENavigationKey = ENavigationKey.RECENT; break;
            case BACK: newENavigationKey = ENavigationKey.BACK; break;
        }

        try {
            service.enablENavigationKey(newENavigationKey, mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableNavigationKey", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag to the vendor's power-key switch. isPowerKeyEnabledSP reads the state
     * back, and the short-press behaviour is a separate setting in enableShortPressPowerKeySP.
     */
    @Override
    public void enablePowerKeySP(boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnablePowerKey started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnablePowerKey");
        }

        BooleanLogHelper.logMessage("EnablePowerKey Param sent by user: enable - ",
                mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enablePowerKey(mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnablePowerKey", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag that turns the screen saver on or off. Which saver runs, after how long
     * and how it activates are set separately by setScreenSaverSP, setScreenSaverTimeSP and
     * setScreenSaverActivateTypeSP.
     */
    @Override
    public void enableScreenSaverSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableScreenSaver started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableScreenSaver");
        }

        BooleanLogHelper.logMessage("EnableScreenSaver Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableScreenSaver(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableScreenSaver", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE without logging and without reading sys,
     * so it fails the same way whether or not the service is present.
     */
    @Override
    public void enableScreenshotSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Forwards the flag to the vendor's short-press power-key setting, which is separate from
     * enablePowerKeySP. Only the boolean is logged and passed on.
     */
    @Override
    public void enableShortPressPowerKeySP(boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableShortPressPowerKey started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableShortPressPowerKey");
        }

        BooleanLogHelper.logMessage("EnableShortPressPowerKey Param sent by user: enable - ",
                mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableShortPressPowerKey(mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableShortPressPowerKey", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag that controls the shutdown confirmation. The vendor method returns
     * nothing, so the caller learns of failure only through SPSysException.
     */
    @Override
    public void enableShutdownConfirmSP(boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableShutdownConfirm started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableShutdownConfirm");
        }

        BooleanLogHelper.logMessage("EnableShutdownConfirm Param sent by user: enable - ",
                mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableShutdownConfirm(mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableShutdownConfirm", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the status-bar enable flag. Visibility is changed separately by showStatusBarSP,
     * and resetStatusBarSP makes a separate vendor reset call.
     */
    @Override
    public void enableStatusBarSP(boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableStatusBar started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableStatusBar");
        }

        BooleanLogHelper.logMessage("EnableStatusBar Param sent by user: enable - ",
                mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableStatusBar(mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableStatusBar", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));        }
    }

    /**
     * Forwards the flag for the USB permission dialog. Nothing besides the boolean is sent, and
     * there is no return value to map.
     */
    @Override
    public void enableUsbPermissionDialogSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableUsbPermissionDialog started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableUsbPermissionDialog");
        }

        BooleanLogHelper.logMessage("EnableUsbPermissionDialog Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableUsbPermissionDialog(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableUsbPermissionDialog", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the volume-key flag; isVolumeKeyEnableSP reads the state back. Like the other
     * boolean setters, it has no validation step beyond the service check.
     */
    @Override
    public void enableVolumeKeySP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableVolumeKey started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableVolumeKey");
        }

        BooleanLogHelper.logMessage("EnableVolumeKey Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.enableVolumeKey(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableVolumeKey", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Takes no arguments and returns the vendor's boolean unchanged. setWifiStaticIpSP is the
     * separate call that supplies explicit Wi-Fi addressing.
     */
    @Override
    public boolean enableWifiDHCPSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableWifiDHCP started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("EnableWifiDHCP");
        }
        try {
            return service.enableWifiDHCP();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "EnableWifiDHCP", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));        }
    }

    /**
     * All three strings must be non-empty, or INVALID_PARAMETER is thrown. The two date strings
     * are not parsed here, so any non-empty text reaches the vendor, which decides the accepted
     * format. The vendor's boolean is returned unchanged.
     */
    @Override
    public boolean getAppLogsSP(String packageName, String startDate, String endDate) throws SPSysException {
        ISys iSysService = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetAppLogs started", null);
        if (iSysService == null) {
            PosLogHelper.throwServiceUnavailable("GetAppLogs");
        }

        if(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetAppLogs", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetAppLogs Param sent by user: storePath - " + packageName + "\n startDate - " + startDate + "\n endDate - " + endDate,null);

        try {
            return iSysService.getAppLogs(packageName, startDate, endDate);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetAppLogs", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE at once; the packages bytes and the
     * caller object are ignored.
     */
    @Override
    public List getAppsWhitelistSP(byte[] packages, ASCallerSP caller) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Reads base information from the vendor and copies three fields, MAC, PN and SN, into a new
     * SPBaseInfo. A null result from the vendor is passed on as null rather than as an exception,
     * so callers must handle a null return.
     */
    @Override
    public SPBaseInfo getBaseInfoSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetBaseInfo started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetBaseInfo");
        }
        try {
            BaseInfo baseInfo = service.getBaseInfo();
            if (baseInfo == null) {
                return null;
            }

            // The local variable has the same name as its type. In the setter calls below,
            // SPBaseInfo therefore refers to this variable, not to the class.
            SPBaseInfo SPBaseInfo = new SPBaseInfo();
            SPBaseInfo.setMacSP(baseInfo.getMac());
            SPBaseInfo.setPnSP(baseInfo.getPn());
            SPBaseInfo.setSnSP(baseInfo.getSn());
            return SPBaseInfo;
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetBaseInfo", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's date string unchanged, in whatever format the vendor produces. On the
     * way in, setDateSP requires exactly 14 digits.
     */
    @Override
    public String getDateSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetDate started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetDate");
        }
        try {
            return service.getDate();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetDate", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns a fixed string without contacting the service or logging. It is the one interface
     * method here that works even when sys is null.
     */
    @Override
    public String getDevInterfaceVerSP() {
        return "1.7.1";
    }

    /**
     * Delegates to a new SysAdapter on each call and passes it the context. There is no start log,
     * null check or SPSysException here; how a null sys or context is handled is left to
     * SysAdapter.
     */
    @Override
    public int getLocationModeSP() {
        SysAdapter adapter = new SysAdapter(sys);
        return adapter.getLocationMode(context);
    }

    /**
     * Reads the NTP settings and copies only the server field into an SPNtpServerParam. The result
     * object is created before the vendor call; if the vendor returns null, it is discarded and
     * null is returned.
     */
    @Override
    public SPNtpServerParam getNTPServerParamSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetNTPServerParam started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetNTPServerParam");
        }
        try {
            SPNtpServerParam newNtpServerParam = new SPNtpServerParam();
            NtpServerParam ntpServerParam = service.getNTPServerParam();
            if (ntpServerParam == null) {
                return null;
            }

            newNtpServerParam.setNtpServer(ntpServerParam.getNtpServer());

            return newNtpServerParam;
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetNTPServerParam", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's integer OS version unchanged. The method has no SP suffix but follows
     * the same guard-and-convert pattern as the others.
     */
    @Override
    public int getOSVersion() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetOSVersion started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetOSVersion");
        }
        try {
            return service.getOSVersion();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetOSVersion", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's PED mode integer unchanged. The values are not mapped to any SP enum
     * here.
     */
    @Override
    public int getPedModeSP() throws SPSysException {
        ISys iSysService = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetPedMode started", null);
        if (iSysService == null) {
            PosLogHelper.throwServiceUnavailable("GetPedMode");
        }
        try {
            return iSysService.getPedMode();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetPedMode", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The requested length is logged through LogHelper and forwarded unchecked. Zero, negative or
     * very large values are left to the vendor, and the byte array it returns goes back as is.
     */
    @Override
    public byte[] getRandomSP(int length) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetRandom started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetRandom");
        }

        LogHelper.log("GetRandom Param sent by user: lentgh - ", length, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            return service.getRandom(length);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetRandom", new Exception(e.getMessage()));
                throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's integer unchanged. setScreenOffTimeSP logs its argument as
     * milliseconds, which is the unit that setter uses.
     */
    @Override
    public int getScreenOffTimeSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenOffTime started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetScreenOffTime");
        }
        try {
            return service.getScreenOffTime();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenOffTime", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's screen-saver string unchanged. setScreenSaverSP sets the saver from a
     * package name and a component.
     */
    @Override
    public String getScreenSaverSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenSaver started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetScreenSaver");
        }
        try {
            return service.getScreenSaver();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetScreenSaver", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE with no logging and no service access.
     */
    @Override
    public SPIStateLamp getStateLampSP() throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns the vendor's language string unchanged. The setter, setSystemLanguageSP, takes a
     * Locale rather than a string.
     */
    @Override
    public String getSystemLanguageSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetSystemLanguage started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetSystemLanguage");
        }
        try {
            return service.getSystemLanguage();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetSystemLanguage", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's extended terminal-information byte array unchanged. Its layout is not
     * interpreted in this class.
     */
    @Override
    public byte[] getTermInfoExtSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetSystemLanguage started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetSystemLanguage");
        }
        try {
            return service.getTermInfoExt();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetSystemLanguage", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's USB mode integer unchanged. setUsbModeSP writes the same setting as an
     * unchecked int.
     */
    @Override
    public int getUsbModeSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetUsbMode started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetUsbMode");
        }
        try {
            return service.getUsbMode();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetUsbMode", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's hotspot status. Turning the hotspot off is supported in
     * turnOffWifiHotspotSP, but turning it on is not.
     */
    @Override
    public boolean getWifiHotspotStatusSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetWifiHotspotStatus started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("GetWifiHotspotStatus");
        }
        try {
            return service.getWifiHotspotStatus();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetWifiHotspotStatus", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Installs a package from a file path and returns an SP result code instead of the vendor's
     * raw integer. The path only has to be non-empty; whether the file exists is left to the
     * vendor.
     */
    @Override
    public int installAppSP(String packagePath) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallApp started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("InstallApp");
        }

        if(TextUtils.isEmpty(packagePath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallApp", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("InstallApp Param sent by user: path - ", packagePath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            int value = service.installApp(packagePath);
            // Only the vendor value 1 counts as success and yields the SUCCESS code. Any other
            // value, for example 0 or -1, is logged with the raw number and turned into
            // INSTALL_FAIL's code. So a failed install comes back as a code, while a SysException
            // still comes back as an SPSysException.
            if (value == 1) {
                return ESysReturnsSP.SUCCESS.getCod();
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallApp The manufacturer's method had an unexpected return: " +value,null);
                return ESysReturnsSP.INSTALL_FAIL.getCod();
            }
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallApp", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Checks the certificate in three stages before installing it: a non-empty path, an existing
     * regular file, and a ".0" extension. Each failed stage throws INVALID_PARAMETER. Only when
     * all three pass is installCAAsSystem called, with the path exactly as given.
     */
    @Override
    public boolean installCA(String caFileFullPath) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallCA started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("InstallCA");
        }
        if (TextUtils.isEmpty(caFileFullPath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallCA The parameter sent is null" + "caFileFullPath - " + caFileFullPath, null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallCA Param sent by user: caFileFullPath - " + caFileFullPath, null);
        // exists() and isFile() are tested together, so a directory is rejected as well as a
        // missing path.
        File file = new File(caFileFullPath);
        if (!file.exists() || !file.isFile()) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallCA", new Exception("O caminho não existe ou não é um arquivo."));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        // Only files with the ".0" extension are accepted
        String fileName = file.getName();
        // lastIndexOf gives -1 when the name has no dot, so the substring starts at 0 and the
        // whole name counts as the extension. For example, "ca.0" yields "0" and passes; "ca.pem"
        // yields "pem" and fails; "ca.0.bak" yields "bak" and fails.
        String extension = fileName.substring(fileName.lastIndexOf(".") + 1);

        if (!extension.equalsIgnoreCase("0")) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "InstallCA", new Exception("A extensão do arquivo não é a correta, mas é um arquivo."));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        try {
            return service.installCAAsSystem(caFileFullPath);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "installCA", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's automatic-time flag unchanged. It is the read side of enableAutoTimeSP.
     */
    @Override
    public boolean isAutoTimeSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsAutoTime started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsAutoTime");
        }
        try {
            return service.isAutoTime();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsAutoTime", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's automatic-time-zone flag unchanged. It is the read side of
     * enableAutoTimeZoneSP.
     */
    @Override
    public boolean isAutoTimeZoneSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsAutoTimeZone started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsAutoTimeZone");
        }
        try {
            return service.isAutoTimeZone();
        }catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsAutoTimeZone", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Reports the enabled state that enableNavigationBarSP sets. Visibility is queried separately
     * by isNavigationBarVisibleSP.
     */
    @Override
    public boolean isNavigationBarEnabledSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationBarEnabled started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsNavigationBarEnabled");
        }
        try {
            return service.isNavigationBarEnabled();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationBarEnabled", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Reports the visibility that showNavigationBarSP changes, as opposed to the enabled state.
     */
    @Override
    public boolean isNavigationBarVisibleSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationBarVisible started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsNavigationBarVisible");
        }
        try {
            return service.isNavigationBarVisible();
        }  catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationBarVisible", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Validates the key, logs its SP name and maps it to the vendor key before asking whether that
     * key is enabled. The mapping here is placed inside the try, unlike in enableNavigationKeySP,
     * but it runs the same way.
     */
    @Override
    public boolean isNavigationKeyEnabledSP(ENavigationKeySP eNavigationKey) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsNavigationKeyEnabled");
        }
        if(eNavigationKey == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled The parameter sent is null", null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled Param sent by user: eNavigationKeySP - " + eNavigationKey.name(), null);

        try {
            // As in enableNavigationKeySP, only HOME, RECENT and BACK are mapped. Any other value
            // reaches the vendor as null.
            ENavigationKey newENavigationKey = null;
            switch (eNavigationKey) {
                case HOME: newENavigationKey = ENavigationKey.HOME; break;
                case RECENT: newENavigationKey = ENavigationKey.RECENT; break;
                case BACK: newENavigationKey = ENavigationKey.BACK; break;
            }

            return service.isNavigationKeyEnabled(newENavigationKey);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsNavigationKeyEnabled", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the vendor's boolean unchanged. No arguments means no validation beyond the service
     * check.
     */
    @Override
    public boolean isOnBaseSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsOnBase started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsOnBase");
        }
        try {
            return service.isOnBase();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsOnBase", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the power-key state set by enablePowerKeySP. The short-press setting has no reader
     * in this class.
     */
    @Override
    public boolean isPowerKeyEnabledSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsPowerKeyEnabled started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsPowerKeyEnabled");
        }
        try {
            return service.isPowerKeyEnabled();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsPowerKeyEnabled", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the status-bar enabled state set by enableStatusBarSP.
     */
    @Override
    public boolean isStatusBarEnabledSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsStatusBarEnabled started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsStatusBarEnabled");
        }
        try {
            return service.isStatusBarEnabled();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsStatusBarEnabled", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the status-bar visibility changed by showStatusBarSP.
     */
    @Override
    public boolean isStatusBarVisibleSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsStatusBarVisible started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsStatusBarVisible");
        }
        try {
            return service.isStatusBarVisible();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsStatusBarVisible", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The local is declared as the concrete Sys rather than ISys, so isSystemOTAEnable is resolved
     * against Sys's own methods. The boolean is returned unchanged.
     */
    @Override
    public boolean isSystemOTAEnableSP() throws SPSysException {
        Sys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsSystemOTAEnable started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsSystemOTAEnable");
        }
        try {
            return service.isSystemOTAEnable();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsSystemOTAEnable", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Returns the volume-key state set by enableVolumeKeySP.
     */
    @Override
    public boolean isVolumeKeyEnableSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsVolumeKeyEnable started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("IsVolumeKeyEnable");
        }
        try {
            return service.isVolumeKeyEnable();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsVolumeKeyEnable", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Both integers are logged and forwarded without range checks. Which LED indices and modes are
     * valid is decided by the vendor, which reports invalid ones through SysException.
     */
    @Override
    public void ledControlSP(int ledIndex, int mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LedControl started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("LedControl");
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LedControl Param sent by user: ledIndex - " + ledIndex + " mode - " + mode, null);
        try {
            service.ledControl(ledIndex, mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LedControl", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Both bytes are forwarded unchanged. When concatenated into the log, Java prints a byte as a
     * signed decimal number, so a byte with all bits set appears as -1.
     */
    @Override
    public void lightControlSP(byte type, byte mode) throws SPSysException {
        ISys iSysService = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LightControl started", null);
        if (iSysService == null) {
            PosLogHelper.throwServiceUnavailable("LightControl");
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LightControl Param sent by user: type - " + type + " mode - "
        + mode, null);

        try {
            iSysService.lightControl(type, mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "LightControl", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Never throws. With no service, the method logs SERVICE_UNAVAILABLE and returns; a vendor
     * SysException is printed and logged but not rethrown. A caller therefore cannot learn from
     * this method whether the reboot request failed.
     */
    @Override
    public void rebootSP() {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Reboot started", null);
        if(service == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Reboot", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return;
        }
        try {
            service.reboot();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Reboot", new Exception(e.getMessage()));
        }
    }

    /**
     * The raw List is logged through PosLogHelper and passed to the vendor with no null or empty
     * check. An empty or null list reaches the vendor as it is.
     */
    @Override
    public void removeRecentTasksSP(List recentTasks) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "RemoveRecentTasks started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("RemoveRecentTasks");
        }

        PosLogHelper.logRemoveRecentTasks(recentTasks);

        try {
            service.removeRecentTasks(recentTasks);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "RemoveRecentTasks", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Takes no arguments and returns nothing; a vendor failure shows up only as the converted
     * SPSysException.
     */
    @Override
    public void resetNetworkSettingsSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ResetNetworkSettings started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("ResetNetworkSettings");
        }
        try {
            service.resetNetworkSettings();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ResetNetworkSettings", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Calls the vendor's status-bar reset. It does not change the enable flag or visibility
     * through the other setters.
     */
    @Override
    public void resetStatusBarSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ResetStatusBar started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("ResetStatusBar");
        }
        try {
            service.resetStatusBar();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ResetStatusBar", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the 24-hour flag and returns the vendor's boolean unchanged.
     */
    @Override
    public boolean set24HourSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Set24Hour started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("Set24Hour");
        }

        BooleanLogHelper.logMessage("Set24Hour Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            return service.set24Hour(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Set24Hour", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Only packageName is validated. The password may be null or empty and is forwarded unchanged
     * to the vendor.
     */
    @Override
    public void setApplicationNeedPasswordSP(String packageName, String password) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetApplicationNeedPassword");
        }
        if(TextUtils.isEmpty(packageName)) {
            ESysReturnsSP code = ESysReturnsSP.INVALID_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword", new SPSysException(code));
            throw new SPSysException(code);
        }

        // The password itself is never written to the log
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword Param sent by user: packageName - " + packageName + " password - ****",null);
        try {
            service.setApplicationNeedPasswordSP(packageName, password);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetApplicationNeedPassword", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE without reading any argument.
     */
    @Override
    public void setAppsWhitelistSP(byte[] packages, byte[] signatures, ASCallerSP as) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE whatever the flag is; manual brightness
     * is still available through setScreenBrightnessSP.
     */
    @Override
    public void setAutomaticScreenBrightnessSP(boolean enable) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Never throws. A missing service or a vendor SysException gives false, and so does whiteList
     * false.
     */
    @Override
    public boolean setBatteryOptimizationSP(boolean whiteList) {
        ISys service = sys;
        Context iContext = context;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBatteryOptimization started", null);
        if (service == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBatteryOptimization", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }
        // Only excluding this app from battery optimization is supported
        if(whiteList) {
            try {
                // The context must be non-null here, because the package name is read from it. The
                // true returned next means only that setBatteryOptimizationExclude returned
                // normally; the vendor gives no result of its own.
                String packageName = iContext.getPackageName();
                service.setBatteryOptimizationExclude(packageName);
                return true;
            } catch (SysException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBatteryOptimization", new Exception(e.getMessage()));
                return false;
            }
        }
        // With whiteList false, nothing is sent to the vendor. An exclusion made earlier is
        // therefore not undone by this method.
        return false;
    }

    /**
     * Converts the SP volume through SysReturnsConverter.convertBeepVolume and returns the
     * vendor's integer unchanged. Unlike installAppSP, this result is not mapped to an SP code. A
     * null volume is rejected before conversion.
     */
    @Override
    public int setBeepVolume(EBeepVolume volume) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBeepVolume started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetBeepVolume");
        }

        if(volume == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBeepVolume", new Exception("The parameter sent is null"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBeepVolume Param sent by user: eBeepVolume - " + volume.name(),null);

        try {
            return service.setBeepVolume(SysReturnsConverter.convertBeepVolume(volume));
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBeepVolume", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The path only has to be non-empty. Unlike installCA, this method does not check that the
     * file exists or what its extension is; the vendor judges the file.
     */
    @Override
    public void setBootAnimationSP(String filePath) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootAnimation started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetBootAnimation");
        }
        if(TextUtils.isEmpty(filePath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootAnimation The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("SetBootAnimation Param sent by user: filePath - ", filePath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setBootAnimation(filePath);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootAnimation", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Same validation as setBootAnimationSP: a non-empty path, with existence and format left to
     * the vendor.
     */
    @Override
    public void setBootLogoSP(String filePath) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootLogo started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetBootLogo");
        }
        if(TextUtils.isEmpty(filePath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootLogo The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("SetBootLogo Param sent by user: filePath - ", filePath, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setBootLogo(filePath);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetBootLogo", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Forwards the flag; the parameter log names it "limit". There is no reader for this setting
     * in this class.
     */
    @Override
    public void setChargeLimitSP(boolean enable) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetChargeLimit started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetChargeLimit");
        }

        BooleanLogHelper.logMessage("SetChargeLimit Param sent by user: limit - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setChargeLimit(enable);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetChargeLimit", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Validates in a fixed order: non-empty, logged, digits only, then exactly 14 characters. Only
     * then does the string go to the vendor. The meaning of each digit group is not checked here.
     */
    @Override
    public void setDateSP(String date) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetDate");
        }

        if(TextUtils.isEmpty(date)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("SetDate Param sent by user: date - ", date, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        // The pattern must match the whole string and requires at least one ASCII digit. For
        // example, "12:30" or "1 2" is rejected at this point.
        if(!date.matches("[0-9]+")) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate",new Exception("Must be only numbers"));
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }
        try {
            // For example, the 14-digit string "12345678901234" passes this check. A 12-digit
            // string passes the digits test above but is rejected here with "Must be equal 14".
            if (date.length() == 14)
                service.setDate(date);
            else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate",new Exception("Must be equal 14"));
                throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
            }
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetDate", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Both names must be non-empty. autoStart is forwarded unchanged and appears in the log under
     * the label "unconditional".
     */
    @Override
    public void setLauncherSP(String packageName, String activityName, boolean autoStart) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetLauncher");
        }
        if(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(activityName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher Param sent by user: packageName - " + packageName + " activityName - " + activityName + " unconditional - " + autoStart,null);

        try {
            service.setLauncher(packageName, activityName, autoStart);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetLauncher", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE, while reading the mode through
     * getLocationModeSP still works.
     */
    @Override
    public boolean setLocationModeSP(ELocationModeSP args) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Rejects a null parameter object, then copies only the server field into a vendor
     * NtpServerParam and returns the vendor's boolean. A non-null object whose server field is
     * null or empty is not checked and is forwarded as is.
     */
    @Override
    public boolean setNTPServerParamSP(SPNtpServerParam ntpServerParam) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetNTPServerParam");
        }

        if(ntpServerParam == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam The parameter sent is null", null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        PosLogHelper.logSetNtpServerParam(ntpServerParam);

        NtpServerParam newNtpServerParam = new NtpServerParam();
        newNtpServerParam.setNtpServer(ntpServerParam.getNtpServer());
        try {
            return service.setNTPServerParam(newNtpServerParam);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetNTPServerParam", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE without logging.
     */
    @Override
    public void setPermissionDynamic(String permission) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The vendor takes a map, so each call wraps a single package name and its flag into a
     * one-entry HashMap. Changing several packages therefore takes one call per package. The flag
     * is logged under the label "allowUninstall".
     */
    @Override
    public void setProhibitUninstallSP(String packageName, boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetProhibitUninstall started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetProhibitUninstall");
        }
        if(TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetProhibitUninstall The parameter sent is null", null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetProhibitUninstall Param sent by user: packageName - " + packageName + " allowUninstall - " +mode, null);

        HashMap<String, Boolean> newProhibitUninstall = new HashMap<>();
        newProhibitUninstall.put(packageName, mode);

        try {
            service.prohibitUninstall(newProhibitUninstall);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetProhibitUninstall", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. It throws METHOD_UNAVAILABLE whatever mode is given.
     */
    @Override
    public void setScanResultModeSP(int mode) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unsupported operation. None of the six arguments is read before METHOD_UNAVAILABLE is
     * thrown.
     */
    @Override
    public void setSchedulePowerOnOff(int mode, boolean enable, int hour, int minute, ERepeat repeat, int[] weekDays) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The four integers are logged and forwarded without range checks; for example, an hour of 25
     * is not rejected here. The vendor's boolean is returned, and clearScheduleRebootSP is the
     * matching removal call.
     */
    @Override
    public boolean setScheduleRebootSP(int hour, int minute, int second, int timeMillis) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScheduleReboot started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetScheduleReboot");
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScheduleReboot Param sent by user: hour - " + hour +" minute - "
        + minute + " second - " + second + " millisecond - " + timeMillis, null);

        try {
            return service.setScheduleReboot(hour, minute, second, timeMillis);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScheduleReboot", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The brightness level is forwarded unchecked. The valid range is whatever the vendor accepts,
     * and the vendor reports anything else through SysException.
     */
    @Override
    public void setScreenBrightnessSP(int brightness) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenBrightness started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenBrightness");
        }

        LogHelper.log("SetScreenBrightness Param sent by user: level - ", brightness, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setScreenBrightness(brightness);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenBrightness", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The value is logged as milliseconds and forwarded unchecked. getScreenOffTimeSP reads it
     * back.
     */
    @Override
    public void setScreenOffTimeSP(int timeMillis) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenOffTime started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenOffTime");
        }

        LogHelper.log("SetScreenOffTime Param sent by user: millisecond - ", timeMillis, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setScreenOffTime(timeMillis);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenOffTime", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The activation type is an unchecked int, passed straight to the vendor. Its allowed values
     * are defined by the vendor.
     */
    @Override
    public void setScreenSaverActivateTypeSP(int type) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverActivateType started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenSaverActivateType");
        }

        LogHelper.log("SetScreenSaverActivateType Param sent by user: type - ", type, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setScreenSaverActivateType(type);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverActivateType", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Both the package name and the component must be non-empty. They are forwarded as separate
     * strings, not combined into one name here.
     */
    @Override
    public void setScreenSaverSP(String packageName, String component) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenSaver");
        }

        if(TextUtils.isEmpty(packageName) || TextUtils.isEmpty(component)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver Param sent by user: packageName - " + packageName + " component - " + component,null);

        try {
            service.setScreenSaver(packageName, component);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaver", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The value is logged as milliseconds and forwarded unchecked. It controls the screen-saver
     * delay alongside enableScreenSaverSP.
     */
    @Override
    public void setScreenSaverTimeSP(int timeMillis) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverTime started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetScreenSaverTime");
        }

        LogHelper.log("SetScreenSaverTime Param sent by user: millisecond - ", timeMillis, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setScreenSaverTime(timeMillis);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetScreenSaverTime", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The action string only has to be non-empty; its content is passed to the vendor without
     * interpretation.
     */
    @Override
    public void setShortcutActionSP(String args) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetShortcutAction started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetShortcutAction");
        }
        if(TextUtils.isEmpty(args)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetShortcutAction The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("SetShortcutAction Param sent by user: action - ", args, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setShortcutAction(args);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetShortcutAction", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Rejects a null Locale. The log records only locale.getLanguage(), so Locale("pt", "BR") is
     * logged as "pt", while the whole Locale, country included, is sent to the vendor.
     */
    @Override
    public void setSystemLanguageSP(Locale locale) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetSystemLanguage started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetSystemLanguage");
        }

        if(locale == null)  {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetSystemLanguage The parameter sent is null", null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetSystemLanguage Param sent by user: locale - " + locale.getLanguage(),null);

        try {
            service.setSystemLanguage(locale);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetSystemLanguage", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The time-zone identifier only has to be non-empty. It is not checked against any list of
     * known zones here.
     */
    @Override
    public void setTimeZoneSP(String timeZone) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetTimeZone started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetTimeZone");
        }
        if(TextUtils.isEmpty(timeZone)) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetTimeZone The parameter sent is null",null);
        throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("SetTimeZone Param sent by user: timeZone - ", timeZone, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setTimeZone(timeZone);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetTimeZone", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The mode is an unchecked int forwarded to the vendor. getUsbModeSP reads it back.
     */
    @Override
    public void setUsbModeSP(int mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetUsbMode started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetUsbMode");
        }

        LogHelper.log("SetUsbMode Param sent by user: mode - ", mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setUsbMode(mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetUsbMode", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Never throws. A missing service or a vendor SysException gives false, and true means only
     * that setWakeupModeEnable returned normally.
     */
    @Override
    public boolean setWakeupModeSP(boolean enable) {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWakeupMode started", null);
        if (service == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWakeupMode",
                    new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        BooleanLogHelper.logMessage("SetWakeupMode Param sent by user: enable - ",
                enable, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.setWakeupModeEnable(enable);
            return true;
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWakeupMode", new Exception(e.getMessage()));
            return false;
        }
    }

    /**
     * ip, gateway and both DNS strings must be non-empty. None of them is parsed as an address
     * here, and networkPrefixLength is forwarded unchecked, so a value such as 40 is left to the
     * vendor. The vendor's boolean is returned unchanged.
     */
    @Override
    public boolean setWifiStaticIpSP(String ip, String gateway, int networkPrefixLength, String dns, String dn2, boolean reconnect) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWifiStaticIp started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SetWifiStaticIp");
        }
        if(TextUtils.isEmpty(ip) || TextUtils.isEmpty(gateway) || TextUtils.isEmpty(dns) || TextUtils.isEmpty(dn2)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWifiStaticIp The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWifiStaticIp Param sent by user: ip - " + ip
                +"\ngateway - " +gateway+
                "\nnetworkPrefixLength - " +networkPrefixLength+
                "\ndns - "+dns+
                "\ndn2 - "+dn2+
                "\nreconnect - "+reconnect,null);

        try {
            return service.setWifiStaticIp(ip, gateway, networkPrefixLength, dns, dn2, reconnect);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SetWifiStaticIp", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Changes navigation-bar visibility, separately from enableNavigationBarSP. The flag is logged
     * and forwarded unchanged.
     */
    @Override
    public void showNavigationBarSP(boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ShowNavigationBar started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("ShowNavigationBar");
        }

        BooleanLogHelper.logMessage("ShowNavigationBar Param sent by user: enable - ",
                mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.showNavigationBar(mode);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ShowNavigationBar", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Changes status-bar visibility, separately from enableStatusBarSP. The flag is logged and
     * forwarded unchanged.
     */
    @Override
    public void showStatusBarSP(boolean mode) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ShowStatusBar started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("ShowStatusBar");
        }

        BooleanLogHelper.logMessage("ShowStatusBar Param sent by user: enable - ",
                mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            service.showStatusBar(mode);
        }  catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "ShowStatusBar", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Behaves like rebootSP: it never throws, logs a missing service and returns, and logs and
     * swallows a vendor SysException, so a failed shutdown request is not reported to the caller.
     */
    @Override
    public void shutdownSP() {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Shutdown started", null);
        if(service == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Shutdown", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return;
        }
        try {
            service.shutdown();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "Shutdown", new Exception(e.getMessage()));
        }
    }

    /**
     * The slot number is logged and forwarded unchecked. The vendor's boolean is returned
     * unchanged.
     */
    @Override
    public boolean switchSimCardSP(int slot) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SwitchSimCard started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("SwitchSimCard");
        }

        LogHelper.log("SwitchSimCard Param sent by user: slot - ", slot, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            return service.switchSimCard(slot);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "SwitchSimCard", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Takes no arguments and returns the vendor's boolean. getWifiHotspotStatusSP reads the
     * resulting state.
     */
    @Override
    public boolean turnOffWifiHotspotSP() throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "TurnOffWifiHotspot started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("TurnOffWifiHotspot");
        }
        try {
            return service.turnOffWifiHotspot();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "TurnOffWifiHotspot", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Unsupported operation. The SSID, password and channel are ignored, and METHOD_UNAVAILABLE is
     * thrown at once.
     */
    @Override
    public boolean turnOnWifiHotspotSP(String ssid, String pwd, int channel) throws SPSysException {
        throw new SPSysException(ESysReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Uninstalls by package name and maps the vendor's integer to a result code. Only vendor value
     * 1 is treated as success; any other value is logged with the raw number.
     */
    @Override
    public int uninstallAppSP(String packageName) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallApp started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("UninstallApp");
        }
        if(TextUtils.isEmpty(packageName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallApp The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("UninstallApp Param sent by user: packageName - ", packageName, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            int returnValue = service.uninstallApp(packageName);
            // Success returns the literal 0. Any other vendor value, for example 0 or -1, gives
            // UNINSTALL_FAILED's code, so a failed uninstall is reported as a code rather than an
            // exception.
            if (returnValue == 1) {
                return 0;
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallApp The manufacturer's method had an unexpected return: " +returnValue,null);
                return ESysReturnsSP.UNINSTALL_FAILED.getCod();
            }
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallApp", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The name given is turned into a path by appending ".0" and passed to
     * uninstallSystemCAbyPath. For example, "ca" becomes "ca.0", while "ca.0" becomes "ca.0.0".
     * The log records the name as given, not the derived path.
     */
    @Override
    public boolean uninstallCA(String caFileName) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallCA started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("UninstallCA");
        }
        if (TextUtils.isEmpty(caFileName)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallCA The parameter sent is null",null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }
        // The file name is given without its ".0" extension
        String caPath = caFileName + ".0";

        StringLogHelper.log("UninstallCA Param sent by user: fileName - ", caFileName, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            return service.uninstallSystemCAbyPath(caPath);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UninstallCA", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Installs a customer resource file and turns the vendor's ECustResReturns result into an SP
     * integer code. The path only has to be non-empty; checks on the file's name, type and
     * signature are reported back by the vendor through that enum.
     */
    @Override
    public int updateCustomerResource(String path) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateCustomerResource started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("UpdateCustomerResource");
        }
        if(TextUtils.isEmpty(path)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateCustomerResource The parameter sent is null", null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("UpdateCustomerResource Param sent by user: path - ", path, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            ECustResReturns value = service.installCustRes(path);

            InstanceHolder.getInstance();

            // GENERIC_ERROR is the default, so any ECustResReturns constant not listed below comes
            // back as that code.
            int ret = ESysReturnsSP.GENERIC_ERROR.getCod();

            // Four failure kinds, invalid, illegal name, wrong file type and file-operation error,
            // share UPDATE_CUSTOMER_ERR. A signature mismatch gets
            // INSTALL_FAILED_VERIFICATION_FAILURE, and only CR_SUCCESS gives SUCCESS. For example,
            // CR_ERR_FILE_TYPE returns UPDATE_CUSTOMER_ERR's code.
            switch (value) {
                case CR_INVALID:
                    ret = ESysReturnsSP.UPDATE_CUSTOMER_ERR.getCod();
                    break;
                case CR_ERR_NAME_ILLEGAL:
                    ret = ESysReturnsSP.UPDATE_CUSTOMER_ERR.getCod();
                    break;
                case CR_ERR_FILE_TYPE:
                    ret = ESysReturnsSP.UPDATE_CUSTOMER_ERR.getCod();
                    break;
                case CR_ERR_SIGN_MISMATCH:
                    ret = ESysReturnsSP.INSTALL_FAILED_VERIFICATION_FAILURE.getCod();
                    break;
                case CR_ERR_FILE_OPERATE:
                    ret = ESysReturnsSP.UPDATE_CUSTOMER_ERR.getCod();
                    break;
                case CR_SUCCESS:
                    ret = ESysReturnsSP.SUCCESS.getCod();
                    break;
            }

            return ret;
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateCustomerResource", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * Passes a non-empty path to the vendor firmware update and maps its integer result. The file
     * itself is not checked here.
     */
    @Override
    public int updateFirmwareSP(String path) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateFirmware started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("UpdateFirmware");
        }
        if(TextUtils.isEmpty(path)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateFirmware The parameter sent is null", null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        StringLogHelper.log("UpdateFirmware Param sent by user: path - ", path, CalmezaFileLogger.getInstance(), EModuleLogger.SPSys, null);

        try {
            int res = service.updateFirmware(path);
            // Vendor value 1 gives the literal 0. Any other value gives GENERIC_ERROR's code, and
            // unlike installAppSP the raw vendor value is not logged in that branch.
            if (res == 1) {
                return 0;
            } else {
                return ESysReturnsSP.GENERIC_ERROR.getCod();
            }
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "UpdateFirmware", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    /**
     * The key type is an unchecked int and the file path only has to be non-empty. Both are
     * logged, then passed to the vendor, whose boolean verification result is returned unchanged.
     */
    @Override
    public boolean verifySignSP(int pukType, String fileNameWithPath) throws SPSysException {
        ISys service = sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign started", null);
        if (service == null) {
            PosLogHelper.throwServiceUnavailable("VerifySign");
        }
        if(TextUtils.isEmpty(fileNameWithPath)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign The parameter sent is null", null);
            throw new SPSysException(ESysReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign Param sent by user: pukType - " + pukType +" fileAbsPath - " +fileNameWithPath,null);

        try {
            return service.verifySign(pukType, fileNameWithPath);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "VerifySign", new Exception(e.getMessage()));
            throw new SPSysException(SysReturnsConverter.fromCode(e.getCodeError()));
        }
    }

    @Override
    public List getProhibitUninstallAppsSP() {
        return null;
    }
}
