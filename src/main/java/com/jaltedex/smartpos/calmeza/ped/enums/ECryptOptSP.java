/*
 * Four cipher mode constants with no fields, listed alphabetically, which fixes their ordinals.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum ECryptOptSP {
    CBC,
    CFB,
    ECB,
    OFB
}
