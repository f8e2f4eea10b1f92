package br.com.calmeza.printer.enums;

/**
 * Printer text styles and spacings.
 */
public enum EPrinterStyleSP {
    BOLD_STYLE,
    DOUBLE_HEIGHT,
    DOUBLE_WIDTH,
    INVERTED_STYLE,
    INVERTED_WORD_STYLE,
    ITALIC_STYLE,
    LEFT_SPACE,
    LINE_SPACE
}
