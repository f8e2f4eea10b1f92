/*
 * Implements the calmeza SPICommManager on top of the ixritec CommManager, which it takes from
 * DeviceContext on every call. Channel lookup, APN listing, current APN, APN switch, APN removal
 * and APN add are forwarded. Each of these fetches the manager, calls
 * CommParamLogger.throwServiceUnavailable when it is null, checks its input where it has any,
 * calls the vendor and converts the result with the Ixritec converters. A vendor
 * CommManagerException is matched by name to a calmeza return code through CommReturnsResolver.
 * The other interface methods return null, false, zero, an empty list or an empty string, or do
 * nothing. The class holds no fields.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.commmanager.APN;
import br.com.calmeza.commmanager.SPCommManagerException;
import br.com.calmeza.commmanager.SPIChannel;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.commmanager.SPLanParam;
import br.com.calmeza.commmanager.SPLanProxyInfo;
import br.com.calmeza.commmanager.SPMobileParam;
import br.com.calmeza.commmanager.SPModemParam;
import br.com.calmeza.commmanager.SPApnInfo;
import br.com.calmeza.commmanager.SPUartParam;
import br.com.calmeza.commmanager.enums.EChannelTypeSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.commmanager.enums.ERouteSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;
import br.com.calmeza.dal.enums.EModuleLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lombok.SneakyThrows;
import ixritec.device.sdk.core.CommManagerException;
import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.IChannel;
import ixritec.device.sdk.core.NManagerEnum;
import ixritec.device.sdk.wiscommmanager.ApnInfo;
import ixritec.device.sdk.wiscommmanager.CommManager;

public final class SpCommManagerImpl implements SPICommManager {

    /**
     * The Context is accepted but not stored.
     */
    public SpCommManagerImpl(Context context) {
    }

    @SneakyThrows
    @Override
    public SPIChannel getChannelSP(EChannelTypeSP eChannelTypeSP) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getChannel started", null);

        CommManager man = DeviceContext.getInstance().getCommManager();
        if (man == null) {
            CommParamLogger.throwServiceUnavailable("getChannel");
        }

        try {
            NManagerEnum.EChannelType channelType;
            // A null eChannelTypeSP makes this switch throw NullPointerException, and the
            // CommManagerException catch below does not handle it.
            switch (eChannelTypeSP) {
                case BT:
                    channelType = NManagerEnum.EChannelType.BT;
                    break;
                case WIFI:
                    channelType = NManagerEnum.EChannelType.WIFI;
                    break;
                case LAN:
                    channelType = NManagerEnum.EChannelType.LAN;
                    break;
                default:
                    // every other channel type falls back to the mobile channel
                    channelType = NManagerEnum.EChannelType.MOBILE;
                    break;
            }
            IChannel channelHubble = man.getChannel(channelType);
            // A null vendor channel is reported as GENERIC_ERROR. The cause is a new exception
            // carrying the same message as the one that was logged.
            if (channelHubble == null) {
                final Exception exception = new Exception("The manufacturer's method had an unexpected return:  getChannel is null");
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getChannel", exception);
                final ECommManagerReturnsSP retGenericError = ECommManagerReturnsSP.GENERIC_ERROR;
                throw new SPCommManagerException(retGenericError.getCode(), retGenericError.getRetString(),
                        new Exception("The manufacturer's method had an unexpected return:  getChannel is null"));
            }
            // The vendor channel is wrapped in IxritecChannelAdapter so it can be returned as an
            // SPIChannel.
            return new IxritecChannelAdapter(channelHubble);
        } catch (CommManagerException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getChannel", new Exception(e.getMessage()));
            // The vendor return enum is turned into a string and looked up among the calmeza codes
            // by name. If getECommManagerReturns is null, String.valueOf passes the text "null" to
            // the resolver.
            throw new SPCommManagerException(CommReturnsResolver.findByName(String.valueOf(e.getECommManagerReturns())));
        }
    }

    /**
     * UART and modem communication are not forwarded to the vendor. The three getters return null
     * and the port list is empty.
     */
    @Override
    public SPIComm getUartCommSP(SPUartParam spUartParam) {
        return null;
    }

    @Override
    public SPIComm createUartCommSP(SPUartParam spUartParam) {
        return null;
    }

    @Override
    public SPIComm getModemCommSP(SPModemParam spModemParam) {
        return null;
    }

    @Override
    public List<EUartPortSP> getUartPortListSP() {
        return Collections.emptyList();
    }

    @SneakyThrows
    @Override
    public List<SPApnInfo> getApnListSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getApnList started", null);
        CommManager man = DeviceContext.getInstance().getCommManager();
        if (man == null) {
            CommParamLogger.throwServiceUnavailable("getApnList");
        }
        try {
            // One converted entry is added per vendor entry, in vendor order. An empty vendor list
            // gives an empty result, not an error.
            List<SPApnInfo> apnList = new ArrayList();
            // The names apnList (the result) and ApnList (the vendor list) differ only in case.
            List<ApnInfo> ApnList = man.getApnList();
            // A null vendor list is reported as RESULT_IS_NULL, unlike the GENERIC_ERROR that
            // getChannelSP uses for a null channel.
            if (ApnList == null) {
                final Exception exception = new Exception("The manufacturer's method had an unexpected return: " + " getApnList is null");
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getApnList", exception);
                throw new SPCommManagerException(ECommManagerReturnsSP.RESULT_IS_NULL);
            }
            for(ApnInfo apnInfo: ApnList) {
                apnList.add(IxritecApnListConverter.toSPApnInfo(apnInfo));
            }
            return apnList;
        } catch (CommManagerException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getApnList", new Exception(e.getMessage()));
            throw new SPCommManagerException(CommReturnsResolver.findByName(String.valueOf(e.getECommManagerReturns())));
        }
    }

    /**
     * Exclusive channel, default APN and the string form of the current APN are not forwarded.
     * They return 0, do nothing and return an empty string.
     */
    @Override
    public int enableChannelExclusiveSP(EChannelTypeSP eChannelTypeSP, int priority) {
        return 0;
    }

    @Override
    public void setDefaultAPN(int apnId) {

    }

    @Override
    public String getStringCurrentApnSP() {
        return "";
    }

    @SneakyThrows
    @Override
    public APN getCurrentApnSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getCurrentApn started", null);
        CommManager man = DeviceContext.getInstance().getCommManager();
        if (man == null) {
            CommParamLogger.throwServiceUnavailable("getCurrentApn");
        }
        try {
            // The vendor APN type is written fully qualified because the simple name APN already
            // refers to the calmeza class imported above.
            ixritec.device.sdk.wiscommmanager.APN current = man.getCurrentApn();
            APN returnApn;
            if (current == null) {
                final Exception exception = new Exception("The manufacturer's method had an unexpected return: " + " it's null");
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getCurrentApn", exception);
                throw new SPCommManagerException(ECommManagerReturnsSP.RESULT_IS_NULL);
            } else {
                // IxritecApnConverter turns the vendor APN into calmeza APN info, which is wrapped
                // in a new calmeza APN.
                returnApn = new APN(IxritecApnConverter.toSpApnInfo(current));
            }
            return returnApn;
        } catch (CommManagerException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "getCurrentApn", new Exception(e.getMessage()));
            throw new SPCommManagerException(CommReturnsResolver.findByName(String.valueOf(e.getECommManagerReturns())));
        }
    }

    /**
     * Routes and the Wi-Fi sleep policy are not forwarded. Set and remove return false, the route
     * list is empty and the policy setter does nothing.
     */
    @Override
    public boolean setRouteSP(String route, ERouteSP eRouteSP) {
        return false;
    }

    @Override
    public boolean removeRouteSP(String route, ERouteSP eRouteSP) {
        return false;
    }

    @Override
    public List getRouteListSP() {
        return Collections.emptyList();
    }

    @Override
    public void setWifiSleepPolicySP(EWifiSleepPolicySP EWifiSleepPolicy) {

    }

    @SneakyThrows
    @Override
    public int switchAPNSP(String name, String newAPN, String userName, String password, int authType) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPN started", null);
        CommManager man = DeviceContext.getInstance().getCommManager();
        if (man == null) {
            CommParamLogger.throwServiceUnavailable("switchAPN");
        }
        try {
            // All four strings must be non-empty, and TextUtils.isEmpty treats null and "" alike.
            // For example, an empty password is rejected before the vendor is called. authType is
            // not checked.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(newAPN) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                final ECommManagerReturnsSP retParamInvalido = ECommManagerReturnsSP.INVALID_PARAMETER;
                final Exception exception = new Exception(retParamInvalido.getRetString());
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPN", exception);
                throw new SPCommManagerException(retParamInvalido);
            }

            // The password is masked in the log, while the other arguments are written as given.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPN Param sent by user: " +
                    "name: " + name + "newAPN: " + newAPN + "userName: " + userName + "password: ***" + "authType: " + authType, null);
            // The vendor's int result is returned unchanged.
            int ret = man.switchAPN(name, newAPN, userName, password, authType);
            return ret;

        } catch (CommManagerException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "switchAPN", new Exception(e.getMessage()));
            throw new SPCommManagerException(CommReturnsResolver.findByName(String.valueOf(e.getECommManagerReturns())));
        }
    }

    @SneakyThrows
    @Override
    public boolean removeApnSP(String apnID) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "removeApn started", null);
        CommManager man = DeviceContext.getInstance().getCommManager();
        if (man == null) {
            CommParamLogger.throwServiceUnavailable("removeApn");
        }
        try {
            // A null or empty ID is rejected with INVALID_PARAMETER before the vendor is called.
            if (TextUtils.isEmpty(apnID)) {
                final ECommManagerReturnsSP retParamInvalido = ECommManagerReturnsSP.INVALID_PARAMETER;
                final Exception exception = new Exception(retParamInvalido.getRetString());
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "removeApn", exception);
                throw new SPCommManagerException(retParamInvalido);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "removeApn Param sent by user: " +
                    "apnID: " + apnID, null);
            // The vendor's boolean is returned as is.
            return man.removeApn(apnID);

        } catch (CommManagerException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "removeApn", new Exception(e.getMessage()));
            throw new SPCommManagerException(CommReturnsResolver.findByName(String.valueOf(e.getECommManagerReturns())));
        }
    }

    @SneakyThrows
    @Override
    public void apnAddSP(APN apn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "apnAdd started", null);
        CommManager man = DeviceContext.getInstance().getCommManager();
        if(man == null) {
            CommParamLogger.throwServiceUnavailable("apnAdd");
        }
        Exception exception;
        // This check runs before CommParamLogger.logApnParams receives the APN, and outside the
        // try, so the INVALID_PARAMETER exception passes straight through.
        if (apn == null) {
            exception = new Exception("The parameter sent is null");
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "apnAdd", exception);
            throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
        }
        CommParamLogger.logApnParams(apn);
        try {
            // The calmeza APN's info is converted back to vendor form and wrapped in a new vendor
            // APN before it is added.
            man.apnAdd(new ixritec.device.sdk.wiscommmanager.APN(IxritecApnConverter.toApnInfo(apn.getApnInfoSP())));
        } catch (CommManagerException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "apnAdd", new Exception(e.getMessage()));
            throw new SPCommManagerException(CommReturnsResolver.findByName(String.valueOf(e.getECommManagerReturns())));
        }
    }

    /**
     * The hotspot, LAN, proxy, mobile and multipath methods are not forwarded. Setters do nothing,
     * getLanConfigSP returns null, and the boolean queries and toggles return false.
     */
    @Override
    public void disableWifiHotspotAndHideSettingsSP() {

    }

    @Override
    public void setLanParamSP(SPLanParam spLanParam) {

    }

    @Override
    public SPLanParam getLanConfigSP() {
        return null;
    }

    @Override
    public boolean getEthernetIfaceStateSP() {
        return false;
    }

    @Override
    public void showWifiHotspotSettingsSP() {

    }

    @Override
    public void setLanProxyInfoSP(SPLanProxyInfo spLanProxyInfo) {

    }

    @Override
    public void setMobileParamSP(SPMobileParam spMobileParam) {

    }

    @Override
    public boolean enableMultiPathSP() {
        return false;
    }

    @Override
    public boolean enableMultiPathSP(int timeoutMillis) {
        return false;
    }

    @Override
    public boolean disableMultiPathSP() {
        return false;
    }
}
