package com.sunmi.tmsmaster.aidl.softwaremanager;

/** Stand-in for the Sunmi terminal's ISoftwareManager (vendor SDK, absent here); the SUNMI part fills its members. */
public interface ISoftwareManager {
}
