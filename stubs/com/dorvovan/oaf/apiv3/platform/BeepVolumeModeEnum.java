/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): beep volume modes.
 */
package com.dorvovan.oaf.apiv3.platform;

public enum BeepVolumeModeEnum {
    BEEP_MODE_SYSTEM_DEFAULT, BEEP_MODE_CUSTOM, BEEP_MODE_MUTE
}
