/*
 * Adapts the SPIPed PIN-entry-device interface onto a payment SDK's security and pin-pad services,
 * translating enums, result beans and error codes between two parallel type families. Most working
 * methods follow one path: log a start line, consult the shared SunmiServices availability flag,
 * log the caller's parameters, map enums by name, then either forward to the delegate adapter or
 * call a SecurityOptV2 directly and turn a nonzero integer result into an SPPedException through
 * SpReturnCodes. Delegate exceptions and RemoteExceptions mostly surface as PED_ERROR. Many
 * interface methods throw METHOD_UNAVAILABLE without touching any service, and some paths use the
 * SunmiPayKernel singleton's mSecurityOptV2 instead of the injected securityOpt.
 */
package br.com.priritix.tectoysallmodules;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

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

import com.sunmi.pay.hardware.aidlv2.pinpad.PinPadOptV2;
import com.sunmi.pay.hardware.aidlv2.security.SecurityOptV2;

import java.util.Arrays;
import java.util.LinkedHashMap;

import lombok.SneakyThrows;
import sunmi.paylib.SunmiPayKernel;

/**
 * Holds only the three final service handles, so each call depends on its arguments, the shared
 * availability flag and the device state behind those services, with nothing cached between calls.
 */
public final class SunmiPedAdapter implements SPIPed {

    /**
     * Security interface for direct key-store calls: AES DUKPT encrypt and decrypt, AES KSN read,
     * KSN increments for both DUKPT bands, key deletion, RSA generation and the erase helpers.
     */
    public final SecurityOptV2 securityOpt;
    /**
     * Pin-pad interface; cancelInputSP is its only user.
     */
    public final PinPadOptV2 pinPadOpt;
    /**
     * Adapter with its own SPIPed interface and its own exception and bean types; forwarding
     * methods call it and copy its results into this package's beans.
     */
    public final sunmi.paylib.adapter.spiped.SPIPed spiPedDelegate;

    /**
     * The three handles are stored as given and the delegate is initialised on the spot, so a
     * fully built adapter always has an initialised delegate.
     */
    public SunmiPedAdapter(SecurityOptV2 securityOpt, PinPadOptV2 pinPadOpt,
                           sunmi.paylib.adapter.spiped.SPIPed spiPedDelegate, Context context) {
        this.securityOpt = securityOpt;
        this.pinPadOpt = pinPadOpt;
        this.spiPedDelegate = spiPedDelegate;
        // init() runs once, before any forwarding method can reach the delegate; a null delegate
        // makes construction fail right here with a NullPointerException.
        this.spiPedDelegate.init();
    }

    @SneakyThrows
    @Override
    public void inputPinSP(String szExpPinLenIn, long ulTimeoutMsIn, byte ucMode) {
        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        fileLogger.writeLog(module, "InputPin started", null);
        // Availability is checked only after the start line is written, so even a call on
        // unavailable services leaves a start entry; what happens next is up to PedErrorThrower,
        // given the operation name.
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("InputPin");
        }

        fileLogger = CalmezaFileLogger.getInstance();
        module = EModuleLogger.SPPed;
        // Parameters are logged after the availability step, so a rejected call shows only its
        // start line.
        fileLogger.writeLog(module, "InputPin Param sent by user: " + " expPinLen: " + szExpPinLenIn + " timeoutMs: " + ulTimeoutMsIn + " mode: " + ucMode, null);

        try {
            // The three arguments are forwarded unchanged and nothing comes back to the caller;
            // PIN length format and timeout rules belong to the delegate.
            spiPedDelegate.inputPinSP(szExpPinLenIn, ulTimeoutMsIn, ucMode);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "InputPin", new Exception(e.getMessage()));
            // The delegate's exception type is unrelated to the local SPPedException, so it is
            // caught here and rethrown under PED_ERROR with only its message kept as the cause;
            // the delegate's own code is dropped.
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Forwards an AES DUKPT data operation to the delegate and returns a local SPDUKPTResult built
     * from the delegate's bean.
     */
    @SneakyThrows
    @Override
    public SPDUKPTResult calcAesDUKPTDataSP(byte ucGroupIdxIn, byte ucSrcKeyIdxIn, byte[] eGivIvIn, byte[] ucDataIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte ucModeIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAesDUKPTDat started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("CalcAesDUKPTDat");
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("CalcAesDUKPTDat Param sent by user: ")
                .append(" groupIndex: ").append(ucGroupIdxIn)
                .append(" keyVarType: ").append(ucSrcKeyIdxIn)
                .append(" initializationVecto: ");
        sb.append(Arrays.toString(eGivIvIn));
        sb.append(" dataIn: ");
        sb.append(Arrays.toString(ucDataIn));
        // eAlgorithmTypeSP must be non-null, since name() is called on it while building this log
        // line; the IV and data arrays may be null because Arrays.toString prints null as "null".
        sb.append(" eAlgorithmTypeSP: ").append(eAlgorithmTypeSP.name())
                .append(" mode: ").append(ucModeIn);

        fileLogger.writeLog(module, sb.toString(), null);


        try {
            // Matches the two enums by constant name, not ordinal, so the delegate constant with
            // the same name is picked whatever its position. If no name matches, algo stays null
            // and null is what the delegate receives.
            sunmi.paylib.adapter.bean.EAlgorithmTypeSP algo = null;
            for (sunmi.paylib.adapter.bean.EAlgorithmTypeSP v : sunmi.paylib.adapter.bean.EAlgorithmTypeSP.values()) {
                if (v.name().equals(eAlgorithmTypeSP.name())) {
                    algo = v;
                    break;
                }
            }
            sunmi.paylib.adapter.bean.SPDUKPTResult res = spiPedDelegate.calcAesDUKPTDataSP(ucGroupIdxIn, ucSrcKeyIdxIn, eGivIvIn, ucDataIn,
                    algo, ucModeIn);
            // A null bean counts as failure. The local SPPedException thrown here is not the
            // delegate type the catch below handles, so it reaches the caller directly as
            // PED_ERROR.
            if (res == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAesDUKPTDat", new Exception("The manufacturer's method called returned null: calcAesDUKPTDataSP"));
                throw new SPPedException(EPedReturnsSP.PED_ERROR);
            } else {
                // Only resultSP and ksnSP are carried into the local bean, field by field, because
                // the two bean types are distinct classes.
                SPDUKPTResult spdukptResult = new SPDUKPTResult();
                spdukptResult.setResultSP(res.getResultSP());
                spdukptResult.setKsnSP(res.getKsnSP());


                return spdukptResult;
            }
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAesDUKPTDat", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Encrypts or decrypts with an AES DUKPT key held in securityOpt, returning a buffer the
     * service fills.
     */
    @SneakyThrows
    @Override
    public byte[] calcAesSP(byte ucKeyIdxIn, byte[] eGivIvIn, byte[] ucDataIn, ECryptOperateSP eCryptOperateSP, ECryptOptSP eCryptOptSP) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAes started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("CalcAes");
        }

        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("CalcAes Param sent by user: ")
                .append(" keyIdx: ").append(ucKeyIdxIn)
                .append(" initvector: ");
        sb.append(Arrays.toString(eGivIvIn));
        sb.append(" dataIn: ");
        sb.append(Arrays.toString(ucDataIn));
        sb.append(" eCryptOperateSP: ").append(eCryptOperateSP.name())
                .append(" eCryptOptSP: ").append(eCryptOptSP.name());
        fileLogger.writeLog(module, sb.toString(), null);

        // Chaining-mode code for the service: CBC gives 1, OFB 2, CFB 3, and any other option
        // keeps 0. For example, ECryptOptSP.OFB sends 2.
        int cbcMode = 0;
        switch (eCryptOptSP) {
            case CBC:
                cbcMode = 1;
                break;
            case CFB:
                cbcMode = 3;
                break;
            case OFB:
                cbcMode = 2;
                break;
            default:
                break;
        }
        // The output is sized to the input, so 32 bytes in means 32 bytes back; ucDataIn must be
        // non-null here because its length sizes the buffer.
        byte[] dataOut = new byte[ucDataIn.length];

        // AES DUKPT keys use the 100..199 index band, the same band getAesDUKPTKsnSP and
        // incAesDUKPTKsnSP check; the check runs before either service call.
        PedKeyTypeMapper.checkRange(ucKeyIdxIn, 100, 199);
        // Only ENCRYPT takes the encrypt branch; every other operate value goes to decryption.
        if (eCryptOperateSP == ECryptOperateSP.ENCRYPT) {
            try {
                int res = securityOpt.dataEncryptDukpt(ucKeyIdxIn, ucDataIn, cbcMode, eGivIvIn, dataOut);
                // A 0 result returns the filled buffer; any other code is mapped through
                // SpReturnCodes.pedResult, logged with its text and thrown with that mapped code.
                if (res == 0) {
                    return dataOut;
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAes", new Exception(SpReturnCodes.pedResult(res).getRetString()));
                throw new SPPedException(SpReturnCodes.pedResult(res));
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAes", new Exception(e.getMessage()));
                throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } else {
            try {
                int res = securityOpt.dataDecryptDukpt(ucKeyIdxIn, ucDataIn, cbcMode, eGivIvIn, dataOut);
                if (res == 0) {
                    return dataOut;
                }
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAes", new Exception(SpReturnCodes.pedResult(res).getRetString()));
                throw new SPPedException(SpReturnCodes.pedResult(res));
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAes", new Exception(e.getMessage()));
                throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        }
    }

    /**
     * Non-AES counterpart of calcAesDUKPTDataSP with no algorithm argument: forward, copy resultSP
     * and ksnSP, and turn a null bean or delegate exception into PED_ERROR.
     */
    @SneakyThrows
    @Override
    public SPDUKPTResult calcDUKPTDataSP(byte ucGroupIdxIn, byte ucSrcKeyIdxIn, byte[] eGivIvIn, byte[] ucDataIn, byte ucModeIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTData started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("CalcDUKPTData");
        }

        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("CalcDUKPTData Param sent by user: ")
                .append(" groupIndex: ").append(ucGroupIdxIn)
                .append(" keyVarType: ").append(ucSrcKeyIdxIn)
                .append(" initVector: ");
        sb.append(Arrays.toString(eGivIvIn));
        sb.append(" dataIn: ");
        sb.append(Arrays.toString(ucDataIn));
        sb.append(" mode: ").append(ucModeIn);
        fileLogger.writeLog(module, sb.toString(), null);


        try {
            // The raw group, key, IV, data and mode values pass through unchanged; no range check
            // applies on this path.
            sunmi.paylib.adapter.bean.SPDUKPTResult res = spiPedDelegate.calcDUKPTDataSP(ucGroupIdxIn, ucSrcKeyIdxIn, eGivIvIn, ucDataIn, ucModeIn);
            if (res == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTData", new Exception("The manufacturer's method called returned null: calcDUKPTDataSP"));
                throw new SPPedException(EPedReturnsSP.PED_ERROR);
            } else {
                SPDUKPTResult spdukptResult = new SPDUKPTResult();
                spdukptResult.setResultSP(res.getResultSP());
                spdukptResult.setKsnSP(res.getKsnSP());

                return spdukptResult;
            }
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTData", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Forwards a DUKPT DES operation after mapping its mode enum. Unlike the sibling delegate
     * paths, a delegate failure keeps a code derived from the delegate's own error code.
     */
    @SneakyThrows
    @Override
    public SPDUKPTResult calcDUKPTDesSP(byte ucGroupIdxIn, byte ucSrcKeyIdxIn, byte[] szGKsnIn, byte[] ucDataIn, EDUKPTDesModeSP eDukptDesModeSP) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTDes started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("CalcDUKPTDes");
        }

        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;

        StringBuilder sb = new StringBuilder();
        sb.append("CalcDUKPTDes Param sent by user: ")
                .append(" groupIndex: ").append(ucGroupIdxIn)
                .append(" keyVarType: ").append(ucSrcKeyIdxIn)
                .append(" initVector: ");
        // The szGKsnIn array is what the log labels initVector.
        sb.append(Arrays.toString(szGKsnIn));
        sb.append(" dataIn: ");
        sb.append(Arrays.toString(ucDataIn));

        sb.append(" edukptDesModeSP: ").append(eDukptDesModeSP.name());

        fileLogger.writeLog(module, sb.toString(), null);

        sunmi.paylib.adapter.bean.EDUKPTDesModeSP edukptDesModeSP;
        // Each of the four local DES modes maps to the delegate constant of the same name; any
        // other value is rejected with INVALID_PARAMETER before the delegate is reached.
        switch (eDukptDesModeSP) {
            case ECB_ENCRYPTION:
                edukptDesModeSP = sunmi.paylib.adapter.bean.EDUKPTDesModeSP.ECB_ENCRYPTION;
                break;
            case ECB_DECRYPTION:
                edukptDesModeSP = sunmi.paylib.adapter.bean.EDUKPTDesModeSP.ECB_DECRYPTION;
                break;
            case CBC_DECRYPTION:
                edukptDesModeSP = sunmi.paylib.adapter.bean.EDUKPTDesModeSP.CBC_DECRYPTION;
                break;
            case CBC_ENCRYPTION:
                edukptDesModeSP = sunmi.paylib.adapter.bean.EDUKPTDesModeSP.CBC_ENCRYPTION;
                break;
            default:
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
        try {

            // Group and key indexes go through unchanged, and the KSN array is passed where the
            // other DUKPT calls take an IV.
            sunmi.paylib.adapter.bean.SPDUKPTResult res = spiPedDelegate.calcDUKPTDesSP(ucGroupIdxIn, ucSrcKeyIdxIn, szGKsnIn, ucDataIn, edukptDesModeSP);
            if (res == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTDes", new Exception("The manufacturer's method had an unexpected return: calcDUKPTDesSP"));
                throw new SPPedException(EPedReturnsSP.PED_ERROR);
            } else {
                SPDUKPTResult spdukptResult = new SPDUKPTResult();
                spdukptResult.setResultSP(res.getResultSP());
                spdukptResult.setKsnSP(res.getKsnSP());
                return spdukptResult;
            }
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTDes", new Exception(e.getMessage()));
            // e.getCodeError() is mapped through SpReturnCodes.pedResult, so callers see an
            // EPedReturnsSP derived from the delegate instead of the blanket PED_ERROR the other
            // delegate methods use.
            throw new SPPedException(SpReturnCodes.pedResult(e.getCodeError()));
        }
    }

    /**
     * Runs a DES-family encrypt or decrypt through the SunmiPayKernel singleton's mSecurityOptV2
     * rather than the injected securityOpt, with the direction and cipher mode both packed into
     * one byte.
     */
    @SneakyThrows
    @Override
    public byte[] calcDesSP(byte ucKeyIdxIn, byte[] szGIvIn, byte[] szDataIn, byte eEncryptionMode) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDes started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("CalcDes");
        }

        // Both arrays are required; a null in either is rejected before the parameters are logged
        // or any service is called.
        if (szDataIn == null || szGIvIn == null) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("CalcDes Param sent by user: ")
                .append(" keyIndex: ").append(ucKeyIdxIn)
                .append(" initvector: ");
        sb.append(Arrays.toString(szGIvIn));
        sb.append(" dataIn: ");
        sb.append(Arrays.toString(szDataIn));
        sb.append(" mode ").append(eEncryptionMode);

        fileLogger.writeLog(module, sb.toString(), null);


        // The defaults are always overwritten, since every accepted case sets both values and
        // anything else throws. Example: mode 5 gives decrypt=false and mode=2, so dataEncrypt
        // runs with cipher mode 2; mode 8 or any negative byte is INVALID_PARAMETER.
        boolean decrypt = true;
        int mode = 0;

        // Even modes decrypt, odd modes encrypt; each pair selects the next cipher mode.
        switch (eEncryptionMode) {
            case 0:
                decrypt = true;
                mode = 0;
                break;
            case 1:
                decrypt = false;
                mode = 0;
                break;
            case 2:
                decrypt = true;
                mode = 1;
                break;
            case 3:
                decrypt = false;
                mode = 1;
                break;
            case 4:
                decrypt = true;
                mode = 2;
                break;
            case 5:
                decrypt = false;
                mode = 2;
                break;
            case 6:
                decrypt = true;
                mode = 3;
                break;
            case 7:
                decrypt = false;
                mode = 3;
                break;
            default:
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);

        }

        try {
            if (decrypt) {
                // The output buffer matches the input length, and the service fills it in place.
                byte[] newData = new byte[szDataIn.length];
                int res = SunmiPayKernel.getInstance().mSecurityOptV2.dataDecrypt(ucKeyIdxIn, szDataIn, mode, szGIvIn, newData);
                // This log entry is written on every decrypt call, success included, with the raw
                // result code in its text.
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "dataDecrypt ", new Exception("The manufacturer's method had an unexpected return: " + res));
                if (res == 0) {
                    return newData;
                } else {
                    // A nonzero result becomes its mapped EPedReturnsSP. Being a local
                    // SPPedException, it passes straight through the RemoteException handler
                    // below.
                    throw new SPPedException(SpReturnCodes.pedResult(res));
                }
            } else {
                byte[] newData = new byte[szDataIn.length];
                int res = SunmiPayKernel.getInstance().mSecurityOptV2.dataEncrypt(ucKeyIdxIn, szDataIn, mode, szGIvIn, newData);

                // The encrypt branch writes the same entry under the same dataDecrypt label, so
                // log readers cannot tell the direction from the label alone.
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "dataDecrypt ", new Exception("The manufacturer's method had an unexpected return: " + res));

                if (res == 0) {
                    return newData;
                } else {
                    throw new SPPedException(SpReturnCodes.pedResult(res));
                }

            }
        } catch (RemoteException e) {
            // Remote failures are logged with a PED_ERROR exception as the cause, then rethrown as
            // a plain PED_ERROR with no remote message attached.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "DataDecrypt", new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage())));
            throw new SPPedException(EPedReturnsSP.PED_ERROR);
        }
    }

    /**
     * Throws METHOD_UNAVAILABLE at once, with no logging and no availability check; every other
     * method here that throws METHOD_UNAVAILABLE behaves the same way.
     */
    @Override
    public byte[] calcDesfireAuthSP(byte keyIndex, byte keyType, byte[] dataIn1, byte[] dataIn2, byte[] dataIn3, byte mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Forwards HMAC calculation to the delegate and returns its array as is, null included; only
     * the delegate's exception type is translated.
     */
    @SneakyThrows
    @Override
    public byte[] calcHMACSP(int keyIndex, byte[] data, int mode) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcHMAC started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("CalcHMAC");
        }

        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("CalcHMAC Param sent by user: ")
                .append(" keyIndex: ").append(keyIndex)
                .append(" dataIn: ");
        sb.append(Arrays.toString(data));
        sb.append(" mode: ").append(mode);

        fileLogger.writeLog(module, sb.toString(), null);

        try {
            return spiPedDelegate.calcHMACSP(keyIndex, data, mode);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcHMAC", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Cancels PIN entry through pinPadOpt; there are no parameters, so only the start line is
     * logged.
     */
    @SneakyThrows
    @Override
    public void cancelInputSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CancelInput started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("CancelInput");
        }

        try {
            pinPadOpt.cancelInputPin();
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CancelInput", new Exception(e.getMessage()));
            // A remote failure while cancelling becomes PED_ERROR, so callers cannot assume input
            // was stopped when this throws.
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public byte[] CARecoverSP(byte byCaIndex, byte ucKeyIndex, byte[] pstrPrivateKeyInfo) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Bulk-erases key groups chosen by ucTypeIn. Mode 0 clears key type 1 at indexes 0..99 and
     * then type 3 at 0..19, mode 1 hands off to KeyEraser.eraseAllKeys, and mode 2 clears type 2
     * plus the RSA store at 0..19.
     */
    @SneakyThrows
    @Override
    public void eraseKeyExSP(byte ucTypeIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKeyEx started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("EraseKeyEx");
        }
        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "EraseKeyEx Param sent by user: " + "mode: " + ucTypeIn,
                null
        );
        switch (ucTypeIn) {
            case 0:
                try {
                    // Deletion stops at the first nonzero result, so lower indexes are already
                    // gone when it throws. Example: a failure at index 42 leaves 0..41 deleted and
                    // 42..99 plus every type-3 key untouched; a retry starts again from 0.
                    for (int i = 0; i <= 99; i++) {
                        int res = securityOpt.deleteKey(1, i);
                        if (res != 0) {
                            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "deleteKey - SEC_DUKPT - 0", new Exception("The manufacturer's method had an unexpected return:  deleteKey { " + res + " }  keyIndex: " + i));
                            throw new SPPedException(SpReturnCodes.pedResult(res));

                        }
                    }
                    // Reached only after all 100 type-1 deletions returned 0.
                    for (int i = 0; i <= 19; i++) {
                        int res = securityOpt.deleteKey(3, i);
                        if (res != 0) {
                            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "deleteKey - SEC_SM2_KEY - 0", new Exception("The manufacturer's method had an unexpected return:  deleteKey { " + res + " }  keyIndex: " + i));
                            throw new SPPedException(SpReturnCodes.pedResult(res));

                        }
                    }

                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKeyEx - 0", new Exception(e.getMessage()));
                    // RemoteException from any deletion in mode 0 becomes PED_ERROR; earlier
                    // successful deletions are not undone.
                    throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
                }
                break;
            case 1:
                (new KeyEraser(securityOpt)).eraseAllKeys();
                break;
            case 2:
                try {
                    for (int i = 0; i <= 19; i++) {
                        // Each index gets two removals in order, deleteKey then removeRSAKey; if
                        // deleteKey fails at index i, removeRSAKey is not tried for that index.
                        int resDeletekey = securityOpt.deleteKey(2, i);
                        if (resDeletekey != 0) {
                            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "deleteKey SEC_RSA_KEY - 2", new Exception("The manufacturer's method had an unexpected return: " + "deleteKey { " + resDeletekey + " } " + " keyIndex: " + i));
                            throw new SPPedException(SpReturnCodes.pedResult(resDeletekey));
                        }

                        int resRSAKey = securityOpt.removeRSAKey(i);
                        if (resRSAKey != 0) {
                            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "removeRSAKey - 2", new Exception("The manufacturer's method had an unexpected return: " + "removeRSAKey { " + resRSAKey + " } " + " keyIndex: " + i));
                            throw new SPPedException(SpReturnCodes.pedResult(resRSAKey));
                        }
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKeyEx - 2", new Exception(e.getMessage()));
                    throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
                }
                break;
            default:
                // Values other than 0, 1 and 2, negative bytes included, are logged and rejected
                // without touching the key store.
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPPed,
                        "EraseKeyEx",
                        new Exception(EPedReturnsSP.INVALID_PARAMETER.getRetString())
                );
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
    }

    /**
     * Erases one key by type and index through PedKeyManager, sending TMK as store type 0, TIK as
     * 1 and both SM2 key types as 3.
     */
    @SneakyThrows
    @Override
    public void eraseKeySP(EPedKeyTypeSP eTypeIn, byte ucIndexIn) {

        // The manager is built before the availability check, so it exists even when the call then
        // goes to PedErrorThrower.
        PedKeyManager keyManager = new PedKeyManager(securityOpt);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKey started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("EraseKey");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "EraseKey Param sent by user: " + " keyType: " + eTypeIn.name() + " keyIndex: " + ucIndexIn,
                null
        );

        switch (eTypeIn) {
            case TMK:
                // ucIndexIn goes through with no range check; the manager receives it as given.
                keyManager.eraseKey(0, ucIndexIn);
                break;
            case TIK:
                keyManager.eraseKey(1, ucIndexIn);
                break;
            case SM2_PUB_KEY:
            case SM2_PVT_KEY:
                keyManager.eraseKey(3, ucIndexIn);
                break;
            default:
                // Any other key type is rejected; the log carries the generic-error text while the
                // thrown code is INVALID_PARAMETER.
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKey", new Exception(EGenericsReturnsSP.GENERIC_ERROR.getRetString()));
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }
    }


    /**
     * Erases every key through KeyEraser with no logging or availability check, and returns true
     * whenever eraseAllKeys returns normally.
     */
    @Override
    public boolean eraseSP() {
        (new KeyEraser(securityOpt)).eraseAllKeys();
        return true;
    }

    @Override
    public String genCSRSP(byte ucPvtKeyIndex, byte ucType, String pszSubject) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Generates an RSA key pair into private and public slots 0..19, after range checks on both
     * indexes and on the modulus size.
     */
    @SneakyThrows
    @Override
    public void genRSAKeySP(byte ucPriKeyIdx, byte ucPubKeyIdx, short usModulusBits, byte ucKeyExponentType) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GenRSAKey started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("GenRSAKey");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "GenRSAKey Param sent by user: " + "pvtKeyIdx: " + ucPriKeyIdx + " pubKeyIdx: " + ucPubKeyIdx + " modLenBit: " + usModulusBits + " pubExpType: " + ucKeyExponentType,
                null
        );
        PedKeyTypeMapper.checkRange(ucPriKeyIdx, 0, 19);

        PedKeyTypeMapper.checkRange(ucPubKeyIdx, 0, 19);

        PedKeyTypeMapper.checkRange(usModulusBits, 512, 65536);


        try {
            // The exponent-type byte is sent as its decimal text, so 3 becomes "3" and 1 becomes
            // "1".
            int res = securityOpt.generateRSAKeys(ucPriKeyIdx, ucPubKeyIdx, usModulusBits, String.valueOf(ucKeyExponentType));
            // Any nonzero code is logged raw and thrown as its mapped EPedReturnsSP.
            if (res != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "generateRSAKeys", new Exception("The manufacturer's method had an unexpected return: " + res));
                throw new SPPedException(SpReturnCodes.pedResult(res));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GenRSAKey", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Reads the current KSN of an AES DUKPT group from securityOpt into a fresh buffer.
     */
    @SneakyThrows
    @Override
    public byte[] getAesDUKPTKsnSP(byte ucIndexIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTKsn started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("GetAesDUKPTKsn");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "GetAesDUKPTKsn Param sent by user: " + "groupIndex: " + ucIndexIn,
                null
        );

        // Same AES group range, 100..199, as incAesDUKPTKsnSP.
        PedKeyTypeMapper.checkRange(ucIndexIn, 100, 199);

        // A fixed 10-byte buffer is returned whole once the service reports 0.
        byte[] response = new byte[10];


        try {
            int res = securityOpt.dukptCurrentKSN(ucIndexIn, response);

            if (res != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "dukptCurrentKSN", new Exception("The manufacturer's method had an unexpected return: " + res));
                throw new SPPedException(SpReturnCodes.pedResult(res));
            }
            return response;
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public SPDUKPTResult getAesDUKPTMacSP(byte ucGroupIdxIn, byte[] szGivIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte ucModeIn) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult getAesDUKPTPinSP(byte ucGroupIdxIn, String pszExpPinLen, byte[] pszPanIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte ucModeIn, long lTimeOutIn) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Non-AES counterpart of getAesDUKPTKsnSP: groups 0..99 and the same 10-byte buffer, but read
     * through the kernel singleton's mSecurityOptV2 instead of securityOpt.
     */
    @SneakyThrows
    @Override
    public byte[] getDUKPTKsnSP(byte ucGroupIdxIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("GetDUKPTKsn");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "GetDUKPTKsn Param sent by user: " + "groupIndex: " + ucGroupIdxIn,
                null
        );

        PedKeyTypeMapper.checkRange(ucGroupIdxIn, 0, 99);

        byte[] response = new byte[10];

        // Masking with 0xFF widens the signed byte as unsigned; for 0..127 the value is unchanged,
        // e.g. 42 stays 42, while a byte of -1 would become 255.
        int intValue = ucGroupIdxIn & 0xFF;
        try {
            int res = SunmiPayKernel.getInstance().mSecurityOptV2.dukptCurrentKSN(intValue, response);
            if (res != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "dukptCurrentKSN", new Exception("The manufacturer's method had an unexpected return: " + res));
                throw new SPPedException(SpReturnCodes.pedResult(res));
            }
            return response;
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Forwards a DUKPT MAC request and copies result and KSN into a local SPDUKPTResult; a null
     * bean from the delegate is PED_ERROR.
     */
    @SneakyThrows
    @Override
    public SPDUKPTResult getDUKPTMacSP(byte ucGroupIdxIn, byte[] szGivIn, byte ucModeIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("GetDUKPTMac");
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("GetDUKPTMac Param sent by user: ")
                .append("groupIndex: ").append(ucGroupIdxIn)
                .append(" dataIn: ");
        sb.append(Arrays.toString(szGivIn));
        sb.append(" mode: ").append(ucModeIn);

        fileLogger.writeLog(module, sb.toString(), null);

        try {
            // Group, data and mode pass through unchanged with no range check here.
            sunmi.paylib.adapter.bean.SPDUKPTResult res = spiPedDelegate.getDUKPTMacSP(ucGroupIdxIn, szGivIn, ucModeIn);
            if (res == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac", new Exception("The manufacturer's method called returned null: getDUKPTMacSP"));
                throw new SPPedException(EPedReturnsSP.PED_ERROR);
            } else {
                SPDUKPTResult spdukptResult = new SPDUKPTResult();
                spdukptResult.setResultSP(res.getResultSP());
                spdukptResult.setKsnSP(res.getKsnSP());
                return spdukptResult;
            }

        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public SPDUKPTResult getDUKPTPinSP(byte ucGroupIdxIn, String pszExpPinLen, byte[] pszPanIn, boolean bIsSlot, String pszAmt, String pszCurrcyCode, int dwUserID) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Reads a key check value from the delegate, converting the key type through
     * PedKeyTypeMapper.convertKeyType and passing index, check type and buffer through unchanged.
     */
    @SneakyThrows
    @Override
    public byte[] getKcvSP(EPedKeyTypeSP type_, byte keyIdx, byte checkType, byte[] initVector) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetKcv started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("GetKcv");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "GetKcv Param sent by user: " + "ePedKeyTypeSP: " + type_.name() + " keyIndex: " + keyIdx + " checkMode: " + checkType + " checkBuf: " + Arrays.toString(initVector),
                null
        );

        try {
            return spiPedDelegate.getKcvSP(PedKeyTypeMapper.convertKeyType(type_), keyIdx, checkType, initVector);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetKcv", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Plain pass-through with no logging or availability check; whatever the delegate returns or
     * throws reaches the caller directly.
     */
    @Override
    public int getKeyBoardTypeSP() {
        return spiPedDelegate.getKeyBoardTypeSP();
    }

    /**
     * Computes a MAC through the delegate after mapping the mode by constant name.
     */
    @SneakyThrows
    @Override
    public byte[] getMacSP(byte ucKeyIndexIn, byte[] szGivIn, EPedMacModeSP ePedMacModeSP) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetMac started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("GetMac");
        }

        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("GetMac Param sent by user: ")
                .append("keyIndex: ").append(ucKeyIndexIn)
                .append(" dataIn: ");
        sb.append(Arrays.toString(szGivIn));
        sb.append(" ePedMacModeSP: ").append(ePedMacModeSP.name());

        fileLogger.writeLog(module, sb.toString(), null);


        sunmi.paylib.adapter.bean.EPedMacModeSP macModeSP;

        // Only MODE_00 to MODE_03 and MODE_05 have a delegate counterpart here.
        switch (ePedMacModeSP) {
            case MODE_00:
                macModeSP = sunmi.paylib.adapter.bean.EPedMacModeSP.MODE_00;
                break;
            case MODE_01:
                macModeSP = sunmi.paylib.adapter.bean.EPedMacModeSP.MODE_01;
                break;
            case MODE_02:
                macModeSP = sunmi.paylib.adapter.bean.EPedMacModeSP.MODE_02;
                break;
            case MODE_03:
                macModeSP = sunmi.paylib.adapter.bean.EPedMacModeSP.MODE_03;
                break;
            case MODE_05:
                macModeSP = sunmi.paylib.adapter.bean.EPedMacModeSP.MODE_05;
                break;
            default:
                // Any other mode throws INVALID_PARAMETER before the delegate is called and
                // without an error log entry.
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }


        try {
            return spiPedDelegate.getMacSP(ucKeyIndexIn, szGivIn, macModeSP);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetMac", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Both PIN-block overloads taking a user index, enum-mode and byte-mode, are unavailable, as
     * is the timeout overload further down.
     */
    @Override
    public byte[] getPinBlockSP(byte ucKeyIndexIn, String pszExpPinLenIn, byte[] pszPan, EPinBlockModeSP ePinBlockModeSP, int dwUsrIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] getPinBlockSP(byte ucKeyIndexIn, String pszExpPinLenIn, byte[] pszPan, byte ePinBlockModeSP, int dwUsrIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public String getSnSP() throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Returns the delegate's version text after the availability check; delegate failures become
     * PED_ERROR.
     */
    @SneakyThrows
    @Override
    public String getVersionSP() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetVersion started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("GetVersion");
        }
        try {
            return spiPedDelegate.getVersionSP();
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetVersion", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    /**
     * Advances the KSN of an AES DUKPT group in 100..199. It makes the same
     * securityOpt.dukptIncreaseKSN call as incDUKPTKsnSP, and only the accepted index band tells
     * the two apart.
     */
    @SneakyThrows
    @Override
    public void incAesDUKPTKsnSP(byte ucGroupIdxIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncAesDUKPTKsn started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("IncAesDUKPTKsn");
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("IncAesDUKPTKsn Param sent by user: ")
                .append("groupIndex: ").append(ucGroupIdxIn);

        fileLogger.writeLog(module, sb.toString(), null);

        // The range is checked after the parameter log, so a rejected group still appears in the
        // log.
        PedKeyTypeMapper.checkRange(ucGroupIdxIn, 100, 199);

        try {
            int res = securityOpt.dukptIncreaseKSN(ucGroupIdxIn);
            if (res != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncAesDUKPTKsn", new Exception("The manufacturer's method had an unexpected return: " + res));
                throw new SPPedException(SpReturnCodes.pedResult(res));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncAesDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Same call as incAesDUKPTKsnSP restricted to the 0..99 band of non-AES DUKPT groups; a
     * nonzero code is mapped and thrown.
     */
    @SneakyThrows
    @Override
    public void incDUKPTKsnSP(byte ucGroupIdxIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncDUKPTKsn started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("IncDUKPTKsn");
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("IncDUKPTKsn Param sent by user: ")
                .append("groupIndex: ").append(ucGroupIdxIn);

        fileLogger.writeLog(module, sb.toString(), null);

        PedKeyTypeMapper.checkRange(ucGroupIdxIn, 0, 99);

        try {
            int res = securityOpt.dukptIncreaseKSN(ucGroupIdxIn);
            if (res != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncDUKPTKsn", new Exception("The manufacturer's method had an unexpected return: " + res));
                throw new SPPedException(SpReturnCodes.pedResult(res));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }

    }

    @Override
    public String inputStrSP(byte ucSrcKeyIdxIn, byte ucMinLen, byte ucMaxLen, int dwTimeoutSec) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] keyCalcMacSP(byte ucSrcKeyIdxIn, byte byIsIV, byte[] byIVorKSN, byte byMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The pinEnd methods all throw METHOD_UNAVAILABLE, so a flow that ends PIN entry through them
     * cannot complete with this adapter.
     */
    @Override
    public SPDUKPTResult pinEndGetAesDUKPTPinSP(byte ucKeyIndexIn, byte[] szGivIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte ucModeIn) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPDUKPTResult pinEndGetDUKPTPinSP(byte ucKeyIndexIn, byte[] szGivIn, byte ucModeIn) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] pinEndGetPinBlockSP(byte ucKeyIndexIn, byte[] stRsaPin, byte ucRsaPinLen) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] pinEndVerifyCipherPinSP(byte ucKeyIndexIn, SPRSAPinKey key, byte bCompressFactor_) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] pinEndVerifyPlainPinSP(byte bIsOffline_, byte bCompressFactor_) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Key information queries, by key or CA index, are unavailable; readRSAKeySP is the only read
     * of stored key material here.
     */
    @Override
    public SPKeyInfo querySPKeyInfoSP(byte byKeyType_, byte byKeyIndex_) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] readCASP(byte byCaIndex) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] readKeyInfoSP(byte byInfoType_, byte byKeyType_, byte byKeyIndex_) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Reads an RSA key from the delegate and rebuilds it as a local SPRSAKeyInfo; a null bean from
     * the delegate is PED_ERROR.
     */
    @SneakyThrows
    @Override
    public SPRSAKeyInfo readRSAKeySP(byte ucRsaKeyIndex) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadRSAKey started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("ReadRSAKey");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "ReadRSAKey Param sent by user: " + "rsaKeyIndex: " + ucRsaKeyIndex,
                null
        );

        try {
            // The index goes through with no range check, unlike genRSAKeySP's 0..19 check.
            sunmi.paylib.adapter.bean.SPRSAKeyInfo rsaKeyInfo = spiPedDelegate.readRSAKeySP(ucRsaKeyIndex);
            if (rsaKeyInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "readRSAKeySP", new Exception("The manufacturer's method called returned null: readRSAKeySP"));
                throw new SPPedException(EPedReturnsSP.PED_ERROR);
            } else {

                // Key info, exponent and modulus move across with their lengths, the lengths
                // copied as given rather than recomputed from the arrays.
                SPRSAKeyInfo spRsaKeyInfo = new SPRSAKeyInfo();
                spRsaKeyInfo.setKeyInfoSP(rsaKeyInfo.getKeyInfoSP());
                spRsaKeyInfo.setExponentLenSP(rsaKeyInfo.getExponentLenSP());
                spRsaKeyInfo.setExponentSP(rsaKeyInfo.getExponentSP());
                spRsaKeyInfo.setModulusLenSP(rsaKeyInfo.getModulusLenSP());
                spRsaKeyInfo.setModulusSP(rsaKeyInfo.getModulusSP());

                return spRsaKeyInfo;
            }
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadRSAKey", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public SPRSARecoverInfo RSARecoverSP(byte ucKeyIndex, byte[] reqData) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setAmountSP(String pszAm) throws SPPedException {

        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }


    /**
     * Passes a keyboard-language byte to the delegate unchanged, so its valid values are whatever
     * the delegate accepts.
     */
    @SneakyThrows
    @Override
    public void setDoubleTapKeyboardLanguageSP(byte typeIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetDoubleTapKeyboardLanguage started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("SetDoubleTapKeyboardLanguage");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "SetDoubleTapKeyboardLanguage Param sent by user: " + "language: " + typeIn,
                null
        );

        try {
            spiPedDelegate.setDoubleTapKeyboardLanguageSP(typeIn);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetDoubleTapKeyboardLanguage", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void setFunctionKeySP(byte mode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * No PIN-input listener can be registered, so key-press callbacks are not available through
     * this adapter.
     */
    @Override
    public void setInputPinListenerSP(SPIPed.SPIPedInputPinListener listener) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setIntervalTimeSP(int timeout, int interval) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Neither keyboard-layout overload is available; layout can only be influenced through
     * setKeyboardRandomSP.
     */
    @Override
    public byte[] setKeyBoardLayoutSP(boolean b, LinkedHashMap linkedHashMap) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setKeyBoardTypeSP(int keyboardType) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setKeyboardLayoutLandscapeSP(boolean layoutLandscape) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }


    /**
     * Passes the random-layout flag to the delegate; delegate failures become PED_ERROR.
     */
    @SneakyThrows
    @Override
    public void setKeyboardRandomSP(boolean isRandom) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardRandom started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("SetKeyboardRandom");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "SetKeyboardRandom Param sent by user: " + " random: " + isRandom,
                null
        );
        try {
            spiPedDelegate.setKeyboardRandomSP(isRandom);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardRandom", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Never touches the hardware and always reports false, instead of throwing METHOD_UNAVAILABLE
     * like the other unsupported methods.
     */
    @Override
    public boolean setKeyboardLightSP(boolean on) {
        return false;
    }

    @Override
    public void setKeyboardSP(byte byMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setPortSP(EUartPortSP ePortNum) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void showInputBoxSP(boolean isShow, String pszAmt) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyCipherPinSP(byte ucKeyIndexIn, String pszExpPinLen, SPRSAPinKey stRsaPinKeyIn, byte byCompressFactorIn, int dwUsrIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyPlainPinSP(byte bIsOffline_, String pszExpPinLen, byte byCompressFactor_, int dwUsrIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Loads an AES DUKPT initial key through the delegate. The key bytes are logged only as a
     * length, while KSN and check buffer are logged in full.
     */
    @SneakyThrows
    @Override
    public void writeAesDUKPTTIKSP(byte ucGroupIdxIn, byte ucSrcKeyIdxIn, byte[] pszKeyIn, byte[] eGIvIn, byte ucCheckModeIn, byte[] pszCheckBufInOut) {


        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesDUKPTTIK started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("WriteAesDUKPTTIK");
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("WriteAesDUKPTTIK Param sent by user: ")
                .append("groupIndex: ").append(ucGroupIdxIn)
                .append(" srcKeyIndex: ").append(ucSrcKeyIdxIn)
                .append(" keyValue: ");
        // Key material is not written to the log.
        sb.append(pszKeyIn == null ? "null" : "[" + pszKeyIn.length + " bytes]");
        sb.append(" ksn: ").append(Arrays.toString(eGIvIn))
                .append(" checkMode: ").append(ucCheckModeIn)
                .append(" checkBuf: ");
        sb.append(Arrays.toString(pszCheckBufInOut));

        fileLogger.writeLog(module, sb.toString(), null);


        try {
            // All six arguments pass through unchanged; check-mode byte values are not validated
            // here.
            spiPedDelegate.writeAesDUKPTTIKSP(ucGroupIdxIn, ucSrcKeyIdxIn, pszKeyIn, eGIvIn, ucCheckModeIn, pszCheckBufInOut);
        } catch (sunmi.paylib.adapter.exception.SPPedException | RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesDUKPTTIK", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Overload keyed by a raw destination type byte: maps the AES check mode by name and forwards
     * indexes and buffers unchanged. It writes a start line but does not log its parameters.
     */
    @SneakyThrows
    @Override
    public void writeAesKeySP(byte ucSrcKeyIdxIn, byte ucKeyIdxIn, byte ucDestKeyTypeIn, byte ucKeyIdx, byte[] pszSrcKeyIn, EAesCheckModeSP ucCheckModeIn, byte[] pszCheckBufInOut) {


        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("WriteAesKey");
        }

        sunmi.paylib.adapter.bean.EAesCheckModeSP aesCheckModeSP;
        switch (ucCheckModeIn) {
            case KCV_NONE:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_NONE;
                break;
            case KCV_ENCRYPT_0:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_ENCRYPT_0;
                break;
            case KCV_ENCRYPT_FIX_DATA:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_ENCRYPT_FIX_DATA;
                break;
            case KCV_MAC_INPUT_DATA:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_MAC_INPUT_DATA;
                break;
            default:
                // An unmapped mode is reported as UNAVAILABLE_PARAMETER, not the INVALID_PARAMETER
                // that writeKeySP uses.
                throw new SPPedException(EPedReturnsSP.UNAVAILABLE_PARAMETER);
        }

        try {
            spiPedDelegate.writeAesKeySP(ucSrcKeyIdxIn, ucKeyIdxIn, ucDestKeyTypeIn, ucKeyIdx, pszSrcKeyIn, aesCheckModeSP, pszCheckBufInOut);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    @Override
    public void writeCipherKeySP(byte ucDestKeyIndexIn, byte ucAlgorithmIn, byte[] pSrcKeyIn, byte[] pSrcKcvIn, byte byMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeKeyExSP(EPedKeyTypeSP srcType, byte srcMkIdx, EPedKeyTypeSP destType, byte destKeyIdx, byte[] destKeyValue, ECheckModeSP ePedCheckModeSP, byte[] szCheckBufIn, byte[] szCheckBufOut, byte byModeOfWorkingkey_) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Writes a working key. Only two destination types are handled: TPK goes to saveKeyEx as a
     * Bundle built here, TDK goes to saveCiphertextKey, and any other destination is
     * UNAVAILABLE_PARAMETER.
     */
    @SneakyThrows
    @Override
    public void writeKeySP(EPedKeyTypeSP srcType, byte srcMkIdx, EPedKeyTypeSP destType, byte destKeyIdx, byte[] destKeyValue, ECheckModeSP ePedCheckModeSP, byte[] checkBuf) {


        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteKey started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("WriteKey");
        }

        // destKeyValue is required since its length is logged and both branches consume it.
        if (destKeyValue == null) {
            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("WriteKey Param sent by user: ")
                .append(" ePedKeyTypeSP: ").append(srcType.name())
                .append(" srcKeyIndex ").append(srcMkIdx)
                .append(" ePedKeyTypeSP1: ").append(destType.name())
                .append(" destkeyIndex ").append(destKeyIdx)
                .append(" destKeyValue: ");
        // Key material is not written to the log.
        sb.append("[").append(destKeyValue.length).append(" bytes]");
        sb.append(" eCheckModeSP: ").append(ePedCheckModeSP.name())
                .append(" checkBuf: ");
        sb.append(Arrays.toString(checkBuf));

        fileLogger.writeLog(module, sb.toString(), null);

        sunmi.paylib.adapter.bean.ECheckModeSP checkModeSP;
        // The local check modes map by name onto the delegate enum, and any other value is
        // INVALID_PARAMETER; the TDK branch below never reads the result.
        switch (ePedCheckModeSP) {
            case KCV_NONE:
                checkModeSP = sunmi.paylib.adapter.bean.ECheckModeSP.KCV_NONE;
                break;
            case KCV_ENCRYPT_0:
                checkModeSP = sunmi.paylib.adapter.bean.ECheckModeSP.KCV_ENCRYPT_0;
                break;
            case KCV_MAC_INPUT_DATA:
                checkModeSP = sunmi.paylib.adapter.bean.ECheckModeSP.KCV_MAC_INPUT_DATA;
                break;
            case KCV_ENCRYPT_FIX_DATA:
                checkModeSP = sunmi.paylib.adapter.bean.ECheckModeSP.KCV_ENCRYPT_FIX_DATA;
                break;
            case KCV_SM4_ENCRYPT_0:
                checkModeSP = sunmi.paylib.adapter.bean.ECheckModeSP.KCV_SM4_ENCRYPT_0;
                break;
            default:
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
        }


        // TPK path: the destination type is converted to the delegate enum, and the key is
        // described to saveKeyEx through named Bundle fields.
        if (destType.equals(EPedKeyTypeSP.TPK)) {
            PedKeyTypeMapper.convertKeyType(srcType);
            sunmi.paylib.adapter.bean.EPedKeyTypeSP destKeyType = PedKeyTypeMapper.convertKeyType(destType);


            // The destination index must be 1..99; as a signed byte, 0, negatives and 100..127 all
            // fall to the INVALID_PARAMETER at the end of this branch.
            if (1 <= destKeyIdx && destKeyIdx <= 99) {
                Bundle bundle = new Bundle();


                // keyType codes come from the converted type, with AES and non-AES variants
                // sharing a code; e.g. TPK or AES_TPK gives 3. TIK, AES_TIK and any unlisted type
                // throw INVALID_PARAMETER.
                switch (destKeyType) {
                    case TMK:
                    case AES_TMK:
                        bundle.putInt("keyType", 2);
                        break;
                    case TPK:
                    case AES_TPK:
                        bundle.putInt("keyType", 3);
                        break;
                    case TAK:
                    case AES_TAK:
                        bundle.putInt("keyType", 4);
                        break;
                    case TDK:
                    case TAESK:
                    case AES_TCHDK:
                        bundle.putInt("keyType", 6);
                        break;
                    case TLK:
                    case AES_TLK:
                        bundle.putInt("keyType", 1);
                        break;
                    case TIK:
                    case AES_TIK:
                    default:
                        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
                }


                bundle.putByteArray("keyValue", destKeyValue);


                // kcvMode codes: KCV_NONE 0, KCV_ENCRYPT_0 1, KCV_ENCRYPT_FIX_DATA 2,
                // KCV_MAC_INPUT_DATA 3. Any other mode, KCV_SM4_ENCRYPT_0 among them, throws
                // INVALID_PARAMETER.
                switch (checkModeSP) {

                    case KCV_ENCRYPT_0:
                        bundle.putInt("kcvMode", 1);
                        break;
                    case KCV_ENCRYPT_FIX_DATA:
                        bundle.putInt("kcvMode", 2);
                        break;
                    case KCV_MAC_INPUT_DATA:
                        bundle.putInt("kcvMode", 3);
                        break;
                    case KCV_NONE:
                        bundle.putInt("kcvMode", 0);
                        break;
                    default:
                        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
                }

                if (checkModeSP == sunmi.paylib.adapter.bean.ECheckModeSP.KCV_MAC_INPUT_DATA) {
                    // checkBuf layout: [inLen][kcvInData (inLen bytes)][macType][checkLen][checkValue (checkLen bytes)]
                    int kcvInputDataLength = checkBuf[0] & 0xFF;
                    int checkBufLength = kcvInputDataLength + 3;
                    // Rejects a buffer too short for the header and input data; with inLen 4 it
                    // needs at least 7 bytes.
                    if (checkBufLength > checkBuf.length) {
                        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
                    }

                    byte[] kcvInputData = new byte[kcvInputDataLength];

                    System.arraycopy(checkBuf, 1, kcvInputData, 0, kcvInputDataLength);
                    byte kcvType = checkBuf[kcvInputDataLength + 1];

                    int checkValueLength = checkBuf[kcvInputDataLength + 2] & 0xFF;
                    byte[] checkValue = new byte[checkValueLength];
                    // The check value must fit after index checkBufLength. With a buffer of 11
                    // bytes and inLen 4, 11-2-4 is 5, so check lengths 0..4 pass, and copying 4
                    // bytes ends at index 10.
                    if (checkValueLength >= checkBuf.length - 2 - kcvInputDataLength) {
                        throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
                    }

                    System.arraycopy(checkBuf, checkBufLength, checkValue, 0, checkValueLength);

                    int paylibKcvMacType = 0;
                    bundle.putByteArray("checkValue", checkValue);
                    bundle.putByteArray("kcvInData", kcvInputData);
                    // The MAC-type byte picks one of five paylib codes. Values that differ by 32,
                    // 64 or 96 share a code, so 35 acts like 3. Values 4, 6..31 and any byte of
                    // 128 and above, which Java reads as negative, throw INVALID_PARAMETER.
                    switch (kcvType) {
                        case 0:
                        case 32:
                        case 64:
                        case 96:
                            paylibKcvMacType = 30001;
                            break;
                        case 1:
                        case 33:
                        case 65:
                        case 97:
                            paylibKcvMacType = 3000;
                            break;
                        case 2:
                        case 34:
                        case 66:
                        case 98:
                            paylibKcvMacType = 3001;
                            break;
                        case 3:
                        case 35:
                        case 67:
                        case 99:
                            paylibKcvMacType = 3008;
                            break;
                        case 5:
                        case 37:
                        case 69:
                        case 101:
                            paylibKcvMacType = 3007;
                            break;
                        default:
                            throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
                    }
                    bundle.putInt("kcvMacType", paylibKcvMacType);

                } else {

                    // Outside MAC-input mode the whole checkBuf goes to the service unparsed as
                    // checkValue, and no kcvInData or kcvMacType is set.
                    bundle.putByteArray("checkValue", checkBuf);
                }

                // encryptIndex carries srcMkIdx as given, and isEncrypt is true exactly when it is
                // nonzero, e.g. 0 gives false and 5 gives true.
                bundle.putInt("encryptIndex", srcMkIdx);

                bundle.putInt("keyIndex", destKeyIdx);

                bundle.putBoolean("isEncrypt", srcMkIdx != 0);

                // keyAlgType depends on the declared order of the delegate's key-type enum: an
                // ordinal above 8 gives 2 and anything else 1, so reordering that enum changes the
                // value sent.
                bundle.putInt("keyAlgType", (destKeyType.ordinal() > 8) ? 2 : 1);


                try {
                    // Uses the kernel singleton's security interface, not securityOpt; a nonzero
                    // code is logged and thrown as its mapped return.
                    int res = SunmiPayKernel.getInstance().mSecurityOptV2.saveKeyEx(bundle);
                    if (res != 0) {
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "saveKeyEx",

                                new Exception(SpReturnCodes.pedResult(res).getRetString()));
                        throw new SPPedException(SpReturnCodes.pedResult(res));
                    }

                } catch (RemoteException e) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SaveMKSKKey", new Exception(e.getMessage()));
                    throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
                }
            } else {
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
            }

        } else if (destType.equals(EPedKeyTypeSP.TDK)) {
            // TDK path: the key must render as exactly 32 characters through HexCodec, and
            // HexUtil.hexToBytes turns that text back into bytes for the save.
            String insertKey = HexCodec.toHexString(destKeyValue);
            if (insertKey == null || insertKey.length() != 32) {
                throw new SPPedException(EPedReturnsSP.INVALID_PARAMETER);
            }
            try {
                // deleteKey(0, 0) runs before every TDK save and its result is only logged, so a
                // nonzero value does not stop the save.
                int value = SunmiPayKernel.getInstance().mSecurityOptV2.deleteKey(0, 0);
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPPed,
                        "deleteKey Value sent by manufacturer: " + value,
                        null
                );


                // Sends a null check value and passes srcMkIdx and destKeyIdx through; destKeyIdx
                // gets no range check on this path, unlike the TPK path.
                int resInsertKey = SunmiPayKernel.getInstance().mSecurityOptV2.saveCiphertextKey(6, HexUtil.hexToBytes(insertKey), null, srcMkIdx, 1, destKeyIdx);


                if (resInsertKey != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "insertWK", new Exception(SpReturnCodes.pedResult(resInsertKey).getRetString()));
                    throw new SPPedException(SpReturnCodes.pedResult(resInsertKey));
                }
            } catch (RemoteException e) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "insertWK", new Exception(e.getMessage()));
                throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
            }
        } else {
            throw new SPPedException(EPedReturnsSP.UNAVAILABLE_PARAMETER);
        }
    }

    @Override
    public void writeKeyVarSP(EPedKeyTypeSP keyVarType, byte ucKeyIndexIn, byte ucAutokeyLen, byte[] pszSrcKeyIn, ECheckModeSP ucCheckModeIn, byte[] pszCheckBufIn) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Copies a local SPRSAKeyInfo into the delegate's bean and writes it at ucKeyIndexIn.
     * pstrKeyInfoIn must be non-null, since its getters feed the log line before the copy.
     */
    @SneakyThrows
    @Override
    public void writeRSAKeySP(byte ucKeyIndexIn, SPRSAKeyInfo pstrKeyInfoIn) {

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteRSAKey started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("WriteRSAKey");
        }

        CalmezaFileLogger.getInstance().writeLog(
                EModuleLogger.SPPed,
                "WriteRSAKey Param sent by user: " + " rsaKeyIndex: " + ucKeyIndexIn +
                        " SPRSAKeyInfo {" +
                        "  getExponentLenSP: " + pstrKeyInfoIn.getExponentLenSP() +
                        " getExponentSP: " + Arrays.toString(pstrKeyInfoIn.getExponentSP()) +
                        " getKeyInfoSP: " + Arrays.toString(pstrKeyInfoIn.getKeyInfoSP()) +
                        " getModulusLenSP: " + pstrKeyInfoIn.getModulusLenSP() +
                        " getModulusSP: " + Arrays.toString(pstrKeyInfoIn.getModulusSP()) +
                        " } ",
                null
        );

        // The five fields are copied one by one because the local and delegate beans are distinct
        // classes with matching accessors.
        sunmi.paylib.adapter.bean.SPRSAKeyInfo rsaInfo = new sunmi.paylib.adapter.bean.SPRSAKeyInfo();
        rsaInfo.setKeyInfoSP(pstrKeyInfoIn.getKeyInfoSP());
        rsaInfo.setExponentLenSP(pstrKeyInfoIn.getExponentLenSP());
        rsaInfo.setExponentSP(pstrKeyInfoIn.getExponentSP());
        rsaInfo.setModulusSP(pstrKeyInfoIn.getModulusSP());
        rsaInfo.setModulusLenSP(pstrKeyInfoIn.getModulusLenSP());
        try {
            spiPedDelegate.writeRSAKeySP(ucKeyIndexIn, rsaInfo);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteRSAKey", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Loads a DUKPT initial key through the kernel singleton's saveKeyDukpt, accepting only source
     * index 0 with check mode KCV_NONE or KCV_ENCRYPT_0.
     */
    @SneakyThrows
    @Override
    public void writeTIKSP(byte ucGroupIdxIn, byte ucSrcKeyIdxIn, byte[] pszKeyIn, byte[] eGIvIn, ECheckModeSP ucCheckModeIn, byte[] pszCheckBufInOut) {


        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("WriteTIK");
        }

        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("WriteTIK Param sent by user: ")
                .append(" groupIndex: ").append(ucGroupIdxIn)
                .append(" srcKeyIndex: ").append(ucSrcKeyIdxIn)
                .append(" keyValue: ");
        // Key material is not written to the log.
        sb.append(pszKeyIn == null ? "null" : "[" + pszKeyIn.length + " bytes]");
        sb.append(" ksn: ");
        sb.append(Arrays.toString(eGIvIn));
        // ucCheckModeIn must be non-null, because name() is called on it while logging, ahead of
        // the validation below.
        sb.append(" checkMode: ").append(ucCheckModeIn.name())
                .append(" checkBuf: ");
        sb.append(Arrays.toString(pszCheckBufInOut));


        fileLogger.writeLog(module, sb.toString(), null);


        try {
            // Example: srcKeyIdx 0 with KCV_ENCRYPT_0 passes, while srcKeyIdx 0 with
            // KCV_MAC_INPUT_DATA, or srcKeyIdx 2 with any mode, fails. The failure is PED_ERROR
            // with INVALID_PARAMETER text as its cause.
            if (ucSrcKeyIdxIn != 0 || (!ucCheckModeIn.equals(ECheckModeSP.KCV_NONE) && !ucCheckModeIn.equals(ECheckModeSP.KCV_ENCRYPT_0))) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK", new Exception(EGenericsReturnsSP.INVALID_PARAMETER.getRetString()));
                throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(EGenericsReturnsSP.INVALID_PARAMETER.getRetString()));
            }

            // Key, check buffer, KSN and group index go to the service unchanged; there is no
            // range check on the group here.
            int resSaveKey = SunmiPayKernel.getInstance().mSecurityOptV2.saveKeyDukpt(8, pszKeyIn, pszCheckBufInOut, eGIvIn, 1, ucGroupIdxIn);

            // A nonzero result is logged with its mapped text and thrown with the mapped code.
            if (resSaveKey != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK", new Exception(SpReturnCodes.pedResult(resSaveKey).getRetString()));
                throw new SPPedException(SpReturnCodes.pedResult(resSaveKey));
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * The format-and-mode overload of writeTIKSP is unavailable; only the check-mode overload
     * above loads a key.
     */
    @Override
    public void writeTIKSP(byte byGroupIdx, byte byFormat, byte byEncryMode, byte[] pIpek) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void writeTR31KeySP(byte byDestKeyIndex, byte byDestKeyAlgorithm, byte bySrcKeyIndex, byte[] pbyTr31KeyBlock) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The enum-mode DUKPT PIN overload is unavailable, like the slot-and-amount overload earlier.
     */
    @Override
    public SPDUKPTResult getDUKPTPinSP(byte ucGroupIdxIn, String pszExpPinLen, byte[] pszPanIn, EDUKPTPinModeSP dukptpinMode, int dwUserID) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] getPinBlockSP(byte ucKeyIndexIn, String pszExpPinLenIn, byte[] pszPan, byte ePinBlockModeSP, int dwTimeoutSecIn, int dwUsrIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void setFunctionKeySP(EFuncKeyModeSP modeSP) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] setKeyBoardLayoutSP(boolean autoRand, String keyMode) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyCipherPinSP(byte ucKeyIndexIn, String pszExpPinLen, SPRSAPinKey stRsaPinKeyIn, byte ucModeIn, int dwTimeoutSecIn, int dwUsrIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public byte[] verifyPlainPinSP(byte ucModeIn, String pszExpPinLen, byte ucCheckModeIn, int dwTimeoutSecIn, int dwUsrIdx) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Type-keyed overload: maps both check mode and key type by name onto the delegate enums
     * before forwarding, and logs its parameters with the key shown only as a length.
     */
    @SneakyThrows
    @Override
    public void writeAesKeySP(EPedKeyTypeSP type, byte ucSrcKeyIdxIn, byte ucKeyIdxIn, byte[] pszKeyIn, EAesCheckModeSP eAesCheckModeSP, byte[] pszCheckBufIn) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey started", null);
        if (!SunmiServices.getInstance().available) {
            PedErrorThrower.throwPedError("WriteAesKey");
        }


        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        EModuleLogger module = EModuleLogger.SPPed;
        StringBuilder sb = new StringBuilder();
        sb.append("WriteAesKey Param sent by user: ")
                .append(" ePedKeyTypeSP: ").append(type.name())
                .append(" srcKeyIndex ").append(ucSrcKeyIdxIn)
                .append(" destkeyIndex ").append(ucKeyIdxIn)
                .append(" destKeyValue: ");
        // Key material is not written to the log.
        sb.append(pszKeyIn == null ? "null" : "[" + pszKeyIn.length + " bytes]");
        sb.append(" eAesCheckModeSP: ").append(eAesCheckModeSP.name())
                .append(" checkBuf: ");
        sb.append(Arrays.toString(pszCheckBufIn));

        fileLogger.writeLog(module, sb.toString(), null);

        sunmi.paylib.adapter.bean.EAesCheckModeSP aesCheckModeSP;
        // Same check-mode mapping as the byte-typed overload, again with UNAVAILABLE_PARAMETER for
        // anything unmapped.
        switch (eAesCheckModeSP) {
            case KCV_NONE:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_NONE;
                break;
            case KCV_ENCRYPT_0:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_ENCRYPT_0;
                break;
            case KCV_ENCRYPT_FIX_DATA:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_ENCRYPT_FIX_DATA;
                break;
            case KCV_MAC_INPUT_DATA:
                aesCheckModeSP = sunmi.paylib.adapter.bean.EAesCheckModeSP.KCV_MAC_INPUT_DATA;
                break;
            default:
                throw new SPPedException(EPedReturnsSP.UNAVAILABLE_PARAMETER);
        }


        sunmi.paylib.adapter.bean.EPedKeyTypeSP keyType;

        // Fourteen local key types map to same-named delegate constants; any other, SM2_PUB_KEY
        // and SM2_PVT_KEY included, is UNAVAILABLE_PARAMETER.
        switch (type) {
            case AES_TAK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.AES_TAK;
                break;
            case TMK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.TMK;
                break;
            case TAK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.TAK;
                break;
            case TDK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.TDK;
                break;
            case TIK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.TIK;
                break;
            case TLK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.TLK;
                break;
            case TPK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.TPK;
                break;
            case TAESK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.TAESK;
                break;
            case AES_TIK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.AES_TIK;
                break;
            case AES_TLK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.AES_TLK;
                break;
            case AES_TMK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.AES_TMK;
                break;
            case PPAD_TPK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.PPAD_TPK;
                break;
            case AES_TPK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.AES_TPK;
                break;
            case AES_TCHDK:
                keyType = sunmi.paylib.adapter.bean.EPedKeyTypeSP.AES_TCHDK;
                break;
            default:
                throw new SPPedException(EPedReturnsSP.UNAVAILABLE_PARAMETER);
        }

        try {
            // Indexes, key and check buffer pass through unchanged; range rules for them are left
            // to the delegate.
            spiPedDelegate.writeAesKeySP(keyType, ucSrcKeyIdxIn, ucKeyIdxIn, pszKeyIn, aesCheckModeSP, pszCheckBufIn);
        } catch (sunmi.paylib.adapter.exception.SPPedException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey", new Exception(e.getMessage()));
            throw new SPPedException(EPedReturnsSP.PED_ERROR.getCod(), EPedReturnsSP.PED_ERROR.getRetString(), new Exception(e.getMessage()));
        }
    }

    /**
     * Only the byte-mode getDUKPTMacSP works; this enum-mode overload throws.
     */
    @Override
    public SPDUKPTResult getDUKPTMacSP(byte byGroupIdx, byte[] data, EDUKPTMacModeSP macModeSP) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Only the byte-mode calcDesSP is implemented; the EPedDesModeSP form is unavailable.
     */
    @Override
    public byte[] calcDesSP(byte ucKeyIdxIn, byte[] szDataIn, EPedDesModeSP ePedDesModeSP) throws SPPedException {
        throw new SPPedException(EPedReturnsSP.METHOD_UNAVAILABLE);
    }
}
