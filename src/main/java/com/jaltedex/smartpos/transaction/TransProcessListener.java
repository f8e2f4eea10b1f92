package com.jaltedex.smartpos.transaction;

import java.util.List;

/**
 * Transaction process listener
 */
public interface TransProcessListener {

    /**
     * Obtain  extended data(required by some payment schemes or the terminal and batch data required to be stored in IC cards when invoking the EMV process).
     * <p>
     * Callback this interface to support obtain terminal dynamic data for other card. The Data according to the specification of each payment scheme should also be obtained from the emv card by this interface.
     *
     * @param dataLevel the level of data
     * @param tags      Obtain extension data array. It is mostly extension data for EMV terminal. The extension data format is tag
     *                  Refer to the EMV CONTACT card/EMV Contactless specifications.
     * @param values    Obtain extension data array. It is mostly extension data for EMV terminal
     *                  The extension data format is tag.
     *                  Refer to the EMV CONTACT card/EMV Contactless specifications
     */
    void onObtainData(int dataLevel, byte[] tags, byte[] values);

    /**
     * Waiting for the card to be presented.
     */
    void onWaitCard();

    /**
     * Continue transaction
     */
    void onPresentCardAgain();

    /**
     * Support the select app list.
     *
     * @param appList AppList.
     * @param isFirst Only one application in app list and the value of this parameter is false, this parameter values true, indicating the candidate list
     */
    void onMultiAppSelection(List<String> appList, boolean isFirst);

    /**
     * Obtain screen callback input PIN.
     *
     * @param pinResult PIN Screen callback. Refer to {@link PinResult},
     */
    void onInputPin(int pinResult);

    /**
     * NFC card reading status.
     *
     * @param status NFC card stripe status. Refer to {@link NFCStatus}
     */
    void onNfcCardReadingCompleted(int status);

    /**
     * The callback result of the obtained result value corresponding to the corresponding transaction (but the callback level is higher and more precise).
     *
     * @param transReturnType transaction return value
     * @param transType       transaction type
     * @param cvmType         CVM verification type
     */
    void onTransReturn(int transReturnType, int transType, int cvmType);
}
