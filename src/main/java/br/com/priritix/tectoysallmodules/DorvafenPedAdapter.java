/*
 * Forwards nine SPIPed calls to a wrapped vendor PED: keyboard type get and set, the random and
 * landscape keyboard flags, input cancel, the PIN listener, the EPinBlockModeSP PIN block, the
 * DUKPT KSN read and writeKeySP. Every other method throws, except setKeyboardLightSP, which
 * returns false. Each forwarding method wraps one call in a try that catches only the vendor
 * SPPedException and rethrows it through fromDorvafen, so runtime exceptions from argument
 * conversion or from the vendor call pass through unchanged. Enum arguments are converted either
 * by constant name or through PedTypeConverter before the call. The adapter holds no state besides
 * the wrapped PED reference.
 */
package br.com.priritix.tectoysallmodules;

import android.view.View;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.ped.enums.EAesCheckModeSP;
import br.com.calmeza.ped.enums.EAlgorithmTypeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.ECryptOperateSP;
import br.com.calmeza.ped.enums.ECryptOptSP;
import br.com.calmeza.ped.enums.EDUKPTDesModeSP;
import br.com.calmeza.ped.enums.EDUKPTMacModeSP;
import br.com.calmeza.ped.enums.EDUKPTPinModeSP;
import br.com.calmeza.ped.enums.EFuncKeyModeSP;
import br.com.calmeza.ped.enums.EKeyCodeSP;
import br.com.calmeza.ped.enums.EPedDesModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedMacModeSP;
import br.com.calmeza.ped.enums.EPinBlockModeSP;
import java.util.LinkedHashMap;
import br.com.calmeza.ped.SPDUKPTResult;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPKeyInfo;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.SPRSAKeyInfo;
import br.com.calmeza.ped.SPRSAPinKey;
import br.com.calmeza.ped.SPRSARecoverInfo;
import br.com.calmeza.ped.SPSM2KeyPair;
import br.com.calmeza.ped.enums.EPedReturnsSP;

/**
 * SPIPed over the Spiralis PED. Keys, the PIN block from the PIN pad, the PIN pad's keyboard and
 * the DUKPT KSN go to the PED, enums by constant name, and a PED error comes back as the
 * SPPedException of its code. What the PED does not offer throws METHOD_UNAVAILABLE.
 */
public final class DorvafenPedAdapter implements SPIPed {
    /**
     * The wrapped vendor PED, which every forwarding method calls, so it must be non-null once any
     * of them is used.
     */
    public final com.dorvafen.spiralis.ped.SPIPed ped;

    public DorvafenPedAdapter(com.dorvafen.spiralis.ped.SPIPed ped) {
        this.ped = ped;
    }

    /**
     * A fresh exception is built on each call, so every thrown instance takes its stack trace from
     * the method that throws it.
     */
    private static SPPedException unavailable() {
        return new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Converts a caught vendor exception into this interface's exception by passing its error code
     * to PedReturnsResolver.fromOrdinal; only that code crosses over, while the vendor message and
     * cause are not kept.
     */
    private static SPPedException fromDorvafen(com.dorvafen.spiralis.ped.SPPedException e) {
        InstanceHolder.getInstance();
        return new SPPedException(PedReturnsResolver.fromOrdinal(e.getCodeError()));
    }

    /**
     * Serial number and version are not read from this PED, so callers get METHOD_UNAVAILABLE
     * rather than a null string.
     */
    @Override
    public String getSnSP() throws SPPedException {
        throw unavailable();
    }

    @Override
    public String getVersionSP() throws SPPedException {
        throw unavailable();
    }

    /**
     * The keyboard type is an int passed through unchanged in both directions, with no range check
     * here.
     */
    @Override
    public int getKeyBoardTypeSP() throws SPPedException {
        try {
            return ped.getKeyBoardTypeSP();
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setKeyBoardTypeSP(int keyboardType) throws SPPedException {
        try {
            ped.setKeyBoardTypeSP(keyboardType);
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    /**
     * The random and landscape flags are forwarded as given and not stored, so this adapter cannot
     * report them back.
     */
    @Override
    public void setKeyboardRandomSP(boolean rand) throws SPPedException {
        try {
            ped.setKeyboardRandomSP(rand);
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public void setKeyboardLayoutLandscapeSP(boolean layoutLandscape) throws SPPedException {
        try {
            ped.setKeyboardLayoutLandscapeSP(layoutLandscape);
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    /**
     * The byte-coded keyboard language and mode setters are not forwarded; only the boolean
     * keyboard flags above reach the PED.
     */
    @Override
    public void setDoubleTapKeyboardLanguageSP(byte language) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void setKeyboardSP(byte keyboardMode) throws SPPedException {
        throw unavailable();
    }

    /**
     * Unlike its neighbours, this returns false instead of throwing, so callers cannot tell an
     * unsupported light from a refused one.
     */
    @Override
    public boolean setKeyboardLightSP(boolean status) {
        return false;
    }

    /**
     * Both layout overloads throw before reading their arguments, so the layout string and the
     * View map are never used.
     */
    @Override
    public byte[] setKeyBoardLayoutSP(boolean landscape, String layout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] setKeyBoardLayoutSP(boolean landscape, LinkedHashMap<View, String> mapLayout) throws SPPedException {
        throw unavailable();
    }

    /**
     * The input box, amount, string entry and inputPinSP are not forwarded; the only PIN entry
     * this adapter passes on is the EPinBlockModeSP overload of getPinBlockSP.
     */
    @Override
    public void showInputBoxSP(boolean isShow, String title) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void setAmountSP(String amount) throws SPPedException {
        throw unavailable();
    }

    @Override
    public String inputStrSP(byte inputText, byte minLength, byte maxLength, int timeout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void inputPinSP(String accNo, long timeout, byte pinType) throws SPPedException {
        throw unavailable();
    }

    /**
     * Forwarded as is, so whether a cancel with nothing in progress fails is left to the PED, and
     * any such failure comes back through fromDorvafen.
     */
    @Override
    public void cancelInputSP() throws SPPedException {
        try {
            ped.cancelInputSP();
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    /**
     * keyCalcMacSP and the pinEnd family, including the DUKPT and AES DUKPT PIN variants, throw
     * METHOD_UNAVAILABLE without reading key indexes or PAN data.
     */
    @Override
    public byte[] keyCalcMacSP(byte MKeyID, byte KeyID, byte[] data, byte enable) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] pinEndVerifyCipherPinSP(byte MKeyID, SPRSAPinKey pinKey, byte tips) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] pinEndVerifyPlainPinSP(byte MKeyID, byte mode) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] pinEndGetPinBlockSP(byte MKeyID, byte[] pan, byte blockType) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult pinEndGetDUKPTPinSP(byte DUKPTKeyID, byte[] pan, byte blockType) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult pinEndGetAesDUKPTPinSP(byte DUKPTKeyID, byte[] pan, EAlgorithmTypeSP DUKPTAlgo, byte blockType) throws SPPedException {
        throw unavailable();
    }

    /**
     * A new PinInputListenerAdapter wraps the caller's listener on every call, so the PED holds
     * the wrapper rather than the listener itself, and setting a listener twice hands the PED two
     * distinct wrappers.
     */
    @Override
    public void setInputPinListenerSP(SPIPedInputPinListener listener) throws SPPedException {
        try {
            ped.setInputPinListenerSP(new PinInputListenerAdapter(listener));
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    /**
     * The UART port and the function key mapping, in both byte and enum forms, are not forwarded.
     */
    @Override
    public void setPortSP(EUartPortSP port) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void setFunctionKeySP(byte mapping) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void setFunctionKeySP(EFuncKeyModeSP mapping) throws SPPedException {
        throw unavailable();
    }

    /**
     * All four verify overloads, with and without flags, throw, so PIN verification is not
     * available through this adapter.
     */
    @Override
    public byte[] verifyCipherPinSP(byte keyID, String pan, SPRSAPinKey pinKey, byte mode, int timeout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] verifyCipherPinSP(byte keyID, String pan, SPRSAPinKey pinKey, byte mode, int timeout, int flags) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] verifyPlainPinSP(byte keyID, String pan, byte mode, int timeout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] verifyPlainPinSP(byte keyID, String pan, byte mode, int timeout, int flags) throws SPPedException {
        throw unavailable();
    }

    /**
     * blockType is mapped by constant name, so a constant with no counterpart in the vendor enum
     * makes valueOf throw IllegalArgumentException, and a null blockType throws
     * NullPointerException on name(). Neither is caught, since the try only catches the vendor
     * exception. pan and pan2 go to the PED unchanged.
     */
    @Override
    public byte[] getPinBlockSP(byte keyID, String pan, byte[] pan2, EPinBlockModeSP blockType, int timeout) throws SPPedException {
        try {
            return ped.getPinBlockSP(keyID, pan, pan2, com.dorvafen.spiralis.ped.enums.EPinBlockModeSP.valueOf(blockType.name()), timeout);
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    /**
     * The byte-coded PIN block overloads throw, so callers must pass the block type as
     * EPinBlockModeSP to reach the PED.
     */
    @Override
    public byte[] getPinBlockSP(byte keyIndex, String pan, byte[] pan2, byte pinBlockType, int timeout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] getPinBlockSP(byte keyIndex, String pan, byte[] pan2, byte pinBlockType, int timeout, int flag) throws SPPedException {
        throw unavailable();
    }

    /**
     * CA recovery, DES, DUKPT data encryption and RSA recovery all throw before any input is read.
     */
    @Override
    public byte[] CARecoverSP(byte keyID, byte modes, byte[] inputData) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] calcDesSP(byte keyID, byte[] inputData, EPedDesModeSP algorithm) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] calcDesSP(byte keyID, byte[] inputData, byte[] iv, byte modes) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult calcDUKPTDesSP(byte keyID, byte KSN, byte[] inputData, byte[] iv, EDUKPTDesModeSP modes) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult calcDUKPTDataSP(byte DUKPTKeyID, byte KSN, byte[] inputData, byte[] iv, byte modes) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPRSARecoverInfo RSARecoverSP(byte keyID, byte[] inputData) throws SPPedException {
        throw unavailable();
    }

    /**
     * Key erasure is not offered in any form, so keys written through writeKeySP cannot be removed
     * through this adapter.
     */
    @Override
    public boolean eraseSP() throws SPPedException {
        throw unavailable();
    }

    @Override
    public void eraseKeyExSP(byte keyID) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void eraseKeySP(EPedKeyTypeSP keyType, byte keyIndex) throws SPPedException {
        throw unavailable();
    }

    /**
     * Key generation, MAC and KCV calls throw, so the only check on a written key here is the
     * checkMode and checkBuf passed to writeKeySP.
     */
    @Override
    public void genRSAKeySP(byte keyID, byte keyMode, short keyModLen, byte keyExpLen) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] getMacSP(byte keyID, byte[] inputData, EPedMacModeSP modes) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] getKcvSP(EPedKeyTypeSP slot, byte mainKeyIndex, byte workKeyIndex, byte[] tag) throws SPPedException {
        throw unavailable();
    }

    /**
     * dukptRef selects the DUKPT key whose KSN is read, and the array is returned as the PED gave
     * it, with no copy or length check added by this method.
     */
    @Override
    public byte[] getDUKPTKsnSP(byte dukptRef) throws SPPedException {
        try {
            return ped.getDUKPTKsnSP(dukptRef);
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    @Override
    public byte[] getAesDUKPTKsnSP(byte dukptRef) throws SPPedException {
        throw unavailable();
    }

    /**
     * The KSN can be read but not advanced here, since both increment calls and the AES KSN read
     * throw.
     */
    @Override
    public void incDUKPTKsnSP(byte dukptRef) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void incAesDUKPTKsnSP(byte dukptRef) throws SPPedException {
        throw unavailable();
    }

    /**
     * The DUKPT and AES DUKPT MAC and PIN calls throw in every overload, whatever the timeout or
     * mode.
     */
    @Override
    public SPDUKPTResult getDUKPTMacSP(byte DUKPTKeyID, byte[] inputData, EDUKPTMacModeSP mode) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult getDUKPTMacSP(byte DUKPTKeyID, byte[] inputData, byte mode) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult getDUKPTPinSP(byte DUKPTKeyID, String pan, byte[] disData, EDUKPTPinModeSP pinBlockMode, int timeout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult getDUKPTPinSP(byte DUKPTKeyID, String pan, byte[] disData, boolean isOnline, String cardInfo, String merchantID, int timeout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult getAesDUKPTPinSP(byte DUKPTKeyID, String pan, byte[] disData, EAlgorithmTypeSP DUKPTAlgo, byte mode, long timeout) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult getAesDUKPTMacSP(byte DUKPTKeyID, byte[] inputData, EAlgorithmTypeSP algorithm, byte mode) throws SPPedException {
        throw unavailable();
    }

    /**
     * TR-31, AES, cipher and TIK key loading are not forwarded, which leaves writeKeySP as the
     * only key-loading path.
     */
    @Override
    public void writeTR31KeySP(byte slot, byte seedIndex, byte kcvIndex, byte[] TR31Info) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeAesDUKPTTIKSP(byte DUKPTId, byte keyVersion, byte[] key, byte[] KSN, byte ChkMode, byte[] ChkTxt) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeAesKeySP(EPedKeyTypeSP slot, byte MKeyID, byte KeyID, byte[] KeyData, EAesCheckModeSP ChkMode, byte[] ChkData) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeAesKeySP(byte MKeyID, byte MKeyLen, byte OWKeyID, byte KeyLen, byte[] KeyData, EAesCheckModeSP ChkMode, byte[] ChkData) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeCipherKeySP(byte MKeyID, byte MKeyLen, byte[] KeyData, byte[] ChkData, byte srcType) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeTIKSP(byte DUKPTId, byte KekId, byte[] KSN, byte[] Tik, ECheckModeSP ChkMode, byte[] CheckRes) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeTIKSP(byte DUKPTId, byte KekId, byte KeyLen, byte[] Tik) throws SPPedException {
        throw unavailable();
    }

    /**
     * Both key types and the check mode go through PedTypeConverter, while the indexes, key and
     * check buffer pass unchanged. Only a vendor SPPedException is translated, so anything the
     * converters throw reaches the caller as is.
     */
    @Override
    public void writeKeySP(EPedKeyTypeSP workkeyType, byte mainKeyIndex, EPedKeyTypeSP updateKeyType, byte updateKeyIndex, byte[] key, ECheckModeSP checkMode, byte[] checkBuf) throws SPPedException {
        try {
            ped.writeKeySP(PedTypeConverter.convertPedKeyType(workkeyType), mainKeyIndex, PedTypeConverter.convertPedKeyType(updateKeyType), updateKeyIndex, key, PedTypeConverter.convertCheckMode(checkMode), checkBuf);
        } catch (com.dorvafen.spiralis.ped.SPPedException e) {
            throw fromDorvafen(e);
        }
    }

    /**
     * The extended and variant key writes throw, so KBPK flags and policy lengths never reach the
     * PED.
     */
    @Override
    public void writeKeyExSP(EPedKeyTypeSP workkeyType, byte mainKeyIndex, EPedKeyTypeSP updateKeyType, byte updateKeyIndex, byte[] key, ECheckModeSP checkMode, byte[] checkBuf, byte[] isKBPKKey, byte policyKeyLen) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeKeyVarSP(EPedKeyTypeSP workkeyType, byte mainKeyIndex, byte updatekeyIndex, byte[] key, ECheckModeSP checkMode, byte[] checkBuf) throws SPPedException {
        throw unavailable();
    }

    /**
     * Key info queries, interval timing, CA and key-info reads, CSR generation and RSA key writes
     * all throw METHOD_UNAVAILABLE.
     */
    @Override
    public SPKeyInfo querySPKeyInfoSP(byte KEYID, byte MAINID) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void setIntervalTimeSP(int timeout, int interval) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] readCASP(byte slotIndex) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] readKeyInfoSP(byte KeyIndex, byte KeyType, byte KeyDataType) throws SPPedException {
        throw unavailable();
    }

    @Override
    public String genCSRSP(byte keytype, byte mode, String subject) throws SPPedException {
        throw unavailable();
    }

    @Override
    public void writeRSAKeySP(byte Index, SPRSAKeyInfo keyObj) throws SPPedException {
        throw unavailable();
    }

    /**
     * HMAC, AES and AES DUKPT data calculation throw, as do the RSA key read and the DESFire
     * authentication calculation at the end.
     */
    @Override
    public byte[] calcHMACSP(int keyIndex, byte[] pin, int mode) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] calcAesSP(byte keyIndex, byte[] inputData, byte[] iv, ECryptOperateSP operation, ECryptOptSP option) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPDUKPTResult calcAesDUKPTDataSP(byte DUKPTKeyID, byte KSN, byte[] inputData, byte[] iv, EAlgorithmTypeSP algorithm, byte mode) throws SPPedException {
        throw unavailable();
    }

    @Override
    public SPRSAKeyInfo readRSAKeySP(byte slot) throws SPPedException {
        throw unavailable();
    }

    @Override
    public byte[] calcDesfireAuthSP(byte KekId, byte KeyType, byte[] keycipher, byte[] iv, byte[] rndData, byte mode) throws SPPedException {
        throw unavailable();
    }
}
