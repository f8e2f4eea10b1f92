/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): a setting of the external PIN pad's interface (which nothing in the tree
 * implements or calls); only the type is named.
 */
package com.dorvovan.oaf.apiv3.device.extpinpad;

public enum LcdDisplayModeEnum {
}
