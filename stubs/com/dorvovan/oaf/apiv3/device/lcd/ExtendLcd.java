/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the external
 * customer display interface that the SDK's ExtendLcdImpl (in the tree) implements.
 */
package com.dorvovan.oaf.apiv3.device.lcd;

import android.graphics.Bitmap;

public interface ExtendLcd {
    int open();

    int close();

    int showText(int x, int y, String text);

    int brushScreen();

    int showBmp(String path);

    int showBitmap(Bitmap bitmap);

    int showBmp(int x, int y, String path);

    int clearScreen();

    int setFontSize(ExtendLcdFontSizeEnum fontSizeEnum);

    ExtendLcdFontSizeEnum getFontSize();

    int setDisplayMode(ExtendLcdDisplayModeEnum displayModeEnum, int position);

    int adSetWorkingMode(ExtendLcdAdWorkingModeEnum workingModeEnum);

    int adAddBmp(int index, String path);

    int adDeleteBmp(String path);

    int adClearList();

    int adGetListMaxSize();

    boolean isExtendLcdExist();

    int[] getExtendLcdSize();
}
