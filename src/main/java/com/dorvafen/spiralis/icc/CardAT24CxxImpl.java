/*
 * Exposes one shared SPICardAT24Cxx object through getInstance; its open, close and write calls
 * return without acting, and readSP returns an empty array.
 */
package com.dorvafen.spiralis.icc;

public class CardAT24CxxImpl implements SPICardAT24Cxx {

    private final String TAG = getClass().getSimpleName();
    static final private String AT24CXXCmd = "";

    private static CardAT24CxxImpl cardAT24Cxx;

    private CardAT24CxxImpl() {
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; every later call
     * returns that same object.
     */
    public static synchronized CardAT24CxxImpl getInstance() {
        if (null == cardAT24Cxx) {
            cardAT24Cxx = new CardAT24CxxImpl();
        }
        return cardAT24Cxx;
    }

    @Override
    public void closeSP() throws SPAT24CxxException {

    }

    @Override
    public void openSP(int PowerVolt, byte slot) throws SPAT24CxxException {
    }


    @Override
    public byte[] readSP(int offsetAddr, int len) throws SPAT24CxxException {
        return new byte[0];
    }


    @Override
    public void writeSP(int offsetAddr, byte[] data) throws SPAT24CxxException {
    }
}
