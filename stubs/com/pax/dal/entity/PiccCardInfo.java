package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's PiccCardInfo: the card found in the field. */
public class PiccCardInfo {
    private final byte cardType;
    private final byte[] serialInfo;
    private final byte CID;
    private final byte[] other;

    public PiccCardInfo(byte cardType, byte[] serialInfo, byte CID, byte[] other) {
        this.cardType = cardType;
        this.serialInfo = serialInfo;
        this.CID = CID;
        this.other = other;
    }

    public byte getCardType() {
        return cardType;
    }

    public byte[] getSerialInfo() {
        return serialInfo;
    }

    public byte getCID() {
        return CID;
    }

    public byte[] getOther() {
        return other;
    }
}
