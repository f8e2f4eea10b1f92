/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the buzzer; keeps the beeps it was asked for.
 */
package com.dorvovan.oaf.apiv3.device.beeper;

import java.util.ArrayList;
import java.util.List;

public class Beeper {
    private final List<Integer> beeps = new ArrayList<>();

    public synchronized void beep(int durationMs) {
        beeps.add(durationMs);
    }

    public synchronized void beep(int durationMs, int frequency) {
        beeps.add(durationMs);
    }

    /** Stand-in only: durations of the beeps so far. */
    public synchronized List<Integer> beeps() {
        return new ArrayList<>(beeps);
    }
}
