/*
 * Stand-in for the POS service's device info: the keys injected into the terminal's key store
 * (master key indexes, DUKPT indexes with their KSN) and the printer's usage, counted from the
 * lines the printer has printed.
 */
package com.jaltedex.posservice;

import com.br.calmeza.aidl.deviceinfo.ISPIDeviceInfo;
import com.br.calmeza.aidl.deviceinfo.ISPInjectedKeys;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DeviceInfoDevice extends ISPIDeviceInfo.Stub {
    public final List<Integer> masterKeys = new ArrayList<>();
    public final Map<Integer, String> dukptKeys = new LinkedHashMap<>();
    private final PrinterDevice printer;

    public DeviceInfoDevice(PrinterDevice printer) {
        this.printer = printer;
    }

    @Override
    public int getPrinterUsageSP(int[] usage) {
        usage[0] = printer.mileage;
        return 0;
    }

    @Override
    public ISPInjectedKeys getInjectedKeys() {
        return new ISPInjectedKeys(new LinkedHashMap<>(dukptKeys), new ArrayList<>(masterKeys));
    }
}
