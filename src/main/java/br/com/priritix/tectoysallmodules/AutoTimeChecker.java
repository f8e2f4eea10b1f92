/*
 * Reads Android's global automatic-time setting and reports it as a boolean to the SP system
 * layer, logging each call. Any failure while reading is logged and turned into an SPSysException
 * carrying SERVICE_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.provider.Settings;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public final class AutoTimeChecker {
    /**
     * Supplies the content resolver used for each settings lookup.
     */
    public final Context context;

    public AutoTimeChecker(Context context) {
        this.context = context;
    }

    /**
     * Returns true only when the global auto_time setting is exactly "1". A missing setting
     * returns null, and the resulting NullPointerException surfaces as SERVICE_UNAVAILABLE.
     */
    public boolean isAutoTimeEnabled() throws SPSysException {
        final String LOG_TAG = "IsAutoTime";
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, LOG_TAG + " started", null);
        try {
            // The string comparison is exact, so a stored value such as "0" or " 1" yields false
            // rather than an error.
            return Settings.Global.getString(context.getContentResolver(), "auto_time").equals("1");
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys,
                    LOG_TAG,
                    new Exception(e.getMessage()));
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
    }
}
