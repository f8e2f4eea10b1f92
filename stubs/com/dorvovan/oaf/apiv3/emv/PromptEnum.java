/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): messages the kernel asks the application to confirm (this stand-in raises none).
 */
package com.dorvovan.oaf.apiv3.emv;

public enum PromptEnum {

}
