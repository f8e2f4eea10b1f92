/*
 * Stand-in for the XGD NFC message library (com.xgd.nfcusermessage, not on any registry): the records of one message.
 */
package com.xgd.nfcusermessage;

public class NfcUserMessageRecord {
    public TextNdefRtd[] textArray;
    public UriNdefRtd[] uriArray;
    public AarNdefRtd[] AarArray;
    public CustomNdefRecord[] customArray;
}
