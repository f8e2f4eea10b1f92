package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's BaseInfo: the base's serial, part number and MAC. */
public class BaseInfo {
    private final String sn;
    private final String pn;
    private final String mac;

    public BaseInfo(String sn, String pn, String mac) {
        this.sn = sn;
        this.pn = pn;
        this.mac = mac;
    }

    public String getSn() {
        return sn;
    }

    public String getPn() {
        return pn;
    }

    public String getMac() {
        return mac;
    }
}
