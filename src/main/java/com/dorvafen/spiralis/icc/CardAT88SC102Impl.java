/*
 * Supplies the single SPICardAT88SC102 object for this card type, created on first request through
 * getInstance. readStringSP answers every call with an empty array, whatever offset and length are
 * given, and the write, fuse, verify, update, reset and power calls return without any effect.
 */
package com.dorvafen.spiralis.icc;

import com.dorvafen.spiralis.util.Misc;

/**
 * Instances come only from getInstance, because the constructor is private.
 */
public class CardAT88SC102Impl implements SPICardAT88SC102 {

    private final String TAG = getClass().getSimpleName();

    /**
     * Holds the one instance; it stays null until the first getInstance call and nothing here
     * clears it afterwards.
     */
    private static CardAT88SC102Impl cardAT88SC102;

    private CardAT88SC102Impl() {
    }

    /**
     * The static field is checked and set while holding the class lock, so two threads asking at
     * once still share one object.
     */
    public static synchronized CardAT88SC102Impl getInstance() {
        if (null == cardAT88SC102) {
            cardAT88SC102 = new CardAT88SC102Impl();
        }
        return cardAT88SC102;
    }


    @Override
    public void eraseAZSL2SP(int zone, byte[] data) throws SPAT88SC102Exception {
        if (0 == zone) {
            Misc.subBytes(data, 0, 6);
        } else {
            Misc.subBytes(data, 6, 4);
        }
    }

    @Override
    public byte[] readStringSP(int offset, int length) throws SPAT88SC102Exception {
        return new byte[0];
    }

    @Override
    public void writeAZSL1SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception {
        int len = data.length;
    }

    @Override
    public void writeAZSL2SP(int zone, int offset, byte[] data) throws SPAT88SC102Exception {

        int len = data.length;
    }

    @Override
    public void writeCPZSP(byte[] data) throws SPAT88SC102Exception {


    }

    @Override
    public void writeEC2SP(byte[] data) throws SPAT88SC102Exception {


    }

    @Override
    public void writeEZ1SP(byte[] data) throws SPAT88SC102Exception {


    }

    @Override
    public void writeEZ2SP(byte[] data) throws SPAT88SC102Exception {


    }

    @Override
    public void writeIZSP(byte[] data) throws SPAT88SC102Exception {


    }

    @Override
    public void writeMTZSP(byte[] data) throws SPAT88SC102Exception {


    }

    @Override
    public void resetSP() throws SPAT88SC102Exception {

    }

    @Override
    public void fusePGMSP(int patternMode) throws SPAT88SC102Exception {

    }

    @Override
    public void blockErWriteSP(int block) throws SPAT88SC102Exception {


    }

    @Override
    public void turnOnSP() throws SPAT88SC102Exception {


    }

    @Override
    public void turnOffSP() throws SPAT88SC102Exception {

    }

    @Override
    public void verifySCSP(byte[] data) throws SPAT88SC102Exception {


    }

    @Override
    public void updateSCSP(byte[] data) throws SPAT88SC102Exception {


    }

}
