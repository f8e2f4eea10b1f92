/*
 * Stand-in for the XGD NFC message library (com.xgd.nfcusermessage, not on any registry): raw record fields.
 */
package com.xgd.nfcusermessage;

public class CustomNdefRecord {
    public short tnf;
    public byte[] type;
    public byte[] id;
    public byte[] payLoad;
}
