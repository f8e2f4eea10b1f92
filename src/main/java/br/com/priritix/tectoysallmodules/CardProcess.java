package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;
import android.os.SystemClock;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.picc.SPPiccCardInfo;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

import java.nio.ByteBuffer;
import java.util.HashSet;

import sunmi.paylib.SunmiPayKernel;

/**
 * Flags and shared card state are plain fields with no synchronisation; all access goes through
 * the singleton.
 */
public final class CardProcess {
    public boolean processRunning = false;
    public boolean searching = false;
    public SPTrackData trackData;
    public SPPiccCardInfo piccCardInfo;

    public static CardProcess instance;
    public static int counter;

    /**
     * Get the SPPiccCardInfo from the NFC process.
     *
     * @param blockSetter the remote ActionBlock that will be called if the NFC process is not running to start it.
     * @return the card info that was read, or null
     * @throws RemoteException
     */
    public final SPPiccCardInfo getNfcInfo(RemoteRunnable blockSetter) throws RemoteException {
        // A stored card info is handed out once and then cleared, so a second call cannot return
        // it again.
        if (PiccState.getInstance().cardInfo != null) {
            var cardInfo = PiccState.getInstance().cardInfo;
            PiccState.getInstance().cardInfo = null;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "GetNfcInfo - SPPiccCardInfo is not null.", null);
            return cardInfo;
        }

        if (!processRunning) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPicc, "Check Card Process Started", null);
            blockSetter.run();
        }

        // May still be null if the started process has not stored a card yet.
        return PiccState.getInstance().cardInfo;
    }

    /**
     * Checks whether an ICC card was read, starting the check card process if it isn't running.
     *
     * @param blockSetter remote runnable that will be used if the checking card process is not currently running
     * @return whether an ICC card was read
     * @throws RemoteException
     */
    public final boolean checkIccCard(RemoteRunnable blockSetter) throws RemoteException {
        // ready is not cleared here, so every later call keeps returning true until a new process
        // resets it.
        if (ModuleState.getInstance().ready) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsIccReaded - IccRead is true.", null);
            return true;
        }

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "IsIccReaded - IccRead is false.", null);

        if (!processRunning) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPIcc, "Check Card Process Started", null);
            blockSetter.run();
        }

        return ModuleState.getInstance().ready;
    }

    /**
     * we need to check both wheter the swiped card was already set.
     * if the pending is true, a card was already swiped and captured, so the pending is set to false to get ready to receive another swipe if is the case.
     * if pending didn't return true and the CheckCardProcess isn't running, start if needed and return pending
     *
     * @param blockSetter remote runnable that will be used if the checking card process is not currently running
     * @return boolean indicating if a swiped card was captured
     * @throws RemoteException
     */
    public final boolean checkSwipedCard(RemoteRunnable blockSetter) throws RemoteException {
        // Reading a pending swipe consumes it, so each swipe is reported only once.
        if (MagStateHolder.getInstance().pending) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "IsSwipedCard - Swiped is true.", null);
            MagStateHolder.getInstance().pending = false;
            return true;
        }

        if (!processRunning) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Check Card Process Started", null);
            blockSetter.run();
        }

        return MagStateHolder.getInstance().pending;
    }

    /**
     * resets the card checking process flag
     */
    public final void resetProcess() {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.GENERIC, "Reseting Process", null);
        processRunning = false;
    }

    /**
     * Get the singleton instance for this class. If it isn't currently instantiated, create it and return.
     *
     * @return the current instance of this class
     */
    public static CardProcess getInstance() {
        if (CardProcess.instance == null) {
            instance = new CardProcess();
        }

        return instance;
    }

    /**
     * Runs the check card process on the reader and clears the card state when nothing was found.
     *
     * @param slot the card types passed to the reader's check
     * @throws RemoteException
     */
    public final void checkCardProcess(int slot) throws RemoteException {
        // processRunning stays true when something is found, which stops the check* methods from
        // starting the process again.
        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        fileLogger.writeLog(EModuleLogger.SPPicc, "[START] - CheckCardProcess", null);
        processRunning = true;

        // Clears earlier results so only this check can set them; pending is not cleared, so an
        // earlier pending swipe still counts as found below.
        PiccState.getInstance().cardInfo = null;
        ModuleState.getInstance().ready = false;
        MagStateHolder.getInstance().trackData = null;

        SunmiPayKernel kernel = SunmiPayKernel.getInstance();
        kernel.mReadCardOptV2.checkCard(slot, new CardCallbackHandler(this), 2);

        // Results arriving after this 200 ms pause are not seen by the check below.
        SystemClock.sleep(200);

        if (PiccState.getInstance().cardInfo == null && !ModuleState.getInstance().ready && !MagStateHolder.getInstance().pending) {
            processRunning = false;

            PiccState.getInstance().cardInfo = null;
            ModuleState.getInstance().ready = false;
            MagStateHolder.getInstance().trackData = null;
            MagStateHolder.getInstance().pending = false;

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.GENERIC, "CheckCardProcess - Nothing was found.", null);
        }

        fileLogger.writeLog(EModuleLogger.GENERIC, "[END] - CheckCardProcess", null);
    }

    /**
     * Starts searching for the requested card types and flags an inserted ICC card.
     *
     * @param cardTypes the desired cards to be capted
     */
    public final void startProcess(HashSet<CardSlotTypeEnum> cardTypes) {
        // cardTypes must not be empty: iterator().next() throws NoSuchElementException on an empty
        // set.
        CalmezaFileLogger fileLogger = CalmezaFileLogger.getInstance();
        fileLogger.writeLog(EModuleLogger.GENERIC, "[START] - StartProcess", null);

        MagStateHolder.getInstance().status = 0;
        PiccState.getInstance().mode = 0;

        MagStateHolder.getInstance().pending = false;
        ModuleState.getInstance().ready = false;
        PiccState.getInstance().cardInfo = null;

        // HashSet order is unspecified, so with several types the "first" one can be any of them.
        CardSlotTypeEnum firstSlot = cardTypes.iterator().next();
        boolean swipeRequested = (firstSlot == CardSlotTypeEnum.SWIPE);

        int timeout = swipeRequested ? 10 : 1;

        CardSlotTypeEnum firstCardType = cardTypes.iterator().next();
        // RF searches always restart, but a swipe search starts only while searching is false, and
        // nothing here sets it back to false.
        if (firstCardType == CardSlotTypeEnum.RF || (swipeRequested && !searching)) {
            searching = true;
            CalmezaAPIProxy.getDeviceEngine().getCardReader().searchCard(cardTypes, timeout, new CardDetectListener(this, cardTypes));
            fileLogger.writeLog(EModuleLogger.GENERIC, "searching card type: " + cardTypes, null);
        }

        // An inserted ICC card returns early, skipping the RF wait and the END log line.
        if (CalmezaAPIProxy.getDeviceEngine().getCardReader().isCardExist(CardSlotTypeEnum.ICC1)) {
            CalmezaAPIProxy.getDeviceEngine().getBeeper().beep((short) 200, (short) 200);
            fileLogger.writeLog(EModuleLogger.GENERIC, "ICC card is inserted", null);
            ModuleState.getInstance().ready = true;
            return;
        }

        if (CalmezaAPIProxy.getDeviceEngine().getCardReader().isCardExist(CardSlotTypeEnum.RF) && PiccState.getInstance().cardInfo == null) {
            SystemClock.sleep(100);
        }

        fileLogger.writeLog(EModuleLogger.GENERIC, "[END] - StartProcess", null);
    }

    /**
     * Supports building the SPPiccCardInfo frame for the get cards
     *
     * @param errCode for use on the SPICCInfo frame
     * @param atqa for use on the SPICCInfo frame
     * @param sak for use on the SPICCInfo frame
     * @param ats for use on the SPICCInfo frame
     * @return the built frame, prefixed with its length
     */
    public static byte[] buildCardInfoFrame(CardProcess instance, byte[] errCode, byte[] atqa, int sak, byte[] ats) {
        // One byte is counted for the length prefix. Example: 2-byte errCode, 2-byte atqa, sak and
        // empty ats give len 6 and a prefix of 5. Totals above 127 wrap negative, and allocate
        // then throws IllegalArgumentException.
        byte len = (byte) (errCode.length + atqa.length + 1 /* sak */ + ats.length + 1 /* len */);

        InstanceHolder.getInstance();

        ByteBuffer buffer = ByteBuffer.allocate(len);

        buffer.put((byte) (len-1));
        buffer.put(errCode);
        buffer.put(atqa);
        buffer.put((byte) sak);

        if (ats.length != 0) {
            buffer.put(ats);
        }

        return buffer.array();
    }
}
