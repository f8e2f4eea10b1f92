/*
 * Holds the formatting of one print job and fills it from a map of key_attributes_ keys to integer
 * values. applyHashMapValues sets only typeface, reverse, bitmap inversion, left margin, align,
 * text scale, text size and line space. The other fields keep their defaults unless a setter
 * changes them, and some of them, such as the right, top and bottom margins, have only getters.
 */
package com.printer.printersdk;

import java.util.Map;

/**
 * Text and bitmap attributes of one Bluetooth print job, filled from the printer service's
 * "key_attributes_*" map.
 */
public class PrinterAttributes {
    private int typeface;
    private boolean printerReverse;
    private int invertBitmap;
    private int marginLeft;
    private int marginRight;
    private int marginTop;
    private int marginBottom;
    private int align;
    /**
     * These defaults apply when the map lacks the key: scale 1, text size 24 and weight 1. The
     * remaining fields start at 0 or false.
     */
    private float textScaleX = 1;
    private int textSize = 24;
    private int linespace;
    private int underline;
    private int printerFontType;
    private int weight = 1;

    /**
     * Walks every entry and copies known keys into fields. Unknown keys, including margins other
     * than left, underline and font type, are skipped. A null map throws NullPointerException, and
     * so does a null value when it is unboxed to int.
     */
    public void applyHashMapValues(Map<String, Integer> map) {
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            int value = entry.getValue();
            switch (entry.getKey()) {
                case "key_attributes_typeface": typeface = value; break;
                // Only exactly 1 turns reverse on; a value of 2 leaves printerReverse false.
                case "key_attributes_reverse": printerReverse = value == 1; break;
                case "key_attributes_invert_bitmap": invertBitmap = value; break;
                case "key_attributes_marginleft": marginLeft = value; break;
                case "key_attributes_align": align = value; break;
                // The integer is widened to float, so the map can set only whole scales: 2 gives
                // 2.0.
                case "key_attributes_textscalex": textScaleX = value; break;
                case "key_attributes_textsize": textSize = value; break;
                case "key_attributes_linespace": linespace = value; break;
                default: break;
            }
        }
    }

    public int getTypeface() {
        return typeface;
    }

    public void setTypeface(int typeface) {
        this.typeface = typeface;
    }

    public boolean getPrinterReverse() {
        return printerReverse;
    }

    public int getInvertBitmap() {
        return invertBitmap;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public int getMarginRight() {
        return marginRight;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public int getMarginBottom() {
        return marginBottom;
    }

    public int getAlign() {
        return align;
    }

    public void setAlign(int align) {
        this.align = align;
    }

    public float getTextScaleX() {
        return textScaleX;
    }

    public void setTextScaleX(float textScaleX) {
        this.textScaleX = textScaleX;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getLinespace() {
        return linespace;
    }

    public void setLinespace(int linespace) {
        this.linespace = linespace;
    }

    public int getUnderline() {
        return underline;
    }

    public int getPrinterFontType() {
        return printerFontType;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
