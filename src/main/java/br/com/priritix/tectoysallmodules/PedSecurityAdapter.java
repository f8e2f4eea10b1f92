/*
 * Adapts the SPIPed PIN-pad contract onto three vendor collaborators: a system service for the
 * keyboard light, a general accessory API for the SDK version, and an HSM manager for DUKPT KSN
 * handling, PIN entry cancel and erase. Every other interface method throws SPPedException with
 * METHOD_UNAVAILABLE before looking at its arguments. The working methods follow the same
 * sequence: log a start line, check the collaborator they need for null, call the vendor, and on
 * an exception log it and rethrow it as an SPPedException. The setKeyboardLightSP method instead
 * reports failure by returning false. The only state is the three final collaborator references
 * set by the constructor.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.brariren.sys.ISys;
import br.com.brariren.sys.SysException;
import br.com.brariren.sys.impl.Sys;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPDUKPTResult;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPKeyInfo;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.SPRSAKeyInfo;
import br.com.calmeza.ped.SPRSAPinKey;
import br.com.calmeza.ped.SPRSARecoverInfo;
import br.com.calmeza.ped.enums.EAesCheckModeSP;
import br.com.calmeza.ped.enums.EAlgorithmTypeSP;
import br.com.calmeza.ped.enums.ECheckModeSP;
import br.com.calmeza.ped.enums.ECryptOperateSP;
import br.com.calmeza.ped.enums.ECryptOptSP;
import br.com.calmeza.ped.enums.EDUKPTDesModeSP;
import br.com.calmeza.ped.enums.EDUKPTMacModeSP;
import br.com.calmeza.ped.enums.EDUKPTPinModeSP;
import br.com.calmeza.ped.enums.EFuncKeyModeSP;
import br.com.calmeza.ped.enums.EPedDesModeSP;
import br.com.calmeza.ped.enums.EPedKeyTypeSP;
import br.com.calmeza.ped.enums.EPedMacModeSP;
import br.com.calmeza.ped.enums.EPedReturnsSP;
import br.com.calmeza.ped.enums.EPinBlockModeSP;

import com.calmeza.pos.sdk.accessory.POIGeneralAPI;
import com.calmeza.pos.sdk.security.POIHsmManage;
import com.calmeza.pos.sdk.utils.PosByteArray;

import lombok.SneakyThrows;

import java.util.LinkedHashMap;

/**
 * Declared final, so callers reach this behaviour only through the SPIPed interface and no
 * subclass can turn an unavailable method into a working one.
 */
public final class PedSecurityAdapter implements SPIPed {

    /**
     * Each collaborator may be null. Only the methods that use a given collaborator check it, so a
     * null HSM manager breaks only the KSN, cancel and erase calls.
     */
    public final POIHsmManage hsmManage;
    public final ISys sys;
    public final POIGeneralAPI generalApi;

    /**
     * Stores the references exactly as passed, without validation, so a partly wired adapter can
     * still be built; a missing collaborator surfaces at the first call that needs it.
     */
    public PedSecurityAdapter(final POIHsmManage hsmManage, final Sys sys, final POIGeneralAPI generalApi, final Context context) {
        this.hsmManage = hsmManage;
        this.sys = sys;
        this.generalApi = generalApi;
    }

    @Override
    public boolean setKeyboardLightSP(boolean onOrOff) {
        // The start line is logged with a null throwable, which marks it as a trace entry rather
        // than an error entry.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardLight started", null);
        // Unlike the other working methods, a missing system service is reported through the
        // boolean result, logged as SERVICE_UNAVAILABLE, instead of through an exception.
        if (sys == null) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardLight", new Exception(EGenericsReturnsSP.SERVICE_UNAVAILABLE.getRetString()));
            return false;
        }
        // The requested on/off value is logged before the call, so the log shows what was asked
        // for even when the call fails.
        BooleanLogHelper.logMessage("SetKeyboardLight Param sent by user: ", onOrOff, CalmezaFileLogger.getInstance(),
                EModuleLogger.SPPed, null);
        try {
            // True means only that no SysException was raised. A runtime exception from the
            // service is not caught here and reaches the caller as is.
            sys.setKeyboardLight(onOrOff);
            return true;
        } catch (SysException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardLight", new Exception(e.getMessage()));
            return false;
        }
    }

    /**
     * Unsupported operations throw before reading any argument, so even null or out-of-range
     * inputs yield METHOD_UNAVAILABLE rather than a NullPointerException. Callers should treat
     * that code as "feature absent on this device".
     */
    @Override
    public int getKeyBoardTypeSP() throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setKeyBoardTypeSP(int keyboard) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] setKeyBoardLayoutSP(boolean hashSp, LinkedHashMap hashMap) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setKeyboardLayoutLandscapeSP(boolean landscape) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setKeyboardSP(byte mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setPortSP(EUartPortSP uartPortSP) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setFunctionKeySP(byte mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setIntervalTimeSP(int timeout, int interval) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setDoubleTapKeyboardLanguageSP(byte language) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public String getSnSP() throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Lombok's SneakyThrows lets the body throw the checked SPPedException without a throws
     * clause, which keeps the signature identical to the interface method.
     */
    @Override
    @SneakyThrows
    public String getVersionSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetVersion started", null);
        if (generalApi == null) {
            // The explicit NullPointerException stops execution here whether or not throwPedError
            // returns normally, so the vendor call below is never reached with a null
            // collaborator.
            PedErrorThrower.throwPedError("GetVersion");
            throw new NullPointerException();
        }
        try {
            // The version string comes straight from the accessory SDK and is returned unmodified.
            return generalApi.getSdkVersion();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetVersion", new Exception(e.getMessage()));
            // The wrapper's cause is a new Exception built from the original message only. The
            // original stack trace reaches the console through printStackTrace but is not chained
            // into what the caller receives.
            throw sneakyThrow(new SPPedException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e.getMessage())));
        }
    }

    @Override
    public byte[] readKeyInfoSP(byte bSrcKeyIndex, byte bSrcKeyType, byte bSpace) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPKeyInfo querySPKeyInfoSP(byte bSrcKeyIndex, byte bSrcKeyType) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void eraseKeySP(EPedKeyTypeSP eSrcKeyType, byte bSrcKeyIndex) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeKeySP(EPedKeyTypeSP eSrcKeyType, byte bSrcKeyIndex, EPedKeyTypeSP eDstKeyType, byte bDstKeyIndex, byte[] pbInData, ECheckModeSP eCheckMode, byte[] pbCheckData) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeKeyVarSP(EPedKeyTypeSP eSrcKeyType, byte bSrcKeyIndex, byte bCipherAlgorithm, byte[] pbInData, ECheckModeSP eCheckMode, byte[] pbCheckData) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    @SneakyThrows
    public void incDUKPTKsnSP(byte bSrcKeyIndex) {
        // The same log, check, call and wrap sequence as the version lookup, applied to the HSM
        // manager.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncDUKPTKsn started", null);
        if (hsmManage == null) {
            PedErrorThrower.throwPedError("IncDUKPTKsn");
            throw new NullPointerException();
        }
        try {
            // Success means only that the call did not throw. No return value is read, so a
            // vendor-side refusal that is not an exception goes unnoticed here.
            hsmManage.PedDukptIncreaseKsn(bSrcKeyIndex);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncDUKPTKsn", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPedException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e.getMessage())));
        }
    }

    @Override
    @SneakyThrows
    public byte[] getDUKPTKsnSP(byte bSrcKeyIndex) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn started", null);
        if (hsmManage == null) {
            PedErrorThrower.throwPedError("GetDUKPTKsn");
            throw new NullPointerException();
        }
        // The vendor fills this holder as an out-parameter; its buffer and len fields are read
        // after the call.
        PosByteArray posByteArray = new PosByteArray();
        try {
            int ret = hsmManage.PedGetDukptKsn(bSrcKeyIndex, posByteArray);
            // Only -1 counts as a failure; any other return code, such as 0 or a positive value,
            // continues to the buffer check.
            if (ret == -1) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn", new Exception("The manufacturer's method had an unexpected return: " + ret));
                // This throw sits inside the try, so the catch below receives it, logs it a second
                // time and replaces it. For example, ret -1 leads to an inner exception with the
                // PED GENERIC_ERROR code, then to an outer SPPedException with the generic
                // GENERIC_ERROR code whose cause carries the inner message.
                throw sneakyThrow(new SPPedException(EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(),
                        new Exception("The manufacturer's method had an unexpected return: " + ret)));
            }
            // A missing or zero-length result yields an empty array instead of an exception, so
            // callers must check the length to detect that no KSN was read.
            if (posByteArray.buffer == null || posByteArray.len <= 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn", new Exception("The manufacturer's method called returned null: "));
                return new byte[]{};
            }
            // The buffer array is returned whole; len is used only for the emptiness test above,
            // not to trim the result.
            return posByteArray.buffer;
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPedException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e.getMessage())));
        }
    }

    @Override
    @SneakyThrows
    public void cancelInputSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CancelInput started", null);
        if (hsmManage == null) {
            PedErrorThrower.throwPedError("CancelInput");
            throw new NullPointerException();
        }
        try {
            // Aborts a PIN block entry on the HSM. As with the KSN increment, only an exception
            // signals failure.
            hsmManage.PedCancelPinBlock();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CancelInput", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPedException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e.getMessage())));
        }
    }

    /**
     * Input box display and free text entry are not supported, so this adapter never drives
     * on-screen prompts.
     */
    @Override
    public void showInputBoxSP(boolean isShow, String title) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void eraseKeyExSP(byte bKeySets) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeKeyExSP(EPedKeyTypeSP eSrcKeyType, byte bSrcKeyIndex, EPedKeyTypeSP eDstKeyType, byte bDstKeyIndex, byte[] pbDstData, ECheckModeSP eCheckMode, byte[] pbCheckValue, byte[] pbKsn, byte bKsnLen) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Key-based MAC calculation is unavailable here, as are the DUKPT, DES, AES and HMAC variants
     * further down. The only HSM operations that work are the KSN, cancel and erase calls.
     */
    @Override
    public byte[] keyCalcMacSP(byte bKeyIndex, byte bType, byte[] pbData, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public String inputStrSP(byte bEcho, byte bMaxLen, byte bFirstChar, int wSec) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] setKeyBoardLayoutSP(boolean landscape, String layout) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setKeyboardRandomSP(boolean rand) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * CSR generation and every RSA key operation are unavailable, so no asymmetric key material
     * can be created or read through this adapter.
     */
    @Override
    public String genCSRSP(byte bKeyIndex, byte bKeyUsage, String strSubject) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeRSAKeySP(byte bKeyIndex, SPRSAKeyInfo tRsaKeyInfo) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPRSAKeyInfo readRSAKeySP(byte bKeyIndex) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeCipherKeySP(byte bSrcKeyIndex, byte bDstKeyType, byte[] pbInData, byte[] pbKsn, byte bKsnLen) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeTR31KeySP(byte bDstKeyIndex, byte bMKeyIndex, byte bMKeyType, byte[] bins) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeAesKeySP(EPedKeyTypeSP eSrcKeyType, byte bSrcKeyIndex, byte bMKeyIndex, byte[] bins, EAesCheckModeSP eCheckMode, byte[] pbCheckValue) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] readCASP(byte bKeyIndex) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeAesKeySP(byte bSrcKeyIndex, byte bKeyType, byte bKeyLen, byte bMKeyIndex, byte[] pbInData, EAesCheckModeSP eCheckMode, byte[] pbCheckData) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * No overload of TIK, TR-31, AES or cipher key writing is supported, so no key can be loaded
     * through this adapter.
     */
    @Override
    public void writeTIKSP(byte bKeyIndex, byte bKeyLen, byte[] bins, byte[] bKsn, ECheckModeSP eCheckMode, byte[] pbCheckValue) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeAesDUKPTTIKSP(byte bSrcKeyIndex, byte bKeyLen, byte[] bins, byte[] bKeyValue, byte bMKeyIndex, byte[] pbCheckData) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Every PIN block and PIN verification overload, including the pinEnd variants, is
     * unavailable, so no PIN is captured through this class.
     */
    @Override
    public byte[] getPinBlockSP(byte dstKeyIndex, String strDesiredCardNumber, byte[] pbInData, byte bMode, int waitTime) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] getPinBlockSP(byte dstKeyIndex, String strDesiredCardNumber, byte[] pbInData, byte bMode, int waitTime, int flag) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] pinEndGetPinBlockSP(byte dstKeyIndex, byte[] pbInData, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyPlainPinSP(byte bIccSlot, String strExpPinLen, byte bMode, int waitTime) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyPlainPinSP(byte bIccSlot, String strExpPinLen, byte bMode, int waitTime, int flag) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] pinEndVerifyPlainPinSP(byte bIccSlot, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyCipherPinSP(byte bIccSlot, String strExpPinLen, SPRSAPinKey rsaPinKey, byte bMode, int waitTime) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyCipherPinSP(byte bIccSlot, String strExpPinLen, SPRSAPinKey rsaPinKey, byte bMode, int waitTime, int flag) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] pinEndVerifyCipherPinSP(byte bIccSlot, SPRSAPinKey rsaPinKey, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void inputPinSP(String strDesiredCardNumber, long extra, byte flag) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    @SneakyThrows
    public boolean eraseSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase started", null);
        // Erase needs the HSM manager; without it the method reports through PedErrorThrower, like
        // the other HSM calls.
        if (hsmManage == null) {
            PedErrorThrower.throwPedError("Erase");
            throw new NullPointerException();
        }
        // The initial 0 never reaches the return unchanged by a failed call, because any exception
        // from PedErase leaves the method through the throw below.
        int ret = 0;
        try {
            ret = hsmManage.PedErase();
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase", new Exception(e.getMessage()));
            throw sneakyThrow(new SPPedException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    EGenericsReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e.getMessage())));
        }
        // Only a vendor return of 0 counts as success. Any other code, such as -1, gives false
        // without an exception or a log entry.
        return ret == 0;
    }

    @Override
    public void setAmountSP(String strAmount) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The PIN input listener cannot be registered, which matches the unavailability of every PIN
     * entry method.
     */
    @Override
    public void setInputPinListenerSP(SPIPedInputPinListener listener) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The AES DUKPT KSN functions are unavailable even though the plain DUKPT KSN increment and
     * read above reach the HSM. Callers must not assume the two families behave alike.
     */
    @Override
    public void incAesDUKPTKsnSP(byte bGroupIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] getAesDUKPTKsnSP(byte bGroupIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult getAesDUKPTPinSP(byte bGroupIdx, String pwdLen, byte[] pbDispInfo, EAlgorithmTypeSP wAlg, byte bOnLineFlag, long dKsn) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult pinEndGetAesDUKPTPinSP(byte bGroupIdx, byte[] pbDispInfo, EAlgorithmTypeSP wAlg, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult calcAesDUKPTDataSP(byte bGroupIdx, byte bAlg, byte[] inData, byte[] outData, EAlgorithmTypeSP wAlg, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult getAesDUKPTMacSP(byte bGroupIdx, byte[] inData, EAlgorithmTypeSP wAlg, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * DUKPT PIN, MAC and data operations are unavailable, so a KSN advanced through incDUKPTKsnSP
     * is not consumed by any operation in this class.
     */
    @Override
    public SPDUKPTResult getDUKPTPinSP(byte bGroupIdx, String pwdLen, byte[] pbDispInfo, boolean bOnLineFlag, String iccTemplate, String structValue, int timeout) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult pinEndGetDUKPTPinSP(byte bGroupIdx, byte[] pbDispInfo, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult calcDUKPTDataSP(byte bGroupIdx, byte bAlg, byte[] inData, byte[] outData, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] getMacSP(byte bGroupIdx, byte[] inData, EPedMacModeSP wAlg) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult calcDUKPTDesSP(byte bGroupIdx, byte bAlg, byte[] inData, byte[] outData, EDUKPTDesModeSP mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Both DES overloads throw, whatever the key index or mode.
     */
    @Override
    public byte[] calcDesSP(byte bGroupIdx, byte[] inData, byte[] outData, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] calcDesSP(byte bKeyIndex, byte[] inData, EPedDesModeSP mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] calcAesSP(byte bKeyIndex, byte[] inData, byte[] ivData, ECryptOperateSP operate, ECryptOptSP option) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] calcDesfireAuthSP(byte bKeyIndex, byte bKeyType, byte[] randomData, byte[] inData, byte[] ivData, byte bMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] calcHMACSP(int keyIndex, byte[] inData, int mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult getDUKPTMacSP(byte bGroupIdx, byte[] inData, byte bAlg) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult getDUKPTMacSP(byte bGroupIdx, byte[] inData, EDUKPTMacModeSP mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] getPinBlockSP(byte dstKeyIndex, String strDesiredCardNumber, byte[] pbInData, EPinBlockModeSP bMode, int waitTime) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult getDUKPTPinSP(byte bGroupIdx, String pwdLen, byte[] pbDispInfo, EDUKPTPinModeSP bOnLineFlag, int allowChars) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setFunctionKeySP(EFuncKeyModeSP mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeTIKSP(byte srcKeyIndex, byte keyLen, byte usages, byte[] keyData) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Key check values cannot be computed here, so a loaded key cannot be verified through this
     * adapter.
     */
    @Override
    public byte[] getKcvSP(EPedKeyTypeSP keyType, byte keyIndex, byte keyBlockSize, byte[] zero) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * CA recovery, RSA key generation and RSA recovery are all unavailable, which completes the
     * set of unsupported asymmetric operations.
     */
    @Override
    public byte[] CARecoverSP(byte keyIndex, byte hashMode, byte[] pbParam) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void genRSAKeySP(final byte keyIndex, final byte flag, final short bits, final byte exponent) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPRSARecoverInfo RSARecoverSP(final byte keyIndex, final byte[] data) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    // Rethrows a checked exception from methods that do not declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the Throwable is thrown unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)", which the
        // compiler accepts as ending that path.
        throw (T) thrown;
    }
}
