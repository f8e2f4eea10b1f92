/*
 * Adapts a vendor CommManager to the SPICommManager interface. Most methods follow one path: log a
 * "started" entry through CalmezaFileLogger, report service unavailable when the wrapped manager
 * is null, check the arguments, convert SP types to vendor types (inline or through ApnMapper),
 * call the manager, and wrap returned objects in CommAdapter or MatrizChannelAdapter. Vendor
 * failures inside each try are logged, printed and rethrown as SPCommManagerException carrying a
 * generic-error code and only the original message. Eight methods have no vendor counterpart here
 * and throw METHOD_UNAVAILABLE at once. The two constructor fields are the only shared state and
 * are final, so the methods need no call order.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.text.TextUtils;

import br.com.brariren.comm.IComm;
import br.com.brariren.commmanager.CommManagerException;
import br.com.brariren.commmanager.IChannel;
import br.com.brariren.commmanager.MobileParam;
import br.com.brariren.commmanager.UartParam;
import br.com.brariren.commmanager.enums.EChannelType;
import br.com.brariren.commmanager.enums.ERoute;
import br.com.brariren.commmanager.enums.EUartPort;
import br.com.brariren.commmanager.enums.EWifiSleepPolicy;
import br.com.brariren.commmanager.impl.CommManager;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.comm.SPIComm;
import br.com.calmeza.commmanager.APN;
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

import java.util.List;

import lombok.SneakyThrows;

public final class CalmezaSpCommManager implements SPICommManager {
    /**
     * Vendor manager behind every supported call; it may be null, and each wrapper checks it on
     * every call rather than once at construction, so a null manager fails per call with service
     * unavailable.
     */
    public final CommManager commManager;

    /**
     * Used only by createUartCommSP, which hands it to CommAdapter, and by getApnListSP, which
     * needs it for the SIM check.
     */
    public final Context context;

    /**
     * Stores both references unchecked, so a null manager is accepted here and only reported when
     * a method runs.
     */
    public CalmezaSpCommManager(CommManager commManager, Context context) {
        this.commManager = commManager;
        this.context = context;
    }

    /**
     * Rejects a null APN with INVALID_PARAMETER, logs its fields, converts it with
     * ApnMapper.toMatrizApn and adds it through the vendor manager; any failure in conversion or
     * the add becomes GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final void apnAddSP(APN apnSP) {

        CommManager commManager = this.commManager;

        EModuleLogger moduleLogger = EModuleLogger.SPCommManager;

        String name = "apnAdd";

        // A null exception marks a plain entry record; writing it before any check makes even
        // calls that fail immediately show up in the file log.
        CalmezaFileLogger.getInstance().writeLog(moduleLogger, name + " started", null);

        if (commManager == null) {
            // always throws; the throw below only ends the path for the compiler
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        // The null check comes before CommParamLogger.logApnParams, so that logger is only ever
        // handed a real APN on this path.
        if (apnSP == null) {
            CalmezaFileLogger.getInstance().writeLog(moduleLogger, name, new Exception("The parameter sent is null"));
            throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
        }

        CommParamLogger.logApnParams(apnSP);

        // Conversion sits inside the try, so a mapping failure is reported the same way as a
        // vendor failure.
        try {
            commManager.apnAdd(ApnMapper.toMatrizApn(apnSP));
        } catch (Exception exception) {
            // The full stack trace only reaches standard error here; the rethrown exception below
            // carries just the message text, not the original cause.
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Turns SP UART settings into a vendor UartParam, opens the port through the vendor manager
     * and wraps the resulting IComm in a CommAdapter that also receives the context.
     */
    @Override
    @SneakyThrows
    public final SPIComm createUartCommSP(final SPUartParam spUartParam) {
        final CommManager commManager = this.commManager;
        final Context context = this.context;
        final EModuleLogger moduleLogger = EModuleLogger.SPCommManager;
        final String str2 = "createUartCommSP";

        CalmezaFileLogger.getInstance().writeLog(moduleLogger, str2 + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(str2);
            throw null;
        }

        if (spUartParam == null) {
            CalmezaFileLogger.getInstance().writeLog(moduleLogger, str2, new Exception("The parameter sent is null"));
            throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
        }

        // Logs the raw SP parameters before conversion, so invalid port values still appear in the
        // log.
        CommParamLogger.logUartParams(spUartParam);

        try {

            // A null result means the SP port has no vendor counterpart; that case is rejected
            // just below.
            final EUartPort uartPort = ApnMapper.toUartPort(spUartParam.getUartPortSP());
            CalmezaFileLogger.getInstance().writeLog(moduleLogger, str2 + " Param sent by user: getAttrSP - " + spUartParam.getAttrSP() + "\ngetUartPortSP - " + spUartParam.getUartPortSP(), null);

            // This throw sits inside the try, so the catch below turns it into a GENERIC_ERROR
            // whose inner message is "The parameter sent is null"; callers never see
            // INVALID_PARAMETER for an unmappable port.
            if (uartPort == null) {
                CalmezaFileLogger.getInstance().writeLog(moduleLogger, str2, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            // Only the port and the attribute value are carried over; nothing else from the SP
            // parameter reaches the vendor.
            final UartParam uartParam = new UartParam();
            uartParam.setUartPort(uartPort);
            uartParam.setAttr(spUartParam.getAttrSP());
            final IComm createUartComm = commManager.createUartComm(uartParam);
            // A null comm from the vendor is treated as a failure rather than returned; like the
            // port check, the catch below rewraps it with the EGenericsReturnsSP code.
            if (createUartComm == null) {
                CalmezaFileLogger.getInstance().writeLog(moduleLogger, str2, new Exception("The manufacturer's method had an unexpected return:  " + str2 + " is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return:  " + str2 + " is null"));
            }
            // The context travels with the adapter, so it must stay valid for the adapter's
            // lifetime.
            return new CommAdapter(createUartComm, context);

        } catch (Exception ex) {
            ex.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, str2, new Exception(ex.getMessage()));
            throw new SPCommManagerException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(ex.getMessage()));
        }
    }

    /**
     * Forwards to the vendor disableMultiPath and returns its boolean unchanged; any exception
     * becomes GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final boolean disableMultiPathSP() {

        CommManager commManager = this.commManager;

        String name = " DisableMultiPat";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            return commManager.disableMultiPath();
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            // The code comes from ECommManagerReturnsSP.GENERIC_ERROR while the text comes from
            // EGenericsReturnsSP.GENERIC_ERROR; several wrappers below build their error this same
            // way.
            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Forwards to the vendor call with no arguments and returns nothing; any exception becomes
     * GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final void disableWifiHotspotAndHideSettingsSP() {

        CommManager commManager = this.commManager;

        String name = " DisableWifiHotspotAndHideSettings";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            commManager.disableWifiHotspotAndHideSettings();
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Unsupported: throws METHOD_UNAVAILABLE without logging or checking the manager, and ignores
     * both arguments.
     */
    @Override
    public final int enableChannelExclusiveSP(EChannelTypeSP channelTypeSP, int timeout) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * No-argument form; returns the vendor's boolean unchanged, while the int overload at the end
     * of the class passes a value through.
     */
    @Override
    @SneakyThrows
    public final boolean enableMultiPathSP() {

        CommManager commManager = this.commManager;

        String name = "EnableMultiPath";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(" " + name);
            throw null;
        }

        try {
            return commManager.enableMultiPath();
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Fails early when no SIM is ready, otherwise reads the vendor APN list and converts it with
     * ApnMapper.toSpApnInfoList.
     */
    @Override
    @SneakyThrows
    public final List getApnListSP() {

        CommManager commManager = this.commManager;
        Context context = this.context;

        EModuleLogger moduleLogger = EModuleLogger.SPCommManager;

        String name = "getApnListSP";
        CalmezaFileLogger.getInstance().writeLog(moduleLogger, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        // The SIM check runs before any vendor call, so on a device without a ready SIM the vendor
        // list is never read and the caller gets GENERIC_ERROR with the "no sim card" message.
        if (!SimUtils.isSimReady(context)) {
            CalmezaFileLogger.getInstance().writeLog(moduleLogger, name, new Exception("There's no sim card inserted"));

            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception("There's no sim card inserted"));
        }

        // Only CommManagerException is caught, so the catch covers the vendor's declared failure
        // for getApnList.
        try {
            return ApnMapper.toSpApnInfoList(commManager.getApnList());
        } catch (CommManagerException commManagerException) {
            commManagerException.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(commManagerException.getMessage()));

            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception(commManagerException
                    .getMessage()));
        }
    }

    /**
     * Maps the SP channel type to the vendor type, fetches that channel and wraps it in a
     * MatrizChannelAdapter.
     */
    @Override
    @SneakyThrows
    public final SPIChannel getChannelSP(EChannelTypeSP type) {

        CommManager commManager = this.commManager;

        EModuleLogger moduleLogger = EModuleLogger.SPCommManager;

        String name = "getChannelSP";

        CalmezaFileLogger.getInstance().writeLog(moduleLogger, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            IChannel channel;
            // Four types are mapped one to one; for example EChannelTypeSP.LAN asks the vendor for
            // EChannelType.LAN. A null type throws inside the try and so comes back as
            // GENERIC_ERROR.
            switch (type) {
                case BT:
                    channel = commManager.getChannel(EChannelType.BT);
                    break;
                case LAN:
                    channel = commManager.getChannel(EChannelType.LAN);
                    break;
                case MOBILE:
                    channel = commManager.getChannel(EChannelType.MOBILE);
                    break;
                case WIFI:
                    channel = commManager.getChannel(EChannelType.WIFI);
                    break;
                // Any other SP type gets no vendor lookup at all and falls into the null-result
                // branch below.
                default:
                    channel = null;
                    break;
            }
            // Unlike the other failure paths, a missing channel is only logged, and null is
            // returned to the caller instead of an exception.
            if (channel == null) {
                CalmezaFileLogger.getInstance().writeLog(moduleLogger, name, new Exception("The manufacturer's method had an unexpected return: getChannel is null"));

                return null;
            }
            return new MatrizChannelAdapter(channel);

        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Reads the vendor's current APN, rejects a null one as GENERIC_ERROR, and converts the rest
     * with ApnMapper.toSpApn.
     */
    @Override
    @SneakyThrows
    public final APN getCurrentApnSP() {

        CommManager commManager = this.commManager;

        EModuleLogger moduleLogger = EModuleLogger.SPCommManager;

        String name = "getCurrentApnSP";
        CalmezaFileLogger.getInstance().writeLog(moduleLogger, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            br.com.brariren.commmanager.APN currentApn = commManager.getCurrentApn();
            // A null APN is reported as an exception rather than passed on, so this method never
            // returns null.
            if (currentApn == null) {
                CalmezaFileLogger.getInstance().writeLog(moduleLogger, name, new Exception("The manufacturer's method had an unexpected return: getCurrentApn is null"));

                EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
                throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                        eGenericsReturnsSP.getRetString(),
                        new Exception("The manufacturer's method had an unexpected return: getCurrentApn is null"));
            }
            return ApnMapper.toSpApn(currentApn);
        } catch (CommManagerException commManagerException) {
            commManagerException.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(commManagerException.getMessage()));

            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception(commManagerException
                    .getMessage()));
        }
    }

    /**
     * Returns the vendor's Ethernet interface state unchanged; any exception becomes
     * GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final boolean getEthernetIfaceStateSP() {

        CommManager commManager = this.commManager;

        String name = "GetEthernetIfaceState";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            return commManager.getEthernetIfaceState();
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Unsupported: throws METHOD_UNAVAILABLE at once; the manager is not consulted.
     */
    @Override
    public final SPLanParam getLanConfigSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unsupported: throws METHOD_UNAVAILABLE at once and ignores the modem parameter.
     */
    @Override
    public final SPIComm getModemCommSP(SPModemParam commModemSP) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns the vendor's route list as is, with no conversion to SP types, unlike the APN list.
     */
    @Override
    @SneakyThrows
    public final List getRouteListSP() {

        CommManager commManager = this.commManager;

        String name = "GetRouteList";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            return commManager.getRouteList();
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Returns the vendor's current-APN string unchanged; only CommManagerException is caught and
     * rewrapped as GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final String getStringCurrentApnSP() {

        CommManager commManager = this.commManager;

        String name = "getStringCurrentApn";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            return commManager.getStringCurrentApn();
        } catch (CommManagerException commManagerException) {
            commManagerException.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(commManagerException.getMessage()));

            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception(commManagerException
                    .getMessage()));
        }
    }

    /**
     * Unsupported: opening UARTs goes through createUartCommSP instead; this throws
     * METHOD_UNAVAILABLE.
     */
    @Override
    public final SPIComm getUartCommSP(SPUartParam uartParamSP) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unsupported: throws METHOD_UNAVAILABLE, so callers cannot list UART ports through this
     * class.
     */
    @Override
    public final List getUartPortListSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The label is passed to the vendor unvalidated, so null or empty handling is left to
     * removeApn; its boolean comes back unchanged.
     */
    @Override
    @SneakyThrows
    public final boolean removeApnSP(String apnLabel) {

        CommManager commManager = this.commManager;

        String name = "RemoveApn";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            return commManager.removeApn(apnLabel);
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Removes the route for a host after validating both arguments and mapping the SP route to the
     * vendor route.
     */
    @Override
    @SneakyThrows
    public final boolean removeRouteSP(String host, ERouteSP routeSP) {

        CommManager commManager = this.commManager;

        EModuleLogger moduleLogger = EModuleLogger.SPCommManager;

        String name = "RemoveRoute";
        CalmezaFileLogger.getInstance().writeLog(moduleLogger, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        // TextUtils.isEmpty is true for both null and "", so either kind of host is rejected with
        // INVALID_PARAMETER, as is a null route.
        if (TextUtils.isEmpty(host) || routeSP == null) {
            CalmezaFileLogger.getInstance().writeLog(moduleLogger, name, new Exception("The parameter sent is null"));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.INVALID_PARAMETER;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(), eCommManagerReturnsSP.getRetString(),
                    new Exception("The parameter sent is null"));
        }

        ERoute eRoute;

        // MOBILE and ETHERNET map by name; every other SP route becomes ERoute.WIFI, so for
        // example ERouteSP.WIFI removes a WIFI route.
        switch (routeSP) {
            case MOBILE:

                eRoute = ERoute.MOBILE;
                break;

            case ETHERNET:

                eRoute = ERoute.ETHERNET;
                break;

            default:

                eRoute = ERoute.WIFI;
                break;
        }

        // This call is outside any try, so a vendor exception reaches the caller as thrown instead
        // of being rewrapped as GENERIC_ERROR.
        return commManager.removeRoute(host, eRoute);
    }

    /**
     * Unsupported: throws METHOD_UNAVAILABLE and ignores the id.
     */
    @Override
    public final void setDefaultAPN(int id) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unsupported: throws METHOD_UNAVAILABLE; LAN settings cannot be changed through this class.
     */
    @Override
    public final void setLanParamSP(SPLanParam lanParam) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unsupported: throws METHOD_UNAVAILABLE and ignores the proxy settings.
     */
    @Override
    public final void setLanProxyInfoSP(SPLanProxyInfo proxyInfo) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Copies APN, password and user name into a new vendor MobileParam and applies it; only
     * CommManagerException is rewrapped as GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final void setMobileParamSP(SPMobileParam mobileParamSP) {

        CommManager commManager = this.commManager;

        String name = "SetMobileParam";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            // Each call sends a fresh MobileParam holding exactly these three fields; nothing from
            // an earlier call carries over.
            MobileParam mobileParam = new MobileParam();
            mobileParam.setApn(mobileParamSP.getApnSP());
            mobileParam.setPassword(mobileParamSP.getPasswordSP());
            mobileParam.setUserName(mobileParamSP.getUserNameSP());
            commManager.setMobileParam(mobileParam);
        } catch (CommManagerException exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));
            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception(
                    exception.getMessage()));
        }
    }

    /**
     * Sets a route with the same validation and route mapping as removeRouteSP, returning the
     * vendor's boolean.
     */
    @Override
    @SneakyThrows
    public final boolean setRouteSP(String host, ERouteSP routeSP) {

        CommManager commManager = this.commManager;

        EModuleLogger moduleLogger = EModuleLogger.SPCommManager;

        String name = "SetRoute";
        CalmezaFileLogger.getInstance().writeLog(moduleLogger, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        // A null or empty host, or a null route, is rejected with INVALID_PARAMETER before any
        // vendor call.
        if (TextUtils.isEmpty(host) || routeSP == null) {
            CalmezaFileLogger.getInstance().writeLog(moduleLogger, name, new Exception("The parameter sent is null"));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.INVALID_PARAMETER;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(), eCommManagerReturnsSP.getRetString(),
                    new Exception("The parameter sent is null"));
        }

        ERoute eRoute;

        // Same fallback as in removeRouteSP: any SP route other than MOBILE or ETHERNET is sent as
        // WIFI.
        switch (routeSP) {
            case MOBILE:

                eRoute = ERoute.MOBILE;
                break;

            case ETHERNET:

                eRoute = ERoute.ETHERNET;
                break;

            default:

                eRoute = ERoute.WIFI;
                break;
        }

        // Not inside a try, so vendor failures are not converted to the GENERIC_ERROR form used
        // elsewhere.
        return commManager.setRoute(host, eRoute);
    }

    /**
     * Maps the SP sleep policy to the vendor policy and applies it; mapping happens before the
     * try, so its failure is not rewrapped.
     */
    @Override
    @SneakyThrows
    public final void setWifiSleepPolicySP(EWifiSleepPolicySP policy) {

        CommManager commManager = this.commManager;

        String name = "setWifiSleepPolicy";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        EWifiSleepPolicy wifiSleepPolicy;

        // Three policies map by name, for example NEVER to EWifiSleepPolicy.NEVER.
        switch (policy) {
            case ONLY_PLUGGED_IN:

                wifiSleepPolicy = EWifiSleepPolicy.ONLY_PLUGGED_IN;
                break;

            case NEVER:

                wifiSleepPolicy = EWifiSleepPolicy.NEVER;
                break;

            case KEEP_ON_ALWAYS:

                wifiSleepPolicy = EWifiSleepPolicy.KEEP_ON_ALWAYS;
                break;

            // Any other policy constant is rejected with INVALID_PARAMETER, and the vendor is not
            // called.
            default:
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
        }

        // Only CommManagerException from applying the policy is rewrapped as GENERIC_ERROR.
        try {
            commManager.setWifiSleepPolicy(wifiSleepPolicy);
        } catch (CommManagerException commManagerException) {
            commManagerException.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(commManagerException.getMessage()));

            EGenericsReturnsSP eGenericsReturnsSP = EGenericsReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eGenericsReturnsSP.getCode(),
                    eGenericsReturnsSP.getRetString(), new Exception(commManagerException
                    .getMessage()));
        }
    }

    /**
     * Asks the vendor manager to show the hotspot settings; nothing is returned and any exception
     * becomes GENERIC_ERROR.
     */
    @Override
    @SneakyThrows
    public final void showWifiHotspotSettingsSP() {

        CommManager commManager = this.commManager;

        String name = "ShowWifiHotspotSettings";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(name);
            throw null;
        }

        try {
            commManager.showWifiHotspotSettings();
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }

    /**
     * Unlike the other wrappers, this one neither logs nor checks the manager; it builds a new
     * ApnSwitcher on each call and returns whatever int switchApn yields.
     */
    @Override
    public final int switchAPNSP(String apnName, String username, String password, String server, int authType) {
        // The APN is listed under its own name as carrier; the server has no slot in the switch.
        return new ApnSwitcher(commManager).switchApn(apnName, apnName, username, password, authType);
    }

    /**
     * Same flow as the no-argument enableMultiPathSP, but forwards the value to the vendor
     * overload and returns its boolean unchanged.
     */
    @Override
    @SneakyThrows
    public final boolean enableMultiPathSP(int value) {

        CommManager commManager = this.commManager;

        String name = "EnableMultiPath";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name + " started", null);

        if (commManager == null) {
            CommParamLogger.throwServiceUnavailable(" " + name);
            throw null;
        }

        try {
            return commManager.enableMultiPath(value);
        } catch (Exception exception) {
            exception.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, name, new Exception(exception.getMessage()));

            ECommManagerReturnsSP eCommManagerReturnsSP = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(eCommManagerReturnsSP.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception
                    .getMessage()));
        }
    }
}
