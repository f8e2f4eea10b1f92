/*
 * Key algorithms: two- or three-key TDEA, AES or HMAC, each by size.
 */
package com.dorvafen.spiralis.ped.enums;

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
