/*
 * Stand-in for the XGD terminal SDK (com.dorvovan.oaf.apiv3, not on any registry): the MIFARE
 * Ultralight interface that the SDK's UltralightCardHandlerImpl (in the tree) implements.
 */
package com.dorvovan.oaf.apiv3.card.ultralight;

public interface UltralightCardHandler {
    byte[] getCardVersion();

    int authorityForUltralightC(byte[] key);

    byte[] authorityForUltralightEV1(byte[] password);

    byte[] read(byte address);

    byte[] fastRead(byte startAddress, byte endAddress);

    int write(byte address, byte[] data);

    int writeWithCompatibility(byte address, byte[] data);

    byte[] readCNT(byte address);

    int increaseCNT(byte address, int value);

    byte[] readSIG();

    byte[] checkTearingEvent(byte address);

    byte[] commandVCSL(byte[] commandCode, byte[] request);

    byte[] exchangeCmd(byte[] sendData);
}
