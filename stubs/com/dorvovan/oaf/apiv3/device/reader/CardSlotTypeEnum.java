/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): card reader slots.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public enum CardSlotTypeEnum {
    ICC1, PSAM1, PSAM2, PSAM3, PSAM4, RF, SWIPE
}
