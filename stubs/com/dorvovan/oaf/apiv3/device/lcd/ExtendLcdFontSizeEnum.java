/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): font sizes of the external customer display; the
 * display reports its font as code (ordinal + 2).
 */
package com.dorvovan.oaf.apiv3.device.lcd;

public enum ExtendLcdFontSizeEnum {
    FONT_ASC16X32(2);

    private final int fontSize;

    ExtendLcdFontSizeEnum(int fontSize) {
        this.fontSize = fontSize;
    }

    public int getFontSize() {
        return fontSize;
    }
}
