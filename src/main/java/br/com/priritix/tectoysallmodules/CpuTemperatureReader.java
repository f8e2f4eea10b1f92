/*
 * Returns the first thermal zone's reading divided by 1000 as a string. It returns an empty string
 * when the platform level is 31 or above, or when the file can't be read or parsed.
 */
package br.com.priritix.tectoysallmodules;

import android.os.Build;

import br.com.calmeza.dal.enums.EModuleLogger;

import java.io.RandomAccessFile;

public abstract class CpuTemperatureReader {
    public static String readCpuTemperature() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUTemperature started", null);
        if (Build.VERSION.SDK_INT >= 31) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUTemperature started", new Exception("API Level Not Approved"));
            return "";
        }
        try (RandomAccessFile tempFile = new RandomAccessFile("/sys/devices/virtual/thermal/thermal_zone0/temp", "r")) {
            // For a file line of 45000 this gives 45000 / 1000.0 = 45.0 and returns "45.0". A null
            // or non-numeric line throws and falls into the catch.
            return String.valueOf(Integer.parseInt(tempFile.readLine()) / 1000.0);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "GetCPUTemperature started", new Exception(e.getMessage()));
            return "";
        }
    }
}
