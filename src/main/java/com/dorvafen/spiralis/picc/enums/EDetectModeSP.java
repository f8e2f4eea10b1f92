/*
 * Declares five detect mode constants as a plain enum with no fields or methods.
 */
package com.dorvafen.spiralis.picc.enums;

public enum EDetectModeSP {
    EMV_AB,
    ISO14443_AB,
    ONLY_A,
    ONLY_B,
    ONLY_M
}
