/*
 * Implements the device-information interface on top of Sunmi terminal services, all of which are
 * handed in through the constructor and kept in final fields. Most query methods follow the same
 * path: log that they started through the file logger singleton, check the `available` flag of the
 * `SunmiServices` singleton, call one remote service, and turn a `RemoteException` into a neutral
 * result ("", null, false or 0) after logging it. Only `cleanAppCache` reports failures by
 * throwing. `getTermInfoSP` combines many of these reads into one map keyed by `ETermInfoKeySP`.
 * The helper readers `DeviceInfoProvider`, `SecurityKeyReader` and `AppNetworkStatsReader` are
 * created fresh on each call that needs them.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.RemoteException;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.AppNetworkStatsSP;
import br.com.calmeza.deviceinfo.InjectedKeysSP;
import br.com.calmeza.deviceinfo.ResultCallback;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.deviceinfo.SPIDeviceInfoException;
import br.com.calmeza.deviceinfo.enums.EDeviceInfoReturns;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;
import br.com.calmeza.sys.enums.ETermInfoKeySP;

import com.sunmi.pay.hardware.aidl.AidlConstants;
import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;
import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;
import com.sunmi.tmsmaster.aidl.pm.IServicePreference;
import com.sunmi.tmsmaster.aidl.softwaremanager.ISoftwareManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import sunmi.paylib.SunmiCustomApi;

/**
 * The instance keeps no state of its own after construction. Service availability is read from
 * `SunmiServices` on every call instead of being stored here, so a later change of that flag
 * affects the very next call.
 */
public final class SunmiDeviceInfo implements SPIDeviceInfo {
    public final SunmiCustomApi customApi;
    public final BasicOptV2 basicOpt;
    public final IServicePreference servicePreference;
    public final SecurityOptV2 securityOpt;
    public final IDeviceInfo deviceInfo;
    public final ISoftwareManager softwareManager;
    public final Context context;

    /**
     * Stores each reference as given, with no null checks. A null service shows up only later, as
     * a `NullPointerException` inside the first method that uses it, since those methods catch
     * `RemoteException` rather than general exceptions.
     */
    public SunmiDeviceInfo(
            Context context, SunmiCustomApi customApi, IDeviceInfo deviceInfo,
            BasicOptV2 basicOpt, IServicePreference servicePreference, SecurityOptV2 securityOpt,
            ISoftwareManager softwareManager) {
        this.basicOpt = basicOpt;
        this.softwareManager = softwareManager;
        this.servicePreference = servicePreference;
        this.deviceInfo = deviceInfo;
        this.customApi = customApi;
        this.securityOpt = securityOpt;
        this.context = context;
    }

    /**
     * Unlike the query methods, this one signals problems by throwing `SPIDeviceInfoException`
     * rather than returning a neutral value. On success it returns at once, and the outcome of the
     * cache deletion reaches the caller later through the supplied callback.
     */
    @Override
    public void cleanAppCache(String packageName, ResultCallback callback) throws SPIDeviceInfoException {
        String callingMethodName = "CleanAppCache";
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPDeviceInfo, "CleanAppCache started", null);
        // Availability is tested before the package name. With the service down and an empty name,
        // the caller therefore gets the `SERVICE_UNAVAILABLE` code rather than `EMPTY`.
        if (!SunmiServices.getInstance().available) {
            EGenericsReturnsSP genericsReturns = EGenericsReturnsSP.SERVICE_UNAVAILABLE;
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, callingMethodName,
                    new Exception(genericsReturns.getRetString()));
            throw new SPIDeviceInfoException(genericsReturns.getCode(),
                    genericsReturns.getRetString(),
                    new Exception(genericsReturns.getRetString()));
        } else if (TextUtils.isEmpty(packageName)) {
            EDeviceInfoReturns callbackReturns = EDeviceInfoReturns.EMPTY;
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, callingMethodName, new Exception(callbackReturns.getRetString()));
            throw new SPIDeviceInfoException(callbackReturns);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                "CleanAppCache Param sent by user: packageName: " + packageName, null);
        try {
            // `UnifiedCallbackAdapter` wraps the caller's `ResultCallback` so the remote software
            // manager can report the result asynchronously. This call only queues the request, and
            // a `RemoteException` here means the request itself could not be delivered.
            this.softwareManager.deleteApplicationCacheFiles(packageName, new UnifiedCallbackAdapter(callback));
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, callingMethodName, new Exception(e.getMessage()));
            // The exception carries the code of `EGenericsReturnsSP.GENERIC_ERROR` and the text of
            // the remote failure's message, keeping the original `RemoteException` out of the
            // chain.
            throw new SPIDeviceInfoException(
                    EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e.getMessage()));
        }
    }

    @Override
    public int getBatteryHealthStateSP() {
        // A fixed code, with no service call and no logging, so callers must compare against
        // `METHOD_UNAVAILABLE` rather than treat the value as a health state.
        return EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
    }

    @Override
    public int getBatteryCycleCountSP() {
        // The same fixed `METHOD_UNAVAILABLE` code as the health-state method, never an actual
        // count.
        return EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode();
    }

    @Override
    public float[] getAccelerometer() {
        // Always a zero-length array, never null, so callers can check the length without a null
        // test.
        return new float[0];
    }

    @Override
    public String getCustomerResVerSP() {
        // The field is copied into a local first, so the whole call works with one reference.
        IServicePreference servicePreference = this.servicePreference;
        String callingMethodName = "getCustomerResVerSP";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            // An unavailable service and a remote failure both give "", so the caller cannot tell
            // them apart from the return value alone.
            return "";
        } else {
            try {
                // The value is passed through as received. Unlike `getPNSP`, this method does not
                // replace a null result with "".
                String resVer = servicePreference.getResVer();
                return resVer;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                return "";
            }
        }
    }

    @Override
    public String getPNSP() {
        IDeviceInfo deviceInfo = this.deviceInfo;
        String callingMethodName = "getPNSP";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return "";
        } else {
            try {
                String hardwareVersion = deviceInfo.getHardwareVersion();
                // A null hardware version is logged as an unexpected manufacturer result and
                // normalised to "", so callers of this method never get null.
                if (hardwareVersion == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                            new Exception("The manufacturer's method called returned null: getHardwareVersion"));
                    return "";
                }
                return hardwareVersion;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                return "";
            }
        }
    }

    @Override
    public Map getTermInfoSP() {
        // The provider is created before the availability check, so it is built even on calls that
        // return null straight away.
        DeviceInfoProvider deviceInfoProvide = new DeviceInfoProvider(this.deviceInfo,
                this.basicOpt, this.context);
        String callingMethodName = "getTermInfoSP";
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return null;
        }

        Map termInfoSPMap = new HashMap();
        try {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getAvailableMemory", null);
            // `getRamSize` returns a two-element array: index 1 is read here as available memory
            // and index 0 below as total memory. The helper is called once for each, so the two
            // figures come from separate reads.
            int availableMemoryInt = deviceInfoProvide.getRamSize()[1];
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getAvailableMemory Value sent by manufacturer: " + availableMemoryInt, null);
            String availableMemoryString = String.valueOf(availableMemoryInt);
            String availableStorageString = String.valueOf(deviceInfoProvide.getAvailableStorage());
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getTotalMemory", null);
            int totalMemoryInt = deviceInfoProvide.getRamSize()[0];
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getTotalMemory Value sent by manufacturer: " + totalMemoryInt, null);
            String totalMemoryString = String.valueOf(totalMemoryInt);
            String totalStorageString = String.valueOf(deviceInfoProvide.getTotalStorage());
            // The remote string values are stored as received, so any of them may be null in the
            // map, except `model`, which is dereferenced below.
            String rOMVersion = this.deviceInfo.getROMVersion();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getROMVersion Value sent by manufacturer: " + rOMVersion, null);
            String firmwareVersion = this.deviceInfo.getFirmwareVersion();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getFirmwareVersion Value sent by manufacturer: " + firmwareVersion, null);
            String hardwareVersion = this.deviceInfo.getHardwareVersion();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getHardwareVersion Value sent by manufacturer: " + hardwareVersion, null);
            String model = this.deviceInfo.getModel();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getModel Value sent by manufacturer: " + model, null);
            String serialNumber = this.deviceInfo.getSerialNo();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getSerialNumber Value sent by manufacturer: " + serialNumber, null);
            String cpuUsage = this.basicOpt.getCpuUsage();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getCpuUsage Value sent by manufacturer: " + cpuUsage, null);
            String tectoysCpuTemperature = this.basicOpt.getCpuTemperature();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getCpuTemperature Value sent by manufacturer: " + tectoysCpuTemperature, null);
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getWidthAndHeight", null);
            String width;
            int height;
            // Width and height come from the default display's metrics in pixels. For example, a
            // 720 x 1280 screen gives widthPixels 720 and heightPixels 1280.
            int[] tmp2 = new int[2];
            DisplayMetrics outMetrics = new DisplayMetrics();
            ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(outMetrics);
            tmp2[0] = outMetrics.widthPixels;
            tmp2[1] = outMetrics.heightPixels;
            int[] tectoysWidth = tmp2;
            width = String.valueOf(tectoysWidth[0]);
            height = tectoysWidth[1];
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                    "getTotalStorage Value sent by manufacturer: " + " height: " + height
                            + " width: " + width, null);
            // The width that goes into the map comes from this first read of the display metrics.
            String tectoysWidth1 = String.valueOf(tectoysWidth[0]);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                    "getWidth Value sent by manufacturer: " + tectoysWidth1, null);
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getWidthAndHeight", null);
            // The display metrics are read a second time, and only the height of this second read
            // reaches the map. Both reads normally match unless the display changes between them.
            int[] tmp3 = new int[2];
            outMetrics = new DisplayMetrics();
            ((WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getMetrics(outMetrics);
            tmp3[0] = outMetrics.widthPixels;
            tmp3[1] = outMetrics.heightPixels;
            int[] tectoysHeight = tmp3;
            width = String.valueOf(tectoysHeight[0]);
            height = tectoysHeight[1];
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                    "getTotalStorage Value sent by manufacturer: " + " height: " + height
                            + " width: " + width, null);
            // The height stored under `HEIGHT_RESOLUTION` is index 1 of the second read, as a
            // decimal string such as "1280".
            String tectoysHeight1 = String.valueOf(tectoysHeight[1]);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                    "getHeight Value sent by manufacturer: " + tectoysHeight1, null);
            String tectoysImei = this.deviceInfo.getIMEI();
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, "getIMEI Value sent by manufacturer: " + tectoysImei, null);
            // Every key is filled, using either a device value or the fixed text "Not applicable
            // to this device". Consumers can therefore look up any `ETermInfoKeySP` listed here
            // without finding it missing.
            termInfoSPMap.put(ETermInfoKeySP.AP_VER, rOMVersion);
            termInfoSPMap.put(ETermInfoKeySP.BIOS_VER, firmwareVersion);
            termInfoSPMap.put(ETermInfoKeySP.CSN, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.EXTB_CFG, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.MAGB_CFG, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.MAINB_VER, "Not applicable to this device");
            // `MODEL` holds the upper-cased model and `MODEL_ORIG` the text as reported. For
            // example, "p2lite" becomes "P2LITE" under `MODEL` and stays "p2lite" under
            // `MODEL_ORIG`. `toUpperCase` needs a non-null model.
            termInfoSPMap.put(ETermInfoKeySP.MODEL, model.toUpperCase());
            termInfoSPMap.put(ETermInfoKeySP.MON_VER, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.MODEL_ORIG, model);
            termInfoSPMap.put(ETermInfoKeySP.SP_VER, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.PORTB_CFG, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.SN, serialNumber);
            termInfoSPMap.put(ETermInfoKeySP.RPC_VER, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.RF_TYPE, "Not applicable to this device");
            termInfoSPMap.put(ETermInfoKeySP.AVAILABLE_MEMORY, availableMemoryString);
            termInfoSPMap.put(ETermInfoKeySP.AVAILABLE_STORAGE, availableStorageString);
            termInfoSPMap.put(ETermInfoKeySP.CPU_USAGE, cpuUsage);
            termInfoSPMap.put(ETermInfoKeySP.TOTAL_MEMORY, totalMemoryString);
            termInfoSPMap.put(ETermInfoKeySP.TOTAL_STORAGE, totalStorageString);
            termInfoSPMap.put(ETermInfoKeySP.PN, hardwareVersion);
            termInfoSPMap.put(ETermInfoKeySP.CPU_TEMPERATURE, tectoysCpuTemperature);
            termInfoSPMap.put(ETermInfoKeySP.WIDTH_RESOLUTION, tectoysWidth1);
            termInfoSPMap.put(ETermInfoKeySP.HEIGHT_RESOLUTION, tectoysHeight1);
            termInfoSPMap.put(ETermInfoKeySP.IMEI, tectoysImei);
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new Exception(e.getMessage()));
            return null;
        }
        return termInfoSPMap;
    }

    @Override
    public String getInterceptorVersionSP() {
        BasicOptV2 basicOpt = this.basicOpt;
        String callingMethodName = "getInterceptorVersionSP";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return "";
        } else {
            try {
                // The version is read from the system parameter named "PCD_IFMVersion" and
                // returned as the service gives it, without a null check.
                String interceptorVersionSP = basicOpt.getSysParam("PCD_IFMVersion");
                return interceptorVersionSP;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                return "";
            }
        }
    }

    @Override
    public InjectedKeysSP getInjectedKeys() {
        // The key reader wraps the security service and is created fresh on each call, before the
        // availability check.
        SecurityKeyReader securityKeyReader = new SecurityKeyReader(this.securityOpt);
        String callingMethodName = "getInjectedKeys";
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return null;
        }

        try {
            HashMap dukptKsnMap = securityKeyReader.getDukptKsns();
            ArrayList keyCheckValueList = securityKeyReader.getKeyCheckValues();
            // A result is built when at least one source has data. For example, an empty DUKPT map
            // with two check values still yields an object, and only when both are empty does the
            // method return null.
            if (!keyCheckValueList.isEmpty() || !dukptKsnMap.isEmpty()) {
                InjectedKeysSP injectedKeysSP = new InjectedKeysSP(dukptKsnMap, keyCheckValueList);
                return injectedKeysSP;
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception("The manufacturer's method called returned null: dukptCurrentKSN or getKeyCheckValue"));
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new Exception(e.getMessage()));
            return null;
        }
    }

    @Override
    public boolean isDebugSP() {
        BasicOptV2 basicOpt = this.basicOpt;
        String callingMethodName = "isDebugSP";
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPDeviceInfo, callingMethodName, new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return false;
        } else {
            try {
                // The debug flag is read from the system parameter "DebugMode".
                String debug = basicOpt.getSysParam("DebugMode");
                // This is a case-sensitive substring test: a value such as "Yes" gives true, while
                // "No", "yes" or "" give false.
                boolean debugSPBooleanValue = debug.contains("Yes");
                return debugSPBooleanValue;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                return false;
            }
        }
    }

    @Override
    public Map getRamUsage() {
        // Always null with no service call, so callers must handle a null map.
        return null;
    }

    @Override
    public long getCardUsageCountSP(int cardType, boolean clearCounter) {
        BasicOptV2 basicOpt = this.basicOpt;
        String callingMethodName = "getCardUsageCountSP";
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        // When the service is unavailable, this branch only logs and then falls through to the
        // final `return 0`. A result of 0 therefore can mean either no usage or no service.
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
        } else {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo,
                    callingMethodName + " Param sent by user: cardType: " + cardType + "\n" + "success: " + clearCounter,
                    null);
            try {
                // 1 = magnetic, 2 = IC, 3 = contactless
                if (cardType == 1) {
                    int tectoysCardType = AidlConstants.CardType.MAGNETIC.getValue();
                    return basicOpt.getCardUsageCount(tectoysCardType, clearCounter);
                } else if (cardType == 2) {
                    int tectoysCardType = AidlConstants.CardType.IC.getValue();
                    return basicOpt.getCardUsageCount(tectoysCardType, clearCounter);
                } else if (cardType == 3) {
                    int tectoysCardType = AidlConstants.CardType.NFC.getValue();
                    return basicOpt.getCardUsageCount(tectoysCardType, clearCounter);
                } else {
                    // Any other card type, such as 0 or 4, returns the `INVALID_PARAMETER` code as
                    // the count without calling the service. Callers must tell codes apart from
                    // real counts.
                    return EGenericsReturnsSP.INVALID_PARAMETER.getCode();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                // A remote failure returns the `GENERIC_ERROR` code in place of the count.
                return EGenericsReturnsSP.GENERIC_ERROR.getCode();
            }
        }

        return 0;
    }

    @Override
    public float getPrinterUsageSP() {
        SunmiCustomApi customApi = this.customApi;
        String callingMethodName = "getPrinterUsageSP";
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return 0;
        } else {
            try {
                // Reads the printer's total length as an int and scales it to a float.
                int tectoysPrinterUsage = customApi.getPrinterTotalLength();
                // A length of 0 is logged as unexpected and returned as 0, so zero usage and a
                // failed read look the same to the caller.
                if (tectoysPrinterUsage != 0) {
                    // The float division keeps fractions. For example, 2,500,000 / 0xF4240
                    // (1,000,000) gives 2.5 rather than the 2 that integer division would give.
                    float printerUsageSP = tectoysPrinterUsage / (float) 0xF4240;
                    return printerUsageSP;
                } else {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                            new Exception("The manufacturer's method had an unexpected return:  getPrinterTotalLength is 0"));
                    return 0;
                }
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                return 0;
            }
        }
    }

    @Override
    public String getCPUUsageSP() {
        BasicOptV2 basicOpt = this.basicOpt;
        String callingMethodName = "getCPUUsageSP";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return "";
        } else {
            try {
                // The usage string is returned as the service formats it, with no parsing and no
                // null check.
                String cpuUsageSP = basicOpt.getCpuUsage();
                return cpuUsageSP;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                return "";
            }
        }
    }

    @Override
    public String getCPUTemperatureSP() {
        BasicOptV2 basicOpt = this.basicOpt;
        String callingMethodName = "getCPUTemperatureSP";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName + " started", null);
        if (!SunmiServices.getInstance().available) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                    new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE));
            return "";
        } else {
            try {
                // The temperature string is returned exactly as the service formats it, with no
                // null check.
                String cpuTemperatureSP = basicOpt.getCpuTemperature();
                return cpuTemperatureSP;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, callingMethodName,
                        new Exception(e.getMessage()));
                return "";
            }
        }
    }

    @Override
    public String getSimSerialNumber() {
        // This method skips the availability check, the logging and the try block. An exception
        // from the telephony service, such as a missing permission, therefore reaches the caller
        // directly.
        TelephonyManager telephonyManager = (TelephonyManager)
                this.context.getSystemService(Context.TELEPHONY_SERVICE);
        String tectoysSimSerialNumberReturn = telephonyManager.getSimSerialNumber();
        // Both null and "" collapse to "", so the result is never null.
        if (TextUtils.isEmpty(tectoysSimSerialNumberReturn)) {
            return "";
        }
        return tectoysSimSerialNumberReturn;
    }

    @Override
    public AppNetworkStatsSP getAppNetworkStatsSP(String packageName) {
        // The lookup is handed entirely to `AppNetworkStatsReader`, with no availability check or
        // logging here. Whatever the reader returns for the package, including for a null or empty
        // name, is passed straight back.
        AppNetworkStatsSP appNetworkStatsSP = new AppNetworkStatsReader(this.softwareManager).getAppNetworkStats(packageName);
        return appNetworkStatsSP;
    }
}
