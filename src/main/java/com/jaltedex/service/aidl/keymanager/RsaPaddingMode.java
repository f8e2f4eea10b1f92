/*
 * Names the integer codes 2, 3 and 4 that select an RSA padding mode.
 */
package com.jaltedex.service.aidl.keymanager;

/**
 * RSA key PaddingMode
 */
public interface RsaPaddingMode {

    int RSA_PADDING_MODE_PKCS_V15 = 2;

    int RSA_PADDING_MODE_PKCS1_OAEP_SHA1 = 3;

    int RSA_PADDING_MODE_PKCS1_OAEP_SHA256 = 4;
}
