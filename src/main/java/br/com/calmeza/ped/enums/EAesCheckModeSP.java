package br.com.calmeza.ped.enums;

/**
 * How the check value of an AES key is computed.
 */
public enum EAesCheckModeSP {
    KCV_ENCRYPT_0,
    KCV_ENCRYPT_FIX_DATA,
    KCV_MAC_INPUT_DATA,
    KCV_NONE
}
