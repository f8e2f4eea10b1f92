package com.dorvafen.spiralis.commmanager.enums;

/**
 * When Wi-Fi may sleep.
 */
public enum EWifiSleepPolicySP {
    KEEP_ON_ALWAYS,
    NEVER,
    ONLY_PLUGGED_IN
}
