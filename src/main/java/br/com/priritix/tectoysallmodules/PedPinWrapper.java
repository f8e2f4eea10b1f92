/*
 * Bridges PAX PED keypad events to an SP PIN listener: registerPinListener installs a callback on
 * the PED, and each key code the PED reports is translated by name to an EKeyCodeSP and handed to
 * the listener.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.enums.EKeyCodeSP;

import com.pax.dal.IPed;
import com.pax.dal.entity.EKeyCode;

public final class PedPinWrapper {
    public final IPed ped;

    public PedPinWrapper(IPed ped) {
        this.ped = ped;
    }

    public final void registerPinListener(SPIPed.SPIPedInputPinListener listener) {
        CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "SetInputPinListener started", null);
        // The lambda captures listener, so each key event the PED reports later is converted by
        // dispatchKeyCode and delivered to that listener.
        ped.setInputPinListener(keyCode -> dispatchKeyCode(listener, keyCode));
    }

    public final void dispatchKeyCode(SPIPed.SPIPedInputPinListener listener, EKeyCode keyCode) {
        EKeyCodeSP mapped = null;
        // Each case maps a constant to the EKeyCodeSP of the same name, so KEY_5 becomes
        // EKeyCodeSP.KEY_5. An EKeyCode without a case leaves mapped null and the listener
        // receives null, while a null keyCode makes the switch throw NullPointerException.
        switch (keyCode) {
            case NO_KEY: mapped = EKeyCodeSP.NO_KEY; break;
            case KEY_0: mapped = EKeyCodeSP.KEY_0; break;
            case KEY_1: mapped = EKeyCodeSP.KEY_1; break;
            case KEY_2: mapped = EKeyCodeSP.KEY_2; break;
            case KEY_3: mapped = EKeyCodeSP.KEY_3; break;
            case KEY_4: mapped = EKeyCodeSP.KEY_4; break;
            case KEY_5: mapped = EKeyCodeSP.KEY_5; break;
            case KEY_6: mapped = EKeyCodeSP.KEY_6; break;
            case KEY_7: mapped = EKeyCodeSP.KEY_7; break;
            case KEY_8: mapped = EKeyCodeSP.KEY_8; break;
            case KEY_9: mapped = EKeyCodeSP.KEY_9; break;
            case KEY_ENTER: mapped = EKeyCodeSP.KEY_ENTER; break;
            case KEY_CANCEL: mapped = EKeyCodeSP.KEY_CANCEL; break;
            case KEY_CLEAR: mapped = EKeyCodeSP.KEY_CLEAR; break;
            case KEY_FUNC: mapped = EKeyCodeSP.KEY_FUNC; break;
            case KEY_ALPH: mapped = EKeyCodeSP.KEY_ALPH; break;
            case KEY_STAR: mapped = EKeyCodeSP.KEY_STAR; break;
        }
        listener.onKeyEventSP(mapped);
    }
}
