package com.jaltedex.service;

import android.app.Application;
import android.content.Context;

/**
 * The POS service's application: it keeps its context for the service's own classes.
 */
public class AppServiceApplication extends Application {
    private static Context contextObject;

    @Override
    public void onCreate() {
        super.onCreate();
        contextObject = getApplicationContext();
    }

    public static Context getContextObject() {
        return contextObject;
    }
}
