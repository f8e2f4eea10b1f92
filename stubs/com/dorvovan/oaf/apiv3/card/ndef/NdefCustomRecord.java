/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): an NDEF record given by its fields.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefCustomRecord {
    private short tnf;
    private byte[] type;
    private byte[] id;
    private byte[] payLoad;

    public NdefCustomRecord(short tnf, byte[] type, byte[] id, byte[] payLoad) {
        this.tnf = tnf;
        this.type = type;
        this.id = id;
        this.payLoad = payLoad;
    }

    public short getTnf() {
        return tnf;
    }

    public byte[] getType() {
        return type;
    }

    public byte[] getId() {
        return id;
    }

    public byte[] getPayLoad() {
        return payLoad;
    }
}
