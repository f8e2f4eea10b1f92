/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): result of a card search.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public interface OnCardInfoListener {
    void onCardInfo(int retCode, CardInfoEntity cardInfo);

    void onSwipeIncorrect();

    void onMultipleCards();
}
