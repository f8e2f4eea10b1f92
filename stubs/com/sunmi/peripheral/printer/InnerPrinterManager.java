package com.sunmi.peripheral.printer;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the printer library's entry point (vendor SDK, absent here): binds the terminal's printer service
 * by {@link #serviceIntent()} and reports it through the callback on the binding thread.
 */
public class InnerPrinterManager {
    public static final String ACTION = "com.sunmi.peripheral.printer.PRINTER_SERVICE";
    public static final String PACKAGE = "com.sunmi.peripheral.printer";
    private static final InnerPrinterManager INSTANCE = new InnerPrinterManager();

    public static InnerPrinterManager getInstance() {
        return INSTANCE;
    }

    public static Intent serviceIntent() {
        return new Intent(ACTION).setPackage(PACKAGE);
    }

    public boolean bindService(Context context, InnerPrinterCallback callback) throws InnerPrinterException {
        if (context == null || callback == null) {
            throw new InnerPrinterException("context or callback is null");
        }
        return context.bindService(serviceIntent(), Context.BIND_AUTO_CREATE, Runnable::run, callback.connection);
    }

    public boolean hasPrinter(SunmiPrinterService service) throws InnerPrinterException {
        if (service == null) {
            throw new InnerPrinterException("printer service is not connected");
        }
        return true;
    }
}
