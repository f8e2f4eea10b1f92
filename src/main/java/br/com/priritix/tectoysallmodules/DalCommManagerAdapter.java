/*
 * Implements SPICommManager by passing each call to a device IDalCommManager. Each method turns
 * SP-side parameters and enums into DAL entities on the way in, and turns DAL results into SP
 * types or SPIComm and SPIChannel adapters on the way out. Almost every method runs the same
 * steps: log a start entry through CalmezaFileLogger, check that a DAL manager was supplied,
 * validate and log the arguments, call the DAL, then check the result. Depending on the method, a
 * failure becomes an SPCommManagerException, often rethrown through sneakyThrow so the interface
 * signature need not declare it, or a sentinel such as false, -1 or an empty string. The two
 * constructor arguments are the only shared state, and nothing reassigns them.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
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
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.commmanager.enums.EWifiSleepPolicySP;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.pax.dal.IChannel;
import com.pax.dal.IComm;
import com.pax.dal.IDalCommManager;
import com.pax.dal.entity.ApnInfo;
import com.pax.dal.entity.EChannelType;
import com.pax.dal.entity.ERoute;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.EWifiSleepPolicy;
import com.pax.dal.entity.LanParam;
import com.pax.dal.entity.LanProxyInfo;
import com.pax.dal.entity.MobileParam;
import com.pax.dal.entity.UartParam;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no per-call state: each method copies dalCommManager into a local and then works only with
 * that local and its own arguments.
 */
public final class DalCommManagerAdapter implements SPICommManager {
    /**
     * May be null. Most methods test it before use, then either call
     * CommParamLogger.throwServiceUnavailable or log SERVICE_UNAVAILABLE and return a sentinel.
     */
    public final IDalCommManager dalCommManager;
    /**
     * Only apnAddSP and getApnListSP read this field: the first uses it to build the APN bytes
     * through getApnByte, the second for the SIM readiness check.
     */
    public final Context context;

    /**
     * Stores both references as given, with no validation, so a null manager is only noticed when
     * a method is later called.
     */
    public DalCommManagerAdapter(IDalCommManager paxImpl, Context context) {
        this.dalCommManager = paxImpl;
        this.context = context;
    }

    /**
     * Builds a UartParam from the SP parameter, gets the UART channel from the DAL and wraps it as
     * an SPIComm. Unlike createUartCommSP, it does not log the UART settings.
     */
    @Override
    public SPIComm getUartCommSP(SPUartParam spUartParam) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "GetUartComm";
            // This start entry is written before any check, so calls rejected for a missing
            // manager or a null parameter still leave a trace.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }
            // A null parameter is rejected with INVALID_PARAMETER before any conversion reads from
            // it.
            if (spUartParam == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            try {
                UartParam param = new UartParam();
                // EntityConverter resolves the port from the whole SP parameter object, not from a
                // single field. A failure there happens inside the try, so it is reported as
                // GENERIC_ERROR.
                param.setPort(EntityConverter.toUartPort(spUartParam));
                param.setAttr(spUartParam.getAttrSP());

                IComm comm = paxImpl.getUartComm(param);
                // This exception for a null IComm is thrown inside the try. The catch below
                // therefore catches it and rethrows a new GENERIC_ERROR that carries the same
                // message.
                if (comm == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method called returned null: getUartComm"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getUartComm"));
                }
                return new PaxCommAdapter(comm);

            } catch (Exception e) {
                // Only the message of the caught exception survives into the log and into the new
                // cause. Its type and stack trace are printed to standard error here and then
                // dropped.
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            // The override does not declare SPCommManagerException, so sneakyThrow lets any
            // exception, checked or not, leave this method as the same object instead of wrapping
            // it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Follows the same steps as getUartCommSP, with two differences: the parameters are logged
     * through CommParamLogger before the call, and ModemParamConverter builds the whole DAL modem
     * parameter.
     */
    @Override
    public SPIComm getModemCommSP(SPModemParam spModemParam) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "GetModemComm";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (spModemParam == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            // Runs after the null check, so the logger always receives a non-null parameter.
            CommParamLogger.logModemParams(spModemParam);

            try {
                // The conversion runs inside the try, so a failure in ModemParamConverter is
                // reported as GENERIC_ERROR in the same way as a DAL failure.
                IComm iComm = paxImpl.getModemComm(ModemParamConverter.toModemParam(spModemParam));
                if (iComm == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method called returned null: getModemComm"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getModemComm"));
                }
                return new PaxCommAdapter(iComm);
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Reads the active APN from the DAL, converts it with PaxApnInfoConverter and wraps the
     * SPApnInfo in a new APN.
     */
    @Override
    public APN getCurrentApnSP() {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "GetCurrentApn";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            try {
                ApnInfo apnInfo = paxImpl.getCurrentApn();
                // Any exception raised inside this try, including the one thrown for a null
                // ApnInfo, reaches the catch below and leaves the method as GENERIC_ERROR.
                if (apnInfo == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method called returned null: getCurrentApn"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The manufacturer's method called returned null: getCurrentApn"));
                }

                SPApnInfo spApnInfo = PaxApnInfoConverter.convert(apnInfo);
                return new APN(spApnInfo);

            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Binds traffic for a host to one network route and returns the DAL's boolean result
     * unchanged.
     */
    @Override
    public boolean setRouteSP(String host, ERouteSP eRouteSP) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "SetRoute";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            // TextUtils.isEmpty rejects both a null host and "", but a host made only of spaces,
            // such as " ", passes this check.
            if (eRouteSP == null || TextUtils.isEmpty(host)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            // The name() call is only reached because eRouteSP was checked for null just above.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + " host: " + host + " eRouteSP: " + eRouteSP.name(), null);

            ERoute route;
            // Maps each SP route to the DAL constant of the same name. Any other ERouteSP constant
            // is rejected with UNAVAILABLE_PARAMETER.
            switch (eRouteSP) {
                case ETHERNET:
                    route = ERoute.ETHERNET;
                    break;
                case WIFI:
                    route = ERoute.WIFI;
                    break;
                case MOBILE:
                    route = ERoute.MOBILE;
                    break;
                default:
                    throw new SPCommManagerException(ECommManagerReturnsSP.UNAVAILABLE_PARAMETER);
            }

            // No inner catch wraps this call, so a DAL exception leaves through sneakyThrow as it
            // was thrown and is not turned into GENERIC_ERROR.
            return paxImpl.setRoute(host, route);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Declares SPCommManagerException, so it throws directly and does not use sneakyThrow. A
     * missing DAL manager returns false, while bad arguments throw INVALID_PARAMETER.
     */
    @Override
    public boolean removeRouteSP(String host, ERouteSP eRouteSP) throws SPCommManagerException {
        IDalCommManager paxImpl = dalCommManager;
        String method = "RemoveRoute";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
        if (paxImpl == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        if (TextUtils.isEmpty(host) || eRouteSP == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
            throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + " host: " + host + " eRouteSP: " + eRouteSP.name(), null);

        // The route mapping sits inside this try, so its UNAVAILABLE_PARAMETER exception is caught
        // below and reported as GENERIC_ERROR, the same as a failure from removeRoute.
        try {

            ERoute route;
            switch (eRouteSP) {
                case MOBILE:
                    route = ERoute.MOBILE;
                    break;
                case WIFI:
                    route = ERoute.WIFI;
                    break;
                case ETHERNET:
                    route = ERoute.ETHERNET;
                    break;
                default:
                    throw new SPCommManagerException(ECommManagerReturnsSP.UNAVAILABLE_PARAMETER);
            }

            return paxImpl.removeRoute(host, route);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
            throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Returns the DAL's list as a raw List. The elements are not converted to SP types, and a null
     * from the DAL is passed back as is.
     */
    @Override
    public List getRouteListSP() {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "GetRouteList";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            try {
                return paxImpl.getRouteList();

            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Turns the APN into bytes using the stored Context and gives them to the DAL. A false result
     * from addApns counts as a failure.
     */
    @Override
    public void apnAddSP(APN apn) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            Context context = this.context;
            String method = "ApnAdd";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (apn == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            // Called only after the null check, so the logger always sees a real APN.
            CommParamLogger.logApnParams(apn);

            try {
                // getApnByte runs inside the try, so a failure while building the bytes is
                // reported as GENERIC_ERROR, the same as a rejected add.
                boolean result = paxImpl.addApns(apn.getApnByte(context));

                // This exception is thrown inside the try and rewrapped by the catch below. The
                // caller receives a new GENERIC_ERROR whose cause carries this message.
                if (!result) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method had an unexpected return: false"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return: false"));
                }
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Mixes two failure styles: an empty name throws INVALID_PARAMETER, but other failures return
     * false. A false return can mean three things: no manager, a DAL exception, or the DAL itself
     * returning false.
     */
    @Override
    public boolean removeApnSP(String apn) throws SPCommManagerException {
        IDalCommManager paxImpl = dalCommManager;
        String method = "RemoveApn";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
        if (paxImpl == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;

        }

        if (TextUtils.isEmpty(apn)) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
            throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
        }

        try {
            // A DAL exception here is logged and turned into false, and it is not rethrown.
            return paxImpl.removeApn(apn);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
            return false;


        }
    }

    /**
     * Reports failures as -1 instead of throwing. A missing manager, an unmapped or null channel
     * type and a DAL exception all end in -1. Any other value is the DAL's own result, passed
     * through.
     */
    @Override
    public int enableChannelExclusiveSP(EChannelTypeSP eChannelTypeSP, int i) {
        IDalCommManager paxImpl = dalCommManager;
        String method = "EnableChannelExclusive";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

        if (paxImpl == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return -1;
        }
        // The enum is joined into the string directly rather than through name(), so a null type
        // is logged as "null" instead of failing here. The log labels i as the timeout.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + "eChannelTypeSP: " + eChannelTypeSP + " timeout: " + i, null);

        try {
            EChannelType eChannelType;
            // A null eChannelTypeSP makes this switch throw NullPointerException. The catch below
            // turns that into -1, just as it does for the exception from the default branch.
            switch (eChannelTypeSP) {
                case BT:
                    eChannelType = EChannelType.BT;
                    break;
                case LAN:
                    eChannelType = EChannelType.LAN;
                    break;
                case WIFI:
                    eChannelType = EChannelType.WIFI;
                    break;
                case MOBILE:
                    eChannelType = EChannelType.MOBILE;
                    break;
                default:
                    throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }
            return paxImpl.enableChannelExclusive(eChannelType, i);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
            return -1;
        }

    }

    /**
     * Maps the SP sleep policy to the DAL constant of the same name and applies it. DAL exceptions
     * pass through sneakyThrow unchanged.
     */
    @Override
    public void setWifiSleepPolicySP(EWifiSleepPolicySP eWifiSleepPolicySP) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "SetWifiSleepPolicy";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (eWifiSleepPolicySP == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + " eWifiSleepPolicySP: " + eWifiSleepPolicySP.name(), null);

            EWifiSleepPolicy eWifiSleepPolicy;
            switch (eWifiSleepPolicySP) {
                case KEEP_ON_ALWAYS:
                    eWifiSleepPolicy = EWifiSleepPolicy.KEEP_ON_ALWAYS;
                    break;
                case NEVER:
                    eWifiSleepPolicy = EWifiSleepPolicy.NEVER;
                    break;
                case ONLY_PLUGGED_IN:
                    eWifiSleepPolicy = EWifiSleepPolicy.ONLY_PLUGGED_IN;
                    break;
                default:
                    // Any policy constant other than these three is rejected with
                    // INVALID_PARAMETER.
                    throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            paxImpl.setWifiSleepPolicy(eWifiSleepPolicy);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns an SPIChannel adapter over the DAL channel for the requested type. Unlike
     * enableChannelExclusiveSP, every failure here is thrown: a null or unmapped type as
     * INVALID_PARAMETER, a null channel as GENERIC_ERROR, and a DAL exception as it was thrown.
     */
    @Override
    public SPIChannel getChannelSP(EChannelTypeSP eChannelTypeSP) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "GetChannel";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (eChannelTypeSP == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(ECommManagerReturnsSP.INVALID_PARAMETER.getRetString()));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + "eChannelTypeSP: " + eChannelTypeSP.name(), null);

            EChannelType eChannelType;
            switch (eChannelTypeSP) {
                case BT:
                    eChannelType = EChannelType.BT;
                    break;
                case LAN:
                    eChannelType = EChannelType.LAN;
                    break;
                case WIFI:
                    eChannelType = EChannelType.WIFI;
                    break;
                case MOBILE:
                    eChannelType = EChannelType.MOBILE;
                    break;
                default:
                    throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER);
            }

            IChannel paxChannel = paxImpl.getChannel(eChannelType);

            // This method has no inner catch, so the null-channel exception leaves through
            // sneakyThrow with its GENERIC_ERROR code as set here.
            if (paxChannel == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method had an unexpected return: getChannel"));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method had an unexpected return: getChannel"));
            }

            return new PaxChannelAdapter(paxChannel);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Lists APNs only when SimUtils reports the SIM as ready. Otherwise it fails with
     * GENERIC_ERROR before the DAL is asked for anything.
     */
    @Override
    public List getApnListSP() {
        try {
            IDalCommManager paxImpl = dalCommManager;
            Context context = this.context;
            String method = "GetApnList";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            // The SIM check runs before the DAL call, so with no ready SIM the list is never
            // requested.
            if (!SimUtils.isSimReady(context)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("There's no sim card inserted"));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("There's no sim card inserted"));
            }

            try {
                // A raw List that receives one converted SPApnInfo for each ApnInfo, in DAL order.
                // An empty DAL list gives an empty result rather than an error.
                List spApnInfoArrayList = new ArrayList<>();

                List<ApnInfo> apnInfoList = paxImpl.getApnList();

                if (apnInfoList == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method called returned null: getApnList"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getApnList"));
                }

                // If converting any single entry fails, the whole call ends in the catch below as
                // GENERIC_ERROR, and no partial list is returned.
                for (ApnInfo apnInfo : apnInfoList) {
                    spApnInfoArrayList.add(PaxApnInfoConverter.convert(apnInfo));
                }

                return spApnInfoArrayList;
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns false both when the manager is missing and when the DAL throws, so a false result
     * does not show whether the DAL was reached.
     */
    @Override
    public boolean disableMultiPathSP() {
        IDalCommManager paxImpl = dalCommManager;
        String method = "DisableMultiPath";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

        if (paxImpl == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        try {
            return paxImpl.disableMultiPath();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
            return false;
        }
    }

    /**
     * A false result has three possible sources: no manager, a DAL exception, or the DAL reporting
     * the interface as down. The return value alone cannot tell them apart.
     */
    @Override
    public boolean getEthernetIfaceStateSP() {
        IDalCommManager paxImpl = dalCommManager;
        String method = "GetEthernetIfaceState";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

        if (paxImpl == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }

        try {
            return paxImpl.getEthernetIfaceState();
        } catch (Exception e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));

            return false;
        }


    }

    /**
     * Returns only the APN name, and "" on any failure, without throwing.
     */
    @Override
    public String getStringCurrentApnSP() {
        IDalCommManager paxImpl = dalCommManager;
        String method = "GetStringCurrentApn";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

        if (paxImpl == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return "";
        }

        try {
            // If getCurrentApn returns null, reading getApn from it throws NullPointerException.
            // That lands in the catch below and also gives "".
            return paxImpl.getCurrentApn().getApn();
        } catch (Exception e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));

            return "";
        }
    }

    /**
     * Copies the six LanParam fields one-to-one into a new SPLanParam. setLanParamSP does the
     * reverse copy, so a field added to one mapping needs adding to the other.
     */
    @Override
    public SPLanParam getLanConfigSP() {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "GetLanConfig";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            try {
                LanParam lanParam = paxImpl.getLanConfig();
                if (lanParam == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method called returned null: getLanConfig"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getLanConfig"));
                }

                SPLanParam spLanParam = new SPLanParam();
                spLanParam.setDhcpSP(lanParam.isDhcp());
                spLanParam.setDns1SP(lanParam.getDns1());
                spLanParam.setDns2SP(lanParam.getDns2());
                spLanParam.setGatewaySP(lanParam.getGateway());
                spLanParam.setLocalIpSP(lanParam.getLocalIp());
                spLanParam.setSubnetMaskSP(lanParam.getSubnetMask());

                return spLanParam;

            } catch (Exception e) {
                e.printStackTrace();

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Unlike the other forwarding methods, this one writes no start log entry. Any DAL exception
     * passes through sneakyThrow unchanged.
     */
    @Override
    public void showWifiHotspotSettingsSP() {
        try {
            IDalCommManager paxImpl = dalCommManager;
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable("ShowWifiHotspotSettings");
            }
            paxImpl.showWifiHotspotSettings();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }

    }

    /**
     * Unlike showWifiHotspotSettingsSP, a DAL failure here is caught and rethrown as
     * GENERIC_ERROR.
     */
    @Override
    public void disableWifiHotspotAndHideSettingsSP() {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "DisableWifiHotspotAndHideSettings";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            try {
                paxImpl.disableWifiHotspotAndHideSettings();
            } catch (Exception e) {
                e.printStackTrace();

                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Copies the APN, password and user name into a DAL MobileParam. Only the wrapper object is
     * null-checked, so null or empty values inside it reach the DAL, and unlike switchAPNSP
     * nothing is logged.
     */
    @Override
    public void setMobileParamSP(SPMobileParam spMobileParam) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "SetMobileParam";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (spMobileParam == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));

                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            MobileParam param = new MobileParam();
            param.setApn(spMobileParam.getApnSP());
            param.setPassword(spMobileParam.getPasswordSP());
            param.setUsername(spMobileParam.getUserNameSP());

            paxImpl.setMobileParam(param);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Turns DAL port enums into SP enums by matching constant names. The result keeps the DAL
     * list's order and size.
     */
    @Override
    public List getUartPortListSP() {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "GetUartPortList";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            List<EUartPort> uartPortList = paxImpl.getUartPortList();

            if (uartPortList == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method called returned null: getUartPortList"));

                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: getUartPortList"));
            }

            List<EUartPortSP> eUartPortSPList = new ArrayList<>();

            // Each DAL port is matched by a linear scan of EUartPortSP.values(). For n DAL ports
            // and m SP constants, that is at most n*m name comparisons.
            for (EUartPort eUartPort : uartPortList) {
                EUartPortSP[] values = EUartPortSP.values();

                EUartPortSP matchedPortSP = null;

                for (EUartPortSP value : values) {

                    if (value.name().equals(eUartPort.name())) { //Só acontecerá 1 vez para cada eUartPort

                        matchedPortSP = value;
                        break; //Se eu achei, posso sair do for
                    }

                }
                // When no SP constant has the DAL port's name, matchedPortSP is still null and
                // null is added, so the result can hold null entries.
                eUartPortSPList.add(matchedPortSP);
            }
            return eUartPortSPList;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The reverse of getLanConfigSP: copies the six SP fields into a DAL LanParam and applies it.
     * DAL exceptions pass through sneakyThrow unchanged.
     */
    @Override
    public void setLanParamSP(SPLanParam spLanParam) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "SetLanParam";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (spLanParam == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            // The DHCP flag is copied below but does not appear in this log line.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + "SPLanParam: {  getDns1SP: " + spLanParam.getDns1SP() + " getDns2SP: " + spLanParam.getDns2SP() + " getGatewaySP: " + spLanParam.getGatewaySP() + " getLocalIpSP: " + spLanParam.getLocalIpSP() + " getSubnetMaskSP: " + spLanParam.getSubnetMaskSP() + " } ", null);

            LanParam paxLanParam = new LanParam();

            paxLanParam.setDhcp(spLanParam.isDhcpSP());
            paxLanParam.setDns1(spLanParam.getDns1SP());
            paxLanParam.setDns2(spLanParam.getDns2SP());
            paxLanParam.setGateway(spLanParam.getGatewaySP());
            paxLanParam.setLocalIp(spLanParam.getLocalIpSP());
            paxLanParam.setSubnetMask(spLanParam.getSubnetMaskSP());

            paxImpl.setLanParam(paxLanParam);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Copies the five proxy fields into a DAL LanProxyInfo as the SP object returns them, with no
     * checks on type or port. DAL exceptions pass through unchanged.
     */
    @Override
    public void setLanProxyInfoSP(SPLanProxyInfo spLanProxyInfo) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "SetLanProxyInfo";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (spLanProxyInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + "SPLanProxyInfo: {  getPortSP: " + spLanProxyInfo.getPortSP() + " getExclusionListSP: " + spLanProxyInfo.getExclusionListSP() + " getHostSP: " + spLanProxyInfo.getHostSP() + " getPacSP: " + spLanProxyInfo.getPacSP() + " getTypeSP: " + spLanProxyInfo.getTypeSP() + " } ", null);

            LanProxyInfo lanProxyInfo = new LanProxyInfo();

            lanProxyInfo.setPort(spLanProxyInfo.getPortSP());
            lanProxyInfo.setExclusionList(spLanProxyInfo.getExclusionListSP());
            lanProxyInfo.setHost(spLanProxyInfo.getHostSP());
            lanProxyInfo.setPac(spLanProxyInfo.getPacSP());
            lanProxyInfo.setType(spLanProxyInfo.getTypeSP());

            paxImpl.setLanProxyInfo(lanProxyInfo);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds the same kind of UartParam as getUartCommSP, but asks the DAL to create the channel
     * with createUartComm, and logs the UART settings before doing so.
     */
    @Override
    public SPIComm createUartCommSP(SPUartParam spUartParam) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "CreateUartComm";
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);
            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            if (spUartParam == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            // Runs after the null check, so CommParamLogger never receives a null parameter.
            CommParamLogger.logUartParams(spUartParam);

            try {
                UartParam param = new UartParam();
                param.setAttr(spUartParam.getAttrSP());
                param.setPort(EntityConverter.toUartPort(spUartParam));

                IComm comm = paxImpl.createUartComm(param);
                if (comm == null) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The manufacturer's method called returned null: createUartComm"));
                    throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: createUartComm"));
                }

                return new PaxCommAdapter(comm);
            } catch (Exception e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
                throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Passes all five values to the DAL and returns its int result unchanged. authType is passed
     * on without any range check.
     */
    @Override
    public int switchAPNSP(String name, String newApn, String userName, String password, int authType) {
        try {
            IDalCommManager paxImpl = dalCommManager;
            String method = "SwitchAPN";

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

            if (paxImpl == null) {
                CommParamLogger.throwServiceUnavailable(method);
            }

            // The password is replaced by a fixed mask in the log. This line runs before
            // validation, so rejected calls are still logged with their other values.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + " name: " + name + " newAPN: " + newApn + " userName: " + userName + " password: " + "****" + " authType: " + authType, null);

            // All four strings are required. For example, a call whose password is "" fails here
            // with INVALID_PARAMETER, and the DAL is never called.
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(newApn) || TextUtils.isEmpty(userName) || TextUtils.isEmpty(password)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception("The parameter sent is null"));
                throw new SPCommManagerException(ECommManagerReturnsSP.INVALID_PARAMETER.getCode(), ECommManagerReturnsSP.INVALID_PARAMETER.getRetString(), new Exception("The parameter sent is null"));
            }

            // No try wraps this call, so a DAL exception leaves through sneakyThrow unchanged.
            return paxImpl.switchAPN(name, newApn, userName, password, authType);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * A missing manager returns false, but a DAL exception throws GENERIC_ERROR. This differs from
     * disableMultiPathSP, which returns false in that case too.
     */
    @Override
    public boolean enableMultiPathSP(int preferNetwork) throws SPCommManagerException {
        IDalCommManager paxImpl = dalCommManager;
        String method = "EnableMultiPath";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

        if (paxImpl == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " Param sent by user: " + "preferNetwork: " + preferNetwork, null);

        try {
            return paxImpl.enableMultiPath(preferNetwork);
        } catch (Exception e) {            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
            throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    /**
     * Has no manager check. With a null dalCommManager the call throws NullPointerException, which
     * the catch turns into GENERIC_ERROR rather than the false that the int overload returns.
     */
    @Override
    public boolean enableMultiPathSP() throws SPCommManagerException {
        IDalCommManager paxImpl = dalCommManager;
        String method = "EnableMultiPath";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method + " started", null);

        try {
            return paxImpl.enableMultiPath();
        } catch (Exception e) {            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, method, new Exception(e.getMessage()));
            throw new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Always fails with METHOD_UNAVAILABLE. It never reaches the DAL and writes no log entry.
     */
    @Override
    public void setDefaultAPN(int apnId) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    // Rethrows a checked exception from methods whose interface signature does not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast to T unchecked and a no-op at run time, so the original
        // Throwable is thrown as is. The RuntimeException return type exists only so callers can
        // write "throw sneakyThrow(...)" and the compiler treats that path as ending there.
        throw (T) thrown;
    }

}
