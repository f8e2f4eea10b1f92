package com.jaltedex.smartpos.keymanager;

/**
 *
 * Class of key usage information.
 * @see com.jaltedex.smartpos.keymanager.KeyManager#dukptEncryptData_X9_24_2017(int, int, int, int, byte[], int, byte[], int, int)
 * @see com.jaltedex.smartpos.keymanager.KeyManager#dukptDecryptData_X9_24_2017(int, int, int, int, byte[], int, byte[], int, int)
 */
public final class DukptKeyUsage {
    /**
     * 0x01 and 0x02 each appear under two names in different groups, so the number alone does not
     * tell which meaning was intended.
     */
    public static final int KEY_USAGE_DATA_ENCRYPTION_REQUEST_OR_BOTH = 0x01;    // 01 Data encryption (request or both ways)
    public static final int KEY_USAGE_DATA_ENCRYPTION_RESPONSE = 0x02;    // 02 Data encryption (response)

    /**
     * This group reuses 0x01 and 0x02 from the request/response pair above.
     */
    public static final int KEY_USAGE_DATA_ENCRYPTION_ENCRYPT = 0x01;    // 01 Data encryption (encrypt)
    public static final int KEY_USAGE_DATA_ENCRYPTION_DECRYPT = 0x02;    // 02 Data encryption (decrypt)
    public static final int KEY_USAGE_DATA_ENCRYPTION_BOTH_WAYS = 0x03;    // 03 Data encryption (both ways)

    public static final int KEY_USAGE_MESSAGE_AUTHENTICATION_GENERATION = 0x04;        // 04 Message authentication (generation)
    public static final int KEY_USAGE_MESSAGE_AUTHENTICATION_VERIFICATION = 0x05;        // 05 Message authentication (verification)
    public static final int KEY_USAGE_MESSAGE_AUTHENTICATION_BOTH_WAYS = 0x06;    // 06 Message authentication (both ways MAC)

    private DukptKeyUsage() {
    }
}
