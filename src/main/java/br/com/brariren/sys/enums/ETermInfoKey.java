/*
 * Keys of the map ISys.getTermInfo returns; fourteen constants.
 */
package br.com.brariren.sys.enums;

public enum ETermInfoKey {
    MODEL, MODEL_ORIG, SP_VER, BIOS_VER, AP_VER, CSN, EXTB_CFG, MAGB_CFG, MAINB_VER, MON_VER, PORTB_CFG, RF_TYPE, RPC_VER, SN
}
