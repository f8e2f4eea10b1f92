package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EFuncKeyMode. */
public enum EFuncKeyMode {
    CLEAR_ALL, CLEAR_LAST
}
