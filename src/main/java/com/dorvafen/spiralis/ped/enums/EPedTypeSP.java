/*
 * The kinds of PIN entry device: one internal, three external types.
 */
package com.dorvafen.spiralis.ped.enums;

public enum EPedTypeSP {
    INTERNAL,
    EXTERNAL_TYPEA,
    EXTERNAL_TYPEB,
    EXTERNAL_TYPEC
}
