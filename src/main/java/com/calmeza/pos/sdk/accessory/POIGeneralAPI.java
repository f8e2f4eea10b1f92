/*
 * Reports the POS SDK version from PosConstants through a single shared instance, created eagerly
 * and returned by getDefault.
 */
package com.calmeza.pos.sdk.accessory;

import com.calmeza.pos.sdk.PosConstants;

/**
 * General information about the POS SDK.
 */
public class POIGeneralAPI {
    private static final POIGeneralAPI INSTANCE = new POIGeneralAPI();

    public static POIGeneralAPI getDefault() {
        return INSTANCE;
    }

    public String getSdkVersion() {
        return PosConstants.SDK_VERSION;
    }
}
