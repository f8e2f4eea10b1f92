/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): the cardholder verification the card's CVM list led to.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvCvmResultEnum {
    EMV_CVMR_NA, EMV_CVMR_NOCVM, EMV_CVMR_SIGNATURE, EMV_CVMR_ONLINEPIN, EMV_CVMR_OFFLINEPIN_PLAINTEXT,
    EMV_CVMR_OFFLINEPIN_PLAINTEXT_SIGNATURE, EMV_CVMR_OFFLINEPIN_ENCIPHER, EMV_CVMR_OFFLINEPIN_ENCIPHER_SIGNATURE, EMV_CVMR_FAIL
}
