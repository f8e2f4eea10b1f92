/*
 * Builds a lookup table once, at class load, that turns an EKeyCode constant into a small case
 * number for a switch. The table is indexed by ordinal and sized from the enum loaded at run time,
 * so it stays right even if the enum's constant order differs. The seventeen listed keys get 1
 * through 17 in order. KEY_0 to KEY_9 take 1 to 10, then ENTER gets 11, CANCEL 12, CLEAR 13, FUNC
 * 14, ALPH 15, STAR 16 and NO_KEY 17. Any other constant keeps the array default of 0.
 */
package br.com.priritix.tectoysallmodules;

import com.pax.dal.entity.EKeyCode;

public abstract class KeyCodeMapping {

    // Índice de case para cada constante de EKeyCode
    public static final int[] $SwitchMap$com$pax$dal$entity$EKeyCode = new int[EKeyCode.values().length];

    static {
        try {
            // Each assignment has its own try, so a constant that is absent from the loaded
            // EKeyCode raises NoSuchFieldError for that entry alone. The rest of the table is
            // still filled, and the missing key maps to 0.
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_0.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_1.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_2.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_3.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_4.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_5.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_6.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_7.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_8.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_9.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_ENTER.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_CANCEL.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_CLEAR.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_FUNC.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_ALPH.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.KEY_STAR.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {}
        try {
            // NO_KEY gets its own nonzero case, 17, so a switch can tell it apart from constants
            // that were never mapped and read 0.
            $SwitchMap$com$pax$dal$entity$EKeyCode[EKeyCode.NO_KEY.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {}
    }
}
