/*
 * Holds one Spiralis PED reference, fixed at construction.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

public final class PedHolder5 {

    public final SPIPed ped;

    public PedHolder5(SPIPed ped) {
        this.ped = ped;
    }
}
