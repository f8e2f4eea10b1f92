/*
 * Each constant pairs a chaining mode, CBC or ECB, with a direction.
 */
package br.com.calmeza.ped.enums;

/**
 * DUKPT cipher modes.
 */
public enum EDUKPTDesModeSP {
    CBC_DECRYPTION,
    CBC_ENCRYPTION,
    ECB_DECRYPTION,
    ECB_ENCRYPTION
}
