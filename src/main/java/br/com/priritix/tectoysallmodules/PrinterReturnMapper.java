/*
 * Maps a delegate printer status to the br.com.calmeza constant with the same name by scanning
 * values(). It returns null when no name matches.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.printer.enums.EPrinterReturnsSP;

public abstract class PrinterReturnMapper {

    public static EPrinterReturnsSP toPrinterReturnsSP(com.dorvafen.spiralis.printer.enums.EPrinterReturnsSP calmezaStatus) {
        for (EPrinterReturnsSP status : EPrinterReturnsSP.values()) {
            if (status.name().equals(calmezaStatus.name())) {
                return status;
            }
        }
        return null;
    }
}
