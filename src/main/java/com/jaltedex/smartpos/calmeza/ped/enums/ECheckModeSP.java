/*
 * The same four constants as EAesCheckModeSP plus KCV_SM4_ENCRYPT_0, but as a separate,
 * incompatible type.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum ECheckModeSP {
    KCV_ENCRYPT_0,
    KCV_ENCRYPT_FIX_DATA,
    KCV_MAC_INPUT_DATA,
    KCV_NONE,
    KCV_SM4_ENCRYPT_0
}
