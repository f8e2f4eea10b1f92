/*
 * Two constants, ENCRYPT and DECRYPT, with no fields; distinct from ECryptOperateSP.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EPedDesModeSP {

    ENCRYPT,
    DECRYPT

}
