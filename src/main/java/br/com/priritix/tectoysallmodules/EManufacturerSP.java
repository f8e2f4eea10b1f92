/*
 * Declares seven manufacturer constants; their ordinals follow declaration order.
 */
package br.com.priritix.tectoysallmodules;

public enum EManufacturerSP{
    SUNMI,
    PAX,
    CALMEZA,
    DORVAFEN,
    XGD,
    TERMINAL_NAO_VINCULADO,
    IXRITEC
}
