package com.dorvafen.spiralis.ped.enums;

/**
 * KCV check modes. Declaration order fixes ordinal() and the order of values().
 */
public enum ECheckModeSP {

    KCV_ENCRYPT_0,
    KCV_ENCRYPT_FIX_DATA,
    KCV_MAC_INPUT_DATA,
    /**
     * KCV_NONE is a constant of its own, distinct from passing null.
     */
    KCV_NONE,

    /**
     * @deprecated In 1.6.8
     *
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    KCV_SM4_ENCRYPT_0

}
