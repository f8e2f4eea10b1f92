/*
 * Builds a map from ETermInfoKeySP keys to string values that describe the terminal. It combines
 * the ISys terminal info and part number with storage figures for the app's files directory,
 * memory figures from ActivityManager, display size from WindowManager and an IMEI. The Context
 * supplies the files directory and the system services and must be non-null. The ISys may be null,
 * in which case getDeviceInfo logs and returns an empty map. Sizes are reported as decimal strings
 * in whole megabytes and pixels.
 */
package br.com.priritix.tectoysallmodules;

import android.app.ActivityManager;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.enums.ETermInfoKeySP;

import com.pax.dal.ISys;
import com.pax.dal.entity.ETermInfoKey;
import com.pax.neptunelite.api.NeptuneLiteUser;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class DeviceInfoCollector {
    public final ISys sys;
    public final Context context;

    public DeviceInfoCollector(Context context, ISys sys) {
        this.sys = sys;
        this.context = context;
    }

    /**
     * Each call queries the services afresh and returns a new map; nothing is cached between
     * calls.
     */
    public final HashMap getDeviceInfo() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetTermInfo started",null);
        HashMap infoSP;
        ISys sys = this.sys;
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetTermInfo",new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            infoSP = new HashMap<ETermInfoKeySP, String>();
            return infoSP;
        }

        // Values are copied key by key; a key that the ISys map lacks is stored with a null value,
        // which HashMap accepts.
        Map<ETermInfoKey, String> info1 = sys.getTermInfo();
        infoSP = new HashMap<ETermInfoKeySP, String>();
        infoSP.put(ETermInfoKeySP.MODEL, info1.get(ETermInfoKey.MODEL));
        infoSP.put(ETermInfoKeySP.MODEL_ORIG, info1.get(ETermInfoKey.MODEL_ORIG));
        infoSP.put(ETermInfoKeySP.SP_VER, info1.get(ETermInfoKey.SP_VER));
        infoSP.put(ETermInfoKeySP.BIOS_VER, info1.get(ETermInfoKey.BIOS_VER));
        infoSP.put(ETermInfoKeySP.AP_VER, info1.get(ETermInfoKey.AP_VER));
        infoSP.put(ETermInfoKeySP.CSN, info1.get(ETermInfoKey.CSN));
        infoSP.put(ETermInfoKeySP.EXTB_CFG, info1.get(ETermInfoKey.EXTB_CFG));
        infoSP.put(ETermInfoKeySP.MAGB_CFG, info1.get(ETermInfoKey.MAGB_CFG));
        infoSP.put(ETermInfoKeySP.MAINB_VER, info1.get(ETermInfoKey.MAINB_VER));
        infoSP.put(ETermInfoKeySP.MON_VER, info1.get(ETermInfoKey.MON_VER));
        infoSP.put(ETermInfoKeySP.SN, info1.get(ETermInfoKey.SN));
        infoSP.put(ETermInfoKeySP.PORTB_CFG, info1.get(ETermInfoKey.PORTB_CFG));
        infoSP.put(ETermInfoKeySP.RF_TYPE, info1.get(ETermInfoKey.RF_TYPE));
        infoSP.put(ETermInfoKeySP.RPC_VER, info1.get(ETermInfoKey.RPC_VER));
        infoSP.put(ETermInfoKeySP.PN, this.sys.getPN());
        // Free and total space are measured on the partition that holds the app's private files
        // directory.
        File file =  new File(this.context.getFilesDir().getAbsoluteFile().toString());

        /* Available Storage Space */
        int availableSpace = (int) (file.getFreeSpace()/1048576.0);
        String info3 = String.valueOf(availableSpace);
        infoSP.put(ETermInfoKeySP.AVAILABLE_STORAGE, info3);

        /* Available Memory */
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);

        int[] memInfo = new int[2]; // Array to hold memory info

        // Get memory info from the ActivityManager
        ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();
        // getMemoryInfo fills mi in place, and the integer division below truncates, so
        // 3,000,000,000 bytes become 2861 MB; only the available figure from this snapshot is
        // stored.
        activityManager.getMemoryInfo(mi);

        // Convert bytes to megabytes
        long totalMemoryMB = mi.totalMem / (1024 * 1024); // Total memory in MB
        long availableMemoryMB = mi.availMem / (1024 * 1024); // Available memory in MB

        // Store values in the array
        memInfo[0] = (int) totalMemoryMB;
        memInfo[1] = (int) availableMemoryMB;

        ETermInfoKeySP availableMemoryKey = ETermInfoKeySP.AVAILABLE_MEMORY;
        String availableMemory = String.valueOf(memInfo[1]);
        infoSP.put(availableMemoryKey, availableMemory);

        /* Total Memory */
        ActivityManager activityManager2 = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);

        int[] memInfo2 = new int[2];

        ActivityManager.MemoryInfo mi2 = new ActivityManager.MemoryInfo();
        // A second snapshot supplies TOTAL_MEMORY, so the available and total figures come from
        // separate queries.
        activityManager2.getMemoryInfo(mi2);

        long totalMemoryMB2 = mi2.totalMem / (1024 * 1024);
        long availableMemoryMB2 = mi2.availMem / (1024 * 1024);

        memInfo2[0] = (int) totalMemoryMB2;
        memInfo2[1] = (int) availableMemoryMB2;

        ETermInfoKeySP totalMemoryKey = ETermInfoKeySP.TOTAL_MEMORY;
        String totalMemory = String.valueOf(memInfo2[0]);
        infoSP.put(totalMemoryKey, totalMemory);

        /* Total Storage Space */
        int totalSpace = (int) (file.getTotalSpace()/1048576.0);
        String info2 = String.valueOf(totalSpace);
        infoSP.put(ETermInfoKeySP.TOTAL_STORAGE, info2);

        /* Screen Resolution */
        //Width Resolution
        int[] widthResolution = new int[2];
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // getMetrics reports the default display in pixels for the current orientation, so the
        // width and height values swap when the device is rotated.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        widthResolution[0] = width;
        widthResolution[1] = height;

        ETermInfoKeySP widthResolutionKey = ETermInfoKeySP.WIDTH_RESOLUTION;
        String widthValue = String.valueOf(widthResolution[0]);
        infoSP.put(widthResolutionKey, widthValue);

        //Height Resolution
        int[] heightResolution = new int[2];
        DisplayMetrics displayMetrics2 = new DisplayMetrics();
        WindowManager windowManager2 = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);
        // Only heightPixels from this second reading is stored; the width was taken from the first
        // reading.
        windowManager2.getDefaultDisplay().getMetrics(displayMetrics2);
        int width2 = displayMetrics2.widthPixels;
        int height2 = displayMetrics2.heightPixels;
        heightResolution[0] = width2;
        heightResolution[1] = height2;

        ETermInfoKeySP heightResolutionKey = ETermInfoKeySP.HEIGHT_RESOLUTION;
        String heightValue = String.valueOf(heightResolution[1]);
        infoSP.put(heightResolutionKey, heightValue);


        try {
            // Index 1 of the SIM info array is taken as the IMEI. Any exception, including a
            // shorter array or an unavailable phone manager, moves to the fallback below.
            String IMEI =NeptuneLiteUser.getInstance().getDal(this.context).getPhoneManager().getSIMInfo()[1];
            infoSP.put(ETermInfoKeySP.IMEI, IMEI);
        } catch (Exception e) {
            String imei = "";
            try {
                TelephonyManager mTelephonyMgr;
                mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // Reflection looks up and invokes getImei by name, so a missing method, a refused
                // call or a null telephony service all end in the inner catch.
                imei = (String) mTelephonyMgr.getClass().getMethod("getImei").invoke(mTelephonyMgr);


            } catch(Exception ex){
                // When both sources fail, the IMEI entry holds a fixed message saying the IMEI
                // could not be obtained, rather than an empty string.
                imei = "Não foi possível obter o IMEI";
            }
            infoSP.put(ETermInfoKeySP.IMEI, imei);
        }


        return infoSP;
    }
}
