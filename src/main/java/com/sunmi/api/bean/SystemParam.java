/*
 * Collects the string keys that name system parameters and hardware items; the class has only
 * constants, with no state or methods. Several constant names differ from their values, and the
 * values mix cases and separators, so match against the value exactly.
 */
package com.sunmi.api.bean;

public final class SystemParam {
    public static final String SEC_BASE = "SEC_BASE";
    public static final String PN = "PN";
    public static final String FLASH = "FLASH";
    public static final String RAM = "RAM";
    /**
     * The value is "MODEL", not the constant's name.
     */
    public static final String DEVICE_CODE = "MODEL";
    public static final String FW_VER = "FW_VER";
    public static final String MSR2_FW_VER = "MSR2_FW_VER";
    public static final String WNET_FW_VER = "WNET_FW_VER";
    public static final String WIFI_FW_VER = "WIFI_FW_VER";
    public static final String HW_VER = "HW_VER";
    /**
     * The value has no underscore, unlike the constant's name.
     */
    public static final String SM_TYPE = "SMTYPE";
    /**
     * FW_VERSION ("FWVersion") and FW_VER ("FW_VER") are distinct keys, as are BASE_VER and
     * BASE_FW_VERSION below.
     */
    public static final String FW_VERSION = "FWVersion";
    public static final String BOOT_VER = "BOOT_VER";
    public static final String CFG_VER = "CFG_VER";
    public static final String IMEI = "IMEI";
    public static final String SM_Version = "SMVersion";
    public static final String BASE_VER = "BASE_VER";
    public static final String BASE_FW_VERSION = "Base_FW_Version";
    public static final String WIFI_MAC = "WIFI_MAC";
    public static final String BT_MAC = "BT_MAC";
    public static final String LAN_MAC = "LAN_MAC";
    public static final String SEC = "SEC";
    public static final String CARD_HW = "CARD_HW";
    public static final String CAM = "CAM";
    /**
     * From here several values use mixed case, such as "CfgPrn", "PinPadMode" and "SecStatus", so
     * both spelling and case matter.
     */
    public static final String CfgPrn = "CfgPrn";
    public static final String PINPAD_MODE = "PinPadMode";
    public static final String SEC_STATUS = "SecStatus";
    public static final String SecMode = "SecMode";
    public static final String TERM_EVENT = "TermEvent";
    public static final String TERM_STATUS = "TermStatus";
    public static final String TamperLog = "TamperLog";
    /**
     * Private, so it cannot be referenced outside this class.
     */
    private static final String ClearTamperLog = "ClearTamperLog";
    public static final String DEBUG_MODE = "DebugMode";
    public static final String TERM_LOCK = "TERM_LOCK";
    public static final String VOLUME = "VOLUME";
    public static final String POWER_SUPPLY = "POWER_SUPPLY";
    /**
     * USERDISK 设备部分存储空间
     */
    public static final String USERDISK_TOTAL = "USERDISK_TOTAL";
    public static final String USERDISK_FREE = "USERDISK_FREE";
    /**
     * 内部硬件信息
     */
    public static final String HW_INFO = "HW_INFO";
    /**
     * Every constant from here to the end has a value equal to its own name.
     */
    public static final String ICC = "ICC";
    public static final String SAM = "SAM";
    public static final String MSR = "MSR";
    public static final String MSR2 = "MSR2";
    public static final String WIFI = "WIFI";
    public static final String BT = "BT";
    public static final String PRINTER = "PRINTER";
    public static final String LCD = "LCD";
    public static final String NFC = "NFC";
    public static final String LAN = "LAN";
    public static final String WNET = "WNET";
    public static final String SIM = "SIM";
    public static final String LED_B = "LED_B";
    public static final String LED_W = "LED_W";
    public static final String LED_Y = "LED_Y";
    public static final String LED_G = "LED_G";
    public static final String LED_R = "LED_R";
    public static final String ICCID = "ICCID";
    public static final String VBAT_LEVEL = "VBAT_LEVEL";
}
