/*
 * Source of terminal facts: an info map keyed by ETermInfoKeySP, plus CPU temperature and usage as
 * strings.
 */
package com.dorvafen.spiralis.deviceinfo;

import com.dorvafen.spiralis.deviceinfo.enums.ETermInfoKeySP;

import java.util.Map;

public interface SPIDeviceInfo {
    Map<ETermInfoKeySP, String> getTermInfoSP() throws SPDeviceInfoException;

    String getCPUTemperatureSP();

    String getCPUUsageSP();
}
