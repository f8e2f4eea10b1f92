/*
 * Builds a card's data from a CardInfoEntity and, for slots other than swipe, from EMV tags read
 * from the kernel. For swiped cards, fields come from the reader's tracks, and track 1 is parsed
 * for the name and PAN. For other slots, each field is filled from a tag, with a single 0x20 byte
 * used when the tag is absent. Both paths then let a long enough track 2 override the PAN and
 * expiry and trim the PAN. Finally the card's AID is matched against the configured AID table to
 * pick the record that supplies app type, acquirer and index. A null CardInfoEntity leaves every
 * field null.
 */
package br.com.dorvovan.sharelibrary.EMV;

import android.util.Log;

import br.com.dorvovan.sharelibrary.Tables.AIDTable;
import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.emv.EmvDataSourceEnum;

import java.util.ArrayList;
import java.util.List;

public class CardData {
    private String pan;
    private String cardHolderName;
    private String applicationLabel;
    private String panSeqNumber;
    private String track1;
    private String track2;
    private String track3;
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

    /**
     * A missing tag yields a one-byte space (0x20) instead of null, so the two string helpers
     * always receive an array to convert.
     */
    private byte[] getTlvData(EMV emv, String tag) {
        byte[] data = emv.getEmvHandler2().getTlv(ByteUtils.hexString2ByteArray(tag), EmvDataSourceEnum.FROM_KERNEL);
        return data != null ? data : new byte[]{0x20};
    }

    private String getTlvAsString(EMV emv, String tag) {
        return ByteUtils.asciiByteArray2String(getTlvData(emv, tag));
    }

    private String getTlvAsHexString(EMV emv, String tag) {
        return ByteUtils.byteArray2HexString(getTlvData(emv, tag));
    }

    /**
     * emv is used on both paths for the AID table, so it must be non-null whenever cardInfoEntity
     * is non-null.
     */
    public CardData(EMV emv, final CardInfoEntity cardInfoEntity) {
        Log.d("CardData", "start parse cardData");
        if (cardInfoEntity == null) {
            Log.d("CardData", "cardInfoEntity is null");
            return;
        }

        if (cardInfoEntity.getCardExistslot() == CardSlotTypeEnum.SWIPE) {

            pan = cardInfoEntity.getCardNo();
            cardHolderName = "";
            applicationLabel = "";
            panSeqNumber = "";

            track1 = cardInfoEntity.getTk1();
            track2 = cardInfoEntity.getTk2();
            track3 = cardInfoEntity.getTk3();

            // The service code is taken from track 2 as the reader gave it, before the track 2
            // normalisation further down.
            serviceCode = MagneticTrackData.getServiceCode(track2);

            cardHolderName = "";

            // When track 1 parses, its name and PAN replace the card number taken from the reader.
            if (track1 != null && !track1.isEmpty()) {
                MagneticTrackData magneticTrackData = MagneticTrackData.parseTrack1Data(track1);
                if (magneticTrackData != null) {
                    this.cardHolderName = magneticTrackData.getName();
                    this.pan = magneticTrackData.getPan();
                }
            }

            expDate = cardInfoEntity.getExpiredDate();
            // Swiped cards get the same one-space placeholder a missing tag gives, plus an empty
            // AID, so the whole AID table matches below.
            merchId = new byte[]{0x20};
            termId = new byte[]{0x20};
            aid = "";
        } else {

            // Tag 5A is read directly rather than through getTlvData, so an absent tag stays
            // visible as null and is not turned into the space placeholder.
            byte[] pan = emv.getEmvHandler2().getTlv(ByteUtils.hexString2ByteArray("5A"), EmvDataSourceEnum.FROM_KERNEL);
            // The tag value is used only at 13 hex digits or more; otherwise the reader's card number
            // is used, then empty.
            if (pan != null && ByteUtils.byteArray2HexString(pan).length() >= 13) {
                this.pan = ByteUtils.byteArray2HexString(pan);
            } else {

                String cardNo = cardInfoEntity.getCardNo();

                if (cardNo != null && !cardNo.isEmpty()) {
                    this.pan = cardNo;
                } else {
                    this.pan = "";
                }
            }

            // Name, label and track 1 are decoded as ASCII. Sequence number, track 2, service
            // code, expiry, country code and AID are kept as hex text of the tag bytes.
            cardHolderName = getTlvAsString(emv, "5F20");
            applicationLabel = getTlvAsString(emv, "50");
            panSeqNumber = getTlvAsHexString(emv, "5F34");
            track1 = getTlvAsString(emv, "9F1F");
            track2 = getTlvAsHexString(emv, "57");
            // Track 3 comes only from the reader entity, never from a tag.
            if (cardInfoEntity.getTk3() != null && !cardInfoEntity.getTk3().isEmpty()) {
                this.track3 = cardInfoEntity.getTk3();
            } else {
                this.track3 = "";
            }
            serviceCode = getTlvAsHexString(emv, "5F30");
            expDate = getTlvAsHexString(emv, "5F24");
            countryCode = getTlvAsHexString(emv, "5F28");
            merchId = getTlvData(emv, "9F16");
            termId = getTlvData(emv, "9F1C");
            aid = getTlvAsHexString(emv, "9F06");

        }

        // Only a track 2 longer than 16 characters is split. For example,
        // "1234567890123456=2512101" becomes "1234567890123456D2512101", the separator sits at
        // index 16, expDate becomes "2512" and pan becomes "1234567890123456".
        if (track2 != null && !track2.isEmpty() && track2.length() > 16) {

            String track2Format = track2;
            // Only one trailing F or f is dropped before the separator is searched for.
            if (track2Format.endsWith("F") || track2Format.endsWith("f")) {
                track2Format = track2Format.substring(0, track2Format.length() - 1);
            }
            track2 = track2Format.toUpperCase();
            track2 = track2.replace('=', 'D');
            int index = track2.indexOf('D');
            // The index is found in the normalised copy but applied to track2Format. Both have the
            // same length, so the positions agree even when the raw text uses '=' or a lowercase
            // 'd'.
            expDate = track2Format.substring(index + 1, index + 5);
            pan = track2Format.substring(0, index);
        }

        // The trimmed PAN is stored through setPan rather than by direct assignment, so a subclass
        // that overrides setPan receives it. An empty or null PAN skips this step.
        if (pan != null && !pan.isEmpty()) {
            if (pan.length() > 19) {
                pan = StringKt.split(pan, 1, 19);
            }
            pan = StringKt.trimEnd(pan, 'F');
            this.setPan(pan);
        }

        aidMatch = new ArrayList<>();

        // A table entry matches when its trimmed AID is a substring of the card AID, so one short
        // table AID can match several longer card AIDs.
        if (aid != null && !aid.isEmpty()) {
            Log.d("CardData", "aid is not null");
            List<AIDTable> listAid = emv.getTables().getListAid();
            for (AIDTable aidTable : listAid) {
                Log.d("CardData", "getAidTrimmed:" + aidTable.getAidTrimmed());
                if (aid.contains(aidTable.getAidTrimmed())) {
                    aidMatch.add(aidTable);
                }
            }
        } else {
            Log.d("CardData", "aid is null");
            // Swiped cards, whose aid is empty, match every table entry.
            aidMatch.addAll(emv.getTables().getListAid());
        }

        // The first match in table order supplies the record and codes. With no match, all three
        // codes fall back to "00" and tableRecordUsed stays null.
        if (!aidMatch.isEmpty()) {
            Log.d("CardData", "aidMatch.is not Empty()");
            tableRecordUsed = aidMatch.get(0);
            appType = tableRecordUsed.getAppType();
            acquirer = tableRecordUsed.getAcquirer();
            appInd = tableRecordUsed.getIndexAID();
        } else {
            Log.d("CardData", "aidMatch.isEmpty()");
            appType = "00";
            acquirer = "00";
            appInd = "00";
        }

    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public String getCardHolderName() {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        this.cardHolderName = cardHolderName;
    }

    public String getApplicationLabel() {
        return applicationLabel;
    }

    public void setApplicationLabel(String applicationLabel) {
        this.applicationLabel = applicationLabel;
    }

    public String getPanSeqNumber() {
        return panSeqNumber;
    }

    public void setPanSeqNumber(String panSeqNumber) {
        this.panSeqNumber = panSeqNumber;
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

    public String getServiceCode() {
        return serviceCode;
    }

    public void setServiceCode(String serviceCode) {
        this.serviceCode = serviceCode;
    }

    public String getExpDate() {
        return expDate;
    }

    public void setExpDate(String expDate) {
        this.expDate = expDate;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public byte[] getMerchId() {
        return merchId;
    }

    public void setMerchId(byte[] merchId) {
        this.merchId = merchId;
    }

    public byte[] getTermId() {
        return termId;
    }

    public void setTermId(byte[] termId) {
        this.termId = termId;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public AIDTable getTableRecordUsed() {
        return tableRecordUsed;
    }

    public void setTableRecordUsed(AIDTable tableRecordUsed) {
        this.tableRecordUsed = tableRecordUsed;
    }

    public List<AIDTable> getAidMatch() {
        return aidMatch;
    }

    public void setAidMatch(List<AIDTable> aidMatch) {
        this.aidMatch = aidMatch;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAcquirer() {
        return acquirer;
    }

    public void setAcquirer(String acquirer) {
        this.acquirer = acquirer;
    }

    public String getAppInd() {
        return appInd;
    }

    public void setAppInd(String appInd) {
        this.appInd = appInd;
    }

    public String getTrack3() {
        return track3;
    }

    public void setTrack3(String track3) {
        this.track3 = track3;
    }
}
