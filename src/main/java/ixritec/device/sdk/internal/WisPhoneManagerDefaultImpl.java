/*
 * Handles airplane-mode, saved-Wi-Fi, SIM-lock and network-type requests by logging them under
 * "PolicyDefault" and returning false or nothing, without changing the radio state. Each call is
 * independent of the others.
 */
package ixritec.device.sdk.internal;

import android.util.Log;

import ixritec.device.sdk.wisphonemanager.PhoneManager;

public class WisPhoneManagerDefaultImpl implements PhoneManager {

  
    @Override
    public boolean isAirplaneModeEnable() {
        Log.d("PolicyDefault", "isAirplaneModeEnable");
        // False even after enableAirplaneMode(true), since no state is kept.
        return false;
    }

    @Override
    public void enableAirplaneMode(boolean enable) {
        Log.d("PolicyDefault", "enableAirplaneMode -> "+enable);

    }

    @Override
    public void forgetSavedWifi() {
        Log.d("PolicyDefault", "forgetSavedWifi");
    }

    

    @Override
    public boolean isSimCardLock(int subId) {
        Log.d("PolicyDefault", "subId = "+subId+" isSimCardLock?");
        // False for any subscription id, valid or not.
        return false;
    }

    @Override
    public boolean setPreferredNetworkType(int type) {
        Log.i("PolicyDefault", "setPreferredNetworkType for default card = "+ type);
        // False for every type value, and nothing is changed on the default card.
        return false;
    }
    
}
