package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ECryptOperate. */
public enum ECryptOperate {
    DECRYPT, ENCRYPT
}
