/*
 * Provides the device access layer for a setup without payment modules. Only the printer, the
 * system module, the logger and the manufacturer object list are served; every other module getter
 * throws an Exception with one fixed message. The constructor binds the inner printer service
 * through a process-wide ModuleHost and reports the outcome to the listener before it returns. The
 * printer and the system module are created on first request and then reused by this instance.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import br.com.calmeza.base.SPIBase;
import br.com.calmeza.cashdrawer.SPICashDrawer;
import br.com.calmeza.commmanager.SPICommManager;
import br.com.calmeza.dal.HardwareServiceListenerSP;
import br.com.calmeza.dal.IPririTixLogger;
import br.com.calmeza.dal.SPIDal;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.deviceinfo.SPIDeviceInfo;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.network.SPINetwork;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.enums.EPedTypeSP;
import br.com.calmeza.phonemanager.SPIPhoneManager;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.enums.EPiccTypeSP;
import br.com.calmeza.printer.SPIPrinter;
import br.com.calmeza.sys.SPISys;

import com.sunmi.peripheral.printer.InnerPrinterException;
import com.sunmi.peripheral.printer.InnerPrinterManager;

import java.util.ArrayList;
import java.util.List;

public final class SunmiNonPaymentDal implements SPIDal {
    public final Context context;
    /**
     * Null until the first getSPIPrinter call, which creates it; later calls return the same
     * object.
     */
    public SunmiPrinter printer;
    public SunmiSys sysModule;
    /**
     * Passed to each SunmiPrinter this instance creates.
     */
    public final EmptyPlaceholder support;

    public SunmiNonPaymentDal(Context context, HardwareServiceListenerSP listener) {
        this.context = context;

        Log.d(EModuleLogger.SPDal.name(), "DAL SUNMI NonPayment");

        support = new EmptyPlaceholder();
        // The ModuleHost is shared process-wide, so later instances reuse the first binder and
        // its callback.
        if (ModuleHost.instance == null) {
            ModuleHost.instance = new ModuleHost();
        }
        ModuleHost binder = ModuleHost.instance;

        // Binds the inner printer service; the listener is told whether binding succeeded
        boolean bound;
        try {
            // bindService reports whether the bind request was accepted. The 500 ms sleep then
            // blocks the constructing thread before the listener is notified.
            bound = InnerPrinterManager.getInstance().bindService(context, binder.module);
            SystemClock.sleep(500L);
            // Called on both the success and the failure path with its result discarded, so
            // whatever getInstance does happens regardless of the binding outcome.
            InstanceHolder.getInstance();
        } catch (InnerPrinterException e) {
            InstanceHolder.getInstance();
            bound = false;
        }

        // The listener is called synchronously from inside the constructor, so it receives this
        // object before construction has finished.
        if (bound) {
            listener.onServiceConnected(this);
        } else {
            listener.onServiceDisconnected();
        }
    }

    @Override
    public SPIBase getBase() throws Exception {
        // Each unsupported getter throws a plain checked Exception with the same message, so
        // callers cannot tell the modules apart by exception type.
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPIDeviceInfo getSPIDeviceInfo() throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPIMag getSPIMag() throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPIIcc getSPIIcc() throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPIPicc getSPIPicc(EPiccTypeSP mode) throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPIPrinter getSPIPrinter() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetSPIPrinter started", null);
        if (printer == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetSPIPrinter - SPPrinter was null", null);
            // The printer service is read from SunmiServices on first use, not at construction.
            printer = new SunmiPrinter(SunmiServices.getInstance().printerService, support, context);
        }
        return printer;
    }

    @Override
    public SPINetwork getSPINetwork() throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPIPhoneManager getSPIPhoneManager() throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPISys getSPISys() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPrinter, "GetSPIPrinter started", null);
        if (sysModule == null) {
            // Created on first request without arguments, then kept for later calls.
            sysModule = new SunmiSys();
        }
        return sysModule;
    }

    @Override
    public SPICommManager getSPICommManager() throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public SPIPed getSPIPed(EPedTypeSP mode) throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public List getManufacturerObject() {
        // A new list is built on every call and holds a single entry, the servicePreference from
        // SunmiServices.
        List<Object> objects = new ArrayList<>();
        objects.add(SunmiServices.getInstance().servicePreference);
        return objects;
    }

    @Override
    public SPICashDrawer getSPICashDrawer() throws Exception {
        throw new Exception("M\u00f3dulo n\u00e3o disponivel");
    }

    @Override
    public IPririTixLogger getPririTixLogger() {
        // Returns the shared logger singleton, the same object used for all logging in these
        // classes.
        return CalmezaFileLogger.getInstance();
    }
}
