/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): ISO 14443-B activation data (ATQB, ATTRIB response).
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class TypeBInfoEntity {
    private byte[] atqb = new byte[0];
    private byte[] attrResp = new byte[0];

    public byte[] getAtqb() {
        return atqb;
    }

    public void setAtqb(byte[] atqb) {
        this.atqb = atqb;
    }

    public byte[] getAttrResp() {
        return attrResp;
    }

    public void setAttrResp(byte[] attrResp) {
        this.attrResp = attrResp;
    }
}
