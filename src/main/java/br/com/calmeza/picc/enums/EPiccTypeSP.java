package br.com.calmeza.picc.enums;

/**
 * Which contactless reader: the terminal's own or an external one.
 */
public enum EPiccTypeSP {
    EXTERNAL,
    INTERNAL
}
