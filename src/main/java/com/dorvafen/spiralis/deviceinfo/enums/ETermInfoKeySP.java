package com.dorvafen.spiralis.deviceinfo.enums;

/**
 * Keys for terminal information items; each constant's comment gives what it names.
 */
public enum ETermInfoKeySP {
    SN,//序列号
    MODEL,//机器型号
    SP_VER,//sp版本
    AP_VER,//ap版本
    BIOS_VER,//bios版本
    MON_VER,//monitor版本
    MAINB_VER,//主板版本
    PORTB_CFG,//接口板配置情况
    EXTB_CFG,//扩展板配置情况
    MAGB_CFG,//磁头配置情况
    RF_TYPE,//射频模块类型
    RPC_VER,//rpc库版本
    CSN,//aidl的版本（controlserver）
    MODEL_ORIG//机器型号（原始）
}
