/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): where getTlv reads a data element.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvDataSourceEnum {
    FROM_KERNEL
}
