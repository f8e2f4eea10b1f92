/*
 * Layers a second set of fields over CardData: setters write to it and getters read it first,
 * falling back to what the superclass constructor parsed. The constructor runs the full CardData
 * parse, including the AID table lookup, then keeps the CardInfoEntity. For the table record,
 * match list, app type, acquirer and app index, the getters read only this class's fields and
 * never fall back. CardData's constructor assigns its own copies of those directly, so here they
 * read null until a setter or a direct assignment fills them.
 */
package br.com.dorvovan.sharelibrary.EMV;

import br.com.dorvovan.sharelibrary.Tables.AIDTable;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;

import java.util.List;

/**
 * These fields shadow those of CardData; while a shadow is null its getter falls back to the
 * value held by CardData, so values parsed by the superclass constructor are seen through them.
 * Only pan arrives in its shadow, because CardData's constructor calls setPan, which dispatches to
 * this override, and only when the parsed PAN is non-empty; otherwise it stays null.
 */
public class CardDataMagnetic extends CardData {
    /**
     * These fields have no initializers, so the pan that CardData's constructor writes through
     * setPan is not reset to null after super returns.
     */
    private String pan;
    private String cardHolderName;
    private String applicationLabel;
    private String panSeqNumber;
    private String track1;
    private String track2;
    private String serviceCode;
    private String expDate;
    private String countryCode;
    private byte[] merchId;
    private byte[] termId;
    private String aid;
    public AIDTable tableRecordUsed;

    public List<AIDTable> aidMatch;
    public String appType;
    public String acquirer;
    public String appInd;
    private EMV emv;

    private CardInfoEntity cardInfo;

    public CardDataMagnetic(EMV emv, final CardInfoEntity cardInfoEntity) {
        // The whole parse runs here. During it, the overridden setPan already writes this class's
        // pan, while every other value lands only in CardData's fields.
        super(emv, cardInfoEntity);
        this.cardInfo = cardInfoEntity;
    }

    @Override
    public String getPan() {
        // When the parsed PAN was empty or null, setPan was never called, so the superclass value,
        // "" or null, is returned.
        return pan != null ? pan : super.getPan();
    }

    @Override
    public void setPan(String pan) {
        // Storing null makes the getter fall back to the superclass value again, because each
        // getter treats null as unset.
        this.pan = pan;
    }

    @Override
    public String getCardHolderName() {
        return cardHolderName != null ? cardHolderName : super.getCardHolderName();
    }

    @Override
    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    @Override
    public String getApplicationLabel() {
        return applicationLabel != null ? applicationLabel : super.getApplicationLabel();
    }

    @Override
    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    @Override
    public String getPanSeqNumber() {
        return panSeqNumber != null ? panSeqNumber : super.getPanSeqNumber();
    }

    @Override
    public void setPanSeqNumber(String panSeqNumber) {
        this.panSeqNumber = panSeqNumber;
    }

    @Override
    public String getTrack1() {
        return track1 != null ? track1 : super.getTrack1();
    }

    @Override
    public void setTrack1(String track1) {
        this.track1 = track1;
    }

    @Override
    public String getTrack2() {
        return track2 != null ? track2 : super.getTrack2();
    }

    @Override
    public void setTrack2(String track2) {
        this.track2 = track2;
    }

    @Override
    public String getServiceCode() {
        return serviceCode != null ? serviceCode : super.getServiceCode();
    }

    @Override
    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    @Override
    public String getExpDate() {
        return expDate != null ? expDate : super.getExpDate();
    }

    @Override
    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    @Override
    public String getCountryCode() {
        return countryCode != null ? countryCode : super.getCountryCode();
    }

    @Override
    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    @Override
    public byte[] getMerchId() {
        // When nothing was set, the merchant id array returned is the same array the superclass
        // holds, with no copy made.
        return merchId != null ? merchId : super.getMerchId();
    }

    @Override
    public void setMerchId(byte[] merchId) {
        this.merchId = merchId;
    }

    @Override
    public byte[] getTermId() {
        return termId != null ? termId : super.getTermId();
    }

    @Override
    public void setTermId(byte[] termId) {
        this.termId = termId;
    }

    @Override
    public String getAid() {
        return aid != null ? aid : super.getAid();
    }

    @Override
    public void setAid(String aid) {
        this.aid = aid;
    }

    @Override
    public AIDTable getTableRecordUsed() {
        // The superclass chose a record during parsing, but it stored it in its own field, so this
        // returns null until setTableRecordUsed is called.
        return tableRecordUsed;
    }

    @Override
    public void setTableRecordUsed(AIDTable tableRecordUsed) {
        this.tableRecordUsed = tableRecordUsed;
    }

    @Override
    public List<AIDTable> getAidMatch() {
        return aidMatch;
    }

    @Override
    public void setAidMatch(List<AIDTable> aidMatch) {
        this.aidMatch = aidMatch;
    }

    @Override
    public String getAppType() {
        // App type, acquirer and app index read null until set here, even though CardData computed
        // them, possibly as the "00" fallback.
        return appType;
    }

    @Override
    public void setAppType(String appType) {
        this.appType = appType;
    }

    @Override
    public String getAcquirer() {
        return acquirer;
    }

    @Override
    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    @Override
    public String getAppInd() {
        return appInd;
    }

    @Override
    public void setAppInd(String appInd) {
        this.appInd = appInd;
    }
}
