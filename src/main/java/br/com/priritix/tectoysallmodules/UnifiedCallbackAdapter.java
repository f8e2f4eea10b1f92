/*
 * Adapts the JSON string reply of IUnifiedCallback into a boolean ResultCallback, which reports
 * true only when "resultCode" is 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.ResultCallback;

import com.sunmi.tmsmaster.aidl.networkmanager.IUnifiedCallback;

import org.json.JSONObject;

public final class UnifiedCallbackAdapter extends IUnifiedCallback.Stub {
    public final ResultCallback callback;

    public UnifiedCallbackAdapter(ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onCall(String s) {
        try {
            JSONObject json = new JSONObject(s);
            int code = json.getInt("resultCode");
            // The value is discarded, but the call still requires "message" to be a JSON object.
            // If it is missing, the reply is reported as false even when resultCode is 0.
            json.getJSONObject("message");
            callback.onResult(code == 0);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPDeviceInfo, "CleanAppCache", new Exception(e.getMessage()));
            // Any parse failure is logged under the "CleanAppCache" tag and reported as false.
            callback.onResult(false);
        }
    }
}
