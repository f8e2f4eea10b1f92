/*
 * Holds one SPIPed module reference, fixed at construction and publicly readable.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

public final class PedHolder {
    public final SPIPed ped;

    public PedHolder(SPIPed pedModule) {
        this.ped = pedModule;
    }
}
