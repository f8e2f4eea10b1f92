/*
 * Receives the printer service's connect and disconnect callbacks and keeps the printerService
 * field of the shared SunmiServices singleton in step. onConnected stores the delivered service,
 * even a null one, then asks InnerPrinterManager whether it has a printer. onDisconnected clears
 * the field.
 */
package br.com.priritix.tectoysallmodules;

import com.sunmi.peripheral.printer.InnerPrinterCallback;
import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;
import com.sunmi.peripheral.printer.SunmiPrinterService;

public final class SunmiPrinterCallback extends InnerPrinterCallback {
    public final ModuleHost owner;

    public SunmiPrinterCallback(ModuleHost owner) {
        this.owner = owner;
    }

    @Override
    public void onConnected(SunmiPrinterService printerService) {
        if (printerService == null) {
            InstanceHolder.getInstance().getClass();
        }
        InstanceHolder.getInstance().getClass();
        SunmiServices.getInstance().printerService = printerService;
        owner.getClass();
        try {
            InnerPrinterManager.getInstance().hasPrinter(printerService);
        } catch (InnerPrinterException e) {
            // A failed printer check is only printed, and the service stays stored.
            e.printStackTrace();
        }
    }

    @Override
    public void onDisconnected() {
        SunmiServices services = SunmiServices.getInstance();
        services.printerService = null;
        owner.getClass();
        InstanceHolder holder = InstanceHolder.getInstance();
        holder.getClass();
    }
}
