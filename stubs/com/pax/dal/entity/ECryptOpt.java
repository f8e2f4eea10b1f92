package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ECryptOpt. */
public enum ECryptOpt {
    ECB, CBC, OFB, CFB
}
