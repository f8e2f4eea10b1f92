/*
 * Pairs each contactless card outcome with a fixed numeric code and a message. SUCCESS is 0 and
 * every other constant is negative, so a caller can test the sign of getCod() or compare it
 * against a specific constant. The codes are not declared in numeric order: GENERIC_ERROR (-99)
 * comes before SERVICE_UNAVAILABLE (-50). Code that needs a code should therefore read getCod()
 * and not rely on ordinal() or values() order.
 */
package com.jaltedex.smartpos.calmeza.picc.enums;

/**
 * Each constant's code is distinct, so a code can be mapped back to one constant by scanning
 * values() and comparing getCod().
 */
public enum EPiccReturnsSP {

    /**
     * Not in whitelist
     */
    ERROR_NOT_IN_WHITELIST(-1, "Not in whitelist"),
    /**
     * plugin_method_not_found error
     */
    ERROR_PLUGIN_METHOD_NOT_FOUND(-2, "Plugin method not found error"),

    /**
     * 卡片检测故障
     */
    PICC_ERR_CARD_SENSE(-3, "Picc card sense error"),

    /**
     * Code -4; it has no description beyond its message.
     */
    PICC_ERR_CARD_STATUS(-4, "Picc card status error"),

    /**
     * 多卡干扰、防碰撞(一次只允许有一张卡在有效区域范围)
     */
    PICC_ERR_CARD_TOO_MANY(-5, "Picc card too many error"),

    /**
     * Code -6; it has no description beyond its message.
     */
    PICC_ERR_DATA_BLOCK(-6, "Picc data block error"),

    /**
     * FAN卡校验错误
     */
    PICC_ERR_FAN_VERIFY(-7, "Picc fan verify error"),

    /**
     * 卡片数据传输故障
     */
    PICC_ERR_IO(-8, "Picc IO error"),

    /**
     * M1卡校验错误
     */
    PICC_ERR_M1_VERIFY(-9, "Picc M1 verify error"),

    /**
     * 出现多张卡
     */
    PICC_ERR_MULTI_CARD(-10, "Picc multi card error"),

    /**
     * Its message is empty, so a caller that displays getRetString() shows nothing for this code
     * and may want to show the constant name or code instead.
     */
    PICC_ERR_NO_ACTIVATION(-11, ""),

    /**
     * 未执行Poll操作，直接进行Exchanges操作
     */
    PICC_ERR_NOT_CALL(-12, "Picc not call error"),


    /**
     * 设备未处于open和正确工作状态
     */
    PICC_ERR_NOT_OPEN(-13, "Picc not open error"),

    /**
     * 没有搜寻卡片
     */
    PICC_ERR_NOT_SEARCH_CARD(-14, "Picc not search card error"),

    /**
     * 参数传入错误
     */
    PICC_ERR_PARA(-15, "Picc param error"),

    /**
     * Protocol1
     */
    PICC_ERR_PROTOCOL1(-16, "picc protocol1 error"),

    /**
     * Protocol2
     */
    PICC_ERR_PROTOCOL2(-17, "picc protocol2 error"),

    /**
     * 超时
     */
    PICC_ERR_TIMEOUT(-18, "Picc timeout error"),

    /**
     * This and DISABLED_ERR both have empty messages, so getRetString() gives no text for them.
     */
    CONN_ERR(-20, ""),
    DISABLED_ERR(-21, ""),

    /**
     * 通用错误码，当错误不在已声明的异常中时会映射到这里
     */
    GENERIC_ERROR(-99, "Somethings is wrong with the module"),

    /**
     * The service hasn't started or it's unavailable
     */
    SERVICE_UNAVAILABLE(-50, "The service hasn\'t started or it\'s unavailable"),

    /**
     * 设备不支持此操作
     */
    METHOD_UNAVAILABLE(-98, "Method not available to the manufacturer/model"),

    /**
     * 使用的参数非法
     */
    INVALID_PARAMETER(-100, "Used parameter is invalid"),

    /**
     * 使用的参数不是设备需要的 如调用时用到的参数在设备上不支持
     */
    UNAVAILABLE_PARAMETER(-101, "Used parameter is not available for the device"),

    /**
     * 没有此操作的权限
     */
    NO_PERMISSION(-102, "without permission to this operation"),

    /**
     * 当前使用的方法/参数已弃用
     */
    DEPRECATED(-103, "This method/parameter is deprecated"),

    /**
     * This is the only non-negative code. The semicolon here ends the constant list before the
     * fields.
     */
    SUCCESS(0, "Task 0K");


    /**
     * Fixed per constant at construction, and read through getCod().
     */
    private final int cod;
    private final String retString;

    /**
     * Enum constructors are implicitly private, so only the constants above can supply a code and
     * message pair.
     */
    EPiccReturnsSP(int cod, String retString) {
        this.cod = cod;
        this.retString = retString;
    }

    public int getCod() {
        return cod;
    }

    public String getRetString() {
        return retString;
    }


}
