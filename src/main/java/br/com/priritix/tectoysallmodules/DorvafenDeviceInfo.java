/*
 * Adapts a device-info object from the terminal's own library to the SPIDeviceInfo interface. Each
 * call is answered from one of three sources: the wrapped object for CPU temperature, CPU usage
 * and terminal info; the Android Context for battery health and RAM; and a system service fetched
 * through a singleton for getPNSP and isDebugSP. Calls that reach the terminal catch its checked
 * exception, log only the message through the CalmezaFileLogger singleton, and fall back to null
 * or false. Nothing is cached between calls beyond the two references given at construction.
 */
package br.com.priritix.tectoysallmodules;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.AppNetworkStatsSP;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.deviceinfo.ResultCallback;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.deviceinfo.SPIDeviceInfoException;
import br.com.calmeza.deviceinfo.enums.EDeviceInfoReturns;
import br.com.calmeza.sys.enums.ETermInfoKeySP;

import java.util.HashMap;
import java.util.Map;

/**
 * SPIDeviceInfo over the Spiralis device info: the terminal info (keys by constant name) and the
 * CPU figures come from the terminal, battery and RAM from Android. What this terminal does not
 * report answers null or 0, as the other DALs do.
 */
public final class DorvafenDeviceInfo implements SPIDeviceInfo {
    /**
     * The wrapped vendor object, which getTermInfoSP and the two CPU calls read directly, so it
     * must be non-null for those calls.
     */
    public final com.dorvafen.spiralis.deviceinfo.SPIDeviceInfo deviceInfo;
    /**
     * Used for the battery intent, for the activity service and to obtain the vendor system
     * service, so it must be non-null for those calls.
     */
    public final Context context;

    public DorvafenDeviceInfo(com.dorvafen.spiralis.deviceinfo.SPIDeviceInfo deviceInfo, Context context) {
        this.deviceInfo = deviceInfo;
        this.context = context;
    }

    /** This terminal does not clear other applications' caches. */
    @Override
    public void cleanAppCache(String packageName, ResultCallback callback) throws SPIDeviceInfoException {
        // The callback is never invoked, because the method throws before doing any work.
        throw new SPIDeviceInfoException(EDeviceInfoReturns.METHOD_UNAVAILABLE);
    }

    @Override
    public float[] getAccelerometer() {
        return null;
    }

    @Override
    public AppNetworkStatsSP getAppNetworkStatsSP(String packageName) {
        return null;
    }

    @Override
    public int getBatteryCycleCountSP() {
        return 0;
    }

    /** BatteryManager's health (BATTERY_HEALTH_GOOD = 2, ...), 0 when unknown. */
    @Override
    public int getBatteryHealthStateSP() {
        // A null receiver makes registerReceiver return the last sticky battery broadcast without
        // registering anything, so nothing has to be unregistered afterwards.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // 0 covers both a missing sticky intent and an intent that has no health extra.
        return battery == null ? 0 : battery.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
    }

    @Override
    public String getCPUTemperatureSP() {
        return deviceInfo.getCPUTemperatureSP();
    }

    @Override
    public String getCPUUsageSP() {
        return deviceInfo.getCPUUsageSP();
    }

    @Override
    public long getCardUsageCountSP(int cardType, boolean success) {
        return 0;
    }

    @Override
    public String getCustomerResVerSP() {
        return null;
    }

    @Override
    public InjectedKeysSP getInjectedKeys() {
        return null;
    }

    @Override
    public String getInterceptorVersionSP() {
        return null;
    }

    @Override
    public String getPNSP() {
        try {
            // The system service is fetched through the singleton on every call instead of being
            // kept in a field.
            return com.dorvafen.spiralis.SpiralisUser.getInstance().getSPDal(context).getSPISys().getPNSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            // Only the message is carried into the new Exception, so the terminal exception's own
            // stack trace never reaches the log.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getPNSP", new Exception(e.getMessage()));
            return null;
        }
    }

    @Override
    public float getPrinterUsageSP() {
        return 0;
    }

    /** Total and available RAM in bytes, under "total" and "available". */
    @Override
    public Map getRamUsage() {
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
        Map<String, Long> ram = new HashMap<>();
        ram.put("total", memory.totalMem);
        ram.put("available", memory.availMem);
        return ram;
    }

    @Override
    public String getSimSerialNumber() {
        return null;
    }

    /** The terminal info with the Calmeza key of the same name; null when the terminal fails. */
    @Override
    public Map getTermInfoSP() {
        try {
            Map<ETermInfoKeySP, String> info = new HashMap<>();
            for (Map.Entry<com.dorvafen.spiralis.deviceinfo.enums.ETermInfoKeySP, String> e : deviceInfo.getTermInfoSP().entrySet()) {
                // valueOf throws IllegalArgumentException for a vendor key that has no constant of
                // the same name, and that exception is not caught here, unlike
                // SPDeviceInfoException.
                info.put(ETermInfoKeySP.valueOf(e.getKey().name()), e.getValue());
            }
            return info;
        } catch (com.dorvafen.spiralis.deviceinfo.SPDeviceInfoException e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTermInfoSP", new Exception(e.getMessage()));
            return null;
        }
    }

    @Override
    public boolean isDebugSP() {
        try {
            return com.dorvafen.spiralis.SpiralisUser.getInstance().getSPDal(context).getSPISys().isDebugSP();
        } catch (com.dorvafen.spiralis.sys.SPSysException e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "isDebugSP", new Exception(e.getMessage()));
            // A failure therefore reads the same as a terminal that is not in debug mode, and only
            // the log line tells the two apart.
            return false;
        }
    }
}
