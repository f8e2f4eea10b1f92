/*
 * Default policy returned by PolicyFactory; DeviceContext.getInstance calls makeDeviceContext once
 * to build its shared singleton.
 */
package ixritec.device.policy;

import android.util.Log;

import ixritec.device.sdk.core.DeviceContext;
import ixritec.device.sdk.core.IPolicy;
import ixritec.device.sdk.internal.DeviceContextDefaultImpl;

public class Policy implements IPolicy {
    private static final String TAG = "Policy";
    public static final String TAG_ALL = "PolicyDefault";

    @Override
    public DeviceContext makeDeviceContext() {
        Log.d(TAG,"run in other device!");
        // Each call returns a fresh context object.
        return new DeviceContextDefaultImpl();
    }
}
