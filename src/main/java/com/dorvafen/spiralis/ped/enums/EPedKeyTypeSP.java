package com.dorvafen.spiralis.ped.enums;

public enum EPedKeyTypeSP {

    AES_TAK,
    AES_TCHDK,
    AES_TIK,

    @Deprecated
    AES_TLK,

    AES_TMK,
    AES_TPK,
    PPAD_TPK,

    /**
     * @deprecated In 1.6.8
     *
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    SM2_PUB_KEY,

    /**
     * @deprecated In 1.6.8
     *
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    SM2_PVT_KEY,

    /**
     * @deprecated In 1.6.8
     *
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    SM4_TAK,

    /**
     * @deprecated In 1.6.8
     *
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    SM4_TDK,

    /**
     * @deprecated In 1.6.8
     *
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    SM4_TMK,

    /**
     * @deprecated In 1.6.8
     *
     */
    @Deprecated(forRemoval = true, since = "1.6.8")
    SM4_TPK,

    /**
     * Names without a prefix are separate constants, so TPK and AES_TPK are not aliases.
     */
    TAESK,
    TAK,
    TDK,
    TIK,
    TLK,
    TMK,
    TPK
}
