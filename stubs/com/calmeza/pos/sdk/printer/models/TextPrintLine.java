package com.calmeza.pos.sdk.printer.models;

/**
 * Stand-in (outside code, the POS SDK printer): a text line and its style.
 */
public class TextPrintLine extends PrintLine {
    private String content = "";
    private int size = 24;
    private boolean bold;
    private boolean italic;
    private boolean invert;
    private boolean mirrorInvertY;
    private int paddingLeft;
    private float textScaleX = 1;
    private float letterSpacing;

    public void setContent(String content) {
        this.content = content;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public void setInvert(boolean invert) {
        this.invert = invert;
    }

    public void setMirrorInvertY(boolean mirrorInvertY) {
        this.mirrorInvertY = mirrorInvertY;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setTextScaleX(float textScaleX) {
        this.textScaleX = textScaleX;
    }

    public void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;
    }

    @Override
    public int height() {
        return size * Math.max(1, content.split("\n", -1).length);
    }

    @Override
    public String describe() {
        return "text size=" + size + (bold ? " bold" : "") + ": " + content;
    }
}
