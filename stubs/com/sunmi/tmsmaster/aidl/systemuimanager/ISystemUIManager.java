package com.sunmi.tmsmaster.aidl.systemuimanager;

/** Stand-in for the Sunmi terminal's ISystemUIManager (vendor SDK, absent here); the SUNMI part fills its members. */
public interface ISystemUIManager {
}
