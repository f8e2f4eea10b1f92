package com.sunmi.pay.hardware.aidlv2.system;

/** Stand-in for the Sunmi terminal's BasicOptV2 (vendor SDK, absent here); the SUNMI part fills its members. */
public interface BasicOptV2 {
}
