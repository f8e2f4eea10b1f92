/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): mobile network state listener.
 */
package com.dorvovan.oaf.apiv3;

import java.util.Map;

public interface onMobileDataNetworkListener {
    void onStatusChanged(Map info);

    void onStrengthChanged(Map info);

    void onServiceStatusChanged(int serviceState, String info);
}
