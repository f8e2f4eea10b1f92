/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): MIFARE key A or B.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public enum M1KeyTypeEnum {
    KEYTYPE_A, KEYTYPE_B
}
