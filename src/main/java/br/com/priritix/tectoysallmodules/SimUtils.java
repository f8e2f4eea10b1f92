/*
 * Reports whether the SIM is ready by comparing the TelephonyManager SIM state with
 * SIM_STATE_READY, treating a SecurityException as not ready.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.telephony.TelephonyManager;

public abstract class SimUtils {
    public static boolean isSimReady(Context context) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY;
        } catch (SecurityException e) {
            return false;
        }
    }
}
