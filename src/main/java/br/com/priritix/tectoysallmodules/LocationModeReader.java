/*
 * Reads the device's location mode from Settings.Secure through the stored context's content
 * resolver. It logs each call and turns a missing setting into an SPSysException.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.provider.Settings;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public final class LocationModeReader {
    public final Context context;

    public LocationModeReader(Context context) {
        this.context = context;
    }

    /**
     * Returns the raw LOCATION_MODE value. If the setting does not exist, SERVICE_UNAVAILABLE is
     * thrown instead of returning a default.
     */
    public int getLocationMode() throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetLocationMode started", null);
        int locationMode;
        try {
            // getInt without a default throws SettingNotFoundException when the setting is absent
            // or not an integer. A present value is returned raw, for example 0 for
            // LOCATION_MODE_OFF or 3 for LOCATION_MODE_HIGH_ACCURACY.
            locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetLocationMode", new Exception(e.getMessage()));
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
        return locationMode;

    }
}
