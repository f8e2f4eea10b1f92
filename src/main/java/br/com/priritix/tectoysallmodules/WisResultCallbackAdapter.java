/*
 * Forwards the completion flag from the ixritec ResultCallback to the calmeza ResultCallback,
 * dropping the string argument.
 */
package br.com.priritix.tectoysallmodules;

import ixritec.device.sdk.wisnmanager.ResultCallback;

public final class WisResultCallbackAdapter implements ResultCallback {
    public final br.com.calmeza.deviceinfo.ResultCallback callback;

    public WisResultCallbackAdapter(br.com.calmeza.deviceinfo.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCompleted(String s, boolean b) {
        callback.onResult(b);
    }
}
