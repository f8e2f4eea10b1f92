/*
 * Receives the boolean outcome that DeviceInfo.cleanAppCache reports when it finishes.
 */
package br.com.dorvovan.deviceinfo;

public interface ResultCallback {

    public void onResult(boolean result);
}
