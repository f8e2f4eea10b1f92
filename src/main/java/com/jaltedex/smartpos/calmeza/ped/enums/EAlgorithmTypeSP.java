/*
 * Eight algorithm constants with no fields; the underscores let _2TDEA_ be a legal identifier.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EAlgorithmTypeSP {

        _2TDEA_,
    _3TDEA_,
    _AES128_,
    _AES192_,
    _AES256_,
    _HMAC128_,
    _HMAC192_,
    _HMAC256_
}
