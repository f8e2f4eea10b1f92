package com.sunmi.tmsmaster.aidl.deviceinfo;

/** Stand-in for the Sunmi terminal's IDeviceInfo (vendor SDK, absent here); the SUNMI part fills its members. */
public interface IDeviceInfo {
}
