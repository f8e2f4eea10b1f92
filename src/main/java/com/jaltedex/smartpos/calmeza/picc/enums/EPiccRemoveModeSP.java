package com.jaltedex.smartpos.calmeza.picc.enums;

/**
 * @Description 下电方式
 */
public enum EPiccRemoveModeSP {

    /**
     * EMV下电标准
     */
    @Deprecated
    EMV,

    /**
     * 半关闭card操作
     */
    @Deprecated
    HALT,

    /**
     * 卡片完全下电
     */
    REMOVE
}
