package br.com.calmeza.ped.enums;

/**
 * DUKPT PIN block formats; the _INC forms advance the KSN first.
 */
public enum EDUKPTPinModeSP {
    ISO9564_0,
    ISO9564_0_INC,
    ISO9564_1,
    ISO9564_1_INC,
    ISO9564_2,
    ISO9564_2_INC,
    HKEPS,
    HKEPS_INC,
    AS2805,
    AS2805_INC
}
