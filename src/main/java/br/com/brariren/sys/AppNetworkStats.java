/*
 * Value holder for per-package traffic counters: a package name plus six long byte counts split
 * into mobile, Wi-Fi and total, each for RX and TX. Setters store values as given, so nothing here
 * keeps the total equal to mobile plus Wi-Fi; that relation holds only if whoever fills the object
 * makes it so.
 */
package br.com.brariren.sys;

/**
 * Bytes one app sent and received, by network.
 */
public class AppNetworkStats {
    private String packageName;
    private long mobileRX;
    private long mobileTX;
    private long wifiRX;
    private long wifiTX;
    /**
     * Counters start at zero, which cannot be told apart from a count that was never set.
     */
    private long totalRX;
    private long totalTX;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getMobileRX() {
        return mobileRX;
    }

    public void setMobileRX(long mobileRX) {
        this.mobileRX = mobileRX;
    }

    public long getMobileTX() {
        return mobileTX;
    }

    public void setMobileTX(long mobileTX) {
        this.mobileTX = mobileTX;
    }

    public long getWifiRX() {
        return wifiRX;
    }

    public void setWifiRX(long wifiRX) {
        this.wifiRX = wifiRX;
    }

    public long getWifiTX() {
        return wifiTX;
    }

    public void setWifiTX(long wifiTX) {
        this.wifiTX = wifiTX;
    }

    public long getTotalRX() {
        return totalRX;
    }

    public void setTotalRX(long totalRX) {
        this.totalRX = totalRX;
    }

    public long getTotalTX() {
        return totalTX;
    }

    public void setTotalTX(long totalTX) {
        this.totalTX = totalTX;
    }
}
