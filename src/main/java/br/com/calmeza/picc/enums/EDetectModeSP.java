package br.com.calmeza.picc.enums;

/**
 * Which contactless cards a detect looks for.
 */
public enum EDetectModeSP {
    EMV_AB,
    ISO14443_AB,
    ONLY_A,
    ONLY_B,
    ONLY_M
}
