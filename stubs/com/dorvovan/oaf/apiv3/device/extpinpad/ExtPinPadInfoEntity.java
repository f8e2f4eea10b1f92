/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the external PIN pad's information, named by its interface only.
 */
package com.dorvovan.oaf.apiv3.device.extpinpad;

public class ExtPinPadInfoEntity {
}
