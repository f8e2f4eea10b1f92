package ixritec.device.sdk.wiscommmanager;

import java.util.List;

import ixritec.device.sdk.core.CommManagerException;
import ixritec.device.sdk.core.IChannel;
import ixritec.device.sdk.core.NManagerEnum;

/**
 * apnAdd takes an APN while getApnList returns ApnInfo items, so a listed entry must be wrapped
 * with new APN(info) before it is passed back. switchAPN reports failure as -1 instead of
 * throwing, so check its result as well as catching CommManagerException. getChannel's channel
 * types map to 0, 1 and 2 in the order GPRS, WIFI and ETHERNET.
 */
public interface CommManager {
    /**
     * @param eChannelType GPRS|WIFI|ETHERNET(0,1,2). see {@link NManagerEnum.EChannelType}
     * @return IChannel
     * @throws CommManagerException if any error, exception code will be defined; otherwise, Null is returned.
     */
    IChannel getChannel(NManagerEnum.EChannelType eChannelType) throws CommManagerException;


    /**
     * Get the current APN parameter.
     *
     * @return APN
     * @throws CommManagerException if any error, exception code will be defined; otherwise, Null is returned.
     */
    APN getCurrentApn() throws CommManagerException;

    /**
     * Get the list of APN
     * @return apn list
     * @throws CommManagerException if any error, exception code will be defined; otherwise, Null is returned.
     */
    List<ApnInfo> getApnList()throws CommManagerException;


    /**
     * Add APN by copying APN.
     *
     * @param apn APN
     * @throws CommManagerException if any error, exception code will be defined; otherwise, Null is returned.
     */
    void apnAdd(APN apn) throws CommManagerException;


    /**
     * Remove the APN
     * @param name APN name
     * @return true if success, false otherwise
     * @throws CommManagerException if any error, exception code will be defined; otherwise, Null is returned.
     */
    boolean removeApn(String name) throws CommManagerException;
    /**
     * Switch to the specific apn
     * @param apnName：apn name
     * @param username：user name(NULL if not available)
     * @param password：password(NULL if not available)
     * @param mcc: mcc (if this parameter is defined, it switches to APN which match MCC; otherwise it switches to APN for roaming)
     * @param userApnType：switch to specific apn type
     * @return record ID in DB；return -1 if operation fails
     * @throws CommManagerException if any error, exception code will be defined; otherwise, Null is returned.
     */
    int switchAPN(String apnName, String username, String password, String mcc, int userApnType) throws CommManagerException;


}
