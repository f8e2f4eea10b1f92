/*
 * Declares two key type constants, TYPE_A and TYPE_B, with no further behaviour.
 */
package com.dorvafen.spiralis.picc.enums;

public enum EM1KeyTypeSP {
    TYPE_A,
    TYPE_B
}
