/*
 * Contract for the terminal's communication setup: managing APNs and mobile, LAN and Wi-Fi
 * settings, picking a network channel, building UART and modem comm objects, and editing the
 * routing table. Settings travel in the plain holder classes SPLanParam, SPLanProxyInfo,
 * SPMobileParam, SPUartParam and SPModemParam. Channels, routes, serial ports and Wi-Fi sleep
 * choices come from the enums package. Every method declares SPCommManagerException, so callers
 * handle one error type that carries an int code.
 */
package com.dorvafen.spiralis.commmanager;

import com.dorvafen.spiralis.comm.SPIComm;
import com.dorvafen.spiralis.commmanager.enums.EChannelTypeSP;
import com.dorvafen.spiralis.commmanager.enums.ERouteSP;
import com.dorvafen.spiralis.commmanager.enums.EUartPortSP;
import com.dorvafen.spiralis.commmanager.enums.EWifiSleepPolicySP;

import java.util.List;

public interface SPICommManager {
    void apnAddSP(APN apn) throws SPCommManagerException;

    List<APN> getApnListSP() throws SPCommManagerException;

    APN getCurrentApnSP() throws SPCommManagerException;

    String getStringCurrentApnSP() throws SPCommManagerException;

    boolean removeApnSP(String apnName) throws SPCommManagerException;

    /**
     * Takes the APN and its credentials as separate strings rather than an APN object, and reports
     * its outcome as an int.
     */
    int switchAPNSP(String apnName, String username, String password, String server, int authType) throws SPCommManagerException;

    SPIChannel getChannelSP(EChannelTypeSP channelType) throws SPCommManagerException;

    int enableChannelExclusiveSP(EChannelTypeSP channelType, int millis) throws SPCommManagerException;

    SPIComm createUartCommSP(SPUartParam uartParam) throws SPCommManagerException;

    SPIComm getUartCommSP(SPUartParam uartParam) throws SPCommManagerException;

    List<EUartPortSP> getUartPortListSP() throws SPCommManagerException;

    SPIComm getModemCommSP(SPModemParam modemParam) throws SPCommManagerException;

    boolean setRouteSP(String interfaceName, ERouteSP route) throws SPCommManagerException;

    boolean removeRouteSP(String interfaceName, ERouteSP route) throws SPCommManagerException;

    /**
     * Returns a raw List, so callers must cast its elements themselves.
     */
    List getRouteListSP() throws SPCommManagerException;

    boolean enableMultiPathSP() throws SPCommManagerException;

    /**
     * Overload of the no-argument form that also takes a priority value as an int.
     */
    boolean enableMultiPathSP(int multiRoutePriority) throws SPCommManagerException;

    boolean disableMultiPathSP() throws SPCommManagerException;

    boolean getEthernetIfaceStateSP() throws SPCommManagerException;

    SPLanParam getLanConfigSP() throws SPCommManagerException;

    void setLanParamSP(SPLanParam lanParam) throws SPCommManagerException;

    void setLanProxyInfoSP(SPLanProxyInfo proxyInfo) throws SPCommManagerException;

    void setMobileParamSP(SPMobileParam mobileParam) throws SPCommManagerException;

    void setWifiSleepPolicySP(EWifiSleepPolicySP policy) throws SPCommManagerException;

    void showWifiHotspotSettingsSP() throws SPCommManagerException;

    void disableWifiHotspotAndHideSettingsSP() throws SPCommManagerException;
}
