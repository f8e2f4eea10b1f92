package sunmi.paylib.adapter.bean;

/** Stand-in for the pay library's DUKPT algorithm types (vendor SDK, absent here). */
public enum EAlgorithmTypeSP {
    AES_128, AES_192, AES_256, TDES_2KEY, TDES_3KEY
}
