package br.com.calmeza.picc.enums;

/**
 * How a contactless card is released.
 */
public enum EPiccRemoveModeSP {
    EMV,
    HALT,
    REMOVE
}
