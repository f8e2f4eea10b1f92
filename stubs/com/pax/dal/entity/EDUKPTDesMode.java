package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EDUKPTDesMode. */
public enum EDUKPTDesMode {
    ECB_DECRYPTION, ECB_ENCRYPTION, CBC_DECRYPTION, CBC_ENCRYPTION
}
