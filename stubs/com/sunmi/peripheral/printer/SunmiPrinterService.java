package com.sunmi.peripheral.printer;

/** Stand-in for the Sunmi terminal's SunmiPrinterService (vendor SDK, absent here); the SUNMI part fills its members. */
public interface SunmiPrinterService {
}
