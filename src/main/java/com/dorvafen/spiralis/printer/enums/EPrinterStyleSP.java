/*
 * Print styles: bold, italic, inverted, double width or height, left and line spacing.
 */
package com.dorvafen.spiralis.printer.enums;

public enum EPrinterStyleSP {
    BOLD_STYLE,
    LEFT_SPACE,
    LINE_SPACE,
    DOUBLE_WIDTH,
    DOUBLE_HEIGHT,
    ITALIC_STYLE,
    INVERTED_WORD_STYLE
}
