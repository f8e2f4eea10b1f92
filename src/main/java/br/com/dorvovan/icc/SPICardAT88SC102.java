/*
 * Gives AT88SC102 cards the SPIMemoryCard slot setter plus package-private reset, string read,
 * security code update and verify, zone writes and erase, block erase-write, fuse programming and
 * power on/off calls. Each of these declares SPAT88SC102Exception. As shown, the bodies are empty:
 * readStringSP returns null and the other calls change no state.
 */
package br.com.dorvovan.icc;

public class SPICardAT88SC102 implements SPIMemoryCard {
    /**
     * The slot byte is ignored, so calling this has no effect on later calls.
     */
    @Override
    public void setSlotSP(byte slot) {
    }

    void resetSP() throws SPAT88SC102Exception {
    }

    byte[] readStringSP(int off, int len) throws SPAT88SC102Exception {
        return null;
    }

    void updateSCSP(byte[] pass) throws SPAT88SC102Exception {
    }

    void verifySCSP(byte[] pass) throws SPAT88SC102Exception {
    }

    void writeAZSL1SP(int off, int len, byte[] data) throws SPAT88SC102Exception {
    }

    void writeAZSL2SP(int off, int len, byte[] data) throws SPAT88SC102Exception {
    }

    void eraseAZSL2SP(int oc, byte[] data) throws SPAT88SC102Exception {
    }

    void writeMTZSP(byte[] data) throws SPAT88SC102Exception {
    }

    void writeCPZSP(byte[] data) throws SPAT88SC102Exception {
    }

    void writeEZ1SP(byte[] data) throws SPAT88SC102Exception {
    }

    void writeEZ2SP(byte[] data) throws SPAT88SC102Exception {
    }

    void writeIZSP(byte[] data) throws SPAT88SC102Exception {
    }

    void writeEC2SP(byte[] data) throws SPAT88SC102Exception {
    }

    void blockErWriteSP(int blockNo) throws SPAT88SC102Exception {
    }

    void fusePGMSP(int fuseNo) throws SPAT88SC102Exception {
    }

    void turnOffSP() throws SPAT88SC102Exception {
    }

    void turnOnSP() throws SPAT88SC102Exception {
    }
}
