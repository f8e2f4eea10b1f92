/*
 * Declares the phone operations: airplane mode, saved Wi-Fi, cell network scans, data roaming,
 * subscription ids, SIM lock, phone state listening, preferred network type and VSim data, with
 * every method able to throw SPPhoneException.
 */
package com.dorvafen.spiralis.phonemanager;

import android.content.Context;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import java.util.List;
import java.util.Map;

public interface SPIPhoneManager {

    void enableAirplaneModeSP(boolean state) throws SPPhoneException;

    void forgetSavedWifiSP() throws SPPhoneException;

    /**
     * Scan results come back as SPOperatorInfo objects, each holding one of the four SPState
     * values.
     */
    List<SPOperatorInfo> getCellNetworkScanResultsSP(int index) throws SPPhoneException;

    boolean getDataRoamingEnabledSP(int index) throws SPPhoneException;

    int[] getSubIdSP(int slotIndex) throws SPPhoneException;

    boolean isAirplaneModeEnableSP() throws SPPhoneException;

    boolean isDualSimSP() throws SPPhoneException;

    boolean isSimCardLockSP(int subId) throws SPPhoneException;

    boolean isVSimDataInUseSP() throws SPPhoneException;

    void listenPhoneStateSP(PhoneStateListener listener, int events, int index) throws SPPhoneException;

    void setDataRoamingEnabledSP(int index, boolean enable) throws SPPhoneException;

    void setDefaultDataSubIdSP(int index) throws SPPhoneException;

    boolean setPreferredNetworkTypeSP(int lteMode) throws SPPhoneException;

    /**
     * Paired with turnOnVSimDataSP; isVSimDataInUseSP reads the resulting state.
     */
    void turnOffVSimDataSP() throws SPPhoneException;

    void turnOnVSimDataSP() throws SPPhoneException;
}
