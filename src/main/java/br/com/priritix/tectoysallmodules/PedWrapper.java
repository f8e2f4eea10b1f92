/*
 * Holds one SPIPed reference, set once in the constructor and exposed as a final field.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

public final class PedWrapper {
    public final SPIPed spiPed;

    public PedWrapper(SPIPed spiPed){
        this.spiPed = spiPed;
    }
}
