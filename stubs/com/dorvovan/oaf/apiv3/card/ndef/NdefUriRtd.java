/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): an NDEF URI record (uiProtocol is the URI identifier code, 0-36).
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefUriRtd {
    private int uiProtocol;
    private String uri;

    public NdefUriRtd(int uiProtocol, String uri) {
        this.uiProtocol = uiProtocol;
        this.uri = uri;
    }

    public int getUiProtocol() {
        return uiProtocol;
    }

    public String getUri() {
        return uri;
    }
}
