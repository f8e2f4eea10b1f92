package com.jaltedex.smartpos.device;

/**
 * Device beep frequency flag definition
 */
public final class BeepFreqFlag {
    /**
     * Never instantiated; beep takes a plain int, so any int compiles, but only 0, 1 and 2 are
     * named here.
     */
    private BeepFreqFlag() {
    }

    /**
     * Normal frequency.
     */
    public static final int BEEP_NORMAL_FREQ = 0;
    /**
     *  High frequency.
     */
    public static final int BEEP_HIGH_FREQ = 1;
    /**
     *  Low frequency.
     */
    public static final int BEEP_LOW_FREQ = 2;

}
