/*
 * Maps each result constant to a fixed integer code and a readable message, both set once by the
 * constructor and read through two getters. Constants are grouped by family (general, connection,
 * TRSYS, PED extended A and C, PED, IRSYS) rather than by code, so ordinal() never equals
 * getCod(). Every code is distinct, so a code matches at most one constant. Code a new constant
 * with an unused value to keep that true.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EPedReturnsSP {

    /**
     * General failures use scattered codes: -21, -50, -98 to -103, and -99 for the generic case.
     */
    DISABLED_ERR(-21, "Disabled error"),
    GENERIC_ERROR(-99, "Something is wrong with the module"),
    SERVICE_UNAVAILABLE(-50,"The service hasn't started or it's unavailable"),
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),
    INVALID_PARAMETER(-100, "Used parameter is invalid"),
    UNAVAILABLE_PARAMETER(-101,"Used parameter is not available for the device"),
    NO_PERMISSION(-102, "Without permission to this operation"),
    DEPRECATED(-103, "This method/parameter is deprecated"),

    /**
     * SUCCESS is the only constant whose code is zero; every other code is negative.
     */
    SUCCESS(0, "Task OK"),

    COMM_ERR(-20, "Connect error"),

    /**
     * TRSYS codes run from -111 to -119, and no constant takes -115.
     */
    TRSYS_RET_KCV_MODE_ERROR(-111, "KCV mode error"),
    TRSYS_RET_KEY_PRESENT(-112, "key present"),
    TRSYS_RET_NO_RSA_CERT(-113, "no RSA cert"),
    TRSYS_RET_NO_RSA_KEY(-114, "no RSA key"),
    TRSYS_RET_PARAM_INVALID(-116, "Trsys param invalid"),
    TRSYS_RET_RSA_PADDING_ERROR(-117, "Trsys RSA padding error"),
    TRSYS_RET_TAMPERED(-118, "Trsys tampered"),
    TRSYS_RET_VERIFY_KEY_FAIL(-119, "Trsys verify key fail"),

    /**
     * The PED_ERR codes run in order from -32 to -97; -50 is skipped because SERVICE_UNAVAILABLE
     * already holds it.
     */
    PED_ERR_EX_A_INVALID_MODE(-32, "PED EX A Invalid mode error"),
    PED_ERR_EX_A_KEY(-33, "PED EX A key error"),
    PED_ERR_EX_A_KEY_CHECK(-34, "PED EX A key check error"),
    PED_ERR_EX_A_KSN_LEN(-35, "PED EX A KSN len error"),
    PED_ERR_EX_A_LEN(-36, "PED EX A len error"),
    PED_ERR_EX_A_LOCK(-37, "PED EX A LOCK error"),
    PED_ERR_EX_A_LRC(-38, "PED EX A LRC error"),
    PED_ERR_EX_A_MAC_CIPHER_FLAG(-39, "PED EX A mac cipher flag error"),
    PED_ERR_EX_A_MAC2(-40, "PED EX A MAC2 error"),
    PED_ERR_EX_A_MEMORY(-41, "PED EX A memory error"),
    PED_ERR_EX_A_NO_EXIST(-42, "PED EX A no_exist error"),
    PED_ERR_EX_A_NOT_CONSISTENT(-43, "PED EX A not consistent error"),
    PED_ERR_EX_A_NOT_EXIST(-44, "PED EX A not exist"),
    PED_ERR_EX_A_NOT_SUPPORT(-45, "PED EX A not support"),
    PED_ERR_EX_A_ODD_CHECK(-46, "PED EX A odd check error"),
    PED_ERR_EX_A_OTHER(-47, "PED_ERR_EX_A_OTHER"),
    PED_ERR_EX_A_SUSPEND(-48, "PED EX A suspend error"),
    PED_ERR_EX_A_TIME_INTERVAL(-49, "PED_ERR_EX_A_TIME_INTERVAL"),
    PED_ERR_EX_A_TIMEOUT(-51, "PED_ERR_EX_A_TIMEOUT"),
    PED_ERR_EX_A_TNK(-52, "PED_EX A TNK error"),
    PED_ERR_EX_A_TXK(-53, "PED_EX A TXK error"),
    PED_ERR_EX_A_UNLOCK(-54, "PED_EX A unlock error"),
    PED_ERR_EX_A_WKEY_LEN(-55, "PED_EX A WKEY_len error"),
    PED_ERR_EX_C_COMM(-56, "PED_EX C Comm error"),
    PED_ERR_EX_C_INPUT_LEN(-57, "PED_EX C input len error"),
    PED_ERR_EX_C_INVALID_ARG(-58, "PED_EX C invalid arg error"),
    PED_ERR_EX_C_INVALID_INDEX(-59, "PED_EX C invalid index"),
    PED_ERR_EX_C_INVALID_RESP(-60, "PED EX C invalid resp error"),
    PED_ERR_EX_C_KEY(-61, "PED EX C key error"),
    PED_ERR_EX_C_KSN_LEN(-62, "PED EX C KSN len error"),
    PED_ERR_EX_C_LEN(-63, "PED EX C len error"),
    PED_ERR_EX_C_LRC(-64, "PED EX C LRC error"),
    PED_ERR_EX_C_NOT_SUPPORT(-65, "PED EX C not support"),
    PED_ERR_EX_C_OTHER(-66, "PED_ERR_EX_C_OTHER"),
    PED_ERR_EX_C_SUSPEND(-67, "PED EX C suspend error"),
    PED_ERR_EX_C_TIMEOUT(-68, "PED EX C timeout error"),
    PED_ERR_EX_C_WKEY_LEN(-69, "PED ex C WKEY_len error"),
    PED_ERR_EXPLEW(-70, "PED EXPLEW error"),
    PED_ERR_GROUP_IDX(-71, "PED group index error"),
    PED_ERR_ICC_CMD(-72, "PED ICC cmd error"),
    PED_ERR_ICC_NO_INIT(-73, "PED ICC no init error"),
    PED_ERR_INPUT_CANCEL(-74, "PED input cancel error"),
    PED_ERR_INPUT_CLEAR(-75, "PED input clean error"),
    PED_ERR_INPUT_TIMEOUT(-76, "PED input timeout error"),
    PED_ERR_KCV_CHECK_FAIL(-77, "PED KCV check fail"),
    PED_ERR_KCV_MODE(-78, "PED KCV mode error"),
    PED_ERR_KCV_ODD_CHECK_FAIL(-79, "PED KCV odd check fail"),
    PED_ERR_KEY_LEN(-80, "PED key len error"),
    PED_ERR_KEY_TYPE(-81, "PED key type error"),
    PED_ERR_KEY_IDX(-82, "PED key index error"),
    PED_ERR_LOCKED(-83, "PED locked error"),
    PED_ERR_MAC(-84, "PED MAC error"),
    PED_ERR_NEED_ADMIN(-85, "PED need admin error"),
    PED_ERR_NO_FREE_FLASH(-86, "PED no free flash error"),
    PED_ERR_NO_ICC(-87, "PED no ICC error"),
    PED_ERR_NO_KEY(-88, "PED no key error"),
    PED_ERR_NO_PIN_INPUT(-89, "PED No pin input error"),
    PED_ERR_NO_RIGHT_USE(-90, "PED no right use error"),
    PED_ERR_NO_UAPUK(-91, "PED no UAPUK error"),
    PED_ERR_NO_MORE_BUF(-92, "PED no more buf error"),
    PED_ERR_PARAM_PTR_NULL(-93, "PED param PTR null error"),
    PED_ERR_DATA_RW_FAIL(-94, "PED data RW fail"),
    PED_ERR_PIN_BYPASS_BY_FUN_KEY(-95, "PED pin bypass by fun key error"),
    PED_ERR_SRC_KEY_IDX(-96, "PED src key index"),
    PED_ERR_SRC_KEY_TYPE(-97, "PED src key type error"),
    /**
     * After -97 the numbering resumes at -104, since -98 to -103 belong to the general codes
     * above.
     */
    PED_ERR_UNSPI_CMD(-104, "PED UNSPI cmd error"),
    PED_ERR_WAIT_INTERVAL(-105, "PED wait interval error"),
    PED_ERROR(-106, "Ped error"),

    /**
     * IRSYS codes -107 to -110 fill the space between the PED codes and the TRSYS block.
     */
    IRSYS_RET_BUF_TOO_SMALL(-107, "buf too small"),
    IRSYS_RET_CERT_FORMAT_ERR(-108, "cert format error"),
    IRSYS_RET_ERROR(-109, "error"),
    IRSYS_RET_KCV_CHECK_FAIL(-110, "KCV check fail");

    /**
     * Final fields, fixed per constant at class load and shared by every user of that constant.
     */
    private final int cod;
    private final String retString;

    /**
     * An enum constructor is implicitly private, so only the constants above can supply a code and
     * message.
     */
    EPedReturnsSP(int cod, String retString) {
        this.cod = cod;
        this.retString = retString;
    }

    /**
     * Numeric code, usable for comparisons; for example, PED_ERR_NO_KEY returns -88.
     */
    public int getCod() {
        return cod;
    }

    /**
     * Message text, which for some constants, such as PED_ERR_EX_A_OTHER, just repeats the
     * constant name.
     */
    public String getRetString() {
        return retString;
    }

}
