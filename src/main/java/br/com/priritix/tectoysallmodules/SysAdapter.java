/*
 * Reads the device's location mode from secure system settings for the SP sys module. It refuses
 * with a service-unavailable error when no sys instance was supplied; otherwise the ISys instance
 * is only checked for presence, and the value comes straight from Settings.Secure.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.provider.Settings;

import br.com.brariren.sys.ISys;
import br.com.brariren.sys.impl.Sys;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.sys.SPSysException;
import br.com.calmeza.sys.enums.ESysReturnsSP;

import lombok.SneakyThrows;

/**
 * Reads system settings for the SP sys module.
 */
public final class SysAdapter {

    public final ISys sys;

    public SysAdapter(Sys sys) {
        this.sys = sys;
    }

    /**
     * SneakyThrows lets the checked SPSysException from the catch block leave this method without
     * a throws clause.
     */
    @SneakyThrows
    public int getLocationMode(Context context) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetLocationMode started", null);
        ISys sys = this.sys;
        if (sys == null) {
            PosLogHelper.throwServiceUnavailable("GetLocationMode");
            // Unreachable: the helper above always throws
            throw null;
        }

        try {
            return Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPSys, "GetLocationMode", new Exception(e.getMessage()));
            throw new SPSysException(ESysReturnsSP.GENERIC_ERROR.getCod(), ESysReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }
}
