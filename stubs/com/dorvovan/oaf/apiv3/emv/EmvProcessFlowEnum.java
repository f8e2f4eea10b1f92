/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): the flow emvProcess runs.
 */
package com.dorvovan.oaf.apiv3.emv;

public enum EmvProcessFlowEnum {
    EMV_PROCESS_FLOW_STANDARD
}
