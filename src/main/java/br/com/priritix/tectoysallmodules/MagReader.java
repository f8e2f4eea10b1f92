/*
 * Forwards each reader call to the dorvafen device and rewraps the vendor SPMagException as the
 * calmeza one by passing its code through MagReturnHelper.fromOrdinal. openSP and closeSP guard
 * and flip the shared MagStateHolder; every other call first passes that state to
 * MagReturnHelper.checkConnected, so it should follow a successful openSP. readSP checks for a
 * swipe first and may return null, while readExtSP reads directly and throws on a null result.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.mag.SPIMag;
import br.com.calmeza.mag.SPMagException;
import br.com.calmeza.mag.SPTrackData;
import br.com.calmeza.mag.enums.EMagReturnsSP;

/**
 * Adapts the dorvafen magnetic reader to SPIMag, and rethrows vendor errors as SPMagException
 * codes. state.valid records whether the reader is open.
 */
public final class MagReader implements SPIMag {
    public final com.dorvafen.spiralis.mag.SPIMag magDevice;
    /**
     * Shared mutable state: openSP and closeSP set valid, and isSwipedSP sets pending.
     */
    public final MagStateHolder state;

    public MagReader(com.dorvafen.spiralis.mag.SPIMag magDevice, MagStateHolder state) {
        this.magDevice = magDevice;
        this.state = state;
    }

    @Override
    public void closeSP() throws SPMagException {
        com.dorvafen.spiralis.mag.SPIMag device = this.magDevice;
        MagStateHolder s = this.state;
        // Closing a reader that is not open gets ALREADY_CLOSED without touching the device.
        if (!s.valid) {
            throw new SPMagException(EMagReturnsSP.ALREADY_CLOSED);
        }
        try {
            // Cleared before the device call, so if the device close throws, the reader is still
            // marked closed and a retry gets ALREADY_CLOSED.
            s.valid = false;
            device.closeSP();
        } catch (com.dorvafen.spiralis.mag.SPMagException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            // Only the vendor code carries over, mapped by MagReturnHelper.fromOrdinal; the vendor
            // message is not passed on.
            throw new SPMagException(MagReturnHelper.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public boolean isSwipedSP() throws SPMagException {
        com.dorvafen.spiralis.mag.SPIMag device = this.magDevice;
        MagReturnHelper.checkConnected(this.state);
        try {
            // Set before the device call, so pending stays true even when the call throws.
            this.state.pending = true;
            return device.isSwipedSP();
        } catch (com.dorvafen.spiralis.mag.SPMagException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPMagException(MagReturnHelper.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void openSP() throws SPMagException {
        com.dorvafen.spiralis.mag.SPIMag device = this.magDevice;
        MagStateHolder s = this.state;
        // Opening a reader that is already open gets ALREADY_OPENED without touching the device.
        if (s.valid) {
            throw new SPMagException(EMagReturnsSP.ALREADY_OPENED);
        }
        try {
            // valid is set only after the device call, so a failed open leaves the reader closed.
            device.openSP();
            s.valid = true;
        } catch (com.dorvafen.spiralis.mag.SPMagException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPMagException(MagReturnHelper.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public SPTrackData readExtSP() throws SPMagException {
        com.dorvafen.spiralis.mag.SPIMag device = this.magDevice;
        MagReturnHelper.checkConnected(this.state);
        try {
            com.dorvafen.spiralis.mag.SPTrackData dorvafen = device.readExtSP();
            // Unlike readSP, a null read here is an error, GENERIC_ERROR, not a null return.
            if (dorvafen == null) {
                InstanceHolder.getInstance();
                throw new SPMagException(EMagReturnsSP.GENERIC_ERROR);
            }
            return TrackDataConverter.convertTrackData(dorvafen);
        } catch (com.dorvafen.spiralis.mag.SPMagException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPMagException(MagReturnHelper.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public SPTrackData readSP() throws SPMagException {
        com.dorvafen.spiralis.mag.SPIMag device = this.magDevice;
        MagReturnHelper.checkConnected(this.state);
        try {
            // Returns null both when no card was swiped and when the device read gives null, so
            // callers must check for null.
            if (device.isSwipedSP()) {
                com.dorvafen.spiralis.mag.SPTrackData dorvafen = device.readSP();
                if (dorvafen != null) {
                    return TrackDataConverter.convertTrackData(dorvafen);
                }
                InstanceHolder.getInstance();
                return null;
            }
            InstanceHolder.getInstance();
            return null;
        } catch (com.dorvafen.spiralis.mag.SPMagException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPMagException(MagReturnHelper.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void resetSP() throws SPMagException {
        com.dorvafen.spiralis.mag.SPIMag device = this.magDevice;
        MagReturnHelper.checkConnected(this.state);
        try {
            device.resetSP();
        } catch (com.dorvafen.spiralis.mag.SPMagException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPMagException(MagReturnHelper.fromOrdinal(e.getCodeError()));
        }
    }

    @Override
    public void setupSP(byte track) throws SPMagException {
        com.dorvafen.spiralis.mag.SPIMag device = this.magDevice;
        MagReturnHelper.checkConnected(this.state);
        try {
            // The track byte is passed to the device unchanged.
            device.setupSP(track);
        } catch (com.dorvafen.spiralis.mag.SPMagException e) {
            InstanceHolder.getInstance();
            e.getCodeError();
            e.getMessage();
            throw new SPMagException(MagReturnHelper.fromOrdinal(e.getCodeError()));
        }
    }
}
