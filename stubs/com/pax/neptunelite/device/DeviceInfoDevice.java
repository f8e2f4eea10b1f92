package com.pax.neptunelite.device;

import com.pax.dal.IDeviceInfo;
import com.pax.dal.entity.AppNetworkStats;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for a PAX terminal's usage counters. The card readers count their uses and failures
 * here (1 magnetic, 2 contact, 3 contactless), the printer its paper in metres, and apps their
 * traffic (mobile and Wi-Fi, received and sent) through {@link #addTraffic}.
 */
public class DeviceInfoDevice implements IDeviceInfo {
    public final long[] usage = new long[4];
    public final long[] fails = new long[4];
    public final Map<String, long[]> traffic = new HashMap<>();
    public final Map<String, Long> appCacheBytes = new HashMap<>();
    public float paperUsage;
    public int batteryCycles = 12;
    /** BatteryManager's health values: 2 good, 3 overheat, 4 dead. */
    public int batteryHealth = 2;

    public void addTraffic(String packageName, long mobileRx, long mobileTx, long wifiRx, long wifiTx) {
        long[] counters = traffic.computeIfAbsent(packageName, name -> new long[4]);
        counters[0] += mobileRx;
        counters[1] += mobileTx;
        counters[2] += wifiRx;
        counters[3] += wifiTx;
    }

    void count(int module, boolean success) {
        if (success) {
            usage[module]++;
        } else {
            fails[module]++;
        }
    }

    @Override
    public AppNetworkStats getAppNetworkStats(String packageName) {
        long[] counters = traffic.getOrDefault(packageName, new long[4]);
        return new AppNetworkStats(packageName, counters[0], counters[1], counters[2], counters[3]);
    }

    @Override
    public int getBatteryCycleCount() {
        return batteryCycles;
    }

    @Override
    public int getBatteryHealthState() {
        return batteryHealth;
    }

    @Override
    public float getPaperUsage() {
        return paperUsage;
    }

    @Override
    public long getUsageCount(int module) {
        return usage[module];
    }

    @Override
    public long getFailCount(int module) {
        return fails[module];
    }

    /** Empties the app's cache; false when the app has none. */
    @Override
    public void cleanAppCache(String packageName, ResultCallback callback) {
        callback.onResult(appCacheBytes.remove(packageName) != null);
    }
}
