/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): MIFARE value operations.
 */
package com.dorvovan.oaf.apiv3.card.mifare;

public enum M1CardOperTypeEnum {
    INCREMENT, DECREMENT, BACKUP
}
