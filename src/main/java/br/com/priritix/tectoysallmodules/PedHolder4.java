/*
 * Holds one SPIPed, set once by the constructor.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

public final class PedHolder4 {
    public final SPIPed ped;

    public PedHolder4(SPIPed ped) {
        this.ped = ped;
    }

}
