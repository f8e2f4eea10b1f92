/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): end of a card emulation run.
 */
package com.dorvovan.oaf.apiv3.card.ndef;

public interface OnCardEmulationListener {
    void onProcessResult(int ret, String msg);
}
