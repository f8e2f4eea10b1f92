package com.calmeza.pos.sdk;

/**
 * Settings shared by the POS SDK managers.
 */
public final class PosConstants {
    public static final boolean DEBUG = false;
    public static final String SDK_VERSION = "1.0.0";

    private PosConstants() {
    }
}
