/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): an Android application record.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public class NdefAarRtd {
    private String packageName;

    public NdefAarRtd(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
