/*
 * Holds the last contactless card state in one lazily created, process-wide object whose fields
 * callers set directly.
 */
package br.com.priritix.tectoysallmodules;

import br.com.calmeza.picc.SPPiccCardInfo;

public final class PiccState {

    public static PiccState instance;
    public boolean cardPresent;
    public String cardSerial;
    public byte mode;
    public SPPiccCardInfo cardInfo;

    /**
     * Creates the object on the first call while instance is null, then returns that same object
     * on later calls.
     */
    public static PiccState getInstance() {
        if(instance == null) {
            instance = new PiccState();
        }

        return (instance);
    }
}
