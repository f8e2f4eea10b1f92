package com.pax.neptunelite.device;

import com.pax.dal.IBase;
import com.pax.dal.entity.BaseExInfo;
import com.pax.dal.exceptions.BaseDevException;

import java.io.File;

/** Stand-in for a PAX terminal's charging base: present or not, with its firmware version. */
public class BaseDevice implements IBase {
    public boolean present = true;
    private String monitorVersion = "1.00";

    @Override
    public void baseReboot() {
        check();
    }

    @Override
    public BaseExInfo getBaseExInfo() {
        check();
        return new BaseExInfo("0820000001B", "EX0820000001B", "BASE-01", "00:11:22:33:44:55", "V1", "1.00", monitorVersion, "GB2312");
    }

    /** Flashes the file named like "base_2.10.bin": the version comes from the name. */
    @Override
    public void updateBaseFirmware(String path) {
        check();
        File file = new File(path);
        if (!file.isFile()) {
            throw new BaseDevException(-2, "firmware file not found: " + path);
        }
        String name = file.getName().replaceAll("\\.[^.]*$", "");
        monitorVersion = name.contains("_") ? name.substring(name.lastIndexOf('_') + 1) : name;
    }

    private void check() {
        if (!present) {
            throw new BaseDevException(1, "not on base");
        }
    }
}
