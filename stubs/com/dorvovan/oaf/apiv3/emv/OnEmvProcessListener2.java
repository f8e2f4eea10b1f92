/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): the application's side of a transaction. The kernel waits after each call until the matching
 * onSet...Response of EmvHandler2.
 */
package com.dorvovan.oaf.apiv3.emv;

import com.dorvovan.oaf.apiv3.device.reader.CardInfoEntity;

import java.util.List;

public interface OnEmvProcessListener2 {
    void onSelApp(List<String> appNameList, List<CandidateAppInfoEntity> appInfoList, boolean isFirstSelect);

    void onTransInitBeforeGPO();

    void onConfirmCardNo(CardInfoEntity cardInfo);

    void onCardHolderInputPin(boolean isOnlinePin, int leftTimes);

    void onContactlessTapCardAgain();

    void onOnlineProc();

    void onPrompt(PromptEnum prompt);

    void onRemoveCard();

    void onFinish(int retCode, EmvProcessResultEntity result);
}
