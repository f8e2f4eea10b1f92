package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's BaseExInfo: the charging base's identity. */
public class BaseExInfo {
    private final String sn;
    private final String exsn;
    private final String pn;
    private final String mac;
    private final String board;
    private final String bootVersion;
    private final String monitorVersion;
    private final String fontInfo;

    public BaseExInfo(String sn, String exsn, String pn, String mac, String board, String bootVersion, String monitorVersion, String fontInfo) {
        this.sn = sn;
        this.exsn = exsn;
        this.pn = pn;
        this.mac = mac;
        this.board = board;
        this.bootVersion = bootVersion;
        this.monitorVersion = monitorVersion;
        this.fontInfo = fontInfo;
    }

    public String getSn() {
        return sn;
    }

    public String getExsn() {
        return exsn;
    }

    public String getPn() {
        return pn;
    }

    public String getMac() {
        return mac;
    }

    public String getBoard() {
        return board;
    }

    public String getBootVersion() {
        return bootVersion;
    }

    public String getMonitorVersion() {
        return monitorVersion;
    }

    public String getFontInfo() {
        return fontInfo;
    }
}
