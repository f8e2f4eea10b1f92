/*
 * Common type for memory card drivers, requiring only a method that takes a slot byte.
 */
package br.com.dorvovan.icc;

public interface SPIMemoryCard {
    void setSlotSP(byte slot);
}
