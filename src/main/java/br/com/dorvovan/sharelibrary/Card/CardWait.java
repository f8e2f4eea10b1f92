/*
 * Starts a card search on the device's card reader and reports the result to a CardWaitCallback.
 * The static checkCard picks which slots to search: it can replace the caller's array with swipe,
 * chip and contactless, then calls the instance checkCard. That method passes the slot set and a
 * timeout from Constants to searchCard. Results arrive later through the listener: a read goes to
 * onReadSuccess with its error code, while a bad swipe or several cards stop the search and go to
 * onReadFail.
 */
package br.com.dorvovan.sharelibrary.Card;

import br.com.dorvovan.sharelibrary.Util.Constants;

import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;
import com.dorvovan.oaf.apiv3.device.reader.CardReader;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;
import com.dorvovan.oaf.apiv3.device.reader.OnCardInfoListener;

import java.util.HashSet;

public class CardWait {
    private DeviceEngine deviceEngine;
    private CardWaitCallback cardWaitCallback;

    public DeviceEngine getDeviceEngine() {
        return deviceEngine;
    }

    public CardWaitCallback getCardWaitCallback() {
        return cardWaitCallback;
    }

    public CardWait(DeviceEngine deviceEngine, CardWaitCallback cardWaitCallback) {
        this.deviceEngine = deviceEngine;
        this.cardWaitCallback = cardWaitCallback;
    }

    /**
     * The parameter p is never read. When bit 0 of ini is clear, the caller's array is used as
     * given and must be non-null, because the instance method iterates it.
     */
    public static void checkCard(
            CardWait cardWait,
            CardSlotTypeEnum[] cardSlotTypeEnums,
            int ini,
            Object p
    ) {

        // bit 0 set: use the default slots (swipe, chip and contactless)
        if ((ini & 0x01) > 0)
            cardSlotTypeEnums = new CardSlotTypeEnum[]{
                    CardSlotTypeEnum.SWIPE, CardSlotTypeEnum.ICC1, CardSlotTypeEnum.RF
            };

        cardWait.checkCard(cardSlotTypeEnums);
    }

    public final void checkCard(CardSlotTypeEnum[] cardSlotTypeEnums) {
        CardReader cardReader = deviceEngine.getCardReader();

        // Duplicate slots collapse in the set, so an array of {RF, RF} searches RF once.
        HashSet<CardSlotTypeEnum> set = new HashSet<>();
        for (CardSlotTypeEnum cardSlotType : cardSlotTypeEnums) {
            set.add(cardSlotType);
        }

        cardReader.searchCard(set, Constants.getInstance().getTIMEOUT_SECONDS(), new OnCardInfoListener() {
            @Override
            public void onCardInfo(int errorCode, CardInfoEntity cardInfoEntity) {
                // Every card-info result goes to onReadSuccess, including one with a non-zero
                // errorCode, so the callback must check errorCode itself.
                getCardWaitCallback().onReadSuccess(errorCode, cardInfoEntity);
            }

            @Override
            public void onSwipeIncorrect() {
                cardReader.stopSearch();
                getCardWaitCallback().onReadFail(CardWaitCallback.FailReason.SWIPE_INCORRECT);
            }

            @Override
            public void onMultipleCards() {
                cardReader.stopSearch();
                // After multiple cards are detected, both the contactless and chip slots are
                // closed before the failure is reported.
                cardReader.close(CardSlotTypeEnum.RF);
                cardReader.close(CardSlotTypeEnum.ICC1);
                getCardWaitCallback().onReadFail(CardWaitCallback.FailReason.MULTIPLE_CARDS);
            }
        });
    }
}
