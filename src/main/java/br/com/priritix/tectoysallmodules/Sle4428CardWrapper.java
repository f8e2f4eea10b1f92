/*
 * Adapts a PAX ICardSle4428 memory card to the calmeza SPICardSle4428 interface. Every method
 * follows the same path. It writes a "started" line to the SPIcc log and logs the caller's
 * parameters where there are any. It then calls the same-named method of the wrapped card and
 * returns that method's result unchanged. A Sle4428DevException from the card is printed and
 * logged with its message. It is then rethrown as SPSle4428Exception, with the status taken from
 * Sle4428StatusMapper.fromCode for the device error code. The wrapper keeps no state beyond the
 * card and enforces no call order of its own.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPICardSle4428;
import br.com.calmeza.icc.SPSle4428Exception;

import com.pax.dal.exceptions.Sle4428DevException;
import com.pax.dal.memorycard.ICardSle4428;

public final class Sle4428CardWrapper implements SPICardSle4428 {
    /**
     * This is the one card that every method delegates to, fixed at construction.
     */
    public final ICardSle4428 card;

    /**
     * The card is stored as given; a null card is not checked here and would only fail on the
     * first method call.
     */
    public Sle4428CardWrapper(ICardSle4428 iCardSle4428) {
        card = iCardSle4428;
    }

    @Override
    public final void closeSP() throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"Close ICardSle4428 started", null);

        try {
            iCardSle4428.close();
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"Close ICardSle4428", new Exception(e.getMessage()));
            // Sle4428StatusMapper.fromCode turns the PAX error code into the status the calmeza
            // exception carries, so callers see only calmeza exception types.
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void editPinCounterSP(byte counter) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"EditPinCounter ICardSle4428 started", null);

        logger = CalmezaFileLogger.getInstance();
        // The counter byte is passed to LogHelper with the message prefix instead of being joined
        // to the text here.
        LogHelper.log("EditPinCounter ICardSle4428 Param sent by user:  counter:", counter, logger, EModuleLogger.SPIcc, null);


        try {
            iCardSle4428.editPinCounter(counter);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"EditPinCounter ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void editPinSP(byte[] pinBuf) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"EditPin ICardSle4428 started", null);
        logger = CalmezaFileLogger.getInstance();
        char c = ' ';
        String TAG = "EditPin ICardSle4428";
        // The PIN itself is not logged, only its length
        logger.writeLog(EModuleLogger.SPIcc, TAG + "Param sent by user: " + c + "pinBuf: "
                + (pinBuf == null ? "null" : "[" + pinBuf.length + " bytes hidden]"), null);




        try {
            // pinBuf goes to the card as received; neither null nor length is checked here, so any
            // validation is left to the card.
            iCardSle4428.editPin(pinBuf);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"EditPin ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final byte[] iccInitSP() throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"IccInit ICardSle4428 started", null);
        try {
            // The card's array is returned unchanged and its contents are not logged.
            return iCardSle4428.iccInit();
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"IccInit ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void openSP() throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"Open ICardSle4428 started", null);

        try {
            // Opening is delegated as-is. The wrapper keeps no open or closed flag, so the card
            // alone decides what happens on a second open or on a read after close.
            iCardSle4428.open();
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"Open ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final byte readPinCounterSP() throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"ReadPinCounter ICardSle4428 started", null);
        try {
            // The counter byte is returned without being logged.
            return iCardSle4428.readPinCounter();
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"ReadPinCounter ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final byte[] readWithPBSP(short addr, short dataLen) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"ReadWithPB ICardSle4428 started", null);
        char c = ' ';
        logger = CalmezaFileLogger.getInstance();
        // c is a single space, so for addr 16 and dataLen 4 the entry reads "ReadWithPB
        // ICardSle4428 Param sent by user:  addr:16 dataLen:4".
        logger.writeLog(EModuleLogger.SPIcc,"ReadWithPB ICardSle4428 Param sent by user: " + c + "addr:" + addr + c + "dataLen:" + dataLen, null);
        try {
            // addr and dataLen are shorts passed straight through; any range check against the
            // card's memory is left to the card.
            return iCardSle4428.readWithPB(addr, dataLen);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"ReadWithPB ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final byte[] readWithoutPBSP(short addr, short dataLen) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"ReadWithoutPB ICardSle4428 started", null);
        logger = CalmezaFileLogger.getInstance();
        String TAG = "ReadWithoutPB ICardSle4428 Param sent by user: ";

        // This gives the same text layout as readWithPBSP: TAG ends in a space and " addr:" adds
        // another.
        logger.writeLog(EModuleLogger.SPIcc, TAG +  " addr:" + addr + " dataLen:" + dataLen, null);

        try {
            // Unlike readWithPBSP, this calls readWithoutPB; both return the card's bytes
            // unchanged.
            return iCardSle4428.readWithoutPB(addr, dataLen);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"ReadWithoutPB ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final byte[] resetSP() throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"Reset ICardSle4428 started", null);
        try {
            // The reset response array is returned unchanged.
            return iCardSle4428.reset();
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"Reset ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void setPBSP(short addr, short dataLen, byte[] dataIn) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"SetPB ICardSle4428 started", null);
        logger = CalmezaFileLogger.getInstance();

        // The prefix ends with "dataIn:" and is handed, together with dataIn, to
        // ByteArrayLogger.logBytes instead of writeLog. For addr 0 and dataLen 2 it reads "SetPB
        // ICardSle4428 Param sent by user:  addr:0 dataLen:2 dataIn:".
        StringBuilder sb = new StringBuilder();
        sb.append("SetPB ICardSle4428 Param sent by user:  ");
        sb.append("addr:");
        sb.append(addr);
        sb.append(" ");
        sb.append("dataLen:");
        sb.append(dataLen);
        sb.append(" ");
        sb.append("dataIn:");


        ByteArrayLogger.logBytes(dataIn, sb, logger, EModuleLogger.SPIcc, null);


        try {
            // setPB receives the same addr, dataLen and dataIn that were logged; dataLen is not
            // compared with dataIn.length here.
            iCardSle4428.setPB(addr, dataLen, dataIn);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"SetPB ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void verifyPinSP(byte[] pinBuf) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"VerifyPin ICardSle4428 started", null);
        char c = ' ';
        logger = CalmezaFileLogger.getInstance();


        // The PIN itself is not logged, only its length
        logger.writeLog(EModuleLogger.SPIcc, "VerifyPin ICardSle4428 Param sent by user: " + c + "pinBuf: "
                + (pinBuf == null ? "null" : "[" + pinBuf.length + " bytes hidden]"), null);

        try {
            // pinBuf is passed unchanged; a failed verification reaches the caller as a mapped
            // SPSle4428Exception only when the card raises Sle4428DevException.
            iCardSle4428.verifyPin(pinBuf);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"VerifyPin ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void writeWithPBSP(short addr, short dataLen, byte[] dataIn) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"WriteWithPB ICardSle4428 started", null);

        logger = CalmezaFileLogger.getInstance();
        char c = ' ';
        String TAG = "WriteWithPB ICardSle4428 Param sent by user: ";
        // The prefix is built with the same spacing as the one in setPBSP, and it goes to
        // ByteArrayLogger.logBytes together with dataIn.
        ByteArrayLogger.logBytes(dataIn, new StringBuilder(TAG + c + "addr:" + addr + c + "dataLen:" + dataLen + c + "dataIn:"), logger, EModuleLogger.SPIcc, null);


        try {
            iCardSle4428.writeWithPB(addr, dataLen, dataIn);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"WriteWithPB ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }

    @Override
    public final void writeWithoutPBSP(short addr, short dataLen, byte[] dataIn) throws SPSle4428Exception {
        ICardSle4428 iCardSle4428 = card;
        CalmezaFileLogger logger;

        logger = CalmezaFileLogger.getInstance();
        logger.writeLog(EModuleLogger.SPIcc,"WriteWithoutPB ICardSle4428 started", null);

        logger = CalmezaFileLogger.getInstance();
        // The literal already holds the two spaces after the colon, so the prefix has the same
        // layout as in writeWithPBSP.
        ByteArrayLogger.logBytes(dataIn, new StringBuilder("WriteWithoutPB ICardSle4428 Param sent by user:  addr:" + addr + " dataLen:" + dataLen + " dataIn:"), logger, EModuleLogger.SPIcc, null);

        try {
            // This differs from writeWithPBSP only in the card method it calls; dataLen and dataIn
            // are not checked against each other here.
            iCardSle4428.writeWithoutPB(addr, dataLen, dataIn);
        } catch (Sle4428DevException e) {
            e.printStackTrace();

            logger = CalmezaFileLogger.getInstance();
            logger.writeLog(EModuleLogger.SPIcc,"WriteWithoutPB ICardSle4428", new Exception(e.getMessage()));
            throw new SPSle4428Exception(Sle4428StatusMapper.fromCode(e.getErrCode()));
        }
    }
}
