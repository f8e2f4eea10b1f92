package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EPedDesMode. */
public enum EPedDesMode {
    DECRYPT, ENCRYPT
}
