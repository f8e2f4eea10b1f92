/*
 * Stand-in for the XGD NFC message library (com.xgd.nfcusermessage, not on any registry): text record fields.
 */
package com.xgd.nfcusermessage;

public class TextNdefRtd {
    public int encode;
    public String languageCode;
    public String text;
}
