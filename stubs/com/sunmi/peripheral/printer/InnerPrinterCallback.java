package com.sunmi.peripheral.printer;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

/**
 * Stand-in for the printer library's connection callback (vendor SDK, absent here): it is the service connection
 * of the bind, and hands the bound printer service to onConnected.
 */
public abstract class InnerPrinterCallback {
    final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof SunmiPrinterService) {
                onConnected((SunmiPrinterService) service);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            onDisconnected();
        }
    };

    protected abstract void onConnected(SunmiPrinterService service);

    protected abstract void onDisconnected();
}
