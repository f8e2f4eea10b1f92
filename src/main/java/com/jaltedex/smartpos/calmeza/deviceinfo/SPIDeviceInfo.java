/*
 * Contract for reading injected-key information and printer usage from the device.
 */
package com.jaltedex.smartpos.calmeza.deviceinfo;

public interface SPIDeviceInfo {
    InjectedKeysSP getInjectedKeys();
    float getPrinterUsageSP();
}
