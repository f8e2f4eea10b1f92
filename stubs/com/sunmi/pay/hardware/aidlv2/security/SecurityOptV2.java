package com.sunmi.pay.hardware.aidlv2.security;

/** Stand-in for the Sunmi terminal's SecurityOptV2 (vendor SDK, absent here); the SUNMI part fills its members. */
public interface SecurityOptV2 {
}
