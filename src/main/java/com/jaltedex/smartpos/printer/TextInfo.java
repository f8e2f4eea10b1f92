/*
 * Describes one piece of text for Printer.addSingleText or addMultiText, with its alignment, font
 * size, width, column spacing and style flags. Fields are public and mirrored by getters and
 * setters that only read or store them. Both constructors set the same defaults: left alignment,
 * font size 24, width and column spacing -1, and every style flag off. Only the second constructor
 * sets text, so the no-arg form leaves it null.
 */
package com.jaltedex.smartpos.printer;

public class TextInfo {
    public String text;
    public int align;
    public int fontSize;
    public int width;
    public int columnSpacing;
    public boolean isBold;
    public boolean isItalic;
    public boolean isWithUnderline;
    public boolean isReverseText;

    public TextInfo() {
        // Default setting.
        align = Align.PRINT_ALIGN_STYLE_LEFT;
        fontSize = 24;
        width = -1;
        columnSpacing = -1;
        isBold = false;
        isItalic = false;
        isWithUnderline = false;
        isReverseText = false;
    }

    /**
     * Repeats the no-arg defaults rather than calling this(), so a default changed in one
     * constructor must also be changed in the other.
     */
    public TextInfo(String text) {
        this.text = text;
        align = Align.PRINT_ALIGN_STYLE_LEFT;
        fontSize = 24;
        width = -1;
        columnSpacing = -1;
        isBold = false;
        isItalic = false;
        isWithUnderline = false;
        isReverseText = false;
    }

    public int getAlign() {
        return align;
    }

    public int getColumnSpacing() {
        return columnSpacing;
    }

    public int getFontSize() {
        return fontSize;
    }

    public String getText() {
        return text;
    }

    public int getWidth() {
        return width;
    }

    public boolean isBold() {
        return isBold;
    }

    public boolean isItalic() {
        return isItalic;
    }

    public boolean isReverseText() {
        return isReverseText;
    }

    public boolean isWithUnderline() {
        return isWithUnderline;
    }

    /**
     * 设置文本对齐方式。
     * @param align - 对齐方式
     */
    public void setAlign(int align) {
        // Expects one of the Align constants (1 left, 2 center, 4 right), but any int is stored
        // unchecked.
        this.align = align;
    }

    public void setBold(boolean isBold) {
        this.isBold = isBold;
    }

    public void setColumnSpacing(int columnSpacing) {
        this.columnSpacing = columnSpacing;
    }

    /**
     * 设置字体大小，单位是像素(Pixel)。
     * @param fontSize - 字体大小。
     */
    public void setFontSize(int fontSize) {
        // Stored as given in pixels, with no bounds check.
        this.fontSize = fontSize;
    }

    public void setItalic(boolean isItalic) {
        this.isItalic = isItalic;
    }

    public void setReverseText(boolean isReverseText) {
        this.isReverseText = isReverseText;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * 设置文本宽度。
     * @param width - [IN] 宽度。
     */
    public void setWidth(int width) {
        this.width = width;
    }

    public void setWithUnderline(boolean isWithUnderline) {
        this.isWithUnderline = isWithUnderline;
    }
}
