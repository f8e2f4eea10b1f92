package com.selravel.transireservice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the terminal's comm service (a device): radios on and off, the mobile APN, the
 * Ethernet link and Wi-Fi. connectToWifiNetwork answers 1 when the network is in range and the
 * password matches, 0 otherwise.
 */
public class CommServiceDevice extends ICommService.Stub {
    private final Map<String, String> networksInRange = new HashMap<>();
    private final Map<String, Boolean> radios = new HashMap<>();
    private String connectedSsid;
    private String mobileApn;
    private boolean ethernetUp;
    private LanParamBean lanParam = new LanParamBean();
    private int sleepPolicy;
    private String proxy;

    // ---- device state ----

    public synchronized void addNetwork(String ssid, String password) {
        networksInRange.put(ssid, password);
    }


    // ---- service ----

    @Override
    public synchronized List<SupportUartInfo> getSupportUartInfoList() {
        return new ArrayList<>();
    }

    @Override
    public synchronized void setWifiEnable(boolean enabled) {
        radios.put("wifi", enabled);
    }

    @Override
    public synchronized boolean isWifiEnable() {
        return radios.getOrDefault("wifi", true);
    }

    @Override
    public synchronized void setBtEnable(boolean enabled) {
        radios.put("bt", enabled);
    }

    @Override
    public synchronized boolean isBtEnable() {
        return radios.getOrDefault("bt", false);
    }

    @Override
    public synchronized void setLanEnable(boolean enabled) {
        radios.put("lan", enabled);
    }

    @Override
    public synchronized boolean isLanEnable() {
        return radios.getOrDefault("lan", false);
    }

    @Override
    public synchronized void setMobileDataEnable(boolean enabled) {
        radios.put("mobile", enabled);
    }

    @Override
    public synchronized boolean isMobileDataEnable() {
        return radios.getOrDefault("mobile", true);
    }

    @Override
    public synchronized int setMobileApn(String name, String apn, String type) {
        if (apn == null || apn.isEmpty()) {
            return -1;
        }
        mobileApn = apn;
        return 0;
    }

    @Override
    public synchronized boolean getEthernetIfaceState() {
        return ethernetUp && isLanEnable();
    }

    @Override
    public synchronized LanParamBean getLanConfig() {
        return lanParam;
    }

    @Override
    public synchronized void setLanParam(LanParamBean lanParamBean) {
        lanParam = lanParamBean;
    }

    @Override
    public synchronized void setLanProxyInfo(LanProxyInfoBean lanProxyInfoBean) {
    }

    @Override
    public synchronized int setWifiSleepPolicy(int policy) {
        sleepPolicy = policy;
        return 0;
    }

    @Override
    public synchronized int connectToWifiNetwork(String ssid, String password) {
        String expected = networksInRange.get(ssid);
        if (!isWifiEnable() || expected == null || !expected.equals(password == null ? "" : password)) {
            return 0;
        }
        connectedSsid = ssid;
        return 1;
    }

    @Override
    public synchronized int configureGlobalProxy(String host, String port) {
        proxy = host + ":" + port;
        return 0;
    }
}
