package com.pax.dal;

import android.telephony.PhoneStateListener;

import com.pax.dal.entity.OperatorInfo;
import com.pax.dal.exceptions.PhoneDevException;

import java.util.List;

/**
 * Phone and SIM control. Methods take either a slot id (the SIM position) or a subscription id,
 * and getSubId converts a slot id into subscription ids, returned as an array. Every call can
 * throw PhoneDevException.
 */
public interface IPhoneManager {

    /**
     * The three VSim and eSim service calls return nothing, so their outcome arrives only through
     * onResult as an int code.
     */
    interface IVSimAndESimListener {
        void onResult(int res);
    }

    /**
     * The listener is tied to one slot, unlike getSubscriberId, which takes a subscription id.
     */
    void listenPhoneState(PhoneStateListener phoneStateListener, int event, int slotId) throws PhoneDevException;

    String getSubscriberId(int subId) throws PhoneDevException;

    boolean isAirplaneModeEnable() throws PhoneDevException;

    void enableAirplaneMode(boolean isAirplaneOn) throws PhoneDevException;

    /**
     * Turn on VSim data connection
     */
    @Deprecated
    void turnOnVSimData() throws PhoneDevException;

    /**
     * Turn off VSim data connection
     */
    @Deprecated
    void turnOffVSimData() throws PhoneDevException;

    /**
     * Check if VSim data connection is in use
     */
    @Deprecated
    boolean isVSimDataInUse() throws PhoneDevException;

    /**
     * set default data subscription id
     *
     * @param subId sub id
     * @throws PhoneDevException error
     */
    void setDefaultDataSubId(int subId) throws PhoneDevException;

    /**
     * retrieve subId by slot id
     *
     * @param slotId slot id
     * @throws PhoneDevException error
     */
    int[] getSubId(int slotId) throws PhoneDevException;

    /**
     * get default data subscription id
     *
     * @throws PhoneDevException Phone exception
     */
    int getDefaultDataSubscriptionId() throws PhoneDevException;

    /**
     * get data connection preferred network type for current subId
     *
     * @return current network type
     * @throws PhoneDevException Phone exception
     */
    int getPreferredNetworkType() throws PhoneDevException;

    /**
     * get data roaming enable or not for current subId
     *
     * @param subId sub id
     * @return is or not for boolean
     * @throws PhoneDevException Phone exception
     */
    boolean getDataRoamingEnabled(int subId) throws PhoneDevException;

    /**
     * set data roaming enable or disable for current subId
     *
     * @param subId Sub id
     * @param type  Roaming type
     * @throws PhoneDevException Phone exception
     */
    void setDataRoamingEnabled(int subId, boolean type) throws PhoneDevException;

    /**
     * This and isSimCardLock take a slot id, while the roaming and network-selection calls take a
     * subscription id.
     */
    boolean isSimPresent(int slotId) throws PhoneDevException;

    /**
     * get SIM state for current slot idx
     *
     * @param slotId slot id
     * @return boolean
     * @throws PhoneDevException Phone exception
     */
    boolean isSimCardLock(int slotId) throws PhoneDevException;

    List<OperatorInfo> getCellNetworkScanResults(int subId) throws PhoneDevException;

    boolean setNetworkSelectionModeManual(int subId, OperatorInfo operator) throws PhoneDevException;

    void setNetworkSelectionModeAutomatic(int subId) throws PhoneDevException;

    /**
     * Unlike the roaming calls, this takes no subId, so it applies to whichever subscription is
     * current.
     */
    boolean setPreferredNetworkType(int networkType) throws PhoneDevException;

    /**
     * getSIMInfo has no slot argument. Use this variant when isDualSim is true.
     */
    String[] getSIMInfoWithSlotId(int slotId) throws PhoneDevException;

    boolean isDualSim() throws PhoneDevException;

    String[] getSIMInfo() throws PhoneDevException;

    /**
     * get uicc mode
     *
     * @return String uicc mode
     * @throws PhoneDevException PhoneDevException
     */
    String getUiccMode() throws PhoneDevException;

    /**
     * set uicc mode
     *
     * @param uiccMode uicc mode
     * @throws PhoneDevException PhoneDevException
     */
    void setUiccMode(String uiccMode) throws PhoneDevException;

    /**
     * @param isVoLteOn boolean status: on/off
     * @throws PhoneDevException
     */
    void enableVoLteMode(boolean isVoLteOn) throws PhoneDevException;

    /**
     * @param property a xml profile
     * @throws PhoneDevException
     */
    void updateShareProfile(String property) throws PhoneDevException;;

    /**
     * Off and state queries report through the same listener type, so one callback can serve all
     * three.
     */
    void turnOnVSimAndESimService(IVSimAndESimListener listener) throws PhoneDevException;

    void turnOffVSimAndESimService(IVSimAndESimListener listener) throws PhoneDevException;

    void getVSimAndESimServiceState(IVSimAndESimListener listener) throws PhoneDevException;



}
