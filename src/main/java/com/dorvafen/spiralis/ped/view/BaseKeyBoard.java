package com.dorvafen.spiralis.ped.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * An on-screen keyboard that reports each key to its listener: what is 1 delete, 2 enter, 3 a
 * digit key (data is the key's position) and 4 escape.
 */
public abstract class BaseKeyBoard extends LinearLayout {

    public interface OnKeyDownListener {
        void onKeyDown(int what, String data);
    }

    protected OnKeyDownListener onKeyDownListener;

    public BaseKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnKeyDownListener(OnKeyDownListener listener) {
        this.onKeyDownListener = listener;
    }

    protected void keyDown(int what, String data) {
        if (onKeyDownListener != null) {
            onKeyDownListener.onKeyDown(what, data);
        }
    }
}
