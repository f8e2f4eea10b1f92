/*
 * Answers device-information queries by forwarding them to vendor services given at construction:
 * the Sys system service, the printer, the phone manager and the HSM manager. Most methods follow
 * one pattern: log a started entry, return a fallback value if the needed service is null, then
 * call the service. On the service's checked exception they print the trace, log the message and
 * return the same fallback, so callers receive values rather than exceptions. Fallbacks differ by
 * method: empty string, null, empty array, 0 or false. Network stats, RAM usage and terminal info
 * are handed to NetworkStatsMapper, RamUsageReader and TermInfoProvider, and a few methods return
 * fixed values.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import br.com.brariren.phonemanager.IPhoneManager;
import br.com.brariren.phonemanager.PhoneException;
import br.com.brariren.phonemanager.impl.PhoneManager;
import br.com.brariren.printer.IPrinter;
import br.com.brariren.printer.PrinterException;
import br.com.brariren.printer.impl.Printer;
import br.com.brariren.sys.AppNetworkStats;
import br.com.brariren.sys.ISys;
import br.com.brariren.sys.SysException;
import br.com.brariren.sys.impl.Sys;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.AppNetworkStatsSP;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.deviceinfo.ResultCallback;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;

import com.calmeza.pos.sdk.security.POIHsmManage;
import com.calmeza.pos.sdk.security.PedKcvInfo;
import com.calmeza.pos.sdk.utils.PosByteArray;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoImpl implements SPIDeviceInfo {
    /**
     * All five collaborators are fixed at construction, and any of them may be null. Each method
     * checks only the ones it uses and answers with a fallback value when they are missing.
     */
    public final Sys sys;
    public final Context context;
    public final IPrinter printer;
    public final IPhoneManager phoneManager;
    public final POIHsmManage hsmManager;

    /**
     * Takes the concrete PhoneManager and Printer classes but keeps them as their interfaces, so
     * the methods use only interface calls on them.
     */
    public DeviceInfoImpl(Context context, Sys sys, PhoneManager phoneManager, Printer printer, POIHsmManage hsmManager) {
        this.sys = sys;
        this.context = context;
        this.printer = printer;
        this.phoneManager = phoneManager;
        this.hsmManager = hsmManager;
    }

    @Override
    public final float[] getAccelerometer() {
        ISys sys = this.sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAccelerometer started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAccelerometer", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // An empty array, not null, signals both an unavailable service and a failed read, so
            // callers can test the length without a null check.
            return new float[0];
        }
        try {
            return sys.getAccelerometerValues();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAccelerometer", new Exception(e.getMessage()));
            return new float[0];
        }
    }

    @Override
    public final AppNetworkStatsSP getAppNetworkStatsSP(String aid) {
        Sys sys = this.sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAppNetworkStats started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAppNetworkStats", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return null;
        } else if (TextUtils.isEmpty(aid)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAppNetworkStats", new Exception("The parameter sent is null"));
            return null;
        } else {
            try {
                AppNetworkStats appNetworkStats = sys.getAppNetworkStats(aid);
                if (appNetworkStats == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAppNetworkStats", new Exception("The manufacturer's method had an unexpected return:  getAppNetworkStats is null"));
                    return null;
                }
                // A non-null vendor result is converted by NetworkStatsMapper; every failure path
                // in this method returns null rather than throwing.
                return NetworkStatsMapper.convert(appNetworkStats);
            } catch (SysException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAppNetworkStats", new Exception(e.getMessage()));
                return null;
            }
        }
    }

    @Override
    public final String getCPUTemperatureSP() {
        Sys sys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCPUTemperature started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCPUTemperature", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }
        try {
            // Reads through the vendor Sys service, with the same empty-string fallback for a
            // missing service or an exception.
            return sys.getCPUTemperature();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCPUTemperature", new Exception(e.getMessage()));
            return "";
        }
    }

    @Override
    public final String getCPUUsageSP() {
        ISys sys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCPUUsage started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCPUUsage", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }
        try {
            return sys.getCPUUsage();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCPUUsage", new Exception(e.getMessage()));
            return "";
        }
    }

    @Override
    public final long getCardUsageCountSP(int cardType, boolean success) {
        // The arguments are ignored; callers always receive the METHOD_UNAVAILABLE code widened to
        // long instead of a count.
        return (long) EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
    }

    @Override
    public final String getCustomerResVerSP() {
        ISys sys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCustomerResVerSP started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCustomerResVerSP", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }
        try {
            // Both vendor values are fetched before either is checked, so an exception from either
            // call lands in the same catch.
            String customerResName = sys.getCustomerResName();
            String customerResVer = sys.getCustomerResVer();
            if (TextUtils.isEmpty(customerResName) || TextUtils.isEmpty(customerResVer)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCustomerResVerSP", new Exception("The manufacturer's method had an unexpected return:  getCustomerResName or getCustomerResVer is null"));
                return "";
            }
            // Joins name and version with an underscore: name "RES" and version "1.2" give
            // "RES_1.2". If either is null or empty, the check above returns an empty string
            // instead.
            return customerResName.concat("_").concat(customerResVer);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCustomerResVerSP", new Exception(e.getMessage()));
            return "";
        }
    }

    @Override
    public final void cleanAppCache(String aid,
                                    ResultCallback resultCallback) {
    }

    @Override
    public final int getBatteryCycleCountSP() {
        return 0;
    }

    @Override
    public final int getBatteryHealthStateSP() {
        return 0;
    }

    @Override
    public final InjectedKeysSP getInjectedKeys() {
        POIHsmManage pedHsmManage = this.hsmManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getInjectedKeys started", null);
        if (pedHsmManage == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getInjectedKeys", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return null;
        }
        // Key slots 1 through 99 are probed one by one, and a slot is recorded when PedGetKcv
        // returns 0. The KCV data written into pedKcvInfo and posByteArray is overwritten on each
        // probe and not kept, so only the slot numbers survive, in ascending order.
        ArrayList<Integer> arrayList = new ArrayList<>();
        PosByteArray posByteArray = new PosByteArray();
        PedKcvInfo pedKcvInfo = new PedKcvInfo(0, new byte[5]);
        for (int keyIndex = 1; keyIndex < 100; keyIndex++) {
            if (pedHsmManage.PedGetKcv(2, keyIndex, pedKcvInfo, posByteArray) == 0) {
                arrayList.add(keyIndex);
            }
        }
        HashMap<Integer, String> hashMap = new HashMap<>();
        PosByteArray ksnArray = new PosByteArray();
        // DUKPT slots 1 through 99 are probed the same way. Because ksnArray is reused, its buffer
        // is hex-encoded right after each successful read, before the next call can overwrite it.
        for (int ksnIndex = 1; ksnIndex < 100; ksnIndex++) {
            if (pedHsmManage.PedGetDukptKsn(ksnIndex, ksnArray) == 0) {
                hashMap.put(ksnIndex, HexCodec.toHexString(ksnArray.buffer));
            }
        }
        // For example, keys in slots 1 and 5 and a KSN in slot 3 give the list [1, 5] and a
        // one-entry map {3: hex}. When nothing is found in either range, the method logs and
        // returns null, not an empty InjectedKeysSP.
        if (!arrayList.isEmpty() || !hashMap.isEmpty()) {
            return new InjectedKeysSP(hashMap, arrayList);
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getInjectedKeys", new Exception("The parameter sent is null"));
        return null;
    }

    @Override
    public final String getInterceptorVersionSP() {
        ISys sys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getInterceptorVersion started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getInterceptorVersion", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }
        try {
            // Passed straight through, so a null from the vendor reaches the caller as null. A
            // missing service or an exception yields an empty string.
            return sys.getInterceptorVersion();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getInterceptorVersion", new Exception(e.getMessage()));
            return "";
        }
    }

    @Override
    public final String getPNSP() {
        ISys sys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getPN started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getPN", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }
        try {
            return sys.getPN();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getPN", new Exception(e.getMessage()));
            return "";
        }
    }

    @Override
    public final float getPrinterUsageSP() {
        IPrinter printer = this.printer;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getPrinterUsageSP started", null);
        if (printer == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getPrinterUsageSP", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return 0.0f;
        }
        try {
            // The printed length is scaled down by a million, so 2,500,000 becomes 2.5f. A zero
            // reading, a missing printer and a PrinterException all give 0.0f.
            int totalPrintedLength = printer.getTotalPrintedLength();
            if (totalPrintedLength == 0) {
                return 0.0f;
            }
            return ((float) totalPrintedLength) / 1000000.0f;
        } catch (PrinterException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getPrinterUsageSP", new Exception(e.getMessage()));
            return 0.0f;
        }
    }

    @Override
    public final Map getRamUsage() {
        // Delegates without logging or a null check of its own.
        return RamUsageReader.getRamUsage(this.context);
    }

    @Override
    public final String getSimSerialNumber() {
        ISys sys = this.sys;
        IPhoneManager phoneManager = this.phoneManager;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber started", null);
        if (sys == null || phoneManager == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }
        // Starts false so that a failed roaming query still lets the method continue; that failure
        // is logged but not returned.
        boolean roamingEnabled = false;
        try {
            roamingEnabled = phoneManager.getDataRoamingEnabled(0);
        } catch (PhoneException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber", new Exception(e.getMessage()));
        }
        // The slot is picked from the roaming flag of slot 0. Roaming enabled reads slot 0;
        // roaming disabled or an unreadable flag reads slot 1.
        boolean useSecondSlot = !roamingEnabled;
        String serialNumber = "";
        try {
            return sys.getSimSerialNumber(useSecondSlot ? 1 : 0);
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber", new Exception(e.getMessage()));
            return serialNumber;
        }
    }

    @Override
    public final Map getTermInfoSP() {
        // A new provider is built on every call, so nothing from earlier calls is cached here.
        TermInfoProvider provider = new TermInfoProvider(this.sys, this.context);
        return provider.collectTermInfo();
    }

    @Override
    public final boolean isDebugSP() {
        ISys sys = this.sys;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "isDebug started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "isDebug", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // false here means either no service or a non-debug device; the return value alone
            // can't tell them apart.
            return false;
        }
        try {
            return sys.isDebug();
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "isDebug", new Exception(e.getMessage()));
            return false;
        }
    }
}
