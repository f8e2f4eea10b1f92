package ixritec.device.sdk.wisphonemanager;

import ixritec.device.sdk.core.PhoneException;

/**
 * Device radio and network controls; every call can throw PhoneException. The slot index for SIM
 * queries defaults to 0.
 */
public interface PhoneManager {
	
	 /**
	  * Forget saved wifi
	  * @throws PhoneException
	  */
	public void forgetSavedWifi() throws PhoneException;
	 /**
	  * <p>Description: set preferredNetwork type</p>
	  * @param Type
	  * @return
	  */
	 public boolean setPreferredNetworkType(int Type) throws PhoneException;
	 /**
	  * <p>Description: SimCard is locked</p>
	  * @param slotIndex default index is 0
	  * @return true Card lock
	  * @return false Sim card is not locked
	  */
	 public boolean isSimCardLock(int slotIndex) throws PhoneException;
	/**
	 * open or close airplane mode
	 * 
	 * @param enable
	 * @throws PhoneException
	 */
    public void enableAirplaneMode(boolean enable) throws PhoneException;
    /**
     * get AirplaneMode state
     * @return
     */
    public boolean isAirplaneModeEnable() throws PhoneException;
}
