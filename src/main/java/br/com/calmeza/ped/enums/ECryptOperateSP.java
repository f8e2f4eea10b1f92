package br.com.calmeza.ped.enums;

/**
 * Direction of a cipher operation.
 */
public enum ECryptOperateSP {
    ENCRYPT,
    DECRYPT
}
