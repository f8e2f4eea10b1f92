/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): PIN pad setting.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum PinPadTypeEnum {
    INTERNAL
}
