/*
 * Exposes device details from the DeviceEngine supplied by CalmezaAPIProxy. The constructor
 * fetches the DeviceInfo once and keeps it, and getSnSP reads the serial from it, while setSnSp
 * never writes anything.
 */
package br.com.dorvovan.base;

import android.content.Context;
import android.util.Log;

import br.com.dorvovan.CalmezaAPIProxy;

import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.DeviceInfo;

public class SPBaseExInfo {

    private final String TAG = "SPBaseExInfo";
    private DeviceEngine deviceEngine;

    private final DeviceInfo deviceInfo;

    private final Context mContext;

    public SPBaseExInfo(Context context) {
        this.deviceEngine = CalmezaAPIProxy.getDeviceEngine();
        this.deviceInfo = deviceEngine.getDeviceInfo();
        this.mContext = context;
    }


    public String getSnSP() {
        return deviceInfo.getSn();

    }


    /**
     * This only logs and throws, so every call fails and callers must catch Exception.
     */
    public void setSnSp(String serial) throws Exception {
        Log.d(TAG, "don't support this function");
        throw new Exception("don't support this function");
    }


}
