package br.com.calmeza.ped.enums;

/**
 * What the function key clears while a PIN is typed.
 */
public enum EFuncKeyModeSP {
    CLEAR_ALL,
    CLEAR_LAST
}
