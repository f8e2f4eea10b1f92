/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): the result handed to onFinish; the outcome is in its code and the kernel's data elements.
 */
package com.dorvovan.oaf.apiv3.emv;

public class EmvProcessResultEntity {
}
