package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's LanProxyInfo: the Ethernet proxy. */
public class LanProxyInfo {
    private int type;
    private String host;
    private int port;
    private String exclusionList;
    private String pac;

    public void setType(int type) {
        this.type = type;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public void setExclusionList(String exclusionList) {
        this.exclusionList = exclusionList;
    }

    public void setPac(String pac) {
        this.pac = pac;
    }
}
