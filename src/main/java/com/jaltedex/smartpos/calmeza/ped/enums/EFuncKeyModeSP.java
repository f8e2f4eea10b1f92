/*
 * Two function key modes, CLEAR_ALL and CLEAR_LAST, with no attached data.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EFuncKeyModeSP {
    CLEAR_ALL,
    CLEAR_LAST
}
