/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the terminal's LEDs; keeps which are on.
 */
package com.dorvovan.oaf.apiv3.device.led;

import java.util.EnumSet;
import java.util.Set;

public class LEDDriver {
    private final Set<LightModeEnum> lit = EnumSet.noneOf(LightModeEnum.class);

    public synchronized void setLed(LightModeEnum light, boolean on) {
        if (on) {
            lit.add(light);
        } else {
            lit.remove(light);
        }
    }

    /** Stand-in only: the LEDs that are on. */
    public synchronized Set<LightModeEnum> litLeds() {
        return EnumSet.copyOf(lit);
    }
}
