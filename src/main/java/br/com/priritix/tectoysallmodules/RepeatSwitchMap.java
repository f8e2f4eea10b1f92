/*
 * Gives each ERepeat constant a case number at its ordinal: Never is 1, Custom is 2, EveryDay is 3
 * and MondayToFriday is 4. Constants not listed stay 0.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.sys.enums.ERepeat;

// Ordinal lookup table for switches over ERepeat
public abstract class RepeatSwitchMap {
    public static final int[] $SwitchMap$br$com$calmeza$sys$enums$ERepeat = new int[ERepeat.values().length];

    static {
        // Each assignment has its own try, so one missing constant does not stop the rest from
        // being mapped.
        try {
            $SwitchMap$br$com$calmeza$sys$enums$ERepeat[ERepeat.Never.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ERepeat[ERepeat.Custom.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ERepeat[ERepeat.EveryDay.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$br$com$calmeza$sys$enums$ERepeat[ERepeat.MondayToFriday.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
