/*
 * Declares the terminal queries. cleanAppCache is the only method that declares
 * SPIDeviceInfoException and the only one that answers through a ResultCallback; the rest return
 * their value directly.
 */
package br.com.calmeza.deviceinfo;

import java.util.Map;

/**
 * Terminal information: hardware state, usage counters, versions and injected keys.
 */
public interface SPIDeviceInfo {

    void cleanAppCache(String packageName, ResultCallback callback) throws SPIDeviceInfoException;

    float[] getAccelerometer();

    AppNetworkStatsSP getAppNetworkStatsSP(String packageName);

    int getBatteryCycleCountSP();

    int getBatteryHealthStateSP();

    String getCPUTemperatureSP();

    String getCPUUsageSP();

    long getCardUsageCountSP(int cardType, boolean success);

    String getCustomerResVerSP();

    InjectedKeysSP getInjectedKeys();

    String getInterceptorVersionSP();

    String getPNSP();

    float getPrinterUsageSP();

    /**
     * Raw Map with no type arguments, so callers cast keys and values themselves.
     */
    Map getRamUsage();

    String getSimSerialNumber();

    Map getTermInfoSP();

    boolean isDebugSP();
}
