/*
 * Exposes a PAX magnetic stripe reader through the calmeza SPIMag interface. Every operation
 * except readExtSP logs its start and checks the MagStateHolder valid flag. It then calls the
 * matching IMag method and converts any MagDevException code through MagReturnCodes.fromCode.
 * openSP must succeed before isSwipedSP, readSP, resetSP or setupSP, which otherwise fail with
 * DEVICES_ERR_CONNECT; closeSP ends that state.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.mag.enums.EMagReturnsSP;

import com.pax.dal.IMag;
import com.pax.dal.entity.TrackData;
import com.pax.dal.exceptions.MagDevException;

public final class SPMagAdapter implements SPIMag {

    /**
     * Supplied by the caller; this class only opens, closes, reads and configures it.
     */
    public final IMag magDevice;
    /**
     * valid tracks whether the device is open and pending holds the last swipe check. Both change
     * only after the device call succeeds.
     */
    public final MagStateHolder magState;

    public SPMagAdapter(IMag magDevice, MagStateHolder magState) {
        this.magDevice = magDevice;
        this.magState = magState;
    }

    @Override
    public void closeSP() throws SPMagException {
        IMag magDevice = this.magDevice;
        MagStateHolder magState = this.magState;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Close started", null);
        // Closing twice is an error, not a no-op: a second call throws ALREADY_CLOSED without
        // touching the device.
        if (!magState.valid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Close", new Exception(EMagReturnsSP.ALREADY_CLOSED.getRetString()));
            throw new SPMagException(EMagReturnsSP.ALREADY_CLOSED);
        }
        try {
            magDevice.close();
            // valid is cleared only after close() returns. A failed close leaves the adapter
            // marked open, so the close can be retried.
            magState.valid = false;
        }
         catch (MagDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Close started", new Exception(e.getMessage()));
            // Device error codes are converted by MagReturnCodes.fromCode; the original exception
            // is only printed and logged.
            throw new SPMagException(MagReturnCodes.fromCode(e.getErrCode()));
        }
    }

    @Override
    public boolean isSwipedSP() throws SPMagException {
        IMag magDevice = this.magDevice;
        MagStateHolder magState = this.magState;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "IsSwiped started", null);
        if (!magState.valid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "IsSwiped", new Exception(EMagReturnsSP.DEVICES_ERR_CONNECT.getRetString()));
            throw new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT);
        }
        try {
            boolean b = magDevice.isSwiped();
            // The swipe result is stored in pending as well as returned; a failed check leaves the
            // previous value in place.
            magState.pending = b;
            return b;
        } catch (MagDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "IsSwiped started", new Exception(e.getMessage()));
            throw new SPMagException(MagReturnCodes.fromCode(e.getErrCode()));
        }
    }

    @Override
    public void openSP() throws SPMagException {
        IMag magDevice = this.magDevice;
        MagStateHolder magState = this.magState;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Open started", null);
        // Mirror of closeSP: opening an already open reader throws ALREADY_OPENED without calling
        // the device.
        if (magState.valid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Open", new Exception(EMagReturnsSP.ALREADY_OPENED.getRetString()));
            throw new SPMagException(EMagReturnsSP.ALREADY_OPENED);
        }
        try {
            magDevice.open();
            // Set only after open() succeeds. A MagDevException leaves valid false, so openSP can
            // be called again.
            magState.valid = true;
        }
         catch (MagDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Open started", new Exception(e.getMessage()));
            throw new SPMagException(MagReturnCodes.fromCode(e.getErrCode()));
        }
    }

    @Override
    public SPTrackData readExtSP() throws SPMagException {
        // Callers always get METHOD_UNAVAILABLE here, even when the reader is open.
        throw new SPMagException(EMagReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPTrackData readSP() throws SPMagException {
        IMag magDevice = this.magDevice;
        MagStateHolder magState = this.magState;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Read started", null);
        if (!magState.valid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Read", new Exception(EMagReturnsSP.DEVICES_ERR_CONNECT.getRetString()));
            throw new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT);
        }
        try {
            // readSP checks for a swipe itself rather than relying on pending, so it works without
            // a prior isSwipedSP call. pending is not updated here.
            if (magDevice.isSwiped()) {
                TrackData mag = magDevice.read();
                SPTrackData spTrack = new SPTrackData();
                // When all four tracks are null, the result carries code -1 and no track data,
                // whatever result code the device reported.
                if (mag.getTrack1() == null && mag.getTrack2() == null && mag.getTrack3() == null && mag.getTrack4() == null) {
                    spTrack.setResultCodeSP(-1);
                    return spTrack;
                }
                spTrack.setTrack1SP(mag.getTrack1());
                spTrack.setTrack2SP(mag.getTrack2());
                spTrack.setTrack3SP(mag.getTrack3());
                spTrack.setTrack4SP(mag.getTrack4());
                // Otherwise each track and the device result code are copied as they are; a null
                // track stays null.
                spTrack.setResultCodeSP(mag.getResultCode());
                return spTrack;
            }
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Read", new Exception("It's not swiped"));
            // No swipe yet yields null rather than an exception, so callers must check the return
            // value before using it.
            return null;
        } catch (MagDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Read started", new Exception(e.getMessage()));
            throw new SPMagException(MagReturnCodes.fromCode(e.getErrCode()));
        }
    }

    @Override
    public void resetSP() throws SPMagException {
        IMag magDevice = this.magDevice;
        MagStateHolder magState = this.magState;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Reset started", null);
        if (!magState.valid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Reset", new Exception(EMagReturnsSP.DEVICES_ERR_CONNECT.getRetString()));
            throw new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT);
        }
        try {
            // Neither reset nor setup changes valid, so the reader stays open after either call,
            // whether it succeeds or fails.
            magDevice.reset();
        } catch (MagDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Reset started", new Exception(e.getMessage()));
            throw new SPMagException(MagReturnCodes.fromCode(e.getErrCode()));
        }
    }

    @Override
    public void setupSP(byte b) throws SPMagException {
        IMag magDevice = this.magDevice;
        MagStateHolder magState = this.magState;
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Setup started", null);
        if (!magState.valid) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Setup", new Exception(EMagReturnsSP.DEVICES_ERR_CONNECT.getRetString()));
            throw new SPMagException(EMagReturnsSP.DEVICES_ERR_CONNECT);
        }
        try {
            // The byte goes to the device unchanged; this method doesn't check its range.
            magDevice.setup(b);
        } catch (MagDevException e) {
            e.printStackTrace();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Setup started", new Exception(e.getMessage()));
            throw new SPMagException(MagReturnCodes.fromCode(e.getErrCode()));
        }
    }
}
