package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's VisitItem: an app's visits to one address. */
public class VisitItem {
    private final String pkgName;
    private final String ipAddr;
    private final int count;

    public VisitItem(String pkgName, String ipAddr, int count) {
        this.pkgName = pkgName;
        this.ipAddr = ipAddr;
        this.count = count;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public int getCount() {
        return count;
    }
}
