/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): card brands.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvCardBrandEnum {
    EMV_CARD_BRAND_VISA, EMV_CARD_BRAND_MASTER, EMV_CARD_BRAND_AMEX, EMV_CARD_BRAND_PURE, EMV_CARD_BRAND_DPAS,
    EMV_CARD_BRAND_JCB, EMV_CARD_BRAND_UNIONPAY
}
