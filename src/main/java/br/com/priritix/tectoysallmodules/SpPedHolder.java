/*
 * Carries one SPIPed reference, fixed at construction and never reassigned.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

public final class SpPedHolder {
    public final SPIPed spiPed;

    public SpPedHolder(SPIPed spiPed) {
        this.spiPed = spiPed;
    }
}
