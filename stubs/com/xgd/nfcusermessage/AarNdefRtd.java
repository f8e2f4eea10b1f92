/*
 * Stand-in for the XGD NFC message library (com.xgd.nfcusermessage, not on any registry): application record fields.
 */
package com.xgd.nfcusermessage;

public class AarNdefRtd {
    public String packageName;
}
