/*
 * Reports storage and RAM sizes in mebibytes, reading them from the file system that holds the
 * app's private files and from ActivityManager. Each byte count is divided by 1048576 and
 * truncated toward zero to an int, so anything below 1 MiB reports 0.
 */
package br.com.priritix.tectoysallmodules;

import android.app.ActivityManager;
import android.content.Context;

import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.pay.hardware.aidlv2.system.BasicOptV2;
import com.sunmi.tmsmaster.aidl.deviceinfo.IDeviceInfo;

import java.io.File;

public final class DeviceInfoProvider {
    public final Context context;

    /**
     * Only the context is kept; the device-info and basic-option arguments are neither stored nor
     * used.
     */
    public DeviceInfoProvider(IDeviceInfo deviceInfo, BasicOptV2 basicOptV2, Context context) {
        this.context = context;
    }

    public final int getAvailableStorage() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAvailableStorage", null);

        File path = new File(this.context.getFilesDir().getAbsoluteFile().toString());
        // Counts the free bytes of the whole file system containing the files directory. For
        // example, 5368709120 bytes gives 5120.0, which is returned as 5120.
        double availableStorage = path.getFreeSpace() / 1048576.0D;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getAvailableStorage Value sent by manufacturer: " + availableStorage, null);

        return (int)availableStorage;
    }

    public final int[] getRamSize() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getRamSize", null);

        ActivityManager activityManager = (ActivityManager)this.context.getSystemService("activity");
        int[] ramSize = new int[2];

        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);

        long availableMemory = memoryInfo.availMem / 1048576L;
        long totalMemory = memoryInfo.totalMem / 1048576L;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTotalStorage Value sent by manufacturer:  totalMemory: " + totalMemory + " availableMemory: " + availableMemory, null);

        // Slot 0 holds total RAM and slot 1 available RAM, both in MiB. For example, a totalMem of
        // 3221225472 bytes becomes 3072.
        ramSize[0] = (int)totalMemory;
        ramSize[1] = (int)availableMemory;

        return ramSize;
    }

    public final int getTotalStorage() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTotalStorage", null);

        File path = new File(this.context.getFilesDir().getAbsoluteFile().toString());
        double totalStorage = path.getTotalSpace() / 1048576.0D;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "getTotalStorage Value sent by manufacturer: " + totalStorage, null);

        return (int)totalStorage;
    }
}
