package ixritec.device.sdk.wisdeviceinfomanager;

import java.util.Map;

/**
 * Device Information Manager
 */
public interface DeviceInfoManager {
    /**
     * getTermInfo Get device information
     * @return information list. see {@link ETermInfoKey}
     */
    Map<ETermInfoKey, String> getTermInfo();

    /**
     * getCPUTemperature Get CPU temperature
     *
     * @return x.xx unit:℃
     */
    String getCPUTemperature();


    /**
     * getCPUUsage Get CPU usage
     *
     * @return x.xx%
     */
    String getCPUUsage();

    /**
     * getRamUsage Get Ram Usage
     * @return Major key meaning：All、Available、Used, uint:MB
     */
    Map<String, Double> getRamUsage();

    /**
     * getPN Get PN
     *
     * @return The PN number written during production
     */
    String getPN();

    /**
     * getSimSerialNumber Get SIM Serial Number
     *
     * @return SIM ICCID
     */
    String getSimSerialNumber();

    /**
     * getCustomerResVer Get Customer Resource Version
     *
     * @return customer version
     */
    String getCustomerResVer();

    /**
     * isDebug Check if you are currently in the debug state
     *
     * @return if true, Represents that you are currently in the debug state
     */
    boolean isDebug();

    /**
     * getAppNetworkStats Gets traffic statistics for the specified app
     * @param packageName package Name
     * @return List of data of incoming and outgoing traffic from the specified app
     */
    AppNetworkStats getAppNetworkStats(String packageName);
}
