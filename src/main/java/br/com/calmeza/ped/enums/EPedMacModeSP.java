package br.com.calmeza.ped.enums;

/**
 * MAC modes of the PED.
 */
public enum EPedMacModeSP {
    MODE_00,
    MODE_01,
    MODE_02,
    MODE_03,
    MODE_05
}
