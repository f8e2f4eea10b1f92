package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EPinBlockMode. */
public enum EPinBlockMode {
    ISO9564_0, ISO9564_1, ISO9564_3, HKEPS
}
