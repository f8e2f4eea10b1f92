/*
 * Implements the calmeza communication-manager interface on Sunmi terminals by turning each call
 * into INetworkManager or Sunmi SPICommManager calls. Most supported methods follow one pattern:
 * log the start, check SunmiServices availability, validate the input, convert calmeza beans to
 * Sunmi beans, call the manufacturer service, then map false or null results to
 * SPCommManagerException codes. Remote and other failures become GENERIC_ERROR exceptions. The
 * outer catch rethrows everything through sneakyThrow, so checked exceptions leave methods whose
 * signatures don't declare them. UART handles are wrapped in SPCommAdapter and channels in
 * NetworkChannel, MobileChannel or SPChannelAdapter, all sharing the stored Context.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.SPLanParam;
import br.com.calmeza.commmanager.SPLanProxyInfo;
import br.com.calmeza.commmanager.SPMobileParam;
import br.com.calmeza.commmanager.SPModemParam;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.commmanager.enums.ERouteSP;
import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.tmsmaster.aidl.networkmanager.APNConfigInfo;
import com.sunmi.tmsmaster.aidl.networkmanager.ApnModel;
import com.sunmi.tmsmaster.aidl.networkmanager.INetworkManager;

import java.util.List;

import org.json.JSONObject;

import sunmi.paylib.SunmiPayKernel;
import sunmi.paylib.adapter.bean.EUartPortSP;

public final class SunmiCommManager implements SPICommManager{

    /**
     * Network service used for APN queries and changes and passed to the WIFI and MOBILE channels;
     * apnAddSP and getApnListSP read SunmiPayKernel's manager instead of this field.
     */
    public final INetworkManager networkManager;
    /**
     * Sunmi UART comm manager that opens serial ports and backs getUartPortListSP.
     */
    public final sunmi.paylib.adapter.spicomm.SPICommManager spiCommManager;
    /**
     * Context handed to every SPCommAdapter and channel built here, and used by getApnListSP for
     * the SIM check.
     */
    public final Context context;

    public SunmiCommManager(INetworkManager networkManager, sunmi.paylib.adapter.spicomm.SPICommManager spiCommManager, Context context) {
        this.networkManager = networkManager;
        this.spiCommManager = spiCommManager;
        this.context = context;
    }
    /**
     * Copies each field of the caller's APN info into a Sunmi APNConfigInfo and adds it. A null
     * APN raises INVALID_PARAMETER and a false return from addAPN raises OPERATION_FAILED.
     */
    @Override
    public final void apnAddSP(APN papn) {
        try {
            final String methodName = "apnAddSP";
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            if (papn == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            CommParamLogger.logApnParams(papn);

            // Only RemoteException is caught here, so the OPERATION_FAILED exception below passes
            // to the outer catch and reaches the caller unchanged.
            try {
                // Uses the kernel's network manager rather than the injected field.
                INetworkManager networkManager = SunmiPayKernel.getInstance().mINetworkManager;
                SPApnInfo spApnInfoSP = papn.getApnInfoSP();

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getAPNConfigInfo started", null);
                APNConfigInfo infoApn = new APNConfigInfo();
                infoApn.setName(spApnInfoSP.getApnCarrierSP());
                infoApn.setApn(spApnInfoSP.getApnSP());
                infoApn.setUser(spApnInfoSP.getUserSP());
                infoApn.setPassword(spApnInfoSP.getPasswordSP());
                // The integer auth type is sent as its decimal string, for example 1 becomes "1".
                infoApn.setAuthtype(String.valueOf(spApnInfoSP.getAuthtypeSP()));
                infoApn.setMnc(spApnInfoSP.getMncSP());
                infoApn.setMcc(spApnInfoSP.getMccSP());
                // The numeric code is MCC followed by MNC, for example MCC "123" and MNC "45" give
                // "12345"; MNC is read back from infoApn, which holds the value set just above.
                infoApn.setNumeric(spApnInfoSP.getMccSP() + infoApn.getMnc());
                infoApn.setMmsport(spApnInfoSP.getMmsportSP());
                infoApn.setMmsc(spApnInfoSP.getMmscSP());
                infoApn.setPort(spApnInfoSP.getPortSP());
                infoApn.setMmsproxy(spApnInfoSP.getMmsProxySP());
                infoApn.setRoaming_protocol(spApnInfoSP.getRoamingProtocolSP());
                infoApn.setProxy(spApnInfoSP.getProxySP());
                infoApn.setProtocol(spApnInfoSP.getProtocolSP());
                infoApn.setType(spApnInfoSP.getTypeSP());
                infoApn.setServer(spApnInfoSP.getServerSP());
                boolean bret = networkManager.addAPN(infoApn);

                if (!bret) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("The manufacturer's method had an unexpected return: false"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            // Rethrows anything, including the checked SPCommManagerException, which this
            // interface method does not declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Opens a UART channel through the Sunmi comm manager and wraps it in SPCommAdapter. Only COM1
     * is accepted; any other port gives INVALID_PARAMETER.
     */
    @Override
    public final SPIComm createUartCommSP(SPUartParam spUartParam) {
        try {
            final String methodName = "createUartCommSP";
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            if (spUartParam == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            CommParamLogger.logUartParams(spUartParam);

            try {
                sunmi.paylib.adapter.bean.SPUartParam uartParam = new sunmi.paylib.adapter.bean.SPUartParam();

                // Maps the calmeza port enum to Sunmi's. A null port makes the switch throw
                // NullPointerException, which the generic catch turns into GENERIC_ERROR.
                switch (spUartParam.getUartPortSP()) {
                    case COM1:
                        uartParam.setUartPortSP(EUartPortSP.COM1);
                        break;
                    default:{
                        throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
                    }
                }

                uartParam.setAttrSP(spUartParam.getAttrSP());

                sunmi.paylib.adapter.spicomm.SPIComm callback = this.spiCommManager.createUartCommSP(uartParam);

                // A null handle is reported as OPERATION_FAILED rather than handed to
                // SPCommAdapter.
                if (callback == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("The manufacturer's method called returned null:  createUartCommSP"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
                }

                return new SPCommAdapter(callback, this.context);
            } catch (SPCommManagerException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Multipath, hotspot, channel exclusivity, Ethernet, LAN, modem, route, mobile-param and Wi-Fi
     * sleep operations are not offered here. Each such method throws METHOD_UNAVAILABLE at once,
     * with no logging or availability check.
     */
    @Override
    public final boolean disableMultiPathSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void disableWifiHotspotAndHideSettingsSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final int enableChannelExclusiveSP(EChannelTypeSP eChannelTypeSP, int priority) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final boolean enableMultiPathSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns the parsed APN list for the current network slot, or null when no SIM is ready or
     * the service returns empty text.
     */
    @Override
    public final List getApnListSP() {
        try {
            final String methodName = "getApnListSP";
            // Reads the kernel's network manager before the availability check; the injected field
            // is not used here.
            INetworkManager networkManager = SunmiPayKernel.getInstance().mINetworkManager;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            try {
                // Without a ready SIM the condition is only logged, and the method falls through
                // to return null rather than throwing.
                if (!SimUtils.isSimReady(this.context)) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("There's no sim card inserted"));
                }
                else {
                    // getApnList_V2 takes the slot index reported by getCurrentNetworkSlot and
                    // returns the whole list as one string, which ApnInfoParser turns into a List.
                    String apns = networkManager.getApnList_V2(networkManager.getCurrentNetworkSlot());

                    if (!TextUtils.isEmpty(apns)) {
                        return ApnInfoParser.parseApnList(apns);
                    }
                    // Reached for both null and empty text; the logged message names null in
                    // either case.
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("The manufacturer's method called returned null: getApnList_V2"));
                }

                return null;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    /**
     * Builds a new channel object on each call: WIFI gives NetworkChannel, BT gives
     * SPChannelAdapter and MOBILE gives MobileChannel. Any other type returns null.
     */
    @Override
    public final SPIChannel getChannelSP(EChannelTypeSP eChannelTypeSP) {
        String methodName = "GetChannel";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
        // This method has no try block, so whatever throwServiceUnavailable raises reaches the
        // caller directly.
        if (!SunmiServices.getInstance().available) {
            CommParamLogger.throwServiceUnavailable(methodName);
        }
        // A null type fails here with NullPointerException from name(), before the switch is
        // reached.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " Param sent by user: eChannelTypeSP: " + eChannelTypeSP.name(), null);

        switch (eChannelTypeSP) {
            case WIFI:
                return new NetworkChannel(this.networkManager, this.context);
            case BT:
                return new SPChannelAdapter(this.context);
            case MOBILE:
                return new MobileChannel(this.networkManager, this.context);
        }

        return null;
    }

    /**
     * Reads the active APN of the current slot as JSON text and converts it to a calmeza APN.
     */
    @Override
    public final APN getCurrentApnSP() {
        try {
            String methodName = "getCurrentApnSP";
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            String apnCar, apn, proxy, port, user, password, server, mmsc, mmsproxy, mmsport, mcc, mnc, type, protocol, roaming_protocol, authtype, id;
            INetworkManager networkManager = this.networkManager;

            try {
                int idNetworkSlot = networkManager.getCurrentNetworkSlot();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getCurrentNetworkSlot Value sent by manufacturer: " + idNetworkSlot, null);

                // The service returns the APN as a JSON object string with keys such as name, apn,
                // mcc, mnc and _id.
                String sApnSP = networkManager.getCurrentAPN(idNetworkSlot);

                // The INVALID_PARAMETER exception thrown here is taken by the catch below, so the
                // caller receives a GENERIC_ERROR exception instead.
                if (TextUtils.isEmpty(sApnSP)) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getCurrentAPN", new Exception("Value sent by manufacturer: "));
                    throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The manufacturer's method called returned null:  getCurrentAPN"));
                }

                // Every key read below must be present. getString throws JSONException for a
                // missing key, and that also ends as GENERIC_ERROR.
                JSONObject jsonObject = new JSONObject(sApnSP);
                apnCar = jsonObject.getString("name");
                apn = jsonObject.getString("apn");
                proxy = jsonObject.getString("proxy");
                port = jsonObject.getString("port");
                user = jsonObject.getString("user");
                server = jsonObject.getString("server");
                password = jsonObject.getString("password");
                mmsc = jsonObject.getString("mmsc");
                mmsproxy = jsonObject.getString("mmsproxy");
                mmsport = jsonObject.getString("mmsport");
                mcc = jsonObject.getString("mcc");
                mnc = jsonObject.getString("mnc");
                type = jsonObject.getString("type");
                protocol = jsonObject.getString("protocol");
                roaming_protocol = jsonObject.getString("roaming_protocol");
                authtype = jsonObject.getString("authtype");
                id = jsonObject.getString("_id");

                SPApnInfo spApnInfo = new SPApnInfo();
                spApnInfo.setApnCarrierSP(apnCar);
                spApnInfo.setApnSP(apn);
                spApnInfo.setProxySP(proxy);
                spApnInfo.setPortSP(port);
                spApnInfo.setUserSP(user);
                spApnInfo.setPasswordSP(password);
                spApnInfo.setServerSP(server);
                spApnInfo.setMmscSP(mmsc);
                spApnInfo.setMmsProxySP(mmsproxy);
                spApnInfo.setMmsportSP(mmsport);
                spApnInfo.setMccSP(mcc);
                spApnInfo.setMncSP(mnc);
                spApnInfo.setTypeSP(type);
                spApnInfo.setProtocolSP(protocol);
                spApnInfo.setRoamingProtocolSP(roaming_protocol);
                // authtype arrives as text and must be an integer string, for example "1" becomes
                // 1. Any other text throws NumberFormatException, which goes to the catch.
                spApnInfo.setAuthtypeSP(Integer.parseInt(authtype));
                spApnInfo.setId(id);

                return new APN(spApnInfo);
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                // The new exception carries the generic error text and wraps the original message
                // as its cause.
                throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public final boolean getEthernetIfaceStateSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPLanParam getLanConfigSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPIComm getModemCommSP(SPModemParam spModemParam) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final List getRouteListSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }


    /**
     * Returns the raw JSON text from getCurrentAPN without checking or parsing it, passing through
     * whatever the service delivers.
     */
    @Override
    public final String getStringCurrentApnSP() {
        try {
            String methodName = "getStringCurrentApnSP";
            INetworkManager networkManager = this.networkManager;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            try {
                int idNetworkSlot = networkManager.getCurrentNetworkSlot();
                return networkManager.getCurrentAPN(idNetworkSlot);
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Like createUartCommSP, accepts only COM1 and wraps the Sunmi getUartCommSP result in
     * SPCommAdapter.
     */
    @Override
    public final SPIComm getUartCommSP(SPUartParam spUartParam) {
        try {
            String methodName = "getUartCommSP";
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            if (spUartParam == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, null);
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            // Logs the requested port and attributes on two lines, after the null parameter has
            // been rejected above.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " Param sent by user: getUartPortSP: " + spUartParam.getUartPortSP() + "\ngetAttrSP: " + spUartParam.getAttrSP(), null);

            try {
                sunmi.paylib.adapter.bean.SPUartParam uartParam = new sunmi.paylib.adapter.bean.SPUartParam();
                switch (spUartParam.getUartPortSP()) {
                    case COM1:
                        uartParam.setUartPortSP(EUartPortSP.COM1);
                        break;
                    default:{
                        throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
                    }
                }
                uartParam.setAttrSP(spUartParam.getAttrSP());

                sunmi.paylib.adapter.spicomm.SPIComm callback = this.spiCommManager.getUartCommSP(uartParam);

                return new SPCommAdapter(callback, this.context);
            } catch (SPCommManagerException e) {
                throw e;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Delegates listing to a UartPortLister over the Sunmi comm manager; any exception from it
     * becomes GENERIC_ERROR.
     */
    @Override
    public final List getUartPortListSP() {
        try {
            final String methodName = "getUartPortListSP";
            // The lister is built before the availability check, so it is created even when the
            // service is down.
            UartPortLister uartPortLister = new UartPortLister(this.spiCommManager);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            try {
                return uartPortLister.listUartPorts();
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes the string straight to ApnManager.removeApn, with no logging, availability check or
     * exception wrapping here.
     */
    @Override
    public final boolean removeApnSP(String removeApnSP) {
        return ApnManager.removeApn(removeApnSP);
    }

    @Override
    public final boolean removeRouteSP(String route, ERouteSP eRouteSP) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }


    /**
     * Makes the APN with the given id the active one. A false return from setAPN is reported as
     * OPERATION_FAILED.
     */
    @Override
    public final void setDefaultAPN(int apnId) {
        try {
            String methodName = "setDefaultAPN";
            INetworkManager networkManager = this.networkManager;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            LogHelper.log("setDefaultAPN Param sent by user: apnId: ", apnId, CalmezaFileLogger.getInstance(), EModuleLogger.SPCommManager, null);

            try {
                boolean bret = networkManager.setAPN(apnId);
                if (!bret) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("The manufacturer's method had an unexpected return:  setAPN returned false"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void setLanParamSP(SPLanParam spLanParam) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setLanProxyInfoSP(SPLanProxyInfo spLanProxyInfo) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setMobileParamSP(SPMobileParam spMobileParam) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final boolean setRouteSP(String route, ERouteSP eRouteSP) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setWifiSleepPolicySP(EWifiSleepPolicySP eWifiSleepPolicySP) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void showWifiHotspotSettingsSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Adds or updates an APN with the given name, APN string, credentials and auth type, then
     * activates it. Returns 1 when setAPN succeeds and -1 otherwise.
     */
    @Override
    public final int switchAPNSP(String name, String apn, String user, String password, int authType) {
        try {
            String methodName = "SwitchAPN";
            INetworkManager networkManager = this.networkManager;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName + " started", null);
            if (!SunmiServices.getInstance().available) {
                CommParamLogger.throwServiceUnavailable(methodName);
            }

            // Name and APN must be non-empty; user and password may be null or empty and are
            // passed on as given.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(apn)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            // Only these five fields are set; MCC, MNC, proxy and the other fields are left unset
            // here.
            APNConfigInfo infoApn = new APNConfigInfo();
            infoApn.setApn(apn);
            infoApn.setName(name);
            infoApn.setAuthtype(String.valueOf(authType));
            infoApn.setUser(user);
            infoApn.setPassword(password);

            boolean bret = false;

            try {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchApn started", null);
                // A false result is not treated as failure: it leads to the update path below when
                // a matching entry exists.
                bret = networkManager.addAPN(infoApn);

                // Pauses 5000 ms between adding the APN and reading the list back, so each call
                // that gets this far takes at least five seconds.
                ThreadSleeper.sleepMillis(5000);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getApnModelFromApnConfig started", null);
                ApnModel apnMdl = null;
                // Matches on the APN string only and takes the first entry with that value; the
                // name is not compared.
                List<ApnModel> apnList = networkManager.getApnList();
                if (apnList != null && !apnList.isEmpty()) {
                    for (ApnModel apnModel : apnList) {
                        if (!apnModel.apn.equals(infoApn.getApn()))
                            continue;
                        apnMdl = apnModel;
                        break;
                    }
                }

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchApn addAPN returned: " + bret, null);
                boolean retSetAPN = false;
                // Without a matching entry the method returns -1, even when addAPN reported
                // success.
                if (apnMdl != null) {

                    // The APN already exists, so update it with the new settings
                    if (!bret) {
                        // Reuses the found entry's id so updateAPN overwrites that record.
                        infoApn.set_id(apnMdl.id);
                        bret = networkManager.updateAPN(infoApn);
                        if (!bret) {
                            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "updateAPN", new Exception("The manufacturer's method had an unexpected return: " + " updateAPN returned false"));
                            return -1;
                        }
                    }
                    // The id string must parse as an integer. A NumberFormatException is not
                    // caught here and reaches the caller through sneakyThrow without wrapping.
                    retSetAPN = networkManager.setAPN(Integer.parseInt(apnMdl.id));

                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchApn - setAPN status: " + retSetAPN, null);
                } else {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getApnModelFromApnConfig", new Exception("The manufacturer's method had an unexpected return: " + " getApnList is null"));
                    return -1;
                }
                // From here the result depends only on setAPN, so a successful add followed by a
                // failed activation still returns -1.
                bret = retSetAPN;
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, methodName, new Exception(e.getMessage()));
                throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }

            // Maps the boolean to the interface's int codes: true gives 1 and false gives -1.
            return bret ? 1 : -1;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    @Override
    public final boolean enableMultiPathSP(int line) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    // Rethrows any throwable, including checked ones, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
