/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): memory card kinds.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public enum CardTypeEnum {
    SLE4442, SLE4428, AT88SC1608
}
