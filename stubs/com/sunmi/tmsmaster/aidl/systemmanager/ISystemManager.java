package com.sunmi.tmsmaster.aidl.systemmanager;

/** Stand-in for the Sunmi terminal's ISystemManager (vendor SDK, absent here); the SUNMI part fills its members. */
public interface ISystemManager {
}
