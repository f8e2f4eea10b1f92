/*
 * Adapts the SPIIcc contact-card interface to the device engine's CPU card handler. Every hardware
 * call goes to slot ICC1; only detectSP passes the caller's slot on. initSP powers the card and
 * returns the bytes CardResponseUtil extracts from the answer buffer. cmdExchangeSP, isoCommandSP
 * and isoCommandByApduSP send APDUs, and the last two power the card on again before each
 * exchange. Failures are logged through CalmezaFileLogger and surface as SPICCException with
 * INVALID_PARAMETER, OPERATION_FAILED or GENERIC_ERROR, while parameter and light calls always
 * report METHOD_UNAVAILABLE.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPApduSendInfo;
import br.com.calmeza.icc.SPICCException;
import br.com.calmeza.icc.SPICardAT24Cxx;
import br.com.calmeza.icc.SPICardAT88SC102;
import br.com.calmeza.icc.SPICardAT88SC153;
import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPICardSle4442;
import br.com.calmeza.icc.SPIIcc;
import br.com.calmeza.icc.SPIccPara;
import br.com.calmeza.icc.enums.EIccReturnsSP;
import br.com.calmeza.picc.SPApduRespInfo;

import com.dorvovan.oaf.apiv3.card.cpu.APDUEntity;
import com.dorvovan.oaf.apiv3.card.cpu.CPUCardHandler;
import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.util.Arrays;

public final class DorvovanIcc implements SPIIcc {

    /**
     * Closes the ICC1 reader whatever slot is given; any exception from the engine is logged and
     * replaced by GENERIC_ERROR, with the original not attached as cause.
     */
    @Override
    public final void closeSP(byte slot) throws SPICCException {
        CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[START] - close", null);
        try {
            SingletonHolder.getInstance();
            CalmezaAPIProxy.getDeviceEngine().getCardReader().close(CardSlotTypeEnum.ICC1);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[END] - close", null);
            return;
        } catch (Exception exception) {
            exception.printStackTrace();
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - close", new Exception(exception.getMessage(), exception.getCause()));
        }
        // Reached only when the try block threw, since the success path returns inside it.
        throw new SPICCException(EIccReturnsSP.GENERIC_ERROR);
    }

    /**
     * Sends raw APDU bytes to the ICC1 handler and returns its raw response, mapping every failure
     * to one of three SPICCException codes.
     */
    @Override
    public final byte[] cmdExchangeSP(byte slot, byte[] dataIn) throws SPICCException {
        CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[START] - CmdExchange", null);
        CalmezaFileLogger appLogger2 = CalmezaFileLogger.getInstance();
        EModuleLogger eModuleLogger = EModuleLogger.SPIcc;
        ByteArrayLogger.logBytes(dataIn, new StringBuilder("Param sent by user: \nslot: " + slot + "\ndataIn: "), appLogger2, eModuleLogger, null);
        try {
            // Only the module tag differs from the surrounding calls: these validation messages
            // are logged under SPPicc rather than SPIcc.
            if (dataIn == null || dataIn.length < 1) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPPicc, "dataIn cannot be null", null);
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
            }
            int length = dataIn.length;
            int index = 0;
            // Scans for the first non-zero byte: {0x00, 0x84, 0x00} breaks out at index 1 and is
            // sent, while {0x00, 0x00} runs off the end and is rejected as INVALID_PARAMETER.
            while (true) {
                if (index < length) {
                    if (dataIn[index] != 0)
                        break;
                    index++;
                    continue;
                }
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPPicc, "data In cannot be empty", null);
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPPicc, "Executing exchangeAPDUCmd", null);
            // No powerOn is issued here, unlike isoCommandSP and isoCommandByApduSP.
            CPUCardHandler cPUCardHandler = CalmezaAPIProxy.getDeviceEngine().getCPUCardHandler(CardSlotTypeEnum.ICC1);
            byte[] data = cPUCardHandler.exchangeAPDUCmd(dataIn);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPPicc, "return of operation exchangeAPDUCmd: " + Arrays.toString(data), null);
            // The null check follows the log line, so a null result is still logged as "null"
            // before OPERATION_FAILED is raised.
            if (data == null) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Fail in executing exchangeAPDUCmd", null);
                throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[END] - CmdExchange.", null);
            return data;
        } catch (SPICCException e) {
            if (e.getCodeError() == EIccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER.getCod(), EIccReturnsSP.INVALID_PARAMETER.getRetString(), new Exception(e));
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - OPERATION_FAILED", new Exception(e));
            throw new SPICCException(EIccReturnsSP.OPERATION_FAILED.getCod(), EIccReturnsSP.OPERATION_FAILED.getRetString(), new Exception(e));
        } catch (Exception exception) {
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - CmdExchange. " + exception.getCause(), new Exception(exception));
            throw new SPICCException(EIccReturnsSP.GENERIC_ERROR.getCod(), EIccReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception));
        }
    }

    /**
     * The only method here that uses the slot argument; detection is delegated entirely to
     * SlotDetector.
     */
    @Override
    public final boolean detectSP(byte slot) {
        return SlotDetector.detectCardSlot(slot);
    }

    @Override
    public final void autoResp(byte slot, boolean enabled) {
    }

    /**
     * Always throws METHOD_UNAVAILABLE, as do readParamSP and setParamSP.
     */
    @Override
    public final void lightSP(boolean enabled) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final byte[] initSP(byte slotNumber) throws SPICCException {
        try {
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[START] - init", null);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Param sent by user: \nslot: " + slotNumber, null);

            // Buffer handed to powerOn. The value returned is whatever CardResponseUtil extracts from it.
            byte[] atr = new byte[1024];

            boolean success = CalmezaAPIProxy.getDeviceEngine()
                    .getCPUCardHandler(CardSlotTypeEnum.ICC1)
                    .powerOn(atr);

            // The powerOn result is logged here. A false result or any exception turns into
            // OPERATION_FAILED.
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc,
                    "result from power on: " + success, null);
            if (!success) {
                throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
            }

            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[END] - initSP.", null);

            return CardResponseUtil.extractPayload(atr);

        } catch (Exception exception) {
            // The caught exception is attached to neither the logged exception nor the thrown one,
            // so only the code OPERATION_FAILED reaches the log and the caller.
            SPICCException iccException = new SPICCException(EIccReturnsSP.OPERATION_FAILED);

            CalmezaFileLogger.getInstance().log(
                    EModuleLogger.SPIcc,
                    "[EXCEPTION] - init",
                    iccException
            );

            throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
        }
    }

    /**
     * Builds an APDUEntity from the caller's command, exchanges it on ICC1 and copies the status
     * words and output data into a new SPApduRespInfo.
     */
    @Override
    public final SPApduRespInfo isoCommandByApduSP(byte slot, SPApduSendInfo apduSendInfo) throws SPICCException {
        CPUCardHandler cPUCardHandler;
        APDUEntity aPDUEntity;
        try {
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[START] - IsoCommandByApduSP", null);
            // Lc and Le are only logged here and are not checked.
            if (apduSendInfo == null || apduSendInfo.getCommandSP() == null || apduSendInfo.getDataInSP() == null) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPPicc, "ApduSendInfo cannot be null", null);
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Param sent by user: \n ApduSendInfo: \n" + Arrays.toString(apduSendInfo.getCommandSP()) + "\n" + Arrays.toString(apduSendInfo.getDataInSP()) + "\n" + apduSendInfo.getLcSP() + "\n" + apduSendInfo.getLeSP(), null);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Starting execute powerOn", null);
            cPUCardHandler = CalmezaAPIProxy.getDeviceEngine().getCPUCardHandler(CardSlotTypeEnum.ICC1);
            // The card is powered on for every command; the 1024-byte answer buffer is allocated
            // per call and never read.
            if (!cPUCardHandler.powerOn(new byte[1024])) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "power on ICC failed", null);
                throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Finished PowerOn", null);
            // The same entity instance is passed to the exchange and read back afterwards, so swa,
            // swb and dataOut come from this object after the call.
            aPDUEntity = ApduEntityConverter.createApduEntity(apduSendInfo);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Starting execute exchangeAPDUCmd", null);
            int statusCode = cPUCardHandler.exchangeAPDUCmd(aPDUEntity);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "status code after execute exchangeAPDUCmd: " + statusCode, null);
            // A status of 0 is the only value treated as success; any other value becomes
            // OPERATION_FAILED.
            if (statusCode != 0) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Fail in execute exchangeAPDUCmd", null);
                throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Creating apdu result info entity", null);
            SPApduRespInfo spPiccApduRespInfo = new SPApduRespInfo();
            spPiccApduRespInfo.setSwaSP(aPDUEntity.getSwa());
            spPiccApduRespInfo.setSwbSP(aPDUEntity.getSwb());
            spPiccApduRespInfo.setGetDataOutSP(aPDUEntity.getDataOut());
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Result from isoCommandByApdu: \nswA: " + (int) spPiccApduRespInfo.getSwaSP() + "\nswB: " + (int) spPiccApduRespInfo.getSwbSP() + "\ndataOut: " + Arrays.toString(spPiccApduRespInfo.getGetDataOutSP()), null);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[END] - isoCommandByApduSP.", null);
            return spPiccApduRespInfo;
        } catch (SPICCException e) {
            if (e.getCodeError() == EIccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER.getCod(), EIccReturnsSP.INVALID_PARAMETER.getRetString(), new Exception(e));
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - OPERATION_FAILED", new Exception(e));
            throw new SPICCException(EIccReturnsSP.OPERATION_FAILED.getCod(), EIccReturnsSP.OPERATION_FAILED.getRetString(), new Exception(e));
        } catch (Exception exception) {
            // Unlike the other methods, only the message of the original exception is kept here,
            // not the exception itself or its stack.
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - isoCommandByApduSP. " + exception.getCause(), new Exception(exception.getMessage()));
            throw new SPICCException(EIccReturnsSP.GENERIC_ERROR.getCod(), EIccReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception.getMessage()));
        }
    }

    /**
     * Validates raw APDU bytes the same way as cmdExchangeSP, then powers on ICC1 and exchanges
     * them.
     */
    @Override
    public final byte[] isoCommandSP(byte slot, byte[] apduData) throws SPICCException {
        try {
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[START] - IsoCommand", null);
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Param sent by user: \napduData: " + Arrays.toString(apduData), null);
            if (apduData == null || apduData.length < 1) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPPicc, "Apdu length is invalid", null);
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
            }
            int length = apduData.length;
            int index = 0;
            // As in cmdExchangeSP, an array of only zero bytes is rejected, for example {0x00,
            // 0x00, 0x00, 0x00}.
            while (true) {
                if (index < length) {
                    if (apduData[index] != 0)
                        break;
                    index++;
                    continue;
                }
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPPicc, "Apdu cannot be empty", null);
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER);
            }
            CPUCardHandler cPUCardHandler = CalmezaAPIProxy.getDeviceEngine().getCPUCardHandler(CardSlotTypeEnum.ICC1);
            // A failed powerOn is logged with its own exception and then reported as
            // OPERATION_FAILED through the catch below.
            if (!cPUCardHandler.powerOn(new byte[1024])) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "Power on failed", new Exception("PowerOn failed"));
                throw new SPICCException(EIccReturnsSP.OPERATION_FAILED);
            }
            // No null check follows, unlike cmdExchangeSP, so the handler's result is returned to
            // the caller as is.
            byte[] data = cPUCardHandler.exchangeAPDUCmd(apduData);
            CalmezaFileLogger appLogger2 = CalmezaFileLogger.getInstance();
            EModuleLogger eModuleLogger = EModuleLogger.SPIcc;
            appLogger2.log(eModuleLogger, "Return of exchange byte: " + Arrays.toString(data), null);
            CalmezaFileLogger.getInstance().log(eModuleLogger, "[END] - isoCommand.", null);
            return data;
        } catch (SPICCException e) {
            if (e.getCodeError() == EIccReturnsSP.INVALID_PARAMETER.getCod()) {
                CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - INVALID_PARAMETER", new Exception(e));
                throw new SPICCException(EIccReturnsSP.INVALID_PARAMETER.getCod(), EIccReturnsSP.INVALID_PARAMETER.getRetString(), new Exception(e));
            }
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - OPERATION_FAILED", new Exception(e));
            throw new SPICCException(EIccReturnsSP.OPERATION_FAILED.getCod(), EIccReturnsSP.OPERATION_FAILED.getRetString(), new Exception(e));
        } catch (Exception exception) {
            CalmezaFileLogger.getInstance().log(EModuleLogger.SPIcc, "[EXCEPTION] - isoCommand", new Exception(exception));
            throw new SPICCException(EIccReturnsSP.GENERIC_ERROR.getCod(), EIccReturnsSP.GENERIC_ERROR.getRetString(), new Exception(exception));
        }
    }

    @Override
    public final SPIccPara readParamSP(byte slot) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setParamSP(byte slot, SPIccPara para) throws SPICCException {
        throw new SPICCException(EIccReturnsSP.METHOD_UNAVAILABLE);
    }

    /**
     * This accessor and the AT88SC102 and AT88SC153 ones return null rather than a card object.
     */
    @Override
    public final SPICardAT24Cxx getCardAT24CxxSP() {
        return null;
    }

    @Override
    public final SPICardAT88SC102 getCardAT88SC102SP() {
        return null;
    }

    @Override
    public final SPICardAT88SC153 getCardAT88SC153SP() {
        return null;
    }

    @Override
    public final SPICardAT88SC1608 getCardAT88SC1608SP() {
        // The proxy's return value is not kept; each call returns a new StubAt88sc1608Card.
        CalmezaAPIProxy.getSPICardAT88SC1608();
        return new StubAt88sc1608Card();
    }

    /**
     * This and getCardSle4442SP return whatever CalmezaAPIProxy supplies, null included.
     */
    @Override
    public final SPICardSle4428 getCardSle4428SP() {
        return CalmezaAPIProxy.getSPICardSle4428();
    }

    @Override
    public final SPICardSle4442 getCardSle4442SP() {
        return CalmezaAPIProxy.getSPICardSle4442();
    }
}
