/*
 * Holds one SPIPicc reference, fixed at construction.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.picc.SPIPicc;

public final class PiccHolder2 {
    public final SPIPicc picc;

    public PiccHolder2(SPIPicc picc) {
        this.picc = picc;
    }
}
