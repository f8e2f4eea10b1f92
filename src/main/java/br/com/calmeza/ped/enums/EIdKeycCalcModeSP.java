/*
 * Holds two mode constants with no behaviour; the whole enum is deprecated for removal.
 */
package br.com.calmeza.ped.enums;

/**
 * @deprecated In 1.6.8
 *
 */
@Deprecated(forRemoval = true, since = "1.6.8")
public enum EIdKeycCalcModeSP {
    SM4_CBC_ENCRYPT,
    SM4_ECB_ENCRYPT
}
