package br.com.calmeza.deviceinfo;

/**
 * Answer of an asynchronous device-info call.
 */
public interface ResultCallback {

    void onResult(boolean result);
}
