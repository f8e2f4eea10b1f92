/*
 * Reports memory use of every running process as a map from process name to megabytes.
 */
package br.com.priritix.tectoysallmodules;

import android.app.ActivityManager;
import android.content.Context;

import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.HashMap;
import java.util.List;

public abstract class RamUsageReader {

    /**
     * Unlike ProcessSizeReader, returns null rather than an empty map when the process list is
     * null. Values are total PSS in kB divided by 1024.
     */
    public static HashMap getRamUsage(Context context) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetRamUsage started", null);

        // Obtém o ActivityManager
        ActivityManager activityManager2 = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // Obtém a lista de processos em execução
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager2.getRunningAppProcesses();

        // A null list from ActivityManager is logged as an unexpected return before null is handed
        // back.
        if (processes == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetRamUsage", new Exception("The manufacturer's method had an unexpected return:  getRunningAppProcesses is null"));

            return null;
        }

        // Raw HashMap whose keys are process-name Strings and whose values are Double megabyte
        // figures.
        HashMap map = new HashMap();
        // Itera sobre os processos
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            String processName = process.processName;
            // One-element pid array, because getProcessMemoryInfo is queried per process.
            int[] pid = {process.pid};
            double ramUsage = 0;

            try {
                // Obtém informações de memória do processo
                android.os.Debug.MemoryInfo[] memoryInfo = activityManager2.getProcessMemoryInfo(pid);
                if (memoryInfo.length > 0) {
                    // Obtém o uso total de RAM em kilobytes
                    {
                        int iTotalPSS = memoryInfo[0].getTotalPss();

                        if (iTotalPSS >= 0) {
                            // Example: 2048 kB becomes 2.0 MB; zero PSS stays 0.0.
                            ramUsage = iTotalPSS / 1024.0;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A failure here is logged and the process is kept with 0.0 instead of aborting
                // the whole map.
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetRamUsage", new Exception(e.getMessage()));

            }
            // Duplicate process names overwrite earlier entries.
            map.put(processName, ramUsage);
        }
        return map;
    }
}
