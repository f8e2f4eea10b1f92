/*
 * Keeps the application's device-service handle in step with the remote service. On connect it
 * stores the handle, registers a new local Binder token with it and caches the service version. On
 * disconnect it clears the handle and asks the application to bind again.
 */
package com.jaltedex.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.IBinder;

import com.wisedevice.service.aidl.IDeviceServiceManager;

class DeviceServiceConnection implements ServiceConnection {

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

        AppServiceApplication.setDeviceService(IDeviceServiceManager.Stub.asInterface(service));
        try {
            if (AppServiceApplication.getDeviceService() != null) {
                Binder binder = new Binder();
                AppServiceApplication.getDeviceService().register(null, binder);
                AppServiceApplication.deviceSvrVersion = AppServiceApplication.getDeviceService().getVersion();
            }
        } catch (Exception e) {
            // Any failure from register or getVersion is only printed, so the handle stays set
            // while deviceSvrVersion keeps its earlier value.
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        AppServiceApplication.setDeviceService(null);
        AppServiceApplication.bindPosServer();
    }
}
