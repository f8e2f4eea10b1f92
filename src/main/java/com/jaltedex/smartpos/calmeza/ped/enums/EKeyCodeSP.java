/*
 * Seventeen key constants with no fields; KEY_0 to KEY_9 come first, so their ordinals equal their
 * digits.
 */
package com.jaltedex.smartpos.calmeza.ped.enums;

public enum EKeyCodeSP {

    KEY_0,
    KEY_1,
    KEY_2,
    KEY_3,
    KEY_4,
    KEY_5,
    KEY_6,
    KEY_7,
    KEY_8,
    KEY_9,
    KEY_ALPH,
    KEY_CANCEL,
    KEY_CLEAR,
    KEY_ENTER,
    KEY_FUNC,
    KEY_STAR,
    NO_KEY

}
