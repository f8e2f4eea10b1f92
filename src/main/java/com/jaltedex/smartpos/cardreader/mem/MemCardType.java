/*
 * Int codes for two memory card families, each with a nested class of chip subtype constants.
 */
package com.jaltedex.smartpos.cardreader.mem;

public final class MemCardType {
    public static final int CARD_TYPE_MEMORY_SLEXXX2 = 0x01;

    public static final int CARD_TYPE_MEMORY_SLEXXX8 = 0x02;

    /**
     * This inner class is not static, yet its constants are compile-time constants and read as
     * MemCardType.SLEXXX2SubType.SLE4442 with no instance.
     */
    public final class SLEXXX2SubType {
        public static final int SLE4442 = 0x0;

        public static final int SLE4432 = 0x0;

        public static final int SLE5542 = 0x0;

        public static final int SLE5532 = 0x0;
    }

    public final class SLEXXX8SubType {
        public static final int SLE4428 = 0x0;

        public static final int SLE4418 = 0x0;

        public static final int SLE5528 = 0x0;

        public static final int SLE5518 = 0x0;
    }
}
