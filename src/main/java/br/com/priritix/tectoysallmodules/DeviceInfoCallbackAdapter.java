/*
 * Forwards the boolean from a PAX IDeviceInfo result to the Calmeza ResultCallback it wraps, with
 * no change to the value.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.deviceinfo.ResultCallback;

import com.pax.dal.IDeviceInfo;

public final class DeviceInfoCallbackAdapter implements IDeviceInfo.ResultCallback {
    public final ResultCallback callback;

    public DeviceInfoCallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResult(boolean b) {
        callback.onResult(b);
    }
}
