package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's DUKPT DES modes (vendor SDK, absent here). */
public enum EDUKPTDesModeSP {
    ECB_ENCRYPTION, ECB_DECRYPTION, CBC_ENCRYPTION, CBC_DECRYPTION
}
