/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): platform (system service) init result.
 */
package com.dorvovan.oaf.apiv3.platform;

public interface OnPlatformInitListener {
    void onPlatformInitResult(int result);
}
