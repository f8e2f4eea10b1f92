/*
 * Holds printer base details: board, boot and monitor versions, serial numbers, font info, MAC and
 * part number. Setters store values without checks and getters return them, with null for anything
 * unset.
 */
package br.com.brariren.base;

/**
 * Information about the printer base.
 */
public class BaseExInfo {
    private String board;
    private String bootVersion;
    private String exsn;
    private String fontInfo;
    private String mac;
    private String monitorVersion;
    private String pn;
    private String sn;

    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

    /**
     * bootVersion, exsn and monitorVersion have getters but no setters in this class, so here they
     * read as null.
     */
    public String getBootVersion() {
        return bootVersion;
    }

    public String getExsn() {
        return exsn;
    }

    public String getFontInfo() {
        return fontInfo;
    }

    public void setFontInfo(String fontInfo) {
        this.fontInfo = fontInfo;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getMonitorVersion() {
        return monitorVersion;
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
