/*
 * Receives connection events from the Sunmi printer service and publishes the service in the
 * SunmiServices singleton. When created with bound set, it also flips the shared available flag
 * and forwards each event to the owner's listener.
 */
package br.com.priritix.tectoysallmodules;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.SunmiPrinterService;

public final class PrinterConnectionCallback extends InnerPrinterCallback {

    /**
     * Fixed at construction. When false, the service reference is still stored or cleared, but
     * availability and the listener are left untouched.
     */
    public final boolean bound;
    public final SunmiPayManager owner;

    public PrinterConnectionCallback(SunmiPayManager owner, boolean bound) {
        this.owner = owner;
        this.bound = bound;
    }

    @Override
    public void onConnected(SunmiPrinterService service) {
        SunmiServices.getInstance().printerService = service;
        if (bound) {
            SunmiServices.getInstance().available = true;
            owner.listener.onServiceConnected(owner.dal);
        }
        InstanceHolder.getInstance().getClass();
    }

    @Override
    public void onDisconnected() {
        SunmiServices.getInstance().printerService = null;
        if (bound) {
            SunmiServices.getInstance().available = false;
            owner.listener.onServiceDisconnected();
        }
        InstanceHolder.getInstance().getClass();
    }
}
