/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): callback of a general platform command.
 */
package com.dorvovan.oaf.apiv3;

public interface PlatformGeneralCallback {
    void onCallbackMethod(byte[] data);
}
