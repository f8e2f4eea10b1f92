package br.com.calmeza.ped.enums;

/**
 * Direction of a DES operation.
 */
public enum EPedDesModeSP {
    ENCRYPT,
    DECRYPT
}
