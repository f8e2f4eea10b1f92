/*
 * Holds one SPIPed in a final field set once by the constructor.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

public final class PedHolder3 {

    public final SPIPed spIPed;

    public PedHolder3(SPIPed ped) {
        this.spIPed = ped;
    }
}
