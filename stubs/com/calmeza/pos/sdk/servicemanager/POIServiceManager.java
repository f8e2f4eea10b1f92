package com.calmeza.pos.sdk.servicemanager;

/**
 * Stand-in for the POS SDK's service manager (outside code): only the capability the SP update
 * manager asks for. Each listener registration is sent on its own, as on a single-user terminal.
 */
public class POIServiceManager {
    private static final POIServiceManager INSTANCE = new POIServiceManager();

    public static POIServiceManager getDefault() {
        return INSTANCE;
    }

    public boolean isSupportMultiUsersCallback() {
        return false;
    }
}
