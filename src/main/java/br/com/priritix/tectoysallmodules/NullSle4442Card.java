/*
 * Implements the SLE4442 card interface with no behaviour: open, close, slot selection, PIN-code
 * and memory writes do nothing, and each read or reset returns a new empty array, so callers get a
 * non-null result and no exception from these methods.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPICardSle4442;

public final class NullSle4442Card implements SPICardSle4442 {
    @Override
    public final void closeSP() {
    }

    @Override
    public final void openSP() {
    }

    @Override
    public final byte[] readMMemSP(int addr, int dataLen) {
        return new byte[0];
    }

    @Override
    public final byte[] readProMMemSP() {
        return new byte[0];
    }

    @Override
    public final byte[] resetSP() {
        return new byte[0];
    }

    @Override
    public final void setSlotSP(byte slot) {
    }

    @Override
    public final void updateScSP(byte[] pscBuf) {
    }

    @Override
    public final void verifyScSP(byte[] pscBuf) {
    }

    @Override
    public final void writeMMemSP(int addr, int dataLen, byte[] dataIn) {
    }

    @Override
    public final void writeProMMemSP(int addr, int dataLen, byte[] dataIn) {
    }
}
