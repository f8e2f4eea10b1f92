/*
 * Three String fields for the base with plain accessors; each stays null until its setter runs,
 * and no format is checked.
 */
package br.com.brariren.sys;

/**
 * Identity of the base the terminal sits on.
 */
public class BaseInfo {
    private String mac;
    private String pn;
    private String sn;

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getPn() {
        return pn;
    }

    public void setPn(String pn) {
        this.pn = pn;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }
}
