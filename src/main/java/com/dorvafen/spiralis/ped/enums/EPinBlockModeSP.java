/*
 * PIN block formats: ISO 9564 formats 0, 1 and 3, and HKEPS.
 */
package com.dorvafen.spiralis.ped.enums;

public enum EPinBlockModeSP {
    ISO9564_0,
    ISO9564_1,
    ISO9564_3,
    HKEPS
}
