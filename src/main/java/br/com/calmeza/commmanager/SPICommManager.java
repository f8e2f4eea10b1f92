package br.com.calmeza.commmanager;

import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.ERouteSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;

import java.util.List;

/**
 * Every operation reports failure by throwing SPCommManagerException, either from an
 * ECommManagerReturnsSP constant or from an explicit code with a cause. Some operations also
 * return a boolean or an int status, which callers should check as well. The Wi-Fi hotspot,
 * Ethernet state and LAN methods are marked deprecated for removal. enableMultiPathSP has two
 * overloads, one with no argument and one taking a line. APNs are added as APN objects but removed
 * by name string. getApnListSP returns SPApnInfo entries, while getCurrentApnSP returns an APN
 * wrapper.
 */
public interface SPICommManager {

    /**
     * set mobile param
     *
     * @param param
     * @exception SPCommManagerException
     */
    void setMobileParamSP(SPMobileParam param) throws SPCommManagerException;

    /**
     * get uart communications port list
     *
     * @exception SPCommManagerException
     */
    List<EUartPortSP> getUartPortListSP() throws SPCommManagerException;

    /**
     * create uart communications channel
     *
     * @param uartParam
     * @exception SPCommManagerException
     */
    SPIComm createUartCommSP(SPUartParam uartParam) throws SPCommManagerException;

    /**
     * get uart communications interface
     *
     * @param uartParam
     * @exception SPCommManagerException
     */
    SPIComm getUartCommSP(SPUartParam uartParam) throws SPCommManagerException;

    /**
     * setWifiSleepPolicySP
     *
     * @param sleepPolicy
     * @exception SPCommManagerException
     */
    void setWifiSleepPolicySP(EWifiSleepPolicySP sleepPolicy) throws SPCommManagerException;

    /**
     * get modem communication interface
     *
     * @param modemParam
     * @exception SPCommManagerException
     */
    SPIComm getModemCommSP(SPModemParam modemParam) throws SPCommManagerException;

    /**
     * show wifi hotspot settings page
     *
     * @exception SPCommManagerException
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void showWifiHotspotSettingsSP() throws SPCommManagerException;

    /**
     * Turns off Wi-Fi HotSpot and Hides the Settings menu icon
     *
     * @exception SPCommManagerException
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void disableWifiHotspotAndHideSettingsSP() throws SPCommManagerException;

    /**
     * getEthernetIfaceState
     *
     * @exception SPCommManagerException
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    boolean getEthernetIfaceStateSP() throws SPCommManagerException;

    /**
     * setLanParamSP
     *
     * @param lanParam
     * @exception SPCommManagerException
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void setLanParamSP(SPLanParam lanParam) throws SPCommManagerException;

    /**
     * get lan config
     *
     * @exception SPCommManagerException
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    SPLanParam getLanConfigSP() throws SPCommManagerException;

    /**
     * set lan Proxy Info
     *
     * @param proxyInfo
     * @exception SPCommManagerException
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    void setLanProxyInfoSP(SPLanProxyInfo proxyInfo) throws SPCommManagerException;


    /**
     * apnSwitchSP
     *
     * @param apnName
     * @param username
     * @param password
     * @param server
     * @param authType
     * @throws SPCommManagerException
     */
    int switchAPNSP(String apnName, String username, String password, String server, int authType) throws SPCommManagerException;


    /**
     * apnAddSP
     *
     * @param apn
     * @throws SPCommManagerException
     */
    void apnAddSP(APN apn) throws SPCommManagerException;


    /**
     * apnRemoveSP
     *
     * @param apn
     * @throws SPCommManagerException
     */
    boolean removeApnSP(String apn) throws SPCommManagerException;


    /**
     * apnGetListSP
     *
     * @throws SPCommManagerException
     */
    List<SPApnInfo> getApnListSP() throws SPCommManagerException;


    /**
     * apnGetCurrentSP
     *
     * @throws SPCommManagerException
     */
    APN getCurrentApnSP() throws SPCommManagerException;

    /**
     * The current APN as text.
     *
     * @throws SPCommManagerException
     */
    String getStringCurrentApnSP() throws SPCommManagerException;


    /**
     * set DefaultAPN
     *
     * @param apnInt
     * @throws SPCommManagerException
     */
    void setDefaultAPN(int apnInt) throws SPCommManagerException;

    /**
     * disableMultiPathSP
     *
     * @throws SPCommManagerException
     */

    boolean disableMultiPathSP() throws SPCommManagerException;
    /**
     * enableMultiPathSP
     *
     * @throws SPCommManagerException
     */
    boolean enableMultiPathSP() throws SPCommManagerException;

    /**
     * enableMultiPathSP
     *
     * @param line
     * @throws SPCommManagerException
     */
    boolean enableMultiPathSP(int line) throws SPCommManagerException;


    /**
     * getRouteListSP
     *
     * @throws SPCommManagerException
     */
    List<String> getRouteListSP() throws SPCommManagerException;

    /**
     * removeRouteSP
     *
     * @param route
     * @param ERouteSP
     * @throws SPCommManagerException
     */
    boolean removeRouteSP(String route, ERouteSP ERouteSP) throws SPCommManagerException;

    /**
     * setRouteSP
     *
     * @param route
     * @param ERouteSP
     * @throws SPCommManagerException
     */
    boolean setRouteSP(String route, ERouteSP ERouteSP) throws SPCommManagerException;

    /**
     * enableChannelExclusiveSP
     *
     * @param eChannelSP
     * @param priority
     * @throws SPCommManagerException
     */
    int enableChannelExclusiveSP(EChannelTypeSP eChannelSP, int priority) throws SPCommManagerException;


    /**
     * getChannel
     *
     * @param id
     * @throws SPCommManagerException
     */
    SPIChannel getChannelSP(EChannelTypeSP id) throws SPCommManagerException;

}
