/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): how the card was read.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvEntryModeEnum {
    EMV_ENTRY_MODE_CONTACT, EMV_ENTRY_MODE_CONTACTLESS
}
