package ixritec.device.sdk.wiscommmanager;

import android.content.Context;

/**
 * Every accessor reads through the wrapped ApnInfo, so wrapping null makes getApnByte and toString
 * throw NullPointerException.
 */
public class APN {

    private ApnInfo mApnInfo;

    public APN(ApnInfo apnInfo) {
        mApnInfo = apnInfo;
    }

    public ApnInfo getApnInfo() {
        return mApnInfo;
    }

    /**
     * Values are inserted as-is, so a null field shows up as the text "null", and the int authType
     * prints as a number. The root element and one child are both named apn. The context argument
     * is not read.
     */
    public byte[] getApnByte(Context context) {
        String builder = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<apn>" +
                "<apnCarrier>" + mApnInfo.getApnCarrier() + "</apnCarrier>" +
                "<apn>" + mApnInfo.getApn() + "</apn>" +
                "<authType>" + mApnInfo.getAuthType() + "</authType>" +
                "<id>" + mApnInfo.getId() + "</id>" +
                "<mcc>" + mApnInfo.getMcc() + "</mcc>" +
                "<mmsc>" + mApnInfo.getMmsc() + "</mmsc>" +
                "<mmsPort>" + mApnInfo.getMmsPort() + "</mmsPort>" +
                "<mmsProxy>" + mApnInfo.getMmsProxy() + "</mmsProxy>" +
                "<mnc>" + mApnInfo.getMnc() + "</mnc>" +
                "<password>" + mApnInfo.getPassword() + "</password>" +
                "<port>" + mApnInfo.getPort() + "</port>" +
                "<protocol>" + mApnInfo.getProtocol() + "</protocol>" +
                "<proxy>" + mApnInfo.getProxy() + "</proxy>" +
                "<roamingProtocol>" + mApnInfo.getRoamingProtocol() + "</roamingProtocol>" +
                "<server>" + mApnInfo.getServer() + "</server>" +
                "<type>" + mApnInfo.getType() + "</type>" +
                "<user>" + mApnInfo.getUser() + "</user>" +
                "</apn>";

        // getBytes() uses the platform default charset, which is UTF-8 on Android and matches the
        // encoding declared in the header.
        return builder.getBytes();
    }

    @Override
    public String toString() {
        // authType is the only unquoted value because it is an int; all other fields print inside
        // single quotes.
        return "APN{" +
                "apnCarrier='" + mApnInfo.getApnCarrier() + '\'' +
                ", apn='" + mApnInfo.getApn() + '\'' +
                ", authType=" + mApnInfo.getAuthType() +
                ", id='" + mApnInfo.getId() + '\'' +
                ", mcc='" + mApnInfo.getMcc() + '\'' +
                ", mmsc='" + mApnInfo.getMmsc() + '\'' +
                ", mmsPort='" + mApnInfo.getMmsPort() + '\'' +
                ", mmsProxy='" + mApnInfo.getMmsProxy() + '\'' +
                ", mnc='" + mApnInfo.getMnc() + '\'' +
                ", password='" + mApnInfo.getPassword() + '\'' +
                ", port='" + mApnInfo.getPort() + '\'' +
                ", protocol='" + mApnInfo.getProtocol() + '\'' +
                ", proxy='" + mApnInfo.getProxy() + '\'' +
                ", roamingProtocol='" + mApnInfo.getRoamingProtocol() + '\'' +
                ", server='" + mApnInfo.getServer() + '\'' +
                ", type='" + mApnInfo.getType() + '\'' +
                ", user='" + mApnInfo.getUser() + '\'' +
                '}';
    }
}
