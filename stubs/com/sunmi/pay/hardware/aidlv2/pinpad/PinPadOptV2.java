package com.sunmi.pay.hardware.aidlv2.pinpad;

/** Stand-in for the Sunmi terminal's PinPadOptV2 (vendor SDK, absent here); the SUNMI part fills its members. */
public interface PinPadOptV2 {
}
