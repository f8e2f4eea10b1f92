/*
 * Implements the AT88SC1608 card interface without touching any device. The void methods do
 * nothing and throw nothing. The array reads return a new empty array, and the fuse read returns
 * zero.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.icc.SPICardAT88SC1608;
import br.com.calmeza.icc.SPQInfo;

public final class StubAt88sc1608Card implements SPICardAT88SC1608 {
    @Override
    public void closeSP() {
    }

    @Override
    public SPQInfo cryptoF2SP(byte[] modulus, byte[] firstQ, byte[] secondQ) {
        // This is the only method here that returns null, so callers using this stub must check
        // the result before reading Q1 or Q2.
        return null;
    }

    @Override
    public void initAuthSP(byte[] pinKey) {
    }

    @Override
    public byte[] openSP() {
        // A new zero-length array on each call, so callers can read its length safely.
        return new byte[0];
    }

    @Override
    public void progConfigZoneSP(int pin, byte[] data) {
    }

    @Override
    public void progFuseSP() {
    }

    @Override
    public void progUserZoneSP(int pin, byte[] data) {
    }

    @Override
    public byte[] readConfigZoneSP(int offset, int length) {
        return new byte[0];
    }

    @Override
    public byte readFuseSP() {
        // Zero is returned no matter what state a real fuse would be in.
        return 0;
    }

    @Override
    public byte[] readUserZoneSP(int offset, int length) {
        return new byte[0];
    }

    @Override
    public void setUserZoneSP(int pin) {
    }

    @Override
    public void verifyAuthSP(byte[] authKey) {
    }

    @Override
    public void verifySCSP(int index, int sectorCode, byte[] sectorKey) {
    }
}
