/*
 * Wraps a listener of one PED API so it can receive pin-entry key events from another: each
 * incoming key is turned into the constant of the same name in the target enum and passed on.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;
import com.dorvafen.spiralis.ped.enums.EKeyCodeSP;

public final class PinInputListenerAdapter implements SPIPed.SPIPedInputPinListener {
    public final br.com.calmeza.ped.SPIPed.SPIPedInputPinListener listener;

    public PinInputListenerAdapter(br.com.calmeza.ped.SPIPed.SPIPedInputPinListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onKeyEventSP(EKeyCodeSP keyCode) {
        // Stays null when no name matches or when keyCode is null, because that
        // NullPointerException is caught; null is then forwarded to the listener.
        br.com.calmeza.ped.enums.EKeyCodeSP key = null;
        try {
            for (br.com.calmeza.ped.enums.EKeyCodeSP k :
                    br.com.calmeza.ped.enums.EKeyCodeSP.values()) {
                if (k.name().equals(keyCode.name())) {
                    key = k;
                    break;
                }
            }
        } catch (Exception e) {
            InstanceHolder.getInstance();
        }
        listener.onKeyEventSP(key);
    }
}
