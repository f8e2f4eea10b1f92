/*
 * Style keys accepted by both IPrinter.setPrinterStyle overloads, boolean or int.
 */
package br.com.brariren.printer.enums;

public enum EPrinterStyle {
    BOLD_STYLE, ITALIC_STYLE, INVERTED_STYLE, DOUBLE_WIDTH, DOUBLE_HEIGHT, LEFT_SPACE, LINE_SPACE
}
