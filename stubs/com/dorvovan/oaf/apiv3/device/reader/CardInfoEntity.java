/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): what a card search found.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public class CardInfoEntity {
    private CardSlotTypeEnum cardExistslot;
    private RfCardTypeEnum rfCardType;
    private String tk1;
    private String tk2;
    private String tk3;
    private String cardNo;
    private String expiredDate;
    private String serviceCode;

    public CardSlotTypeEnum getCardExistslot() {
        return cardExistslot;
    }

    public void setCardExistslot(CardSlotTypeEnum cardExistslot) {
        this.cardExistslot = cardExistslot;
    }

    public RfCardTypeEnum getRfCardType() {
        return rfCardType;
    }

    public void setRfCardType(RfCardTypeEnum rfCardType) {
        this.rfCardType = rfCardType;
    }

    public String getTk1() {
        return tk1;
    }

    public String getTk2() {
        return tk2;
    }

    public String getTk3() {
        return tk3;
    }

    /** Sets the tracks and, from track 2 (PAN, '=' or 'D', YYMM, service code), the card number, expiry and service code. */
    public void setTracks(String tk1, String tk2, String tk3) {
        this.tk1 = tk1;
        this.tk2 = tk2;
        this.tk3 = tk3;
        int separator = tk2 == null ? -1 : Math.max(tk2.indexOf('='), tk2.indexOf('D'));
        if (separator > 0 && tk2.length() >= separator + 8) {
            cardNo = tk2.substring(0, separator);
            expiredDate = tk2.substring(separator + 1, separator + 5);
            serviceCode = tk2.substring(separator + 5, separator + 8);
        }
    }

    public boolean isTk1Valid() {
        return tk1 != null && !tk1.isEmpty();
    }

    public boolean isTk2Valid() {
        return tk2 != null && !tk2.isEmpty();
    }

    public boolean isTk3Valid() {
        return tk3 != null && !tk3.isEmpty();
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getExpiredDate() {
        return expiredDate;
    }

    public String getServiceCode() {
        return serviceCode;
    }
}
