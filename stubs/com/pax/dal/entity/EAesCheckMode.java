package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EAesCheckMode. */
public enum EAesCheckMode {
    KCV_NONE, KCV_ENCRYPT_0, KCV_ENCRYPT_FIX_DATA, KCV_MAC_INPUT_DATA
}
