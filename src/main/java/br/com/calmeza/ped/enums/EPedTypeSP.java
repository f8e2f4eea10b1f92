package br.com.calmeza.ped.enums;

/**
 * Which PED: the terminal's own or an external pad.
 */
public enum EPedTypeSP {
    INTERNAL,
    EXTERNAL_TYPEA,
    EXTERNAL_TYPEB,
    EXTERNAL_TYPEC
}
