package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's PED key types (vendor SDK, absent here). */
public enum EPedKeyTypeSP {
    TMK, TPK, TAK, TDK, PPAD_TPK, TIK, TLK, TAESK, AES_TMK, AES_TPK, AES_TAK, AES_TLK, AES_TIK, AES_TCHDK
}
