/*
 * Carries one app's traffic counters as mutable fields, written by setters and read back by
 * getters. Nothing links the totals to the per-network counters, so totalRxBytes is whatever was
 * set, not wifiRxBytes plus mobileRxBytes.
 */
package br.com.calmeza.deviceinfo;

/**
 * Network traffic of one app, in bytes.
 */
public class AppNetworkStatsSP {

    /**
     * Identifies the app these counters belong to; it is null until setPackageName runs.
     */
    private String packageName;
    /**
     * Counters are long, so byte counts past 2147483647 (about 2 GB) fit without wrapping; each
     * reads 0 until set.
     */
    private long totalRxBytes;
    private long totalTxBytes;
    private long wifiRxBytes;
    private long wifiTxBytes;
    private long mobileRxBytes;
    private long mobileTxBytes;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getTotalRxBytes() {
        return totalRxBytes;
    }

    public void setTotalRxBytes(long totalRxBytes) {
        this.totalRxBytes = totalRxBytes;
    }

    public long getTotalTxBytes() {
        return totalTxBytes;
    }

    public void setTotalTxBytes(long totalTxBytes) {
        this.totalTxBytes = totalTxBytes;
    }

    public long getWifiRxBytes() {
        return wifiRxBytes;
    }

    public void setWifiRxBytes(long wifiRxBytes) {
        this.wifiRxBytes = wifiRxBytes;
    }

    public long getWifiTxBytes() {
        return wifiTxBytes;
    }

    public void setWifiTxBytes(long wifiTxBytes) {
        this.wifiTxBytes = wifiTxBytes;
    }

    public long getMobileRxBytes() {
        return mobileRxBytes;
    }

    public void setMobileRxBytes(long mobileRxBytes) {
        this.mobileRxBytes = mobileRxBytes;
    }

    public long getMobileTxBytes() {
        return mobileTxBytes;
    }

    public void setMobileTxBytes(long mobileTxBytes) {
        this.mobileTxBytes = mobileTxBytes;
    }
}
