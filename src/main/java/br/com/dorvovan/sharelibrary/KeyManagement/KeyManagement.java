/*
 * Wraps the pin pad from the DeviceEngine for key operations: writing a working key from hex,
 * checking for a key at an index, and advancing and reading the DUKPT KSN.
 */
package br.com.dorvovan.sharelibrary.KeyManagement;

import android.util.Log;

import br.com.dorvovan.sharelibrary.BCOutput;
import br.com.dorvovan.sharelibrary.BCOutputHandler;
import br.com.dorvovan.sharelibrary.RerurnCodes.ReturnCodes;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.DeviceEngine;
import com.dorvovan.oaf.apiv3.device.pinpad.AlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.pinpad.WorkKeyTypeEnum;

/**
 * <p>Class KeyManagement</p>
 */
public class KeyManagement {

    private final DeviceEngine deviceEngine;
    private PinPad pinpad;

    public KeyManagement(DeviceEngine deviceEngine) {
        this.deviceEngine = deviceEngine;
        pinpad = deviceEngine.getPinPad();
    }

    public final int injectMainKey(int index, String keydata) {
        pinpad.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
        return 0;
    }

    /**
     * Hex becomes bytes two characters at a time, so 32 hex characters give 16 bytes and a length
     * of 16; the fixed 12 goes with every write, and the pin pad's result is returned unchanged.
     */
    public final int injectWorkingKey(String workingkey) {
        byte[] istoByte = ByteUtils.hexString2ByteArray(workingkey);
        return pinpad.writeWKey(12, WorkKeyTypeEnum.PINKEY, istoByte, istoByte.length);
    }

    public final boolean verifyMasterKey(int index) {
        return pinpad.isKeyExist(index);
    }

    public final void dukptKsnIncrease(int index) {
        pinpad.dukptKsnIncrease(index);
    }

    /**
     * DUKPT mode is set before any check, so rejected calls still change it. Index 100 returns
     * BC_INVPARM (11) before the key store is queried, as does a missing key; a null KSN returns
     * BC_INTERR (40); only success reaches the handler, with BC_OK and the KSN as spaced hex.
     */
    public final int getDUKPT(int index, BCOutputHandler handler) {
        Log.d("NEXGOBC", "getDUKPT() " + index);
        pinpad.setAlgorithmMode(AlgorithmModeEnum.DUKPT);

        if (index < 0 || index > 99) {
            return ReturnCodes.INSTANCE.getBC_INVPARM();
        }

        if (!this.verifyMasterKey(index)) {
            return ReturnCodes.INSTANCE.getBC_INVPARM();
        }

        byte[] ksn = pinpad.dukptCurrentKsn(index);

        if ((ksn == null)) {
            return ReturnCodes.INSTANCE.getBC_INTERR();
        }

        Log.d("NEXGOBC","getDUKPT() ret " + ReturnCodes.INSTANCE.getBC_OK() + " " + ByteUtils.byteArray2HexStringWithSpace(ksn));

        handler.onPinpadResult(new BCOutput(ReturnCodes.INSTANCE.getBC_OK(), ByteUtils.byteArray2HexStringWithSpace(ksn)));

        return ReturnCodes.INSTANCE.getBC_OK();
    }
}
