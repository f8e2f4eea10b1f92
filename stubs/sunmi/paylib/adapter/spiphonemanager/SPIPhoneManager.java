/*
 * Saves non-negative default data subscription ids into hardware.tms settings after init sets a
 * context.
 */
package sunmi.paylib.adapter.spiphonemanager;

import android.content.Context;

import com.sunmi.pay.hardware.PayHardwareService;

/** Stand-in for the pay library's phone manager (vendor SDK, absent here): keeps the default data subscription. */
public class SPIPhoneManager {
    private final PayHardwareService hardware;
    private Context context;

    public SPIPhoneManager(PayHardwareService hardware) {
        this.hardware = hardware;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void setDefaultDataSubIdSP(int subId) {
        if (context == null) {
            throw new IllegalStateException("not initialised");
        }
        if (subId < 0) {
            throw new IllegalArgumentException("invalid subscription " + subId);
        }
        synchronized (hardware.tms) {
            hardware.tms.settings.put("defaultDataSubId", subId);
        }
    }
}
