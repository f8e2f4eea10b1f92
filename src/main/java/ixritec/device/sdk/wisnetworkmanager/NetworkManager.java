package ixritec.device.sdk.wisnetworkmanager;

import ixritec.device.sdk.core.NetworkException;

/**
 * wi-fi network manager
 */
public interface NetworkManager {
    /**
     * connectToWifiNetwork
     * @param ssid wi-fi ssid
     * @param password wi-fi password
     * @return true = success, false = fail
     * @throws NetworkException
     */
    boolean connectToWifiNetwork(String ssid, String password) throws NetworkException;
}
