/*
 * Implements the SLE4428 card interface without touching any device. Every write, edit and verify
 * method accepts any input silently, including a null array. Array results are new zero-length
 * arrays, and the PIN counter reads zero.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPICardSle4428;

public final class StubSle4428Card implements SPICardSle4428 {
    @Override
    public void closeSP() {
    }

    @Override
    public void editPinCounterSP(byte pinCounter) {
    }

    @Override
    public void editPinSP(byte[] pin) {
    }

    @Override
    public byte[] iccInitSP() {
        return new byte[0];
    }

    @Override
    public void openSP() {
    }

    @Override
    public byte readPinCounterSP() {
        // A constant zero, unaffected by any earlier call to editPinCounterSP.
        return 0;
    }

    @Override
    public byte[] readWithPBSP(short address, short length) {
        return new byte[0];
    }

    @Override
    public byte[] readWithoutPBSP(short address, short length) {
        return new byte[0];
    }

    @Override
    public byte[] resetSP() {
        return new byte[0];
    }

    @Override
    public void setPBSP(short address, short length, byte[] pbData) {
    }

    @Override
    public void verifyPinSP(byte[] pin) {
    }

    @Override
    public void writeWithPBSP(short address, short length, byte[] dataBytes) {
    }

    @Override
    public void writeWithoutPBSP(short address, short length, byte[] dataBytes) {
    }
}
