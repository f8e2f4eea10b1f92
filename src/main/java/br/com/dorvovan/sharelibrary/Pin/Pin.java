/*
 * Drives PIN entry on the device's internal pin pad: the constructor prepares the pad in DUKPT
 * mode with a fixed keyboard and builds a KeyManagement on the same engine, and getPin starts
 * online or offline entry. Pad events reach one shared listener, which forwards key presses and
 * the final result to whatever PinCallback is stored in the pinCallback field at that moment.
 */
package br.com.dorvovan.sharelibrary.Pin;

import android.util.Log;

import br.com.dorvovan.sharelibrary.KeyManagement.KeyManagement;
import br.com.dorvovan.sharelibrary.Util.Constants;

import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.device.pinpad.AlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.OnPinPadInputListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinKeyboardModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPadTypeEnum;

/**
 * <p>Class Pin</p>
 */
public class Pin {

    private PinPad pinPad;

    private KeyManagement keyManagement;

    public Pin(DeviceEngine deviceEngine) {
        this.deviceEngine = deviceEngine;
        pinPad = deviceEngine.getPinPad();
        keyManagement = new KeyManagement(this.deviceEngine);

        pinPad.initPinPad(PinPadTypeEnum.INTERNAL);
        pinPad.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
        pinPad.setPinKeyboardMode(PinKeyboardModeEnum.FIXED);
    }

    public PinPad getPinPad() {
        return pinPad;
    }

    public void setPinPad(PinPad pinPad) {
        this.pinPad = pinPad;
    }

    public KeyManagement getKeyManagement() {
        return keyManagement;
    }

    public void setKeyManagement(KeyManagement keyManagement) {
        this.keyManagement = keyManagement;
    }

    public PinCallback getPinCallback() {
        return pinCallback;
    }

    public void setPinCallback(PinCallback pinCallback) {
        this.pinCallback = pinCallback;
    }

    /**
     * The listener reads pinCallback when each event arrives, not when entry starts, so a later
     * getPin or setPinCallback redirects events of an entry still running; a null field at that
     * point throws NullPointerException.
     */
    private OnPinPadInputListener onPinPadInputListener = new OnPinPadInputListener() {

        @Override
        public void onInputResult(int retData, byte[] pinBlock) {
            Log.d("NEXGOBC", "onInputResult():" + retData);

            pinCallback.onInputResult(retData, pinBlock);
        }

        @Override
        public void onSendKey(byte keyCode) {
            pinCallback.onSendKey(keyCode);
        }
    };


    /**
     * Public and settable, but getPin overwrites it on every call.
     */
    public PinCallback pinCallback;
    private DeviceEngine deviceEngine;
    /** 0 and 4 through 12, matching PinInput's default minimum 04 and maximum 12; GetPin narrows them. */
    protected int[] pinLengths = new int[]{0, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * No result is returned; the pin block and the return code arrive later through onInputResult
     * on the given callback, and pan and acctType only matter for online entry.
     */
    public void getPin(boolean online, byte[] pan, int acctType, String pef, PinCallback pinCallback) {
        // The callback is stored before input starts so the listener can reach it. Online entry
        // uses ISO 9564 format 0 with the PAN. Offline entry takes neither PAN nor format.
        this.pinCallback = pinCallback;
        if (online) {
            // Both branches use the same lengths and the shared timeout.
            pinPad.inputOnlinePin(pinLengths, Constants.getInstance().getTIMEOUT_SECONDS(), pan, acctType,
                    PinAlgorithmModeEnum.ISO9564FMT0, onPinPadInputListener);
        } else {
            pinPad.inputOfflinePin(pinLengths, Constants.getInstance().getTIMEOUT_SECONDS(), onPinPadInputListener);
        }
    }
}
