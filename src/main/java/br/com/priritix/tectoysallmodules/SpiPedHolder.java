/*
 * Holds one SPIPed instance in a final field.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

public final class SpiPedHolder {
    public final SPIPed spiPed;

    public SpiPedHolder(SPIPed spiPed) {
        this.spiPed = spiPed;
    }
}
