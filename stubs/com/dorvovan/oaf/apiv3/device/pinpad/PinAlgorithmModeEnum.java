/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): PIN pad setting.
 */
package com.dorvovan.oaf.apiv3.device.pinpad;

public enum PinAlgorithmModeEnum {
    ISO9564FMT0, ISO9564FMT1, ISO9564FMT2, ISO9564FMT3, ISO9564FMT4
}
