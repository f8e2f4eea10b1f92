package com.sunmi.tmsmaster.aidl.networkmanager;

/** Stand-in for the terminal management service's APN list entry (vendor SDK, absent here). */
public class ApnModel {
    public String id;
    public String name;
    public String apn;
}
