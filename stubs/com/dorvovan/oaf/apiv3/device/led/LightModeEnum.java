/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): LED colours.
 */
package com.dorvovan.oaf.apiv3.device.led;

public enum LightModeEnum {
    RED, GREEN, BLUE, YELLOW
}
