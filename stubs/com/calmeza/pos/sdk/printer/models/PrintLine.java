package com.calmeza.pos.sdk.printer.models;

/**
 * Stand-in (outside code, the POS SDK printer): one line queued on POIPrinterManager. Type 0 is
 * text, 1 a bitmap; position is the alignment (0 left, 1 centre, 2 right).
 */
public abstract class PrintLine {
    protected int type;
    protected int position;

    public void setType(int type) {
        this.type = type;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /** Height of the line on paper, in dots. */
    public abstract int height();

    /** What the paper shows, as the report gives it. */
    public abstract String describe();
}
