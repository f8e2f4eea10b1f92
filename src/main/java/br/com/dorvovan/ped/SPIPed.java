package br.com.dorvovan.ped;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.dorvovan.ped.enums.EFuncKeyModeSP;
import br.com.dorvovan.ped.enums.EPedKeyTypeSP;

import com.dorvovan.oaf.apiv3.device.pinpad.AlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.OnPinPadInputListener;
import com.dorvovan.oaf.apiv3.device.pinpad.PinAlgorithmModeEnum;
import com.dorvovan.oaf.apiv3.device.pinpad.PinPad;
import com.dorvovan.oaf.apiv3.device.pinpad.WorkKeyTypeEnum;

/**
 * PED functions over the device engine's PIN pad, the twin of {@link br.com.dorvovan.picc.SPIPicc}.
 * The pad is fetched from the device engine when the object is constructed. The keyboard type is
 * kept here and read back by its getter; key events of a PIN entry go to the listener last set.
 */
public class SPIPed {
    private static final String VERSION = "1.1.0.251117";
    /** The message of a timed-out PIN entry: the exception keeps only a message, and EPedReturnsSP has no timeout. */
    public static final String PIN_TIMEOUT_MESSAGE = "PIN entry timeout";
    private final PinPad pinPad = CalmezaAPIProxy.getDeviceEngine().getPinPad();
    private SPIPedInputPinListener inputPinListener;
    private int keyBoardType;

    /** Erases the work keys of each type set in the mask: 0x01 PIN, 0x02 MAC, 0x04 data, 0x08 encryption keys. */
    public void eraseKeyExSP(byte keyTypeMask) throws SPPedException {
        if (keyTypeMask == 0) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
        WorkKeyTypeEnum[] types = {WorkKeyTypeEnum.PINKEY, WorkKeyTypeEnum.MACKEY, WorkKeyTypeEnum.TDKEY,
                WorkKeyTypeEnum.ENCRYPTIONKEY};
        for (int bit = 0; bit < types.length; bit++) {
            if ((keyTypeMask & (1 << bit)) != 0) {
                for (int index = 0; index <= PinPad.MAX_KEY_INDEX; index++) {
                    pinPad.eraseKey(index, types[bit]);
                }
            }
        }
    }

    /** Erases one key; TMK, TLK and TIK (and their AES forms) erase every work key at that index. */
    public void eraseKeySP(EPedKeyTypeSP keyType, byte keyIndex) throws SPPedException {
        if (keyType == null) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
        WorkKeyTypeEnum type;
        switch (keyType) {
            case TPK:
            case AES_TPK:
            case PPAD_TPK:
                type = WorkKeyTypeEnum.PINKEY;
                break;
            case TAK:
            case AES_TAK:
                type = WorkKeyTypeEnum.MACKEY;
                break;
            case TDK:
            case TAESK:
                type = WorkKeyTypeEnum.TDKEY;
                break;
            case TMK:
            case AES_TMK:
            case TLK:
            case AES_TLK:
            case TIK:
            case AES_TIK:
            case AES_TCHDK:
                type = null;
                break;
            default:
                throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
        }
        if (!pinPad.eraseKey(keyIndex & 0xFF, type)) {
            throw new SPPedException(EPedReturnsSP.PED_ERR_BAD_STATE);
        }
    }

    /** pubExpType 0 gives the exponent 3, 1 gives 65537. */
    public void genRSAKeySP(byte pvtKeyIdx, byte pubKeyIdx, short modLenBit, byte pubExpType) throws SPPedException {
        int ret = pinPad.rsaGenerate(pvtKeyIdx & 0xFF, pubKeyIdx & 0xFF, modLenBit, pubExpType == 0 ? 3 : 65537);
        if (ret != 0) {
            throw new SPPedException(EPedReturnsSP.PED_ERR_BAD_PARAMETER);
        }
    }

    public SPRSAKeyInfo readRSAKeySP(byte rsaKeyIndex) throws SPPedException {
        byte[][] key = pinPad.rsaKey(rsaKeyIndex & 0xFF);
        if (key == null) {
            throw new SPPedException(EPedReturnsSP.PED_ERR_BAD_STATE);
        }
        return new SPRSAKeyInfo(key[0], key[1]);
    }

    public byte[] getAesDUKPTKsnSP(byte groupIdx) throws SPPedException {
        byte[] ksn = pinPad.dukptCurrentKsn(groupIdx & 0xFF);
        if (ksn == null) {
            throw new SPPedException(EPedReturnsSP.PED_ERR_BAD_STATE);
        }
        return ksn;
    }

    public int getKeyBoardTypeSP() throws SPPedException {
        return keyBoardType;
    }

    public void setKeyBoardTypeSP(int type) throws SPPedException {
        if (type < 0 || type > 2) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
        keyBoardType = type;
    }

    public String getVersionSP() throws SPPedException {
        return VERSION;
    }

    public void setDoubleTapKeyboardLanguageSP(byte language) throws SPPedException {
    }

    public void setFunctionKeySP(EFuncKeyModeSP mode) throws SPPedException {
        if (mode == null) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
    }

    public void setFunctionKeySP(byte key) throws SPPedException {
    }

    /** Answers with the layout as bytes. */
    public byte[] setKeyBoardLayoutSP(boolean once, String layout) throws SPPedException {
        if (layout == null || layout.isEmpty()) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
        return layout.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    public void setKeyboardLayoutLandscapeSP(boolean landscape) throws SPPedException {
    }

    public void setKeyboardSP(byte keyboard) throws SPPedException {
    }

    public void showInputBoxSP(boolean show, String text) throws SPPedException {
    }

    public void setInputPinListenerSP(SPIPedInputPinListener listener) throws SPPedException {
        inputPinListener = listener;
    }

    /**
     * Runs a PIN entry on the pad, with the key events going to the listener. expPinLen lists the
     * accepted lengths, e.g. "0,4,5,6"; bypass 1 adds 0 to them.
     */
    public void inputPinSP(String expPinLen, long timeoutMs, byte bypass) throws SPPedException {
        byte[][] block = new byte[1][];
        int ret = enterPin(expPinLen, bypass == 1, timeoutMs, null, -1, block);
        if (ret != 0) {
            throw new SPPedException(ret == PinPad.PIN_CANCEL ? EPedReturnsSP.PED_ERR_CANCEL : EPedReturnsSP.GENERIC_ERROR);
        }
    }

    /** A PIN entry whose ISO 9564 block (format 0 with the PAN in dataIn) is encrypted under the DUKPT key of gIdx. */
    public SPDUKPTResult getDUKPTPinSP(byte gIdx, String expPinLen, byte[] dataIn, boolean isByPass, String msg1,
                                       String msg2, int timeoutMs) throws SPPedException {
        pinPad.setAlgorithmMode(AlgorithmModeEnum.DUKPT);
        byte[][] block = new byte[1][];
        int ret = enterPin(expPinLen, isByPass, timeoutMs, dataIn, gIdx & 0xFF, block);
        if (ret != 0) {
            throw new SPPedException(ret == PinPad.PIN_CANCEL ? EPedReturnsSP.PED_ERR_CANCEL : EPedReturnsSP.GENERIC_ERROR);
        }
        SPDUKPTResult result = new SPDUKPTResult();
        result.result = block[0];
        result.ksn = pinPad.dukptCurrentKsn(gIdx & 0xFF);
        return result;
    }

    /** A PIN entry whose ISO 9564 block (format 0 with a PAN, format 1 without) is encrypted under the PIN key at keyIndex. */
    public byte[] getPinBlockSP(byte keyIndex, String expPinLen, byte[] pan, int timeoutMs) throws SPPedException {
        pinPad.setAlgorithmMode(AlgorithmModeEnum.DES);
        byte[][] block = new byte[1][];
        int ret = enterPin(expPinLen, false, timeoutMs, pan, keyIndex & 0xFF, block);
        if (ret == PinPad.PIN_TIMEOUT) {
            throw new SPPedException(PIN_TIMEOUT_MESSAGE);
        }
        if (ret != 0) {
            throw new SPPedException(ret == PinPad.PIN_CANCEL ? EPedReturnsSP.PED_ERR_CANCEL : EPedReturnsSP.GENERIC_ERROR);
        }
        return block[0];
    }

    private int enterPin(String expPinLen, boolean bypass, long timeoutMs, byte[] pan, int keyIndex, byte[][] block)
            throws SPPedException {
        String[] parts = expPinLen == null ? new String[0] : expPinLen.split(",");
        int[] lengths = new int[parts.length + (bypass ? 1 : 0)];
        try {
            for (int i = 0; i < parts.length; i++) {
                lengths[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
        int[] result = new int[1];
        pinPad.inputOnlinePin(lengths, timeoutMs / 1000, pan, keyIndex,
                pan != null ? PinAlgorithmModeEnum.ISO9564FMT0 : PinAlgorithmModeEnum.ISO9564FMT1,
                new OnPinPadInputListener() {
                    @Override
                    public void onInputResult(int retCode, byte[] pinBlock) {
                        result[0] = retCode;
                        block[0] = pinBlock;
                    }

                    @Override
                    public void onSendKey(byte keyCode) {
                        if (inputPinListener != null) {
                            inputPinListener.onKeyEventSP(toKeyCode(keyCode));
                        }
                    }
                });
        return result[0];
    }

    static EKeyCodeSP toKeyCode(byte keyCode) {
        if (keyCode >= '0' && keyCode <= '9') {
            return EKeyCodeSP.values()[keyCode - '0'];
        }
        switch (keyCode) {
            case PinPad.KEY_ENTER:
                return EKeyCodeSP.KEY_ENTER;
            case PinPad.KEY_CANCEL:
                return EKeyCodeSP.KEY_CANCEL;
            case PinPad.KEY_CLEAR:
                return EKeyCodeSP.KEY_CLEAR;
            default:
                return EKeyCodeSP.NO_KEY;
        }
    }
}
