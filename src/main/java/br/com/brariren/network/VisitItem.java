/*
 * One address an app visited and how many times, with no setters. Network makes one for each entry
 * of a visit record's map.
 */
package br.com.brariren.network;

public class VisitItem {

    private String ipAddress;

    private String pkgName;

    private int visitCount;

    public VisitItem(String ipAddress, String pkgName, int visitCount) {
        this.ipAddress = ipAddress;
        this.pkgName = pkgName;
        this.visitCount = visitCount;
    }

    public int getCount() {
        return visitCount;
    }

    public String getIpAddr() {
        return ipAddress;
    }

    public String getPkgName() {
        return pkgName;
    }
}
