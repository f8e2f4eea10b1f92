package com.sunmi.tmsmaster.aidl.pm;

/** Stand-in for the Sunmi terminal's IServicePreference (vendor SDK, absent here); the SUNMI part fills its members. */
public interface IServicePreference {
}
