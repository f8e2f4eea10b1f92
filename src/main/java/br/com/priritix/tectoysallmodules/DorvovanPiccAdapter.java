/*
 * Adapts the SPIPicc contactless-card calls to the device engine returned by CalmezaAPIProxy,
 * always on the RF card slot. Each method checks its inputs, calls one engine part (card reader,
 * CPU card handler, M1 card handler, card emulation handler or LED driver), and treats a null
 * result or a listed negative status as failure. Most methods catch their own SPPiccException and
 * throw a fresh one with the same or a mapped code, and wrap any other exception as a generic
 * error. Detection and M1 value operations are passed to PiccDetector and M1Operations. openSP and
 * closeSP open and close the RF slot, and the card methods never open it themselves.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.EGenericsReturnsSP;
import br.com.calmeza.commmanager.enums.ECommManagerReturnsSP;
import br.com.calmeza.commmanager.enums.EUartPortSP;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.picc.SPApduRespInfo;
import br.com.calmeza.picc.SPIPicc;
import br.com.calmeza.picc.SPPiccCardInfo;
import br.com.calmeza.picc.SPPiccException;
import br.com.calmeza.picc.SPPiccPara;
import br.com.calmeza.picc.enums.EDetectModeSP;
import br.com.calmeza.picc.enums.EM1KeyTypeSP;
import br.com.calmeza.picc.enums.EM1OperateTypeSP;
import br.com.calmeza.picc.enums.EPiccRemoveModeSP;
import br.com.calmeza.picc.enums.EPiccReturnsSP;

import com.dorvovan.common.ByteUtils;
import com.dorvovan.oaf.apiv3.card.cpu.APDUEntity;
import com.dorvovan.oaf.apiv3.card.mifare.AuthEntity;
import com.dorvovan.oaf.apiv3.card.mifare.BlockEntity;
import com.dorvovan.oaf.apiv3.card.mifare.M1CardHandler;
import com.dorvovan.oaf.apiv3.card.mifare.M1KeyTypeEnum;
import com.dorvovan.oaf.apiv3.card.ndef.CardEmulationHandler;
import com.dorvovan.oaf.apiv3.card.ndef.NfcTagTypeEnum;
import com.dorvovan.oaf.apiv3.device.led.LEDDriver;
import com.dorvovan.oaf.apiv3.device.led.LightModeEnum;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.util.Arrays;

/**
 * Implements SPIPicc on the contactless (RF) slot of the device engine. Reader status codes and
 * failures are turned into SPPiccException with EPiccReturnsSP codes, and each step is written to
 * CalmezaFileLogger.
 */
public final class DorvovanPiccAdapter implements SPIPicc {

    /**
     * Método que fecha o leitor de cartões por aproximação.
     */
    @Override
    public final void closeSP() throws SPPiccException {

        // SingletonHolder.getInstance() runs before the reader is touched and its result is not
        // kept. A failure there or in close() is logged and surfaces only as GENERIC_ERROR.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - close", null);
        try {
            SingletonHolder.getInstance();
            CalmezaAPIProxy.getDeviceEngine().getCardReader().close(CardSlotTypeEnum.RF);
            // The cached card info is cleared only after close() returns, so a failed close leaves
            // PiccState.cardInfo unchanged. After a successful close, code reading it sees null.
            PiccState.getInstance().cardInfo = null;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[END] - close", null);
        } catch (Exception e) {
            // The log gets a new exception rebuilt from the message and cause, while the thrown
            // SPPiccException carries only the code.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - close",
                    new Exception(e.getMessage(), e.getCause())
            );
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR);
        }
    }

    /**
     * Sends dataIn as a raw APDU to the RF CPU card handler and returns its response bytes.
     * recvLen is only logged and has no part in the exchange or in trimming the result. Failures
     * end in three codes: INVALID_PARAMETER, OPERATION_FAILED, or EIccReturnsSP.GENERIC_ERROR for
     * anything that is not an SPPiccException.
     */
    @Override
    public final byte[] cmdExchangeSP(byte[] dataIn, int recvLen)
            throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - CmdExchange", null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Param sent by user: " + "\n"
                    + "recvLen: " + recvLen + "\n"
                    + "dataIn: " + Arrays.toString(dataIn), null);

            // Null or zero-length input fails before the engine is reached.
            if (dataIn == null || dataIn.length < 1) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "dataIn cannot be null", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            // The loop only searches for the first non-zero byte. At that byte it sends the whole
            // array once and then returns or throws, so at most one exchange happens. For example
            // {0x00, 0xA4, 0x04} is sent in full on its second byte, while {0, 0, 0} never reaches
            // the card.
            for (byte b : dataIn) {
                if (b != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Executing exchangeAPDUCmd", null);

                    byte[] exchangeAPDUResult = CalmezaAPIProxy.getDeviceEngine().getCPUCardHandler(CardSlotTypeEnum.RF)
                            .exchangeAPDUCmd(dataIn);

                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "return of operation exchangeAPDUCmd: "
                            + Arrays.toString(exchangeAPDUResult), null);
                    // A null response is the only failure checked here; an empty array would be
                    // returned as is.
                    if (exchangeAPDUResult != null) {
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - CmdExchange.", null);
                        return exchangeAPDUResult;
                    }
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Fail in executing exchangeAPDUCmd", null);
                    throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
                }

            }
            // Reached only when every byte of dataIn was zero.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "data In cannot be empty", null);
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        } catch (SPPiccException spPiccException) {
            // INVALID_PARAMETER keeps its code, and any other SPPiccException code becomes
            // OPERATION_FAILED. Both are rethrown with the caught exception nested as cause.
            if (spPiccException.getCodeError() == EPiccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPPicc, "[EXCEPTION] - INVALID_PARAMETER", new Exception(spPiccException)
                );
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER.getCod(),
                        EPiccReturnsSP.INVALID_PARAMETER.getRetString(),
                        new Exception(spPiccException));

            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPPicc, "[EXCEPTION] - OPERATION_FAILED", new Exception(spPiccException)
                );
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED.getCod(),
                        EPiccReturnsSP.OPERATION_FAILED.getRetString(),
                        new Exception(spPiccException));
            }
        } catch (Exception e) {
            // Engine exceptions end here and are reported with the code and text of
            // EIccReturnsSP.GENERIC_ERROR.
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPPicc, "[EXCEPTION] - CmdExchange. " + e.getCause(), new Exception(e)
            );
            throw new SPPiccException(EIccReturnsSP.GENERIC_ERROR.getCod(),
                    EIccReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e)
            );
        }
    }

    /**
     * Byte-mode detection is handled wholly by PiccDetector.detectByMode, with no logging or
     * wrapping here.
     */
    @Override
    public final SPPiccCardInfo detectSP(byte mode) throws SPPiccException {
        return PiccDetector.detectByMode(mode);
    }

    /**
     * Passes data to the card emulation handler as a hex string and returns the NFC data it builds
     * for a T2T tag type.
     */
    @Override
    public final byte[] extendFunctionSP(byte[] data) throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - extendFunction." +
                    "\nParam sent by user: \n" +
                    "data: " + Arrays.toString(data), null
            );
            byte[] result;
            CardEmulationHandler cardEmulationHandler = CalmezaAPIProxy.getDeviceEngine().getCardEmulationHandler();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Checking if the data length is not null or 0", null);
            // Null or empty data is rejected with PICC_ERR_DATA before any hex conversion.
            if (data == null || data.length == 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Extend Function",
                        new SPPiccException(EPiccReturnsSP.PICC_ERR_DATA));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_DATA);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Getting nfcData with uri", null);
            // ByteUtils.byteArray2HexString turns the bytes into text, so {0x01, 0xAB} is passed
            // as four hex characters. The 0 argument is passed as given.
            result = cardEmulationHandler.getNfcDataWithUri(NfcTagTypeEnum.T2T, 0,
                    ByteUtils.byteArray2HexString(data));
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "NFC DATA GOT: " + Arrays.toString(result), null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - extendFunction", null);
            return result;
        } catch (SPPiccException spPiccException) {
            // Any SPPiccException caught here is reported as PICC_ERR_DATA. Only that exception
            // type is caught, so exceptions of other runtime types leave the method unlogged and
            // unwrapped.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXTEND FUNCTION] - DATA LENGTH IS NULL OR 0",
                    new SPPiccException(EPiccReturnsSP.PICC_ERR_DATA)
            );
            throw new SPPiccException(EPiccReturnsSP.PICC_ERR_DATA.getCod(),
                    EPiccReturnsSP.PICC_ERR_DATA.getRetString(),
                    new Exception(EPiccReturnsSP.PICC_ERR_DATA.getRetString())
            );
        }
    }

    /**
     * FeliCa setup is not offered, and every call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void initFelicaSP(byte nRate, byte nByte) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Runs a structured APDU. ApduEntityFactory converts the request, the RF CPU card handler
     * exchanges it, and the status words and output data are read back from that same entity.
     * cidSP is not used.
     */
    @Override
    public final SPApduRespInfo isoCommandByApduSP(byte cidSP,
                                                   SPApduSendInfo spApduSendInfo)
            throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - IsoCommandByApduSPPICC", null);
            int result;
            APDUEntity entity;
            SPApduRespInfo spApduRespInfo;

            // The null check has to come before the log call, because the log line dereferences
            // spApduSendInfo.
            if (spApduSendInfo == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "spApduSendInfo cannot be null", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Param sent by user: \n ApduSendInfo: " + "\n" +
                            Arrays.toString(spApduSendInfo.getCommandSP()) + "\n" +
                            Arrays.toString(spApduSendInfo.getDataInSP()) + "\n" +
                            spApduSendInfo.getLcSP() + "\n" +
                            spApduSendInfo.getLeSP(), null
            );

            // Command and data arrays must be present and Lc and Le non-negative. An empty data
            // array still passes.
            if (spApduSendInfo.getCommandSP() == null || spApduSendInfo.getDataInSP() == null
                    || spApduSendInfo.getLcSP() < 0 || spApduSendInfo.getLeSP() < 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "spApduSendInfo attributes cannot be null", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            entity = ApduEntityFactory.toApduEntity(spApduSendInfo);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Starting execute exchangeAPDUCmd", null);
            // This overload of exchangeAPDUCmd returns an int status. 0 is success, any other
            // value becomes OPERATION_FAILED, and the response is then taken from the entity.
            result = CalmezaAPIProxy.getDeviceEngine().getCPUCardHandler(CardSlotTypeEnum.RF).exchangeAPDUCmd(entity);

            if (result != 0) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[ERROR] - ExchangeAPDUCmd",
                        new Exception("ExchangeAPDUCmd failed"));
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Creating apdu result info entity", null);
            // Copies the entity's swa into SwaSP, swb into SwbSP and dataOut into the output data
            // of the response.
            spApduRespInfo = new SPApduRespInfo();
            spApduRespInfo.setSwaSP(entity.getSwa());
            spApduRespInfo.setSwbSP(entity.getSwb());
            spApduRespInfo.setGetDataOutSP(entity.getDataOut());

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - isoCommandByApduSP.", null);
            return spApduRespInfo;
        } catch (SPPiccException spPiccException) {
            // SPPiccException passes through as thrown, so callers see INVALID_PARAMETER or
            // OPERATION_FAILED exactly as raised above.
            throw spPiccException;
        } catch (Exception e) {
            // Other exceptions keep only their message in the wrapped cause, and their type and
            // stack are dropped.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc,
                    "[EXCEPTION] - isoCommandByApduSP. " + e.getCause(), new Exception(e.getMessage()));
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR.getCod(),
                    EPiccReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e.getMessage())
            );
        }
    }

    /**
     * Performs the same byte-array exchange as cmdExchangeSP, and cidSP is only logged. Its
     * rethrown INVALID_PARAMETER and OPERATION_FAILED exceptions carry no cause, and other
     * failures use EPiccReturnsSP.GENERIC_ERROR.
     */
    @Override
    public final byte[] isoCommandSP(byte cidSP, byte[] apduCommand)
            throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - IsoCommandPICC", null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Param sent by user: \n" +
                    "slot: " + cidSP + "\n" +
                    "apduCommand: " + Arrays.toString(apduCommand), null
            );

            // Null or empty commands are rejected before any engine call.
            if (apduCommand == null || apduCommand.length < 1) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "ApduCommand send is invalid for this operation.", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            // Sends the full command once, on reaching the first non-zero byte. An all-zero
            // command such as {0, 0} falls through to INVALID_PARAMETER.
            for (byte b : apduCommand) {
                if (b != 0) {
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Executing APDU exchange command...", null);
                    byte[] result = CalmezaAPIProxy.getDeviceEngine().getCPUCardHandler(CardSlotTypeEnum.RF)
                            .exchangeAPDUCmd(apduCommand);

                    CalmezaFileLogger.getInstance().writeLog(
                            EModuleLogger.SPPicc, "Return of exchangeAPDUcmd: " + Arrays.toString(result), null
                    );
                    // Only a null response is treated as failure.
                    if (result != null) {
                        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - isoCommandPICC", null);
                        return result;
                    }
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Error in execute APDU exchange command. Operation failed", null);
                    throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
                }
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "apduCommand cannot be empty", null);
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
        } catch (SPPiccException spPiccException) {
            // Uses the same two-way mapping as cmdExchangeSP: INVALID_PARAMETER stays as it is,
            // and every other code becomes OPERATION_FAILED.
            if (spPiccException.getCodeError() == EPiccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPPicc, "[EXCEPTION] - INVALID_PARAMETER", null
                );
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            } else {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPPicc, "[EXCEPTION] - OPERATION_FAILED", null
                );
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            }
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - isoCommandPICC", new Exception(e));
            throw new SPPiccException(
                    EPiccReturnsSP.GENERIC_ERROR.getCod(),
                    EPiccReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e)
            );
        }
    }


    /**
     * Authenticates one Mifare Classic block with a 6-byte key of type A or B, using the UID read
     * from the M1 card handler. Statuses -10301, -4, -2 and -1 become exceptions, and every other
     * status value ends the method normally.
     */
    @Override
    public final void m1AuthSP(EM1KeyTypeSP em1keyType, byte blkNo,
                               byte[] pwd, byte[] serialNo)
            throws SPPiccException {
        try {
            // Only the key's length is logged, for example "[6 bytes]", never its bytes.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - m1AuthSP." +
                    "\nParam sent by user: \n"
                    + "em1keyType: " + em1keyType + "\n"
                    + "blkNo: " + blkNo + "\n"
                    + "pwd: " + (pwd == null ? "null" : "[" + pwd.length + " bytes]") + "\n"
                    + "serialNo: " + Arrays.toString(serialNo), null
            );

            M1KeyTypeEnum keyTypeEnum;

            if (em1keyType == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "em1keyType The parameter sent is null", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            // The key must be exactly 6 bytes, so 5 or 7 bytes fail here.
            if (pwd == null || pwd.length != 6) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "password to auth is invalid", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            // serialNo must be 4 or 7 bytes long, but only its length is checked. The UID placed
            // in AuthEntity comes from readUid, not from serialNo.
            if (serialNo == null || (serialNo.length != 4 && serialNo.length != 7)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Serial Number is invalid", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            // A byte of -128 (0x80) becomes 128 and -1 (0xFF) becomes 255. Without the mask, sign
            // extension would give a negative int.
            int blockNumber = blkNo & 0xff; //Aplicando uma máscara de bits para fazer a conversão de byte unsigned pra int
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "unsigned byte after convert: " + blockNumber, null);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Checking key type...", null);
            // TYPE_A and TYPE_B map one-to-one onto the engine enum. Any other constant is
            // rejected with INVALID_PARAMETER and a message naming it.
            switch (em1keyType) {
                case TYPE_A:
                    keyTypeEnum = M1KeyTypeEnum.KEYTYPE_A;
                    break;

                case TYPE_B:
                    keyTypeEnum = M1KeyTypeEnum.KEYTYPE_B;
                    break;

                default:
                    throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER.getCod(),
                            EPiccReturnsSP.INVALID_PARAMETER.getRetString() + "em1keyType is invalid: " + em1keyType,
                            new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER));
            }

            // readUid is called just before authentication, and its string goes into AuthEntity
            // unchanged.
            String uid = CalmezaAPIProxy.getDeviceEngine().getM1CardHandler().readUid();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Creating authEntity with set params", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Using UID found in M1CardHandler: " + uid, null);
            AuthEntity authEntity = new AuthEntity();
            authEntity.setBlkNo(blockNumber);
            authEntity.setPwd(pwd);
            authEntity.setUid(uid);
            authEntity.setKeyType(keyTypeEnum);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "AuthEntity created", null);

            int statusCode = CalmezaAPIProxy.getDeviceEngine().getM1CardHandler().authority(authEntity);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "CardReader authority done. Current status code: " + statusCode, null);

            // Maps -10301 to PICC_ERR_M1_VERIFY, -4 to PICC_ERR_NOT_SEARCH_CARD, -2 to
            // INVALID_PARAMETER and -1 to GENERIC_ERROR. A status of 0, for example, reaches the
            // final branch and the method returns normally.
            if (statusCode == -10301) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            } else if (statusCode == -4) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (statusCode == -2) {
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER.getCod(),
                        EPiccReturnsSP.INVALID_PARAMETER.getRetString() + "Param to authEntity is invalid.",
                        new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER));
            } else if (statusCode == -1) {
                throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR);
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - m1AuthSP.", null);
            }
        } catch (SPPiccException spPiccException) {
            // Each of the four known codes is logged and rethrown as a new exception with the same
            // code. The extra message text added for -2 or for an invalid key type is not carried
            // into the rethrown exception.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - ERROR IN STATUS CODE", new Exception(spPiccException));
            if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(
                        EModuleLogger.SPPicc, "[EXCEPTION] - " + EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getRetString(),
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - INVALID PARAMETER TO MAKE AUTHENTITY",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_M1_VERIFY.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - ERROR IN VERIFY M1",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.GENERIC_ERROR.getCod()){
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - FAIL IN VERIFY",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR);
            }
        } catch (Exception e) {
            // Engine and other runtime failures are wrapped as GENERIC_ERROR, with the original
            // exception nested as cause.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - m1AuthSP", new Exception(e));
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR.getCod(),
                    EPiccReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e)
            );
        }
    }

    /**
     * M1 value operations are passed to M1Operations.operateM1 with the arguments unchanged.
     */
    @Override
    public final void m1OperateSP(EM1OperateTypeSP em1OperateType, byte blkNo,
                                  byte[] value, byte lenByte)
            throws SPPiccException {

        M1Operations.operateM1(em1OperateType, blkNo, value, lenByte);
    }

    /**
     * Reads one Mifare Classic block into a BlockEntity and returns the bytes held in it after the
     * read. Statuses -10301, -4, -2 and -1 become PICC_ERR_M1_VERIFY, PICC_ERR_NOT_SEARCH_CARD,
     * INVALID_PARAMETER and OPERATION_FAILED.
     */
    @Override
    public final byte[] m1ReadSP(byte blkNo) throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - m1Read.", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Param sent by user: \n"
                    + "blkNo: " + blkNo, null);

            BlockEntity block;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Set block to read", null);
            // Same unsigned conversion as in m1AuthSP, so a byte of -56 (0xC8) becomes block 200.
            int blockNumber = blkNo & 0xff;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "unsigned byte after convert: " + blockNumber, null);
            block = new BlockEntity();
            block.setBlkNo(blockNumber);


            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Reading block", null);
            // readBlock returns a status, and the data returned below is taken from block after
            // this call.
            int result = CalmezaAPIProxy.getDeviceEngine().getM1CardHandler().readBlock(block);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "result of read block: " + result, null);


            // Any status other than the four listed, including 0, returns block.getBlkData().
            if (result == -10301) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            } else if (result == -4) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (result == -2) {
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            } else if (result == -1) {
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[END] - m1Read", null);
                return block.getBlkData();
            }
        } catch (SPPiccException spPiccException) {
            // Known codes are logged and rethrown as fresh exceptions with the same code.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - ERROR IN STATUS CODE", new Exception(spPiccException));
            if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getRetString(),
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - INVALID PARAMETER TO MAKE AUTHENTITY",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_M1_VERIFY.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - ERROR IN VERIFY M1",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.OPERATION_FAILED.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - OPERATION FAIL",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            }
        } catch (Exception e) {
            // Other exceptions become GENERIC_ERROR, with the original exception nested as cause.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[EXCEPTION] - m1Read", new Exception(e));
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR.getCod(),
                    EPiccReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e)
            );
        }
        return null;
    }

    /**
     * Writes exactly 16 bytes to one Mifare Classic block through the M1 card handler. Statuses
     * are mapped as in m1ReadSP, and nothing is returned on success.
     */
    @Override
    public final void m1WriteSP(byte blkNo, byte[] blkValue)
            throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - m1Read.", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Param sent by user: \n"
                    + "blkNo: " + blkNo + "\n"
                    + "blkValue: " + Arrays.toString(blkValue)
                    + "\n\n" + "Set block to write", null
            );

            // The block value must be exactly 16 bytes, so 15 or 17 bytes fail before the handler
            // is fetched.
            if (blkValue == null || blkValue.length != 16) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Invalid block value length to write. Should be length 16.", null);
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            }

            int blockNumber = blkNo & 0xff; //Aplicando uma máscara de bits para fazer a conversão de byte unsigned pra int
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "unsigned byte after convert: " + blockNumber, null);

            // Block number and data are sent together in one BlockEntity to writeBlock.
            M1CardHandler m1CardHandler = CalmezaAPIProxy.getDeviceEngine().getM1CardHandler();
            BlockEntity block = new BlockEntity();
            block.setBlkNo(blockNumber);
            block.setBlkData(blkValue);

            int result = m1CardHandler.writeBlock(block);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "result of write block: " + result, null);

            // Statuses outside -10301, -4, -2 and -1 are taken as a completed write.
            if (result == -10301) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            } else if (result == -4) {
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (result == -2) {
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            } else if (result == -1) {
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            } else {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - m1Write", null);
            }
        } catch (SPPiccException spPiccException) {
            // Uses the same rethrow scheme as m1ReadSP: each known code is logged and a new
            // exception with that code is thrown.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - ERROR IN STATUS CODE", new Exception(spPiccException));
            if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD.getRetString(),
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_NOT_SEARCH_CARD);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - INVALID PARAMETER TO MAKE AUTHENTITY",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.PICC_ERR_M1_VERIFY.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - ERROR IN VERIFY M1",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.PICC_ERR_M1_VERIFY);
            } else if (spPiccException.getCodeError() == EPiccReturnsSP.OPERATION_FAILED.getCod()) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - FAIL IN VERIFY",
                        new Exception(spPiccException));
                throw new SPPiccException(EPiccReturnsSP.OPERATION_FAILED);
            }
        } catch (Exception e) {
            // Non-SPPiccException failures are wrapped as GENERIC_ERROR, with the original
            // exception nested as cause.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - m1Write", new Exception(e));
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR.getCod(),
                    EPiccReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e)
            );
        }
    }


    /**
     * Método que abre o leitor de cartões por aproximação.
     */
    @Override
    public final void openSP() throws SPPiccException {
        // As in closeSP, SingletonHolder.getInstance() runs first and its result is not kept. Any
        // failure from it or from opening the RF slot is thrown as GENERIC_ERROR without a cause
        // attached.
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - open", null);
            SingletonHolder.getInstance();
            CalmezaAPIProxy.getDeviceEngine().getCardReader().open(CardSlotTypeEnum.RF);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[END] - open", null);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[EXCEPTION] - Open",
                    new Exception(e.getMessage(), e.getCause())
            );
            throw new SPPiccException(EPiccReturnsSP.GENERIC_ERROR);
        }
    }

    /**
     * Método legado
     */
    @Override
    public final SPPiccPara readParamSP() throws SPPiccException {
        // Every call fails with DEPRECATED, and no parameters are read.
        throw new SPPiccException(EPiccReturnsSP.DEPRECATED);
    }


    /**
     * Refuses the EMV and HALT removal modes. For any other mode it closes the RF reader if a card
     * is reported present, and otherwise does nothing. cardRestartParam is not used.
     */
    @Override
    public final void removeSP(EPiccRemoveModeSP removeMode, byte cardRestartParam)
            throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[START] - removeSP", null);
            // Modes are compared against the constants looked up by name with valueOf, which
            // returns the same enum instances EMV and HALT.
            if (removeMode == EPiccRemoveModeSP.valueOf("EMV") || removeMode == EPiccRemoveModeSP.valueOf("HALT")) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Unavailable method to EMV & HALT mode",
                        new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE));
                throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
            }

            // isCardExist gates the close, so with no card in the field the reader stays open.
            // Unlike closeSP, this path leaves PiccState.cardInfo as it is.
            if (CalmezaAPIProxy.getDeviceEngine().getCardReader().isCardExist(CardSlotTypeEnum.RF)) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Card RF exist and removing", null);
                CalmezaAPIProxy.getDeviceEngine().getCardReader().close(CardSlotTypeEnum.RF);
            }

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[END] - removeSP", null);
        } catch (SPPiccException spPiccException) {
            // Any SPPiccException from the try, whatever its code, is rethrown as
            // METHOD_UNAVAILABLE with the original nested.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - removeSp" +
                    "\nMethod is invalid to EMV & HALT", null);
            throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE.getCod(), EPiccReturnsSP.METHOD_UNAVAILABLE.getRetString(),
                    new Exception(spPiccException));
        } catch (Exception e) {
            // Other failures are thrown with the generic code from EGenericsReturnsSP and the text
            // of ECommManagerReturnsSP.GENERIC_ERROR.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - removeSp", new Exception(e));
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(), ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e));
        }
    }

    /**
     * FeliCa timeouts given in ticks are not supported, and every call throws METHOD_UNAVAILABLE.
     */
    @Override
    public final void setFelicaTimeOutSP(long ticks) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * The millisecond variant fails in the same way as the tick variant.
     */
    @Override
    public final void setFelicaTimeoutSP(int ms) throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Maps num to LED calls. 0 turns all four off, 15 turns all four on, and 1, 2, 4 and 8 switch
     * on red, green, yellow and blue. A single-LED value never turns the others off, so calling 1
     * and then 2 leaves red and green both lit.
     */
    @Override
    public final void setLedSP(byte num) throws SPPiccException {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[START] - setLed." +
                    "\nParam sent by user: \n" +
                    "led: " + num, null
            );

            LEDDriver ledDriver = CalmezaAPIProxy.getDeviceEngine().getLEDDriver();
            // Values are matched exactly, not read as a bit mask, so combinations such as 3 or 12
            // go to default and fail.
            switch (num) {
                case 0:
                    ledDriver.setLed(LightModeEnum.RED, false);
                    ledDriver.setLed(LightModeEnum.GREEN, false);
                    ledDriver.setLed(LightModeEnum.BLUE, false);
                    ledDriver.setLed(LightModeEnum.YELLOW, false);
                    break;
                case 1:
                    ledDriver.setLed(LightModeEnum.RED, true);
                    break;
                case 2:
                    ledDriver.setLed(LightModeEnum.GREEN, true);
                    break;
                case 4:
                    ledDriver.setLed(LightModeEnum.YELLOW, true);
                    break;
                case 8:
                    ledDriver.setLed(LightModeEnum.BLUE, true);
                    break;
                case 15:
                    ledDriver.setLed(LightModeEnum.RED, true);
                    ledDriver.setLed(LightModeEnum.GREEN, true);
                    ledDriver.setLed(LightModeEnum.BLUE, true);
                    ledDriver.setLed(LightModeEnum.YELLOW, true);
                    break;
                default:
                    CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "INVALID PARAMETER",
                                    new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER)
                    );
                    throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER);

            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "[END] - setLed", null);
        } catch (SPPiccException spPiccException) {
            // Every SPPiccException caught here is reported as INVALID_PARAMETER, with a fresh
            // cause built from that code's text.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - INVALID PARAMETER",
                    new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER));
            throw new SPPiccException(EPiccReturnsSP.INVALID_PARAMETER.getCod(),
                    EPiccReturnsSP.INVALID_PARAMETER.getRetString(),
                    new Exception(EPiccReturnsSP.INVALID_PARAMETER.getRetString())
            );
        } catch (Exception e) {
            // Driver failures are rethrown with the EGenericsReturnsSP generic code and only the
            // original message.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "[EXCEPTION] - " +
                    "SetLed", new Exception(e.getMessage()));
            throw new SPPiccException(EGenericsReturnsSP.GENERIC_ERROR.getCode(),
                    ECommManagerReturnsSP.GENERIC_ERROR.getRetString(),
                    new Exception(e.getMessage()));
        }
    }

    /**
     * Reader parameters cannot be set through this adapter, and every call throws
     * METHOD_UNAVAILABLE.
     */
    @Override
    public final void setParamSP(SPPiccPara spParamPICC)
            throws SPPiccException {
        throw new SPPiccException(EPiccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * Enum-mode detection is passed to PiccDetector.detectByParam unchanged.
     */
    @Override
    public final SPPiccCardInfo detectSP(EDetectModeSP spPiccDetectMode) throws SPPiccException {
        return PiccDetector.detectByParam(spPiccDetectMode);
    }

    /**
     * Baud rate changes are accepted and ignored.
     */
    @Override
    public final void changeBaudRateSP(int baudRate) {
    }

    /**
     * This detect overload returns null without touching the reader, so callers must handle a null
     * card info.
     */
    @Override
    public final SPPiccCardInfo detectSP(byte piccMode, byte[] data) {
        return null;
    }

    /**
     * A carrier reset call returns without acting.
     */
    @Override
    public final void resetCarrierSP() {
    }

    /**
     * The UART port setting is accepted and ignored, because every call in this adapter goes
     * through the device engine's RF slot.
     */
    @Override
    public final void setPortSP(EUartPortSP eUartPortSP) {
    }
}
