package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EWifiSleepPolicy. */
public enum EWifiSleepPolicy {
    KEEP_ON_ALWAYS, NEVER, ONLY_PLUGGED_IN
}
