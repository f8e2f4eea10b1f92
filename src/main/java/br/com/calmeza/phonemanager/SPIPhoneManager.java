package br.com.calmeza.phonemanager;

import android.telephony.PhoneStateListener;

import java.util.List;

/**
 * SPIPhoneManager provides an interface for interacting with the device's phone management features.
 * It includes methods for handling SIM cards, network settings, airplane mode, and more.
 */
public interface SPIPhoneManager {

    /**
     * Sets the preferred network type.
     *
     * @param type The preferred network type to be set.
     * @return true if the operation was successful, false otherwise.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public boolean setPreferredNetworkTypeSP(int type) throws SPPhoneException;

    /**
     * Sets the subscription ID used for data transactions. Only available for dual-SIM devices.
     *
     * @param subId The subscription ID.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public void setDefaultDataSubIdSP(int subId) throws SPPhoneException;

    /**
     * Checks if the device is dual SIM.
     *
     * @return true if the device is dual SIM, false otherwise.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public boolean isDualSimSP() throws SPPhoneException;

    /**
     * Lists the available operators.
     *
     * @param subId The subscription ID of the phone card.
     * @return A list of operators.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public List<SPOperatorInfo> getCellNetworkScanResultsSP(int subId) throws SPPhoneException;

    /**
     * Gets the subscription ID of the specified phone card. Only available for dual-SIM devices.
     *
     * @param slotId The physical slot ID of the phone card.
     * @return An array with the subscription IDs.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public int[] getSubIdSP(int slotId) throws SPPhoneException;

    /**
     * Checks if data roaming is enabled.
     *
     * @param subId The subscription ID of the phone card.
     * @return true if data roaming is enabled, false otherwise.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public boolean getDataRoamingEnabledSP(int subId) throws SPPhoneException;

    /**
     * Sets data roaming as enabled or disabled.
     *
     * @param subId   The subscription ID of the phone card.
     * @param enabled true to enable data roaming, false to disable.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public void setDataRoamingEnabledSP(int subId, boolean enabled) throws SPPhoneException;

    /**
     * Forgets the saved Wi-Fi network and connects to another.
     *
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public void forgetSavedWifiSP() throws SPPhoneException;

    /**
     * Checks if the carrier has been locked, requiring a network unlock password (NCK).
     *
     * @param subId The subscription ID of the phone card.
     * @return true if the carrier is locked, false otherwise.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public boolean isSimCardLockSP(int subId) throws SPPhoneException;

    /**
     * Checks if airplane mode is enabled.
     *
     * @return true if airplane mode is enabled, false otherwise.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public boolean isAirplaneModeEnableSP() throws SPPhoneException;

    /**
     * Enables or disables airplane mode.
     *
     * @param enabled true to enable airplane mode, false to disable.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    public void enableAirplaneModeSP(boolean enabled) throws SPPhoneException;

    /**
     * Registers a PhoneStateListener to listen for changes in the phone state.
     *
     * @param listener The callback object to which events should be sent.
     * @param events   The events to be listened for.
     * @param subId    The SIM card identifier.
     * @deprecated No longer valid.
     * @throws SPPhoneException If an error occurs during the operation.
     */
    @Deprecated(since = "1.7.0", forRemoval = true)
    public void listenPhoneStateSP(PhoneStateListener listener, int events, int subId) throws SPPhoneException;

}
