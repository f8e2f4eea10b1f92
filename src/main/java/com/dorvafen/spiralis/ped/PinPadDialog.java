/*
 * Shows a bottom-anchored PIN entry dialog and returns either a PIN block or a numeric result
 * code. Input comes from the on-screen secure keyboard or from physical keys. Both paths end in
 * the same handlers: handleNum, handleDelete, handleEscape and handleEnter. These handlers keep a
 * count of entered digits and redraw a masked string, while the digit values themselves stay in
 * the keyboard view. Enter, escape, delete-cancel and timer expiry all finish through
 * setPinPadResult, which stops the timer, dismisses the dialog and notifies the listener. Several
 * settings are static and shared by every instance, so they must be set before construction or
 * input.
 */
package com.dorvafen.spiralis.ped;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvafen.spiralis.ped.view.BankCardSafeKeyBoard;
import com.dorvafen.spiralis.ped.view.BaseKeyBoard;
import com.dorvafen.spiralis.ped.view.VerticalTextView;
import com.dorvafen.spiralis.sdk.R;

public class PinPadDialog extends BaseDialog {

	private String TAG = "PinInputDialog";
	
	/**
	 * Static, so it holds the context of the most recently constructed dialog; initView uses it.
	 */
	private static Context mContext;

	public OnPinPadResultListener mOnPinPadResultListener;

	public PinPadDialog(Context context, PinPadParams param, int themeRes) {
		super(context, themeRes, Gravity.BOTTOM, param.isFullscreen(), param.isLandscape());
		// keyBoardType is static and read here, so setKeyBoardType must run before construction;
		// type 1 hides the on-screen keyboard container.
		if(1 == keyBoardType) {
			LinearLayout ll_keyboard = findViewById(R.id.ll_keyboard);
			ll_keyboard.setVisibility(View.GONE);
		}
		mContext = context;
		funcKeyMode = param.getFuncKeyMode();
		inputFlag = false;
		this.mPinPadParams = param;
		// mPinKey and landscape must be assigned before initView, which loads key bitmaps through
		// mPinKey and picks view types by landscape.
		mPinKey = new PinKey();
		// The timeout is taken as seconds: 60 becomes a 60000 ms timer ticking every 1000 ms. It
		// starts only in show or showDialog.
		mMyCountDownTimer = new MyCountDownTimer(param.getUsTimeOut() * 1000, 1000);
		mIsRandomNum = param.isRandomKeyboard();
		landscape = param.isLandscape();
		initView();
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		// Title and amount are both set only when info text is present, so an amount given without
		// info is not shown.
		if (!TextUtils.isEmpty(param.getInfo())) {
			if(landscape) {
				((TextView)title).setText(param.getInfo());
			} else {
				VerticalTextView vtt = (VerticalTextView)title;
				vtt.setTextSize(20);
				vtt.setText(param.getInfo());
			}
			if (landscape) {
				((TextView)tx_amt).setText(param.getAmount());
			} else {
				VerticalTextView vtt = (VerticalTextView)tx_amt;
				vtt.setTextSize(20);
				vtt.setText(param.getAmount());
			}
		}
	}

	private void initView() {
		if(landscape) {
			et_pin = new EditText(mContext);
			title = new TextView(mContext);
			tx_amt = new TextView(mContext);
		} else {
			et_pin = new VerticalTextView(mContext);
			title = new VerticalTextView(mContext);
			tx_amt = new VerticalTextView(mContext);
		}
		et_pin = findViewById(R.id.et_pin);
		title = findViewById(R.id.tx_title);
		tx_amt = findViewById(R.id.tx_amt);

		// The static landscape flag is set before the keyboard view is looked up.
		BankCardSafeKeyBoard.setLandScape(landscape);
		bankCardSafeKeyBoard = findViewById(R.id.bank_card_key_board);
		bankCardSafeKeyBoard.setOnKeyDownListener(new BaseKeyBoard.OnKeyDownListener() {
			@Override
			public void onKeyDown(int what, String data) {
				if (mPinPadParams.isSupportKeyVoice()) {
					Log.d(TAG, "isSupportKeyVoice >>");
				}
				// Keyboard command codes are 1 delete, 2 enter, 3 digit and 4 escape;
				// handleKeyDownVoice sends the same codes for physical keys.
				if(1 == what) {
					handleDelete(what);
				} else if(4 == what) {
					handleEscape(what);
				} else if(2 == what) {
					handleEnter();
				} else if(3 == what) {
					handleNum(what);
				}
			}
		});
		// Key-face bitmaps come from PinKey, in random order when mIsRandomNum is set; on error no
		// bitmaps are set.
		mPinKey.loadSafeKeyboard(mIsRandomNum, new Callback.OnLoadSafeKeyboardCallback() {
			@Override
			public void onSuccess(Bitmap[] bitmaps) {
				bankCardSafeKeyBoard.setKeyBitmapValues(bitmaps);
			}
			@Override
			public void onError(int i) {

			}
		});
	}

	private void handleNum(int commandFromKeyBoard) {
		// inputFlag is set even when the digit is refused, so a press at the limit still blocks
		// the delete-cancel in handleDelete.
		inputFlag = true;
		// The digit is only counted here; its value reaches the keyboard view separately. With a
		// maximum of 6, a seventh press returns before the listener and the display change.
		if (passwordIndex >= mPinPadParams.getUcMaxPINLen()) {
			return;
		}
		length++;
		passwordIndex++;

		if (mOnPinPadResultListener != null) {
			mOnPinPadResultListener.onPinPadPress(commandFromKeyBoard);
		}
		// The mask is rebuilt from length: with flag true, 3 digits show as "***"; otherwise they
		// show as three spaces.
		String pin = "";

		for (int i = 0; i < length; i++) {
			if (flag) {
				pin += "*";
			} else {
				pin += " ";
			}
		}

		if(landscape) {
			EditText ed = (EditText)et_pin;
			ed.setText(pin);

		} else {
			VerticalTextView vtt = (VerticalTextView)et_pin;
			vtt.setTextSize(20);
			vtt.setText(pin);
		}
	}

	private void handleDelete(int commandFromKeyBoard) {
		// In clear modes 4 and 5, delete before any digit ends the dialog with -10405 through
		// dismissDialog.
		if (clearKeyMode == 4
				|| clearKeyMode == 5) {
			if (!inputFlag) {
				dismissDialog();
				if (mOnPinPadResultListener != null) {
					mOnPinPadResultListener.onPinPadPress(commandFromKeyBoard);
				}
				Log.e(TAG, "PED_RET_ERR_INPUT_CLEAR");
			}
		}
		if (passwordIndex == 0) {
			return;
		}
		// Mode 1 resets both counters to zero. Mode 2 removes one digit and calls the keyboard's
		// clearInput. Any other mode leaves the counts unchanged but still notifies and redraws.
		if (funcKeyMode == 1) {
			// 取消输入
			length = 0;
			passwordIndex = 0;
		} else if (funcKeyMode == 2) {
			// 删除
			length--;
			passwordIndex--;
			bankCardSafeKeyBoard.clearInput();
		}
		if (mOnPinPadResultListener != null) {
			mOnPinPadResultListener.onPinPadPress(commandFromKeyBoard);
		}
		String pin = "";
		for (int i = 0; i < length; i++) {
			if (flag) {
				pin += "*";
			} else {
				pin += " ";
			}
		}

		if(landscape) {
			EditText ed = (EditText)et_pin;
			ed.setText(pin);
		} else {
			VerticalTextView vtt = (VerticalTextView)et_pin;
			vtt.setTextSize(20);
			vtt.setText(pin);
		}
	}

	private void handleEscape(int commandFromKeyBoard) {
		// The result is delivered before the press callback, so the listener sees onPinPadResult
		// first.
		dismissDialog();
		if (mOnPinPadResultListener != null) {
			mOnPinPadResultListener.onPinPadPress(commandFromKeyBoard);
		}
	}

	private void handleEnter() {
		if (clearKeyMode == 0
				&& passwordIndex == 0) {
			Log.e(TAG, "PED_RET_ERR_INPUT_CLEAR");
		}

		// With no digits, enter finishes with ret 0 and a null pin block when bypass is allowed;
		// otherwise it is ignored. Too few digits is also ignored and leaves the dialog open: with
		// a minimum of 4, three digits return here.
		if (passwordIndex == 0) {
			if (mPinPadParams.isBypassPin()) {
				setPinPadResult(0, null);
			}
			return;
		} else if (passwordIndex < mPinPadParams.getUcMinPINLen()) {
			return;
		}
		Log.d(TAG, "pin entered");
		// The pin block is built from the digit values held by the keyboard, plus the key type,
		// key index, PAN and format from the params.
		byte[] pinBlock = mPinKey.getPinpwd(mPinPadParams.getUcDesType(), mPinPadParams.getUcKeyIndex(), bankCardSafeKeyBoard.getInputValues(),
                mPinPadParams.getPszPAN(), mPinPadParams.getFormat());
		setPinPadResult(0, pinBlock);
	}

	/**
	 * 主动关闭
	 */
	public void dismissDialog() {
		Log.d(TAG," dismissDialog ");
		// -10405 is the code shared by escape and delete-cancel.
		setPinPadResult(-10405, null);
	}

	/**
	 * 显示输入对话框
	 */
	public void showDialog() {
		// Clears the earlier result so getPinPadResult returns null until this entry ends; show,
		// called below, starts the timer as well.
		mPinPadResult = null;
		mMyCountDownTimer.start();
		Log.d(TAG,"landscape :" + landscape);
		this.show();
	}

	private void setPinPadResult(int ret, byte[] pinBlock) {
		// Escape, cancel, enter, bypass and timeout all finish here.
		mPinPadResult = new PinPadResult();
		mPinPadResult.setRet(ret);
		mPinPadResult.setPinblock(pinBlock);

		if (mMyCountDownTimer != null) {
			// Cancelling stops the timer so onFinish cannot deliver a second, -10403 result after
			// the user has finished.
			mMyCountDownTimer.cancel();
		}
		dismiss();
		if(-10403 == ret  && clearKeyMode == 0) {
			Log.e(TAG, "PED_RET_ERR_INPUT_CLEAR");
		}
		if (mOnPinPadResultListener != null) {
			mOnPinPadResultListener.onPinPadResult(mPinPadResult);
		}

	}

	public class MyCountDownTimer extends CountDownTimer {

		public MyCountDownTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {
			Log.d(TAG, " ========================" + millisUntilFinished);
		}

		@Override
		public void onFinish() {
			// Expiry ends the entry with -10403 and a null pin block.
			setPinPadResult(-10403, null);
		}
	}

	private PinPadResult mPinPadResult;

	public interface OnPinPadResultListener {
        /**
         * 回调返回结果
         * 
         * @param ret
         */
        void onPinPadResult(PinPadResult ret);

        /**
         * 按键按下
         * 
         * @param keyValue
         */
        void onPinPadPress(int keyValue);
    }

	/**
	 * 设置 setOnPinPadResultListener
	 * 
	 * @param l
	 *            OnPinPadResultListener
	 */
	public void setOnPinPadResultListener(OnPinPadResultListener l) {
		this.mOnPinPadResultListener = l;
	}

	
	@Override
	public void show() {
		// Every show starts the countdown, including one reached through showDialog.
		mMyCountDownTimer.start();
		super.show();
	}

	public PinPadResult getPinPadResult() {
		return mPinPadResult;
	}

	/**
	 * Static and overwritten by each constructor from the params; it selects the delete behaviour
	 * in handleDelete.
	 */
	public static int funcKeyMode = 0;
	private int clickId;
	/**
	 * Static state for blind mode: clickFlag marks that one press of the key in clickId is
	 * awaiting a repeat.
	 */
	private static boolean clickFlag = false;
	private boolean inputFlag;
	private BankCardSafeKeyBoard bankCardSafeKeyBoard;
	/**
	 * 1 hides the on-screen keyboard; 2 makes onKeyDown consume physical keys without handling
	 * them.
	 */
	private static int keyBoardType;
	/**
	 * passwordIndex and length move together in every handler; passwordIndex is checked against
	 * the min and max PIN lengths.
	 */
	private int passwordIndex = 0;

	private PinPadParams mPinPadParams;
	public MyCountDownTimer mMyCountDownTimer;
	private static boolean isBlindMode;
	private PinKey mPinKey;
	private boolean mIsRandomNum;
	/**
	 * The default 0xFF matches none of the modes the handlers check (0, 4 and 5).
	 */
	private static int clearKeyMode = 0xFF;
	private boolean flag;
	private int length;
	private View et_pin;
	private View title;
	private View cardno;
	private View tx_amt;
	private boolean landscape;

	public static void setClearKeyMode(int mode) {
		PinPadDialog.clearKeyMode = mode;
		Log.d("TAG", "mode :" + mode);
	}

	public static void setBlindMode(boolean blindMode) {
		PinPadDialog.isBlindMode = blindMode;
	}

	public static void setKeyBoardType(int keyBoardType) {
		PinPadDialog.keyBoardType = keyBoardType;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
		Log.d(TAG, "flag :" + flag);
	}

	/**
	 * 物理按键输入处理
	 * 
	 * @param keyCode
	 * @param event
	 * @return
	 */

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keyboard type 2 consumes every key unhandled, before the external listener is called.
		if (2 == keyBoardType) {
			return true;
		}
		if (dialogOnKeyDownListener != null) {
			dialogOnKeyDownListener.onKeyDownListener(keyCode, event);
		}

		// Enter never arrives here on key down, because dispatchKeyEvent consumes it first.
		if (KeyEvent.ACTION_DOWN == event.getAction()) {
			Log.d(TAG, "keyCode :" + keyCode);
			// enter is handled in dispatchKeyEvent
			if (KeyEvent.KEYCODE_ENTER == keyCode) {

			} else {
				// In blind mode the first press only plays the key's sound, and a repeat of the
				// same key performs it. For example, 5 then 5 enters one digit, while 5 then 6
				// only plays two sounds and leaves 6 pending.
				if (isBlindMode) {
					if (clickFlag && clickId == keyCode) {
						handleKeyDownVoice(keyCode, true);
						clickFlag = false;
					} else {
						clickId = keyCode;
						handleKeyDownVoiceFirst(keyCode);
						clickFlag = true;
					}

				} else {
					handleKeyDownVoice(keyCode, false);
				}
			}
			// Every ACTION_DOWN is consumed, including keys that handleKeyDownVoice ignores.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 功能键触摸屏与物理键盘冲突处理
	 * 
	 * @param event
	 * @return
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (KeyEvent.ACTION_DOWN == event.getAction()) {
			int keyCode = event.getKeyCode();
			// Enter is intercepted here with the same blind-mode logic and consumed; all other
			// keys go on to onKeyDown through super.
			if (KeyEvent.KEYCODE_ENTER == keyCode) {
				if (isBlindMode) {
					if (clickFlag && clickId == keyCode) {
						handleKeyDownVoice(keyCode, true);
						clickFlag = false;
					} else {
						clickId = keyCode;
						handleKeyDownVoiceFirst(keyCode);
						clickFlag = true;
					}
				} else {
					handleKeyDownVoice(keyCode, false);
				}
				return true;
			}
		}
		return super.dispatchKeyEvent(event);
	}

	/**
	 * 双击触发声音
	 * 
	 * @param keyCode
	 */
	private void handleKeyDownVoice(int keyCode, boolean bypass) {
		// The handler runs first; then onKeyDownPhysical passes the command code and the digit, or
		// 100–102 for function keys, to the keyboard view. The sound plays only when bypass is
		// true, that is, on the second blind-mode press.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DEL:
			handleDelete(1);
			bankCardSafeKeyBoard.onKeyDownPhysical(1, 101);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(10);
			}
			break;
		case KeyEvent.KEYCODE_ESCAPE:
			handleEscape(4);
			bankCardSafeKeyBoard.onKeyDownPhysical(4, 102);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(11);
			}
			break;
		case KeyEvent.KEYCODE_ENTER:
			handleEnter();
			bankCardSafeKeyBoard.onKeyDownPhysical(2, 100);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(12);
			}
			break;
		case KeyEvent.KEYCODE_0:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 0);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(0);
			}
			break;
		case KeyEvent.KEYCODE_1:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 1);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(1);
			}
			break;
		case KeyEvent.KEYCODE_2:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 2);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(2);
			}
			break;
		case KeyEvent.KEYCODE_3:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 3);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(3);
			}
			break;
		case KeyEvent.KEYCODE_4:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 4);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(4);
			}
			break;
		case KeyEvent.KEYCODE_5:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 5);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(5);
			}
			break;
		case KeyEvent.KEYCODE_6:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 6);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(6);
			}
			break;
		case KeyEvent.KEYCODE_7:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 7);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(7);
			}
			break;
		case KeyEvent.KEYCODE_8:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 8);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(8);
			}
			break;
		case KeyEvent.KEYCODE_9:
			handleNum(3);
			bankCardSafeKeyBoard.onKeyDownPhysical(3, 9);
			if (bypass) {
				bankCardSafeKeyBoard.playSound(9);
			}
			break;
		}
	}

	private void handleKeyDownVoiceFirst(int keyCode) {
		// Plays only the key's sound (0–9 for digits, 10 delete, 11 escape, 12 enter); neither the
		// counters nor the result change.
		switch (keyCode) {
		case KeyEvent.KEYCODE_DEL:
			bankCardSafeKeyBoard.playSound(10);
			break;
		case KeyEvent.KEYCODE_ESCAPE:
			bankCardSafeKeyBoard.playSound(11);
			break;
		case KeyEvent.KEYCODE_ENTER:
			bankCardSafeKeyBoard.playSound(12);
			break;
		case KeyEvent.KEYCODE_0:
			bankCardSafeKeyBoard.playSound(0);
			break;
		case KeyEvent.KEYCODE_1:
			bankCardSafeKeyBoard.playSound(1);
			break;
		case KeyEvent.KEYCODE_2:
			bankCardSafeKeyBoard.playSound(2);
			break;
		case KeyEvent.KEYCODE_3:
			bankCardSafeKeyBoard.playSound(3);
			break;
		case KeyEvent.KEYCODE_4:
			bankCardSafeKeyBoard.playSound(4);
			break;
		case KeyEvent.KEYCODE_5:
			bankCardSafeKeyBoard.playSound(5);
			break;
		case KeyEvent.KEYCODE_6:
			bankCardSafeKeyBoard.playSound(6);
			break;
		case KeyEvent.KEYCODE_7:
			bankCardSafeKeyBoard.playSound(7);
			break;
		case KeyEvent.KEYCODE_8:
			bankCardSafeKeyBoard.playSound(8);
			break;
		case KeyEvent.KEYCODE_9:
			bankCardSafeKeyBoard.playSound(9);
			break;
		}
	}

	private DialogOnKeyDownListener dialogOnKeyDownListener;

	public interface DialogOnKeyDownListener {
		void onKeyDownListener(int keyCode, KeyEvent event);
	}

}
