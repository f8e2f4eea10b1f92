/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the records of an NDEF message to emulate.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefUserMessageRecord {
    private NdefTextRtd[] textArray;
    private NdefUriRtd[] uriArray;
    private NdefAarRtd[] aarArray;
    private NdefCustomRecord[] customArray;

    public NdefTextRtd[] getTextArray() {
        return textArray;
    }

    public NdefUriRtd[] getUriArray() {
        return uriArray;
    }

    public NdefAarRtd[] getAarArray() {
        return aarArray;
    }

    public NdefCustomRecord[] getCustomArray() {
        return customArray;
    }
}
