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

    public void setTracks(String tk1, String tk2, String tk3) {
        this.tk1 = tk1;
        this.tk2 = tk2;
        this.tk3 = tk3;
    }
}
