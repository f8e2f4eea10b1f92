package com.dorvafen.spiralis.ped;

import android.graphics.Bitmap;

/**
 * Callbacks of the PIN pad.
 */
public class Callback {

    /** The key images of the safe keyboard, in key order, or an error code. */
    public interface OnLoadSafeKeyboardCallback {
        void onSuccess(Bitmap[] bitmaps);

        void onError(int code);
    }
}
