package com.jaltedex.smartpos.errorcode;

/**
 * Error code
 */
public class JalteDexErrorCode {
    private JalteDexErrorCode() {

    }

    /**
     * @hide set.
     */
    public static final int ERROR_CACHE_MANAGER_UNINIT = 7057;
    /**
     * @hide set.
     */
    public static final int ERROR_PARAMETER_EMPTY = 7058;
    /**
     * @hide set.
     */
    public static final int ERROR_PARAMETER_TYPE_EXCEED_RANGE = 7059;
    /**
     * Database add failed.
     */
    public static final int ERROR_DB_ADD = 7060;
    /**
     * Database delete failed.
     */
    public static final int ERROR_DB_DELETE = 7061;
    /**
     * Database delete all failed.
     */
    public static final int ERROR_DB_DELETE_ALL = 7062;

    /**
     * Successful execution.
     */
    public static final int ERR_SUCCESS = 0;
    /**
     * Bad parameter(generally caused by programs).
     */
    public static final int ERR_PARAMETER = 1;
    /**
     * Parameter's length is disaccord.
     */
    public static final int ERR_PARAMETER_LENGTH = 2;
    /**
     * Input parameter is out of range.
     */
    public static final int ERR_PARAMETER_OUT_RANGE = 3;
    /**
     * Unknown error.
     */
    public static final int ERR_UNKNOWN_ERROR = 4;
    /**
     * When transmit bulk data, exists more data following.
     */
    public static final int ERR_HAVE_MORE_DATA = 5;
    /**
     * Object doesn't exist.
     */
    public static final int ERR_OBJ_NOT_EXIST = 10;
    /**
     * Object already exists.
     */
    public static final int ERR_OBJ_ALREADY_EXIST = 11;
    /**
     * Memory overflow.
     */
    public static final int ERR_MEMORY_OVERFLOW = 12;
    /**
     * Wait timeout.
     */
    public static final int ERR_WAIT_TIMEOUT = 13;
    /**
     * Function be canceled by user.
     */
    public static final int ERR_CANCELED_BY_USER = 14;
    /**
     * Exceed limit.
     */
    public static final int ERR_EXCEED_LIMIT = 15;
    /**
     * Function not implemented.
     */
    public static final int ERR_FUNC_NOT_SUPPORTED = 20;
    /**
     * Condition not satisfied.
     */
    public static final int ERR_CONDITION_NOT_SATISFIED = 21;
    /**
     * Operation sequence is wrong.
     */
    public static final int ERR_BAD_OP_SEQUENCE = 22;
    /**
     * Data provided is bad.
     */
    public static final int ERR_BAD_DATA = 25;
    /**
     * Data length err.
     */
    public static final int ERR_DATA_LENGTH_ERR = 26;
    /**
     * Data format err.
     */
    public static final int ERR_DATA_FORMAT_ERR = 27;
    /**
     * Communication no response.
     */
    public static final int ERR_COMM_ERROR = 30;
    /**
     * Get response data exceed specified time.
     */
    public static final int ERR_COMM_TIMEOUT = 31;
    /**
     * CRC error.
     */
    public static final int ERR_COMM_CHECKSUM = 32;
    /**
     * Checksum error.
     */
    public static final int ERR_DATA_CHECKSUM = 28;
    /**
     * No data response.
     */
    public static final int ERR_NO_DATA = 29;
    /**
     * Read flash fail.
     */
    public static final int ERR_READ_FLASH = 0x0065;
    /**
     * Write flash fail.
     */
    public static final int ERR_WRITE_FLASH = 0x0066;
    /**
     * Read flash fail.
     */
    public static final int ERR_READ_FLASH_EX = 0x006D;
    /**
     * Write flash fail.
     */
    public static final int ERR_WRITE_FLASH_EX = 0x006C;
    /**
     * Keyboard error.
     */
    public static final int ERR_KEYBOARD = 0x0067;
    /**
     * LED error.
     */
    public static final int ERR_LED = 0x0069;
    /**
     * RTC error.
     */
    public static final int ERR_RTC = 0x0068;
    /**
     * LCD error.
     */
    public static final int ERR_LCD = 0x006B;
    /**
     * Buzzer error.
     */
    public static final int ERR_BUZZER = 0x006A;
    /**
     * Printer error.
     */
    public static final int ERR_PRINTER = 0x006E;
    /**
     * Printer run out of paper error.
     */
    public static final int ERR_PRINTER_RUN_OUT_PAPER = 0x006F;
    /**
     * Printer over temperature error.
     */
    public static final int ERR_PRINTER_TEMPERATURE = 0x0070;
    /**
     * MSR error.
     */
    public static final int ERR_MSR = 0x0079;
    /**
     * ICC error.
     */
    public static final int ERR_ICC = 0x0078;
    /**
     * RF error.
     */
    public static final int ERR_RF = 0x007A;
    /**
     * PSAM error.
     */
    public static final int ERR_PSAM = 0x007B;
    /**
     * No card present.
     */
    public static final int ERR_NO_CARD_PRESENT = 125;
    /**
     * Hardware module closed.
     */
    public static final int ERR_HARD_MODULE_CLOSED = 100;
    /**
     * No ATR returned when resetting ICC.
     */
    public static final int ERR_ICC_NO_ATR = 0x0082;
    /**
     * Invalid ATR returned when resetting ICC.
     */
    public static final int ERR_ICC_INVALID_ATR = 131;
    /**
     * L1 rpotocol error.
     */
    public static final int ERR_L1_RPOTOCOL_ERROR = 0x008C;
    /**
     * L1 transmission error.
     */
    public static final int ERR_L1_TRANSMISSION_ERROR = 0x008D;
    /**
     * RF collision.
     */
    public static final int ERR_RF_COLLISION = 0x0090;
    /**
     * Service not accepted.
     */
    public static final int ERR_SERVICE_NOT_ACCEPTED = 1017;
    /**
     * Use IC interface.
     */
    public static final int ERR_USE_IC_INTERFACE = 1001;
    /**
     * Use Mag interface.
     */
    public static final int ERR_USE_MAG_INTERFACE = 1002;
    /**
     * Use another interface.
     */
    public static final int ERR_USE_ANOTHER_INTERFACE = 1003;
    /**
     * IC & Mag Transaction while another Card present.
     */
    public static final int ERR_IC_MAG_ANOTHER_CARD = 1004;
    /**
     * End application.
     */
    public static final int ERR_END_APP = 1005;
    /**
     * Torn Transaction.
     */
    public static final int ERR_TORN_TRANS = 1010;
    /**
     * AUC Restriction.
     */
    public static final int ERR_AUC_RESTRICTION = 1011;
    /**
     * Input Online PIN.
     */
    public static final int ERR_INPUT_ONLINE_PIN = 1012;
    /**
     * Go Online / Authorize.
     */
    public static final int ERR_GO_ONLINE = 1013;
    /**
     * Transaction approved.
     */
    public static final int ERR_TRANS_APPROVED = 1014;
    /**
     * Transaction declined.
     */
    public static final int ERR_TRANS_DECLINED = 1015;
    /**
     * Can't advice.
     */
    public static final int ERR_CANT_ADVICE = 1018;
    /**
     * CDA fail return ARQC.
     */
    public static final int ERR_CDA_FAILED_RETURN_ARQC = 1019;
    /**
     * Go Online / Authorize B.
     */
    public static final int ERR_GO_ONLINE_B = 1020;
    /**
     * Go Online/ Authorize D.
     */
    public static final int ERR_GO_ONLINE_D = 1021;
    /**
     * Previous Record.
     */
    public static final int ERR_PREVIOUS_RECORD = 1022;
    /**
     * Next Record.
     */
    public static final int ERR_NEXT_RECORD = 1023;
    /**
     * Online approved.
     */
    public static final int ERR_ONLINE_APPROVED = 1024;
    /**
     * Online declined.
     */
    public static final int ERR_ONLINE_DECLINED = 1025;
    /**
     * Reselect application..
     */
    public static final int ERR_RESELECT_APP = 1026;
    /**
     * Offline approved.
     */
    public static final int ERR_OFFLINE_APPROVED = 1027;
    /**
     * Offline declined.
     */
    public static final int ERR_OFFLINE_DECLINED = 1028;
    /**
     * End card declined.
     */
    public static final int ERR_ONLINE_END_CARD_DECLINED = 1029;
    /**
     * AAC not CASH and not CASHBACK.
     */
    public static final int ERR_AAC_NOT_CASH_NOT_CASHBACK = 1031;
    /**
     * Refund declined.
     */
    public static final int ERR_REFUND_DECLINED = 1032;
    /**
     * Restart B.
     */
    public static final int ERR_RESTART_B = 1041;
    /**
     * See phone.
     */
    public static final int ERR_SEE_PHONE = 1040;
    /**
     * End application B.
     */
    public static final int ERR_END_APP_B = 1043;
    /**
     * Offline PIN verify fail.
     */
    public static final int ERR_OFFLINE_PIN_VERIFY_FAIL = 1044;
    /**
     * Offline PIN lock.
     */
    public static final int ERR_OFFLINE_PIN_LOCK = 1045;
    /**
     * App params is empty.
     */
    public static final int ERR_APP_PARAMS_EMPTY = 1101;
    /**
     * No matched application.
     */
    public static final int ERR_NOT_FOUND_MATCHED_APP = 1102;
    /**
     * No supported application.
     */
    public static final int ERR_NO_SUPPORTED_APP = 1103;
    /**
     * Certificate data is invalid.
     */
    public static final int ERR_CERT_DATA = 5000;
    /**
     * Key block data is invalid.
     */
    public static final int ERR_KEY_BLOCK_DATA = 5001;
    /**
     * Key index is invalid.
     */
    public static final int ERR_KEY_INDEX = 5002;
    /**
     * KBPK index is invalid.
     */
    public static final int ERR_KBPK_INDEX = 5003;
    /**
     * Encrypted certificate contents type is different from setting.
     */
    public static final int ERR_ENCRYPT_CERT_TYPE = 5004;
    /**
     * Device certificate is already exist.
     */
    public static final int ERR_DEVICE_CERT_ALREADY_EXIST = 5005;
    /**
     * Device certificate not found.
     */
    public static final int ERR_DEVICE_CERT_NOT_FOUND = 5006;
    /**
     * Trusted certificate not found.
     */
    public static final int ERR_TRUSTED_CERT_NOT_FOUND = 5007;
    /**
     * Verify signature failed.
     */
    public static final int ERR_VERIFY_SIGNATURE_FAILED = 5008;
    /**
     * Verify certificate failed.
     */
    public static final int ERR_VERIFY_CERT_FAILED = 5009;
    /**
     * IPK certificate is revoked.
     */
    public static final int ERR_IPK_CERT_REVOKED = 5050;
    /**
     * Hardware authentication unpassed.
     */
    public static final int ERR_AUTHENTICATION = 5052;
    /**
     * Password error.
     */
    public static final int ERR_PASSWORD = 5201;
    /**
     * PIN is too frequent.
     */
    public static final int ERR_PIN_TOO_FREQUENT = 5202;
    /**
     * PAN is too frequent.
     */
    public static final int ERR_PAN_TOO_FREQUENT = 5203;
    /**
     * Security service is too frequent.
     */
    public static final int ERR_SECU_SERVICE_TOO_FREQUENT = 5204;
    /**
     * Security mechanism not enabled.
     */
    public static final int ERR_SECURITY_MECH_NOT_ENABLED = 5205;
    /**
     * Security mechanism is locked.
     */
    public static final int ERR_SECURITY_MECH_LOCKED = 5206;
    /**
     * Key algorithm error.
     */
    public static final int ERR_KEY_ALG = 5100;
    /**
     * Protective key not exist.
     */
    public static final int ERR_KEY_PROTECT_NOT_EXIST = 5101;
    /**
     * Key type error.
     */
    public static final int ERR_KEY_TYPE = 5102;
    /**
     * Key not exist
     */
    public static final int ERR_KEY_NOT_EXIST = 5103;
    /**
     * The number of keys has reached the its limit.
     */
    public static final int ERR_KEY_LIMIT = 5104;
    /**
     * Invalid key value.
     */
    public static final int ERR_KEY_VALUE = 5105;
    /**
     * Key length invalid.
     */
    public static final int ERR_KEY_LENGTH = 5106;
    /**
     * KCV of the key error.
     */
    public static final int ERR_KEY_KCV = 5107;
    /**
     * TR31 Mac error.
     */
    public static final int ERR_KEY_TR31_MAC = 5108;
    /**
     * The key is already exist.
     */
    public static final int ERR_KEY_EXIST = 5109;
    /**
     * Generate decryption key failed.
     */
    public static final int ERR_KEY_DEC = 5110;
    /**
     * Generate encryption key failed.
     */
    public static final int ERR_KEY_ENC = 5111;
    /**
     * Key verification failed.
     */
    public static final int ERR_KEY_VERITY = 5112;
    /**
     * Key value is all zero.
     */
    public static final int ERR_KEY_VALUE_ALL_ZERO = 5113;
    /**
     * Key value is repeated.
     */
    public static final int ERR_KEY_VALUE_REPEATED = 5114;
    /**
     * Tamper triggered.
     */
    public static final int ERR_TAMPER_TRIGGERED = 5210;
    /**
     * Tamper failed.
     */
    public static final int ERR_TAMPER_FAILED = 5211;
    /**
     * Card APDU length error.
     */
    public static final int ERR_CARD_APDU_LENGTH = 128;
    /**
     * Card data length error.
     */
    public static final int ERR_CARD_DATA_LENGTH = 129;
    /**
     * Read card timeout.
     */
    public static final int ERR_READ_CARD_TIMEOUT = 0x84;
    /**
     * ICC detected during the near-field announcement.
     */
    public static final int ERR_ICC_INSERT_WHEN_RF = 0x85;
    /**
     * MSR detected during the near-field announcement.
     */
    public static final int ERR_MSR_SWIPE_WHEN_RF = 0x86;
    /**
     * PIN bypassed.
     */
    public static final int ERR_PIN_BYPASS = 320;
    /**
     * PIN length error.
     */
    public static final int ERR_PIN_LENGTH = 321;
    /**
     * PIN too short.
     */
    public static final int ERR_PIN_TOO_SHORT = 322;
    /**
     * PIN too long.
     */
    public static final int ERR_PIN_TOO_LONG = 323;
    /**
     * PIN_ZERO_LENGTH.
     */
    public static final int ERR_PIN_ZERO_LENGTH = 324;
    /**
     * Read file error.
     */
    public static final int ERR_READ_FILE = 0x014a;
    /**
     * Write file error.
     */
    public static final int ERR_WRITE_FILE = 0x014b;
    /**
     * The Service-Parameter wrong.
     */
    public static final int ERR_SVR_INVALID_PARAMETER = 7031;
    /**
     * The output buffer wrong.
     */
    public static final int ERR_SVR_OUT_SPACE = 7032;
    /**
     * Update data or length wrong.
     */
    public static final int ERR_SVR_UPDATE_DATA_OR_LEN = 7033;
    /**
     * Update firmware callback.
     */
    public static final int ERR_SVR_UPDATE_FIRMWARE_CALLBACK = 7034;
    /**
     * Server busy.
     */
    public static final int ERR_SVR_SERVER_BUSY = 7035;
    /**
     * The SP status wrong.
     */
    public static final int ERR_SVR_SP_STATUS = 7036;
    /**
     * Unknown card type.
     */
    public static final int ERR_SVR_UNKNOWN_CARD_TYPE = 7037;
    /**
     * The service is not supported.
     */
    public static final int ERR_SVR_FUNC_NOT_SUPPORT = 7038;
    /**
     * No system font.
     */
    public static final int ERR_SVR_SYSTEM_FONT_NONE = 7040;
    /**
     * Conditions not allowed.
     */
    public static final int ERR_SVR_CONDITIONS_NOT_ALLOWED = 7041;
    /**
     * The Server internal error.
     */
    public static final int ERR_SVR_INTERNAL_ERROR = 7042;
    /**
     * Battery can't be used for the device.
     */
    public static final int ERR_SVR_LOW_BATTERY = 7043;
    /**
     * Printer is excessive printing temperature protection.
     */
    public static final int ERR_SVR_PRINTER_TEMPERATURE = 7044;
    /**
     * Printer's status error.
     */
    public static final int ERR_SVR_PRINTER_STATUS_ERROR = 7045;
    /**
     * The Firmware is not suitable for the device type when updating.
     */
    public static final int ERR_SVR_DEVICE_TYPE_DISMATCH = 7046;
    /**
     * The Firmware is not suitable for the Firmware type when updating.
     */
    public static final int ERR_SVR_FIRMWARE_TYPE_DISMATCH = 7047;
    /**
     * The Firmwarey's current version and upload version is same when updating.
     */
    public static final int ERR_SVR_SAME_VERSION = 7048;
    /**
     * The Firmware is too old to acquire versions when updating.
     */
    public static final int ERR_SVR_NO_VERSION = 7049;
    /**
     * The Firmware's version is lower that device when updating.
     */
    public static final int ERR_SVR_VERSION_LOWER = 7050;
    /**
     * Operation timeout.
     */
    public static final int ERR_SVR_OP_TIMEOUT = 7051;
    /**
     * Unknown error in Server.
     */
    public static final int ERR_SVR_UNKNOWN = 7052;
    /**
     * Server create file.
     */
    public static final int ERR_SVR_FILE_CREATE = 7053;
    /**
     * Not set the identifier.
     */
    public static final int ERR_SVR_NOT_SET_IDENTIFIER = 7054;
    /**
     * Key group's number reach the maximum.
     */
    public static final int ERR_SVR_KEY_GROUP_FULL = 7055;
    /**
     * Verify token failured.
     */
    public static final int ERR_SVR_TOKEN_VERIFY_FAILED = 7056;
    /**
     * PIN pad screen is off.
     */
    public static final int ERR_SVR_PINPAD_SCERRN_OFF = 7063;
    /**
     * Invalid parameter.
     */
    public static final int ERR_SDK_INVALID_PARAMETER = 7101;
    /**
     * Service connection is broken.
     */
    public static final int ERR_SDK_SERVICE_NOT_CONNECTED = 7102;
    /**
     * Device not connected.
     */
    public static final int ERR_SDK_DEVICE_UNCONNECTED = 7103;
    /**
     * Invalid parameter.
     */
    public static final int ERR_JNI_INVALID_PARAMETER = 7001;
    /**
     * Output buffer overflow.
     */
    public static final int ERR_JNI_OUT_SPACE = 7002;
    /**
     * Exceed limit.
     */
    public static final int ERR_JNI_EXCEED_LIMIT = 7003;
    /**
     * Return data error from server.
     */
    public static final int ERR_JNI_BAD_DATA = 7004;
    /**
     * Callback error.
     */
    public static final int ERR_JNI_CALLBACK_FAILED = 7005;
    /**
     * Internal consistency error.
     */
    public static final int ERR_JNI_INTERNAL_CONSISTENCY_ERROR = 7010;
    /**
     * Internal communication error of JNI.
     */
    public static final int ERR_JNI_INTERNAL_COMM_ERROR = 7011;
    /**
     * Invalid handle.
     */
    public static final int ERR_JNI_INVALID_HANDLE = 7012;
    /**
     * Without memory.
     */
    public static final int ERR_JNI_NO_MEMORY = 7013;
    /**
     * Inadequate buffer.
     */
    public static final int ERR_JNI_INSUFFICIENT_BUFFER = 7014;
    /**
     * Timeout.
     */
    public static final int ERR_JNI_TIMEOUT = 7015;
    /**
     * Peripheral device is not ready.
     */
    public static final int ERR_JNI_READER_NOT_READY = 7016;
    /**
     * Service function not support.
     */
    public static final int ERR_JNI_NO_SERVICE = 7017;
    /**
     * Communication is busy currently.
     */
    public static final int ERR_JNI_COMM_BUSY = 7018;
    /**
     * SP status unkown.
     */
    public static final int ERR_JNI_SP_STATUS_UNKOWN = 7020;
    /**
     * SP status busy.
     */
    public static final int ERR_JNI_SP_STATUS_BUSY = 7021;
    /**
     * SP status ready.
     */
    public static final int ERR_JNI_SP_STATUS_READY = 7022;
    /**
     * SP status sleep.
     */
    public static final int ERR_JNI_SP_STATUS_SLEEP = 7023;
    /**
     * PSAM sim select file error.
     */
    public static final int ERR_JNI_PSAM_SIMSEL_FAILED = 7024;
    /**
     * No more items.
     */
    public static final int ERR_JNI_NO_MORE_ITEMS = 7025;
    /**
     * function is not implemented.
     */
    public static final int ERR_JNI_FUNC_NOT_IMPLEMENT = 7026;
    /**
     * Scan manager is not initialized.
     */
    public static final int ERR_SCAN_NOT_INIT = 7200;
    /**
     * Scan Hardware doesn't support.
     */
    public static final int ERR_SCAN_UNSUPPORT_HARDWARE = 7201;
    /**
     * Scan key doesn't support.
     */
    public static final int ERR_SCAN_UNSUPPORT_KEY = 7202;
    /**
     * Scan key fail to start.
     */
    public static final int ERR_SCAN_KEY_START = 7203;
    /**
     * MSR usb disconnect.
     */
    public static final int ERR_MSR_USB_DISCONNECT = 7214;
    /**
     * MSR usb connect failed.
     */
    public static final int ERR_MSR_USB_CONNECT_FAILED = 7215;
    /**
     * MSR initalize failed.
     */
    public static final int ERR_MSR_INIT_FAILED = 7216;
    /**
     * Cannot find the certificate issuer.
     */
    public static final int ERR_RKI_CANNOT_FIND_ISSUER = 7073;
    /**
     * Security services load trusted certificate.
     */
    public static final int ERR_RKI_LOAD_TRUSTED_CERT = 7070;
    /**
     * Security services generate TR34 session keys.
     */
    public static final int ERR_RKI_GEN_TR34_SESSION_KEY = 7080;
    /**
     * Issuer CA certificate public key does not match the sub-CA certificate.
     */
    public static final int ERR_RKI_CERT_PUBLIC_KEY_MISMATCH = 7076;
    /**
     * The CA certificate is invalid and the signature verification fails.
     */
    public static final int ERR_RKI_BAD_CERT_SIGNATURE = 7074;
    /**
     * RSA key generation failed.
     */
    public static final int ERR_RKI_GENERATE_RSA_KEYPAIR_FAILURE = 7085;
    /**
     * Security services set RKMS certificate with verification enabled.
     */
    public static final int ERR_RKI_SET_AND_VERIFY_RKMS_CERT = 7077;
    /**
     * Key group not found.
     */
    public static final int ERR_SVR_KEY_GROUP_NOT_FOUND = 7084;
    /**
     * Loading device certificate failed.
     */
    public static final int ERR_RKI_LOAD_DEVICE_CERT_FAILED = 7087;
    /**
     * Firmware is not signed.
     */
    public static final int ERR_SVR_FIRMWARE_NO_SIGN = 7083;
    /**
     * Check security status failed.
     */
    public static final int ERR_CHECK_SECURITY_STATUS_FAILED = 7082;
    /**
     * Verification by RKMS public key failed.
     */
    public static final int ERR_RKI_VERIFY_BY_RKMS_PUBLIC_KEY = 7079;
    
    /**
     * Secure services generate TR34 ephemeral key.
     */
    public static final int ERR_RKI_GEN_TR34_EPHEMERAL_KEY = 7081;
    
    /**
     * RKMS encryption certificate not found.
     */
    public static final int ERR_RKI_RKMS_ENCRYPTION_CERT_NOT_FOUND = 7078;
    /**
     * Generate CSR failed.
     */
    public static final int ERR_RKI_GENERATE_CSR_ERROR = 7086;
    /**
     * RKI get trusted cert failed.
     */
    public static final int ERR_RKI_GET_TRUSTED_CERT = 7072;
    /**
     * The certificate is expired.
     */
    public static final int ERR_RKI_CERT_EXPIRED = 7075;
    /**
     * Secure services generate device nonce.
     */
    public static final int ERR_RKI_GEN_DEVICE_NONCE = 7089;
    /**
     * Secure services generate signature data.
     */
    public static final int ERR_RKI_GEN_SIGNATURE_BY_DEVICE_KEY = 7090;
    /**
     * MSR is tampered.
     */
    public static final int ERR_MSR_TAMPERED = 7213;
    /**
     * MSR get public information failed.
     */
    public static final int ERR_MSR_GET_PUB_INFO = 7210;
    /**
     * MSR inject cipher IPEK failed.
     */
    public static final int ERR_MSR_INJECT_CIPHER_IPEK = 7212;
    /**
     * MSR export protected IPEK failed.
     */
    public static final int ERR_MSR_EXPORT_PROTECTED_IPEK = 7211;
    /**
     * MSR reader not support RSA padding pss at present.
     */
    public static final int ERR_RKI_RSA_PADDING_PSS_NOT_SUPPORT = 7091;
    /**
     * RKI device certificate not found.
     */
    public static final int ERR_RKI_DEVICE_CERT_NOT_FOUND = 7088;
    /**
     * Secure services load TR31 key.
     */
    public static final int ERR_RKI_LOAD_TR31_KEY = 7092;
    /**
     * Secure services load TR34 key.
     */
    public static final int ERR_RKI_LOAD_TR34_KEY = 7093;
    /**
     * Unknown command.
     */
    public static final int ERR_UNKNOWN_CMD = 5301;
    /**
     * Uploaded data invalid length.
     */
    public static final int ERR_UPDATE_EXCEED_LIMIT = 5302;
    /**
     * Update padding error.
     */
    public static final int ERR_UPDATE_PADDING = 5304;
    /**
     * Firmware verification failed.
     */
    public static final int ERR_UPDATE_VERIFY = 5305;
    /**
     * ECR USB cable not connected.
     */
    public static final int ERR_ECR_USB_CABLE_NOT_CONNECTED = 7301;
    /**
     * ECR usb connection failed.
     */
    public static final int ERR_ECR_USB_CONNECT_FAILED = 7302;
    /**
     * The port number does not exist.
     */
    public static final int ERR_ECR_USB_PORT_NOT_EXIST = 7303;
    /**
     * ECR cannot be connected through WIFI.
     */
    public static final int ERR_ECR_WIFI_CONNECT_FAILED = 7304;
    /**
     * ECR cannot send data.
     */
    public static final int ERR_ECR_SEND_DATA = 7305;
    /**
     * ECR receives bad data.
     */
    public static final int ERR_ECR_BAD_DATA = 7306;
    /**
     * ECR received data exceeded length.
     */
    public static final int ERR_ECR_DATA_LEN = 7307;
    /**
     * ECR data check failed.
     */
    public static final int ERR_ECR_DATA_CHECKSUM = 7308;
    /**
     * PSE application selection response error code.
     */
    public static final int ERR_P_PSE_APDU_NOT_9000 = 2005;
    /**
     * Application selection response error code.
     */
    public static final int ERR_SEL_APP_APDU_NOT_9000 = 2105;
    /**
     * Transaction start tag list data is missing.
     */
    public static final int ERR_TRANS_PARAM_DATA_MISSING = 4001;
    /**
     * The transaction initiation tag list data is incorrect.
     */
    public static final int ERR_TRANS_PARAM_DATA_WRONG = 4002;
    /**
     * The length of the transaction start tag list data is incorrect.
     */
    public static final int ERR_TRANS_PARAM_DATA_LEN_WRONG = 4003;
    /**
     * The transaction start tag list data is too long.
     */
    public static final int ERR_TRANS_PARAM_DATA_OVERLONG = 4004;
    /**
     * The list of start transaction objects is missing.
     */
    public static final int ERR_START_EMV_DATA_MISSING = 4102;
    /**
     * The start transaction object list data is incorrect.
     */
    public static final int ERR_START_EMV_DATA_WRONG = 4101;
    /**
     * Incorrect tag data.
     */
    public static final int ERR_TAG_DATA_WRONG = 300;
    /**
     * The length of the tag data is incorrect.
     */
    public static final int ERR_TAG_LEN_WRONG = 301;
    /**
     * Tag data does not exist.
     */
    public static final int ERR_TAG_NOT_FOUND = 302;
    /**
     * Labels already exist.
     */
    public static final int ERR_TAG_ALREADY_EXIST = 304;
    /**
     * The label size exceeds the maximum value.
     */
    public static final int ERR_TAG_OVERFLOW = 305;
    /**
     * Tag data is missing.
     */
    public static final int ERR_TAG_MISSING = 306;
    /**
     * Tag data cannot be updated.
     */
    public static final int ERR_TAG_CANNOT_UPDATE = 308;

}
