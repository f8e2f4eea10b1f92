/*
 * Adds a network secured by a pre-shared key through the shared static WifiHelper.wifiManager,
 * which must be set before call runs, then enables it and returns whether that succeeded.
 */
package br.com.priritix.tectoysallmodules;

import android.net.wifi.WifiConfiguration;

import java.util.concurrent.Callable;

public final class WifiAddNetworkTask implements Callable<Boolean> {
    public final String ssid;
    public final String password;

    public WifiAddNetworkTask(String ssid, String password) {
        this.ssid = ssid;
        this.password = password;
    }

    @Override
    public Boolean call() {
        WifiConfiguration wifiConfig = new WifiConfiguration();
        // The SSID and passphrase are wrapped in double quotes for WifiConfiguration. addNetwork
        // returns -1 when the network is not added. Passing true to enableNetwork also disables
        // the other configured networks.
        wifiConfig.SSID = '"' + this.ssid + '"';
        wifiConfig.preSharedKey = '"' + this.password + '"';
        int netId = WifiHelper.wifiManager.addNetwork(wifiConfig);
        if (netId != -1) {
            return WifiHelper.wifiManager.enableNetwork(netId, true);
        }
        return false;
    }
}
