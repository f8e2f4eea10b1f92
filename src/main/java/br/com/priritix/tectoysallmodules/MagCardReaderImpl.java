package br.com.priritix.tectoysallmodules;

import android.content.Context;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.mag.enums.EMagReturnsSP;

import com.calmeza.pos.sdk.cardreader.POICardManager;
import com.calmeza.pos.sdk.cardreader.PosMagCardReader;

/**
 * MagCardReaderImpl.java
 *
 * Calmeza POS implementation of {@link SPIMag}.
 */
// English: POS card reader API that delegates to the Calmeza POS SDK PosMagCardReader.
// Português: API de leitura de cartão POS que delega para o PosMagCardReader do SDK Calmeza POS.
public final class MagCardReaderImpl implements SPIMag {

    public final PosMagCardReader cardReader;

    /** Holds the open flag and the pending swipe flag. */
    public final MagStateHolder state;

    /**
     * Constructs the implementation, caching the hardware reference.
     *
     * @param cardCardReader The POS card manager.
     * @param state          Shared state object.
     */
    public MagCardReaderImpl(POICardManager cardCardReader, MagStateHolder state, Context context) {
        // The context parameter is not stored.
        this.cardReader = cardCardReader.getMagCardReader();
        this.state      = state;
    }

    @Override
    public final void openSP() {
        String methodName = "Open";

        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, methodName + " started", null);

            if (cardReader == null) {
                // The return ends the method even if this call comes back without throwing.
                MagErrorThrower.throwServiceUnavailable(methodName);
                return;
            }

            // The flag is set after cardReader.open(), so a failed open leaves the reader closed.
            if (state.valid) {
                throw new SPMagException(EMagReturnsSP.ALREADY_OPENED);
            }

            cardReader.open();
            state.valid = true;

        } catch (Throwable t) {
            // Rethrows any Throwable unchanged, including a checked SPMagException, although
            // openSP declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void closeSP() {
        String methodName = "Close";

        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, methodName + " started", null);

            if (cardReader == null) {
                MagErrorThrower.throwServiceUnavailable(methodName);
                return;
            }

            if (!state.valid) {
                throw new SPMagException(EMagReturnsSP.ALREADY_CLOSED);
            }

            // The flag is cleared before close() runs, so a failing close() still leaves the state
            // marked closed.
            state.valid = false;
            cardReader.close();

        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final boolean isSwipedSP() {
        String methodName = "IsSwiped";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, methodName + " started", null);

        if (cardReader == null) {
            MagErrorThrower.throwServiceUnavailable(methodName);
            return false;
        }

        MagReturnHelper.checkConnected(state);

        int status = cardReader.detect();
        String msg = "IsSwiped Value sent by manufacturer:  code - ";
        LogHelper.log(msg, status, CalmezaFileLogger.getInstance(), EModuleLogger.SPMag, null);

        // PosMagCardReader.detect() returns 0 = card present, non-zero = absent
        boolean isSwiped = (status == 0);
        // Overwritten on every poll, so a later non-zero result discards an earlier swipe before
        // readSP sees it.
        state.pending = isSwiped;

        return isSwiped;
    }

    @Override
    public final void resetSP() {
        // Close runs first. If the reader is not open, closeSP throws ALREADY_CLOSED and openSP is
        // never reached.
        closeSP();
        openSP();
    }

    /**
     * Reads pending swipe data, maps it to {@link SPTrackData},
     * clears the pending flag, and returns the data.
     *
     * @return {@link SPTrackData}, or {@code null} if no swipe is pending.
     */
    @Override
    public final SPTrackData readSP() {
        SPTrackData data = null;
        String methodName = "Read";

        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, methodName + " started", null);

        if (cardReader == null) {
            MagErrorThrower.throwServiceUnavailable(methodName);
            return null;
        }

        // Without a successful isSwipedSP since the last read, nothing is read from the reader;
        // the method logs and returns null.
        if (state.pending) {
            data = new SPTrackData();

            // Tracks are fetched here for the all-null check and again below. If all three are
            // null, the result code is -1 and no track is set.
            if (cardReader.getTraceData(1) == null &&
                    cardReader.getTraceData(2) == null &&
                    cardReader.getTraceData(3) == null) {
                data.setResultCodeSP(-1);
            } else {
                // Read track data from the PosMagCardReader
                byte[] t1 = cardReader.getTraceData(1);
                byte[] t2 = cardReader.getTraceData(2);
                byte[] t3 = cardReader.getTraceData(3);

                // Bytes are decoded with the platform default charset. An absent track stays null
                // rather than becoming an empty string.
                data.setTrack1SP(t1 != null ? new String(t1) : null);
                data.setTrack2SP(t2 != null ? new String(t2) : null);
                data.setTrack3SP(t3 != null ? new String(t3) : null);
                data.setResultCodeSP(0); // 0 = success
            }

            // Cleared whether or not any track had data, so each detected swipe is read at most
            // once.
            state.pending = false;

        } else {
            CalmezaFileLogger.getInstance().writeLog(
                    EModuleLogger.SPMag, methodName, new Exception("Card not swiped")
            );
        }

        return data;
    }

    // -------------------------------------------------------------------------
    // Unsupported methods — throw METHOD_UNAVAILABLE
    // -------------------------------------------------------------------------

    @Override
    public final SPTrackData readExtSP() throws SPMagException {
        throw new SPMagException(EMagReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public final void setupSP(byte type) throws SPMagException {
        throw new SPMagException(EMagReturnsSP.METHOD_UNAVAILABLE);
    }

    /** Rethrows a checked exception without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast means callers need not declare T. The RuntimeException return type
        // only lets callers write "throw sneakyThrow(t)"; no value is ever returned.
        throw (T) thrown;
    }
}
