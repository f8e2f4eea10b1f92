package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EChannelType. */
public enum EChannelType {
    BT, LAN, MOBILE, WIFI
}
