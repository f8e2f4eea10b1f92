package com.sunmi.pay.hardware.aidlv2.print;

/** Stand-in for the Sunmi terminal's PrinterOptV2 (vendor SDK, absent here); the SUNMI part fills its members. */
public interface PrinterOptV2 {
}
