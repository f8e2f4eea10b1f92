package com.pax.dal.entity;

/** Stand-in for the PAX DAL SDK's EAlgorithmType. */
public enum EAlgorithmType {
    _2TDEA_, _3TDEA_, _AES128_, _AES192_, _AES256_, _HMAC128_, _HMAC192_, _HMAC256_
}
