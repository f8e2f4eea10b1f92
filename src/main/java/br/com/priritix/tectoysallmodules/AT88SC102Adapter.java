/*
 * Wraps an ICardAT88SC102 handle so that it meets the SPICardAT88SC102 interface, with one method
 * for each card operation. Every method follows the same sequence. It writes a start entry to the
 * SPIcc file log, logs the arguments (the two security-code calls log a masked placeholder
 * instead), calls the card method of the same name and returns. On an AT88SC102DevException it
 * prints the stack trace, logs the message and rethrows the device error code as an
 * SPAT88SC102Exception through At88sc102ResultMapper. The adapter keeps no state besides the card,
 * so it enforces no order of calls such as power-on before read.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPAT88SC102Exception;
import br.com.calmeza.icc.SPICardAT88SC102;

import com.pax.dal.exceptions.AT88SC102DevException;
import com.pax.dal.memorycard.ICardAT88SC102;

public final class AT88SC102Adapter implements SPICardAT88SC102 {
    /**
     * Every method delegates to this handle, which is set once in the constructor and never
     * null-checked. A null card therefore fails with a NullPointerException after the start log
     * line, and the catch blocks, which only take AT88SC102DevException, let it through unchanged.
     */
    public final ICardAT88SC102 card;

    public AT88SC102Adapter(ICardAT88SC102 card) {
        this.card = card;
    }

    /**
     * erOrWe reaches blockErWrite with no range check, so any check on the value happens in the
     * card call, and a rejection comes back only as a mapped error code.
     */
    @Override
    public void blockErWriteSP(int erOrWe) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "BlockErWrite ICardAT88SC102 started", null);
            LogHelper.log("BlockErWrite ICardAT88SC102 Param sent by user: erOrWe: ", erOrWe, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.blockErWrite(erOrWe);

        } catch (AT88SC102DevException e) {
            // The full trace goes to standard error here because the file log below receives only
            // a new Exception built from the message, which carries neither the device exception's
            // stack nor its error code.
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "BlockErWrite ICardAT88SC102", new Exception(e.getMessage()));

            // getErrCode is the only detail the caller gets. At88sc102ResultMapper turns it into
            // the interface's result type, so callers always see SPAT88SC102Exception and never
            // the device exception.
            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Logs the zone and the code bytes through ByteArrayLogger before the erase is attempted, so
     * the log shows what was sent even when the card rejects it.
     */
    @Override
    public void eraseAZSL2SP(int zone, byte[] code) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "EraseAZSL2 ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(code, StringBuilderUtil.buildString("EraseAZSL2 ICardAT88SC102 Param sent by user: applicationzone: ", " pEZ: ", zone), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.eraseAZSL2(zone, code);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "EraseAZSL2 ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * The fuse value is logged under the label fuseType and passed as-is to fusePGM; no value
     * mapping happens here.
     */
    @Override
    public void fusePGMSP(int fuse) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "FusePGM ICardAT88SC102 started", null);
            LogHelper.log("FusePGM ICardAT88SC102 Param sent by user: fuseType: ", fuse, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.fusePGM(fuse);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "FusePGM ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Returns the array from card.readString directly. address and length are logged through
     * MessageFormatter but not checked, so only the card judges whether a request is out of range.
     * On failure the caller gets only the mapped exception, with no data.
     */
    @Override
    public byte[] readStringSP(int address, int length) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadString ICardAT88SC102 started", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, MessageFormatter.format("ReadString ICardAT88SC102 Param sent by user: addr: ", address, " num: ", length), null);

            return card.readString(address, length);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadString ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Takes no arguments, so the start entry is the only log line written before card.reset.
     */
    @Override
    public void resetSP() throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Reset ICardAT88SC102 started", null);
            card.reset();

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Reset ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Named turnOff on this interface but calls the card's powerOff. Failures take the same
     * translation path as every other method.
     */
    @Override
    public void turnOffSP() throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "TurnOff ICardAT88SC102 started", null);
            card.powerOff();

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "TurnOff ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Counterpart of turnOffSP, calling powerOn.
     */
    @Override
    public void turnOnSP() throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "TurnOn ICardAT88SC102 started", null);
            card.powerOn();

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "TurnOn ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * The parameter log entry is a fixed string with *** in place of the bytes, so this method
     * never writes the new security code to the file log.
     */
    @Override
    public void updateSCSP(byte[] code) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "UpdateSC ICardAT88SC102 started", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "UpdateSC ICardAT88SC102 Param sent by user: psw: ***", null);

            card.updateSC(code);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "UpdateSC ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Uses the same masking as updateSCSP. A failed verification arrives as AT88SC102DevException
     * and is rethrown with its mapped code like any other device error.
     */
    @Override
    public void verifySCSP(byte[] code) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySC ICardAT88SC102 started", null);
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySC ICardAT88SC102 Param sent by user: psw: ***", null);

            card.verifySC(code);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySC ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * zone, offset and data go to writeAZSL1 unchanged. The log prefix is built by ConcatHelper,
     * ends in " pBuf: " and is handed to ByteArrayLogger together with the data array.
     */
    @Override
    public void writeAZSL1SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteAZSL1 ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, ConcatHelper.concatenate("WriteAZSL1 ICardAT88SC102 Param sent by user: az: ", zone, " offset: ", offset, " pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeAZSL1(zone, offset, data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteAZSL1 ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Matches writeAZSL1SP except that it calls writeAZSL2 and tags its log entries WriteAZSL2.
     */
    @Override
    public void writeAZSL2SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteAZSL2 ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, ConcatHelper.concatenate("WriteAZSL2 ICardAT88SC102 Param sent by user: az: ", zone, " offset: ", offset, " pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeAZSL2(zone, offset, data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteAZSL2 ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * This method and the five single-array write methods after it share one shape: they log one
     * byte array with a fresh StringBuilder prefix, then pass the array unmodified to the card
     * call of the same name.
     */
    @Override
    public void writeCPZSP(byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteCPZ ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, new StringBuilder("WriteCPZ ICardAT88SC102 Param sent by user: pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeCPZ(data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteCPZ ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Same shape as writeCPZSP, targeting writeEC2.
     */
    @Override
    public void writeEC2SP(byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteEC2 ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, new StringBuilder("WriteEC2 ICardAT88SC102 Param sent by user: pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeEC2(data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteEC2 ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Same shape as writeCPZSP, targeting writeEZ1.
     */
    @Override
    public void writeEZ1SP(byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteEZ1 ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, new StringBuilder("WriteEZ1 ICardAT88SC102 Param sent by user: pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeEZ1(data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteEZ1 ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Same shape as writeCPZSP, targeting writeEZ2.
     */
    @Override
    public void writeEZ2SP(byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteEZ2 ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, new StringBuilder("WriteEZ2 ICardAT88SC102 Param sent by user: pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeEZ2(data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteEZ2 ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * Same shape as writeCPZSP, targeting writeIZ.
     */
    @Override
    public void writeIZSP(byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteIZ ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, new StringBuilder("WriteIZ ICardAT88SC102 Param sent by user: pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeIZ(data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteIZ ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }

    /**
     * The log prefix here leaves out the "Param sent by user" text that the other write methods
     * use, so a search of the log for that phrase will not find MTZ writes.
     */
    @Override
    public void writeMTZSP(byte[] data) throws SPAT88SC102Exception {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteMTZ ICardAT88SC102 started", null);
            ByteArrayLogger.logBytes(data, new StringBuilder("WriteMTZ ICardAT88SC102 pBuf: "), CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

            card.writeMTZ(data);

        } catch (AT88SC102DevException e) {
            e.printStackTrace();

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "WriteMTZ ICardAT88SC102", new Exception(e.getMessage()));

            throw new SPAT88SC102Exception(At88sc102ResultMapper.fromErrorCode(e.getErrCode()));
        }
    }
}
