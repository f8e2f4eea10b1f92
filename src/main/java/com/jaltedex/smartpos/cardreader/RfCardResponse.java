/*
 * Holds the reply of a contactless card poll: the type codes, the Type A fields (ATQA, UID, SAK,
 * ATS) and the Type B fields (ATQB, PUPI, ATTRIB response), with a toString that prints the set
 * fields as hex.
 */
package com.jaltedex.smartpos.cardreader;

/**
 * rf寻卡响应信息
 */
public class RfCardResponse {
    /**
     * This field is public, so a direct write skips the 0xFF mask that setType applies; subType is
     * private and is always masked.
     */
    public int type;
    private int subType;

    public byte[] ATQA;

    public byte[] UID;

    public byte[] SAK;

    /**
     * ATS of Type A card
     */
    public byte[] ATS;

    /**
     * ATQB of Type B card
     */
    public byte[] ATQB;

    /**
     * PUPI of Type B card
     */
    public byte[] PUPI;

    /**
     * ATTRIB Response of Type B card
     */
    public byte[] ATTRIBResp;


    /**
     * Turns each byte into two uppercase hex digits: -1 masks to 255 and gives "FF", and 0x0A
     * gives "a", which is padded to "0A". An empty array gives "", and a null array throws because
     * of bytes.length.
     */
    private static String Bytes2HexString(byte[] bytes) {
        String temp = "";
        for (int i = 0; i < bytes.length; i++) {
            String strTemp = Integer.toHexString(bytes[i] & 0xFF);
            if (strTemp.length() == 1)
                strTemp = "0" + strTemp;
            temp = temp + strTemp.toUpperCase();
        }
        return temp;
    }

    public byte[] getATQA() {
        return ATQA;
    }

    public byte[] getATQB() {
        return ATQB;
    }

    public byte[] getATS() {
        return ATS;
    }

    public byte[] getATTRIBResp() {
        return ATTRIBResp;
    }

    public byte[] getPUPI() {
        return PUPI;
    }

    public byte[] getSAK() {
        return SAK;
    }

    public int getSubType() {
        return subType;
    }

    public int getType() {
        return type;
    }

    public byte[] getUID() {
        return UID;
    }

    public void setATQA(byte[] ATQA) {
        this.ATQA = ATQA;
    }

    public void setATQB(byte[] ATQB) {
        this.ATQB = ATQB;
    }

    public void setATS(byte[] ATS) {
        this.ATS = ATS;
    }

    public void setATTRIBResp(byte[] ATTRIBResp) {
        this.ATTRIBResp = ATTRIBResp;
    }

    public void setPUPI(byte[] PUPI) {
        this.PUPI = PUPI;
    }

    public void setSAK(byte[] SAK) {
        this.SAK = SAK;
    }

    public void setSubType(int subType) {
        this.subType = subType & 0xFF;
    }

    /**
     * Keeps the low 8 bits, so 0x1FF and -1 both store 255.
     */
    public void setType(int type) {
        this.type = type & 0xFF;
    }

    public void setUID(byte[] UID) {
        this.UID = UID;
    }

    /**
     * The output always starts with the ISO14443_PollingInfo header line. It then adds one
     * "NAME:HEX" line for each non-null array, in the fixed order ATQA, ATQB, ATS, ATTRIBResp,
     * PUPI, UID, SAK; type and subType are not printed.
     */
    @Override
    public String toString() {
        String strRFData = "";
        if (ATQA != null) {
            strRFData = "ISO14443_PollingInfo:" + "\n";
            strRFData += "ATQA:" + Bytes2HexString(ATQA) + "\n";
        } else {
            strRFData = "ISO14443_PollingInfo:" + "\n";
        }
        if (ATQB != null) {
            strRFData += "ATQB:" + Bytes2HexString(ATQB) + "\n";
        }
        if (ATS != null) {
            strRFData += "ATS:" + Bytes2HexString(ATS) + "\n";
        }
        if (ATTRIBResp != null) {
            strRFData += "ATTRIBResp:" + Bytes2HexString(ATTRIBResp) + "\n";
        }
        if (PUPI != null) {
            strRFData += "PUPI:" + Bytes2HexString(PUPI) + "\n";
        }
        if (UID != null) {
            strRFData += "UID:" + Bytes2HexString(UID) + "\n";
        }
        if (SAK != null) {
            strRFData += "SAK:" + Bytes2HexString(SAK) + "\n";
        }
        return strRFData;
    }


}
