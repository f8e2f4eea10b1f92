package com.calmeza.pos.sdk.printer.models;

import android.graphics.Bitmap;

/**
 * Stand-in (outside code, the POS SDK printer): a bitmap line.
 */
public class BitmapPrintLine extends PrintLine {
    private Bitmap bitmap;

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int height() {
        return bitmap == null ? 0 : bitmap.getHeight();
    }

    @Override
    public String describe() {
        return bitmap == null ? "bitmap none" : "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }
}
