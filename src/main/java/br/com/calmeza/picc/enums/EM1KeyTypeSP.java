package br.com.calmeza.picc.enums;

/**
 * Key A or key B of a Mifare sector.
 */
public enum EM1KeyTypeSP {
    TYPE_A,
    TYPE_B
}
