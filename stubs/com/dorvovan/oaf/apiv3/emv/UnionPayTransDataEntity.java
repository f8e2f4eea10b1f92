/*
 * Stand-in for the XGD terminal's EMV kernel (com.dorvovan.oaf.apiv3.emv, terminal firmware, not on any
 * registry): UnionPay options of a transaction.
 */
package com.dorvovan.oaf.apiv3.emv;

public class UnionPayTransDataEntity {
    private boolean qpbocForGlobal;
    private boolean supportCDCVM;

    public void setQpbocForGlobal(boolean qpbocForGlobal) {
        this.qpbocForGlobal = qpbocForGlobal;
    }

    public void setSupportCDCVM(boolean supportCDCVM) {
        this.supportCDCVM = supportCDCVM;
    }
}
