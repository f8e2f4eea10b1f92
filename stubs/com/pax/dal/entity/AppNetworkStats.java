package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's AppNetworkStats: an app's traffic counters. */
public class AppNetworkStats {
    private final String mPackageName;
    private final long mobileRxBytes;
    private final long mobileTxBytes;
    private final long wifiRxBytes;
    private final long wifiTxBytes;

    public AppNetworkStats(String mPackageName, long mobileRxBytes, long mobileTxBytes, long wifiRxBytes, long wifiTxBytes) {
        this.mPackageName = mPackageName;
        this.mobileRxBytes = mobileRxBytes;
        this.mobileTxBytes = mobileTxBytes;
        this.wifiRxBytes = wifiRxBytes;
        this.wifiTxBytes = wifiTxBytes;
    }

    public String getmPackageName() {
        return mPackageName;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    public long getWifiRxBytes() {
        return wifiRxBytes;
    }

    public long getWifiTxBytes() {
        return wifiTxBytes;
    }

    public long getTotalRxBytes() {
        return mobileRxBytes + wifiRxBytes;
    }

    public long getTotalTxBytes() {
        return mobileTxBytes + wifiTxBytes;
    }
}
