/*
 * Helpers for joining Wi-Fi networks through Android's WifiManager and for translating numeric
 * network error codes into ENetworkReturnsSP. Three connection paths coexist. The first adds a new
 * configuration and reconnects. The second switches Wi-Fi on, then reuses or replaces a saved
 * configuration. The third runs a WifiAddNetworkTask on its own thread while the caller waits for
 * its answer, and it stores its manager in the static wifiManager field, replacing the value left
 * by any earlier call.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.util.Log;

import br.com.calmeza.network.enums.ENetworkReturnsSP;

import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class WifiHelper {
    public static WifiManager wifiManager;

    /**
     * Unlisted codes, including 0, fall to GENERIC_ERROR. For example, 101 gives NO_PERMISSION and
     * 99 gives GENERIC_ERROR.
     */
    public static ENetworkReturnsSP convertErrorCode(int errorCode) {
        switch (errorCode) {
            case 1:
                return ENetworkReturnsSP.SERVICE_UNAVAILABLE;
            case 98:
                return ENetworkReturnsSP.INVALID_PARAMETER;
            case 100:
                return ENetworkReturnsSP.METHOD_UNAVAILABLE;
            case 101:
                return ENetworkReturnsSP.NO_PERMISSION;
            case -1:
                return ENetworkReturnsSP.NETWORK_EXECUTE_FAIL;
            case -10:
                return ENetworkReturnsSP.NO_SUPPORT_WHITELIST_MODE;
            case -11:
                return ENetworkReturnsSP.ERR_ALREADY_WHITELIST_MODE;
            case -12:
                return ENetworkReturnsSP.ERR_NOT_WHITELIST_MODE;
            case -21:
                return ENetworkReturnsSP.ERR_ALREADY_CUS_WHITELIST_MODE;
            case -22:
                return ENetworkReturnsSP.ERR_NOT_CUS_WHITELIST_MODE;
            default:
                return ENetworkReturnsSP.GENERIC_ERROR;
        }
    }

    public static boolean connectWithPsk(String ssid, String psk, Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        WifiConfiguration wifiConfiguration = new WifiConfiguration();
        // WifiConfiguration expects a text SSID and passphrase wrapped in double quotes, so a
        // network named Shop is stored as "Shop" with the quotes included.
        wifiConfiguration.SSID = "\"" + ssid + "\"";
        wifiConfiguration.preSharedKey = "\"" + psk + "\"";

        int netId = wifiManager.addNetwork(wifiConfiguration);
        wifiManager.disconnect();
        wifiManager.enableNetwork(netId, true);

        // The result reflects only reconnect(). A failed addNetwork, which yields -1, or a refused
        // enableNetwork does not by itself make this return false.
        if (wifiManager.reconnect()) {
            InstanceHolder.getInstance();
            return true;
        } else {
            InstanceHolder.getInstance();
            return false;
        }
    }

    public static boolean connectConfiguredNetwork(String ssid, String pw, Context context) {
        WifiConfiguration tempConfig = null;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

        // When Wi-Fi is off, this turns it on and polls every 2 s until a scan returns at least
        // one result. There is no limit, so the caller blocks until some network is visible or
        // its thread is interrupted, which keeps the interrupt set and returns false.
        if (!wifiManager.isWifiEnabled()) {
            wifiManager.setWifiEnabled(true);

            List<ScanResult> scanResults = null;
            while(true) {
                if (scanResults != null && scanResults.size() != 0) {
                    break;
                }

                try {
                    Thread.currentThread();
                    Thread.sleep(2000L);
                    wifiManager.startScan();
                    scanResults = wifiManager.getScanResults();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                    return false;
                }
            }
        }

        // Saved entries are matched on the quoted SSID, the same form used when configurations are
        // added.
        List<WifiConfiguration> existingConfigs = wifiManager.getConfiguredNetworks();

        if (existingConfigs != null) {
            for (WifiConfiguration existingConfig : existingConfigs) {
                if (existingConfig.SSID.equals("\"" + ssid + "\"")) {
                    tempConfig = existingConfig;
                    break;
                }
            }
        }

        boolean removeSuccess = false;
        if (tempConfig != null) {
            Log.d("jsmith", "tempConfig.networkId=" + tempConfig.networkId);
            // Removing the saved entry lets it be re-added below with the supplied password. If
            // removal is refused, removeSuccess stays false.
            removeSuccess = wifiManager.removeNetwork(tempConfig.networkId);
        }

        int netId;
        // Two cases reach this branch. If no saved entry exists, a new one is built from ssid and
        // pw. If the entry survived removal, its existing networkId is reused and pw is ignored.
        if (!removeSuccess) {
            List<WifiConfiguration> configs = wifiManager.getConfiguredNetworks();
            WifiConfiguration foundConfig = null;

            if (configs != null) {
                for (WifiConfiguration config : configs) {
                    if (config.SSID.equals("\"" + ssid + "\"")) {
                        foundConfig = config;
                        break;
                    }
                }
            }

            if (foundConfig != null) {
                List<WifiConfiguration> updatedConfigs = wifiManager.getConfiguredNetworks();
                WifiConfiguration updatedConfig = null;

                for (WifiConfiguration config : updatedConfigs) {
                    if (config.SSID.equals("\"" + ssid + "\"")) {
                        updatedConfig = config;
                        break;
                    }
                }

                netId = updatedConfig.networkId;
            } else {
                    WifiConfiguration newConfig = WifiConfigFactory.createConfiguration(ssid, pw);
                    netId = wifiManager.addNetwork(newConfig); // Adiciona a nova rede.
            }
        } else {
            WifiConfiguration newConfig = WifiConfigFactory.createConfiguration(ssid, pw);
            netId = wifiManager.addNetwork(newConfig); // Adiciona a nova rede.
        }

        // Success means only that the chosen network was enabled with the connect flag set; the
        // call does not wait for the link to come up.
        return wifiManager.enableNetwork(netId, true);
    }

    public static boolean connectWifiAsync(String ssid, String password, Context context) {
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // The task runs on a fresh thread, but get() blocks the caller until it finishes, so this
        // call is effectively synchronous. An exception thrown by the task arrives as
        // ExecutionException, and it becomes false, as does an interruption of the caller.
        FutureTask<Boolean> futureTask = new FutureTask<>(new WifiAddNetworkTask(ssid, password));
        new Thread(futureTask).start();

        try {
            return futureTask.get();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
            return false;
        }
    }
}
