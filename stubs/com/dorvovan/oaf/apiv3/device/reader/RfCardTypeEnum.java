/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): contactless card kinds.
 */
package com.dorvovan.oaf.apiv3.device.reader;

public enum RfCardTypeEnum {
    TYPE_A_CPU, TYPE_B_CPU, S50, S70
}
