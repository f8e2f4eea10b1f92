/*
 * Adapts the manufacturer's device-information services to the SPIDeviceInfo interface, reading
 * the DeviceContext singleton afresh on each call and keeping no state of its own. Most methods
 * follow one path: log a start entry through CalmezaFileLogger, then check that DeviceContext has
 * a device info manager. If the manager is missing, the method logs SERVICE_UNAVAILABLE and
 * returns a fallback (empty string, null, empty map or false) instead of throwing. When the
 * manager answers, results are passed on, some with null readings turned into those fallbacks and
 * manufacturer types copied into this SDK's types. Only cleanAppCache reports failure by throwing
 * SPIDeviceInfoException, and several methods return fixed zero or empty values without consulting
 * the device.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.AppNetworkStatsSP;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.deviceinfo.ResultCallback;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.deviceinfo.SPIDeviceInfoException;
import br.com.calmeza.deviceinfo.enums.EDeviceInfoReturns;
import br.com.calmeza.sys.enums.ESysReturnsSP;
import br.com.calmeza.sys.enums.ETermInfoKeySP;

import com.jaltedex.smartpos.JalteDexSdk;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;

import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.SysException;
import ixritec.device.sdk.wisdeviceinfomanager.AppNetworkStats;
import ixritec.device.sdk.wisdeviceinfomanager.ETermInfoKey;

public final class IxritecDeviceInfo implements SPIDeviceInfo {
    public IxritecDeviceInfo(Context context) {
    }

    /**
     * Returns a zero-length array, not null, and never consults the device.
     */
    @Override
    public final float[] getAccelerometer() {
        return new float[0];
    }

    /**
     * Availability is decided by DeviceNManagerHelper.logAndGetNManager, which also receives the
     * "started" log text. A null manager logs and then throws SERVICE_UNAVAILABLE. Otherwise the
     * caller's callback is wrapped in WisResultCallbackAdapter, and the outcome of the cache clean
     * reaches the caller through that callback rather than as a return value.
     */
    @Override
    public final void cleanAppCache(String packageName, ResultCallback callback) throws SPIDeviceInfoException {
        if (DeviceNManagerHelper.logAndGetNManager(CalmezaFileLogger.getInstance(), EModuleLogger.SPDeviceInfo, "CleanAppCache started", null) == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "CleanAppCache", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            throw new SPIDeviceInfoException(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getCode(), EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString(), new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
        } else {
            try {
                // The helper's return value only gates this call; the manager actually used here
                // is fetched again from DeviceContext.
                DeviceContext.getInstance().getNManager().cleanAppCache(packageName, new WisResultCallbackAdapter(callback));
            } catch (SysException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "CleanAppCache", new Exception(EGenericsReturnsSP.GENERIC_ERROR.getRetString()));
                // The error code comes from EDeviceInfoReturns while the text comes from
                // EGenericsReturnsSP. The wrapped cause carries only the SysException's message,
                // not its stack trace.
                throw new SPIDeviceInfoException(EDeviceInfoReturns.GENERIC_ERROR.getCod(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        }
    }

    /**
     * Fixed value; the device is not queried.
     */
    @Override
    public final int getBatteryCycleCountSP() {
        return 0;
    }

    @Override
    public final int getBatteryHealthStateSP() {
        return 0;
    }

    /**
     * Logs METHOD_UNAVAILABLE and returns 0 whatever cardId and flag are.
     */
    @Override
    public final long getCardUsageCountSP(int cardId, boolean flag) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getCardUsageCountSP started", new Exception(EGenericsReturnsSP.METHOD_UNAVAILABLE.getRetString()));
        return 0L;
    }

    /**
     * A missing manager gives "". A null from the manager is returned as is, unlike
     * getCPUTemperatureSP, which turns null into "".
     */
    @Override
    public final String getCustomerResVerSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCustomerResVer started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCustomerResVer", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        } else {
            return DeviceContext.getInstance().getDeviceInfoManager().getCustomerResVer();
        }
    }

    /**
     * Returns null in two cases: when the manager is missing, and when the JalteDexSdk lookup
     * itself returns null.
     */
    @Override
    public final InjectedKeysSP getInjectedKeys() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInjectedKeys started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInjectedKeys", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return null;
        } else {
            // Availability is checked on DeviceContext, but the keys are read through JalteDexSdk.
            // A null result stays null; otherwise the DUKPT and master-key lists are copied into
            // this SDK's type.
            com.jaltedex.smartpos.calmeza.deviceinfo.InjectedKeysSP injectedKeys = JalteDexSdk.getInstance().getSPIDeviceInfo().getInjectedKeys();
            return injectedKeys == null ? null : new InjectedKeysSP(injectedKeys.getListDUKPT(), injectedKeys.getListMasterKey());
        }
    }

    /**
     * Both failure cases, a missing manager and a null stats object, return null and differ only
     * in the log entry. On success, all seven counters and the package name are copied into a new
     * AppNetworkStatsSP.
     */
    @Override
    public final AppNetworkStatsSP getAppNetworkStatsSP(String packageName) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAppNetworkStats started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAppNetworkStats", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return null;
        } else {
            AppNetworkStats appNetworkStats = DeviceContext.getInstance().getDeviceInfoManager().getAppNetworkStats(packageName);
            if (appNetworkStats == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetAppNetworkStats", new Exception("The manufacturer's method called returned null: getAppNetworkStats"));
                return null;
            } else {
                AppNetworkStatsSP statsSP = new AppNetworkStatsSP();
                statsSP.setMobileRxBytes(appNetworkStats.getMobileRxBytes());
                statsSP.setMobileTxBytes(appNetworkStats.getMobileTxBytes());
                statsSP.setPackageName(appNetworkStats.getPackageName());
                statsSP.setTotalRxBytes(appNetworkStats.getTotalRxBytes());
                statsSP.setTotalTxBytes(appNetworkStats.getTotalTxBytes());
                statsSP.setWifiRxBytes(appNetworkStats.getWifiRxBytes());
                statsSP.setWifiTxBytes(appNetworkStats.getWifiTxBytes());
                return statsSP;
            }
        }
    }

    /**
     * A missing manager and a null reading both return "", so callers can tell them apart only
     * through the log.
     */
    @Override
    public final String getCPUTemperatureSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUTemperature started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUTemperature", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        } else {
            String cpuTemperature = DeviceContext.getInstance().getDeviceInfoManager().getCPUTemperature();
            if (cpuTemperature == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUTemperature", new Exception("The manufacturer's method had an unexpected return: getCPUTemperature is null"));
                return "";
            } else {
                return cpuTemperature;
            }
        }
    }

    /**
     * Same fallbacks as getCPUTemperatureSP. replace strips every "%" in the string, not only a
     * trailing one: "12.5%" becomes "12.5".
     */
    @Override
    public final String getCPUUsageSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUUsage started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUUsage", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        } else {
            String cpuUsage = DeviceContext.getInstance().getDeviceInfoManager().getCPUUsage();
            if (cpuUsage == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUUsage", new Exception("The manufacturer's method had an unexpected return: getCPUUsage is null"));
                return "";
            } else {
                // The manufacturer reports the value with a trailing percent sign
                return cpuUsage.replace("%", "");
            }
        }
    }

    /**
     * Fixed 0.0F; the device is not queried.
     */
    @Override
    public final float getPrinterUsageSP() {
        return 0.0F;
    }

    /**
     * Never returns null: a missing manager or a null reading both give a new empty HashMap.
     */
    @Override
    public final Map getRamUsage() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetRamUsage started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetRamUsage", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return new HashMap();
        } else {
            java.util.Map<String, Double> ramUsage = DeviceContext.getInstance().getDeviceInfoManager().getRamUsage();
            if (ramUsage == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getRamUsage", new Exception("The manufacturer's method had an unexpected return: getRamUsage is null"));
                ramUsage = new HashMap();
            }

            // The manager's own map is returned by reference, not copied. Only the generic type is
            // dropped by the cast.
            return (Map) ramUsage;
        }
    }

    /**
     * Fixed empty string.
     */
    @Override
    public final String getInterceptorVersionSP() {
        return "";
    }

    /**
     * Same pattern as getCPUTemperatureSP: "" for a missing manager and for a null part number,
     * logged differently.
     */
    @Override
    public final String getPNSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetPN started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetPN", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        } else {
            String pn = DeviceContext.getInstance().getDeviceInfoManager().getPN();
            if (pn == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetPN", new Exception("The manufacturer's method had an unexpected return: getPN is null"));
                return "";
            } else {
                return pn;
            }
        }
    }

    /**
     * The unavailable message here comes from ESysReturnsSP rather than EGenericsReturnsSP. A null
     * serial number from the manager is passed through unchanged.
     */
    @Override
    public final String getSimSerialNumber() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetSimSerialNumber", new Exception(ESysReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        } else {
            return DeviceContext.getInstance().getDeviceInfoManager().getSimSerialNumber();
        }
    }

    /**
     * Three outcomes: null when the manager is missing, an empty map when getTermInfo returns
     * null, otherwise a new map keyed by ETermInfoKeySP. For example, an entry (ETermInfoKey.SN,
     * "ABC123") becomes (ETermInfoKeySP.SN, "ABC123").
     */
    @Override
    public final Map getTermInfoSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetTermInfo started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetInjectedKeys", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return null;
        } else {
            Map termInfo = DeviceContext.getInstance().getDeviceInfoManager().getTermInfo();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "ConvertETermInfoMap started", null);
            HashMap result = new HashMap();
            if (termInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "ConvertETermInfoMap", new Exception("The manufacturer's method called returned null: getTermInfo"));
                return result;
            } else {
                // The raw map is read with casts, so any key that is not an ETermInfoKey or any
                // value that is not a String throws ClassCastException.
                Iterator iterator = termInfo.entrySet().iterator();

                // Translate manufacturer keys to SDK keys; unmapped keys are skipped
                while(iterator.hasNext()) {
                    Entry entry = (Entry)iterator.next();
                    ETermInfoKey key = (ETermInfoKey)entry.getKey();
                    String value = (String)entry.getValue();
                    ETermInfoKeySP keySP;
                    // Switching on a null key throws NullPointerException. Each of the 24 cases
                    // maps to a distinct constant, so no two source keys can overwrite each other
                    // in result.
                    switch(key) {
                        case PN:
                            keySP = ETermInfoKeySP.PN;
                            break;
                        case SN:
                            keySP = ETermInfoKeySP.SN;
                            break;
                        case IMEI:
                            keySP = ETermInfoKeySP.IMEI;
                            break;
                        case CSN:
                            keySP = ETermInfoKeySP.CSN;
                            break;
                        case MODEL:
                            keySP = ETermInfoKeySP.MODEL;
                            break;
                        case AP_VER:
                            keySP = ETermInfoKeySP.AP_VER;
                            break;
                        case SP_VER:
                            keySP = ETermInfoKeySP.SP_VER;
                            break;
                        case MON_VER:
                            keySP = ETermInfoKeySP.MON_VER;
                            break;
                        case RF_TYPE:
                            keySP = ETermInfoKeySP.RF_TYPE;
                            break;
                        case RPC_VER:
                            keySP = ETermInfoKeySP.RPC_VER;
                            break;
                        case BIOS_VER:
                            keySP = ETermInfoKeySP.BIOS_VER;
                            break;
                        case EXTB_CFG:
                            keySP = ETermInfoKeySP.EXTB_CFG;
                            break;
                        case MAGB_CFG:
                            keySP = ETermInfoKeySP.MAGB_CFG;
                            break;
                        case CPU_USAGE:
                            keySP = ETermInfoKeySP.CPU_USAGE;
                            break;
                        case MAINB_VER:
                            keySP = ETermInfoKeySP.MAINB_VER;
                            break;
                        case PORTB_CFG:
                            keySP = ETermInfoKeySP.PORTB_CFG;
                            break;
                        case MODEL_ORIG:
                            keySP = ETermInfoKeySP.MODEL_ORIG;
                            break;
                        case TOTAL_MEMORY:
                            keySP = ETermInfoKeySP.TOTAL_MEMORY;
                            break;
                        case TOTAL_STORAGE:
                            keySP = ETermInfoKeySP.TOTAL_STORAGE;
                            break;
                        case CPU_TEMPERATURE:
                            keySP = ETermInfoKeySP.CPU_TEMPERATURE;
                            break;
                        case AVAILABLE_MEMORY:
                            keySP = ETermInfoKeySP.AVAILABLE_MEMORY;
                            break;
                        case WIDTH_RESOLUTION:
                            keySP = ETermInfoKeySP.WIDTH_RESOLUTION;
                            break;
                        case AVAILABLE_STORAGE:
                            keySP = ETermInfoKeySP.AVAILABLE_STORAGE;
                            break;
                        case HEIGHT_RESOLUTION:
                            keySP = ETermInfoKeySP.HEIGHT_RESOLUTION;
                            break;
                        // The warning goes to System.err, not to CalmezaFileLogger. The entry is
                        // then left out of the result.
                        default:
                            System.err.println("Aviso: ETermInfoKey '" + key + "' não tem um mapeamento correspondente em ETermInfoKeySP e será ignorada.");
                            keySP = null;
                    }

                    if (keySP != null) {
                        // Null values are kept, since HashMap accepts them; only unmapped keys are
                        // dropped.
                        result.put(keySP, value);
                    }
                }

                return result;
            }
        }
    }

    /**
     * A missing manager yields false, which is the same answer as a non-debug device.
     */
    @Override
    public final boolean isDebugSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "IsDebug started", null);
        if (DeviceContext.getInstance().getDeviceInfoManager() == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "IsDebug", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        } else {
            return DeviceContext.getInstance().getDeviceInfoManager().isDebug();
        }
    }
}
