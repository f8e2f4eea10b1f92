/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): the entry mode an AID entry is for.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum AidEntryModeEnum {
    AID_ENTRY_CONTACT, AID_ENTRY_CONTACTLESS
}
