/*
 * Adapts an ICardAT88SC153 to the SPICardAT88SC153 interface. Each method logs that it started,
 * passes its arguments unchanged to the wrapped card and returns the card's result as is. When the
 * card throws AT88SC153DevException, the method prints the stack trace, logs the message and
 * throws an SPAT88SC153Exception carrying the error that At88sc153ErrorMapper derives from the
 * device error code; any other exception passes through untouched. The adapter keeps no state
 * besides the card, so any required call order is the card's own.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPAT88SC153Exception;
import br.com.calmeza.icc.SPICardAT88SC153;
import br.com.calmeza.icc.SPQInfo;

import com.pax.dal.entity.QInfo;
import com.pax.dal.exceptions.AT88SC153DevException;
import com.pax.dal.memorycard.ICardAT88SC153;

public final class SpAt88sc153Adapter implements SPICardAT88SC153 {

    /**
     * The wrapped device, set once in the constructor and used by every method of the adapter.
     */
    public final ICardAT88SC153 card;

    /**
     * Stores the card as given, without opening or checking it; opening is a separate call through
     * openSP.
     */
    public SpAt88sc153Adapter(ICardAT88SC153 card) {
        this.card = card;
    }

    @Override
    public final void closeSP() throws SPAT88SC153Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close ICardAT88SC153 started", null);
        try {
            card.close();
        } catch (AT88SC153DevException e) {
            // The stack trace goes to standard error, while the log gets a new Exception holding
            // only the device message, so the logged entry has no trace of the original failure.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close ICardAT88SC153", new Exception(e.getMessage()));
            // The SPAT88SC153Exception error is chosen from the device error code alone; the
            // message is used only for logging.
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
    }

    @Override
    public final SPQInfo cryptoF2_153SP(byte[] bytes, byte[] bytes1, byte[] bytes2) throws SPAT88SC153Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CryptoF2_153 ICardAT88SC153 started", null);

        try {
            // The three byte arrays reach the card in the order they arrived.
            QInfo qInfo = card.cryptoF2_153(bytes, bytes1, bytes2);
            // Only the two values Q1 and Q2 are copied from the card's QInfo into a fresh SPQInfo.
            SPQInfo q = new SPQInfo();
            q.setQ1SP(qInfo.getQ1());
            q.setQ2SP(qInfo.getQ2());
            return q;
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CryptoF2_153 ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
    }

    @Override
    public final void initAuthSP(byte[] data) throws SPAT88SC153Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "InitAuth ICardAT88SC153 started", null);
        try {
            // Nothing is returned, so success shows only as a normal return without an exception.
            card.initAuth(data);
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "InitAuth ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
    }

    @Override
    public final byte[] openSP() throws SPAT88SC153Exception {
        byte[] openSM;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Open ICardAT88SC153 started", (Exception) null);
        try {
            // Whatever bytes the card's open call yields are returned directly, with no length
            // check.
            openSM = card.open();
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Open ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
        return openSM;
    }

    @Override
    public final void progEEPROMSP(byte zone, int address, byte[] data) throws SPAT88SC153Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgEEPROM ICardAT88SC153 started", null);
        try {
            // Zone, address and data pass to the card with no range or length check here, so
            // out-of-range values surface only as a mapped device error.
            card.progEEPROM(zone, address, data);
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgEEPROM ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
    }

    @Override
    public final void progFuseSP(byte fuse) throws SPAT88SC153Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgFuse ICardAT88SC153 started", (Exception) null);
        try {
            // The fuse byte goes to the card as given; a rejection comes back as a mapped
            // SPAT88SC153Exception.
            card.progFuse(fuse);
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgFuse ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
    }

    @Override
    public final byte[] readEEPROMSP(byte zone, int address, int length) throws SPAT88SC153Exception {
        byte[] readEEPROM;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadEEPROM ICardAT88SC153 started", (Exception) null);
        try {
            // Asks for length bytes from the given zone and address; the array the card returns is
            // the result, handed back by reference.
            readEEPROM = card.readEEPROM(zone, address, length);
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadEEPROM ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
        return readEEPROM;
    }

    @Override
    public final byte readFuseSP() throws SPAT88SC153Exception {
        byte readFuse;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadFuse ICardAT88SC153 started", (Exception) null);
        try {
            // The single fuse byte read from the card is the whole result.
            readFuse = card.readFuse();
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadFuse ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
        return readFuse;
    }

    @Override
    public final void verifyAuthSP(byte[] data) throws SPAT88SC153Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifyAuth ICardAT88SC153 started", null);
        try {
            // The outcome of the check is visible only as an exception or a normal return.
            card.verifyAuth(data);
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifyAuth ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
    }

    @Override
    public final void verifySCSP(int zone, int type, byte[] code) throws SPAT88SC153Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySC ICardAT88SC153 started", null);
        try {
            // Zone and type arrive as int and reach the card's verifySC together with the code
            // bytes, all unchanged.
            card.verifySC(zone, type, code);
        } catch (AT88SC153DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySC ICardAT88SC153", new Exception(e.getMessage()));
            throw new SPAT88SC153Exception(At88sc153ErrorMapper.toAt88sc153Error(e.getErrCode()));
        }
    }
}
