/*
 * Declares two constants, EXTERNAL and INTERNAL, as a plain enum with no behaviour.
 */
package com.dorvafen.spiralis.picc.enums;

public enum EPiccTypeSP {
    EXTERNAL,
    INTERNAL
}
