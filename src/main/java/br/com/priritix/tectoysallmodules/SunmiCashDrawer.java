/*
 * Drives a cash drawer through a SunmiPrinterService, mapping each remote call to an int status in
 * which -1 means the service is absent or the call failed. The status and open-count queries read
 * the service directly. open passes a PrintResultCallback wrapped around a PrinterServiceHolder,
 * waits one second and returns the status that holder reports.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.dal.enums.EModuleLogger;

import com.sunmi.peripheral.printer.SunmiPrinterService;

public final class SunmiCashDrawer implements SPICashDrawer {
    public final SunmiPrinterService printerService;

    /**
     * The context argument is not stored; only the printer service is kept, and it may be null.
     */
    public SunmiCashDrawer(SunmiPrinterService printerService, Context context) {
        this.printerService = printerService;
    }

    @Override
    public final int getDrawerStatusSP() {
        SunmiPrinterService service = this.printerService;
        CalmezaFileLogger appLogger = CalmezaFileLogger.getInstance();
        EModuleLogger moduleLogger = EModuleLogger.SPCashDrawer;
        appLogger.log(moduleLogger, "GetDrawerStatus started", null);
        if (service == null) {
            CalmezaFileLogger.getInstance().log(moduleLogger, "GetDrawerStatus", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return -1;
        }
        boolean bool;
        try {
            bool = service.getDrawerStatus();
        } catch (RemoteException r) {
            r.printStackTrace();
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPCashDrawer, "GetDrawerStatus", new Exception(r.getMessage()));
            return -1;
        }
        // A true drawer status maps to 0 and false to -1, so -1 does not distinguish a false
        // reading from a failure.
        return bool ? 0 : -1;
    }

    @Override
    public final int getOpenDrawerTimesSP() {
        SunmiPrinterService service = this.printerService;
        CalmezaFileLogger appLogger = CalmezaFileLogger.getInstance();
        EModuleLogger moduleLogger = EModuleLogger.SPCashDrawer;
        appLogger.log(moduleLogger, "GetOpenDrawerTimes started", null);
        if (service == null) {
            CalmezaFileLogger.getInstance().log(moduleLogger, "GetOpenDrawerTimes", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return -1;
        }
        try {
            // The service's count is returned unchanged; -1 is used for a missing service or a
            // RemoteException.
            return service.getOpenDrawerTimes();
        } catch (RemoteException r) {
            r.printStackTrace();
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPCashDrawer, "GetOpenDrawerTimes", new Exception(r.getMessage()));
        }
        return -1;
    }

    @Override
    public final int open() {
        SunmiPrinterService service;
        // The holder is the only link between this method and the PrintResultCallback, and its
        // status field is what open returns.
        PrinterServiceHolder printerServiceHolder = new PrinterServiceHolder(service = this.printerService);
        CalmezaFileLogger appLogger = CalmezaFileLogger.getInstance();
        EModuleLogger moduleLogger = EModuleLogger.SPCashDrawer;
        appLogger.log(moduleLogger, "Open started", null);
        if (service == null) {
            CalmezaFileLogger.getInstance().log(moduleLogger, "Open", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return -1;
        }
        try {
            service.openDrawer(new PrintResultCallback(printerServiceHolder));
        } catch (RemoteException r) {
            r.printStackTrace();
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPCashDrawer, "Open", new Exception(r.getMessage()));
            // Returns whatever status the holder has at the moment openDrawer threw.
            return printerServiceHolder.status;
        }
        // The one-second pause gives the callback time to run before the status is read; the
        // conditional below returns the status unchanged in both branches.
        SystemClock.sleep(1000L);
        int status = printerServiceHolder.status;
        return status == 0 ? 0 : status;
    }
}
