/*
 * Declares the PIN-entry device operations the app can call: writing and erasing keys,
 * DES/AES/HMAC calculation, DUKPT and RSA operations, PIN input with a key listener, and keyboard
 * layout setup. Most operations have an enum-typed form and a raw-byte form. Every method except
 * setKeyboardLightSP reports failure by throwing SPPedException. The DUKPT and RSA operations
 * return small holder objects defined in this package.
 */
package com.jaltedex.smartpos.calmeza.ped;

import android.view.View;

import com.jaltedex.smartpos.calmeza.ped.enums.EAesCheckModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EAlgorithmTypeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.ECheckModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.ECryptOperateSP;
import com.jaltedex.smartpos.calmeza.ped.enums.ECryptOptSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EDUKPTDesModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EDUKPTMacModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EFuncKeyModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EKeyCodeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EPedDesModeSP;
import com.jaltedex.smartpos.calmeza.ped.enums.EPedKeyTypeSP;

import java.util.LinkedHashMap;

public interface SPIPed {
     void writeKeySP(EPedKeyTypeSP keyType, byte keyIndex, EPedKeyTypeSP kekType, byte kekIndex, byte[] enckey, ECheckModeSP checkMode, byte[] checkData) throws SPPedException;

     void writeKeyExSP(EPedKeyTypeSP keyType, byte keyIndex, EPedKeyTypeSP kekType, byte kekIndex, byte[] key, ECheckModeSP checkMode, byte[] checkValue, byte[] keyUsage,byte keyAttr) throws SPPedException;

     /**
      * This writeTIKSP overload takes an encrypted key plus KSN and check data. The one below
      * takes only a mode byte and the key bytes.
      */
     void writeTIKSP(byte keyType, byte keyIndex,byte[] enckey,byte[] dukptKsn,ECheckModeSP checkMode, byte[] checkData) throws SPPedException;

     void writeTIKSP(byte keyType, byte keyIndex, byte mode, byte[] tik) throws SPPedException;

     void writeTR31KeySP( byte keyType,  byte keyIndex, byte kekIndex, byte[] key) throws SPPedException;

     void writeAesKeySP(byte keyType, byte keyIndex,byte keyAttr, byte version, byte[] enckey, EAesCheckModeSP checkMode, byte[] checkValue) throws SPPedException;

     void writeAesDUKPTTIKSP(byte keyType, byte keyIndex, byte[] enckey, byte[] dukptKsn, byte version, byte[] checkValue) throws SPPedException;

     /**
      * Enum-mode form without an IV. The overload below takes an IV and a raw mode byte.
      */
     byte[] calcDesSP(byte keyIndex, byte[] data, EPedDesModeSP mode) throws SPPedException;

     byte[] calcDesSP(byte keyIndex, byte[] iv, byte[] data, byte mode) throws SPPedException;

     byte[] calcAesSP(byte keyIndex, byte[] iv, byte[] data, ECryptOperateSP cryptOperate, ECryptOptSP cryptOpt) throws SPPedException;

     /**
      * Unlike the other calculations, the key index here is an int, not a byte.
      */
     byte[] calcHMACSP(int mode, byte[] data, int keyIndex) throws SPPedException;
     void cancelInputSP() throws SPPedException;

    /**
     * Callback registered through setInputPinListenerSP. It receives each key event as an
     * EKeyCodeSP during PIN entry.
     */
    interface   SPIPedInputPinListener {
         void onKeyEventSP(EKeyCodeSP keyCode);
    }
     boolean eraseSP() throws SPPedException;

     String getSnSP() throws SPPedException;

     String getVersionSP() throws SPPedException;
     void inputPinSP(String cardNumber, long time, byte minPinLen) throws SPPedException;

     void setInputPinListenerSP(SPIPedInputPinListener listener) throws SPPedException;

     /**
      * The layout is given as a single string of key codes. The overload below maps each on-screen
      * View to its label instead.
      */
     byte[] setKeyBoardLayoutSP(boolean randomKeyMap, String arrangeKeyCode) throws SPPedException;

     /**
      * LinkedHashMap keeps insertion order, so the order of the View entries is preserved when
      * they reach the implementation.
      */
     byte[] setKeyBoardLayoutSP(boolean randomKeyMap, LinkedHashMap<View, String> keyMap) throws SPPedException;

     /**
      * The only operation here that declares no SPPedException; success is reported through the
      * boolean result.
      */
     boolean setKeyboardLightSP(boolean enabled);

     void eraseKeySP(EPedKeyTypeSP keyType, byte keyIndex) throws SPPedException;

     void eraseKeyExSP(byte keyIndex) throws SPPedException;

     /**
      * Returns the key's type, index, length, KCV and KSN bundled in an SPKeyInfo.
      */
     SPKeyInfo querySPKeyInfoSP(byte keyType, byte keyIndex) throws SPPedException;

     byte[] getKcvSP(EPedKeyTypeSP keyType, byte keyIndex, byte algorithm,byte[] data) throws SPPedException;

     void writeCipherKeySP(byte keyType, byte keyIndex, byte[] cipherKey, byte[] kcv, byte cipherType) throws SPPedException;

     byte[] getDUKPTKsnSP(byte keyIndex) throws SPPedException;

     void incDUKPTKsnSP(byte keyIndex) throws SPPedException;

    /**
     * The isIncreaseKsn byte and the explicit ksn argument come with the data. The result carries
     * both the output and the KSN of this operation.
     */
    SPDUKPTResult calcDUKPTDataSP(byte keyIndex, byte isIncreaseKsn, byte[] data, byte[] ksn, byte mode) throws SPPedException;

     byte[] getAesDUKPTKsnSP(byte keyIndex) throws SPPedException;

     void incAesDUKPTKsnSP(byte keyIndex) throws SPPedException;

    /**
     * AES counterpart of calcDUKPTDataSP. The algorithm is chosen with EAlgorithmTypeSP and the
     * operation with a raw cryptMode byte.
     */
    SPDUKPTResult calcAesDUKPTDataSP(byte keyIndex, byte isIncreaseKsn, byte[] data, byte[] ksn, EAlgorithmTypeSP algoMode, byte cryptMode) throws SPPedException;

    SPDUKPTResult calcDUKPTDesSP(byte keyIndex, byte isEncrypt, byte[] data, byte[] ksn, EDUKPTDesModeSP mode) throws SPPedException;

    /**
     * Enum-mode MAC form. The same name is overloaded at the end of the interface with a raw mode
     * byte.
     */
    SPDUKPTResult getDUKPTMacSP(byte keyIndex, byte[] data, EDUKPTMacModeSP mode) throws SPPedException;

    SPDUKPTResult getAesDUKPTMacSP(byte keyIndex, byte[] data, EAlgorithmTypeSP algoMode, byte mode) throws SPPedException;

     /**
      * Enum form. The overload below takes the mode as a raw byte.
      */
     void setFunctionKeySP(EFuncKeyModeSP mode) throws SPPedException;

     void setFunctionKeySP(byte mode) throws SPPedException;

     void genRSAKeySP(byte keyType, byte keyIndex, short keyLen, byte exponentMode) throws SPPedException;

     SPRSAKeyInfo readRSAKeySP(byte keyIndex) throws SPPedException;

    /**
     * Returns the recovered data and the key information together in an SPRSARecoverInfo.
     */
    SPRSARecoverInfo RSARecoverSP(byte keyIndex, byte[] data) throws SPPedException;

     SPDUKPTResult getDUKPTMacSP(byte keyIndex, byte[] data,byte mode) throws SPPedException;
}
