/*
 * Holds one app's received and sent byte counts, split into mobile data and Wi-Fi. Values are set
 * only through the full constructor (the empty one leaves a null package name and zero counts) and
 * read through getters; the totals are summed on every call.
 */
package ixritec.device.sdk.wisdeviceinfomanager;

/**
 * Traffic statistics of one app, in bytes, over mobile data and Wi-Fi.
 */
public class AppNetworkStats {
    private String packageName;
    private long mobileRxBytes;
    private long mobileTxBytes;
    private long wifiRxBytes;
    private long wifiTxBytes;

    public AppNetworkStats() {
    }

    public AppNetworkStats(String packageName, long mobileRxBytes, long mobileTxBytes, long wifiRxBytes, long wifiTxBytes) {
        this.packageName = packageName;
        this.mobileRxBytes = mobileRxBytes;
        this.mobileTxBytes = mobileTxBytes;
        this.wifiRxBytes = wifiRxBytes;
        this.wifiTxBytes = wifiTxBytes;
    }

    public String getPackageName() {
        return packageName;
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
        // For example, 1500 mobile and 500 Wi-Fi received bytes give 2000.
        return mobileRxBytes + wifiRxBytes;
    }

    public long getTotalTxBytes() {
        return mobileTxBytes + wifiTxBytes;
    }
}
