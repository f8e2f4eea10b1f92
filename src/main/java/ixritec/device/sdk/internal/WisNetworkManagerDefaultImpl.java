/*
 * Accepts Wi-Fi connection requests, logs the call under the class's simple name, and always
 * reports failure without connecting.
 */
package ixritec.device.sdk.internal;

import android.util.Log;

import ixritec.device.sdk.wisnetworkmanager.NetworkManager;

public class WisNetworkManagerDefaultImpl implements NetworkManager {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    public boolean connectToWifiNetwork(String ssid, String password) {
        // Neither the SSID nor the password is written to the log.
        Log.i(TAG,"connectToWifiNetwork");
        return false;
    }
}
