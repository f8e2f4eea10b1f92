/*
 * Defines how a card search reports back: a read with its error code, or one of two fail reasons.
 */
package br.com.dorvovan.sharelibrary.Card;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;

public interface CardWaitCallback {
    void onReadSuccess(int errorCode, CardInfoEntity cardInfoEntity);
    void onReadFail(FailReason failReason);

    enum FailReason {
        SWIPE_INCORRECT,
        MULTIPLE_CARDS
    }
}
