package com.dorvafen.spiralis.util;

import android.os.ServiceManager;

import dorvafen.hardware.ISpPhoneManager;
import dorvafen.hardware.ISpPrinterManager;
import dorvafen.hardware.ISpSys;

/**
 * The terminal's system services that the SDK calls, looked up by name at each call so that a
 * restarted service is picked up. A service that is not registered gives null.
 */
public class ServiceHelper {
    public static final String PRINTER_SERVICE = "sp_printer";
    public static final String SYS_SERVICE = "sp_sys";
    public static final String PHONE_SERVICE = "sp_phonemanager";

    public static ISpPrinterManager getPrinterManager() {
        return ISpPrinterManager.Stub.asInterface(ServiceManager.getService(PRINTER_SERVICE));
    }

    public static ISpSys getSpSys() {
        return ISpSys.Stub.asInterface(ServiceManager.getService(SYS_SERVICE));
    }

    public static ISpPhoneManager getSpPhonemanager() {
        return ISpPhoneManager.Stub.asInterface(ServiceManager.getService(PHONE_SERVICE));
    }
}
