/*
 * Mutable bean passed to setLanProxyInfoSP; it stores host, port, PAC, type and exclusion list as
 * given, with no validation.
 */
package com.dorvafen.spiralis.commmanager;

/**
 * Proxy of the LAN connection.
 */
public class SPLanProxyInfo {

    private String hostSP;
    /**
     * Int that defaults to 0 until set, with no range check.
     */
    private int portSP;
    private String pacSP;
    /**
     * A bare int; this class defines no constants for its values.
     */
    private int typeSP;
    /**
     * Held as one string rather than a list, so its item format is not defined here.
     */
    private String exclusionListSP;

    public String getHostSP() {
        return hostSP;
    }

    public void setHostSP(String hostSP) {
        this.hostSP = hostSP;
    }

    public int getPortSP() {
        return portSP;
    }

    public void setPortSP(int portSP) {
        this.portSP = portSP;
    }

    public String getPacSP() {
        return pacSP;
    }

    public void setPacSP(String pacSP) {
        this.pacSP = pacSP;
    }

    public int getTypeSP() {
        return typeSP;
    }

    public void setTypeSP(int typeSP) {
        this.typeSP = typeSP;
    }

    public String getExclusionListSP() {
        return exclusionListSP;
    }

    public void setExclusionListSP(String exclusionListSP) {
        this.exclusionListSP = exclusionListSP;
    }
}
