package com.sunmi.pay.hardware.aidlv2.readcard;

/** Stand-in for the Sunmi terminal's ReadCardOptV2 (vendor SDK, absent here); the SUNMI part fills its members. */
public interface ReadCardOptV2 {
}
