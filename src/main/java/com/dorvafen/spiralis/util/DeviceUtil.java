package com.dorvafen.spiralis.util;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * Device facts read from the system.
 */
public class DeviceUtil {

    /** MAC address of the Wi-Fi interface (wlan0) as "aa:bb:cc:dd:ee:ff", or null without one. */
    public static String getLocalMacAddressFromWifiInfo() throws SocketException {
        for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            byte[] mac = nif.getHardwareAddress();
            if (!"wlan0".equals(nif.getName()) || mac == null) {
                continue;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : mac) {
                sb.append(sb.length() > 0 ? ":" : "").append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        }
        return null;
    }
}
