package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ENavigationKey. */
public enum ENavigationKey {
    BACK, HOME, RECENT
}
