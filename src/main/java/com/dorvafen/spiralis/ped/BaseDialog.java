package com.dorvafen.spiralis.ped;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.dorvafen.spiralis.sdk.R;

/**
 * The PIN pad's window: the landscape or portrait PIN pad layout, at the given gravity, full
 * screen or wrapping its content.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeRes, int gravity, boolean fullscreen, boolean landscape) {
        super(context, themeRes);
        setContentView(landscape ? R.layout.dorvafen_pin_pad_land : R.layout.dorvafen_pin_pad);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(gravity);
            int size = fullscreen ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, size);
        }
    }
}
