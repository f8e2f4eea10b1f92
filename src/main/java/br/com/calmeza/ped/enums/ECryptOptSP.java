package br.com.calmeza.ped.enums;

/**
 * Block cipher modes.
 */
public enum ECryptOptSP {
    CBC,
    CFB,
    ECB,
    OFB
}
