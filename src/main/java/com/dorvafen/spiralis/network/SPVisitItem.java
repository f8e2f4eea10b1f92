/*
 * Immutable record set once by its constructor, as returned by SPINetwork's visit queries; in
 * NetworkImpl those queries always throw, so it builds none.
 */
package com.dorvafen.spiralis.network;

/**
 * One address an app visited and how many times.
 */
public class SPVisitItem {

    private final String ipAddrSP;
    private final String pkgNameSP;
    private final int countSP;

    public SPVisitItem(String ipAddrSP, String pkgNameSP, int countSP) {
        this.ipAddrSP = ipAddrSP;
        this.pkgNameSP = pkgNameSP;
        this.countSP = countSP;
    }

    public String getIpAddrSP() {
        return ipAddrSP;
    }

    public String getPkgNameSP() {
        return pkgNameSP;
    }

    public int getCountSP() {
        return countSP;
    }
}
