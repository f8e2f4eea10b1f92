/*
 * Mutable record of one APN entry, carried inside an APN. Every field has a getter and a setter,
 * and neither validates or converts the value.
 */
package br.com.brariren.commmanager;

/**
 * The sixteen fields of one APN entry.
 */
public class ApnInfo {
    private String apn;
    private String apnCarrier;
    /**
     * authtype is the only int field, so an unset entry reports 0 for it while every String field
     * starts as null.
     */
    private int authtype;
    /**
     * mcc and mnc are kept as strings, so leading zeros survive: an mnc of "05" stays two
     * characters rather than becoming 5.
     */
    private String mcc;
    private String mnc;
    private String mmsc;
    private String mmsProxy;
    /**
     * mmsport and port are strings too, so nothing here checks that they are numeric or in range.
     */
    private String mmsport;
    private String port;
    private String proxy;
    private String protocol;
    private String roamingProtocol;
    private String server;
    private String type;
    private String user;
    /**
     * user and password are stored and returned exactly as given.
     */
    private String password;

    public String getApn() {
        return apn;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getApnCarrier() {
        return apnCarrier;
    }

    public void setApnCarrier(String apnCarrier) {
        this.apnCarrier = apnCarrier;
    }

    public int getAuthtype() {
        return authtype;
    }

    public void setAuthtype(int authtype) {
        this.authtype = authtype;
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

    public String getMmsc() {
        return mmsc;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    public String getMmsProxy() {
        return mmsProxy;
    }

    public void setMmsProxy(String mmsProxy) {
        this.mmsProxy = mmsProxy;
    }

    public String getMmsport() {
        return mmsport;
    }

    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getProxy() {
        return proxy;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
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

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
}
