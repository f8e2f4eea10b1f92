/*
 * Two constants, ENCRYPT then DECRYPT, with no fields; reordering them changes ordinal().
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum ECryptOperateSP {
    ENCRYPT,
    DECRYPT
}
