package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EDUKPTPinMode. */
public enum EDUKPTPinMode {
    ISO9564_0, ISO9564_1, ISO9564_2, HKEPS, AS2805, ISO9564_0_INC, ISO9564_1_INC, ISO9564_2_INC, HKEPS_INC, AS2805_INC
}
