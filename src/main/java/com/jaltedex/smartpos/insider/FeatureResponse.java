/*
 * Result holder for a feature query: error code plus supported flag.
 */
package com.jaltedex.smartpos.insider;

public class FeatureResponse {
    public int errorCode = 0;
    public boolean isFeatureSupported = false;
}
