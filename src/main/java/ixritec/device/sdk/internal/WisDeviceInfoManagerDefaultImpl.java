/*
 * Answers device-information queries with constant values instead of reading hardware or system
 * state. Strings come back empty or as fixed literals, maps as empty or null, and the methods
 * share no state.
 */
package ixritec.device.sdk.internal;

import java.util.HashMap;
import java.util.Map;

import ixritec.device.sdk.wisdeviceinfomanager.AppNetworkStats;
import ixritec.device.sdk.wisdeviceinfomanager.DeviceInfoManager;
import ixritec.device.sdk.wisdeviceinfomanager.ETermInfoKey;

public class WisDeviceInfoManagerDefaultImpl implements DeviceInfoManager {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public String getCPUUsage(){return "";}
    @Override
    public String getSimSerialNumber(){return "";}
    /**
     * Always the fixed literal "T2", whatever the device.
     */
    @Override
    public String getPN(){return "T2";}
    @Override
    public String getCustomerResVer(){
        return "";
    }
    @Override
    public String getCPUTemperature(){
        // Returned as the string "-1", not a number, so callers parsing it get -1.
        return "-1";
    }
    @Override
    public AppNetworkStats getAppNetworkStats(String packageName){return new AppNetworkStats();}
    @Override
    public Map<ETermInfoKey, String> getTermInfo(){
        return new HashMap<>();
    }

    @Override
    public Map<String, Double> getRamUsage(){
        // Null rather than an empty map, unlike getTermInfo, so callers must null-check.
        return null;
    }
    @Override
    public boolean isDebug(){
        // Reports true unconditionally.
        return true;
    }
}
