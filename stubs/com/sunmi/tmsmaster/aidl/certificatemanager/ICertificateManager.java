package com.sunmi.tmsmaster.aidl.certificatemanager;

/** Stand-in for the Sunmi terminal's ICertificateManager (vendor SDK, absent here); the SUNMI part fills its members. */
public interface ICertificateManager {
}
