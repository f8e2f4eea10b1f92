/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): app install/uninstall result callback.
 */
package com.dorvovan.oaf.apiv3;

public interface OnAppOperatListener {
    void onOperatResult(int result);
}
