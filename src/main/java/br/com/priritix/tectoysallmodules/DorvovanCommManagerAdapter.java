/*
 * Bridges calls on the calmeza comm manager interface to the Dorvovan comm manager from
 * CalmezaAPIProxy.getCommManager(). The class keeps no fields, so each forwarding method fetches
 * that manager anew. A forwarding call logs its start, parameters and end to CalmezaFileLogger
 * under a module tag. Where APN data is involved, it converts between the two libraries' SPApnInfo
 * types through ApnInfoConverter, then calls the matching Dorvovan method. Failures leave as a
 * calmeza SPCommManagerException carrying an ECommManagerReturnsSP code, mostly OPERATION_FAILED
 * or GENERIC_ERROR. The original exception is not attached as the cause, and at most its message
 * is kept. The APN list is the one read served by ApnListProvider instead of the proxy.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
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

import java.util.List;

/**
 * Adapts the SPICommManager contract onto the comm manager from CalmezaAPIProxy. Only the APN
 * operations are forwarded. Every other method throws METHOD_UNAVAILABLE at once without logging,
 * so callers must read that code as "not supported" rather than as a runtime failure.
 */
public final class DorvovanCommManagerAdapter implements SPICommManager {

    /**
     * Throws before type is read, so every value, valid or not, gets METHOD_UNAVAILABLE.
     */
    @Override
    public final boolean enableMultiPathSP(int type) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Reads the calmeza APN's SPApnInfo, converts it to the Dorvovan form, wraps it in a Dorvovan
     * APN and hands that to the Dorvovan manager. A null apn argument fails at getApnInfoSP with a
     * NullPointerException, which the catch below does not take.
     */
    @Override
    public final void apnAddSP(APN apn) throws SPCommManagerException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[START] - Starting adding APN", null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Converting APN calmeza entity to APN DorvoVan", null);
            SPApnInfo info = apn.getApnInfoSP();

            if(info == null){
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[ERROR] - apn info got from dorvovan is null", new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED));
                // This throw lands in the catch below, so a missing SPApnInfo reaches the caller
                // as GENERIC_ERROR, not OPERATION_FAILED.
                throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
            }

            // Both libraries define SPApnInfo and APN, so the Dorvovan types are written fully
            // qualified. Importing either would clash with the calmeza classes of the same name.
            br.com.dorvovan.commmanger.SPApnInfo apnInfoSP = ApnInfoConverter.toDorvovanApn(info);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Converting APN entity successful", null);

            CalmezaAPIProxy.getCommManager().apnAddSP(new br.com.dorvovan.commmanger.APN(apnInfoSP));

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[END] - Ending adding APN", null);
        } catch (SPCommManagerException ex) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "ApnAdd", new SPCommManagerException(
                    ECommManagerReturnsSP.OPERATION_FAILED));
            ECommManagerReturnsSP mapped = ECommManagerReturnsSP.GENERIC_ERROR;
            // The caller sees GENERIC_ERROR's code and text; the original message survives only as
            // the message of a plain Exception set as the cause.
            throw new SPCommManagerException(mapped.getCode(), mapped.getRetString(), new Exception(ex.getMessage()));
        }
    }

    @Override
    public final SPIComm createUartCommSP(SPUartParam spUartParam) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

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
     * The one supported call that neither logs nor goes through CalmezaAPIProxy; any exception
     * ApnListProvider throws passes on unmapped.
     */
    @Override
    public final List getApnListSP() throws SPCommManagerException {
        return ApnListProvider.getApnList();
    }

    @Override
    public final SPIChannel getChannelSP(EChannelTypeSP spChannelType) throws SPCommManagerException {

        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Asks Dorvovan for its current APN, converts its SPApnInfo back to the calmeza type and wraps
     * it in a new calmeza APN. Every exception leaves as OPERATION_FAILED or GENERIC_ERROR, never
     * as the original.
     */
    @Override
    public final APN getCurrentApnSP() throws SPCommManagerException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[START] - GettingCurrentAPN", null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Getting apn infos...", null);

            // If getCurrentApnSP() returns null, the chained getApnInfoSP() throws a
            // NullPointerException. That ends in the GENERIC_ERROR catch, not in the null check
            // below.
            br.com.dorvovan.commmanger.SPApnInfo apnInfoSP = CalmezaAPIProxy.getCommManager()
                    .getCurrentApnSP().getApnInfoSP();

            // Runs before the null check, so a missing value is logged as "Apn info got: null".
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Apn info got: " + apnInfoSP, null);

            if (apnInfoSP == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - apn info got from dorvovan is null", new SPCommManagerException(
                        ECommManagerReturnsSP.OPERATION_FAILED));
                throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Converting DorvoVan ApnInfo to PririTix ApnInfo", null);

            SPApnInfo info = ApnInfoConverter.fromDorvovanApn(apnInfoSP);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[END] - Getting current Apn", null);

            return new APN(info);

        }catch (SPCommManagerException e){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Apn got from dorvovan is null",
                    new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED));

            ECommManagerReturnsSP retString2 = ECommManagerReturnsSP.OPERATION_FAILED;
            throw new SPCommManagerException(retString2.getCode(), retString2.getRetString(),
                    new Exception(retString2.getRetString()));
        } catch (Exception ex) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - GettingCurrentAPN",
                    new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR));
            ECommManagerReturnsSP retString2 = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(retString2.getCode(), retString2.getRetString(),
                    new Exception(retString2.getRetString()));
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
    public final SPIComm getModemCommSP(SPModemParam modemParam) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final List getRouteListSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Unavailable even though getCurrentApnSP is supported, so callers wanting the current APN
     * must go through that method and read its SPApnInfo.
     */
    @Override
    public final String getStringCurrentApnSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final SPIComm getUartCommSP(SPUartParam spUartParam) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final List getUartPortListSP() throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final boolean removeApnSP(String apn) throws SPCommManagerException {
        // The Dorvovan result is returned unchanged. Any exception, whatever its type, becomes
        // GENERIC_ERROR and its own message is dropped.
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[START] - Remove Apn", null);
            // A null apn is logged as "apnId: null" and still passed on to Dorvovan.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Param sent by user: \n" + "apnId: " + apn, null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Removing apn...", null);

            boolean removeApnSP = CalmezaAPIProxy.getCommManager().removeApnSP(apn);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Apn removed: " + removeApnSP, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[END] - Remove Apn", null);

            return removeApnSP;
        }catch (Exception ex){
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - RemoveApn",
                    new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR));
            ECommManagerReturnsSP retString2 = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(retString2.getCode(), retString2.getRetString(),
                    new Exception(retString2.getRetString()));
        }
    }

    @Override
    public final boolean removeRouteSP(String spApnId, ERouteSP eRouteSP) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setDefaultAPN(int apn) throws SPCommManagerException {
        // Dorvovan's own SPCommManagerException maps to OPERATION_FAILED. Anything else, including
        // runtime exceptions, maps to GENERIC_ERROR. The apn id is forwarded without any range
        // check.
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[START] - SetDefaultAPN", null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Param sent by user: \n" + "apnId: " + apn, null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "Set default apn with dorvovan method...", null);

            // Returns nothing, so a Dorvovan call that completes without throwing counts as
            // success.
            CalmezaAPIProxy.getCommManager().setDefaultAPN(apn);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[END] - SetDefaultAPN", null);
        } catch (br.com.dorvovan.commmanger.SPCommManagerException ex) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - Error in execute method \"setDefaultAPN\" from dorvovan library",
                    new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED));
            // Uses the single-argument constructor, unlike the code, text and cause form in the
            // GENERIC_ERROR branch below.
            throw new SPCommManagerException(ECommManagerReturnsSP.OPERATION_FAILED);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - SetDefaultAPN",
                    new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR));
            ECommManagerReturnsSP r = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(r.getCode(), r.getRetString(),
                    new Exception(r.getRetString()));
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
    public final void setMobileParamSP(SPMobileParam param) throws SPCommManagerException {
        throw new SPCommManagerException(ECommManagerReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final boolean setRouteSP(String spApnId, ERouteSP eRouteSP) throws SPCommManagerException {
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

    @Override
    public final int switchAPNSP(String apnName, String type, String aps, String user, int authType) throws SPCommManagerException {
        try {
            // Start, parameters and result are logged under SPComm, while the failure branch logs
            // under SPCommManager, so one call's trace is split across two modules. In the
            // parameter log, type is labelled newApn and aps is labelled userName, and user is
            // never written.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "[START] - SwitchAPN", null);
            // The password is masked so it never reaches the log
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Param sent by user: \n" +
                    "name: " + apnName + "\n" +
                    "newApn: " + type + "\n" +
                    "userName: " + aps + "\n" +
                    "password: " + "****" + "\n" +
                    "authType: " + authType, null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "Switching apn...", null);

            // Dorvovan finds the APN by its second argument, so the name goes there; its int result is
            // returned without mapping. Any exception becomes GENERIC_ERROR.
            int switchAPNSP = CalmezaAPIProxy.getCommManager().switchAPNSP(type, apnName, aps, user, authType);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "result from switching: " + switchAPNSP, null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPComm, "[END] - Switch APN", null);

            return switchAPNSP;
        }catch (Exception ex){
            // The original exception is neither logged nor chained, so only GENERIC_ERROR's text
            // reaches the caller.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPCommManager, "[EXCEPTION] - SwitchApn",
                    new SPCommManagerException(ECommManagerReturnsSP.GENERIC_ERROR));
            ECommManagerReturnsSP retString2 = ECommManagerReturnsSP.GENERIC_ERROR;
            throw new SPCommManagerException(retString2.getCode(), retString2.getRetString(),
                    new Exception(retString2.getRetString()));
        }
    }
}
