/*
 * Drives the magnetic-stripe slot through the device engine from CalmezaAPIProxy and reports swipe
 * results held in the shared MagStateHolder singleton. openSP opens the SWIPE slot and marks the
 * state valid; readSP checks that state and either returns the stored track data or throws;
 * closeSP closes the slot and resets valid, pending, trackData and status together. A read
 * therefore fails until openSP has succeeded, and again after closeSP.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.mag.enums.EMagReturnsSP;

import com.dorvovan.oaf.apiv3.device.reader.CardSlotTypeEnum;

public final class CalmezaMagReader implements SPIMag {

    /**
     * Because valid is reset to false, a later readSP throws until openSP runs again. On failure
     * the original message and cause go only to the log; callers get GENERIC_ERROR.
     */
    @Override
    public final void closeSP() throws SPMagException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[START] - Close", null);
        try {
            SingletonHolder.getInstance();
            CalmezaAPIProxy.getDeviceEngine().getCardReader().close(CardSlotTypeEnum.SWIPE);
            MagStateHolder.getInstance().valid = false;
            MagStateHolder.getInstance().pending = false;
            MagStateHolder.getInstance().trackData = null;
            MagStateHolder.getInstance().status = 0;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[END] - Close", null);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[EXCEPTION] - Close", new Exception(e.getMessage(), e.getCause()));
            throw new SPMagException(EMagReturnsSP.GENERIC_ERROR);
        }

    }

    /**
     * Swipe detection is left to CardSwipeChecker; this class holds no state of its own.
     */
    @Override
    public final boolean isSwipedSP() throws SPMagException {
        return CardSwipeChecker.isSwiped();
    }

    @Override
    public final void openSP() throws SPMagException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[START] - Open", null);
        try {
            SingletonHolder.getInstance();
            CalmezaAPIProxy.getDeviceEngine().getCardReader().open(CardSlotTypeEnum.SWIPE);
            MagStateHolder.getInstance().valid = true;
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[END] - Open", null);
        } catch (Exception e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[EXCEPTION] - Open", new Exception(e.getMessage(), e.getCause()));
            throw new SPMagException(EMagReturnsSP.GENERIC_ERROR);
        }
    }

    /**
     * Always returns null; no extended read is made.
     */
    @Override
    public final SPTrackData readExtSP() {
        return null;
    }

    /**
     * Throws OPERATION_FAILED when the state is not valid, when stored track data has a nonzero
     * result code, or when status is nonzero and no track data is stored. Otherwise it clears
     * pending and returns trackData, which is null when status is 0 and nothing is stored, so null
     * means no swipe, not an error.
     */
    @Override
    public final SPTrackData readSP() throws SPMagException {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[START] - Read", null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "isSwiped: " + MagStateHolder.getInstance().pending, null);
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "errorCode: " + (int) MagStateHolder.getInstance().status, null);
        SPTrackData trackData = MagStateHolder.getInstance().trackData;

        if (!MagStateHolder.getInstance().valid ||
                (trackData != null && MagStateHolder.getInstance().trackData.getResultCodeSP() != 0) || //Track data already obtained but error reading, or...
                (MagStateHolder.getInstance().status != 0 && trackData == null)) //Another error reading swipe.
        {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[EXCEPTION] - Read", new Exception("Swipe read failed"));
            throw new SPMagException(EMagReturnsSP.OPERATION_FAILED);
        } else {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "[END] - Read", null);
            MagStateHolder.getInstance().pending = false;
            return trackData;
        }
    }

    /**
     * Reset and setup do nothing here.
     */
    @Override
    public final void resetSP() {
    }

    @Override
    public final void setupSP(byte ucSetup) {
    }
}
