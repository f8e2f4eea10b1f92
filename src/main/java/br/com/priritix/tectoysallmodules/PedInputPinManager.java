/*
 * Registers a lambda with the PED obtained from CalmezaAPIProxy, so that each key the device
 * reports reaches forwardKeyEvent. There it is translated to the calmeza key enum constant of the
 * same name and handed to the caller's listener. Registration is the only step wrapped in error
 * handling; translation runs later on each key event, outside that try.
 */
package br.com.priritix.tectoysallmodules;

import br.com.dorvovan.CalmezaAPIProxy;
import br.com.dorvovan.ped.EKeyCodeSP;
import br.com.dorvovan.ped.SPIPedInputPinListener;
import br.com.calmeza.dal.enums.EModuleLogger;
import br.com.calmeza.ped.SPIPed;
import br.com.calmeza.ped.SPPedException;
import br.com.calmeza.ped.enums.EPedReturnsSP;

/**
 * Bridges PIN key events from the dorvovan PED listener to the calmeza listener.
 */
public final class PedInputPinManager {

    public final void setInputPinListener(SPIPed.SPIPedInputPinListener spListener) throws SPPedException {

        try {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[START] - " + "setInputPinListenerSP.", null);
            // The lambda captures spListener. A null listener is not rejected here and only fails
            // when the first key event arrives.
            SPIPedInputPinListener keyEvent = (keyCode) -> forwardKeyEvent(spListener, keyCode);

            // Logs the lambda's default toString, which identifies the object rather than the
            // listener's contents.
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "listener keyEvent set: " + keyEvent, null);
            CalmezaAPIProxy.getSPIPed().setInputPinListenerSP(keyEvent);

            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[END] - " + "setInputPinListenerSP.", null);
        } catch (Exception e) {
            CalmezaFileLogger.getInstance().writeLog(EModuleLogger.SPPed, "[EXCEPTION] - Something wrong happened trying to execute the method.", new Exception(e));
            // The cause is wrapped twice, so the original exception is reached through
            // getCause().getCause().
            throw new SPPedException(EPedReturnsSP.GENERIC_ERROR.getCod(), EPedReturnsSP.GENERIC_ERROR.getRetString(), new Exception(e));
        }
    }

    // Maps the Dorvovan key code to the Calmeza key code and passes it to the listener
    public final void forwardKeyEvent(SPIPed.SPIPedInputPinListener spListener, EKeyCodeSP keyCode) {
        br.com.calmeza.ped.enums.EKeyCodeSP key;
        // A switch on an enum throws NullPointerException when keyCode is null, before any case is
        // tried.
        switch (keyCode) {
            case KEY_0: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_0;
            break;

            case KEY_1: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_1;
            break;

            case KEY_2: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_2;
            break;

            case KEY_3: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_3;
            break;

            case KEY_4: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_4;
            break;

            case KEY_5: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_5;
            break;

            case KEY_6: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_6;
            break;

            case KEY_7: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_7;
            break;

            case KEY_8: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_8;
            break;

            case KEY_9: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_9;
            break;

            case KEY_ENTER: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_ENTER;
            break;

            case KEY_CANCEL: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_CANCEL;
            break;

            case KEY_CLEAR: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_CLEAR;
            break;

            case KEY_FUNC: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_FUNC;
            break;

            case KEY_ALPH: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_ALPH;
            break;

            case KEY_STAR: key = br.com.calmeza.ped.enums.EKeyCodeSP.KEY_STAR;
            break;

            case NO_KEY: key = br.com.calmeza.ped.enums.EKeyCodeSP.NO_KEY;
            break;

            // Reached only for dorvovan constants not listed above; the listener then receives
            // null instead of a key.
            default: key = null;
            break;
        }
        // Called for every event, including the null result from the default case, so listeners
        // must accept null.
        spListener.onKeyEventSP(key);
    }
}
