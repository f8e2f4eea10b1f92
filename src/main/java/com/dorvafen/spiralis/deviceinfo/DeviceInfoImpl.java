/*
 * Exposes terminal information by delegating each call to the system module obtained once at
 * construction. Instances come only through getInstance, which is synchronized and creates the
 * object on the first call. Only the terminal info map can fail, and its system error is rethrown
 * as SPDeviceInfoException with the same code.
 */
package com.dorvafen.spiralis.deviceinfo;

import android.content.Context;

import com.dorvafen.spiralis.deviceinfo.enums.ETermInfoKeySP;
import com.dorvafen.spiralis.sys.SPSysException;
import com.dorvafen.spiralis.sys.SysImpl;

import java.util.Map;

/**
 * Terminal facts, as the system module reads them.
 */
public class DeviceInfoImpl implements SPIDeviceInfo {
    private static DeviceInfoImpl deviceInfo;
    private final SysImpl sys;

    private DeviceInfoImpl(Context context) {
        sys = SysImpl.getInstance(context);
    }

    public static synchronized DeviceInfoImpl getInstance(Context context) {
        if (deviceInfo == null) {
            deviceInfo = new DeviceInfoImpl(context);
        }
        return deviceInfo;
    }

    @Override
    public Map<ETermInfoKeySP, String> getTermInfoSP() throws SPDeviceInfoException {
        try {
            return sys.getTermInfoSP();
        } catch (SPSysException e) {
            throw new SPDeviceInfoException(e.getCodeError());
        }
    }

    @Override
    public String getCPUTemperatureSP() {
        return sys.getCPUTemperatureSP();
    }

    @Override
    public String getCPUUsageSP() {
        return sys.getCPUUsageSP();
    }
}
