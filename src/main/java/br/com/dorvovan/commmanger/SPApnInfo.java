/*
 * Carries one APN entry field by field, with every column held as a String except authType, which
 * is an int. No setter validates or converts, so number-like columns such as port, mcc and mnc
 * stay text, and every String is null until set.
 */
package br.com.dorvovan.commmanger;

/**
 * One APN as the telephony carriers table holds it (columns _id, name, apn, proxy, port, user,
 * password, server, mmsc, mmsproxy, mmsport, mcc, mnc, type, protocol, roaming_protocol, authtype).
 */
public class SPApnInfo {
    /**
     * The row id is kept as text, not as a number.
     */
    private String id;
    private String apnCarrier;
    private String apn;
    private String proxy;
    private String port;
    private String user;
    /**
     * Stored and returned as a plain String, exactly as the caller set it.
     */
    private String password;
    private String server;
    private String mmsc;
    private String mmsproxy;
    private String mmsport;
    /**
     * mcc and mnc are text, so a value such as 05 keeps its leading zero.
     */
    private String mcc;
    private String mnc;
    private String type;
    private String protocol;
    private String roamingProtocol;
    /**
     * The only int field. It defaults to 0 rather than null, so an unset auth type cannot be told
     * apart from a stored 0.
     */
    private int authType;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getApnCarrier() {
        return apnCarrier;
    }

    public void setApnCarrier(String apnCarrier) {
        this.apnCarrier = apnCarrier;
    }

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getMmsc() {
        return mmsc;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    public String getMmsproxy() {
        return mmsproxy;
    }

    public void setMmsproxy(String mmsproxy) {
        this.mmsproxy = mmsproxy;
    }

    public String getMmsport() {
        return mmsport;
    }

    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public String getMcc() {
        return mcc;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getRoamingProtocol() {
        return roamingProtocol;
    }

    public void setRoamingProtocol(String roamingProtocol) {
        this.roamingProtocol = roamingProtocol;
    }

    public int getAuthType() {
        return authType;
    }

    /**
     * Stores any int with no range check.
     */
    public void setAuthType(int authType) {
        this.authType = authType;
    }
}
