/*
 * Declares three operate type constants, BACKUP, DECREMENT and INCREMENT, with no fields or
 * methods.
 */
package com.dorvafen.spiralis.picc.enums;

public enum EM1OperateTypeSP {
    BACKUP,
    DECREMENT,
    INCREMENT
}
