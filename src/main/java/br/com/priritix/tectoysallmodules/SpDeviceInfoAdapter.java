/*
 * Implements SPIDeviceInfo over the device-info, system, phone and IPed services plus an Android
 * Context. Most methods log that they started, check their backing service for null, then
 * delegate, copy the result into an SP type, or fall back to a default such as -1, an empty string
 * or an empty object; cleanAppCache throws instead. CPU usage and injected-key discovery are
 * computed here, while CPU temperature, RAM usage and terminal info are left to helper classes.
 * The services are fixed at construction and nothing else is kept between calls.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.AppNetworkStatsSP;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.deviceinfo.ResultCallback;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.deviceinfo.SPIDeviceInfoException;
import br.com.calmeza.deviceinfo.enums.EDeviceInfoReturns;

import com.pax.dal.IDeviceInfo;
import com.pax.dal.IPed;
import com.pax.dal.IPhoneManager;
import com.pax.dal.ISys;
import com.pax.dal.entity.AppNetworkStats;
import com.pax.dal.entity.EPedDesMode;
import com.pax.dal.exceptions.PedDevException;
import com.pax.dal.exceptions.PhoneDevException;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class SpDeviceInfoAdapter implements SPIDeviceInfo {
    /**
     * Backing services; any of them may be null, and the methods that check one report
     * SERVICE_UNAVAILABLE through their fallback value.
     */
    public final IDeviceInfo deviceInfo;
    public final ISys sys;
    public final Context context;
    public final IPhoneManager phoneManager;
    public final IPed ped;

    /**
     * Stores the services as given; null handling happens per call, not here.
     */
    public SpDeviceInfoAdapter(IDeviceInfo deviceInfo, ISys sys, Context context, IPhoneManager phoneManager, IPed ped) {
        this.deviceInfo = deviceInfo;
        this.context = context;
        this.sys = sys;
        this.phoneManager = phoneManager;
        this.ped = ped;
    }

    @Override
    public final float[] getAccelerometer() {
        return new float[0];
    }

    @Override
    public final AppNetworkStatsSP getAppNetworkStatsSP(String packageName) {
        IDeviceInfo deviceInfo = this.deviceInfo;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAppNetworkStat started", (Exception)null);
        // Without the service an empty AppNetworkStatsSP is returned rather than null.
        if (deviceInfo == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAppNetworkStat", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));

            return new AppNetworkStatsSP();
        } else {

            AppNetworkStatsSP appNetworkStatsSP = new AppNetworkStatsSP();

            // This call has no try block, so its exceptions reach the caller; the byte counters
            // and package name are then copied field by field.
            AppNetworkStats appNetworkStats = deviceInfo.getAppNetworkStats(packageName);

            appNetworkStatsSP.setMobileRxBytes(appNetworkStats.getMobileRxBytes());
            appNetworkStatsSP.setMobileTxBytes(appNetworkStats.getMobileTxBytes());
            appNetworkStatsSP.setPackageName(appNetworkStats.getmPackageName());
            appNetworkStatsSP.setWifiRxBytes(appNetworkStats.getWifiRxBytes());
            appNetworkStatsSP.setWifiTxBytes(appNetworkStats.getWifiTxBytes());
            appNetworkStatsSP.setTotalRxBytes(appNetworkStats.getTotalRxBytes());
            appNetworkStatsSP.setTotalTxBytes(appNetworkStats.getTotalTxBytes());

            return appNetworkStatsSP;
        }
    }

    @Override
    public final void cleanAppCache(String packageName, ResultCallback resultCallback) throws SPIDeviceInfoException {
        IDeviceInfo deviceInfo = this.deviceInfo;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "CleanAppCache started", (Exception)null);
        // Unlike the getters, a missing service is an exception here, built from the
        // SERVICE_UNAVAILABLE code via getCode.
        if (deviceInfo == null) {
            EGenericsReturnsSP err = EGenericsReturnsSP.SERVICE_UNAVAILABLE;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "CleanAppCache", new Exception(err.getRetString()));
            throw new SPIDeviceInfoException(err.getCode(), err.getRetString(), new Exception(err.getRetString()));
        } else {
            try {
                // The caller's callback is wrapped in DeviceInfoCallbackAdapter so the device
                // service can report through its own callback type.
                deviceInfo.cleanAppCache(packageName, new DeviceInfoCallbackAdapter(resultCallback));
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "CleanAppCache", new Exception(e.getMessage()));
                EDeviceInfoReturns returns = EDeviceInfoReturns.GENERIC_ERROR;
                throw new SPIDeviceInfoException(returns.getCod(), returns.getRetString(), new Exception(e.getMessage()));
            }
        }
    }

    @Override
    public final int getBatteryCycleCountSP() {
        IDeviceInfo deviceInfo = this.deviceInfo;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetBatteryCycleCount started", (Exception)null);
        if (deviceInfo == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetBatteryCycleCount", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // -1 stands for both a missing service and a thrown exception; only the log tells the
            // two apart.
            return -1;
        } else {
            try {
                return deviceInfo.getBatteryCycleCount();
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetBatteryCycleCount", new Exception(e.getMessage()));
                return -1;
            }
        }
    }

    @Override
    public final int getBatteryHealthStateSP() {
        IDeviceInfo deviceInfo = this.deviceInfo;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetBatteryHealthState started", (Exception)null);
        if (deviceInfo == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetBatteryHealthState", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // Same -1 convention as the battery cycle count.
            return -1;
        } else {
            try {
                return deviceInfo.getBatteryHealthState();
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetBatteryHealthState", new Exception(e.getMessage()));
                return -1;
            }
        }
    }

    @Override
    public final String getCPUTemperatureSP() {
        // The reading is left entirely to CpuTemperatureReader, with no logging or null handling
        // here.
        return CpuTemperatureReader.readCpuTemperature();
    }

    @Override
    public final String getCPUUsageSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUUsage started", (Exception)null);
        try {
            // The first line of /proc/stat counts the clock ticks all CPUs spent in each state
            // since boot: user, nice, system, idle, iowait, irq, softirq, steal. It is read twice,
            // 200 ms apart, the first read counting negative, so the sums hold the ticks in
            // between. The result is their busy share as text: 40 ticks, 10 of them idle or
            // iowait, give "75.0".
            long cpuTotal = 0L;
            long cpuIdle = 0L;
            for (int sign = -1; sign <= 1; sign += 2) {
                // A new reader for each pass makes each pass read the first line of the file anew.
                BufferedReader reader = new BufferedReader(new FileReader("/proc/stat"));
                // Splitting on whitespace puts the first count in field 1: "cpu  400 0 100 2000"
                // gives "400".
                String[] ticks = reader.readLine().split("\\s+");
                reader.close();
                for (int field = 1; field <= 8; field++) {
                    cpuTotal += sign * Long.parseLong(ticks[field]);
                }
                cpuIdle += sign * (Long.parseLong(ticks[4]) + Long.parseLong(ticks[5]));
                if (sign < 0) {
                    // Sleeping only after the negative pass puts the 200 ms gap between the two
                    // reads, and it blocks the calling thread for that time.
                    Thread.sleep(200);
                }
            }

            // If no tick passed between the reads, both values stay 0 and 0/0 in float yields
            // "NaN", not an error.
            return String.valueOf((float)(cpuTotal - cpuIdle) / (float)cpuTotal * 100.0F);
        } catch (Exception e) {
            // Any failure, such as a missing file, a line with too few fields or an interrupted
            // sleep, yields an empty string.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUUsage", new Exception(e.getMessage()));
            return "";
        }
    }

    @Override
    public final long getCardUsageCountSP(int iCardType, boolean isUsed) {
        IDeviceInfo deviceInfo = this.deviceInfo;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCardUsageCount started", (Exception)null);
        if (deviceInfo == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCardUsageCount", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // -1 marks a missing service.
            return -1L;
        } else if (iCardType > 0 && iCardType < 4) {
            return isUsed ? deviceInfo.getUsageCount(iCardType) : deviceInfo.getFailCount(iCardType);
        } else {
            // Any other type, e.g. 0 or 4, returns the UNAVAILABLE_PARAMETER code widened to long,
            // in the same return value that otherwise carries a count.
            EGenericsReturnsSP err = EGenericsReturnsSP.UNAVAILABLE_PARAMETER;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCardUsageCount", new Exception(err.getRetString()));
            return (long)err.getCode();
        }
    }

    @Override
    public final String getCustomerResVerSP() {
        ISys sys = this.sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCustomerResVer started", (Exception)null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCustomerResVer", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // An empty string stands for both a missing service and a failed read.
            return "";
        } else {
            try {
                return sys.getCustomerResVer();
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCustomerResVer", new Exception(e.getMessage()));
                return "";
            }
        }
    }

    @Override
    public final InjectedKeysSP getInjectedKeys() {
        IPed ped = this.ped;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInjectedKeys started", (Exception)null);
        // Stays null unless at least one probe below finds a key, so this method can return null,
        // while the missing-service path returns an empty object.
        InjectedKeysSP iKeys = null;
        if (ped == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInjectedKeys", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return new InjectedKeysSP(new HashMap<>(), new ArrayList<>());
        } else {

            ArrayList<Integer> injectedTDKKeysList = new ArrayList<>();
            // Tdk keys
            for (int index = 1; index < 100; ++index) {
                // Each index from 1 to 99 is probed by encrypting KeyConstants.keyBytes under that
                // key index. tagBytes starts as the shared constant array and is replaced only
                // when calcDes returns, so after a PedDevException it still refers to the
                // constant.
                byte[] keyByte0 = KeyConstants.keyBytes;
                byte keyIndex = (byte) index;
                byte[] tagBytes = KeyConstants.tagBytes;

                try {
                    tagBytes = ped.calcDes(keyIndex, keyByte0, EPedDesMode.ENCRYPT);
                } catch (PedDevException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInjectedKeys", new Exception(e.getMessage()));
                }

                // This compares references: the index counts when calcDes returned any array other
                // than the constant object itself, whatever its contents.
                if (tagBytes != KeyConstants.tagBytes) {
                    injectedTDKKeysList.add(index);
                }
            }

            // Dukpt keys
            HashMap<Integer, String> HashMapTMK = new HashMap<>();
            // Indexes 1 to 99 are also tried as DUKPT groups, and each readable KSN is stored as
            // hex text under its index.
            for (int index = 1; index < 100; ++index) {
                byte keyByte2 = (byte) index;
                byte[] ksn;
                try {
                    ksn = ped.getDUKPTKsn(keyByte2);
                } catch (PedDevException e) {
                    // The failure is logged without a stack trace and the index stays out of the
                    // map.
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "Dukpt", new Exception(e.getMessage()));

                    // A group without a DUKPT key is skipped, as the TDK probe skips empty slots.
                    continue;
                }

                // Again a reference comparison with the constant array, not a comparison of
                // contents.
                if (ksn != KeyConstants.tagBytes) {
                    if (ksn == null) {
                        // This exception is not caught here, so a null KSN ends the whole method.
                        throw new IllegalArgumentException("bcdToStr input arg is null");
                    }
                    // BCD bytes to upper-case hex text
                    char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
                    StringBuilder builder = new StringBuilder(ksn.length * 2);
                    for (int i = 0; i < ksn.length; i++) {
                        // Each byte gives two characters, high nibble first; the masks drop the
                        // sign, so 0x3A gives '3' then 'A', and the negative byte 0xF5 gives 'F'
                        // then '5'.
                        builder.append(hexDigits[(ksn[i] & 0xf0) >>> 4]);
                        builder.append(hexDigits[ksn[i] & 0xf]);
                    }
                    String ksnStr = builder.toString();
                    // A zero-length KSN gives an empty string, which is not stored.
                    if (!TextUtils.isEmpty(ksnStr)) {
                        HashMapTMK.put(index, ksnStr);
                    }
                }
            }
            // A result is built if either probe found something.
            if ((HashMapTMK == null || HashMapTMK.isEmpty()) && injectedTDKKeysList.isEmpty()) {
                // When both probes come up empty the failure is only logged and null is returned.
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInjectedKeys", new Exception("The manufacturer's method had an unexpected return: getDUKPTKsn and calcDes"));
            } else {
                // The map of KSNs and the list of indexes go into the result as built.
                iKeys = new InjectedKeysSP(HashMapTMK, injectedTDKKeysList);
            }
            return iKeys;
        }
    }

    @Override
    public final String getInterceptorVersionSP() {
        ISys sys = this.sys;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInterceptorVersion started", (Exception)null);
        // Starts empty, so both a missing service and a thrown exception return an empty string.
        String interceptorVersion = "";

        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInterceptorVersion", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return interceptorVersion;
        } else {
            try {
                interceptorVersion = sys.getInterceptorVersion();
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInterceptorVersion", new Exception(e.getMessage()));
                return interceptorVersion;
            }

            // A null from the service becomes an empty string, so this method never returns null.
            if (interceptorVersion == null) {
                return "";
            }
            return interceptorVersion;
        }
    }

    @Override
    public final String getPNSP() {
        return this.sys.getPN();
    }

    @Override
    public final float getPrinterUsageSP() {
        IDeviceInfo deviceInfo = this.deviceInfo;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetPrinterUsage started", (Exception)null);
        if (deviceInfo == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetPrinterUsage", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            // -1.0 signals both a missing service and a failed read; otherwise the service's paper
            // usage is returned unchanged.
            return -1.0F;
        } else {
            try {
                return deviceInfo.getPaperUsage();
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetPrinterUsage", new Exception(e.getMessage()));
                return -1.0F;
            }
        }
    }

    @Override
    public final Map getRamUsage() {
        // Delegates to ProcessSizeReader with the stored Context; the content of the map is
        // decided there.
        return ProcessSizeReader.getProcessMemoryUsage(this.context);
    }

    @Override
    public final String getSimSerialNumber() {
        IPhoneManager phoneManager = this.phoneManager;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber started", (Exception)null);
        if (phoneManager == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        } else {
            try {
                // Returns the third entry of the SIM info array; only PhoneDevException is caught,
                // so other exceptions reach the caller.
                return phoneManager.getSIMInfo()[2];
            } catch (PhoneDevException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber", new Exception(e.getMessage()));
                return "";
            }
        }
    }

    @Override
    public final Map getTermInfoSP() {
        ISys sys = this.sys;
        Context context = this.context;
        // A new DeviceInfoCollector is built on every call, so nothing is cached between calls.
        return (new DeviceInfoCollector(context, sys)).getDeviceInfo();
    }

    @Override
    public final boolean isDebugSP() {
        return this.sys.isDebug();
    }
}
