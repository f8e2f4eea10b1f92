/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): emulated NFC tag types.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public enum NfcTagTypeEnum {
    T2T(0x14), T4T(0x15);

    private final int value;

    NfcTagTypeEnum(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
