/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): an NDEF text record (encode 0 UTF-8, 1 UTF-16).
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefTextRtd {
    private int encode;
    private String languageCode;
    private String text;

    public NdefTextRtd(int encode, String languageCode, String text) {
        this.encode = encode;
        this.languageCode = languageCode;
        this.text = text;
    }

    public int getEncode() {
        return encode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public String getText() {
        return text;
    }
}
