/*
 * Joins a WPA Wi-Fi network through Android's WifiManager and answers every other SPINetwork call
 * by throwing SPNetworkException with the METHOD_UNAVAILABLE code. One instance is shared; it
 * keeps the Context of the first getInstance call and uses it only to reach the Wi-Fi service.
 */
package com.dorvafen.spiralis.network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import com.dorvafen.spiralis.EGenericsReturnsSP;
import com.dorvafen.spiralis.util.Log;

import java.util.List;

/**
 * Network access of the terminal. It joins Wi-Fi networks; the terminal's firmware has no
 * per-application network filter, address lists or visit statistics, so those are not available.
 */
public class NetworkImpl implements SPINetwork {
    private static final String TAG = "NetworkImpl";
    private static NetworkImpl network;
    /**
     * Held for the life of the singleton; contexts passed to later getInstance calls are ignored.
     */
    private final Context context;

    private NetworkImpl(Context context) {
        this.context = context;
    }

    public static synchronized NetworkImpl getInstance(Context context) {
        if (network == null) {
            network = new NetworkImpl(context);
        }
        return network;
    }

    /**
     * Builds a new exception on each call; callers can tell this case from other failures by the
     * METHOD_UNAVAILABLE code.
     */
    private static SPNetworkException unavailable() {
        return new SPNetworkException(EGenericsReturnsSP.METHOD_UNAVAILABLE.getCode());
    }

    /** Adds the WPA network and connects to it; 0 on success, -1 when Wi-Fi refuses it. */
    @Override
    public int connectToWifiNewWork(String ssid, String password) {
        Log.d(TAG, "######connectToWifiNewWork###### " + ssid);
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // Switches Wi-Fi on when it is off; the result of setWifiEnabled is not checked before the
        // steps below.
        if (!wifi.isWifiEnabled()) {
            wifi.setWifiEnabled(true);
        }
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes an ASCII SSID and passphrase inside double quotes, so ssid lab
        // is stored as "lab" with the quotes part of the string.
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + password + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        // addNetwork gives a negative id when the configuration is refused; enableNetwork with
        // true also disables the other saved networks so this one is chosen.
        int id = wifi.addNetwork(config);
        if (id < 0 || !wifi.enableNetwork(id, true)) {
            return -1;
        }
        // true only means the reconnect request was accepted, so 0 can come back before the
        // network is actually joined.
        return wifi.reconnect() ? 0 : -1;
    }

    @Override
    public void addAppNetworkFilterSP(SPAppNetworkFilter filter) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public void deleteAppNetworkFilterSP(SPAppNetworkFilter filter) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public void deleteAppNetworkFilterSP(String packageName) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public void deleteAppNetworkFilterSP(String packageName, long address) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public List<SPAppNetworkFilter> getAppNetworkFilterSP(String packageName) throws SPNetworkException {
        // The list getters throw instead of returning an empty list, so callers must catch
        // SPNetworkException rather than test for emptiness.
        throw unavailable();
    }

    @Override
    public void deleteAllFilterSP() throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public void addSysNetworkBlacklistSP(String address) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public void deleteSysNetworkBlacklistSP(String address) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public List getSysNetworkBlacklistSP() throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public void addSysNetworkWhitelistSP(String address) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public void deleteSysNetworkWhitelistSP(String address) throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public List getSysNetworkWhitelistSP() throws SPNetworkException {
        throw unavailable();
    }

    @Override
    public List<SPVisitItem> getAllVisitItemsSP(String startTime, String endTime, int type) throws SPNetworkException {
        // The time range and type are not looked at; each call ends in the same exception.
        throw unavailable();
    }

    @Override
    public List<SPVisitItem> getVisitItemsSP(String packageName, String startTime, String endTime, int type) throws SPNetworkException {
        throw unavailable();
    }
}
