package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's LanProxyInfo: the Ethernet proxy. */
public class LanProxyInfo {
    private int type;
    private String host;
    private int port;
    private String exclusionList;
    private String pac;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getExclusionList() {
        return exclusionList;
    }

    public void setExclusionList(String exclusionList) {
        this.exclusionList = exclusionList;
    }

    public String getPac() {
        return pac;
    }

    public void setPac(String pac) {
        this.pac = pac;
    }
}
