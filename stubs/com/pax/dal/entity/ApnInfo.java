package com.pax.dal.entity;

import java.util.Map;

/** Stand-in for the PAX DAL SDK's ApnInfo: one APN entry, built from the attributes of an apns XML entry. */
public class ApnInfo {
    private final Map<String, String> attributes;

    public ApnInfo(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public String getApn() {
        return attributes.get("apn");
    }

    public String getProxy() {
        return attributes.get("proxy");
    }

    public String getPort() {
        return attributes.get("port");
    }

    public String getUser() {
        return attributes.get("user");
    }

    public String getPassword() {
        return attributes.get("password");
    }

    public String getServer() {
        return attributes.get("server");
    }

    public String getMmsc() {
        return attributes.get("mmsc");
    }

    public String getMmsproxy() {
        return attributes.get("mmsproxy");
    }

    public String getMmsport() {
        return attributes.get("mmsport");
    }

    public String getMcc() {
        return attributes.get("mcc");
    }

    public String getMnc() {
        return attributes.get("mnc");
    }

    public int getAuthType() {
        String authType = attributes.get("authtype");
        return authType == null || !authType.matches("-?\\d+") ? -1 : Integer.parseInt(authType);
    }

    public String getType() {
        return attributes.get("type");
    }

    public String getProtocol() {
        return attributes.get("protocol");
    }

    public String getRoamingProtocol() {
        return attributes.get("roaming_protocol");
    }
}
