package com.pax.dal;

import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.EAesCheckMode;
import com.pax.dal.entity.EAlgorithmType;
import com.pax.dal.entity.ECheckMode;
import com.pax.dal.entity.ECryptOperate;
import com.pax.dal.entity.ECryptOpt;
import com.pax.dal.entity.EDUKPTDesMode;
import com.pax.dal.entity.EDUKPTMacMode;
import com.pax.dal.entity.EDUKPTPinMode;
import com.pax.dal.entity.EFuncKeyMode;
import com.pax.dal.entity.EKeyCode;
import com.pax.dal.entity.EPedDesMode;
import com.pax.dal.entity.EPedKeyType;
import com.pax.dal.entity.EPedMacMode;
import com.pax.dal.entity.EPinBlockMode;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.KeyInfo;
import com.pax.dal.entity.RSAKeyInfo;
import com.pax.dal.entity.RSAPinKey;
import com.pax.dal.entity.RSARecoverInfo;

import java.util.LinkedHashMap;

/** Stand-in for the PAX DAL SDK's IPed: the PIN pad, its key store and its keypad. Failures throw PedDevException. */
public interface IPed {
    /** Told of each key pressed while a PIN is entered. */
    interface IPinInputListener {
        void onKeyEvent(EKeyCode key);
    }

    void writeKey(EPedKeyType srcType, byte srcIndex, EPedKeyType dstType, byte dstIndex, byte[] key, ECheckMode checkMode, byte[] kcv);

    void writeKeyEx(EPedKeyType srcType, byte srcIndex, EPedKeyType dstType, byte dstIndex, byte[] key, ECheckMode checkMode, byte[] kcv, byte[] extraData, byte mode);

    void writeKeyVar(EPedKeyType keyType, byte srcIndex, byte dstIndex, byte[] xorVar, ECheckMode checkMode, byte[] kcv);

    void writeCipherKey(byte srcIndex, byte dstIndex, byte[] key, byte[] kcv, byte mode);

    void writeAesKey(EPedKeyType keyType, byte srcIndex, byte dstIndex, byte[] key, EAesCheckMode checkMode, byte[] kcv);

    void writeAesKey(byte srcType, byte srcIndex, byte dstType, byte dstIndex, byte[] key, EAesCheckMode checkMode, byte[] kcv);

    void writeTIK(byte groupIndex, byte srcIndex, byte[] key, byte[] ksn, ECheckMode checkMode, byte[] kcv);

    void writeTIK(byte groupIndex, byte srcIndex, byte keyType, byte[] data);

    void writeAesDUKPTTIK(byte groupIndex, byte srcIndex, byte[] key, byte[] ksn, byte keyType, byte[] kcv);

    void writeTR31Key(byte srcIndex, byte dstIndex, byte dstKeyType, byte[] keyBlock);

    void writeRSAKey(byte index, RSAKeyInfo key);

    RSAKeyInfo readRSAKey(byte index);

    RSARecoverInfo RSARecover(byte index, byte[] data);

    void genRSAKey(byte index, byte type, short bits, byte exponent);

    boolean erase();

    void eraseKey(byte keyType, byte index);

    void eraseKeyEx(byte index);

    KeyInfo queryKeyInfo(byte keyType, byte index);

    byte[] readKeyInfo(byte keyType, byte index, byte infoType);

    byte[] getKCV(EPedKeyType keyType, byte index, byte mode, byte[] data);

    byte[] calcDes(byte index, byte[] data, EPedDesMode mode);

    byte[] calcDes(byte index, byte[] initVector, byte[] data, byte mode);

    byte[] calcAes(byte index, byte[] initVector, byte[] data, ECryptOperate operate, ECryptOpt opt);

    byte[] calcHMAC(int index, byte[] data, int mode);

    byte[] getMac(byte index, byte[] data, EPedMacMode mode);

    byte[] keyCalcMac(byte keyType, byte index, byte[] data, byte mode);

    byte[] calcDesfireAuth(byte keyType, byte index, byte[] rndB, byte[] rndA, byte[] initVector, byte mode);

    byte[] getDUKPTKsn(byte groupIndex);

    void incDUKPTKsn(byte groupIndex);

    DUKPTResult getDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, EDUKPTPinMode mode, int timeoutMs);

    DUKPTResult getDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, boolean incKsn, String pinMode, String tipText, int timeoutMs);

    DUKPTResult getDUKPTMac(byte groupIndex, byte[] data, EDUKPTMacMode mode);

    DUKPTResult getDUKPTMac(byte groupIndex, byte[] data, byte mode);

    DUKPTResult calcDUKPTDes(byte groupIndex, byte keyVarType, byte[] initVector, byte[] data, EDUKPTDesMode mode);

    DUKPTResult calcDUKPTData(byte groupIndex, byte keyVarType, byte[] initVector, byte[] data, byte mode);

    byte[] getAesDUKPTKsn(byte groupIndex);

    void incAesDUKPTKsn(byte groupIndex);

    DUKPTResult getAesDUKPTPin(byte groupIndex, String expPinLen, byte[] dataIn, EAlgorithmType type, byte mode, long timeoutMs);

    DUKPTResult getAesDUKPTMac(byte groupIndex, byte[] data, EAlgorithmType type, byte mode);

    DUKPTResult calcAesDUKPTData(byte groupIndex, byte keyUsage, byte[] initVector, byte[] data, EAlgorithmType type, byte mode);

    byte[] getPinBlock(byte index, String expPinLen, byte[] dataIn, EPinBlockMode mode, int timeoutMs);

    byte[] getPinBlock(byte index, String expPinLen, byte[] dataIn, byte mode, int timeoutMs);

    byte[] getPinBlock(byte index, String expPinLen, byte[] dataIn, byte mode, int timeoutMs, int flags);

    byte[] verifyPlainPin(byte slot, String expPinLen, byte mode, int timeoutMs);

    byte[] verifyPlainPin(byte slot, String expPinLen, byte mode, int timeoutMs, int flags);

    byte[] verifyCipherPin(byte slot, String expPinLen, RSAPinKey key, byte mode, int timeoutMs);

    byte[] verifyCipherPin(byte slot, String expPinLen, RSAPinKey key, byte mode, int timeoutMs, int flags);

    void inputPin(String expPinLen, long timeoutMs, byte mode);

    byte[] pinEndGetPinBlock(byte index, byte[] dataIn, byte mode);

    DUKPTResult pinEndGetDukptPin(byte groupIndex, byte[] dataIn, byte mode);

    DUKPTResult pinEndGetAesDukptPin(byte groupIndex, byte[] dataIn, EAlgorithmType type, byte mode);

    byte[] pinEndVerifyPlainPin(byte slot, byte mode);

    byte[] pinEndVerifyCipherPin(byte slot, RSAPinKey key, byte mode);

    String inputStr(byte mode, byte minLen, byte maxLen, int timeoutMs);

    void cancelInput();

    void setInputPinListener(IPinInputListener listener);

    void setAmount(String amount);

    void setIntervalTime(int firstMs, int secondMs);

    void setFunctionKey(EFuncKeyMode mode);

    void setFunctionKey(byte mode);

    void setKeyboard(byte mode);

    int getKeyBoardType();

    void setKeyBoardType(int type);

    byte[] setKeyBoardLayout(boolean isOnce, LinkedHashMap layout);

    byte[] setKeyBoardLayout(boolean isOnce, String layout);

    void setKeyboardLayoutLandscape(boolean landscape);

    void setKeyboardRandom(boolean random);

    void setDoubleTapKeyboardLanguage(byte language);

    void showInputBox(boolean show, String title);

    void setPort(EUartPort port);

    String genCSR(byte keyIndex, byte type, String subject);

    byte[] readPaxCA(byte index);

    byte[] paxCARecover(byte index, byte type, byte[] data);

    String getSN();

    String getVersion();
}
