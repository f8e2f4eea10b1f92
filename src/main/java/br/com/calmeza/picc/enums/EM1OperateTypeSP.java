package br.com.calmeza.picc.enums;

/**
 * Value-block operations of a Mifare card.
 */
public enum EM1OperateTypeSP {
    BACKUP,
    DECREMENT,
    INCREMENT
}
