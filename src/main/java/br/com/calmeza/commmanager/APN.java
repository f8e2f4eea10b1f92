/*
 * Wraps an SPApnInfo and renders it as an XML apns document with one apn element; SPICommManager
 * takes this type in apnAddSP and returns it from getCurrentApnSP. getApnByte reads the getters in
 * a fixed attribute order, adds mcc and mnc split from the SIM operator, and returns the text as
 * bytes.
 */
package br.com.calmeza.commmanager;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

public class APN {

    private final SPApnInfo SPApnInfo;


    public APN(SPApnInfo SPApnInfo) {
        this.SPApnInfo = SPApnInfo;
    }


    public SPApnInfo getApnInfoSP() {
        return SPApnInfo;
    }

    /**
     * Each attribute is appended as the getter returns it (carrier, user and password XML-escaped),
     * so a null String field becomes the text
     * "null". authtype goes through String.valueOf.
     */
    public byte[] getApnByte(Context context) {

        TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
        // If no TelephonyManager is returned, operator is empty and both mcc and mnc are written
        // empty. Example: operator "12345" gives mcc="123" and mnc="45".
        String operator = (telephonyManager != null) ? telephonyManager.getSimOperator() : "";

        // mcc is the first three digits of the SIM operator, mnc the rest
        StringBuilder sb = new StringBuilder().append("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n" +
                "<apns version=\"8\">\n" +
                "<apn carrier=\"")
                .append(escapeXml(SPApnInfo.getApnCarrierSP())).append("\"\n").append("apn=\"")
                .append(SPApnInfo.getApnSP()).append("\"\nproxy=\"")
                .append(SPApnInfo.getProxySP()).append("\"\nport=\"")
                .append(SPApnInfo.getPortSP()).append("\"\nuser=\"")
                .append(escapeXml(SPApnInfo.getUserSP())).append("\"\npassword=\"")
                .append(escapeXml(SPApnInfo.getPasswordSP())).append("\"\nserver=\"")
                .append(SPApnInfo.getServerSP()).append("\"\nmmsc=\"")
                .append(SPApnInfo.getMmscSP()).append("\"\nmmsproxy=\"")
                .append(SPApnInfo.getMmsProxySP()).append("\"\nmmsport=\"")
                .append(SPApnInfo.getMmsportSP()).append("\"\nmcc=\"")
                .append((operator.length() > 0)
                        ? operator.substring(0, 3) : "").append("\"\nmnc=\"")
                .append((operator.length() > 0) ? operator.substring(3) : "").append("\"\n" +
                        "authtype=\"")
                .append(String.valueOf(SPApnInfo.getAuthtypeSP())).append("\"\ntype=\"")
                .append(SPApnInfo.getTypeSP()).append("\"\nprotocol=\"")
                .append(SPApnInfo.getProtocolSP()).append("\"\nroaming_protocol=\"")
                .append(SPApnInfo.getRoamingProtocolSP()).append("\"\n" + "/>\n" +
                        "</apns>");

        // getBytes uses the default charset, which on Android is UTF-8, matching the encoding
        // declared in the XML header.
        return sb.toString().getBytes();
    }

    /**
     * String.valueOf turns null into "null" before htmlEncode escapes &, <, > and quotes. For
     * example, A&B becomes A&amp;B, so a quote in a value stays inside its attribute.
     */
    private static String escapeXml(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    @Override
    public String toString() {
        // Joins the raw carrier and APN name without escaping, and a null field prints as "null".
        return "APN Name:" + SPApnInfo.getApnCarrierSP() + "===== APN: " + SPApnInfo.getApnSP();
    }
}
