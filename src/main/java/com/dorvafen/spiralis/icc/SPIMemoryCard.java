/*
 * Base for the memory-card interfaces such as SPICardSle4442; setSlotSP selects the reader slot
 * they use.
 */
package com.dorvafen.spiralis.icc;

public interface SPIMemoryCard {
    public void setSlotSP(byte slot);
}
