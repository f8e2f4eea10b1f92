/*
 * Wraps a vendor AT88SC1608 memory-card object behind the SPICardAT88SC1608 interface, forwarding
 * each SP method to the matching card method with the same arguments. Every method first writes a
 * start entry, plus its arguments where it has any, to the SPIcc log, then makes one card call. A
 * vendor AT88SC1608DevException is printed, logged with its message, and rethrown as
 * SPAT88SC1608Exception carrying the code At88Sc1608ErrorMapper derives from the vendor error
 * code, while other exceptions pass through unmapped. The only state is the wrapped card, and the
 * adapter checks no order between calls, so they reach the card in whatever sequence the caller
 * uses.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.icc.SPAT88SC1608Exception;
import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPQInfo;
import br.com.calmeza.icc.enums.EAT88SC1608SP;

import com.pax.dal.entity.QInfo;
import com.pax.dal.exceptions.AT88SC1608DevException;
import com.pax.dal.memorycard.ICardAT88SC1608;

/**
 * Holds nothing but the card reference and adds no synchronization, so behavior under concurrent
 * calls is whatever the card object provides.
 */
public final class CardAT88SC1608Adapter implements SPICardAT88SC1608 {
    /**
     * Public and final: set once in the constructor but readable by callers, who can reach the
     * card directly and skip the logging and error mapping done here.
     */
    public final ICardAT88SC1608 card;

    public CardAT88SC1608Adapter(ICardAT88SC1608 card) {
        // Not checked for null; with a null card every method writes its start log line and then
        // fails with a NullPointerException, which the catch blocks do not map.
        this.card = card;
    }

    @Override
    public void closeSP() throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close ICardAT88SC1608 started", null);

        try {
            card.close();
        } catch (AT88SC1608DevException e) {
            // The full stack trace goes only to standard error here, because the log call below
            // wraps just the message in a new Exception and loses the vendor exception's type and
            // trace.
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Close ICardAT88SC1608", new Exception(e.getMessage()));
            // Only the mapped error code reaches the caller; the vendor exception itself is not
            // passed to the new exception.
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public SPQInfo cryptoF2SP(byte[] ci, byte[] gc, byte[] q0) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CryptoF2 ICardAT88SC1608 started", null);
        // The nested calls run innermost first: ci goes with the builder ending in the Ci label,
        // gc with that result and the Gc label, and q0 is handed to logBytes itself, so one log
        // entry carries all three arrays.
        ByteArrayLogger.logBytes(q0, ByteArrayFormatter.appendByteArray(gc,
                                ByteArrayFormatter.appendByteArray(ci,
                                        new StringBuilder("CryptoF2 ICardAT88SC1608 Param sent by user: Ci: "), "Gc: "), "Q0: "),
                        CalmezaFileLogger.getInstance(),
                        EModuleLogger.SPIcc,
                        null);

        try {
            // The three arrays go to the card unchecked, so null or wrong-length input is left to
            // the vendor call to reject.
            QInfo question = card.cryptoF2(ci, gc, q0);

            // A null QInfo becomes GENERIC_ERROR; that exception is not caught below, since the
            // catch names only AT88SC1608DevException, so it reaches the caller as built here.
            if (question == null) {
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CryptoF2 ICardAT88SC1608", new Exception("The manufacturer's method called returned null: cryptoF2"));
                throw new SPAT88SC1608Exception(EAT88SC1608SP.GENERIC_ERROR.getCod(), EAT88SC1608SP.GENERIC_ERROR.getRetString(), new Exception("The manufacturer's method called returned null: cryptoF2"));
            }

            // Only Q2 and Q1 are copied into a fresh SPQInfo, so callers never hold the vendor
            // QInfo object.
            SPQInfo spQInfo = new SPQInfo();

            spQInfo.setQ2SP(question.getQ2());
            spQInfo.setQ1SP(question.getQ1());

            return spQInfo;
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "CryptoF2 ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public void initAuthSP(byte[] randNumber) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "InitAuth ICardAT88SC1608 started", null);
        // The random number is logged in full before the call, so a failed authentication still
        // leaves its input in the log.
        ByteArrayLogger.logBytes(randNumber, new StringBuilder("InitAuth ICardAT88SC1608 Param sent by user: randNumber: "),
                        CalmezaFileLogger.getInstance(),
                        EModuleLogger.SPIcc,
                        null);

        try {
            card.initAuth(randNumber);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "InitAuth ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public byte[] openSP() throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Open ICardAT88SC1608 started", null);

        try {
            // Returns the card's byte array as received, with no null or length check by the
            // adapter.
            return card.open();
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Open ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public void progConfigZoneSP(int kaddr, byte[] dataBlock) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgConfigZone ICardAT88SC1608 started", null);
        ByteArrayLogger.logBytes(dataBlock, StringBuilderUtil.buildString("ProgConfigZone ICardAT88SC1608 Param sent by user: baddr: ", " dataBlock: ", kaddr),
                        CalmezaFileLogger.getInstance(),
                        EModuleLogger.SPIcc,
                        null);

        try {
            // Address and block go to the card with no range or length check here; the same holds
            // for progUserZoneSP.
            card.progConfigZone(kaddr, dataBlock);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgConfigZone ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public void progFuseSP() throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgFuse ICardAT88SC1608 started", null);

        try {
            card.progFuse();
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgFuse ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public void progUserZoneSP(int baddr, byte[] dataBlock) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgUserZone ICardAT88SC1608 started", null);
        ByteArrayLogger.logBytes(dataBlock, StringBuilderUtil.buildString("ProgUserZone ICardAT88SC1608 Param sent by user: baddr: ", " dataBlock: ", baddr),
                        CalmezaFileLogger.getInstance(),
                        EModuleLogger.SPIcc,
                        null);

        try {
            card.progUserZone(baddr, dataBlock);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ProgUserZone ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public byte[] readConfigZoneSP(int baddr, int nums) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadConfigZone ICardAT88SC1608 started", null);
        // Both ints are logged before the read, so a failed read still records the requested start
        // and count.
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, MessageFormatter.format("ReadConfigZone ICardAT88SC1608 Param sent by user: baddr: ", baddr, " nums: ", nums), null);

        try {
            return card.readConfigZone(baddr, nums);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadConfigZone ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public byte readFuseSP() throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadFuse ICardAT88SC1608 started", null);

        try {
            // Returns the single fuse byte as received; the adapter does not interpret its bits.
            return card.readFuse();
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadFuse ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public byte[] readUserZoneSP(int baddr, int nums) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadUser ICardAT88SC1608 started", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, MessageFormatter.format("ReadUser ICardAT88SC1608 Param sent by user: baddr: ", baddr, " nums: ", nums), null);

        try {
            // The returned array's length is not compared with nums here.
            return card.readUserZone(baddr, nums);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "ReadUser ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public void setUserZoneSP(int userZoneIndex) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "SetUserZone ICardAT88SC1608 started", null);
        LogHelper.log("SetUserZone ICardAT88SC1608 Param sent by user: userZoneIndex: ", userZoneIndex, CalmezaFileLogger.getInstance(), EModuleLogger.SPIcc, null);

        try {
            // The adapter does not record the selected zone index; only the card object holds it.
            card.setUserZone(userZoneIndex);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "SetUserZone ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public void verifyAuthSP(byte[] challenge) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifyAuth ICardAT88SC1608 started", null);
        // The challenge is logged in full, unlike the password in verifySCSP.
        ByteArrayLogger.logBytes(challenge, new StringBuilder("VerifyAuth ICardAT88SC1608 Param sent by user: challenge: "),
                        CalmezaFileLogger.getInstance(),
                        EModuleLogger.SPIcc,
                        null);

        try {
            card.verifyAuth(challenge);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifyAuth ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }

    @Override
    public void verifySCSP(int index, int rwp, byte[] password) throws SPAT88SC1608Exception {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySC ICardAT88SC1608 started", null);
        // The password itself is masked so it never reaches the log
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc,
                        ConcatHelper.concatenate("VerifySC ICardAT88SC1608 Param sent by user: index: ", index, " rwp: ", rwp, " password: ").append("***").toString(),
                        null);

        try {
            // index and rwp appear in the log as plain numbers, while the password array goes to
            // the card unlogged and unchecked.
            card.verifySC(index, rwp, password);
        } catch (AT88SC1608DevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "VerifySC ICardAT88SC1608", new Exception(e.getMessage()));
            throw new SPAT88SC1608Exception(At88Sc1608ErrorMapper.toAt88Error(e.getErrCode()));
        }
    }
}
