/*
 * Holds a printer status code that starts at -1.
 */
package br.com.priritix.tectoysallmodules;

import com.sunmi.peripheral.printer.SunmiPrinterService;

public final class PrinterServiceHolder {

    public PrinterServiceHolder(SunmiPrinterService printerService) {
    }

    public int status = -1;
}
