/*
 * Wraps one ApnInfo and turns it into text in two ways: getApnByte builds a flat XML document with
 * one element per field, and toString builds a readable one-line form. Both methods read the
 * wrapped ApnInfo each time they are called, so changes made through getApnInfo show up in later
 * output. A null ApnInfo passed to the constructor causes a NullPointerException in either method.
 */
package ixritec.device.sdk.wiscommmanager;

import android.content.Context;
import android.text.TextUtils;

public class APN {

    /**
     * The same ApnInfo object the caller passed in; it is not copied, so the caller and this
     * wrapper share its state.
     */
    private ApnInfo mApnInfo;

    public APN(ApnInfo apnInfo) {
        mApnInfo = apnInfo;
    }

    public ApnInfo getApnInfo() {
        return mApnInfo;
    }

    /**
     * Values are XML-escaped as text, so a null field shows up as the text "null", and the int authType
     * prints as a number. The root element and one child are both named apn. The context argument
     * is not read.
     */
    public byte[] getApnByte(Context context) {
        // Elements follow the field order of ApnInfo. Each string goes through xmlText, so a value
        // such as a&b is written as a&amp;b and cannot break the markup. authType is an int, so it
        // needs no escaping.
        String builder = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" +
                "<apn>" +
                "<apnCarrier>" + xmlText(mApnInfo.getApnCarrier()) + "</apnCarrier>" +
                "<apn>" + xmlText(mApnInfo.getApn()) + "</apn>" +
                "<authType>" + mApnInfo.getAuthType() + "</authType>" +
                "<id>" + xmlText(mApnInfo.getId()) + "</id>" +
                "<mcc>" + xmlText(mApnInfo.getMcc()) + "</mcc>" +
                "<mmsc>" + xmlText(mApnInfo.getMmsc()) + "</mmsc>" +
                "<mmsPort>" + xmlText(mApnInfo.getMmsPort()) + "</mmsPort>" +
                "<mmsProxy>" + xmlText(mApnInfo.getMmsProxy()) + "</mmsProxy>" +
                "<mnc>" + xmlText(mApnInfo.getMnc()) + "</mnc>" +
                "<password>" + xmlText(mApnInfo.getPassword()) + "</password>" +
                "<port>" + xmlText(mApnInfo.getPort()) + "</port>" +
                "<protocol>" + xmlText(mApnInfo.getProtocol()) + "</protocol>" +
                "<proxy>" + xmlText(mApnInfo.getProxy()) + "</proxy>" +
                "<roamingProtocol>" + xmlText(mApnInfo.getRoamingProtocol()) + "</roamingProtocol>" +
                "<server>" + xmlText(mApnInfo.getServer()) + "</server>" +
                "<type>" + xmlText(mApnInfo.getType()) + "</type>" +
                "<user>" + xmlText(mApnInfo.getUser()) + "</user>" +
                "</apn>";

        // getBytes() uses the platform default charset. On Android that is UTF-8, which matches
        // the encoding declared in the header.
        return builder.getBytes();
    }

    private static String xmlText(Object value) {
        // htmlEncode replaces &, <, >, and both quote characters with entities.
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public String toString() {
        // Unlike getApnByte, values here are not escaped, and a null field prints as null.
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
