/*
 * Plain holder of three strings for the base, the type getBaseInfoSP returns; each is null until
 * its setter runs.
 */
package com.dorvafen.spiralis.sys;

/**
 * Serial number, part number and MAC address of the base.
 */
public class SPBaseInfo {

    private String snSP;
    private String pnSP;
    /**
     * Kept as a string with no format check.
     */
    private String macSP;

    public String getSnSP() {
        return snSP;
    }

    public void setSnSP(String snSP) {
        this.snSP = snSP;
    }

    public String getPnSP() {
        return pnSP;
    }

    public void setPnSP(String pnSP) {
        this.pnSP = pnSP;
    }

    public String getMacSP() {
        return macSP;
    }

    public void setMacSP(String macSP) {
        this.macSP = macSP;
    }
}
