package br.com.priritix.tectoysallmodules;

import android.net.wifi.WifiConfiguration;

public abstract class WifiConfigFactory {
    /**
     * A WPA network with a pre-shared key. SSID and key are wrapped in double quotes, as
     * WifiConfiguration reads quoted values as text.
     */
    public static WifiConfiguration createConfiguration(String ssid, String password) {
        WifiConfiguration configuration = new WifiConfiguration();
        configuration.SSID = "\"" + ssid + "\"";
        configuration.preSharedKey = "\"" + password + "\"";
        configuration.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return configuration;
    }
}
