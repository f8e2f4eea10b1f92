/*
 * A switchable network channel that callers can enable, disable and query.
 */
package com.dorvafen.spiralis.commmanager;

public interface SPIChannel {
    void enableSP();

    void disableSP();

    boolean isEnabledSP();
}
