package com.sunmi.tmsmaster.aidl.softwaremanager;

/** Stand-in for the terminal management service's per-app traffic bean (vendor SDK, absent here). */
public class AppNetworkStats {
    private final String packageName;
    private final long wifiRxBytes, wifiTxBytes, mobileRxBytes, mobileTxBytes;

    public AppNetworkStats(String packageName, long wifiRxBytes, long wifiTxBytes, long mobileRxBytes, long mobileTxBytes) {
        this.packageName = packageName;
        this.wifiRxBytes = wifiRxBytes;
        this.wifiTxBytes = wifiTxBytes;
        this.mobileRxBytes = mobileRxBytes;
        this.mobileTxBytes = mobileTxBytes;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getWifiRxBytes() {
        return wifiRxBytes;
    }

    public long getWifiTxBytes() {
        return wifiTxBytes;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    public long getTotalRxBytes() {
        return wifiRxBytes + mobileRxBytes;
    }

    public long getTotalTxBytes() {
        return wifiTxBytes + mobileTxBytes;
    }
}
