/*
 * Holds fields read from a card and renders them as a compact string chosen by id. Every field
 * starts as an empty string, so a field is null only if a setter stores null. Only id and the
 * three tracks affect toString. Pan, expiry, service code, contactless type, emv and ctless are
 * stored but never used in it.
 */
package br.com.dorvovan.sharelibrary.CheckEvent;

public class CheckEventOutput {
    /**
     * id selects the toString format. Any value other than "1", "2" or "3" gives "000".
     */
    private String id = "";
    private String track1 = "";
    private String track2 = "";
    private String track3 = "";
    private String pan = "";
    private String expiredDate = "";
    private String serviceCode = "";
    private String rfCardType = "";
    private String emv = "";
    private String ctless = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTrack1() {
        return track1;
    }

    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    public String getTrack2() {
        return track2;
    }

    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public void setExpiredDate(String expiredDate) {
        this.expiredDate = expiredDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getRfCardType() {
        return rfCardType;
    }

    public void setRfCardType(String rfCardType) {
        this.rfCardType = rfCardType;
    }

    public String getEmv() {
        return emv;
    }

    public void setEmv(String emv) {
        this.emv = emv;
    }

    public String getCtless() {
        return ctless;
    }

    public void setCtless(String ctless) {
        this.ctless = ctless;
    }

    /**
     * A null id can only come from setId, and it makes the string switch throw
     * NullPointerException.
     */
    @Override
    public String toString() {
        // For id "1", each track is prefixed by its length in zero-padded decimal: two digits for
        // tracks 1 and 2, three for track 3. Tracks "", "12345", "" give "1000512345000".
        switch (id) {
            case "1":
                // The length padding never truncates: a 120-character track 1 writes "120", which
                // widens its two-digit length field to three digits.
                return "1"
                        + String.format("%02d", track1.length()) + track1
                        + String.format("%02d", track2.length()) + track2
                        + String.format("%03d", track3.length()) + track3;

            // Ids "2" and "3" return fixed strings that carry no track data.
            case "2":
                return "21";

            case "3":
                return "31";

            default:
                return "000";
        }
    }
}
