// Stand-in for Capacitor's Plugin: the base of the app's plugins, bound to the BridgeActivity that
// loaded it.
package com.getcapacitor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class Plugin {

    private BridgeActivity bridgeActivity;

    void attach(BridgeActivity activity) {
        this.bridgeActivity = activity;
    }

    public Context getContext() {
        return bridgeActivity;
    }

    public Activity getActivity() {
        return bridgeActivity;
    }

    /**
     * Starts the activity; the call and its result go to this plugin's {@code @ActivityCallback}
     * method named callbackName.
     */
    public void startActivityForResult(PluginCall call, Intent intent, String callbackName) {
        bridgeActivity.startActivityForResult(this, call, intent, callbackName);
    }
}
