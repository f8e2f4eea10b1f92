/*
 * Callbacks for an error code, a detected IC card's data string, or a detected RF card's response.
 */
package com.jaltedex.service.aidl.cardreader;

public interface MsrCardSpListener {
    void onError(int errorCode);

    void onIcDetected(String data);

    void onRfCardDetected(IRfCardResponse response);
}
