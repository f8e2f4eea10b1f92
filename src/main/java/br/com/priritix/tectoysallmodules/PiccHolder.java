/*
 * Wraps a single SPIPicc reference that is set once in the constructor and never changed.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.picc.SPIPicc;

public final class PiccHolder {
    public final SPIPicc picc;
    public PiccHolder(SPIPicc picc) {
        this.picc = picc;
    }
}
