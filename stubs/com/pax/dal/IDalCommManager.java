package com.pax.dal;

import com.pax.dal.entity.ApnInfo;
import com.pax.dal.entity.EChannelType;
import com.pax.dal.entity.ERoute;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.EWifiSleepPolicy;
import com.pax.dal.entity.LanParam;
import com.pax.dal.entity.LanProxyInfo;
import com.pax.dal.entity.MobileParam;
import com.pax.dal.entity.ModemParam;
import com.pax.dal.entity.UartParam;

import java.util.List;

/** Stand-in for the PAX DAL SDK's IDalCommManager: links, channels, routes, APNs and network settings. */
public interface IDalCommManager {
    IComm getUartComm(UartParam param);

    IComm createUartComm(UartParam param);

    IComm getModemComm(ModemParam param);

    List<EUartPort> getUartPortList();

    IChannel getChannel(EChannelType type);

    int enableChannelExclusive(EChannelType type, int timeoutSec);

    boolean setRoute(String address, ERoute route);

    boolean removeRoute(String address, ERoute route);

    List<String> getRouteList();

    boolean addApns(byte[] apnXml);

    boolean removeApn(String apnName);

    List<ApnInfo> getApnList();

    ApnInfo getCurrentApn();

    int switchAPN(String name, String apn, String user, String password, int authType);

    void setLanParam(LanParam param);

    LanParam getLanConfig();

    void setLanProxyInfo(LanProxyInfo info);

    void setMobileParam(MobileParam param);

    boolean getEthernetIfaceState();

    boolean enableMultiPath();

    boolean enableMultiPath(int mode);

    boolean disableMultiPath();

    void setWifiSleepPolicy(EWifiSleepPolicy policy);

    void showWifiHotspotSettings();

    void disableWifiHotspotAndHideSettings();
}
