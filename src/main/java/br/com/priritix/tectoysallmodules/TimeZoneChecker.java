/*
 * Reads the Android global auto_time_zone setting and reports whether it is on.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.provider.Settings;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

public final class TimeZoneChecker {
    public final Context context;

    public TimeZoneChecker(Context context) {
        this.context = context;
    }

    public boolean isAutoTimeZone() throws SPSysException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsAutoTimeZone started", null);
        try {
            String autoTimeZone = Settings.Global.getString(context.getContentResolver(), "auto_time_zone");
            // Only the exact string "1" counts as on; if the setting is absent the string is null,
            // equals throws NullPointerException, and the catch below handles it.
            return autoTimeZone.equals("1");
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "IsAutoTimeZone", new Exception(e.getMessage()));
            // Any failure, a missing setting included, is logged with its message and reported as
            // SERVICE_UNAVAILABLE rather than as false.
            throw new SPSysException(ESysReturnsSP.SERVICE_UNAVAILABLE);
        }
    }
}
