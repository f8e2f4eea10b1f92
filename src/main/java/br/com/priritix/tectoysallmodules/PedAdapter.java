/*
 * Adapts the device library's PIN pad interface IPed to the SPIPed interface. Most SP methods
 * follow the same path: log a start line through CalmezaFileLogger, usually log the parameters,
 * convert SP enums and value objects into the device library's types, call the matching IPed
 * method, then convert the result back. Conversion goes either through PedEnumMapper or through
 * local switch statements. The only state is the IPed held in pedDevice, which every device call
 * shares, so any call order comes from the device itself. In the methods that wrap the device call
 * in try, a PedDevException is printed, logged with its message and rethrown as an SPPedException
 * built from the mapped error code.
 */
package br.com.priritix.tectoysallmodules;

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

import com.pax.dal.IPed;
import com.pax.dal.entity.DUKPTResult;
import com.pax.dal.entity.EAesCheckMode;
import com.pax.dal.entity.ECryptOperate;
import com.pax.dal.entity.ECryptOpt;
import com.pax.dal.entity.EDUKPTDesMode;
import com.pax.dal.entity.EDUKPTMacMode;
import com.pax.dal.entity.EDUKPTPinMode;
import com.pax.dal.entity.EFuncKeyMode;
import com.pax.dal.entity.EPedDesMode;
import com.pax.dal.entity.EPedKeyType;
import com.pax.dal.entity.EPedMacMode;
import com.pax.dal.entity.EPinBlockMode;
import com.pax.dal.entity.EUartPort;
import com.pax.dal.entity.KeyInfo;
import com.pax.dal.entity.RSAKeyInfo;
import com.pax.dal.entity.RSAPinKey;
import com.pax.dal.entity.RSARecoverInfo;
import com.pax.dal.exceptions.PedDevException;

import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * Final class, so none of these SP methods can be overridden. No method checks pedDevice before
 * using it, so the handle passed to the constructor must be usable from the first call.
 */
public final class PedAdapter implements SPIPed {
    /**
     * Set once in the constructor and public, so other code can reach the raw device directly.
     * Every method copies it into a local named pedDevice first and then calls only that local.
     */
    public final IPed pedDevice;

    /**
     * Stores the handle without any check. A null handle is accepted here and only shows up as a
     * NullPointerException on the first device call.
     */
    public PedAdapter(IPed pedDevice) {
        this.pedDevice = pedDevice;
    }

    /**
     * Forwards the flag and the message unchanged. The parameter log line uses string
     * concatenation, so a null message is written to the log as the text "null" instead of failing
     * before the device call.
     */
    @Override
    public final void showInputBoxSP(boolean show, String message) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        // The start line is written before the try. It therefore appears in the log even when the
        // device call that follows fails, and the error entry from the catch comes after it.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ShowInputBox started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ShowInputBox Param sent by user: " + " flag: " + show + " title: " + message, null);

        try {
            pedDevice.showInputBox(show, message);
        } catch (PedDevException e) {
            // printStackTrace writes the device exception to standard error. The log then gets a
            // new Exception holding only the message, so the file log keeps this method's label
            // and the device text but not the device's own stack trace.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ShowInputBox", new Exception(e.getMessage()));
            // The SPPedException is built only from the error code passed through
            // PedEnumMapper.toPedReturns, and the PedDevException is not attached to it. Only
            // PedDevException is caught, so a runtime exception from the device call or from
            // logging reaches the caller unchanged.
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Unlike the other methods, this one neither logs nor catches anything. Each call wraps the
     * same device in a new PedPinWrapper and hands it the listener, so how the listener is
     * attached is decided entirely inside PedPinWrapper.registerPinListener.
     */
    @Override
    public final void setInputPinListenerSP(final SPIPedInputPinListener listener) {
        IPed pedDevice = this.pedDevice;
        new PedPinWrapper(pedDevice).registerPinListener(listener);
    }

    /**
     * Takes no parameters, so only the start line is logged before cancelInput is forwarded to the
     * device.
     */
    @Override
    public final void cancelInputSP() throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CancelInput started", null);

        try {
            pedDevice.cancelInput();
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CancelInput", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Returns the device's version string exactly as getVersion gives it, with no check for null
     * or empty text.
     */
    @Override
    public final String getVersionSP() throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetVersion started", null);

        try {
            return pedDevice.getVersion();
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetVersion", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Returns the boolean from erase directly. A caller can therefore see two kinds of failure:
     * false returned by the device, or an SPPedException when the device throws.
     */
    @Override
    public final boolean eraseSP() throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase started", null);

        try {
            return pedDevice.erase();
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "Erase", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The byte type goes to setKeyboard unchanged. LogHelper.log is the helper this class uses for
     * single numeric parameters, here with the "type: " label.
     */
    @Override
    public final void setKeyboardSP(byte type) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboard started", null);
        LogHelper.log("SetKeyboard Param sent by user:  type: ", type, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            pedDevice.setKeyboard(type);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboard", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The enum is reduced to two outcomes: CLEAR_ALL maps to EFuncKeyMode.CLEAR_ALL and any other
     * value, including null, maps to CLEAR_LAST. The test uses ==, so a null argument does not
     * throw. No parameter line is logged for this overload.
     */
    @Override
    public final void setFunctionKeySP(EFuncKeyModeSP funcKeyModeSP) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetFunctionKey started", null);

        try {
            pedDevice.setFunctionKey(funcKeyModeSP == EFuncKeyModeSP.CLEAR_ALL ? EFuncKeyMode.CLEAR_ALL : EFuncKeyMode.CLEAR_LAST);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetFunctionKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Sends the raw key byte to the device's byte overload of setFunctionKey. Both overloads write
     * the same "SetFunctionKey started" line, so only this overload's extra ucKey line tells them
     * apart in the log.
     */
    @Override
    public final void setFunctionKeySP(byte ucKey) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetFunctionKey started", null);
        LogHelper.log("SetFunctionKey Param sent by user:  ucKey: ", ucKey, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            pedDevice.setFunctionKey(ucKey);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetFunctionKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * ePedKeyTypeSP and eCheckModeSP must not be null, because their name() is called while the
     * log text is built, and that throws before the device is reached. The two indexes and both
     * arrays are passed through unchanged.
     */
    @Override
    public final void writeKeyVarSP(EPedKeyTypeSP ePedKeyTypeSP, byte srcKeyIndex, byte destkeyIndex, byte[] xorData, ECheckModeSP eCheckModeSP, byte[] checkBuf) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteKeyVar started", null);

        // The nested calls are evaluated from the inside out. The StringBuilder with the key type
        // and both indexes is built first, ByteArrayFormatter adds xorData and the next label, and
        // ByteArrayLogger.logBytes receives checkBuf together with that builder and writes the
        // line.
        ByteArrayLogger.logBytes(checkBuf, ByteArrayFormatter.appendByteArray(xorData,
                new StringBuilder("WriteKeyVar Param sent by user:  ePedKeyTypeSP: ").append(ePedKeyTypeSP.name())
                        .append(" srcKeyIndex: ").append(srcKeyIndex)
                        .append(" destKeyIndex: ").append(destkeyIndex)
                        .append(" xorData: "), " eCheckModeSP: ").append(eCheckModeSP.name()).append(" checkBuf: "),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            // Only the two enums are converted, both through PedEnumMapper. The argument order
            // follows the SP signature exactly, so the source index stays first and the
            // destination index second.
            pedDevice.writeKeyVar(PedEnumMapper.toPedKeyType(ePedKeyTypeSP), srcKeyIndex, destkeyIndex, xorData, PedEnumMapper.toCheckMode(eCheckModeSP), checkBuf);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteKeyVar", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Takes two key types. The first, with srcKeyIndex, names the source key, and the second,
     * ePedKeyTypeSP1 with destkeyIndex, names the key being written. Both go through
     * PedEnumMapper.toPedKeyType separately. All four enums have name() called while logging, so
     * none may be null.
     */
    @Override
    public final void writeKeyExSP(EPedKeyTypeSP ePedKeyTypeSP, byte srcKeyIndex, EPedKeyTypeSP ePedKeyTypeSP1, byte destkeyIndex, byte[] destKeyValue, ECheckModeSP eCheckModeSP, byte[] checkBuf, byte[] keyVarIn, byte keyVarMode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteKeyEx started", null);

        // the key value itself is masked in the log
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(keyVarIn,
                        ByteArrayFormatter.appendByteArray(checkBuf,
                                new StringBuilder("WriteKeyEx Param sent by user:  ePedKeyTypeSP: ").append(ePedKeyTypeSP.name())
                                        .append(" srcKeyIndex: ").append(srcKeyIndex)
                                        .append(" ePedKeyTypeSP1: ").append(ePedKeyTypeSP1.name())
                                        .append(" destkeyIndex: ").append(destkeyIndex)
                                        .append(" destKeyValue: ").append("***")
                                        .append(" eCheckModeSP: ").append(eCheckModeSP.name())
                                        .append(" checkBuf: "), " keyVarIn: "), " keyVarMode: ", keyVarMode), null);

        try {
            // The argument order mirrors the SP signature one to one. Swapping which key type goes
            // through which toPedKeyType call would write the key under the wrong type without any
            // error from this class.
            pedDevice.writeKeyEx(
                    PedEnumMapper.toPedKeyType(ePedKeyTypeSP),
                    srcKeyIndex,
                    PedEnumMapper.toPedKeyType(ePedKeyTypeSP1),
                    destkeyIndex,
                    destKeyValue,
                    PedEnumMapper.toCheckMode(eCheckModeSP),
                    checkBuf,
                    keyVarIn,
                    keyVarMode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteKeyEx", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The mode byte goes unchanged to eraseKeyEx. Its meaning is defined by the device; this class
     * only logs it and forwards it.
     */
    @Override
    public final void eraseKeyExSP(byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKeyEx started", null);
        LogHelper.log("EraseKeyEx Param sent by user:  mode: ", mode, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            pedDevice.eraseKeyEx(mode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKeyEx", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Same flow as writeKeyExSP without the key variant fields. The two key types are appended to
     * the log as objects, so a null type is logged as "null" here, but eCheckModeSP.name() still
     * throws on null.
     */
    @Override
    public final void writeKeySP(EPedKeyTypeSP ePedKeyTypeSP, byte srcKeyIndex, EPedKeyTypeSP ePedKeyTypeSP1, byte destkeyIndex, byte[] destKeyValue, ECheckModeSP eCheckModeSP, byte[] checkBuf) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteKey started", null);

        // the key value itself is masked in the log
        ByteArrayLogger.logBytes(checkBuf,
                new StringBuilder("WriteKey Param sent by user:  ePedKeyTypeSP: ").append(ePedKeyTypeSP)
                        .append(" srcKeyIndex: ").append(srcKeyIndex)
                        .append(" ePedKeyTypeSP1: ").append(ePedKeyTypeSP1)
                        .append(" destkeyIndex: ").append(destkeyIndex)
                        .append(" destKeyValue: ").append("***")
                        .append(" eCheckModeSP: ").append(eCheckModeSP.name()).append(" checkBuf: "),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            // Converts both key types and the check mode before the call. destKeyValue reaches the
            // device as given even though the log shows only a mask.
            pedDevice.writeKey(
                    PedEnumMapper.toPedKeyType(ePedKeyTypeSP),
                    srcKeyIndex,
                    PedEnumMapper.toPedKeyType(ePedKeyTypeSP1),
                    destkeyIndex,
                    destKeyValue,
                    PedEnumMapper.toCheckMode(eCheckModeSP),
                    checkBuf
            );
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Every parameter is already in the device's own form, so nothing is mapped. keyInfo and
     * keyBlock are written to the log as arrays, not masked.
     */
    @Override
    public final void writeCipherKeySP(byte srcKeyType, byte srcKeyIndex, byte[] keyInfo, byte[] keyBlock, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteCipherKey started", null);

        // ConcatHelper builds the prefix with both byte values, ByteArrayFormatter appends keyInfo
        // and the next label, and ByteArrayIntFormatter appends keyBlock followed by the mode byte
        // under its label.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(keyBlock,
                        ByteArrayFormatter.appendByteArray(keyInfo,
                                ConcatHelper.concatenate("WriteCipherKey Param sent by user:  srcKeyType: ", srcKeyType,
                                        " srcKeyIndex: ", srcKeyIndex, " keyInfo: "), " keyBlock: "), " mode: ", mode), null);

        try {
            pedDevice.writeCipherKey(srcKeyType, srcKeyIndex, keyInfo, keyBlock, mode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteCipherKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * mode must not be null: mode.name() is called in the log line, and a switch on a null enum
     * throws NullPointerException. Five MAC modes are mapped by matching constant name.
     */
    @Override
    public final byte[] getMacSP(byte keyIndex, byte[] dataIn, EPedMacModeSP mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        // Declared outside the try and filled by the switch. The device call receives this local,
        // never the SP enum itself.
        EPedMacMode ePedMacMode = null;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetMac started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayFormatter.appendByteArray(dataIn,
                        StringBuilderUtil.buildString("GetMac Param sent by user:  keyIndex: ", " dataIn: ", keyIndex), " mode: ")
                        .append(mode.name()).toString(), null);

        try {
            // Each case breaks, so the order of the cases (MODE_05 listed before MODE_03) has no
            // effect. For example, EPedMacModeSP.MODE_02 gives EPedMacMode.MODE_02.
            switch (mode) {
                case MODE_00:
                    ePedMacMode = EPedMacMode.MODE_00;
                    break;
                case MODE_01:
                    ePedMacMode = EPedMacMode.MODE_01;
                    break;
                case MODE_02:
                    ePedMacMode = EPedMacMode.MODE_02;
                    break;
                case MODE_05:
                    ePedMacMode = EPedMacMode.MODE_05;
                    break;
                case MODE_03:
                    ePedMacMode = EPedMacMode.MODE_03;
                    break;
                default:
                    break;
            }

            // The MAC bytes from the device are returned as they are, with no length check or
            // copy.
            return pedDevice.getMac(keyIndex, dataIn, ePedMacMode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetMac", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Enum overload with no parameter log line. The nine DUKPT MAC modes map by name, for example
     * MODE_21 to EDUKPTMacMode.MODE_21. The device result goes straight into
     * PedEnumMapper.toDukptResult.
     */
    @Override
    public final SPDUKPTResult getDUKPTMacSP(byte groupIndex, byte[] dataIn, EDUKPTMacModeSP mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac started", null);

        try {
            // The mapping is done inside the try, so a NullPointerException from switching on a
            // null mode is not caught here. Only PedDevException is turned into SPPedException.
            EDUKPTMacMode eDUKPTMacMode = null;

            switch (mode) {
                case MODE_00:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_00;
                    break;
                case MODE_01:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_01;
                    break;
                case MODE_02:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_02;
                    break;
                case MODE_20:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_20;
                    break;
                case MODE_21:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_21;
                    break;
                case MODE_22:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_22;
                    break;
                case MODE_40:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_40;
                    break;
                case MODE_41:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_41;
                    break;
                case MODE_42:
                    eDUKPTMacMode = EDUKPTMacMode.MODE_42;
                    break;
                default:
                    break;
            }

            // Calls the enum overload of getDUKPTMac. The result is converted by
            // PedEnumMapper.toDukptResult, not returned as a device object.
            final DUKPTResult dukptMac = pedDevice.getDUKPTMac(groupIndex, dataIn, eDUKPTMacMode);

            return PedEnumMapper.toDukptResult(dukptMac);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Byte overload: mode reaches the device unconverted. If getDUKPTMac returns null, the call is
     * logged as an error entry and null is returned, so callers of this overload must handle a
     * null result.
     */
    @Override
    public final SPDUKPTResult getDUKPTMacSP(byte groupIndex, byte[] dataIn, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(dataIn,
                        StringBuilderUtil.buildString("GetDUKPTMac Param sent by user:  groupIndex: ", " dataIn: ", groupIndex), " mode: ", mode),
                null);

        try {
            final DUKPTResult dukptMac = pedDevice.getDUKPTMac(groupIndex, dataIn, mode);

            // Reports a null result through the error channel of the logger but returns normally.
            // No SPPedException is thrown for this case.
            if (dukptMac == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac", new Exception("The manufacturer's method called returned null: getDUKPTMac"));
                return null;
            }

            return PedEnumMapper.toDukptResult(dukptMac);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTMac", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The device expects the PIN length setting as a String. It is passed unchanged, together with
     * timeoutMs, and no parameter line is logged for this overload.
     */
    @Override
    public final SPDUKPTResult getDUKPTPinSP(byte keyIndex, String expPinLen, byte[] dataIn, EDUKPTPinModeSP mode, int timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTPin started", null);

        try {
            EDUKPTPinMode eDUKPTPinMode = null;

            // Ten modes are mapped: five base formats and their _INC variants. The suffix is kept,
            // so EDUKPTPinModeSP.ISO9564_0_INC becomes EDUKPTPinMode.ISO9564_0_INC, not ISO9564_0.
            switch (mode) {
                case ISO9564_0:
                    eDUKPTPinMode = EDUKPTPinMode.ISO9564_0;
                    break;
                case ISO9564_1:
                    eDUKPTPinMode = EDUKPTPinMode.ISO9564_1;
                    break;

                case ISO9564_2:
                    eDUKPTPinMode = EDUKPTPinMode.ISO9564_2;
                    break;

                case HKEPS:
                    eDUKPTPinMode = EDUKPTPinMode.HKEPS;
                    break;
                case AS2805:
                    eDUKPTPinMode = EDUKPTPinMode.AS2805;
                    break;

                case ISO9564_0_INC:
                    eDUKPTPinMode = EDUKPTPinMode.ISO9564_0_INC;
                    break;
                case ISO9564_1_INC:
                    eDUKPTPinMode = EDUKPTPinMode.ISO9564_1_INC;
                    break;

                case ISO9564_2_INC:
                    eDUKPTPinMode = EDUKPTPinMode.ISO9564_2_INC;
                    break;

                case HKEPS_INC:
                    eDUKPTPinMode = EDUKPTPinMode.HKEPS_INC;
                    break;

                case AS2805_INC:
                    eDUKPTPinMode = EDUKPTPinMode.AS2805_INC;
                    break;
                default:
                    break;
            }

            // The key index is passed first, then the PIN length text, the data, the mapped mode
            // and the timeout, in the same order as the SP signature.
            final DUKPTResult dukptPin = pedDevice.getDUKPTPin(keyIndex, expPinLen, dataIn, eDUKPTPinMode, timeoutMs);

            return PedEnumMapper.toDukptResult(dukptPin);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The algorithm goes through PedEnumMapper.toAlgorithmType, while mode stays a raw byte. The
     * log line labels keyIndex as groupIndex, so look for that label when tracing this call.
     */
    @Override
    public final SPDUKPTResult getAesDUKPTMacSP(byte keyIndex, byte[] dataIn, EAlgorithmTypeSP algorithm, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTMac started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayFormatter.appendByteArray(dataIn,
                        StringBuilderUtil.buildString("GetAesDUKPTMac Param sent by user:  groupIndex: ", " dataIn: ", keyIndex), " eAlgorithmTypeSP: ")
                        .append(algorithm.name()).append(" mode: ").append(mode).toString(), null);

        try {
            // The call returns either a DUKPTResult or null. Null is logged and passed back to the
            // caller; a non-null result is converted.
            final DUKPTResult dukptMac = pedDevice.getAesDUKPTMac(keyIndex, dataIn, PedEnumMapper.toAlgorithmType(algorithm), mode);

            if (dukptMac == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTMac", new Exception("The manufacturer's method called returned null: getAesDUKPTMac"));
                return null;
            }

            return PedEnumMapper.toDukptResult(dukptMac);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTMac", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The timeout here is a long, unlike the int timeouts in the other PIN overloads. dataIn is
     * masked in the parameter line.
     */
    @Override
    public final SPDUKPTResult getAesDUKPTPinSP(byte keyIndex, String expPinLen, byte[] dataIn, EAlgorithmTypeSP algorithmSP, byte mode, long timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTPin started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                new StringBuilder("GetAesDUKPTPin Param sent by user:  groupIndex: ").append(keyIndex)
                        .append(" exPinLen: ").append(expPinLen).append(" dataIn: ").append("***")
                        .append(" eAlgorithmTypeSP: ")
                        .append(algorithmSP.name()).append(" mode: ").append(mode)
                        .append(" timeoutMs: ").append(timeoutMs).toString(), null);

        try {
            // Argument order: key index, PIN length text, data, mapped algorithm, raw mode byte,
            // timeout.
            final DUKPTResult dukptPin = pedDevice.getAesDUKPTPin(keyIndex, expPinLen, dataIn, PedEnumMapper.toAlgorithmType(algorithmSP), mode, timeoutMs);

            // For a null result this branch passes null as the exception argument, so the entry is
            // written without an error attached. The method still returns null.
            if (dukptPin == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTPin ", null);
                return null;
            }

            return PedEnumMapper.toDukptResult(dukptPin);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Forwards the private key slot, the public key slot, the modulus length in bits as a short,
     * and the exponent type byte. The log is built by ConcatHelper for the two indexes and then
     * extended with the other two values.
     */
    @Override
    public final void genRSAKeySP(byte pvtKeyIdx, byte pubKeyIdx, short modLenBit, byte pubExpType) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GenRSAKey started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ConcatHelper.concatenate("GenRSAKey Param sent by user:  pvtKeyIdx: ", pvtKeyIdx, " pubKeyIdx: ", pubKeyIdx, " modLenBit: ")
                        .append(modLenBit).append(" pubExpType: ").append(pubExpType).toString(), null);

        try {
            pedDevice.genRSAKey(pvtKeyIdx, pubKeyIdx, modLenBit, pubExpType);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GenRSAKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * sprsaKeyInfo must not be null, because its getters are called while the log text is built,
     * before any device call.
     */
    @Override
    public final void writeRSAKeySP(byte rsaKeyIndex, SPRSAKeyInfo sprsaKeyInfo) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteRSAKey started", null);

        // the exponent may be a private one, so it is masked in the log
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                StringBuilderUtil.buildString("WriteRSAKey Param sent by user:  rsaKeyIndex: ", " sprsaKeyInfo: {  getKeyInfoSP: ", rsaKeyIndex)
                        .append(Arrays.toString(sprsaKeyInfo.getKeyInfoSP()))
                        .append(" getExponentSP: ").append("***")
                        .append(" getExponentLenSP: ").append(sprsaKeyInfo.getExponentLenSP())
                        .append(" getModulusSP: ").append(Arrays.toString(sprsaKeyInfo.getModulusSP()))
                        .append(" getModulusSP: ").append(sprsaKeyInfo.getModulusLenSP())
                        .append(" } ").toString(), null);

        try {
            // A new device RSAKeyInfo is filled field by field: key info, exponent, exponent
            // length, modulus, modulus length. The arrays are handed over as references from the
            // SP object.
            RSAKeyInfo rsaKeyInfo = new RSAKeyInfo();
            rsaKeyInfo.setKeyInfo(sprsaKeyInfo.getKeyInfoSP());
            rsaKeyInfo.setExponent(sprsaKeyInfo.getExponentSP());
            rsaKeyInfo.setExponentLen(sprsaKeyInfo.getExponentLenSP());
            rsaKeyInfo.setModulus(sprsaKeyInfo.getModulusSP());
            rsaKeyInfo.setModulusLen(sprsaKeyInfo.getModulusLenSP());

            // Only after all five fields are set is the key written to the device slot given by
            // rsaKeyIndex.
            pedDevice.writeRSAKey(rsaKeyIndex, rsaKeyInfo);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteRSAKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Reads the key from one slot and copies the same five fields back into a new SPRSAKeyInfo.
     * Null from the device gives null to the caller after an error log entry.
     */
    @Override
    public final SPRSAKeyInfo readRSAKeySP(byte rsaKeyIndex) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadRSAKey started", null);

        LogHelper.log("ReadRSAKey Param sent by user:  rsaKeyIndex: ", rsaKeyIndex, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            final RSAKeyInfo readRsaKeyInfo = pedDevice.readRSAKey(rsaKeyIndex);

            if (readRsaKeyInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadRSAKey", new Exception("The manufacturer's method called returned null: readRSAKey"));
                return null;
            }

            // Field-by-field copy in the reverse direction of writeRSAKeySP, so a key read here
            // can be passed straight back to writeRSAKeySP.
            SPRSAKeyInfo sprsaKeyInfo = new SPRSAKeyInfo();

            sprsaKeyInfo.setKeyInfoSP(readRsaKeyInfo.getKeyInfo());
            sprsaKeyInfo.setExponentSP(readRsaKeyInfo.getExponent());
            sprsaKeyInfo.setExponentLenSP(readRsaKeyInfo.getExponentLen());
            sprsaKeyInfo.setModulusSP(readRsaKeyInfo.getModulus());
            sprsaKeyInfo.setModulusLenSP(readRsaKeyInfo.getModulusLen());

            return sprsaKeyInfo;
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadRSAKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Runs the device's RSARecover on dataIn with the key in slot rsaKeyIndex. Only the key info
     * and data fields are copied into the SP result object.
     */
    @Override
    public final SPRSARecoverInfo RSARecoverSP(byte rsaKeyIndex, byte[] dataIn) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "RSARecover started", null);

        ByteArrayLogger.logBytes(dataIn,
                StringBuilderUtil.buildString("RSARecover Param sent by user:  rsaKeyIndex: ", " dataIn: ", rsaKeyIndex),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            final RSARecoverInfo rsaRecoverInfo = pedDevice.RSARecover(rsaKeyIndex, dataIn);

            if (rsaRecoverInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "RSARecover", new Exception("The manufacturer's method called returned null: RSARecover"));
                return null;
            }

            // The SP result holds just the two fields the device object exposes here; nothing else
            // is computed.
            SPRSARecoverInfo sprsaRecoverInfo = new SPRSARecoverInfo();
            sprsaRecoverInfo.setKeyInfoSP(rsaRecoverInfo.getKeyInfo());
            sprsaRecoverInfo.setDataSP(rsaRecoverInfo.getData());

            return sprsaRecoverInfo;
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "RSARecover", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Forwards to the device's paxCARecover with the key index, the byte that selects between key
     * sides, and the input data. The returned bytes are passed back unchanged.
     */
    @Override
    public final byte[] CARecoverSP(byte keyIndex, byte pvPukSelect, byte[] dataIn) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CARecover started", null);

        ByteArrayLogger.logBytes(dataIn,
                ConcatHelper.concatenate("CARecover Param sent by user: keyIndex: ", keyIndex, " pvPukSelect: ", pvPukSelect, " dataIn: "),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            return pedDevice.paxCARecover(keyIndex, pvPukSelect, dataIn);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CARecover", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Reads from the device's readPaxCA at the given index and returns the bytes as they are, so
     * null or empty results reach the caller unchanged.
     */
    @Override
    public final byte[] readCASP(byte index) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadCA started", null);
        LogHelper.log("ReadCA Param sent by user:  index: ", index, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            return pedDevice.readPaxCA(index);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadCA", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The distinguished name string is appended to the log as is. The CSR text returned by genCSR
     * is passed straight back.
     */
    @Override
    public final String genCSRSP(byte pubKeyIndex, byte pvkKeyIndex, String dn) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GenCSR started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ConcatHelper.concatenate("GenCSR Param sent by user:  pubKeyIndex: ", pubKeyIndex, " pvkKeyIndex: ", pvkKeyIndex, " dn: ")
                        .append(dn).toString(), null);

        try {
            return pedDevice.genCSR(pubKeyIndex, pvkKeyIndex, dn);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GenCSR", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Starts PIN entry on the device with the PIN length text, a long timeout and a mode byte. The
     * method returns nothing; any result has to come through other calls, such as the listener or
     * the pinEnd methods.
     */
    @Override
    public final void inputPinSP(String expPinLen, long timeoutMs, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "InputPin started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "InputPin Param sent by user: " +
                " expPinLen: " + expPinLen +
                " timeoutMs: " + timeoutMs +
                " mode: " + mode, null);

        try {
            pedDevice.inputPin(expPinLen, timeoutMs, mode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "InputPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * StringLogHelper is used here because the parameter is a String. The amount text reaches
     * setAmount unchanged.
     */
    @Override
    public final void setAmountSP(String amount) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetAmount started", null);
        StringLogHelper.log("SetAmount Param sent by user:  amount: ", amount, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            pedDevice.setAmount(amount);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetAmount", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * No try block and no throws clause: the device's setPort declares no PedDevException here, so
     * failures can only show up as runtime exceptions. eUartPortSP must not be null, because its
     * name() is logged and it is switched on.
     */
    @Override
    public final void setPortSP(EUartPortSP eUartPortSP) {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetPort started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetPort Param sent by user: " + " eUartPortSP: " + eUartPortSP.name(), null);

        // COM1 is the starting value. EUartPortSP.COM1, which has no case of its own, and any
        // other constant not listed below reach the device as COM1, while for example WIFI becomes
        // EUartPort.WIFI.
        EUartPort eUartPort = EUartPort.COM1;

        switch (eUartPortSP) {
            case COM2:
                eUartPort = EUartPort.COM2;
                break;
            case COM19:
                eUartPort = EUartPort.COM19;
                break;
            case MODEM:
                eUartPort = EUartPort.MODEM;
                break;
            case PINPAD:
                eUartPort = EUartPort.PINPAD;
                break;
            case USBDEV:
                eUartPort = EUartPort.USBDEV;
                break;
            case FTDIUSB:
                eUartPort = EUartPort.FTDIUSB;
                break;
            case USBCCID:
                eUartPort = EUartPort.USBCCID;
                break;
            case USBHOST:
                eUartPort = EUartPort.USBHOST;
                break;
            case USBCOM10:
                eUartPort = EUartPort.USBCOM10;
                break;
            case USBCOM30:
                eUartPort = EUartPort.USBCOM30;
                break;
            case USBDEV50:
                eUartPort = EUartPort.USBDEV50;
                break;
            case WIRELESS:
                eUartPort = EUartPort.WIRELESS;
                break;
            case WIFI:
                eUartPort = EUartPort.WIFI;
                break;
            default:
                break;
        }

        // The port is applied even when the mapping fell through to COM1, so this call never
        // leaves the port unchanged.
        pedDevice.setPort(eUartPort);
    }

    /**
     * Returns the serial number string from getSN without any change.
     */
    @Override
    public final String getSnSP() throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetSn started", null);

        try {
            return pedDevice.getSN();
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetSn", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The key type and key index bytes are forwarded as they are. Unlike most methods in this
     * class, a null device result does not become null here.
     */
    @Override
    public final SPKeyInfo querySPKeyInfoSP(byte keyType, byte keyId) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "QuerySPKeyInfo started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                MessageFormatter.format("QuerySPKeyInfo Param sent by user:  keyType: ", keyType, " keyIndex: ", keyId), null);

        try {
            // The device returns a KeyInfo object, which is then copied into a new SPKeyInfo field
            // by field: index, length, type, KSN and KCV.
            final KeyInfo keyInfoPaxObj = pedDevice.queryKeyInfo(keyType, keyId);

            if (keyInfoPaxObj == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "QuerySPKeyInfo", new Exception("The manufacturer's method called returned null: queryKeyInfo"));
                // Returns a new, empty SPKeyInfo instead of null, so callers never get null from
                // this method. They have to tell "no key info" apart by the empty fields.
                return new SPKeyInfo();
            }

            final SPKeyInfo spKeyInfoObj = new SPKeyInfo();

            spKeyInfoObj.setKeyIndexSP(keyInfoPaxObj.getKeyIndex());
            spKeyInfoObj.setKeyLenSP(keyInfoPaxObj.getKeyLen());
            spKeyInfoObj.setKeyTypeSP(keyInfoPaxObj.getKeyType());
            spKeyInfoObj.setKsnSP(keyInfoPaxObj.getKSN());
            spKeyInfoObj.setKcvSP(keyInfoPaxObj.getKCV());

            return spKeyInfoObj;
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "QuerySPKeyInfo", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Builds the byte code that eraseKey takes with a local switch over getPedkeyType, not through
     * PedEnumMapper. ePedKeyTypeSP must not be null, since name() is called in the log line and
     * the value is switched on.
     */
    @Override
    public final void eraseKeySP(EPedKeyTypeSP ePedKeyTypeSP, byte keyIndex) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKey started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKey Param sent by user: " + " ePedKeyTypeSP: " + ePedKeyTypeSP.name() + " keyIndex: " + keyIndex, null);

        byte type = 0;

        // Each case looks up the device constant with the same name. For example, SM4_TAK gives
        // EPedKeyType.SM4_TAK.getPedkeyType().
        switch (ePedKeyTypeSP) {
            case TMK:
                type = EPedKeyType.TMK.getPedkeyType();
                break;
            case TPK:
                type = EPedKeyType.TPK.getPedkeyType();
                break;
            case TAK:
                type = EPedKeyType.TAK.getPedkeyType();
                break;
            case TDK:
                type = EPedKeyType.TDK.getPedkeyType();
                break;
            case TLK:
                type = EPedKeyType.TLK.getPedkeyType();
                break;
            case TIK:
                type = EPedKeyType.TIK.getPedkeyType();
                break;
            case AES_TMK:
                type = EPedKeyType.AES_TMK.getPedkeyType();
                break;
            case AES_TPK:
                type = EPedKeyType.AES_TPK.getPedkeyType();
                break;
            case AES_TAK:
                type = EPedKeyType.AES_TAK.getPedkeyType();
                break;
            case AES_TLK:
                // AES_TLK is refused with EPedReturnsSP.DEPRECATED before any device call. This
                // throw is outside the try, so it skips the printStackTrace and error-log steps of
                // the catch.
                throw new SPPedException(EPedReturnsSP.DEPRECATED);
            case AES_TIK:
                type = EPedKeyType.AES_TIK.getPedkeyType();
                break;
            case TAESK:
                type = EPedKeyType.TAESK.getPedkeyType();
                break;
            case SM4_TMK:
                type = EPedKeyType.SM4_TMK.getPedkeyType();
                break;
            case SM4_TPK:
                type = EPedKeyType.SM4_TPK.getPedkeyType();
                break;
            case SM4_TAK:
                type = EPedKeyType.SM4_TAK.getPedkeyType();
                break;
            case SM4_TDK:
                type = EPedKeyType.SM4_TDK.getPedkeyType();
                break;
            case PPAD_TPK:
                type = EPedKeyType.PPAD_TPK.getPedkeyType();
                break;
            case SM2_PVT_KEY:
                type = EPedKeyType.SM2_PVT_KEY.getPedkeyType();
                break;
            case SM2_PUB_KEY:
                type = EPedKeyType.SM2_PUB_KEY.getPedkeyType();
                break;
            case AES_TCHDK:
                type = EPedKeyType.AES_TCHDK.getPedkeyType();
                break;
            default:
                break;
        }

        try {
            // The byte code chosen by the switch and the raw key index are the only values the
            // device receives.
            pedDevice.eraseKey(type, keyIndex);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "EraseKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Raw LinkedHashMap overload. Only the map's size is logged, so a null map throws at size()
     * before the device is reached. The byte array from setKeyBoardLayout is returned unchanged.
     */
    @Override
    public final byte[] setKeyBoardLayoutSP(boolean isOnce, LinkedHashMap linkedHashMap) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyBoardLayout started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyBoardLayout Param sent by user: " + " isOnce: " + isOnce + " linkedHashMap: " + linkedHashMap.size(), null);

        try {
            return pedDevice.setKeyBoardLayout(isOnce, linkedHashMap);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyBoardLayout", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * String overload: the layout text is not logged, only the start line. The result comes back
     * unchanged from the device.
     */
    @Override
    public final byte[] setKeyBoardLayoutSP(boolean isOnce, String layout) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyBoardLayout started", null);

        try {
            return pedDevice.setKeyBoardLayout(isOnce, layout);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyBoardLayout", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * BooleanLogHelper writes the single flag under the label "landscape: " before it goes to
     * setKeyboardLayoutLandscape.
     */
    @Override
    public final void setKeyboardLayoutLandscapeSP(boolean land) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardLayoutLandscape started", null);

        BooleanLogHelper.logMessage("SetKeyboardLayoutLandscape Param sent by user:  landscape: ", land, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            pedDevice.setKeyboardLayoutLandscape(land);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardLayoutLandscape", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    @Override
    public final boolean setKeyboardLightSP(boolean lightsOn) {
        return false;
    }

    /**
     * Same pattern as the landscape setter: one boolean, logged through BooleanLogHelper and
     * forwarded unchanged.
     */
    @Override
    public final void setKeyboardRandomSP(boolean isRandom) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardRandom started", null);

        BooleanLogHelper.logMessage("SetKeyboardRandom Param sent by user:  random: ", isRandom, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            pedDevice.setKeyboardRandom(isRandom);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyboardRandom", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The language byte is logged through LogHelper and forwarded unchanged to
     * setDoubleTapKeyboardLanguage.
     */
    @Override
    public final void setDoubleTapKeyboardLanguageSP(byte lang) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetDoubleTapKeyboardLanguage started", null);
        LogHelper.log("SetDoubleTapKeyboardLanguage Param sent by user:  language: ", lang, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            pedDevice.setDoubleTapKeyboardLanguage(lang);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetDoubleTapKeyboardLanguage", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Returns the device's keyboard type as an int, to be read together with setKeyBoardTypeSP,
     * which takes the same int form.
     */
    @Override
    public final int getKeyBoardTypeSP() throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetKeyBoardType started", null);
        try {
            return pedDevice.getKeyBoardType();
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetKeyBoardType", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The int type reaches setKeyBoardType unchanged. Its value range is whatever the device
     * accepts.
     */
    @Override
    public final void setKeyBoardTypeSP(int type) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyBoardType started", null);
        LogHelper.log("SetKeyBoardType Param sent by user:  type: ", type, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            pedDevice.setKeyBoardType(type);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetKeyBoardType", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Both intervals are in milliseconds and go to the device in the same order: the TPK interval
     * first, then the TAK interval.
     */
    @Override
    public final void setIntervalTimeSP(int tpkIntervalTimeMs, int takIntervalTimeMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetIntervalTime started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetIntervalTime Param sent by user: " + " tpkIntervalTimeMs: " + tpkIntervalTimeMs + " takIntervalTimeMs: " + takIntervalTimeMs, null);

        try {
            pedDevice.setIntervalTime(tpkIntervalTimeMs, takIntervalTimeMs);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetIntervalTime", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * key must not be null, because its getters are used in the log line. Arrays.toString prints
     * "null" for a null array, so null array fields do not stop logging.
     */
    @Override
    public final byte[] verifyCipherPinSP(byte slot, String expPinLen, SPRSAPinKey key, byte mode, int timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyCipherPin started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyCipherPin Param sent by user: " +
                " slot: " + slot +
                " expPinLen: " + expPinLen +
                " sprsaPinKey: { " +
                " getModulusLenSP: " + key.getModulusLenSP() +
                " getIccRandomSP: " + Arrays.toString(key.getIccRandomSP()) +
                " getModulusSP: " + Arrays.toString(key.getModulusSP()) +
                " getExponentSP: " + Arrays.toString(key.getExponentSP()) +
                " } " +
                " mode: " + mode +
                " timeout: " + timeoutMs, null);
        try {
            // The SP key is copied into a new RSAPinKey: exponent, modulus, modulus length and ICC
            // random. The verify call then gets the slot, the PIN length text, this key, the mode
            // and the timeout.
            RSAPinKey paxKey = new RSAPinKey();
            paxKey.setExponent(key.getExponentSP());
            paxKey.setModulus(key.getModulusSP());
            paxKey.setModulusLen(key.getModulusLenSP());
            paxKey.setIccRandom(key.getIccRandomSP());
            return pedDevice.verifyCipherPin(slot, expPinLen, paxKey, mode, timeoutMs);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyCipherPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * flags overload: it logs only the start line and then builds the same RSAPinKey copy as the
     * overload above. The extra int goes to the device's six-argument verifyCipherPin.
     */
    @Override
    public final byte[] verifyCipherPinSP(byte slot, String expPinLen, SPRSAPinKey key, byte mode, int timeoutMs, int flags) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyCipherPin started", null);
        try {
            RSAPinKey paxKey = new RSAPinKey();
            paxKey.setExponent(key.getExponentSP());
            paxKey.setModulus(key.getModulusSP());
            paxKey.setModulusLen(key.getModulusLenSP());
            paxKey.setIccRandom(key.getIccRandomSP());
            return pedDevice.verifyCipherPin(slot, expPinLen, paxKey, mode, timeoutMs, flags);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyCipherPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Forwards slot, PIN length text, mode and timeout to verifyPlainPin and returns its bytes
     * unchanged.
     */
    @Override
    public final byte[] verifyPlainPinSP(byte slot, String expPinLen, byte mode, int timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyPlainPin started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyPlainPin Param sent by user: " +
                " slot: " + slot +
                " expPinLen: " + expPinLen +
                " mode: " + mode +
                " timeoutMs: " + timeoutMs, null);
        try {
            return pedDevice.verifyPlainPin(slot, expPinLen, mode, timeoutMs);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyPlainPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Same as the overload above plus flags, but without a parameter log line.
     */
    @Override
    public final byte[] verifyPlainPinSP(byte slot, String expPinLen, byte mode, int timeoutMs, int flags) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyPlainPin started", null);
        try {
            return pedDevice.verifyPlainPin(slot, expPinLen, mode, timeoutMs, flags);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "VerifyPlainPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * eCryptOperateSP and eCryptOptSP must not be null, because both have name() called while
     * logging. The key index, IV and data are passed through unchanged.
     */
    @Override
    public final byte[] calcAesSP(byte keyIdx, byte[] initvector, byte[] datain, ECryptOperateSP eCryptOperateSP, ECryptOptSP eCryptOptSP) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        ECryptOpt eactualCryptOpt = null;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAes started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayFormatter.appendByteArray(datain,
                        ByteArrayFormatter.appendByteArray(initvector,
                                StringBuilderUtil.buildString("CalcAes Param sent by user: keyIdx ", " initvector:", keyIdx), " dataIn: "),
                        " eCryptOperateSP: ").append(eCryptOperateSP.name())
                        .append(" eCryptOptSP: ").append(eCryptOptSP.name()).toString(), null);

        try {
            // Two-way choice: DECRYPT gives ECryptOperate.DECRYPT and every other constant gives
            // ENCRYPT. The constant is on the left of ==, so the comparison itself cannot throw.
            ECryptOperate eactualCryptOperate = ECryptOperateSP.DECRYPT == eCryptOperateSP ? ECryptOperate.DECRYPT : ECryptOperate.ENCRYPT;

            // Four block modes map by name, for example CBC to ECryptOpt.CBC. The result is stored
            // in eactualCryptOpt, which was declared outside the try.
            switch (eCryptOptSP) {
                case CFB:
                    eactualCryptOpt = ECryptOpt.CFB;
                    break;
                case ECB:
                    eactualCryptOpt = ECryptOpt.ECB;
                    break;
                case OFB:
                    eactualCryptOpt = ECryptOpt.OFB;
                    break;
                case CBC:
                    eactualCryptOpt = ECryptOpt.CBC;
                    break;
                default:
                    break;
            }

            // The local holds the result only so it can be returned. No check or conversion is
            // applied to the output bytes.
            byte[] bytes = pedDevice.calcAes(keyIdx, initvector, datain, eactualCryptOperate, eactualCryptOpt);

            return bytes;

        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAes", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The log prefix puts the method name after "Param sent by user:", so this line reads
     * differently from the others when searching the log. The IV and dataIn are appended in that
     * order, followed by the algorithm name and the mode.
     */
    @Override
    public final SPDUKPTResult calcAesDUKPTDataSP(byte groupIndex, byte keyVarType, byte[] initializationVector, byte[] dataIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAesDUKPTData started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayFormatter.appendByteArray(dataIn,
                        ByteArrayFormatter.appendByteArray(initializationVector,
                                ConcatHelper.concatenate("Param sent by user: CalcAesDUKPTData ", groupIndex,
                                        " keyVarType: ", keyVarType, " initializationVector:"), " dataIn: "),
                        " eAlgorithmTypeSP: ").append(eAlgorithmTypeSP.name()).append(" mode: ").append(mode).toString(), null);
        try {
            // The algorithm goes through PedEnumMapper.toAlgorithmType, and keyVarType and mode
            // stay raw bytes. A null result is logged and returned as null.
            final DUKPTResult calcAesDUKPTDataDUKPTResult = pedDevice.calcAesDUKPTData(groupIndex, keyVarType, initializationVector, dataIn, PedEnumMapper.toAlgorithmType(eAlgorithmTypeSP), mode);

            if (calcAesDUKPTDataDUKPTResult == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAesDUKPTData", new Exception("The manufacturer's method called returned null: calcAesDUKPTData"));
                return null;
            }

            return PedEnumMapper.toDukptResult(calcAesDUKPTDataDUKPTResult);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcAesDUKPTData", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Enum overload: it logs only the start line. The key type is converted through PedEnumMapper,
     * while the check mode goes through the local switch below.
     */
    @Override
    public final void writeAesKeySP(EPedKeyTypeSP ePedKeyTypeSP, byte keyIndex1, byte keyIndex2, byte[] keyValue, EAesCheckModeSP eAesCheckModeSP, byte[] keyCheckValue) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        EAesCheckMode eAesCheckMode = null;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey started", null);
        try {
            // Converted inside the try before the check mode. A PedDevException can only come from
            // the device call, so any failure here propagates unwrapped.
            EPedKeyType ePedKeyType = PedEnumMapper.toPedKeyType(ePedKeyTypeSP);

            // Four check modes map by name, for example KCV_ENCRYPT_0 to
            // EAesCheckMode.KCV_ENCRYPT_0. eAesCheckModeSP must not be null, because switching on
            // a null enum throws NullPointerException.
            switch (eAesCheckModeSP) {
                case KCV_NONE:
                    eAesCheckMode = EAesCheckMode.KCV_NONE;
                    break;
                case KCV_ENCRYPT_0:
                    eAesCheckMode = EAesCheckMode.KCV_ENCRYPT_0;
                    break;
                case KCV_MAC_INPUT_DATA:
                    eAesCheckMode = EAesCheckMode.KCV_MAC_INPUT_DATA;
                    break;
                case KCV_ENCRYPT_FIX_DATA:
                    eAesCheckMode = EAesCheckMode.KCV_ENCRYPT_FIX_DATA;
                    break;
                default:
                    break;
            }

            pedDevice.writeAesKey(ePedKeyType, keyIndex1, keyIndex2, keyValue, eAesCheckMode, keyCheckValue);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Byte overload: the source and destination key types are raw bytes passed through as given.
     * Only the check mode is converted, and eAesCheckModeSP.name() is logged, so it must not be
     * null.
     */
    @Override
    public final void writeAesKeySP(byte keyType1, byte keyIndex1, byte keyType2, byte keyIndex2, byte[] keyValue, EAesCheckModeSP eAesCheckModeSP, byte[] keyCheckValue) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        EAesCheckMode eAesCheckMode = null;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey started", null);
        // the key value itself is masked in the log
        ByteArrayLogger.logBytes(keyCheckValue,
                ConcatHelper.concatenate("WriteAesKey Param sent by user:  srcKeyType: ", keyType1,
                                " srcKeyIndex: ", keyIndex1, " destKeyType: ")
                        .append(keyType2).append(" destKeyIndex: ").append(keyIndex2)
                        .append(" destKeyValue: ").append("***")
                        .append(" eAesCheckModeSP: ").append(eAesCheckModeSP.name()).append(" checkBuf: "),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            switch (eAesCheckModeSP) {
                case KCV_NONE:
                    eAesCheckMode = EAesCheckMode.KCV_NONE;
                    break;
                case KCV_ENCRYPT_0:
                    eAesCheckMode = EAesCheckMode.KCV_ENCRYPT_0;
                    break;
                case KCV_MAC_INPUT_DATA:
                    eAesCheckMode = EAesCheckMode.KCV_MAC_INPUT_DATA;
                    break;
                case KCV_ENCRYPT_FIX_DATA:
                    eAesCheckMode = EAesCheckMode.KCV_ENCRYPT_FIX_DATA;
                    break;
                default:
                    break;
            }

            // The device's byte overload of writeAesKey gets the source type and index, then the
            // destination type and index, then the key value, the mapped mode and the check value.
            pedDevice.writeAesKey(keyType1, keyIndex1, keyType2, keyIndex2, keyValue, eAesCheckMode, keyCheckValue);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesKey", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * keyData is masked in the log, while ksn is printed with Arrays.toString and checkData is
     * passed to ByteArrayLogger. checkMode stays a raw byte.
     */
    @Override
    public final void writeAesDUKPTTIKSP(byte groupIndex, byte srcKeyIndex, byte[] keyData, byte[] ksn, byte checkMode, byte[] checkData) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesDUKPTTIK started", null);
        // the key value itself is masked in the log
        ByteArrayLogger.logBytes(checkData,
                ConcatHelper.concatenate("WriteAesDUKPTTIK Param sent by user:  groupIndex: ", groupIndex,
                                " srcKeyIndex: ", srcKeyIndex, " keyValue: ")
                        .append("***").append(" ksn: ")
                        .append(Arrays.toString(ksn)).append(" checkMode: ").append(checkMode).append(" checkBuf: "),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            pedDevice.writeAesDUKPTTIK(groupIndex, srcKeyIndex, keyData, ksn, checkMode, checkData);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteAesDUKPTTIK", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Reads the current AES DUKPT KSN for a group. This class never advances the KSN itself; that
     * happens only when a caller invokes incAesDUKPTKsnSP.
     */
    @Override
    public final byte[] getAesDUKPTKsnSP(byte groupIndex) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTKsn started", null);
        LogHelper.log("GetAesDUKPTKsn Param sent by user:  groupIndex: ", groupIndex, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            return pedDevice.getAesDUKPTKsn(groupIndex);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetAesDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Asks the device to advance the AES DUKPT KSN of the group. Calling getAesDUKPTKsnSP before
     * and after shows the change, since this class keeps no copy of its own.
     */
    @Override
    public final void incAesDUKPTKsnSP(byte groupIndex) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncAesDUKPTKsn started", null);
        LogHelper.log("IncAesDUKPTKsn Param sent by user:  groupIndex: ", groupIndex, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            pedDevice.incAesDUKPTKsn(groupIndex);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncAesDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The TDES DUKPT counterpart of getAesDUKPTKsnSP. The parameter is named keyIndex, but the log
     * labels it groupIndex.
     */
    @Override
    public final byte[] getDUKPTKsnSP(byte keyIndex) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn started", null);
        LogHelper.log("GetDUKPTKsn Param sent by user:  groupIndex: ", keyIndex, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            return pedDevice.getDUKPTKsn(keyIndex);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Advances the TDES DUKPT KSN for the index. As with the AES pair, the caller decides when to
     * call this relative to getDUKPTKsnSP.
     */
    @Override
    public final void incDUKPTKsnSP(byte keyIndex) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncDUKPTKsn started", null);
        LogHelper.log("IncDUKPTKsn Param sent by user:  groupIndex: ", keyIndex, CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            pedDevice.incDUKPTKsn(keyIndex);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "IncDUKPTKsn", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The key block bytes are logged and forwarded unchanged. gak goes third to writeTR31Key and
     * appears in the log under the label dstKeyIndex.
     */
    @Override
    public final void writeTR31KeySP(byte tlKeyType, byte scrIndex, byte gak, byte[] TR31Block) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTR31Key started", null);
        ByteArrayLogger.logBytes(TR31Block,
                ConcatHelper.concatenate("WriteTR31Key Param sent by user:  srcKeyType: ", tlKeyType,
                                " srcKeyIndex: ", scrIndex, " dstKeyIndex: ")
                        .append(gak).append(" tr31KeyBlock: "),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);
        try {
            pedDevice.writeTR31Key(tlKeyType, scrIndex, gak, TR31Block);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTR31Key", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The encrypted TIK is masked in the log, while ksn and checkBuf are logged. The check mode
     * goes through PedEnumMapper.toCheckMode, so eCheckModeSP must not be null.
     */
    @Override
    public final void writeTIKSP(byte groupIndex, byte keyIndex, byte[] encTIK, byte[] ksn, ECheckModeSP eCheckModeSP, byte[] checkBuf) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK started", null);
        // the key value itself is masked in the log
        ByteArrayLogger.logBytes(checkBuf,
                ByteArrayFormatter.appendByteArray(ksn,
                        ConcatHelper.concatenate("WriteTIK Param sent by user:  groupIndex: ", groupIndex,
                                        " srcKeyIndex: ", keyIndex, " keyValue: ")
                                .append("***").append(" ksn: "), " eCheckModeSP: ")
                        .append(eCheckModeSP.name()).append(" checkBuf: "),
                CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            pedDevice.writeTIK(groupIndex, keyIndex, encTIK, ksn, PedEnumMapper.toCheckMode(eCheckModeSP), checkBuf);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Four-argument overload in which the key value is a single byte. There is no parameter log
     * line, and all four values go to the device's matching writeTIK overload.
     */
    @Override
    public final void writeTIKSP(byte keyType1, byte keyIndex1, byte keyValue, byte[] ksn) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK started", null);

        try {
            pedDevice.writeTIK(keyType1, keyIndex1, keyValue, ksn);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "WriteTIK", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * DECRYPT gives EPedDesMode.DECRYPT and any other constant gives ENCRYPT.
     * eEPedDesModeSP.name() is logged first, so null throws before the device call. The full
     * datain is printed with Arrays.toString.
     */
    @Override
    public final byte[] calcDesSP(byte keyIdx, byte[] datain, EPedDesModeSP eEPedDesModeSP) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDes started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDes Param sent by user: " + " keyIndex: " + keyIdx + " datain: " + Arrays.toString(datain) + " ePedDesModeSP: " + eEPedDesModeSP.name(), null);

        try {
            return pedDevice.calcDes(keyIdx, datain, eEPedDesModeSP == EPedDesModeSP.DECRYPT ? EPedDesMode.DECRYPT : EPedDesMode.ENCRYPT);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDes", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * IV overload: the mode is a raw byte and reaches calcDes unchanged. The log shows the IV,
     * then dataIn, then the mode.
     */
    @Override
    public final byte[] calcDesSP(byte keyIndex, byte[] initVector, byte[] dataIn, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDes started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(dataIn,
                        ByteArrayFormatter.appendByteArray(initVector,
                                StringBuilderUtil.buildString("CalcDes Param sent by user: keyIndex: ", " initvector: ", keyIndex), " dataIn: "),
                        " mode: ", mode), null);

        try {
            return pedDevice.calcDes(keyIndex, initVector, dataIn, mode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDes", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Logs csn, dataIn, initVector and mode in the same order they are passed to calcDesfireAuth,
     * after the two key indexes.
     */
    @Override
    public final byte[] calcDesfireAuthSP(byte keyIndex1, byte keyIndex2, byte[] csn, byte[] dataIn, byte[] initVector, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDesfireAuth started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(initVector,
                        ByteArrayFormatter.appendByteArray(dataIn,
                                ByteArrayFormatter.appendByteArray(csn,
                                        ConcatHelper.concatenate("CalcDesfireAuth Param sent by user: keyIndex1 ", keyIndex1,
                                                " keyIndex2: ", keyIndex2, " csn:"), " dataIn: "), " initVector: "),
                        " mode: ", mode), null);

        try {
            return pedDevice.calcDesfireAuth(keyIndex1, keyIndex2, csn, dataIn, initVector, mode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDesfireAuth", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Enum overload: there is no parameter log line. Four PIN block formats map by name, for
     * example HKEPS to EPinBlockMode.HKEPS. mode must not be null because it is switched on.
     */
    @Override
    public final byte[] getPinBlockSP(byte groupIndex, String expPinLen, byte[] dataIn, EPinBlockModeSP mode, int timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetPinBlock started", null);

        try {
            EPinBlockMode ePinBlockMode = null;

            switch (mode) {
                case ISO9564_0:
                    ePinBlockMode = EPinBlockMode.ISO9564_0;
                    break;
                case ISO9564_3:
                    ePinBlockMode = EPinBlockMode.ISO9564_3;
                    break;

                case ISO9564_1:
                    ePinBlockMode = EPinBlockMode.ISO9564_1;
                    break;
                case HKEPS:
                    ePinBlockMode = EPinBlockMode.HKEPS;
                    break;
                default:
                    break;
            }

            // The call passes the group index, PIN length text, data, mapped format and int
            // timeout, and the PIN block bytes are returned unchanged.
            return pedDevice.getPinBlock(groupIndex, expPinLen, dataIn, ePinBlockMode, timeoutMs);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetPinBlock", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Byte mode overload: dataIn is masked in the log, and mode reaches getPinBlock without
     * conversion.
     */
    @Override
    public final byte[] getPinBlockSP(byte keyIndex, String expPinLen, byte[] dataIn, byte mode, int timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetPinBlock started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetPinBlock Param sent by user: " +
                " keyIndex: " + keyIndex +
                " expPinLen: " + expPinLen +
                " dataIn: " + "***" +
                " mode: " + mode +
                " timeoutMs: " + timeoutMs, null);

        try {
            return pedDevice.getPinBlock(keyIndex, expPinLen, dataIn, mode, timeoutMs);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetPinBlock", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Same as the byte mode overload plus flags, but without a parameter log line.
     */
    @Override
    public final byte[] getPinBlockSP(byte keyIndex, String expPinLen, byte[] dataIn, byte mode, int timeoutMs, int flags) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetPinBlock started", null);

        try {
            return pedDevice.getPinBlock(keyIndex, expPinLen, dataIn, mode, timeoutMs, flags);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetPinBlock", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Passes the mode, the minimum and maximum length bytes and the timeout to inputStr, and
     * returns the entered text as the device gives it.
     */
    @Override
    public final String inputStrSP(byte modeSP, byte minlen, byte maxlen, int timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "InputStr started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "InputStr Param sent by user: " +
                " mode: " + modeSP +
                " min: " + minlen +
                " max: " + maxlen +
                " timeoutMs: " + timeoutMs, null);
        try {
            return pedDevice.inputStr(modeSP, minlen, maxlen, timeoutMs);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "InputStr", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The key type, key index and MAC mode are raw bytes. dataIn is logged in full through
     * ByteArrayIntFormatter, followed by the mode.
     */
    @Override
    public final byte[] keyCalcMacSP(byte keyType, byte keyIdx, byte[] datain, byte tagkCalcMACMode) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "KeyCalcMac started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(datain,
                        ConcatHelper.concatenate("KeyCalcMac Param sent by user:  keyType: ", keyType, " keyIndex: ", keyIdx, " dataIn: "),
                        " mode: ", tagkCalcMACMode), null);
        try {
            return pedDevice.keyCalcMac(keyType, keyIdx, datain, tagkCalcMACMode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "KeyCalcMac", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * eEDUKPTDesModeSP must not be null, because name() is logged and it is switched on. Four
     * modes map by name, for example CBC_DECRYPTION to EDUKPTDesMode.CBC_DECRYPTION.
     */
    @Override
    public final SPDUKPTResult calcDUKPTDesSP(byte groupIndex, byte keyVarType, byte[] initializationVector, byte[] dataIn, EDUKPTDesModeSP eEDUKPTDesModeSP) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTDes started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayFormatter.appendByteArray(dataIn,
                        ByteArrayFormatter.appendByteArray(initializationVector,
                                ConcatHelper.concatenate("CalcDUKPTDes Param sent by user: groupIndex: ", groupIndex,
                                        " keyVarType: ", keyVarType, " initializationVector: "), " dataIn: "),
                        " EDUKPTDesModeSP: ").append(eEDUKPTDesModeSP.name()).toString(), null);
        try {
            EDUKPTDesMode eActualDUKPTDesMode = null;

            switch (eEDUKPTDesModeSP) {
                case ECB_ENCRYPTION:
                    eActualDUKPTDesMode = EDUKPTDesMode.ECB_ENCRYPTION;
                    break;
                case ECB_DECRYPTION:
                    eActualDUKPTDesMode = EDUKPTDesMode.ECB_DECRYPTION;
                    break;
                case CBC_ENCRYPTION:
                    eActualDUKPTDesMode = EDUKPTDesMode.CBC_ENCRYPTION;
                    break;
                case CBC_DECRYPTION:
                    eActualDUKPTDesMode = EDUKPTDesMode.CBC_DECRYPTION;
                    break;
                default:
                    break;
            }

            // If the device returns null, an error entry is logged and null is returned. Otherwise
            // the result goes through PedEnumMapper.toDukptResult.
            final DUKPTResult calcDUKPTDesDUKPTResult = pedDevice.calcDUKPTDes(groupIndex, keyVarType, initializationVector, dataIn, eActualDUKPTDesMode);

            if (calcDUKPTDesDUKPTResult == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTDes", new Exception("The manufacturer's method called returned null: calcDUKPTDes"));
                return null;
            }

            return PedEnumMapper.toDukptResult(calcDUKPTDesDUKPTResult);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTDes", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Raw byte mode version of calcDUKPTDesSP. The group index, key variant type, IV, data and
     * mode all reach calcDUKPTData unchanged.
     */
    @Override
    public final SPDUKPTResult calcDUKPTDataSP(byte groupIndex, byte keyVarType, byte[] initializationVector, byte[] dataIn, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTData started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(dataIn,
                        ByteArrayFormatter.appendByteArray(initializationVector,
                                ConcatHelper.concatenate("CalcDUKPTData Param sent by user: groupIndex: ", groupIndex,
                                        " keyVarType: ", keyVarType, " initializationVector: "), " dataIn: "),
                        " mode: ", mode), null);
        try {
            final DUKPTResult calcDUKPTDataDUKPTResult = pedDevice.calcDUKPTData(groupIndex, keyVarType, initializationVector, dataIn, mode);
            if (calcDUKPTDataDUKPTResult == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTData", new Exception("The manufacturer's method called returned null: calcDUKPTData"));
                return null;
            }
            return PedEnumMapper.toDukptResult(calcDUKPTDataDUKPTResult);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcDUKPTData", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * All parameters are final and used only once. The key type goes through
     * PedEnumMapper.toPedKeyType, while checkMode and checkbuf reach getKCV unchanged.
     */
    @Override
    public final byte[] getKcvSP(final EPedKeyTypeSP ePedKeyTypeSP, final byte keyIdx, final byte checkMode, final byte[] checkbuf) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetKcv started", null);

        ByteArrayLogger.logBytes(checkbuf,
                new StringBuilder("GetKcv Param sent by user:  ePedKeyTypeSP: ").append(ePedKeyTypeSP.name())
                        .append(" keyIndex: ").append(keyIdx)
                        .append(" checkMode: ").append(checkMode)
                        .append(" checkBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPPed, null);

        try {
            return pedDevice.getKCV(PedEnumMapper.toPedKeyType(ePedKeyTypeSP), keyIdx, checkMode, checkbuf);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetKcv", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The key index and mode here are ints rather than bytes. The data bytes are logged in full
     * and passed on to calcHMAC.
     */
    @Override
    public final byte[] calcHMACSP(int keyIdx, byte[] data, int tagkCalcHMACMode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcHMAC started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ByteArrayIntFormatter.appendByteArray(data,
                        StringBuilderUtil.buildString("CalcHMAC Param sent by user: keyIndex: ", " dataIn: ", keyIdx),
                        " mode: ", tagkCalcHMACMode), null);

        try {
            return pedDevice.calcHMAC(keyIdx, data, tagkCalcHMACMode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "CalcHMAC", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * The key type, index and info type bytes are forwarded as given. The returned bytes come back
     * exactly as readKeyInfo provides them.
     */
    @Override
    public final byte[] readKeyInfoSP(byte keyType, byte keyIdx, byte infoType) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadKeyInfo started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                ConcatHelper.concatenate("ReadKeyInfo Param sent by user:  keyType: ", keyType, " keyIndex: ", keyIdx, " infoType: ")
                        .append(infoType).toString(), null);
        try {
            return pedDevice.readKeyInfo(keyType, keyIdx, infoType);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "ReadKeyInfo", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * dataIn is masked in the log. The device method is pinEndGetDukptPin, and a null result is
     * logged and returned as null.
     */
    @Override
    public final SPDUKPTResult pinEndGetDUKPTPinSP(byte groupIndex, byte[] dataIn, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetDUKPTPin started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                StringBuilderUtil.buildString("PinEndGetDUKPTPin Param sent by user:  groupIndex: ", " dataIn: ", groupIndex)
                        .append("***").append(" mode: ").append(mode).toString(), null);
        try {
            final DUKPTResult pinEndGetDUKPTPinDUKPTResult = pedDevice.pinEndGetDukptPin(groupIndex, dataIn, mode);

            if (pinEndGetDUKPTPinDUKPTResult == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetDUKPTPin", new Exception("The manufacturer's method called returned null: dukptResult"));
                return null;
            }

            return PedEnumMapper.toDukptResult(pinEndGetDUKPTPinDUKPTResult);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetDUKPTPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Like pinEndGetDUKPTPinSP, with the algorithm converted through
     * PedEnumMapper.toAlgorithmType. eAlgorithmTypeSP.name() is logged, so it must not be null.
     */
    @Override
    public final SPDUKPTResult pinEndGetAesDUKPTPinSP(byte groupIndex, byte[] dataIn, EAlgorithmTypeSP eAlgorithmTypeSP, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetAesDUKPTPin started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                StringBuilderUtil.buildString("PinEndGetAesDUKPTPin Param sent by user:  groupIndex: ", " dataIn: ", groupIndex)
                        .append("***").append(" eAlgorithmTypeSP: ").append(eAlgorithmTypeSP.name()).append(" mode: ").append(mode).toString(), null);
        try {
            final DUKPTResult dukptResult = pedDevice.pinEndGetAesDukptPin(groupIndex, dataIn, PedEnumMapper.toAlgorithmType(eAlgorithmTypeSP), mode);

            if (dukptResult == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetAesDUKPTPin", new Exception("The manufacturer's method called returned null: dukptResult"));
                return null;
            }

            return PedEnumMapper.toDukptResult(dukptResult);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetAesDUKPTPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Forwards the key index, the data and the mode byte to pinEndGetPinBlock. dataIn is masked in
     * the log, and the PIN block bytes are returned unchanged.
     */
    @Override
    public final byte[] pinEndGetPinBlockSP(byte keyIndex, byte[] dataIn, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetPinBlock started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                StringBuilderUtil.buildString("PinEndGetPinBlock Param sent by user:  keyIndex: ", " dataIn: ", keyIndex)
                        .append("***").append(" mode: ").append(mode).toString(), null);
        try {
            return pedDevice.pinEndGetPinBlock(keyIndex, dataIn, mode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndGetPinBlock", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * key must not be null, because its fields are logged before the copy. The labels in this log
     * line have no separating spaces, so the values run into the labels.
     */
    @Override
    public final byte[] pinEndVerifyCipherPinSP(byte slot, SPRSAPinKey key, byte mode) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndVerifyCipherPin started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                StringBuilderUtil.buildString("PinEndVerifyCipherPin Param sent by user:  slot: ", " sprsaPinKey: { getExponentSP:", slot)
                        .append(Arrays.toString(key.getExponentSP())).append("getIccRandomSP:")
                        .append(Arrays.toString(key.getIccRandomSP())).append("getModulusSP:")
                        .append(Arrays.toString(key.getModulusSP())).append("getModulusLenSP:").append(key.getModulusLenSP())
                        .append(" } mode: ").append(mode).toString(), null);

        try {
            // Same four-field copy into RSAPinKey as in verifyCipherPinSP. Here the device call
            // takes only the slot, the key and the mode.
            RSAPinKey paxKey = new RSAPinKey();
            paxKey.setExponent(key.getExponentSP());
            paxKey.setModulus(key.getModulusSP());
            paxKey.setModulusLen(key.getModulusLenSP());
            paxKey.setIccRandom(key.getIccRandomSP());
            return pedDevice.pinEndVerifyCipherPin(slot, paxKey, mode);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndVerifyCipherPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * appType is logged under the label "mode: " and then forwarded with the slot to
     * pinEndVerifyPlainPin.
     */
    @Override
    public final byte[] pinEndVerifyPlainPinSP(byte slot, byte appType) throws SPPedException {
        IPed pedDevice = this.pedDevice;

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndVerifyPlainPin started", null);

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed,
                MessageFormatter.format("PinEndVerifyPlainPin Param sent by user:  slot: ", slot, " mode: ", appType), null);

        try {
            return pedDevice.pinEndVerifyPlainPin(slot, appType);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "PinEndVerifyPlainPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }

    /**
     * Seven-argument overload with a bypass flag. dataIn, cardno and accountid are all masked in
     * the log, where the last two appear as msg1 and msg2.
     */
    @Override
    public final SPDUKPTResult getDUKPTPinSP(byte groupIndex, String expPinLen, byte[] dataIn, boolean enBypass, String cardno, String accountid, int timeoutMs) throws SPPedException {
        IPed pedDevice = this.pedDevice;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTPin started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTPin Param sent by user: " +
                " groupIndex: " + groupIndex +
                " expPinLen: " + expPinLen +
                " dataIn: " + "***" +
                " isByPass: " + enBypass +
                " msg1: " + "***" +
                " msg2: " + "***" +
                " timeoutMs: " + timeoutMs, null);
        try {
            // Argument order: group index, PIN length text, data, bypass flag, card number text,
            // account text, timeout. A null result is logged and returned as null.
            final DUKPTResult dukptPin = pedDevice.getDUKPTPin(groupIndex, expPinLen, dataIn, enBypass, cardno, accountid, timeoutMs);

            if (dukptPin == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTPin", new Exception("The manufacturer's method called returned null: getDUKPTPin"));
                return null;
            }

            return PedEnumMapper.toDukptResult(dukptPin);
        } catch (PedDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "GetDUKPTPin", new Exception(e.getMessage()));
            throw new SPPedException(PedEnumMapper.toPedReturns(e.getErrCode()));
        }
    }
}
