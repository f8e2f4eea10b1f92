package com.dorvafen.spiralis.sys;

/**
 * Helpers of the system module.
 */
public class SysUtils {

    /**
     * The three lamp states of a light mode: bit 0 of mode gives entry 0, bit 1 entry 1, bit 2
     * entry 2.
     */
    public static boolean[] getLightMode(int mode) {
        boolean[] led = new boolean[3];
        for (int i = 0; i < led.length; i++) {
            led[i] = ((mode >> i) & 1) != 0;
        }
        return led;
    }
}
