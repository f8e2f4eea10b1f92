package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's AES key check modes (vendor SDK, absent here). */
public enum EAesCheckModeSP {
    KCV_NONE, KCV_ENCRYPT_0, KCV_ENCRYPT_FIX_DATA, KCV_MAC_INPUT_DATA
}
