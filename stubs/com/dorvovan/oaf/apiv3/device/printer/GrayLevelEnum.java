/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): print darkness.
 */
package com.dorvovan.oaf.apiv3.device.printer;

public enum GrayLevelEnum {
    LEVEL_0, LEVEL_1, LEVEL_2, LEVEL_3, LEVEL_4
}
