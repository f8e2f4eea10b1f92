/*
 * Stand-in for the XGD NFC message library (com.xgd.nfcusermessage, not on any registry): URI record fields.
 */
package com.xgd.nfcusermessage;

public class UriNdefRtd {
    public int uiProtocol;
    public String uri;
}
