package com.dorvafen.spiralis.ped.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorvafen.spiralis.ped.PinKey;
import com.dorvafen.spiralis.sdk.R;

/**
 * The PIN pad's safe keyboard: ten digit keys showing the images PinKey draws (shuffled when the
 * keyboard is random) and the cancel, clear and enter keys. It keeps the positions of the digit
 * keys pressed, never the digits; PinKey turns them into the PIN.
 */
public class BankCardSafeKeyBoard extends BaseKeyBoard {
    /** Set by the dialog before it inflates the keyboard; the keys are laid out alike either way. */
    private static boolean landscape;
    private final ImageView[] digitKeys = new ImageView[10];
    private final StringBuilder input = new StringBuilder();

    public BankCardSafeKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = null;
        for (int i = 0; i < 10; i++) {
            if (i % 3 == 0) {
                row = addRow();
            }
            final int position = i;
            digitKeys[i] = new ImageView(context);
            digitKeys[i].setOnClickListener(v -> pressDigit(position));
            row.addView(digitKeys[i], new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        addFunctionKey(row, R.string.dorvafen_key_cancel, 4);
        addFunctionKey(row, R.string.dorvafen_key_clear, 1);
        addFunctionKey(addRow(), R.string.dorvafen_key_enter, 2);
    }

    private LinearLayout addRow() {
        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void addFunctionKey(LinearLayout row, int label, final int what) {
        Button key = new Button(getContext());
        key.setText(label);
        key.setOnClickListener(v -> keyDown(what, null));
        row.addView(key, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    private void pressDigit(int position) {
        input.append(position);
        keyDown(3, String.valueOf(position));
    }

    public static void setLandScape(boolean landScape) {
        landscape = landScape;
    }

    /** The images of the digit keys, in key order. */
    public void setKeyBitmapValues(Bitmap[] bitmaps) {
        for (int i = 0; i < digitKeys.length && i < bitmaps.length; i++) {
            digitKeys[i].setImageBitmap(bitmaps[i]);
        }
    }

    /** The positions of the digit keys pressed, in order. */
    public String getInputValues() {
        return input.toString();
    }

    /** Drops the last digit entered. */
    public void clearInput() {
        if (input.length() > 0) {
            input.setLength(input.length() - 1);
        }
    }

    /**
     * A key of the terminal's keypad: a digit (what 3, code 0 to 9) is entered as the position of
     * the on-screen key that shows it; the other keys have already been handled by the dialog.
     */
    public void onKeyDownPhysical(int what, int code) {
        if (what != 3 || PinKey.resultList == null) {
            return;
        }
        for (int i = 0; i < PinKey.resultList.size(); i++) {
            if (PinKey.resultList.get(i).getCode().equals(String.valueOf(code))) {
                input.append(i);
                return;
            }
        }
    }

    /** The key click: 0 to 9 digits, 10 delete, 11 escape, 12 enter. */
    public void playSound(int id) {
        playSoundEffect(SoundEffectConstants.CLICK);
    }
}
