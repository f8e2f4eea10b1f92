/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): MIFARE block request (read, write or value operation).
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public class BlockEntity {
    private int blkNo;
    private byte[] blkData;
    private M1CardOperTypeEnum operType;
    private int blkValue;
    private int desBlkNo;

    public int getBlkNo() {
        return blkNo;
    }

    public void setBlkNo(int blkNo) {
        this.blkNo = blkNo;
    }

    public byte[] getBlkData() {
        return blkData;
    }

    public void setBlkData(byte[] blkData) {
        this.blkData = blkData;
    }

    public M1CardOperTypeEnum getOperType() {
        return operType;
    }

    public void setOperType(M1CardOperTypeEnum operType) {
        this.operType = operType;
    }

    public int getBlkValue() {
        return blkValue;
    }

    public void setBlkValue(int blkValue) {
        this.blkValue = blkValue;
    }

    public int getDesBlkNo() {
        return desBlkNo;
    }

    public void setDesBlkNo(int desBlkNo) {
        this.desBlkNo = desBlkNo;
    }
}
