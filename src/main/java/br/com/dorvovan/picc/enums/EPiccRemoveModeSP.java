/*
 * Removal modes passed to SPIPicc.removeSP; of these, only REMOVE avoids its exception.
 */
package br.com.dorvovan.picc.enums;

public enum EPiccRemoveModeSP {
    EMV,
    HALT,
    REMOVE;
}
