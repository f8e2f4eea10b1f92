/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the NFC card emulation interface
 * that the SDK's CardEmulationImpl (in the tree) implements.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public interface CardEmulationHandler {
    byte[] getNfcDataWithAmt(NfcTagTypeEnum tagType, String amt, String languageCode, String activityFullName,
                             String activityData, String packageName);

    byte[] getNfcDataWithText(NfcTagTypeEnum tagType, String languageCode, String text);

    byte[] getNfcDataWithUri(NfcTagTypeEnum tagType, int uriProtocols, String uri);

    byte[] getNfcDataWithUserMessage(NfcTagTypeEnum tagType, NdefUserMessageRecord record);

    int openNfc(NfcTagTypeEnum type, byte[] inData, int timeout, OnCardEmulationListener listener);

    void closeNfc();

    int setUid(NfcTagTypeEnum type, byte[] uid);
}
