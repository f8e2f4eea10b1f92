/*
 * Four key check mode constants with no fields, told apart only by name and ordinal.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EAesCheckModeSP {

    KCV_ENCRYPT_0,
    KCV_ENCRYPT_FIX_DATA,
    KCV_MAC_INPUT_DATA,
    KCV_NONE,

}
