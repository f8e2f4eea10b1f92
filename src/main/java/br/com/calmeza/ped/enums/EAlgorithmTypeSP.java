package br.com.calmeza.ped.enums;

/**
 * Key algorithms of the PED.
 */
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
