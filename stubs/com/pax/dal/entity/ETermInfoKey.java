package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's ETermInfoKey. */
public enum ETermInfoKey {
    MODEL, MODEL_ORIG, SN, CSN, AP_VER, BIOS_VER, MON_VER, SP_VER, RPC_VER, MAINB_VER, MAGB_CFG, PORTB_CFG, EXTB_CFG, RF_TYPE
}
