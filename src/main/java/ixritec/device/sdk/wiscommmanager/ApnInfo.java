/*
 * Holds one APN record: sixteen string fields and an int authtype. It can be sent through an
 * Android Parcel. writeToParcel writes the fields in declaration order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. The public constants
 * are string keys named after the fields.
 */
package ixritec.device.sdk.wiscommmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class ApnInfo implements Parcelable {
    public static final String APN_CARRIER_NAME = "apnCarrier";//APN name to show
    public static final String APN_NAME = "apn";
    /**
     * This key is lower-case authtype, while APN.getApnByte writes the element name authType. The
     * two sets of names differ in case here and for MMSPORT, so they cannot be swapped for each
     * other.
     */
    public static final String AUTH_TYPE = "authtype";
    public static final String ID = "id";
    public static final String MCC = "mcc";
    public static final String MMSC = "mmsc";
    public static final String MMSPORT = "mmsport";
    public static final String MMSPROXY = "mmsProxy";
    public static final String MNC = "mnc";
    public static final String PASSWORD = "password";
    public static final String PORT = "port";
    public static final String PROTOCOL = "protocol";
    public static final String PROXY = "proxy";
    public static final String ROAMING_PROTOCOL = "roamingProtocol";
    public static final String SERVER = "server";
    public static final String TYPE = "type";
    public static final String USER = "user";


    private String apnCarrier;
    private String apn;
    /**
     * Starts at 0 when it is never set, while every string field starts as null.
     */
    private int authtype;
    private String id;
    private String mcc;
    private String mmsc;
    private String mmsport;
    private String mmsProxy;
    private String mnc;
    private String password;
    private String port;
    private String protocol;
    private String proxy;
    private String roamingProtocol;
    private String server;
    private String type;
    private String user;

    /**
     * The Parcelable framework uses CREATOR to rebuild objects. createFromParcel hands the parcel
     * to the Parcel constructor, and newArray returns an array of nulls of the requested size.
     */
    public static final Creator<ApnInfo> CREATOR = new Creator<ApnInfo>() {

        @Override
        public ApnInfo createFromParcel(Parcel source) {
            return new ApnInfo(source);
        }

        @Override
        public ApnInfo[] newArray(int size) {
            return new ApnInfo[size];
        }
    };

    /**
     * Leaves all strings null and authtype at 0 until the setters are called.
     */
    public ApnInfo() {
    }

    /**
     * The reads must match writeToParcel one for one in order and type. Parcel values carry no
     * names, so an added, dropped, or reordered field shifts every later value into the wrong
     * field. For example, swapping apn and apnCarrier here would swap them on the receiving side.
     */
    public ApnInfo(Parcel in) {
        apnCarrier = in.readString();
        apn = in.readString();
        authtype = in.readInt();
        id = in.readString();
        mcc = in.readString();
        mmsc = in.readString();
        mmsport = in.readString();
        mmsProxy = in.readString();
        mnc = in.readString();
        password = in.readString();
        port = in.readString();
        protocol = in.readString();
        proxy = in.readString();
        roamingProtocol = in.readString();
        server = in.readString();
        type = in.readString();
        user = in.readString();
    }

    public void setApnCarrier(String apnCarrier) {
        this.apnCarrier = apnCarrier;
    }

    public String getApnCarrier() {
        return this.apnCarrier;
    }

    public void setApn(String apn) {
        this.apn = apn;
    }

    public String getApn() {
        return this.apn;
    }

    /**
     * The setter is spelled setAuthtype while the getter is getAuthType. Code that pairs accessors
     * by name will not match them.
     */
    public void setAuthtype(int authType) {
        this.authtype = authType;
    }

    public int getAuthType() {
        return this.authtype;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public String getMcc() {
        return this.mcc;
    }

    public void setMmsc(String mmsc) {
        this.mmsc = mmsc;
    }

    public String getMmsc() {
        return this.mmsc;
    }

    /**
     * As with authtype, the setter here is setMmsport and the getter is getMmsPort.
     */
    public void setMmsport(String mmsport) {
        this.mmsport = mmsport;
    }

    public String getMmsPort() {
        return this.mmsport;
    }

    public void setMmsProxy(String mmsProxy) {
        this.mmsProxy = mmsProxy;
    }

    public String getMmsProxy() {
        return this.mmsProxy;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public String getMnc() {
        return this.mnc;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return this.password;
    }

    public void setPort(String port) {
        this.port = port;
    }

    public String getPort() {
        return this.port;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public String getProtocol() {
        return this.protocol;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public String getProxy() {
        return this.proxy;
    }

    public void setRoamingProtocol(String roamingProtocol) {
        this.roamingProtocol = roamingProtocol;
    }

    public String getRoamingProtocol() {
        return this.roamingProtocol;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getServer() {
        return this.server;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getType() {
        return this.type;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public String getUser() {
        return this.user;
    }

    /**
     * Writes fields in declaration order, with authtype as an int in third place. The flags
     * argument is not read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(apnCarrier);
        dest.writeString(apn);
        dest.writeInt(authtype);
        dest.writeString(id);
        dest.writeString(mcc);
        dest.writeString(mmsc);
        dest.writeString(mmsport);
        dest.writeString(mmsProxy);
        dest.writeString(mnc);
        dest.writeString(password);
        dest.writeString(port);
        dest.writeString(protocol);
        dest.writeString(proxy);
        dest.writeString(roamingProtocol);
        dest.writeString(server);
        dest.writeString(type);
        dest.writeString(user);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel holds only strings and an int, with no file descriptors.
        return 0;
    }

}
