/*
 * Builds a new AppNetworkStatsSP from an AppNetworkStats by copying the package name and the
 * mobile, Wi-Fi and total receive and transmit byte counts one to one.
 */
package br.com.priritix.tectoysallmodules;

import br.com.brariren.sys.AppNetworkStats;
import br.com.calmeza.deviceinfo.AppNetworkStatsSP;

public abstract class NetworkStatsMapper {
    /**
     * stats must not be null, because the first getter dereferences it.
     */
    public static AppNetworkStatsSP convert(AppNetworkStats stats) {
        AppNetworkStatsSP sp = new AppNetworkStatsSP();
        sp.setMobileRxBytes(stats.getMobileRX());
        sp.setMobileTxBytes(stats.getMobileTX());
        sp.setPackageName(stats.getPackageName());
        sp.setTotalRxBytes(stats.getTotalRX());
        sp.setTotalTxBytes(stats.getTotalTX());
        sp.setWifiRxBytes(stats.getWifiRX());
        sp.setWifiTxBytes(stats.getWifiTX());
        return sp;
    }
}
