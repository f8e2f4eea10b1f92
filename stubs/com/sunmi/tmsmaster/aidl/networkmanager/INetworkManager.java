package com.sunmi.tmsmaster.aidl.networkmanager;

/** Stand-in for the Sunmi terminal's INetworkManager (vendor SDK, absent here); the SUNMI part fills its members. */
public interface INetworkManager {
}
