/*
 * writeKeySP checks a master or PIN key and stores it as clear hex in the record of its index.
 * getPinBlockSP needs a PIN key there, posts the PIN pad to the main thread and blocks its own
 * thread on a latch until the pad reports or time runs out. Keyboard settings and the key listener
 * are plain fields read when the next entry starts; key presses reach that listener as EKeyCodeSP
 * values.
 */
package com.dorvafen.spiralis.ped;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvafen.spiralis.EGenericsReturnsSP;
import com.dorvafen.spiralis.ped.enums.ECheckModeSP;
import com.dorvafen.spiralis.ped.enums.EKeyCodeSP;
import com.dorvafen.spiralis.ped.enums.EPedKeyTypeSP;
import com.dorvafen.spiralis.ped.enums.EPinBlockModeSP;
import com.dorvafen.spiralis.util.BytesUtil;
import com.dorvafen.spiralis.util.Hardware;
import com.dorvafen.spiralis.util.Log;
import com.dorvafen.spiralis.util.SecurityUtil;

import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * The terminal's built-in PED. Master and PIN keys are kept per key index in the terminal's key
 * store (ReadKeyUtil); a PIN is entered on the PIN pad screen (PinPadDialog) and leaves it as an
 * ISO 9564 PIN block enciphered under the PIN key; DUKPT KSNs come from the secure processor.
 */
public class PedImpl implements SPIPed {
    private static final String TAG = "PedImpl";
    // codes of the PED results, as the SP API numbers them
    static final int PED_ERR_INPUT_CANCEL = -74;
    static final int PED_ERR_INPUT_TIMEOUT = -76;
    static final int PED_ERR_KCV_CHECK_FAIL = -77;
    static final int PED_ERR_KEY_TYPE = -81;
    static final int PED_ERR_NO_KEY = -88;

    private static PedImpl pedImpl;
    private final Context context;
    /**
     * The PIN pad is created and dismissed on the UI thread through this handler while
     * getPinBlockSP blocks its own thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * These settings are read only when getPinBlockSP builds the next pad, so changing them leaves
     * a pad already showing unchanged.
     */
    private boolean randomKeyboard;
    private boolean landscape;
    private int keyboardType;
    private SPIPedInputPinListener inputPinListener;
    /**
     * Written only by the posted pad task on the main thread and read there by cancelInputSP; it
     * keeps pointing at the last pad after it closes.
     */
    private PinPadDialog dialog;

    private PedImpl(Context context) {
        this.context = context;
    }

    public static synchronized PedImpl getInstance(Context context) {
        if (pedImpl == null) {
            pedImpl = new PedImpl(context);
        }
        return pedImpl;
    }

    /**
     * A master key (TMK) is written in clear at updateKeyIndex; a PIN key (TPK) arrives enciphered
     * under the master key at mainKeyIndex. With KCV_ENCRYPT_0 the key must encipher eight zero
     * bytes to checkBuf.
     */
    @Override
    public void writeKeySP(EPedKeyTypeSP workKeyType, byte mainKeyIndex, EPedKeyTypeSP updateKeyType, byte updateKeyIndex,
                           byte[] key, ECheckModeSP checkMode, byte[] checkBuf) throws SPPedException {
        Log.d(TAG, "######writeKeySP###### " + updateKeyType + " " + updateKeyIndex);
        // Only 16- or 24-byte keys pass; an 8- or 32-byte key fails with INVALID_PARAMETER before
        // the key store is touched.
        if (key == null || (key.length != 16 && key.length != 24)) {
            throw new SPPedException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
        byte[] clear;
        if (updateKeyType == EPedKeyTypeSP.TMK) {
            clear = key;
        } else if (updateKeyType == EPedKeyTypeSP.TPK) {
            // A PIN key is deciphered under the master key of mainKeyIndex, so that master key
            // must be written first; without it the call fails with PED_ERR_NO_KEY.
            PedKey master = ReadKeyUtil.readKey(mainKeyIndex);
            if (master == null || master.getTMK() == null) {
                throw new SPPedException(PED_ERR_NO_KEY);
            }
            clear = des(Cipher.DECRYPT_MODE, BytesUtil.hexString2Bytes(master.getTMK()), key);
        } else {
            throw new SPPedException(PED_ERR_KEY_TYPE);
        }
        // The check runs on the clear key before anything is stored, so a mismatch leaves the
        // store unchanged. checkBuf must be 1 to 8 bytes and equal that many leading bytes of the
        // enciphered zero block, e.g. a 3-byte checkBuf against kcv[0..2].
        if (checkMode == ECheckModeSP.KCV_ENCRYPT_0) {
            byte[] kcv = des(Cipher.ENCRYPT_MODE, clear, new byte[8]);
            if (checkBuf == null || checkBuf.length == 0 || checkBuf.length > 8
                    || !Arrays.equals(checkBuf, Arrays.copyOf(kcv, checkBuf.length))) {
                throw new SPPedException(PED_ERR_KCV_CHECK_FAIL);
            }
        } else if (checkMode != ECheckModeSP.KCV_NONE) {
            // Reached for KCV_ENCRYPT_FIX_DATA, KCV_MAC_INPUT_DATA, KCV_SM4_ENCRYPT_0 and a null
            // mode.
            throw new SPPedException(EGenericsReturnsSP.UNAVAILABLE_PARAMETER.getCode());
        }
        // The existing record is updated, so writing a master key keeps the index's PIN key and
        // the other way round.
        PedKey pedKey = ReadKeyUtil.readKey(updateKeyIndex);
        if (pedKey == null) {
            pedKey = new PedKey();
        }
        if (updateKeyType == EPedKeyTypeSP.TMK) {
            pedKey.setTMK(BytesUtil.bytes2HexString(clear));
        } else {
            pedKey.setTPK(BytesUtil.bytes2HexString(clear));
        }
        if (!ReadKeyUtil.writeKey(updateKeyIndex, pedKey)) {
            throw new SPPedException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
    }

    /**
     * Enciphering goes through SecurityUtil.doubleDes; deciphering uses DESede ECB without
     * padding, so data must be a multiple of 8 bytes. Any failure, such as a key under 16 bytes or
     * an uneven data length, becomes INVALID_PARAMETER.
     */
    private static byte[] des(int mode, byte[] key, byte[] data) throws SPPedException {
        try {
            if (mode == Cipher.ENCRYPT_MODE) {
                return SecurityUtil.doubleDes(key, data);
            }
            // DESede needs 24 bytes: a 16-byte key K1|K2 becomes K1|K2|K1, and a 24-byte key is
            // copied as is.
            byte[] k = new byte[24];
            System.arraycopy(key, 0, k, 0, 16);
            System.arraycopy(key, key.length >= 24 ? 16 : 0, k, 16, 8);
            Cipher cipher = Cipher.getInstance("DESede/ECB/NoPadding");
            cipher.init(mode, new SecretKeySpec(k, "DESede"));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new SPPedException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
    }

    /**
     * Shows the PIN pad and waits, off the main thread, until the PIN is entered, the entry is
     * cancelled or timeout (ms) passes. Returns the PIN block under the PIN key at keyIndex.
     */
    @Override
    public byte[] getPinBlockSP(byte keyIndex, String pan, byte[] panData, EPinBlockModeSP mode, int timeout) throws SPPedException {
        Log.d(TAG, "######getPinBlockSP######");
        if (pan == null || pan.isEmpty() || mode == null) {
            throw new SPPedException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
        // Only the PIN key's presence is checked here; the pad gets the key index, not the key.
        PedKey pedKey = ReadKeyUtil.readKey(keyIndex);
        if (pedKey == null || pedKey.getTPK() == null) {
            throw new SPPedException(PED_ERR_NO_KEY);
        }
        // Blocking the main thread would keep the posted pad from ever showing, so such a call
        // fails at once instead of waiting out the timeout.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.e(TAG, "getPinBlockSP waits for the PIN pad and must not run on the main thread");
            throw new SPPedException(EGenericsReturnsSP.GENERIC_ERROR.getCode());
        }
        final PinPadParams params = new PinPadParams();
        // Type 2 is 3DES with the TPK of keyIndex; PINs must have at least 4 digits, and the
        // maximum stays at its default of 12.
        params.setUcDesType(2);
        params.setUcKeyIndex(keyIndex);
        // pan is packed as hex, two digits to a byte; an odd-length pan gets an F, e.g. 12345
        // becomes 12345F and three bytes.
        params.setPszPAN(BytesUtil.hexString2Bytes(pan.length() % 2 == 0 ? pan : pan + "F"));
        params.setFormat(mode);
        params.setUcMinPINLen(4);
        // Milliseconds round up to whole seconds with a floor of 1: 1500 gives 2, 60000 gives 60,
        // and 0 or a negative value gives 1.
        params.setUsTimeOut(Math.max(1, (timeout + 999) / 1000));
        params.setRandomKeyboard(randomKeyboard);
        params.setLandscape(landscape);
        // The one-slot array carries the result from the main thread; countDown before await
        // returns makes the write visible here.
        final PinPadResult[] result = new PinPadResult[1];
        final CountDownLatch done = new CountDownLatch(1);
        mainHandler.post(() -> {
            PinPadDialog.setKeyBoardType(keyboardType);
            PinPadDialog.setClearKeyMode(0);
            dialog = new PinPadDialog(context, params, android.R.style.Theme_DeviceDefault_Light_Dialog);
            dialog.setFlag(true);
            dialog.setOnPinPadResultListener(new PinPadDialog.OnPinPadResultListener() {
                @Override
                public void onPinPadResult(PinPadResult ret) {
                    result[0] = ret;
                    done.countDown();
                }

                @Override
                public void onPinPadPress(int keyValue) {
                    notifyKey(keyValue);
                }
            });
            dialog.showDialog();
        });
        try {
            // Waits five seconds past the pad's own timeout so the pad normally reports -10403
            // first; if the wait runs out or is interrupted, result stays null.
            done.await(params.getUsTimeOut() + 5L, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        PinPadResult ret = result[0];
        // No result and -10403 both become PED_ERR_INPUT_TIMEOUT; any other non-zero code, such as
        // -10405, becomes PED_ERR_INPUT_CANCEL.
        if (ret == null || ret.getRet() == -10403) {
            throw new SPPedException(PED_ERR_INPUT_TIMEOUT);
        }
        if (ret.getRet() != 0) {
            throw new SPPedException(PED_ERR_INPUT_CANCEL);
        }
        // A 0 result without a block, a bypassed PIN per PinPadResult, is reported as
        // PED_ERR_NO_KEY.
        if (ret.getPinblock() == null) {
            throw new SPPedException(PED_ERR_NO_KEY);
        }
        return ret.getPinblock();
    }

    /** PIN pad keys (1 delete, 2 enter, 3 digit, 4 escape) as key codes; a digit shows as a star. */
    private void notifyKey(int keyValue) {
        // Read once, so a listener cleared by another thread between the check and the call cannot
        // be dereferenced as null.
        SPIPedInputPinListener listener = inputPinListener;
        if (listener == null) {
            return;
        }
        switch (keyValue) {
            case 1:
                listener.onKeyEventSP(EKeyCodeSP.KEY_CLEAR);
                break;
            case 2:
                listener.onKeyEventSP(EKeyCodeSP.KEY_ENTER);
                break;
            case 3:
                listener.onKeyEventSP(EKeyCodeSP.KEY_STAR);
                break;
            case 4:
                listener.onKeyEventSP(EKeyCodeSP.KEY_CANCEL);
                break;
            default:
                break;
        }
    }

    /** Ends a PIN entry in progress as cancelled. */
    @Override
    public void cancelInputSP() {
        // Posted, so it runs after any pad creation already queued; with no pad showing it does
        // nothing.
        mainHandler.post(() -> {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismissDialog();
            }
        });
    }

    @Override
    public void setInputPinListenerSP(SPIPedInputPinListener listener) {
        this.inputPinListener = listener;
    }

    @Override
    public void setKeyboardRandomSP(boolean random) {
        this.randomKeyboard = random;
    }

    @Override
    public void setKeyboardLayoutLandscapeSP(boolean landscape) {
        this.landscape = landscape;
    }

    /** 0 touch and keypad, 1 keypad only (the on-screen keyboard is hidden), 2 touch only. */
    @Override
    public int getKeyBoardTypeSP() {
        return keyboardType;
    }

    @Override
    public void setKeyBoardTypeSP(int keyboardType) throws SPPedException {
        // Only 0, 1 and 2 pass; 3 or -1 is rejected and the old type stays. The new type applies
        // from the next getPinBlockSP.
        if (keyboardType < 0 || keyboardType > 2) {
            throw new SPPedException(EGenericsReturnsSP.INVALID_PARAMETER.getCode());
        }
        this.keyboardType = keyboardType;
    }

    /** KSN of the DUKPT key at keyIndex (indexes above 7 select the key's group). */
    @Override
    public byte[] getDUKPTKsnSP(byte keyIndex) throws SPPedException {
        byte[] ksn = Hardware.getKSN(keyIndex);
        if (ksn == null) {
            throw new SPPedException(PED_ERR_NO_KEY);
        }
        return ksn;
    }
}
