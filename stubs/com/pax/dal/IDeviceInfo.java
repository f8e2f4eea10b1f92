package com.pax.dal;

import com.pax.dal.entity.AppNetworkStats;

/** Stand-in for the PAX DAL SDK's IDeviceInfo: usage counters of the terminal's parts. */
public interface IDeviceInfo {
    interface ResultCallback {
        void onResult(boolean success);
    }

    AppNetworkStats getAppNetworkStats(String packageName);

    int getBatteryCycleCount();

    int getBatteryHealthState();

    float getPaperUsage();

    long getUsageCount(int module);

    long getFailCount(int module);

    void cleanAppCache(String packageName, ResultCallback callback);
}
