package com.sunmi.tmsmaster.aidl.devicemanager;

/** Stand-in for the Sunmi terminal's IDeviceManager (vendor SDK, absent here); the SUNMI part fills its members. */
public interface IDeviceManager {
}
