package br.com.brariren.phonemanager;

import android.telephony.PhoneStateListener;

import java.util.List;

/**
 * Contract for controlling the device's radios and SIM cards. Every method reports failure through
 * PhoneException, with codes from PhoneManagerErrorCode.
 */
public interface IPhoneManager {

    /**
     * ENABLE OR DISABLE AIRPLANE MODE.
     *
     * @param enable TRUE ENABLE, FALSE DISABLE
     * @throws PhoneException
     */
    public abstract void enableAirplaneMode(boolean enable) throws PhoneException;

    /**
     * REMOVE ALL AVAILABLE WIRELESSS NETWORKS THAT HAS BEEN SAVED ON DEVICE. USE CAREFULLY.
     *
     * @throws PhoneException
     */
    public abstract void forgetSavedWifi() throws PhoneException;

    /**
     * GET LIST OF AVAILABLE CELLULAR NETWORKS
     *
     * @param slotId SIM CARD SLOT
     * @throws PhoneException
     */
    public abstract List<OperatorInfo> getCellNetworkScanResults(int slotId) throws PhoneException;


    /**
     * Takes a subscription id, not a slot index; getSubId maps a slot to its ids.
     */
    public abstract boolean getDataRoamingEnabled(int subId) throws PhoneException;

    /**
     * RETURN THE SUBIDS OF THE SIM CARD SLOT
     *
     * @param slotId SIM CARD SLOT
     * @throws PhoneException
     */
    public abstract int[] getSubId(int slotId) throws PhoneException;

    /**
     * VERIFY STATUS OF AIRPLANE MODE
     *
     * @return TRUE - IN OPERATION FALSE - INATIVE
     * @throws PhoneException
     */
    public abstract boolean isAirplaneModeEnable() throws PhoneException;

    /**
     * Reports whether the device has two SIM slots, which decides the slot ids worth passing
     * elsewhere.
     */
    public abstract boolean isDualSim() throws PhoneException;

    /**
     * CHECKS IF SELECTED SIM CARD (SLOTID) IS LOCKED
     *
     * @param slotId SIM CARD SLOT
     * @return TRUE - LOCKED FALSE - NOT LOCKED
     * @throws PhoneException
     */
    public abstract boolean isSimCardLock(int slotId) throws PhoneException;

    /**
     * Reports whether the virtual SIM is carrying mobile data.
     */
    public abstract boolean isVSimDataInUse() throws PhoneException;



    /**
     * SUBSCRIBES PHONE STATE LISTENER
     *
     * @param listener
     * @param events
     * @param subID
     * @throws PhoneException
     */
    public abstract void listenPhoneState(PhoneStateListener listener, int events, int subID) throws PhoneException;


    /**
     * Turns data roaming on or off for one subscription id, not a slot.
     */
    public abstract void setDataRoamingEnabled(int subId, boolean enable) throws PhoneException;

    /**
     * SET DEFAULT DATA (INTERNET)
     *
     * @param subId Android defined
     * @throws PhoneException
     */
    public abstract void setDefaultDataSubId(int subId) throws PhoneException;

    /**
     * Sets the preferred cellular network type.
     */
    public abstract boolean setPreferredNetworkType(int subId, int networkType)
            throws PhoneException;

    /**
     * TURN OFF VSIM
     *
     * @throws PhoneException
     */
    public abstract void turnOffVSimData() throws PhoneException;

    /**
     * TURN ON VSIM
     *
     * @throws PhoneException
     */
    public abstract void turnOnVSimData() throws PhoneException;

}
