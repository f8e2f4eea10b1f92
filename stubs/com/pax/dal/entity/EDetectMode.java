package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EDetectMode. */
public enum EDetectMode {
    ISO14443_AB, EMV_AB, ONLY_A, ONLY_B, ONLY_M
}
