package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's key check modes (vendor SDK, absent here). */
public enum ECheckModeSP {
    KCV_NONE, KCV_ENCRYPT_0, KCV_ENCRYPT_FIX_DATA, KCV_MAC_INPUT_DATA, KCV_SM4_ENCRYPT_0
}
