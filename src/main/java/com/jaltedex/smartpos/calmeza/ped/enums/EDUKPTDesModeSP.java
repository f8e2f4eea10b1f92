/*
 * Four constants pairing CBC or ECB with encryption or decryption; no fields.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EDUKPTDesModeSP {

    CBC_DECRYPTION,
    CBC_ENCRYPTION,
    ECB_DECRYPTION,
    ECB_ENCRYPTION,


}
