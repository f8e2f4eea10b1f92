package br.com.priritix.tectoysallmodules;

import android.text.TextUtils;

import org.json.JSONObject;

public abstract class BuzzerConfig {
    public static boolean buzzerSaved;
    private static boolean buzzerSavedValue;
    /**
     * Merges the buzzer flag into the JSON stored under "Reserved", keeping its other keys.
     */
    public static void setBuzzer(boolean  isEnabled){
        if(!buzzerSaved || buzzerSavedValue != isEnabled){
            int ret = -1;
            try {
                JSONObject json = new JSONObject();
                String jsonString = SunmiServices.getInstance().basicOpt.getSysParam("Reserved");
                if (!TextUtils.isEmpty(jsonString)) {
                    json = new JSONObject(jsonString);
                }
                json.put("buzzer", isEnabled ? 1 : 0);
                ret = SunmiServices.getInstance().basicOpt.setSysParam("Reserved", json.toString());

                InstanceHolder.getInstance();
            } catch (Exception e) {
                InstanceHolder.getInstance();
            }
            // After a successful write, later calls with the same isEnabled return without
            // writing. A failure leaves ret at -1, so the next call retries.
            if(ret >= 0) {
                buzzerSaved = true;
                buzzerSavedValue = isEnabled;
            }
        }
    }
}
