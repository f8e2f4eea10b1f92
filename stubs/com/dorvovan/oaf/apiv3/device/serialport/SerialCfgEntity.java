/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): a serial port setting, named by the external PIN pad's interface only.
 */
package com.dorvovan.oaf.apiv3.device.serialport;

public class SerialCfgEntity {
}
