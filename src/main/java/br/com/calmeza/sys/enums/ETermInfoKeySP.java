/*
 * Enumerates the keys for terminal info lookups, one constant per item; five of them, PORTB_CFG,
 * EXTB_CFG, MAGB_CFG, RPC_VER and CSN, are deprecated for removal since 1.7.0, so uses draw
 * compiler warnings.
 */
package br.com.calmeza.sys.enums;

/* TERM INFO EXT */
public enum ETermInfoKeySP {
    SN,
    PN,
    MODEL,
    SP_VER,
    AP_VER,
    BIOS_VER,
    MON_VER,
    MAINB_VER,
    @Deprecated(forRemoval = true, since = "1.7.0")
    PORTB_CFG,
    @Deprecated(forRemoval = true, since = "1.7.0")
    EXTB_CFG,
    @Deprecated(forRemoval = true, since = "1.7.0")
    MAGB_CFG,
    RF_TYPE,
    @Deprecated(forRemoval = true, since = "1.7.0")
    RPC_VER,
    @Deprecated(forRemoval = true, since = "1.7.0")
    CSN,
    MODEL_ORIG,
    CPU_USAGE,
    CPU_TEMPERATURE,
    HEIGHT_RESOLUTION,
    WIDTH_RESOLUTION,
    AVAILABLE_STORAGE,
    TOTAL_STORAGE,
    TOTAL_MEMORY,
    AVAILABLE_MEMORY,
    IMEI,

}
