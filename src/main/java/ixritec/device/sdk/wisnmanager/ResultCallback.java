package ixritec.device.sdk.wisnmanager;

/**
 * Receives the result of NManager.cleanAppCache. pckName identifies which package the isCleared
 * flag refers to.
 */
public interface ResultCallback {

    /**
     * The callback method return whether the application is successfully cleaned up
     *
     * @param pckName package name
     * @param isCleared Application cleaning result
     */
    void onCompleted(String pckName, boolean isCleared);
}
