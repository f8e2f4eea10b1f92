/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): terminal identity,
 * read from the system properties (ro.serialno, ro.xgd.firmware.version) with Build as fallback.
 */
package com.dorvovan.oaf.apiv3;

import android.os.Build;

public class DeviceInfo {
    public String getSn() {
        return Utils.getProperty("ro.serialno", Build.SERIAL);
    }

    public String getVendor() {
        return Build.MANUFACTURER;
    }

    public String getModel() {
        return Build.MODEL;
    }

    public String getFirmWareVer() {
        return Utils.getProperty("ro.xgd.firmware.version", Build.DISPLAY);
    }

    public String getFirmWareFullVersion() {
        return Utils.getProperty("ro.xgd.firmware.version", Build.DISPLAY);
    }
}
