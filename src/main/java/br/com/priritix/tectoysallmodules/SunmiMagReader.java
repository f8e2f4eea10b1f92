/*
 * Implements the calmeza magnetic stripe interface on Sunmi hardware by working mostly on shared
 * state. That state is the MagStateHolder singleton's valid, pending and trackData fields, with
 * SunmiServices.available checked at the start of openSP, closeSP and readSP. openSP and closeSP
 * mainly set these flags, and closeSP also cancels the pay kernel's card check. readSP hands out
 * whatever trackData has been stored, then clears it. Checked exceptions are rethrown through
 * sneakyThrow, so the methods don't declare them.
 */
package br.com.priritix.tectoysallmodules;

import android.os.RemoteException;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.mag.enums.EMagReturnsSP;

import sunmi.paylib.SunmiPayKernel;

public final class SunmiMagReader implements SPIMag {
    @Override
    public void setupSP(byte timeout) throws SPMagException {
        throw new SPMagException(EMagReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public SPTrackData readExtSP() throws SPMagException {
        throw new SPMagException(EMagReturnsSP.METHOD_UNAVAILABLE);
    }

    @Override
    public void resetSP() {
        // Reset is close then open. It fails with ALREADY_CLOSED when the reader isn't open, and
        // leaves it closed if openSP then fails.
        closeSP();
        openSP();
    }

    @Override
    public boolean isSwipedSP() {
        // Delegates to SwipeChecker without checking service availability or whether the reader is
        // open.
        return SwipeChecker.isSwiped();
    }

    @Override
    public void openSP() {
        try {
            new SPTrackData();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Open started", null);
            // available is the flag that PrinterConnectionCallback sets and clears for a bound
            // connection.
            if (!SunmiServices.getInstance().available)
                MagErrorThrower.throwServiceUnavailable("Open");
            if (MagStateHolder.getInstance().valid) {
                SPMagException open = new SPMagException(EMagReturnsSP.ALREADY_OPENED);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "Open", open);
                throw new SPMagException(EMagReturnsSP.ALREADY_OPENED);
            }
            // Opening clears pending, so a swipe flag from an earlier session isn't carried into
            // this one.
            MagStateHolder.getInstance().valid = true;
            MagStateHolder.getInstance().pending = false;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public void closeSP() {
        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "close started", null);
            if (!SunmiServices.getInstance().available)
                MagErrorThrower.throwServiceUnavailable("closeSP");
            if (!MagStateHolder.getInstance().valid) {
                SPMagException close = new SPMagException(EMagReturnsSP.ALREADY_CLOSED);
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "close", close);
                throw new SPMagException(EMagReturnsSP.ALREADY_CLOSED);
            }
            // State is cleared before the kernel's card check is cancelled. A RemoteException
            // therefore still leaves the reader closed, while the caller gets SERVICE_UNAVAILABLE.
            MagStateHolder.getInstance().valid = false;
            MagStateHolder.getInstance().pending = false;
            MagStateHolder.getInstance().trackData = null;
            try {
                SunmiPayKernel.getInstance().mReadCardOptV2.cancelCheckCard();
            } catch (RemoteException e) {
                e.printStackTrace();
                CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "close", new Exception(e.getMessage()));
                throw new SPMagException(EMagReturnsSP.SERVICE_UNAVAILABLE);
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public SPTrackData readSP() {
        try {
            SPTrackData data = new SPTrackData();
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPMag, "readSP Started", null);
            if (!SunmiServices.getInstance().available)
                MagErrorThrower.throwServiceUnavailable("readSP");
            if (!MagStateHolder.getInstance().valid)
                throw new SPMagException(EMagReturnsSP.OPERATION_FAILED);
            // A stored result with a nonzero result code fails as OPERATION_FAILED. The data is
            // not cleared on this path, so later reads fail the same way until closeSP clears it.
            if (MagStateHolder.getInstance().trackData != null
                    && MagStateHolder.getInstance().trackData
                    .getResultCodeSP() != 0) {
                throw new SPMagException(EMagReturnsSP.OPERATION_FAILED);
            }
            // With no stored swipe this returns null rather than failing. A good result is handed
            // out only once, because trackData is cleared right after.
            data = MagStateHolder.getInstance().trackData;
            MagStateHolder.getInstance().trackData = null;
            return data;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
