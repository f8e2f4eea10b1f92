/*
 * Holds one SPIPed reference, fixed at construction, in a public field.
 */
package br.com.priritix.tectoysallmodules;

import com.dorvafen.spiralis.ped.SPIPed;

/**
 * Holds a PED instance.
 */
public final class PedHolder2 {
    public final SPIPed ped;
    public PedHolder2(SPIPed ped) { this.ped = ped; }
}
