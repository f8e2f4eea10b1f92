/*
 * Builds a map from each running process name to its memory use in megabytes, via ActivityManager.
 */
package br.com.priritix.tectoysallmodules;

import android.app.ActivityManager;
import android.content.Context;

import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.HashMap;
import java.util.List;

public abstract class ProcessSizeReader {

    /**
     * Returns an empty map when the process list is null. Each value is total PSS in kB divided by
     * 1024: 51200 kB gives 50.0.
     */
    public static HashMap getProcessMemoryUsage(Context context) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetRamUsage started", null);
        ActivityManager activityManager2 = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager2.getRunningAppProcesses();
        HashMap map = new HashMap();
        if (processes == null) {
            return map;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String processName = process.processName;
            // getProcessMemoryInfo takes an array of pids, so one process is queried at a time.
            int[] pid = {process.pid};
            double ramUsage = 0;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetProcessSize started", null);
            try {

                android.os.Debug.MemoryInfo[] memoryInfo = activityManager2.getProcessMemoryInfo(pid);
                if (memoryInfo.length > 0) {

                    {
                        int iTotalPSS = memoryInfo[0].getTotalPss();

                        // A negative PSS is ignored, leaving 0.0 for that process.
                        if (iTotalPSS >= 0) {
                            ramUsage = iTotalPSS / 1024.0;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failed lookup is logged and the process is still added with 0.0.
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetRamUsage", new Exception(e.getMessage()));

            }
            // Processes sharing a name overwrite each other, so the last one listed wins.
            map.put(processName, ramUsage);
        }
        return map;
    }
}
