package com.pax.dal;

import com.pax.dal.entity.BaseExInfo;

/** Stand-in for the PAX DAL SDK's IBase: the charging base. Failures throw BaseDevException. */
public interface IBase {
    void baseReboot();

    BaseExInfo getBaseExInfo();

    void updateBaseFirmware(String path);
}
