/*
 * Three alignments taken by IPrinter.setAlignment; constants carry no data.
 */
package br.com.brariren.printer.enums;

public enum EPrinterAlignment {
    LEFT, CENTER, RIGHT
}
