/*
 * Alignment choices for printing: left, right or center.
 */
package com.dorvafen.spiralis.printer.enums;

public enum EPrinterAlignmentSP {
    LEFT,
    RIGHT,
    CENTER
}
