/*
 * Builds one fixed-layout text record from a GetCard read: generateOutput pulls the entry type,
 * status and CardData fields, forces each into a set width and joins them in a fixed order.
 * getPaddedString cuts text fields and fills them on the right, while getSubstringAfterPadding
 * fills on the left with zeros and takes a slice for the three-digit codes. generateOutput writes
 * empty strings back into the CardData for any null track, so the call changes the shared CardData
 * object.
 */
package br.com.dorvovan.sharelibrary.EMV;

import android.util.Log;

import br.com.dorvovan.sharelibrary.Util.StringKt;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

public class GetCardOutput {
    private final GetCard getCard;

    public GetCardOutput(GetCard getCard) {
        this.getCard = getCard;
    }

    public final GetCard getGetCard() {
        return getCard;
    }

    /**
     * The joined string has no separators, so fields must keep this exact order and width. The
     * literal counts 76, 37, 104 and 19 placed before the tracks and the PAN equal the widths
     * those fields are padded to.
     */
    public String generateOutput() {
        GetCard card = getCard;
        CardData cardData = card.getCardData();
        String cardType = getCardType(card);
        String trxStatus = String.valueOf(card.getStatus());
        String applicationType = cardData.getAppType();
        String token = cardData.getAcquirer();
        String merchantIndex = cardData.getAppInd();

        // A null track is replaced before padding so that its segment still takes its full width
        // when the card gave no data.
        if (cardData.getTrack1() == null) cardData.setTrack1("");
        String track1Value = getPaddedString(cardData.getTrack1(), 76, false);

        if (cardData.getTrack2() == null) cardData.setTrack2("");
        String track2Value = getPaddedString(cardData.getTrack2(), 37, false);

        if (cardData.getTrack3() == null) cardData.setTrack3("");
        // Unlike the other tracks, track 3 is only filled on the right to 104 characters and is
        // not cut first.
        String track3Value = StringKt.padEnd(cardData.getTrack3(), 104, ' ');

        String cardPan = getPaddedString(cardData.getPan(), 19, false);
        String cardPanSeq = getPaddedString(cardData.getPanSeqNumber(), 2, true);
        String applicationLabel = getPaddedString(cardData.getApplicationLabel(), 16, false);
        Log.d("NEXGOBC", "label: " + applicationLabel);
        // This always gives three characters: "201" becomes "0201" and the slice from 1 to 4
        // yields "201", while a null or empty code gives "000".
        String serviceCode = getSubstringAfterPadding(cardData.getServiceCode(), 4, 1, 3);
        String cardHolderName = getPaddedString(cardData.getCardHolderName(), 26, false);
        String expiryDate = getPaddedString(cardData.getExpDate(), 6, true);
        String issuerCountryCode = "00";
        String issuerName = StringKt.padStart("", 19, '0');
        String lote = StringKt.padStart("", 8, '0');
        String currencyCode = getSubstringAfterPadding(cardData.getCountryCode(), 4, 1, 3);
        String complementCode = "000";
        String responseMessage = cardType + trxStatus + applicationType + token + merchantIndex +
                "76" + track1Value + "37" + track2Value + "104" + track3Value + "19" + cardPan + cardPanSeq + applicationLabel +
                serviceCode + cardHolderName + expiryDate + issuerCountryCode + issuerName + lote + currencyCode + complementCode;
        return responseMessage;
    }

    /**
     * Contact entry mode is tested first, so a contact read gives "03" whatever slot is reported.
     * Otherwise an RF slot gives "06" and anything else gives "00".
     */
    private String getCardType(GetCard card) {
        if (card.getEntryMode() == GetCard.EmvEntryModeEnum.EMV_ENTRY_MODE_CONTACT) {
            return "03";
        } else if (card.getCardInfo().getCardExistslot() == CardSlotTypeEnum.RF) {
            return "06";
        }
        return "00";
    }

    private String getStringSize(String readableTrack, int charPadding) {
        if (readableTrack == null || readableTrack.isEmpty()) {
            return StringKt.padStart("", charPadding, '0');
        }
        return StringKt.padStart(String.valueOf(readableTrack.length()), charPadding, '0');
    }

    /**
     * Text longer than charPadding is cut to its first charPadding characters before filling.
     * Numeric fields such as the PAN sequence and the expiry date are filled with '0', and text
     * fields with spaces.
     */
    private String getPaddedString(String readableTrack, int charPadding, boolean isNumberPad) {
        String returnString = readableTrack;
        if (returnString != null && !returnString.isEmpty() && returnString.length() > charPadding) {
            returnString = returnString.substring(0, charPadding);
        }
        if (isNumberPad) {
            return StringKt.padEnd(returnString, charPadding, '0');
        } else {
            return StringKt.padEnd(returnString, charPadding, ' ');
        }
    }

    /**
     * endIndex acts as the slice length, not an end position: the slice runs from startIndex to
     * startIndex + endIndex. For empty or null input the result is endIndex zeros.
     */
    private String getSubstringAfterPadding(String src, int charPadding, int startIndex, int endIndex) {
        if (src != null && !src.isEmpty()) {
            return StringKt.padStart(src, charPadding, '0').substring(startIndex, endIndex + startIndex);
        }
        return StringKt.padStart("", endIndex, '0');
    }
}
