package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ECheckMode. */
public enum ECheckMode {
    KCV_NONE, KCV_ENCRYPT_0, KCV_ENCRYPT_FIX_DATA, KCV_MAC_INPUT_DATA, KCV_SM4_ENCRYPT_0
}
