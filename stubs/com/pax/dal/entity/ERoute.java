package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ERoute. */
public enum ERoute {
    ETHERNET, MOBILE, WIFI
}
