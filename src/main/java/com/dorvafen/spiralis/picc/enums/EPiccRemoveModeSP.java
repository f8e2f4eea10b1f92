/*
 * Declares three remove mode constants, EMV, HALT and REMOVE, as a plain enum.
 */
package com.dorvafen.spiralis.picc.enums;

public enum EPiccRemoveModeSP {
    EMV,
    HALT,
    REMOVE
}
