/*
 * PED contract: loading master and PIN keys with a check value, taking an enciphered PIN block
 * from a PIN entry, cancelling it, shaping the on-screen keyboard and reading a DUKPT KSN. Every
 * method reports failure through SPPedException.
 */
package com.dorvafen.spiralis.ped;

import com.dorvafen.spiralis.ped.enums.ECheckModeSP;
import com.dorvafen.spiralis.ped.enums.EKeyCodeSP;
import com.dorvafen.spiralis.ped.enums.EPedKeyTypeSP;
import com.dorvafen.spiralis.ped.enums.EPinBlockModeSP;

public interface SPIPed {

    /**
     * Told of each key press during a PIN entry.
     */
    interface SPIPedInputPinListener {
        void onKeyEventSP(EKeyCodeSP keyCode);
    }

    void writeKeySP(EPedKeyTypeSP workKeyType, byte mainKeyIndex, EPedKeyTypeSP updateKeyType, byte updateKeyIndex,
                    byte[] key, ECheckModeSP checkMode, byte[] checkBuf) throws SPPedException;

    byte[] getPinBlockSP(byte keyIndex, String pan, byte[] panData, EPinBlockModeSP mode, int timeout) throws SPPedException;

    void cancelInputSP() throws SPPedException;

    void setInputPinListenerSP(SPIPedInputPinListener listener) throws SPPedException;

    void setKeyboardRandomSP(boolean random) throws SPPedException;

    void setKeyboardLayoutLandscapeSP(boolean landscape) throws SPPedException;

    int getKeyBoardTypeSP() throws SPPedException;

    void setKeyBoardTypeSP(int keyboardType) throws SPPedException;

    byte[] getDUKPTKsnSP(byte keyIndex) throws SPPedException;
}
