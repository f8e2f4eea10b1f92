/*
 * Builds a map of terminal information keyed by ETermInfoKeySP. It copies fourteen entries from
 * the vendor ISys terminal info and adds the PN from sys.getPN(). It then adds values read from
 * Android: free and total storage of the app's files directory, available and total memory, screen
 * width and height, and the device ID. All values are stored as strings. A null sys yields an
 * empty map, while a null vendor map or a SysException yields null, so callers must handle both.
 */
package br.com.priritix.tectoysallmodules;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import br.com.brariren.sys.ISys;
import br.com.brariren.sys.SysException;
import br.com.brariren.sys.enums.ETermInfoKey;
import br.com.brariren.sys.impl.Sys;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.enums.ETermInfoKeySP;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class TermInfoProvider {


    public final Context context;
    /**
     * Declared as the ISys interface, but the constructor accepts only the Sys implementation.
     */
    public final ISys sys;

    public TermInfoProvider(Sys sys, Context context) {
        this.sys = sys;
        this.context = context;
    }

    /**
     * Returns a raw HashMap whose entries are ETermInfoKeySP to String, or null in the failure
     * cases.
     */
    public final HashMap collectTermInfo() {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTermInfo started", null);
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTermInfo", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return new HashMap<>();
        }

        try {

            Map<ETermInfoKey, String> getTermInfo = sys.getTermInfo();

            if (getTermInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTermInfo", new Exception("The manufacturer's method had an unexpected return: " + " getTermInfo is null"));
                return null;
            }

            // Each key is put even when the vendor map lacks it, so all fourteen keys are always
            // present, possibly with null values.
            HashMap<ETermInfoKeySP, String> termInfoSP = new HashMap<>();
            termInfoSP.put(ETermInfoKeySP.MODEL, getTermInfo.get(ETermInfoKey.MODEL));
            termInfoSP.put(ETermInfoKeySP.MODEL_ORIG, getTermInfo.get(ETermInfoKey.MODEL_ORIG));
            termInfoSP.put(ETermInfoKeySP.SP_VER, getTermInfo.get(ETermInfoKey.SP_VER));
            termInfoSP.put(ETermInfoKeySP.BIOS_VER, getTermInfo.get(ETermInfoKey.BIOS_VER));
            termInfoSP.put(ETermInfoKeySP.AP_VER, getTermInfo.get(ETermInfoKey.AP_VER));
            termInfoSP.put(ETermInfoKeySP.CSN, getTermInfo.get(ETermInfoKey.CSN));
            termInfoSP.put(ETermInfoKeySP.EXTB_CFG, getTermInfo.get(ETermInfoKey.EXTB_CFG));
            termInfoSP.put(ETermInfoKeySP.MAGB_CFG, getTermInfo.get(ETermInfoKey.MAGB_CFG));
            termInfoSP.put(ETermInfoKeySP.MAINB_VER, getTermInfo.get(ETermInfoKey.MAINB_VER));
            termInfoSP.put(ETermInfoKeySP.MON_VER, getTermInfo.get(ETermInfoKey.MON_VER));
            termInfoSP.put(ETermInfoKeySP.SN, getTermInfo.get(ETermInfoKey.SN));
            termInfoSP.put(ETermInfoKeySP.PORTB_CFG, getTermInfo.get(ETermInfoKey.PORTB_CFG));
            termInfoSP.put(ETermInfoKeySP.RF_TYPE, getTermInfo.get(ETermInfoKey.RF_TYPE));
            termInfoSP.put(ETermInfoKeySP.RPC_VER, getTermInfo.get(ETermInfoKey.RPC_VER));

            // getPN is called inside the try, so a SysException from it also makes the whole
            // method return null.
            termInfoSP.put(ETermInfoKeySP.PN, sys.getPN());

            // Sizes and memory are reported in MB
            ETermInfoKeySP availableStorage = ETermInfoKeySP.AVAILABLE_STORAGE;
            // getFreeSpace returns bytes; dividing by 1.048576E06 (2^20) gives MiB as a double,
            // and the int cast truncates. For example, 524,288,000 bytes gives 500.0 and the
            // string "500".
            double storageMB = new File(context.getFilesDir().getAbsoluteFile().toString()).getFreeSpace() / 1.048576E06;
            termInfoSP.put(availableStorage, String.valueOf((int) storageMB));

            ETermInfoKeySP availableMemory = ETermInfoKeySP.AVAILABLE_MEMORY;
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Long division by 1,048,576 already truncates to whole MiB: 3,221,225,472 bytes gives
            // 3072.
            long availableMB = 1L * memoryInfo.availMem / 1048576L;
            termInfoSP.put(availableMemory, String.valueOf((int) availableMB));

            ETermInfoKeySP totalMemory = ETermInfoKeySP.TOTAL_MEMORY;
            // A second MemoryInfo is fetched here only to read totalMem.
            ActivityManager activityManager_Total = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memoryInfo_Total = new ActivityManager.MemoryInfo();
            activityManager_Total.getMemoryInfo(memoryInfo_Total);
            long availableMB_Total = 1L * memoryInfo_Total.totalMem / 1048576L;
            termInfoSP.put(totalMemory, String.valueOf((int) availableMB_Total));

            ETermInfoKeySP totalStorage = ETermInfoKeySP.TOTAL_STORAGE;
            double totalStorageMB = new File(context.getFilesDir().getAbsoluteFile().toString()).getTotalSpace() / 1.048576E06;
            termInfoSP.put(totalStorage, String.valueOf((int) totalStorageMB));

            ETermInfoKeySP width = ETermInfoKeySP.WIDTH_RESOLUTION;
            DisplayMetrics displayMetrics = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
            // widthPixels and heightPixels come from the default display's current metrics, so
            // they follow the display's present rotation.
            int width_resolution = displayMetrics.widthPixels;
            termInfoSP.put(width, String.valueOf(width_resolution));

            ETermInfoKeySP height = ETermInfoKeySP.HEIGHT_RESOLUTION;
            DisplayMetrics displayMetricsHeight = new DisplayMetrics();
            ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetricsHeight);
            int height_resolution = displayMetricsHeight.heightPixels;
            termInfoSP.put(height, String.valueOf(height_resolution));

            TelephonyManager phoneManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // TelephonyManager.getDeviceId needs the phone-state permission and throws
            // SecurityException without it. Only SysException is caught below, so that exception,
            // or any other runtime exception, reaches the caller.
            String imei = phoneManager.getDeviceId();
            termInfoSP.put(ETermInfoKeySP.IMEI, imei);


            return termInfoSP;

        } catch (
                SysException e) {
            // A SysException from any vendor call discards the partly built map and returns null.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTermInfo", new Exception(e.getMessage()));
            return null;
        }
    }

}
